package app.filemanager.list.helpers;

import app.filelist.FileItem;
import ui.filelist.FileListAdapter;
import ui.filelist.FileListState;

import java.util.ArrayList;
import java.util.Map;

/**
 * Selection operations on the file list.
 */
public class SelectionHelper {

    /**
     * Clear all selected items.
     * Deselects all checked items and marks for refresh.
     */
    public static void clearSelection(FileListAdapter adapter) {
        FileListState state = adapter.state;

        // Requires a non-null itemCache. Only cached positions are deselected and reported.
        for (Map.Entry<Integer, FileItem> entry : state.itemCache.entrySet()) {
            int pos = entry.getKey();
            FileItem item = entry.getValue();
            if (item.isChecked) {
                item.isChecked = false;
                adapter.notifyItemChanged(pos);
                state.listEvents.onItemDeselected(item);
            }
        }
    }

    /**
     * Select all items in the list.
     * Checks all unchecked items and marks for refresh.
     */
    private static void selectAll(FileListAdapter adapter) {
        FileListState state = adapter.state;

        for (Map.Entry<Integer, FileItem> entry : state.itemCache.entrySet()) {
            int pos = entry.getKey();
            FileItem item = entry.getValue();
            if (!item.isChecked) {
                item.isChecked = true;
                adapter.notifyItemChanged(pos);
                state.listEvents.onItemSelected(item);
            }
        }
    }

    /**
     * Select all items, reloading the list first when not every item is cached.
     */
    static void syncSelection(final FileListAdapter adapter) {
        FileListState state = adapter.state;

        // With an absent or empty cache, nothing is selected.
        if (state.itemCache == null || state.itemCache.size() < 1) return;

        // When some positions are not cached, selection runs through runTaskThen after a refresh
        // instead of directly.
        if (state.itemCache.size() < state.files.size()) {
            final Runnable reload = () -> selectAll(adapter);

            FileListHelper.runTaskThen(adapter, reload);
            return;
        }
        selectAll(adapter);
    }

    /**
     * Rebuild the item cache and mark the given items as checked.
     */
    static void restoreSelection(ArrayList<FileItem> selectedFiles, FileListState state) {
        state.itemCache = FileListHelper.buildItemMap(state);
        
        // Matching is by absolute path, since the rebuilt map holds new item objects. Only the
        // first cached item with a given path is checked, and the cost is selected count times
        // list size.
        for (int i = 0; i < selectedFiles.size(); i++) {
            for (Map.Entry<Integer, FileItem> entry : state.itemCache.entrySet()) {
                int pos = entry.getKey();
                FileItem item = entry.getValue();
                if (selectedFiles.get(i).file.getAbsolutePath().equals(item.file.getAbsolutePath())) {
                    item.isChecked = true;
                    state.itemCache.put(pos, item);
                    break;
                }
            }
        }
    }
}
