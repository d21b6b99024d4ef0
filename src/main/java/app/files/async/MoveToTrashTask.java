package app.files.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.elnevex.droid.commander.R;

import ui.dialog.progress.ProgressDialog;
import app.browser.transfer.FileOperations;
import app.filelist.FileItem;
import app.media.MediaIndex;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Deletes the items for good on a background thread (the permanent delete, and a single empty
 * folder sent to the trash). start() must run before execute(). A progress dialog shows
 * "done / total" and can cancel; the listener hears 1 when all are gone, -1 when some are left and
 * -3 on cancel.
 */
public class MoveToTrashTask extends AsyncTask<String, String, Boolean> {

	protected WeakReference<Context> contextRef;
	private app.filemanager.actions.ProgressCallback listener;
	protected ArrayList<FileItem> items;
	private ProgressDialog progressDialog;
	private boolean finished = false;
	private int total, done;

	public void start(Context context, ArrayList<FileItem> items, app.filemanager.actions.ProgressCallback listener) {
		FileOperations.cancelled = false;
		contextRef = new WeakReference<Context>(context);
		this.items = new ArrayList<>(items);
		this.listener = listener;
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
		return delete(() -> {
			done++;
			publishProgress(done + " / " + total);
		});
	}

	/** Deletes the items, counting each file done on step; true when all are gone. */
	protected boolean delete(ProgressCallback step) {
		// deleteAll empties the list it is given, so it gets a copy.
		FileOperations.deleteAll(new ArrayList<>(items), step);
		for (FileItem item : items) {
			if (item.file.exists()) return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean deleted) {
		finished = true;
		progressDialog.dismiss();
		if (listener != null) {
			listener.onProgress(contextRef.get(), deleted ? 1 : -1);
		}
		MediaIndex.scanItems(contextRef.get(), items);
	}
}
