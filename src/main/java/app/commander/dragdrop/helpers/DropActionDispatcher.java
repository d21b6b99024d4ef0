package app.commander.dragdrop.helpers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

import ui.dialog.delete.DeleteConfirmListener;
import ui.dialog.delete.DeleteExternalDialog;
import ui.dialog.delete.DeletePermanentlyDialog;

import app.filemanager.actions.ActionCallbacks;
import app.filelist.FileItem;
import app.browser.transfer.DeleteToast;
import app.browser.transfer.FileOperations;
import app.files.dialogs.ActionTask;
import app.prefs.Prefs;

import app.core.main.modules.features.filemanager.list.dragdrop.DropViews;

import java.util.ArrayList;

class DropActionDispatcher {

	/**
	 * This method checks which drop view overlaps with the drag item and performs
	 * corresponding actions on the selected file items.
	 *
	 * @param context the context in which the method is called, used for resource access.
	 * @param actions the ActionCallbacks instance providing access to various file operations.
	 * @param selected the list of selected file items that will be affected by the action.
	 * @param dropViews the object containing all views and their associated functionality in the drop area.
	 * @param isTrash a boolean indicating if the user is in the trash view.
	 * @param confirmDelete whether the trash view moves items to the trash instead of deleting them permanently.
	 */
	static void dispatchTouchedViews(Context context, ActionCallbacks actions, ArrayList<FileItem> selected, DropViews dropViews, boolean isTrash, boolean confirmDelete) {
		// Every drop view that overlaps the drag item is dispatched, so an overlap with two views
		// runs both actions. GONE views never match.
		ArrayList<ImageView> views = dropViews.getDropViews();

		for (int i = 0; i < views.size(); i++) {
			View view = views.get(i);

			if (DropVisibility.isVisibleOverlap(dropViews.dragItemLayout, view)) {
				ViewAnimations.playMiniBump(context, view);
				dispatchToView(context, view, dropViews, actions, selected, isTrash, confirmDelete);
			}
		}
	}


	/**
	 * This method executes an action based on which view was touched.
	 *
	 * @param context the context in which the method is called, used for resource access.
	 * @param view the view that was touched.
	 * @param dropViews contains references to all views involved in the drop action.
	 * @param actions the ActionCallbacks instance providing access to operations.
	 * @param selected the list of selected FileItem objects to be acted upon.
	 * @param isTrash indicates whether the deletion is for trash operations.
	 * @param confirmDelete whether the trash view moves items to the trash instead of deleting them permanently.
	 */
	private static void dispatchToView(Context context, View view, DropViews dropViews, ActionCallbacks actions, ArrayList<FileItem> selected, boolean isTrash, boolean confirmDelete) {
		// When confirmDelete is true, the trash view moves items to the trash, or deletes them
		// from it inside TRASH. When it is false, items are exterminated, after an external
		// confirmation if that preference is set.
		if (view == dropViews.trashView) {
			if (confirmDelete) {
				handleTrashAction(context, dropViews, isTrash, actions, selected);
			}
			else if (Prefs.isPermaDeleteAskExternal(context)) {
				showExternalConfirm(context, dialog -> exterminate(actions, selected));
			}
			else {
				exterminate(actions, selected);
			}
		}
		else if (isPermanentDeleteVisible(isTrash, dropViews)) {
			permanentlyDelete(context, dropViews, actions, selected);
		}
		else if (view == dropViews.shareView) {
			actions.onItemsShared(selected);
		}
		else if (view == dropViews.editView) {
			editItem(selected, actions);
		}
		else if (view == dropViews.restoreView) {
			actions.onItemsRestored(selected);
		}
		else if (view == dropViews.copyView) {
			actions.onItemsCopied(selected);
		}
		else if (view == dropViews.cutView) {
			actions.onItemsCut(selected);
		}
		else if (view == dropViews.infoView) {
			// Only the first selected item is passed on. An empty selection does nothing.
			if (selected.size() > 0) {
				actions.onItemInfo(selected.get(0));
			}
		}
		else if (view == dropViews.addView) {
			actions.onItemsFavorited(selected);
		}
	}


	private static void exterminate(ActionCallbacks actions, ArrayList<FileItem> selected) {
		actions.performOperation(selected, FileOperations.Operation.EXTERMINATE);
	}


	private static void showExternalConfirm(Context context, DeleteConfirmListener callback) {
		// The dialog is dismissed only after the callback has run.
		new DeleteExternalDialog(context, confirmDialog -> {
			callback.onConfirm(confirmDialog);
			confirmDialog.dismiss();
		}).show();
	}


	private static void editItem(ArrayList<FileItem> selected, ActionCallbacks actions) {
		if (selected != null && selected.size() > 0) {
			actions.onItemOpened(selected.get(0));
		}
	}


	/**
	 * Handles the logic for performing actions related to the trash functionality,
	 * including hiding the delete permanently view and executing appropriate operations
	 * based on the provided parameters.
	 *
	 * @param context the context in which this method is called.
	 * @param dropViews an instance of DropViews used to manage the visibility of views.
	 * @param isTrash a boolean indicating whether the current action is in the trash context.
	 * @param actions an instance of ActionCallbacks used to perform operations.
	 * @param selected a list of selected FileItems on which the operation will be performed.
	 */
	private static void handleTrashAction(Context context, DropViews dropViews, boolean isTrash, ActionCallbacks actions, ArrayList<FileItem> selected) {
		// Hidden first so the delete permanently view does not remain on screen once the trash
		// action runs.
		dropViews.deletePermanentlyView.setVisibility(View.GONE);

		// Inside TRASH the deletion runs directly. Elsewhere the move goes through ActionTask.
		if (isTrash) {
			actions.performOperation(selected, FileOperations.Operation.DELETE_FROM_TRASH);
		}
		else {
			ActionTask.start(context, selected, actions, FileOperations.Operation.MOVE_TO_TRASH);
		}
	}


	/**
	 * Handles the logic for deleting items permanently based on user preferences.
	 * If the user is prompted for confirmation, a dialog will be shown
	 * to confirm the deletion. Otherwise, items will be deleted without confirmation.
	 * After a confirmed deletion a toast reports the result.
	 *
	 * @param context the context in which the function is called
	 * @param dropViews the object containing the drop views and their layout information
	 * @param actions the actions to be performed on the selected items
	 * @param selected the list of items that are selected for deletion
	 */
	private static void permanentlyDelete(Context context, DropViews dropViews, ActionCallbacks actions, ArrayList<FileItem> selected) {
		ViewAnimations.playMiniBump(context, dropViews.deletePermanentlyView);

		// Only the confirmed path reports the count that performOperation returns in a toast. The
		// unconfirmed path deletes without feedback.
		if (Prefs.isPermaDeleteAsk(context)) {
			new DeletePermanentlyDialog(context, dialog -> {
				int count = actions.performOperation(selected, FileOperations.Operation.EXTERMINATE);
				DeleteToast.showDeleteToast(context, count);
				dialog.dismiss();
			}).show();
		}
		else {
			actions.performOperation(selected, FileOperations.Operation.EXTERMINATE);
		}
	}


	/**
	 * Determines if the "Delete Permanently" view is visible and interactable based on
	 * specific conditions.
	 *
	 * @param isTrash a boolean indicating if the current context is within the trash folder.
	 * @param dropViews an instance of {@link DropViews} that holds references to various views
	 *                  used within the drag-and-drop functionality.
	 * @return true if the "Delete Permanently" view is visible and interacting with a drag item,
	 *         false otherwise.
	 */
	private static boolean isPermanentDeleteVisible(boolean isTrash, DropViews dropViews) {
		// Always false inside TRASH, where checkViewHit never shows this view anyway.
		return !isTrash && dropViews.deletePermanentlyView.getVisibility() == View.VISIBLE
						&& DropVisibility.isVisibleOverlap(dropViews.dragItemLayout, dropViews.deletePermanentlyView);
	}
}
