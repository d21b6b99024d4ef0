/*
 * Keeps the per-position thumbnail cache in line with the file list and loads thumbnails through a
 * task queue. removeMissingEntries drops files that no longer exist and moves each surviving
 * thumbnail from its old index to its new one. loadThumbnail queues a ThumbnailTask for an
 * uncached position, and applyThumbnail stores a finished drawable only while holder, position and
 * file still match.
 */
package app.filemanager.list.helpers;

import android.graphics.drawable.Drawable;

import app.core.main.modules.util.common.DimenUtils;
import app.filelist.FileItem;
import app.filelist.FileViewHolder;
import app.thumbnail.ThumbnailTask;
import app.thumbnail.ThumbnailTask.ThumbnailCallback;
import com.elnevex.droid.commander.filemanagement.filemanager.list.layout.TaskQueue;
import ui.filelist.FileListState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ThumbnailHelper {

    /**
     * Example: files a, b, c with b deleted give the map 0→0, 2→1, so the thumbnail at 2 moves to
     * 1 and the one at 1 is dropped. The cache is replaced even when nothing moves.
     */
    static void removeMissingEntries(FileListState state) {
        ArrayList<File> newFiles = new ArrayList<>();
        HashMap<Integer, Integer> intMap = collectExisting(state, newFiles);
        HashMap<Integer, Drawable> cache = state.thumbnailCache;
        HashMap<Integer, Drawable> newCache = new HashMap<>();

        state.files = newFiles;

        if (cache != null && cache.entrySet().size() > 0 && intMap != null && intMap.entrySet().size() > 0) {
            for (Map.Entry<Integer, Integer> entry : intMap.entrySet()) {
                int i = entry.getKey();
                int p = entry.getValue();

                if (cache.get(i) != null) {
                    Drawable thumb = cache.get(i);
                    newCache.put(p, thumb);
                }
            }
        }
        state.thumbnailCache = newCache;
    }

    /**
     * Fills newFiles in place with the existing files, in order, and returns each old index mapped
     * to its new index.
     */
    private static HashMap<Integer, Integer> collectExisting(FileListState state, ArrayList<File> newFiles) {
        HashMap<Integer, Integer> intMap = new HashMap<>();
        for (int i = 0; i < state.files.size(); i++) {
            if (state.files.get(i).exists()) {
                newFiles.add(state.files.get(i));
                intMap.put(i, newFiles.size() - 1);
            }
        }
        return intMap;
    }

    static void loadThumbnail(final FileItem item, final FileViewHolder holder, final FileListState state, final ThumbnailCallback callback) {
        if (state.thumbnailCache == null) state.thumbnailCache = new HashMap<Integer, Drawable>();
        if (state.thumbnailCache.get(item.position) == null && state.recyclerView != null) {
            // Layout type 1 asks for 96 dp converted to pixels; any other layout passes 48
            // unconverted.
            int previewSize = (state.layoutType == 1) ? (int) DimenUtils.dpToPx(state.context, 96) : 48;
            
            // Create thumbnailQueue lazily
            if (state.thumbnailQueue == null) {
                state.thumbnailQueue = new TaskQueue();
            }
            
            // A task already queued for this position is moved to the front instead of being
            // queued twice; moveToFront returns false when none is queued.
            if (!state.thumbnailQueue.moveToFront(item.position)) {
                state.thumbnailQueue.enqueue(new ThumbnailTask(state.context, item.position, item, previewSize, callback));
            }
        } else {
            // Also reached when there is no RecyclerView, in which case the cached drawable for
            // the position, possibly null, is set.
            holder.icon.setImageDrawable(state.thumbnailCache.get(item.position));
        }
    }

    static void applyThumbnail(FileViewHolder holder, FileItem item, FileListState state, Drawable thumb) {
        // The result is ignored when the holder has been rebound to another position, when that
        // position now holds another file (the list was sorted meanwhile) or when either cache is
        // absent.
        if (thumb != null && holder.boundPosition == item.position && item.position < state.files.size() && item.file.equals(state.files.get(item.position))
                && state.itemCache != null && state.thumbnailCache != null) {
            item.isHidden = false;
            // hasThumbnail makes ItemBinder skip the default file icon on later binds, so the
            // thumbnail stays in place.
            item.hasThumbnail = true;
            state.thumbnailCache.put(item.position, thumb);
            state.itemCache.put(item.position, item);
            // Rebinding the row makes ItemBinder show the drawable now in the cache.
            state.recyclerView.getAdapter().notifyItemChanged(item.position);
        }
    }
}
