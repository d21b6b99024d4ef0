/*
 * RecyclerView adapter for a folder's files that keeps all its data in a FileListState and hands
 * most list operations to FileListHelper. The full constructor lists the current folder from the
 * SelectionState's path bar and builds the item cache. Later changes go through setFiles,
 * replaceFiles, changeDirectory and the selection methods, and refresh forces a rebind. Rows
 * inflate the list or tile layout according to state.layoutType and are bound from the shared
 * state.
 */
package ui.filelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elnevex.droid.commander.R;

import com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard.ClipboardPanel;
import com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard.ClipboardFilter;
import com.elnevex.droid.commander.filemanagement.filemanager.list.layout.TaskQueue;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.trashmanager.TrashMapStore;

import app.browser.transfer.FileOpener;
import app.files.async.SearchTask;
import app.files.selection.SelectionState;
import app.filemanager.actions.ActionCallbacks;
import app.filemanager.list.helpers.FileListHelper;
import app.filelist.FileItem;
import app.filelist.FileItemListener;
import app.filelist.FileViewHolder;

import java.io.File;
import java.util.ArrayList;

public class FileListAdapter extends RecyclerView.Adapter<FileViewHolder> {
	public SearchTask searchTask;
	public FileListState state;
	public FileListState searchState;

	/**
	 * Leaves context, directory and files unset, so getItemCount reports 0 until files are
	 * supplied.
	 */
	public FileListAdapter() {
		this.state = new FileListState();
	}

	public FileListAdapter(SelectionState selection, boolean trashEnabled, FileItemListener itemEvents, ActionCallbacks adapterCallbacks) {
		state = new FileListState();
		state.context = selection.context;
		state.currentDirectory = selection.pathBar.getCurrentDir();
		state.thumbnailQueue = new TaskQueue();
		state.sortPosition = selection.sortMode;
		state.listEvents = itemEvents;
		state.adapterCallbacks = adapterCallbacks;
		// Without a current folder, files stays null, and the trash flag, recycler view and item
		// cache are left unset, giving an empty list.
		if (state.currentDirectory != null) {
			state.files = FileOpener.toFileList(state.currentDirectory.listFiles());
			state.trashEnabled = trashEnabled;
			state.recyclerView = selection.recyclerView;
			// The trash label map is loaded only when trash is enabled, so labelMap stays null
			// otherwise.
			if (trashEnabled) state.labelMap = TrashMapStore.loadTrashMap(state.context);
			rebuildItemCache();
		}
	}

	public void setFiles(ArrayList<File> files) {
		FileListHelper.addFiles(this, files);
	}

	/**
	 * Clears the caches, thumbnail queue and filter text before listing dir; it neither rebuilds
	 * the item cache nor notifies the view.
	 */
	public void changeDirectory(File dir) {
		state.currentDirectory = dir;
		clearState();
		state.files = FileOpener.toFileList(dir.listFiles());
	}

	protected File getItem(int position) {
		return state.files.get(position);
	}

	/**
	 * The old size is taken before the swap so the removal notice covers every previous row. With
	 * 5 old and 3 new files, it notifies removal of 5 rows from position 0, then insertion of 3. A
	 * null list sends no notice.
	 */
	public void replaceFiles(ArrayList<File> files) {
		int oldFilesSize = state.files != null ? state.files.size() : 0;
		state.releaseThumbnailQueue();
		if (state.itemCache != null) state.itemCache.clear();
		state.files = files;
		rebuildItemCache();
		if (state.files != null) {
			notifyItemRangeRemoved(0, oldFilesSize);
			notifyItemRangeInserted(0, files.size());
		}
	}

	public void refresh() {
		if (state.recyclerView != null) {
			// Clearing the recycled pool makes the rebind inflate fresh holders, so a changed
			// layoutType takes effect instead of reusing rows of the old layout.
			state.recyclerView.getRecycledViewPool().clear();
		}
		// Covers every current item, from 0 up to the count getItemCount() returns.
		notifyItemRangeChanged(0, getItemCount());
	}

	public void clearState() {
		state.clearCaches();
	}

	public void rebuildItemCache() {
		state.itemCache = FileListHelper.buildItemMap(state);
	}

	public void clearSelection() {
		FileListHelper.clearSelection(this);
	}

	public void renameItem(int position, String newName) {
		FileListHelper.renameItem(this, position, newName);
	}

	public void clearAll() {
		state.clearAll();
	}

	public void setClipboard(ClipboardPanel clipBoard) {
		state.clipboard = clipBoard;
		ClipboardFilter.markClipped(clipBoard, state.itemCache);
	}

	public void removeDeletedFiles() {
		FileListHelper.removeDeletedFiles(this);
	}

	public void selectAll() {
		FileListHelper.selectAll(this);
	}

	public void compactFiles() {
		FileListHelper.compactFiles(this);
	}

	public void applySelection(ArrayList<FileItem> selection) {
		FileListHelper.restoreSelection(selection, state);
	}

	public void addFile(File f) {
		ArrayList<File> files = new ArrayList<>();
		files.add(f);
		setFiles(files);
	}

	@Override
	public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
		// Layout type 0 is the list layout, any other value the tile layout
		View view = state.layoutType == 0
				? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.file_element_view, viewGroup, false)
				: LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.file_element_view_tile, viewGroup, false);
		return new FileViewHolder(view, i);
	}

	@Override
	public void onBindViewHolder(final FileViewHolder fileViewHolder, int i) {
		FileListHelper.bindItem(state, i, fileViewHolder);
	}

	@Override
	public long getItemId(int position) {
		return System.nanoTime();
	}

	@Override
	public int getItemCount() {
		return (state != null && state.files != null) ? state.files.size() : 0;
	}
}
