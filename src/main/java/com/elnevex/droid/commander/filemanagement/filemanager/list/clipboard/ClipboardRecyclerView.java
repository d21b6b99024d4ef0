/*
 * A RecyclerView for the clipboard dialog's entries. Its three constructors only pass through to
 * RecyclerView, so it can be built in code or inflated from a layout; setUpAdapter wires it up.
 */
package com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the clipboard dialog.
 */
public class ClipboardRecyclerView extends RecyclerView {

	public ClipboardRecyclerView(Context context) {
		super(context);
	}

	public ClipboardRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClipboardRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Sets a vertical LinearLayoutManager before the adapter, since a RecyclerView with no layout
	 * manager lays out no rows.
	 */
	public void setUpAdapter(Context context, ClipboardAdapter adapter) {
		setLayoutManager(new LinearLayoutManager(context));
		setAdapter(adapter);
	}
}
