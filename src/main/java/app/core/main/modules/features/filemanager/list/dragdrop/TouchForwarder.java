package app.core.main.modules.features.filemanager.list.dragdrop;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class TouchForwarder implements RecyclerView.OnItemTouchListener {

	private DragDropController controller;

	public TouchForwarder(DragDropController dragDropController) {
		controller = dragDropController;
	}


	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
		// forwards every event to the drag listener without intercepting it
		controller.touchListener.onTouch(rv, motionEvent);
		return false;
	}


	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		// nothing to do
	}


	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
		// nothing to do
	}
}
