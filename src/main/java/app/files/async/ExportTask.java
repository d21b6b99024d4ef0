/*
 * Moves trashed items back out of the trash on a background thread, behind the same delayed,
 * cancellable progress dialog used for copying. start stores the context and the items and must
 * run before execute, because doInBackground reads them. TrashRestorer.moveAllOutOfTrash reports
 * progress strings, and each one is published unchanged to the dialog. When the work ends, onDone
 * is called. A cancel sets FileTransfer.cancelled and calls onCancel from the dialog's runnable.
 */
package app.files.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.elnevex.droid.commander.R;

import app.browser.transfer.FileTransfer;
import app.browser.transfer.TrashRestorer;
import app.filelist.FileItem;
import ui.dialog.progress.ProgressDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ExportTask extends AsyncTask<String, String, String> {

	private WeakReference<Context> contextRef;
	private CompletionCallback callback;
	private ArrayList<FileItem> items;

	private ProgressDialog progressDialog;
	private boolean finished;
	
	public ExportTask() {
		finished = false;
	}

	public interface ProgressListener {
		void onProgress(String value);
	}

	public interface CompletionCallback {
		void onDone();
		void onCancel();
	}

	public void start(Context context, ArrayList<FileItem> items, CompletionCallback callback) {
		FileTransfer.cancelled = false;
		contextRef = new WeakReference<Context>(context);
		this.items = items;
		this.callback = callback;
		Runnable cancelCallback = () -> {
			cancel(true);
			FileTransfer.cancelled = true;
			if (this.callback != null) {
				this.callback.onCancel();
			}
		};
		progressDialog = new ProgressDialog(context, cancelCallback);
		progressDialog.setResult(context.getResources().getString(R.string.copying));
		// Only show the dialog if the task is still running after a short delay
		new Handler().postDelayed(() -> {
			if (!isCancelled() && !finished) {
				progressDialog.show();
			}
		}, 300);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		progressDialog.setResult(values[0]);
	}

	@Override
	protected String doInBackground(String... paths) {
		// Each string the restorer reports replaces the dialog text through onProgressUpdate.
		TrashRestorer.moveAllOutOfTrash(contextRef.get(), items, result -> {
			publishProgress(result);
		});
		return "";
	}

	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
		// Setting finished keeps the 300 ms delayed show from opening the dialog after completion.
		finished = true;
		progressDialog.dismiss();
		if (callback != null) {
			callback.onDone();
		}
	}
}
