package com.elnevex.droid.commander.filemanagement.filemanager.list.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager whose scrolling can be switched on and off at run time; used for the grid
 * view mode.
 */
public class CustomGridLayoutManager extends GridLayoutManager {
	/**
	 * The four-argument constructor leaves this at its default of true.
	 */
	private boolean scrollable = true;

	/**
	 * Creates a grid layout manager
	 * @param context context
	 * @param columns columns count
	 * @param scrollable scrollable
	 */
	CustomGridLayoutManager(Context context, int columns, boolean scrollable) {
		super(context, columns);
		this.scrollable = scrollable;
	}

	// Only scrolls while the scrollable flag is set
	@Override
	public boolean canScrollVertically() {
		return scrollable && super.canScrollVertically();
	}

	/**
	 * Package-private; set through FileManagerRecyclerView.setScrollEnabled.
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

	public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	// Always switched off for this layout manager
	@Override
	public boolean supportsPredictiveItemAnimations() {
		return false;
	}

}
