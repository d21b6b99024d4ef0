package com.elnevex.droid.commander.filemanagement.filemanager.list.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager for the list view mode, with the same switchable scrolling as the grid
 * one.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

	/**
	 * True by default; neither constructor takes a scrollable argument.
	 */
	private boolean scrollable = true;

	public CustomLinearLayoutManager(Context context) {
		super(context);
	}

	// Only scrolls while the scrollable flag is set
	@Override
	public boolean canScrollVertically() {
		return scrollable && super.canScrollVertically();
	}

	/**
	 * Called from FileManagerRecyclerView.setScrollEnabled while list mode is active.
	 */
	void setScrollable(boolean allow) {
		this.scrollable = allow;
	}

	// Layout errors are printed instead of crashing the list
	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		try {
			super.onLayoutChildren(recycler, state);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	// Always switched off for this layout manager
	@Override
	public boolean supportsPredictiveItemAnimations() {
		return false;
	}

}
