package app.files.async;

import android.os.AsyncTask;

import app.filelist.FileItem;
import app.files.util.FileUtils;
import ui.filelist.FileListState;

/**
 * Computes the formatted size of one list item (recursive for folders) off the main thread. The
 * item stays marked as loading until the callback has the text, so a rebind does not start a
 * second task.
 */
public class ItemSizeTask extends AsyncTask<Void, Void, String> {

	public interface SizeCallback {
		void onSizeReady(String sizeText);
	}

	private final FileItem item;
	private final SizeCallback callback;

	public ItemSizeTask(int position, FileItem item, FileListState state, SizeCallback callback) {
		this.item = item;
		this.callback = callback;
		item.isSizeLoading = true;
	}

	@Override
	protected String doInBackground(Void... voids) {
		return FileUtils.formatFileSize(item.file);
	}

	@Override
	protected void onPostExecute(String sizeText) {
		callback.onSizeReady(sizeText);
	}
}
