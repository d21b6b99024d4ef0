package app.commander.dragdrop.helpers;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

import app.core.main.modules.features.filemanager.list.dragdrop.DropViews;

public class DropVisibility {

	/**
	 * Animates the deletePermanentlyView once for every other drop view that is GONE.
	 *
	 * @param context the context in which this method is called, used for animations.
	 * @param dropViews the collection of drop views in the drop area, managed by the controller.
	 */
	static void animateDeletePermanentlyView(Context context, DropViews dropViews) {
		for (int i = 0; i < dropViews.getDropViews().size(); i++) {
			View view = dropViews.getDropViews().get(i);

			// The delete permanently view is excluded so that its own visibility does not count.
			if (view != dropViews.deletePermanentlyView && view.getVisibility() == View.GONE) {
				ViewAnimations.dragPre(context, dropViews.deletePermanentlyView, 0);
			}
		}
	}


	/**
	 * Hides the restore, copy and cut views in the drop area.
	 *
	 * @param dropViews the collection of drop views managed by the controller
	 */
	public static void hideRestoreCopyAndCut(DropViews dropViews) {
		dropViews.restoreView.setVisibility(View.GONE);
		dropViews.copyView.setVisibility(View.GONE);
		dropViews.cutView.setVisibility(View.GONE);
	}


	/**
	 * Shows the copy and cut views and hides the restore view in the drop area.
	 *
	 * @param dropViews the collection of drop views managed by the controller
	 */
	public static void showCopyAndCut(DropViews dropViews) {
		dropViews.restoreView.setVisibility(View.GONE);
		dropViews.copyView.setVisibility(View.VISIBLE);
		dropViews.cutView.setVisibility(View.VISIBLE);
	}


	/**
	 * Shows only specific views in the drop area, hiding all others.
	 * The addView is visible, while all other views are hidden.
	 *
	 * @param dropViews the object containing the drop views to be manipulated
	 */
	public static void showOnlyAdd(DropViews dropViews) {
		for (int i = 0; i < dropViews.getDropViews().size(); i++) {
			View view = dropViews.getDropViews().get(i);

			if (view != dropViews.addView) {
				view.setVisibility(View.GONE);
			}
			else {
				view.setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * This method sets the visibility of several drop views to VISIBLE,
	 * allowing users to interact with them.
	 *
	 * @param dropViews the collection of views representing different actions, such as trash, cut, copy, edit, and share.
	 */
	public static void showAllActions(DropViews dropViews) {
		dropViews.trashView.setVisibility(View.VISIBLE);
		dropViews.cutView.setVisibility(View.VISIBLE);
		dropViews.copyView.setVisibility(View.VISIBLE);
		dropViews.editView.setVisibility(View.VISIBLE);
		dropViews.shareView.setVisibility(View.VISIBLE);
	}


	/**
	 * Shows the restore view and hides the copy, cut and edit views.
	 *
	 * @param dropViews the collection of drop views, containing references to individual views
	 * such as restoreView, copyView, cutView and editView.
	 */
	public static void showTrashActions(DropViews dropViews) {
		dropViews.restoreView.setVisibility(View.VISIBLE);
		dropViews.copyView.setVisibility(View.GONE);
		dropViews.cutView.setVisibility(View.GONE);
		dropViews.editView.setVisibility(View.GONE);
	}


	/**
	 * Hides every drop view that is not an entry of the `except` array.
	 *
	 * @param dropViews the collection of drop views in the drop area
	 * @param except an array of views that keep their visibility
	 */
	static void hideViewsExcept(DropViews dropViews, View[] except) {
		for (int i = 0; i < dropViews.getDropViews().size(); i++) {
			View view = dropViews.getDropViews().get(i);

			// Each view is checked against the except entries in turn. A view is set GONE only
			// once the last entry differs too.
			for (int j = 0; j < except.length; j++) {
				if (view == except[j]) {
					break;
				}
				else if (j == except.length - 1) {
					view.setVisibility(View.GONE);
				}
			}
		}
	}


	/**
	 * Animates the visibility of a view with a transition effect.
	 *
	 * @param context the context for accessing resources and performing animations
	 * @param view the view to be made visible
	 */
	public static void showView(Context context, View view) {
		// The animation only starts when the view was not already visible, so repeated hovers over
		// trash do not restart it.
		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
			ViewAnimations.dragPre(context, view, 0);
		}
	}


	/**
	 * Checks whether the delete view is shown while the given view is not the trash view.
	 *
	 * @param leftView The view that was hovered.
	 * @param deleteView The view that may be hidden.
	 * @param trashView The trash view.
	 *
	 * @return true if deleteView is not null and visible and leftView is not trashView.
	 */
	public static boolean shouldHideDeleteView(View leftView, View deleteView, View trashView) {
		return (deleteView != null
						&& deleteView.getVisibility() == View.VISIBLE)
						&& leftView != trashView;
	}


	/**
	 * Determines whether the second view is not GONE and the visible bounds of both views intersect.
	 *
	 * @param view1 the first view to check for overlap
	 * @param view2 the second view to compare against for overlap
	 * @return true if view2 is not GONE and the bounds intersect; false otherwise
	 */
	public static boolean isVisibleOverlap(View view1, View view2) {
		// Only view2 is checked for GONE. view1 is always the drag item, and its visible rect is
		// used as it is.
		if (view2.getVisibility() == View.GONE) {
			return false;
		}

		Rect rect1 = new Rect();
		Rect rect2 = new Rect();
		view1.getGlobalVisibleRect(rect1);
		view2.getGlobalVisibleRect(rect2);
		// Rect.intersect also shrinks rect1 to the shared area. It returns false when the rects do
		// not overlap.
		return rect1.intersect(rect2);
	}


	/**
	 * Hides all action views in the provided DropViews object.
	 *
	 * @param dropViews the collection of views where actions are to be hidden
	 */
	public static void hideAllActions(DropViews dropViews) {
		dropViews.trashView.setVisibility(View.GONE);
		dropViews.cutView.setVisibility(View.GONE);
		dropViews.copyView.setVisibility(View.GONE);
		dropViews.editView.setVisibility(View.GONE);
		dropViews.shareView.setVisibility(View.GONE);
	}

}
