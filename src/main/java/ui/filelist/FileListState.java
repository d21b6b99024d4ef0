/*
 * Mutable state shared by the file list adapter and its helpers: the file list, integer-keyed
 * caches, the thumbnail task queue, listeners and view options. clearCaches, releaseThumbnailQueue
 * and clearAll reset it in increasing scope, and copy makes a shallow duplicate.
 */
package ui.filelist;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard.ClipboardPanel;
import com.elnevex.droid.commander.filemanagement.filemanager.list.layout.TaskQueue;

import app.browser.category.FileCategory;
import app.filemanager.actions.ActionCallbacks;
import app.filelist.FileItem;
import app.filelist.FileItemListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FileListState {
	public RecyclerView recyclerView;
	public Context context;
	/**
	 * Built by FileListHelper.buildItemMap from this state; the adapter passes it to
	 * ClipboardFilter to mark clipped items.
	 */
	public HashMap<Integer, FileItem> itemCache;
	public HashMap<Integer, Drawable> thumbnailCache;
	public TaskQueue thumbnailQueue;
	public FileItemListener listEvents;
	public ActionCallbacks adapterCallbacks;
	public ClipboardPanel clipboard;
	public ArrayList<File> files;
	public File currentDirectory;
	/**
	 * Filled only when trash is enabled; otherwise it is null.
	 */
	public HashMap<String, String> labelMap;
	public boolean trashEnabled = false;
	public FileCategory viewMode = FileCategory.DEFAULT;
	public int sortPosition = 0;
	public int layoutType = 0;
	public String filterText = "";

	/**
	 * Null-safe. Also drops the thumbnail queue and resets the filter text.
	 */
	public void clearCaches() {
		if (itemCache != null) itemCache.clear();
		if (thumbnailCache != null) this.thumbnailCache.clear();
		releaseThumbnailQueue();
		filterText = "";
	}

	public void releaseThumbnailQueue() {
		// Set to null after clearing, so a released queue is not reused; the field stays null
		// until something assigns a new queue.
		if (thumbnailQueue != null) {
			thumbnailQueue.clear();
			thumbnailQueue = null;
		}
	}

	/**
	 * Shallow copy: the maps, file list and thumbnail queue are shared. Clearing them through the
	 * copy clears them for the original too.
	 */
	public FileListState copy() {
		FileListState adapterState = new FileListState();
		adapterState.context = context;
		adapterState.listEvents = listEvents;
		adapterState.adapterCallbacks = adapterCallbacks;
		adapterState.thumbnailQueue = thumbnailQueue;
		adapterState.clipboard = clipboard;
		adapterState.recyclerView = recyclerView;
		adapterState.thumbnailCache = thumbnailCache;
		adapterState.itemCache = itemCache;
		adapterState.labelMap = labelMap;
		adapterState.files = files;
		adapterState.currentDirectory = currentDirectory;
		adapterState.trashEnabled = trashEnabled;
		adapterState.viewMode = viewMode;
		adapterState.sortPosition = sortPosition;
		adapterState.layoutType = layoutType;
		adapterState.filterText = filterText;
		return adapterState;
	}

	/**
	 * Also empties the file list itself. files must be non-null here, and any copy sharing the
	 * list loses its files too.
	 */
	void clearAll() {
		clearCaches();
		files.clear();
	}
}
