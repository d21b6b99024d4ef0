/*
 * Keeps the file list view in step with the shared SelectionState. refreshList redraws rows with
 * the current clipboard. applySort stores the sort mode, sorts in the background and, when the
 * sort ends, restores the selection and refreshes. navigateTo changes directory in storage access,
 * the path bar and the adapter, then re-sorts with the stored mode and clears the selection.
 */
package app.filemanager.actions;

import android.view.View;

import app.browser.transfer.StorageAccess;
import app.files.async.CancellationToken;
import app.files.selection.SelectionState;
import app.pathbar.PathBar;
import ui.filelist.FileListAdapter;

import java.io.File;

/**
 * Manages list updates and selection state for the file browser.
 */
class ListUpdater {

    private SelectionState browser;
    private View progressView;

    ListUpdater(SelectionState browser, View progressView) {
        this.browser = browser;
        this.progressView = progressView;
    }

    public void refreshList() {
        // Silently does nothing if the state, the list view or the adapter is missing.
        if (browser != null && browser.recyclerView != null && browser.recyclerView.getAdapter() != null) {
            FileListAdapter adapter = (FileListAdapter) browser.recyclerView.getAdapter();
            // The clipboard is set before refresh so that rows can show which items are cut or
            // copied.
            adapter.setClipboard(browser.clipboard);
            adapter.refresh();
        }
    }

    /**
     * The progressView parameter shadows the field of the same name.
     */
    void applySort(int sortMode, View progressView) {
        FileListAdapter adapter = (FileListAdapter) browser.recyclerView.getAdapter();

        if (adapter != null) {
            adapter.clearState();
        }

        // Stored first, so navigateTo can reuse it after a directory change. adapter may be null
        // when passed on below.
        browser.sortMode = sortMode;

        CancellationToken.sortInBackground(browser.recyclerView, adapter, sortMode, progressView, () -> {
            // The callback runs after the background sort and checks everything again, because the
            // state may have changed in the meantime. The selection is reapplied before the
            // refresh so that checked rows survive the new order.
            if (browser != null && browser.recyclerView != null && browser.recyclerView.getAdapter() != null && browser.selectedItems != null) {
                ((FileListAdapter) browser.recyclerView.getAdapter()).applySelection(browser.selectedItems);
            }

            refreshList();
        });
    }

    void clearSelection() {
        // Empties the shared list in place, so every holder of that list sees it empty. The list
        // and the checkbox must not be null.
        browser.selectedItems.clear();

        if (browser.checkBox.isChecked()) {
            //To stop onCheckedChange
            browser.checkBox.setEnabled(false);
            browser.checkBox.setChecked(false);
            browser.checkBox.setEnabled(true);
        }
    }

    void navigateTo(File file) {
        if (PathBar.isNavigable(file)) {
            if (browser.recyclerView.getAdapter() != null) {
                String parentPath = browser.pathBar.getCurrentDir().getAbsolutePath();
                String filePath = file.getAbsolutePath();
                // Going to a shorter path counts as going back. For example, moving from /a/b to
                // /a gives a parent length of 4 against 2, so backward is true.
                boolean backward = parentPath.length() > filePath.length();
                StorageAccess.navigateTo(file, backward);
                browser.pathBar.navigateTo(browser.context, file);
                ((FileListAdapter) browser.recyclerView.getAdapter()).changeDirectory(file);
                // The sort mode stored by the last applySort is reused. The selection is cleared
                // after the background sort has started.
                applySort(browser.sortMode, progressView);
                clearSelection();
            }
        }
    }
}
