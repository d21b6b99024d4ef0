/*
 * Connects the list's actions to the code that carries them out. The constructor builds a
 * ListUpdater and a FileActionExecutor around one shared SelectionState, and the callbacks object
 * forwards each action to one of them, or to RenameHelper, PathGuard or FavoritesManager. A view
 * obtains the actions through getCallbacks. Both helpers read and change the same selection,
 * clipboard and adapter.
 */
package app.filemanager.actions;

import android.view.View;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.activity.FileManagerActivity;

import app.browser.favorites.FavoritesManager;
import app.browser.transfer.FileOperations.Operation;
import app.config.AppFileUtils;
import app.filelist.FileItem;
import app.files.selection.SelectionState;
import app.guard.PathGuard;
import ui.filelist.FileListAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Handles all file browser actions and delegates to specialized handlers.
 */
public class ActionHandler {

    /**
     * Shared state: context, path bar, list view, clipboard, selected items and sort mode.
     */
    private SelectionState browser;
    private ListUpdater listUpdater;
    private FileActionExecutor actionExecutor;
    private View progressView;

    /**
     * The callback argument is not stored.
     */
    public ActionHandler(SelectionState browser, View progressView, Runnable callback) {
        this.browser = browser;
        this.progressView = progressView;
        // The ListUpdater is built first because the executor needs it to refresh the list after
        // clipboard changes.
        this.listUpdater = new ListUpdater(browser, progressView);
        this.actionExecutor = new FileActionExecutor(browser, listUpdater);
    }

    public ActionCallbacks getCallbacks() {
        return callbacks;
    }

    /**
     * Refreshes the list contents. Unlike callbacks.clearSelection(), it leaves the selection alone.
     */
    public void refresh() {
        listUpdater.refreshList();
    }

    /**
     * The anonymous class reads the helper fields when a method runs, not when it is created, so
     * declaring it after the constructor is harmless.
     */
    private ActionCallbacks callbacks = new ActionCallbacks() {
        @Override
        public int performOperation(ArrayList<FileItem> items, Operation type) {
            return actionExecutor.performOperation(items, type);
        }

        @Override
        public void onFileSelected(File file) {
            // Does nothing for a file that PathBar does not accept as navigable, or when the list
            // has no adapter.
            listUpdater.navigateTo(file);
        }

        @Override
        public void clearSelection() {
            listUpdater.clearSelection();
        }

        @Override
        public void onItemInfo(FileItem item) {
            // In the trash screen the dialog opens without a rename action.
            RenameHelper.showInfoDialog(browser, listUpdater, item);
        }

        @Override
        public void onSortChosen(int sortMode) {
            listUpdater.applySort(sortMode, progressView);
        }

        @Override
        public void onItemOpened(FileItem item) {
            actionExecutor.openItem(item);
        }

        @Override
        public void onItemsCopied(ArrayList<FileItem> items) {
            actionExecutor.copyToClipboard(items);
        }

        @Override
        public void onItemsPasted(ArrayList<FileItem> items) {
            actionExecutor.pasteItems(items);
        }

        @Override
        public void createFolder() {
            // The new folder from the dialog is added straight to the adapter, so the list updates
            // without a reload; the adapter must be a FileListAdapter.
            PathGuard.showDialog(browser.context, browser.pathBar, file -> {
                ((FileListAdapter) browser.recyclerView.getAdapter()).addFile(file);
            });
        }

        @Override
        public void onItemsCut(ArrayList<FileItem> items) {
            actionExecutor.cutToClipboard(items);
        }

        @Override
        public void onItemsRestored(ArrayList list) {
            actionExecutor.restoreItems(list);
        }

        @Override
        public void onItemsShared(ArrayList<FileItem> items) {
            actionExecutor.shareItems(items, progressView);
        }

        @Override
        public void onItemsFavorited(ArrayList<FileItem> selectedItems) {
            FavoritesManager.addAllFavorites(browser.context, selectedItems);
        }

        @Override
        public void removeFavorite() {
            // Removes the shown path from favorites and then closes the screen. The context must
            // be a FileManagerActivity, or the cast throws. The toast still uses that context
            // after finish.
            FavoritesManager.removeFavorite(browser.context, browser.currentPath);
            ((FileManagerActivity) browser.context).finish();
            String toMessage = browser.context.getString(R.string.removed_from_faves);
            AppFileUtils.showToast(browser.context, toMessage, true);
        }
    };

}
