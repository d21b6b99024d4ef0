/*
 * Holds the drag-and-drop overlay's views, the recorded touch point and the hovered target index,
 * which DragDropController reads and writes while a drag runs. showDropArea fades the overlay in
 * and places the drop area near the last recorded touch. hideDropArea clears the label and fades
 * everything out. Every caller iterates the shared dropViewList.
 */
package app.core.main.modules.features.filemanager.list.dragdrop;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.list.layout.FileManagerRecyclerView;

import app.commander.dragdrop.helpers.DropAnimations;
import app.commander.dragdrop.helpers.DropPositioner;
import app.filelist.FileItem;

import app.core.main.modules.util.common.DimenUtils;

import java.util.ArrayList;

/**
 * Handles all the required functions for the Drop and Drag items in Commander
 **/
public class DropViews {

	/**
	 * Half the drag item's width and its full height in px, passed in by the controller. They
	 * shift the drag item relative to the finger.
	 */
	int dragOffsetX;
	private int dragOffsetY;
	TextView dropLabel;
	public TextView dragItemCount;

	public ImageView trashView, deletePermanentlyView, editView,
					restoreView, shareView, infoView,
					cutView, copyView, addView;

	public RelativeLayout dragItemLayout;

	RelativeLayout dropAreaLayout;
	/**
	 * The last ACTION_DOWN or ACTION_UP position recorded by the controller's touch listener.
	 * positionView reads it when the area is shown.
	 */
	int touchY;
	/**
	 * -1 means no target is hovered. Otherwise it is an index into dropViewList, so it depends on
	 * the list order below.
	 */
	int dragIndex = -1;
	int touchX;
	RelativeLayout layout;
	private ArrayList<ImageView> dropViewList;


	DropViews(RelativeLayout layout, int dragOffsetX, int dragOffsetY) {
		this.layout = layout;

		trashView = layout.findViewById(R.id.ivDropDelete);
		deletePermanentlyView = layout.findViewById(R.id.ivDropDeletePermanently);
		editView = layout.findViewById(R.id.ivDropEdit);
		restoreView = layout.findViewById(R.id.ivDropRestore);
		shareView = layout.findViewById(R.id.ivDropShare);
		infoView = layout.findViewById(R.id.ivDropInfo);
		cutView = layout.findViewById(R.id.ivDropCut);
		copyView = layout.findViewById(R.id.ivDropCopy);
		addView = layout.findViewById(R.id.ivDropAdd);
		dragItemLayout = layout.findViewById(R.id.reLaDragItem);
		dropAreaLayout = layout.findViewById(R.id.reLaDropArea);
		dropLabel = layout.findViewById(R.id.tvDropAction);
		dragItemCount = layout.findViewById(R.id.tvDragItemCount);

		// This order is relied on in several places. A list index is what dragIndex stores. It
		// sets the stagger delays of the in and out animations. deletePermanentlyView is last.
		dropViewList = new ArrayList<>();
		dropViewList.add(restoreView);
		dropViewList.add(copyView);
		dropViewList.add(cutView);
		dropViewList.add(shareView);
		dropViewList.add(trashView);
		dropViewList.add(editView);
		dropViewList.add(infoView);
		dropViewList.add(addView);
		dropViewList.add(deletePermanentlyView);

		this.dragOffsetX = dragOffsetX;
		this.dragOffsetY = dragOffsetY;
	}


	/**
	 * Positioning runs after the fade-in starts and uses the touch recorded before the overlay
	 * became visible.
	 */
	void showDropArea(Context context, ArrayList<FileItem> selectedItems) {
		DimenUtils.prepareLayout(context, layout);
		DropAnimations.animateDropOut(context, selectedItems, layout, getDropViews());
		positionView(context, dropAreaLayout);
	}


	public boolean isVisible() {
		return layout.getVisibility() == View.VISIBLE;
	}


	void clearDragIndex() {
		dragIndex = -1;
	}


	private void positionView(Context context, View dropLayout) {
		Point inputPoint = new Point(touchX, touchY);
		Point newPoint = DropPositioner.computeDropPoint(context, dragItemLayout, inputPoint, dragOffsetX, dragOffsetY);
		dropLayout.setX(newPoint.x);
		dropLayout.setY(newPoint.y);
	}


	/**
	 * With nine views, the background fade waits 9*10+10 = 100 in animateDropIn's delay units,
	 * after the last view's 80.
	 */
	void hideDropArea(Context context, ArrayList<FileItem> selectedItems, FileManagerRecyclerView recyclerView) {
		dropLabel.setText("");
		dropLabel.setVisibility(View.GONE);
		DropAnimations.animateDropIn(context, getDropViews().size(), layout, recyclerView, selectedItems, getDropViews());
	}


	/**
	 * Returns the field itself, so all callers share and iterate the one ordered list.
	 */
	public ArrayList<ImageView> getDropViews() {return dropViewList;}
}
