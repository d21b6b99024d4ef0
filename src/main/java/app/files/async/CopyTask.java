/*
 * Copies a list of items into a destination directory on a background thread while a cancellable
 * progress dialog shows "done / total" file counts. start stores the inputs, counts the files up
 * front with FileCounter and builds the dialog. It must run before execute, because doInBackground
 * reads the fields it sets. Each step reported by FileTransfer.copyItems bumps the shared done
 * counter, and the new count is published to the dialog on the UI thread. onPostExecute dismisses
 * the dialog and hands the copied files to the callback, while a cancel reports them through
 * onCancelled instead.
 */
package app.files.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.elnevex.droid.commander.R;

import ui.dialog.progress.ProgressDialog;
import app.browser.transfer.FileTransfer;
import app.filelist.FileItem;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CopyTask extends AsyncTask<String, String, String> {

	private WeakReference<Context> contextRef;
	private CopyCallback callback;
	private File destination;
	private ArrayList<FileItem> sources;
	private int result;

	private ArrayList<File> copied;
	private ProgressDialog progressDialog;
	private boolean finished;
	/**
	 * total counts files rather than the chosen items, so a folder holding 3 files plus one loose
	 * file gives 4.
	 */
	private int total, done;
	
	public CopyTask() {
		result = 0;
		total = done = 0;
		finished = false;
		copied = new ArrayList<File>();
	}
	
	public void start(Context context, ArrayList<FileItem> sources, File destination, CopyCallback callback) {
		// The flag is static, so a cancel from an earlier task would still be set here without
		// this reset.
		FileTransfer.cancelled = false;
		contextRef = new WeakReference<Context>(context);
		this.destination = destination;
		this.sources = sources;
		this.callback = callback;
		total = FileCounter.countItems(sources);
		// copied is only replaced when copyItems returns, so a cancel during the copy reports the
		// empty list from the constructor.
		Runnable cancelCallback = () -> {
			cancel(true);
			FileTransfer.cancelled = true;
			if (this.callback != null) {
				this.callback.onCancelled(copied);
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
		
		ProgressCallback step = new ProgressCallback() {
			public void onStep() {
				done++;
				// For example, the third step of ten publishes "3 / 10".
				String progress = done + " / " + total;
				publishProgress(progress);
			}
		};

		try {
			// If copyItems throws, copied stays the empty list, and onPostExecute passes that list
			// to onResult.
			copied = FileTransfer.copyItems(contextRef.get(), sources, destination, step);
			// The empty string clears the counter text before the task ends.
			publishProgress("");
			if (!isCancelled()) {
				callback.onDone();
			}
		}
		catch (IOException ioex) {
			ioex.printStackTrace();
		}
		return "" + result;
	}
	
	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
		// Setting finished stops the delayed show from opening the dialog after the task is
		// already done.
		finished = true;
		progressDialog.dismiss();
		if (callback != null) {
			callback.onResult(copied);
		}
	}

}
