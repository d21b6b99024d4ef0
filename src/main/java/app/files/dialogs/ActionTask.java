/*
 * Checks on a background thread whether the items fit in the trash, then picks the path. If they
 * fit, onHandle runs the requested operation. If not, onConfirm asks whether to use EXTERMINATE
 * instead. start builds the callback through ActionCallbackFactory and executes the task.
 */
package app.files.dialogs;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.TextView;

import ui.dialog.progress.ProgressDialog;
import app.browser.transfer.FileOperations;
import app.filelist.FileItem;
import app.filemanager.actions.ActionCallbacks;

import java.util.ArrayList;

public class ActionTask extends AsyncTask<Void, TextView, Boolean> {
	
	private ArrayList<FileItem> items;
	
	private ActionCallback callback;
	private ActionCallbacks handler;
	
	private ProgressDialog dialog;
	private boolean cancelled = false, dismissed = false;
	
	private ActionTask(
		Context context,
		ArrayList<FileItem> items,
		ActionCallbacks handler,
		ActionCallback callback
	) {
		this.items = items;
		this.callback = callback;
		this.handler = handler;
		// Cancelling only sets this flag, so isCancelled stays false and the check keeps running.
		// onPostExecute then drops the result.
		dialog = new ProgressDialog(context, () -> cancelled = true);
		dialog.hideResult();
		// Only show the dialog if the check is still running after a short delay
		new Handler().postDelayed(() -> {
			if (!isCancelled() && !dismissed) {
				dialog.show();
			}
		}, 300);
	}
	
	@Override
	protected Boolean doInBackground(Void... voids) {
		return FileOperations.fitsInTrash(items);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// Setting this stops the delayed show from opening the dialog after the check has
		// finished.
		dismissed = true;
		if (!cancelled) {
			if (!result) {
				callback.onConfirm(items);
			} else {
				callback.onHandle(items, handler);
			}
		}
	}
	
	public static void start(
		Context context,
		ArrayList<FileItem> items,
		ActionCallbacks handler,
		FileOperations.Operation operationType
	) {
		ActionCallback callback =
			ActionCallbackFactory.createCallback(context, handler, operationType);
		new ActionTask(context, items, handler, callback).execute();
	}
	
}
