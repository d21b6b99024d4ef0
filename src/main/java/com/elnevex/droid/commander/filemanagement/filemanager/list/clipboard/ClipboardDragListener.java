/*
 * Turns touches on a floating clipboard button into a drag gesture. A press inside the button's
 * hit rectangle starts the drag. Each move re-centres the drag view under the finger and updates
 * which of three target icons it overlaps. ACTION_UP calls endDrag, which reports a drop on the
 * first overlapping target. Hover state lives in hoverIndex, an index into targetViews; a change
 * of hover animates the shared label and vibrates briefly.
 */
package com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

import app.commander.dragdrop.helpers.DropAnimations;

public class ClipboardDragListener implements View.OnTouchListener {

	/**
	 * Per endDrag, onDragEnded fires after at most one of onDropOnClip, onPasteDropped or cancel,
	 * as chosen by handleDrop.
	 */
	public interface DragCallback {

		void onDropOnClip();

		void onDragStarted();

		void onDragEnded();

		void onPasteDropped();

		void cancel();
	}


	Context context;
	private View dragView;
	private View fabView;
	private TextView dropActionText;
	private boolean dragging = false;
	private DragCallback listener;

	private View clippyView;
	private View pasteView;
	private View cancelView;

	private View[] targetViews;
	/**
	 * Index into targetViews (0 clippy, 1 paste, 2 cancel), or -1 while no target is hovered.
	 */
	private int hoverIndex = -1;

	private Vibrator vibrator;

	public ClipboardDragListener(Context context, View dragGroup, DragCallback listener) {
		this.context = context;
		this.dragView = dragGroup.findViewById(R.id.dragClip);
		this.fabView = dragGroup.findViewById(R.id.reLaFabClippy);

		this.clippyView = dragGroup.findViewById(R.id.ivClippyView);
		this.pasteView = dragGroup.findViewById(R.id.ivClippyPaste);
		this.cancelView = dragGroup.findViewById(R.id.ivClippyCancel);
		this.dropActionText = ((RelativeLayout) dragGroup.getParent()).findViewById(R.id.tvDropActionClipboard);

		// The array order sets priority: updateHover picks the first overlapping entry, and
		// handleDrop checks targets in the same order.
		this.targetViews = new View[] { clippyView, pasteView, cancelView };
		for (int i = 0; i < targetViews.length; i++) {
			// Every target starts in this idle icon state, which updateHover restores when the
			// hover leaves it.
			ViewAnimations.showDragLeftIcon(this.context, (ImageView) targetViews[i]);

		}

		this.listener = listener;

		this.vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * The method works in two phases. First, a hovered target that the drag view no longer
	 * overlaps gets its icon restored, the label fades, and hoverIndex resets to -1. Then, only
	 * when nothing is hovered, the first overlapping target is chosen. Moving straight from one
	 * target onto an overlapping neighbour therefore keeps the old one hovered until it is left.
	 */
	private void updateHover(View dragView, float x, float y) {
		boolean insideAny = false;

		if (hoverIndex != -1) {
			for (int i = 0; i < targetViews.length; i++) {
				if (hoverIndex == i && isOverlapping(dragView, targetViews[i])) {
					insideAny = true;
				}
			}

			if (!insideAny && hoverIndex != -1) {
				targetViews[hoverIndex].clearAnimation();
				ViewAnimations.showDragLeftIcon(context, (ImageView) targetViews[hoverIndex]);
				hoverIndex = -1;
				DropAnimations.fadeLabel(context, dropActionText);
			}
		}

		if (hoverIndex == -1) {
			for (int i = 0; i < targetViews.length; i++) {
				if (isOverlapping(dragView, targetViews[i])) {
					hoverIndex = i;

					DropAnimations.animateLabel(context, (ImageView) targetViews[i], dropActionText);

					// This fires once per entry, because a set hoverIndex skips this search until
					// the target is left.
					vibrator.vibrate(10);
					break;
				}
			}
		}
	}

	private void endDrag() {

		dragging = false;

		// The label is cleared before handleDrop, so it is hidden whichever target receives the
		// drop.
		dropActionText.setText("");
		dropActionText.setVisibility(View.GONE);

		handleDrop();

		listener.onDragEnded();

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();

		// While dragging, only moves are handled here; UP and CANCEL fall through to the checks
		// below.
		if (dragging) {
			if (action == MotionEvent.ACTION_MOVE) {

				moveDragView(dragView, event.getX(), event.getY());
				updateHover(dragView, event.getX(), event.getY());

			}
		} else {
			if (action == MotionEvent.ACTION_DOWN) {

				// Returning true consumes the starting press; every other path returns false.
				if (hitsPoint(fabView, event)) {
					moveDragView(dragView, event.getX(), event.getY());
					listener.onDragStarted();
					dragging = true;
					return true;
				}

				return false;

			}

		}

		// Any ACTION_UP that reaches this point calls endDrag.
		if (action == MotionEvent.ACTION_UP) {
			endDrag();

		} else if (action == MotionEvent.ACTION_CANCEL && dragging) {
			// A cancelled gesture ends the drag as well, but drops nothing.
			dragging = false;
			dropActionText.setVisibility(View.GONE);
			listener.onDragEnded();
		}

		return false;
	}


	private void moveDragView(View dragView, float x, float y) {

		// This centres the view on the touch point. For example, a width of 100 at x = 300 gives
		// setX(250); odd sizes round down through int division.
		float dragX = x - dragView.getWidth() / 2;
		float dragY = y - dragView.getHeight() / 2;

		dragView.setX(dragX);
		dragView.setY(dragY);

	}

	private void handleDrop() {
		// Check for each button overlap
		if (isOverlapping(clippyView, dragView)) {
			listener.onDropOnClip();

		} else if (isOverlapping(pasteView, dragView)) {
			listener.onPasteDropped();

		} else if (isOverlapping(cancelView, dragView)) {
			listener.cancel();
		}
	}


	private boolean isOverlapping(View view1, View view2) {
		// Only view2 is checked for GONE. In handleDrop view2 is the drag view, while in
		// updateHover it is the target.
		if (view2.getVisibility() == View.GONE) {
			return false;
		}

		Rect rect1 = new Rect();
		Rect rect2 = new Rect();

		view1.getGlobalVisibleRect(rect1);
		view2.getGlobalVisibleRect(rect2);

		// The result is true only when the two global visible rectangles share area.
		return rect1.intersect(rect2);
	}

	private boolean hitsPoint(View view, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		// This builds a 1×1 rectangle at the truncated touch point, for example (40.7, 12.2)
		// becomes (40,12,41,13). It is tested against the button's hit rectangle, which is in its
		// parent's coordinates.
		int x2 = (int) event.getX() + 1;
		int y2 = (int) event.getY() + 1;
		Rect hitRect = new Rect();
		Rect touchRect = new Rect(x, y, x2, y2);

		view.getHitRect(hitRect);

		return hitRect.intersect(touchRect);
	}
}
