package com.elnevex.droid.commander.filemanagement.filemanager.list.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import ui.filelist.FileListAdapter;
import app.core.main.modules.util.common.DimenUtils;

public class FileManagerRecyclerView extends RecyclerView {

	public FileManagerRecyclerView(Context context) {
		super(context);
	}

	/**
	 * Initiate with defined layout manager
	 * @param viewMode 0 for a list, 1 for a grid
	 */
	public void applyLayoutMode(Context context, int viewMode) {
		// 8 dp base padding. The grid uses twice that, 16 dp on each side.
		int padding = (int) DimenUtils.dpToPx(context, 8);

		// Any other mode leaves the padding and layout manager unchanged.
		if (viewMode == 0) {
			this.setPadding(padding, padding, padding, padding);
			this.setLayoutManager(new CustomLinearLayoutManager(context));
		} else if (viewMode == 1) {
			// Three columns, with scrolling on.
			CustomGridLayoutManager glm = new CustomGridLayoutManager(context, 3, true);
			this.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
			this.setLayoutManager(glm);
		}
	}

	/**
	 * Forbid scrolling of the view
	 * @param enable whether to allow scrolling or not
	 */
	public void setScrollEnabled(boolean enable) {

		//set scroll enabled for layoutmanager...
		if (((FileListAdapter) getAdapter()).state.layoutType == 0) {
			// The cast relies on the adapter's layout type matching the mode given to
			// applyLayoutMode. The adapter must also be a FileListAdapter.
			CustomLinearLayoutManager llm = (CustomLinearLayoutManager) getLayoutManager();
			llm.setScrollable(enable);
			setLayoutManager(llm);
		} else {
			CustomGridLayoutManager glm = (CustomGridLayoutManager) getLayoutManager();
			glm.setScrollable(enable);
			setLayoutManager(glm);
		}

	}

	public void clearSelection() {
		((FileListAdapter) getAdapter()).clearSelection();
	}

	public FileManagerRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FileManagerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * viewMode is 0 for a list, 1 for a grid. It is written to the handler so
	 * setScrollEnabled picks the matching cast.
	 */
	public void setupWithAdapter(Context context, FileListAdapter adapter, int viewMode) {
		applyLayoutMode(context, viewMode);
		adapter.state.layoutType = viewMode;
		setItemAnimator(null);
		setAdapter(adapter);
	}
}
