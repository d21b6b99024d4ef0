/*
 * Deletes items by moving them into the app's trash directory, recording where each one came from
 * in a map that TrashMapStore loads and saves. Unlike CopyTask, all setup happens in the
 * constructor: it copies the item list, counts the files and prepares a dialog that appears after
 * 150 ms. doInBackground loads the map, moves each item with FileOperations.moveItem while
 * counting steps, and then saves the map again. onPostExecute reports success code 2 through the
 * callback, or shows a toast if any move failed. It then asks MediaIndex to rescan the items.
 */
package app.files.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.trashmanager.TrashMapStore;

import ui.dialog.progress.ProgressDialog;
import app.browser.transfer.FileOperations;
import app.config.AppFileUtils;
import app.filelist.FileItem;
import app.media.MediaIndex;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class DeleteTask extends AsyncTask<String, String, String> {
	
	private ProgressDialog progressDialog;
	private WeakReference<Context> contextRef;
	private HashMap<String, String> trashPaths;
	
	private app.filemanager.actions.ProgressCallback callback;
	/**
	 * Holds only the items whose move returned true. It is filled on the background thread.
	 */
	private ArrayList<FileItem> deleted;
	private ArrayList<FileItem> items;
	/**
	 * One failed move is enough to replace the success report with the error toast.
	 */
	private boolean failed;
	
	private boolean finished;
	private int total, done;
	
	public DeleteTask(Context context, ArrayList<FileItem> items, app.filemanager.actions.ProgressCallback callback) {
		finished = false;
		total = done = 0;
		failed = false;
		contextRef = new WeakReference<Context>(context);
		FileOperations.cancelled = false;
		// Working on a copy means later changes to the caller's list do not alter the loop in
		// doInBackground.
		this.items = new ArrayList<>();
		this.items.addAll(items);
		this.callback = callback;
		// Counted as files, so the dialog counter runs over every file inside the chosen folders.
		total = FileCounter.countItems(items);
		Runnable cancelCallback = () -> {
			cancel(true);
			FileOperations.cancelled = true;
			// Saves the map so the entries for items already moved survive the cancel. It is still
			// null if the cancel comes before doInBackground loads it. The move still running adds
			// its entries under the map's lock, so the save holds that lock too.
			if (trashPaths != null) {
				synchronized (trashPaths) {
					TrashMapStore.saveTrashMap(contextRef.get(), trashPaths);
				}
			}
			if (DeleteTask.this.callback != null) {
				// -3 reports a cancelled delete
				DeleteTask.this.callback.onProgress(contextRef.get(), -3);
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
		deleted = new ArrayList<>();
	}
	
	@Override
	protected void onProgressUpdate(String... values) {
		progressDialog.setResult(values[0]);
	}
	
	@Override
	protected String doInBackground(String... paths) {
		
		ProgressCallback step = new ProgressCallback() {
			@Override
			public void onStep() {
				done++;
				String progress = done + " / " + total;
				publishProgress(progress);
			}
		};
		
		File trashDir = AppFileUtils.getTrashDir(contextRef.get());
		
		// trashPaths is assigned here, which is why the cancel runnable can still find it null.
		trashPaths = TrashMapStore.loadTrashMap(contextRef.get());

		int len = items.size();
		// After a cancel the loop keeps going but skips every remaining item. Skipped items are
		// neither added to deleted nor counted as failures.
		for (int i = 0; i < len; i++) {
			if (!isCancelled()) {
				FileItem item = items.get(i);
				Log.d("%%%", "file item path = " + item.file);
				if (FileOperations.moveItem(contextRef.get(), item.file, trashDir, trashPaths, step)) {
					deleted.add(item);
				} else {
					failed = true;
				}
			}
		}
		
		// This save also runs after a cancel, so the map then ends up saved both here and in the
		// cancel runnable.
		TrashMapStore.saveTrashMap(contextRef.get(), trashPaths);
		
		return "" + 0;
		
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		finished = true;
		progressDialog.dismiss();
		// For example, with three items all moved the callback gets 2; if one move fails, only the
		// toast appears.
		if (! failed) {
			callback.onProgress(contextRef.get(), 2);
		} else {
			Toast.makeText(contextRef.get(), contextRef.get().getString(R.string.could_not_delete), Toast.LENGTH_SHORT).show();
		}
		// The whole original list is scanned, including items whose move failed.
		MediaIndex.scanItems(contextRef.get(), items);
	}
	
}
