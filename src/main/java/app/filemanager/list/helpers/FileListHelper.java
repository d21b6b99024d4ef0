package app.filemanager.list.helpers;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard.ClipboardFilter;
import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

import app.files.async.CallbackTask;
import app.files.async.ItemSizeTask;
import app.filelist.FileItem;
import app.filelist.FileViewHolder;
import app.filetype.FileTypes;
import app.thumbnail.ThumbnailTask.ThumbnailCallback;
import ui.filelist.FileListAdapter;
import ui.filelist.FileListState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static helpers for the file list: selection, file operations, thumbnails and item binding.
 */
public class FileListHelper {

    /**
     * Build cache map of FileItems from current file list
     */
    public static HashMap<Integer, FileItem> buildItemMap(FileListState state) {
        // Keys are list positions, and later code treats each item's position as that same key.
        HashMap<Integer, FileItem> map = new HashMap<>();
        // With no file list, an empty map is returned and state.itemCache is left as it was.
        if (state.files == null) {
            return map;
        }
        for (int i = 0; i < state.files.size(); i++) {
            FileItem item = new FileItem(i, state.files.get(i));
            map.put(i, item);
            if (state.trashEnabled) {
                item.setPathHint(state.labelMap);
            }
        }
        // The new map also replaces state.itemCache, so callers get the same map that the state
        // now holds.
        state.itemCache = map;
        return map;
    }

    /**
     * Select all items, reloading the list first when not every item is cached
     */
    public static void selectAll(FileListAdapter adapter) {
        SelectionHelper.syncSelection(adapter);
    }

    /**
     * Drop files that no longer exist from the list in a background task
     */
    public static ArrayList<File> compactFiles(final FileListAdapter adapter) {
        final FileListState state = adapter.state;

        new CallbackTask(new CallbackTask.Callback() {

            @Override
            public void onPrepare() {
                adapter.refresh();
            }

            @Override
            public void onComplete() {
                // Cached items are keyed by their old positions, which compaction shifts, so the
                // cache is emptied first and rebuilt from the compacted files; the rows are then
                // bound again, so that they show and tick the rebuilt items.
                if (state.itemCache != null) state.itemCache.clear();

                compactItems(state);
                adapter.rebuildItemCache();
                ClipboardFilter.markClipped(state.clipboard, state.itemCache);
                adapter.notifyDataSetChanged();
            }

        }).execute();

        // This returns whatever state.files holds at this moment. compactItems assigns a new list,
        // so a caller's reference does not follow that replacement.
        return state.files;
    }

    private static void compactItems(FileListState state) {
        ThumbnailHelper.removeMissingEntries(state);
    }

    /**
     * Add files to the front of the list
     */
    public static void addFiles(FileListAdapter adapter, ArrayList<File> files) {
        FileListState state = adapter.state;
        // Without source files nothing is added; the list is only compacted.
        if (state.files == null) {
            adapter.compactFiles();
            return;
        }

        // The item cache is cleared only while the thumbnail queue reports running.
        if (state.thumbnailQueue != null && state.thumbnailQueue.running && state.itemCache != null) {
            state.itemCache.clear();
        }

        int oldSize = state.files.size();

        // Each insert goes to index 0, which reverses the added files: adding a, b, c puts c, b, a
        // ahead of the existing entries.
        for (int i = 0; i < files.size(); i++) {
            state.files.add(0, files.get(i));
        }

        // Filtering may drop some of the files just added, so the final size can be less than the
        // old size plus files.size().
        state.files = FileTypes.filterByCategory(state.files, state.viewMode);

        // Thumbnails shift by the number of added files that the filter kept. With 3 kept, the
        // thumbnail at 0 moves to 3.
        int added = state.files.size() - oldSize;
        if (added > 0) state.thumbnailCache = shiftThumbnails(state.thumbnailCache, added);

        if (state.recyclerView != null) state.recyclerView.scrollToPosition(0);
        adapter.compactFiles();
    }

    /**
     * Hide the empty search results view
     */
    public static void hideEmptyView(FileListState state) {
        RelativeLayout parentLayout = (RelativeLayout) state.recyclerView.getParent().getParent();
        View tvNoSearchResults = parentLayout.findViewById(R.id.tvNoSearchResults);
        if (tvNoSearchResults.getVisibility() == View.VISIBLE) tvNoSearchResults.setVisibility(View.GONE);
    }

    /**
     * Show the empty search results view
     */
    public static void showEmptyView(FileListState state) {
        RelativeLayout parentLayout =
            (RelativeLayout) state.recyclerView.getParent().getParent();
        View tvNoSearchResults = parentLayout.findViewById(R.id.tvNoSearchResults);

        ViewAnimations.showAndFadeIn(state.context, tvNoSearchResults);
    }

    /**
     * Remove deleted files from the list
     */
    public static void removeDeletedFiles(FileListAdapter adapter) {
        FileListState state = adapter.state;

        // Surviving files keep their order, and each moves from index i to pos, the number of
        // survivors before it. With files 0, 1, 2 and file 1 deleted, file 2 moves to 1.
        ArrayList<File> newFiles = new ArrayList<File>();
        for (int i = 0; i < state.files.size(); i++) {
            if (state.files.get(i).exists()) {
                int pos = newFiles.size();
                newFiles.add(state.files.get(i));
                if (state.itemCache != null && state.itemCache.get(i) != null) {
                    FileItem item = state.itemCache.get(i);
                    // The entry must be removed before it is put back. When pos equals i, the
                    // reverse order would delete the entry just stored.
                    state.itemCache.remove(i);
                    // A moved item is unchecked and its position follows the new index.
                    item.isChecked = false;
                    item.position = pos;
                    state.itemCache.put(pos, item);
                }
                if (state.thumbnailCache != null && state.thumbnailCache.get(i) != null) {
                    Drawable thumb = state.thumbnailCache.get(i);
                    state.thumbnailCache.remove(i);
                    state.thumbnailCache.put(pos, thumb);
                }
            }
        }
        int count = state.files.size();
        state.files = newFiles;
        adapter.notifyItemRangeRemoved(state.files.size(), count);
        adapter.compactFiles();
    }

    /**
     * Rename a file in the list after rename has occurred
     */
    public static void renameItem(FileListAdapter adapter, int position, String newName) {
        FileListState state = adapter.state;

        File oldFile = state.files.get(position);
        // The renamed file stays in the same parent directory, so newName is taken as a bare name.
        // Only the item cache entry is updated, not the thumbnail cache.
        File file = new File(oldFile.getParent(), newName);
        if (state.itemCache != null && state.itemCache.get(position) != null) {
            FileItem item = state.itemCache.get(position);
            item.file = file;
            state.itemCache.put(position, item);
        }
        state.files.set(position, file);
        adapter.notifyItemChanged(position);
    }

    /**
     * Run a list refresh task and invoke next from its callback
     */
    static void runTaskThen(FileListAdapter adapter, final Runnable next) {
        final FileListState state = adapter.state;

        new CallbackTask(new CallbackTask.Callback() {

            @Override
            public void onPrepare() {
                // next runs right after refresh inside onPrepare, so it sees the cache before
                // onComplete clears it.
                adapter.refresh();
                next.run();
            }

            @Override
            public void onComplete() {
                if (state.itemCache != null) state.itemCache.clear();
                adapter.rebuildItemCache();
            }

        }).execute();
    }

    /**
     * Shift all thumbnail cache indices by the given amount
     */
    private static HashMap<Integer, Drawable> shiftThumbnails(HashMap<Integer, Drawable> oldMap, int amount) {
        HashMap<Integer, Drawable> thumbnails = new HashMap<Integer, Drawable>();
        if (oldMap != null) {
            for (Integer i : oldMap.keySet()) {
                thumbnails.put(i + amount, oldMap.get(i));
            }
        }
        return thumbnails;
    }

    /**
     * Bind the item at the given position to its view holder
     */
    public static void bindItem(FileListState state, int position, FileViewHolder holder) {
        new ItemBinder(state, position, holder).bind();
    }

    static void loadItemSize(FileItem item, FileListState state, FileViewHolder holder) {
        new ItemSizeTask(item.position, item, state, sizeText -> {
            item.sizeText = sizeText;
            // The item fields are always updated, but the text is shown only if the holder is
            // still bound to this item's position.
            item.isSizeLoading = false;

            if (holder.boundPosition == item.position) holder.sizeView.setText(sizeText);
        }).execute();
    }

    public static void applyThumbnail(FileViewHolder holder, FileItem item, FileListState state, Drawable thumb) {
        ThumbnailHelper.applyThumbnail(holder, item, state, thumb);
    }

    /**
     * Clear the selection of all items
     */
    public static void clearSelection(FileListAdapter listAdapter) {
        SelectionHelper.clearSelection(listAdapter);
    }

    public static void restoreSelection(ArrayList<FileItem> checked, FileListState state) {
        SelectionHelper.restoreSelection(checked, state);
    }

    static void loadThumbnail(FileItem item, FileViewHolder holder, FileListState state, ThumbnailCallback callback) {
        ThumbnailHelper.loadThumbnail(item, holder, state, callback);
    }
}
