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
	public boolean b() {
		return scrollable && super.b();
	}

	/**
	 * Called from FileManagerRecyclerView.setScrollEnabled while list mode is active.
	 */
	void setScrollable(boolean allow) {
		this.scrollable = allow;
	}

	// Layout errors are printed instead of crashing the list
	@Override
	public void e(RecyclerView.v recycler, RecyclerView.a0 state) {
		try {
			super.e(recycler, state);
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
	public boolean C() {
		return false;
	}

}
