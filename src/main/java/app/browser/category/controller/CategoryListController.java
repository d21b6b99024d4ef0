/*
 * Fills a file list adapter's state with the files of one category, taken either from the whole
 * category or from a single directory. For the whole category, changeDirectory with null starts a
 * LoadFilesTask whose observer stores the list. For a directory, its entries are filtered by the
 * category and sorted. Every path that replaces state.files ends in refresh(), and the
 * constructor, the category load and reorder also rebuild itemCache. That cache holds one FileItem
 * per list position. pathBar, when set, follows directory changes.
 */
package app.browser.category.controller;

import android.content.Context;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard.ClipboardFilter;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.trashmanager.TrashMapStore;

import app.browser.category.FileCategory;
import app.browser.transfer.FileOpener;
import app.filelist.FileItem;
import app.filelist.FileItemListener;
import app.files.async.LoadFilesTask;
import app.files.selection.SelectionState;
import app.files.util.FileUtils;
import app.filetype.FileTypes;
import app.pathbar.PathBar;
import ui.filelist.FileListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class CategoryListController extends FileListAdapter {

    /**
     * Starts true and is cleared only after a change into a real directory; the category load with
     * a null directory leaves it set.
     */
    public boolean firstLoad = true;

    public PathBar pathBar;

    /**
     * The context, sort mode and RecyclerView come from selState, and category becomes the view
     * mode that every later filter call applies.
     */
    public CategoryListController(SelectionState selState, ArrayList<File> files, PathBar pathBar, FileCategory category, FileItemListener listEvents) {
        super();

        state.context = selState.context;
        state.viewMode = category;
        state.files = files;
        state.sortPosition = selState.sortMode;

        // Labels are loaded only with trash enabled; rebuildItemCache reads labelMap for path hints
        // under the same condition.
        if (state.trashEnabled) {
            state.labelMap = TrashMapStore.loadTrashMap(selState.context);
        }

        rebuildItemCache();

        this.pathBar = pathBar;
        state.listEvents = listEvents;

        // The RecyclerView is taken only when a file list was given.
        if (state.files != null) {
            state.recyclerView = selState.recyclerView;
        }
    }

    /**
     * Lists dir, sorts by sortPosition and then filters by the view mode; changeDirectory does the
     * same steps with filtering before sorting.
     */
    private ArrayList<File> listFiltered(File dir, int sortPosition) {
        return FileTypes.filterByCategory(FileUtils.sortFiles(FileOpener.toFileList(dir.listFiles()), sortPosition), state.viewMode);
    }

    /**
     * Set the current directory to dir and refresh data accordingly,
     * or load the files of the category if dir is null.
     *
     * @param dir The new directory.
     */
    @Override
    public void changeDirectory(final File dir) {
        // A null dir means the whole category. The loaded list replaces state.files only when the
        // task reports completion, and currentDirectory, firstLoad and the path bar stay
        // unchanged.
        if (dir == null) {
            new LoadFilesTask(state.context, state.viewMode, new LoadFilesTask.TaskObserver() {
                @Override
                public void onLoadComplete(ArrayList<File> list) {
                    state.files = list;
                    rebuildItemCache();
                    refresh();
                }
            }).execute();
        } else {
            state.currentDirectory = dir;
            clearState();
            state.files = FileOpener.toFileList(dir.listFiles());
            state.files = FileTypes.filterByCategory(state.files, state.viewMode);
            state.files = FileUtils.sortFiles(state.files, state.sortPosition);
            refresh();
            firstLoad = false;

            if (pathBar != null) {
                pathBar.navigateTo(state.context, dir);
            }
        }
    }

    /**
     * Sort and filter the files of the current directory again.
     *
     * @param pos The sort position.
     */
    public void refilter(int pos) {
        // The cache is emptied here but not rebuilt, and pos is used for this listing only:
        // state.sortPosition keeps its old value.
        state.itemCache = new HashMap<>();
        clearState();

        // With no current directory, as after a category load, the file list stays as it is and
        // only refresh runs.
        if (state.currentDirectory != null) {
            state.files = listFiltered(state.currentDirectory, pos);
        }

        refresh();
    }

    /**
     * Update data for each Item to display.
     */
    @Override
    public void rebuildItemCache() {
        FileUtils.sortFiles(state.files, state.sortPosition);
        state.itemCache = new HashMap<>();

        // Keys are list positions, so the cache has to be rebuilt whenever state.files changes
        // order or content.
        for (int i = 0; i < state.files.size(); i++) {
            FileItem item = new FileItem(i, getItem(i));

            if (item.file.isDirectory()) {
                if (state.files.size() > 0) {
                    // A folder's size text counts only its direct children that pass the category
                    // filter. For example, a folder with five children of which three pass shows 3
                    // followed by the files string.
                    final int folderSize = FileTypes.filterByCategory(FileOpener.toFileList(getItem(i).listFiles()), state.viewMode).size();

                    item.sizeText = folderSize + " " + state.context.getString(R.string.files);
                }
            } else {
                FileUtils.getFormattedFileSize(item.file);
            }

            state.itemCache.put(i, item);

            if (state.trashEnabled) {
                item.setPathHint(state.labelMap);
            }
        }
    }

    /**
     * Selection and clipboard marks must be applied after rebuildItemCache, because it replaces the
     * item cache they are set on.
     */
    public void reorder(ArrayList<FileItem> selection, int layoutType, int sortPosition) {
        state.layoutType = layoutType;
        state.sortPosition = sortPosition;
        clearState();
        // Sorting with the new sortPosition comes before the rebuild, so the cached positions
        // match the new order.
        state.files = FileUtils.sortFiles(state.files, state.sortPosition);
        rebuildItemCache();
        applySelection(selection);
        ClipboardFilter.markClipped(state.clipboard, state.itemCache);
        refresh();
    }
}
