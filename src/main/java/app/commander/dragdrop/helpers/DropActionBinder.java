package app.commander.dragdrop.helpers;

import android.content.Context;
import android.view.View;

import app.filemanager.actions.ActionCallbacks;
import app.filelist.FileItem;

import app.core.main.modules.features.filemanager.list.dragdrop.DropViews;

import java.util.ArrayList;

public class DropActionBinder {

	private Context context;
	private DropViews dropViews;


	public DropActionBinder(Context context, DropViews dropViews) {
		this.context = context;
		this.dropViews = dropViews;
	}


	public void dispatchAction(ActionCallbacks actions, ArrayList<FileItem> selected, boolean isTrash, boolean confirmDelete) {
		DropActionDispatcher.dispatchTouchedViews(context, actions, selected, dropViews, isTrash, confirmDelete);
	}


	/**
	 * This method manages the visibility of specific views based on whether the
	 * selected items have multiple entries.
	 *
	 * @param hasMulti Indicates whether there are multiple items selected.
	 * @param count The number of selected items to display.
	 */
	public void updateDropState(boolean hasMulti, int count) {
		// The item count is only shown for two or more items.
		if (hasMulti) {
			DropVisibility.hideViewsExcept(dropViews, new View[]{dropViews.trashView, dropViews.shareView});
			dropViews.dragItemCount.setText("" + count);
		}
		else {
			dropViews.dragItemCount.setText("");
			DropVisibility.animateDeletePermanentlyView(context, dropViews);
		}

		// Both are hidden on every update. The delete permanently view comes back only through
		// showView while hovering trash, and the add view only through showOnlyAdd in add-favorite
		// mode.
		dropViews.deletePermanentlyView.setVisibility(View.GONE);
		dropViews.addView.setVisibility(View.GONE);
	}
}
