package app.core.main.modules.features.filemanager.list.dragdrop;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.browser.category.FileCategory;
import app.filemanager.actions.ActionCallbacks;
import app.commander.dragdrop.helpers.DropActionBinder;
import app.commander.dragdrop.helpers.DropAnimations;
import app.commander.dragdrop.helpers.DropVisibility;
import app.filelist.FileItem;
import app.filetype.FileTypes;

import com.elnevex.droid.commander.filemanagement.filemanager.list.layout.FileManagerRecyclerView;
import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

import app.core.main.modules.util.common.DimenUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Handles the drag and drop animations and actions in Commander
 */
public class DragDropController {

	private Context context;
	private FileManagerRecyclerView recyclerView;
	private DropViews dropViews;
	private DropActionBinder dropActions;
	private ActionCallbacks fileOperations;
	private ArrayList<FileItem> selectedItems = new ArrayList<>();
	private FileCategory category = FileCategory.DEFAULT;
	private boolean confirmDelete = true;
	private Vibrator vibrator;
	public boolean addFavoriteMode = false;


	/**
	 * Wires the drop overlay views found inside layout. The touch listener below only acts once
	 * dropViews reports the layout as visible.
	 */
	public DragDropController(Context context, RelativeLayout layout, FileManagerRecyclerView recyclerView) {
		this.context = context;
		this.recyclerView = recyclerView;
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		setupViews(layout);
	}


	private void setupViews(RelativeLayout layout) {
		// The drag item is 48 dp wide. The X offset is half of that, so the item centres under the
		// finger; the Y offset is the full width. For example, if 48 dp comes out as 96 px, the
		// offsets are 48 and 96.
		int dragWidth = (int) DimenUtils.dpToPx(context, 48);

		int offsetX = dragWidth / 2;
		int offsetY = dragWidth;

		dropViews = new DropViews(layout, offsetX, offsetY);
		dropActions = new DropActionBinder(context, dropViews);
	}


	/**
	 * Checks whether all the items in the current file list match the specified file category.
	 * 
	 * @param category The file category to check against, such as IMAGES, AUDIO, VIDEO, or DOC.
	 * @return True if all files in the current list match the given category; false otherwise.
	 */
	private boolean allMatchCategory(FileCategory category) {
		for (int i = 0; i < selectedItems.size(); i++) {
			if (!matchesCategory(selectedItems.get(i).file, category)) {
				return false;
			}
		}
		return true;
	}


	/**
	 * Checks whether the selection contains a directory whose content does not fully match
	 * the current IMAGES, AUDIO, VIDEO or DOC category.
	 *
	 * @return True if such a mismatch is detected; false otherwise.
	 */
	private boolean isCategoryMismatch() {
		if (!containsDirectory()) return false;
		if (category != FileCategory.IMAGES && category != FileCategory.AUDIO
				&& category != FileCategory.VIDEO && category != FileCategory.DOC) {
			return false;
		}
		return !allMatchCategory(category);
	}


	private void hideDropViews() {
		dropViews.hideDropArea(context, selectedItems, recyclerView);
	}


	/**
	 * Check if the list has more than one item
	 * 
	 * @return false if the list is null or has at most one item, true otherwise
	 */
	private boolean hasMultipleItems() {
		return selectedItems == null ? false : selectedItems.size() > 1 ? true : false;
	}


	/**
	 * Checks whether the current category is RECENT.
	 * 
	 * @return true if the category is recent, false otherwise.
	 */
	private boolean isRecent() {
		return FileCategory.RECENT == category;
	}


	/**
	 * Checks if the category is currently set to TRASH.
	 *
	 * @return true if the category is trash, false otherwise.
	 */
	private boolean isTrash() {
		return category == FileCategory.TRASH;
	}


	private void updateDropLayout() {
		// The last drop faded its targets out (GONE), so each drag starts again from the layer's
		// first state: every target shown but add and delete permanently.
		for (ImageView view : dropViews.getDropViews()) {
			view.setVisibility(view == dropViews.addView || view == dropViews.deletePermanentlyView ? View.GONE : View.VISIBLE);
		}
		if (addFavoriteMode) {
			DropVisibility.showOnlyAdd(dropViews);
		}
		else if (isRecent()) {
			DropVisibility.hideRestoreCopyAndCut(dropViews);
		}
		else {
			dropActions.updateDropState(hasMultipleItems(), selectedItems.size());
			// Outside TRASH, either showAllActions or hideAllActions has the final word on trash,
			// cut, copy, edit and share.
			if (!isTrash()) {
				DropVisibility.showCopyAndCut(dropViews);
				if (isCategoryMismatch()) {
					DropVisibility.hideAllActions(dropViews);
				}
				else {
					DropVisibility.showAllActions(dropViews);
				}
			}
			else {
				DropVisibility.showTrashActions(dropViews);
			}
		}
	}

	
	/**
	 * Checks whether any of the selected items is a directory.
	 *
	 * @return true if a folder is found in the selectedItems list, false otherwise
	 */
	private boolean containsDirectory() {
		for (int i = 0; i < selectedItems.size(); i++) {
			if (selectedItems.get(i).file.isDirectory()) {
				return true;
			}
		}
		return false;
	}


	public void setFileOperations(ActionCallbacks fileOperations) {
		this.fileOperations = fileOperations;
	}


	public void showDropViews() {
		dropViews.showDropArea(context, selectedItems);
	}


	public void setSelectedItems(ArrayList items) {
		if (items != null) {
			selectedItems = items;
		}

		updateDropLayout();
	}


	/**
	 * Checks if a file matches the specified category. A directory matches when all
	 * files inside it match; an empty or unreadable directory counts as matching.
	 *
	 * @param file The file to check.
	 * @param category The category to check against (e.g., IMAGES, AUDIO, VIDEO, DOC).
	 * @return true if the file matches the specified category, false otherwise.
	 */
	private boolean matchesCategory(File file, FileCategory category) {
		if (!file.isDirectory()) {
			return FileTypes.fileMatchesCategory(file, category);
		}

		// listFiles returns null when the directory cannot be read; that case is treated like an
		// empty directory.
		File[] files = file.listFiles();
		if (files == null || files.length == 0) return true;

		for (int i = 0; i < files.length; i++) {
			if (!matchesCategory(files[i], category)) {
				return false;
			}
		}
		return true;
	}


	public void setConfirmDelete(boolean confirmDelete) {
		this.confirmDelete = confirmDelete;
	}

	
	public void setCategory(FileCategory category) {
		this.category = category;
	}


	// Tracks touches while the drop overlay is shown and moves the drag item over the drop views
	View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent e) {
			if (!dropViews.isVisible()) {
				recordTouch(e);
				return false;
			}

			return handleAction(e);
		}

		
		private boolean handleAction(MotionEvent e) {
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				recordTouch(e);
			}

			// ACTION_UP runs the drop and is the only event reported as consumed.
			if (e.getAction() == MotionEvent.ACTION_UP) {
				dropItem();
				return true;
			}

			if (e.getAction() == MotionEvent.ACTION_MOVE) {
				handleDragMove(e);
			}

			return false;
		}


		// ACTION_MOVE is never recorded, so touchX and touchY keep the position of the last press
		// or release.
		private void recordTouch(MotionEvent e) {
			if (e.getAction() == MotionEvent.ACTION_UP) {
				dropViews.touchY = (int) e.getY();
				dropViews.touchX = (int) e.getX();
			}

			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				dropViews.touchX = (int) e.getX();
				dropViews.touchY = (int) e.getY();
			}
		}


		private void handleDragMove(MotionEvent e) {
			// A dragIndex of -1 means no drop view is hovered. The first view hit wins and the
			// search stops, so only one view is highlighted at a time.
			moveDragItem(e);

			if (dropViews.dragIndex == -1) {
				for (int i = 0; i < dropViews.getDropViews().size(); i++) {
					ImageView imageView = dropViews.getDropViews().get(i);
					if (checkViewHit(imageView, i))
						break;
				}
			}
			else {
				if (!isHoveringOverView()) {
					releaseOverDeleteView();
				}
			}
		}


		private void moveDragItem(MotionEvent e) {
			// Only X is shifted, by half the drag item width. The item's top edge stays at the
			// finger.
			dropViews.dragItemLayout.setX(e.getX() - dropViews.dragOffsetX);
			dropViews.dragItemLayout.setY(e.getY());
		}


		/**
		 * Runs the action of the drop view under the drag item, clears the hovered index and plays the drop animations
		 */
		private void dropItem() {
			// The action is chosen from the views that overlap the drag item at release, not from
			// dragIndex. The index is cleared afterwards, and hideDropViews fades the overlay
			// out and re-enables list scrolling.
			dropActions.dispatchAction(fileOperations, selectedItems, isTrash(), confirmDelete);
			dropViews.clearDragIndex();
			hideDropViews();
		}


		/**
		 * Resets the view that was hovered and hides the delete permanently view
		 * when it is visible and the view left was not the trash view
		 */
		private void releaseOverDeleteView() {
			// The view has to be read before resetDragView, because resetDragView sets dragIndex
			// back to -1.
			ImageView view = dropViews.getDropViews().get(dropViews.dragIndex);
			resetDragView(view);

			ImageView deleteView = dropViews.deletePermanentlyView;
			// Leaving the trash view keeps the delete permanently view shown, so the item can
			// still be moved onto it. Leaving any other view hides it.
			if (DropVisibility.shouldHideDeleteView(view, deleteView, dropViews.trashView)) {
				ViewAnimations.scaleSmallAndHide(context, deleteView);
			}
		}


		private boolean isHoveringOverView() {
			for (int i = 0; i < dropViews.getDropViews().size(); i++) {
				View view2 = dropViews.getDropViews().get(i);

				// Only the view at dragIndex counts. Overlapping a different view does not keep
				// the hover alive.
				if (dropViews.dragIndex == i && DropVisibility.isVisibleOverlap(dropViews.dragItemLayout, view2)) {
					return true;
				}
			}

			return false;
		}


		private boolean checkViewHit(ImageView iv, int index) {
			if (DropVisibility.isVisibleOverlap(dropViews.dragItemLayout, iv)) {
				dropViews.dragIndex = index;
				DropAnimations.animateLabel(context, iv, dropViews.dropLabel);

				// The delete permanently view is only offered outside the TRASH category, and only
				// while hovering the trash view.
				if (!isTrash() && iv == dropViews.trashView) {
					DropVisibility.showView(context, dropViews.deletePermanentlyView);
				}

				vibrator.vibrate(10);
				return true;
			}

			return false;
		}


		private void resetDragView(ImageView iv) {
			iv.clearAnimation();
			ViewAnimations.playMiniBump(context, iv);

			dropViews.dragIndex = -1;
			DropAnimations.fadeLabel(context, dropViews.dropLabel);
		}
	};

}
