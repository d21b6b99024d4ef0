package app.files.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.trashmanager.TrashMapStore;

import ui.dialog.progress.ProgressDialog;
import app.browser.transfer.FileOperations;
import app.filelist.FileItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Deletes items from the trash for good on a background thread and drops their entries (and those
 * of anything inside them) from the trash map, which is saved again. Dialog and codes as in
 * MoveToTrashTask.
 */
public class MoveTask extends AsyncTask<String, String, Boolean> {

	private WeakReference<Context> contextRef;
	private app.filemanager.actions.ProgressCallback listener;
	private ArrayList<FileItem> items;
	private HashMap<String, String> trashMap;
	private ProgressDialog progressDialog;
	private boolean finished = false;
	private int total, done;

	public MoveTask(Context context, ArrayList<FileItem> items, app.filemanager.actions.ProgressCallback listener, HashMap<String, String> trashMap) {
		FileOperations.cancelled = false;
		contextRef = new WeakReference<Context>(context);
		this.items = new ArrayList<>(items);
		this.listener = listener;
		this.trashMap = trashMap;
		total = FileCounter.countItems(items);
		Runnable cancelCallback = () -> {
			cancel(true);
			FileOperations.cancelled = true;
			if (this.listener != null) {
				this.listener.onProgress(contextRef.get(), -3);
			}
		};
		progressDialog = new ProgressDialog(context, cancelCallback);
		progressDialog.setResult(context.getResources().getString(R.string.deleting));
		// Only show the dialog if the task is still running after a short delay
		new Handler().postDelayed(() -> {
			if (!isCancelled() && !finished) {
				progressDialog.show();
			}
		}, 150);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		progressDialog.setResult(values[0]);
	}

	@Override
	protected Boolean doInBackground(String... paths) {
		ProgressCallback step = () -> {
			done++;
			publishProgress(done + " / " + total);
		};
		boolean deleted = true;
		for (FileItem item : items) {
			if (isCancelled()) break;
			String path = item.file.getAbsolutePath();
			if (FileOperations.deleteEntry(item.file, step)) {
				trashMap.keySet().removeIf(key -> key.equals(path) || key.startsWith(path + File.separator));
			} else {
				deleted = false;
			}
		}
		TrashMapStore.saveTrashMap(contextRef.get(), trashMap);
		return deleted;
	}

	@Override
	protected void onPostExecute(Boolean deleted) {
		finished = true;
		progressDialog.dismiss();
		if (listener != null) {
			listener.onProgress(contextRef.get(), deleted ? 1 : -1);
		}
	}
}
