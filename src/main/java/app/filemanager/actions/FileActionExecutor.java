/*
 * Carries out the list actions that change files or the clipboard. Cut and copy fill the clipboard
 * and refresh the list. Paste copies the clipboard items into the directory currently shown.
 * Restore runs the trash restorer. Share goes to FileSharer, and trash or delete work goes to
 * FileOperations. Results come back through callbacks that update the FileListAdapter and ask
 * MediaIndex to rescan what changed.
 */
package app.filemanager.actions;

import android.view.View;

import com.elnevex.droid.commander.R;

import app.browser.transfer.FileOperations.Operation;
import app.browser.transfer.FileOpener;
import app.browser.transfer.FileSharer;
import app.browser.transfer.FileTransfer;
import app.browser.transfer.TrashRestorer;
import app.config.AppFileUtils;
import app.files.async.CopyCallback;
import app.files.async.ExportTask;
import app.filelist.FileItem;
import app.files.selection.SelectionState;
import app.media.MediaIndex;
import ui.filelist.FileListAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Executes file actions like delete, restore, share.
 */
class FileActionExecutor {

    private SelectionState browser;
    private ListUpdater listUpdater;

    FileActionExecutor(SelectionState browser, ListUpdater listUpdater) {
        this.browser = browser;
        this.listUpdater = listUpdater;
    }

    /**
     * Null is ignored. Flag true on the clipboard separates this path from copyToClipboard.
     */
    public void cutToClipboard(ArrayList<FileItem> selectedItems) {
        if (selectedItems != null) {
            browser.clipboard.setItems(selectedItems, true);
            // The clipboard is refreshed before it is shown. The list is then refreshed so that
            // the cut items display their clipboard state.
            browser.clipboard.refresh();
            browser.clipboard.show();
            listUpdater.refreshList();
        }
    }

    public void pasteItems(ArrayList<FileItem> selectedItems) {
        if (selectedItems != null) {
            copyIntoCurrentDir(selectedItems);
        }
    }

    public void restoreItems(ArrayList listFrom) {
        if (listFrom != null) {
            // On success the adapter drops the rows of deleted files and a toast is shown. On
            // cancel the list is put back into the adapter and rescanned.
            runRestore(listFrom, new ExportTask.CompletionCallback() {
                @Override
                public void onDone() {
                    ((FileListAdapter) browser.recyclerView.getAdapter()).removeDeletedFiles();
                    String scopeName = browser.context.getString(R.string.has_restored);
                    AppFileUtils.showToast(browser.context, scopeName, true);
                }

                @Override
                public void onCancel() {
                    addFilesAndScan(listFrom);
                }
            });
        }
    }

    void openItem(FileItem item) {
        if (item != null) {
            File file = item.file;

            // A directory opens the info dialog here and is not navigated into.
            if (file.isDirectory()) {
                RenameHelper.showInfoDialog(browser, listUpdater, item);
            } else {
                FileOpener.openOrFallback(browser.context, file);
            }
        }
    }

    public void copyToClipboard(ArrayList<FileItem> selectedItems) {
        if (selectedItems != null) {
            // Flag false marks a copy. Unlike cut, this also clears the selection.
            browser.clipboard.setItems(selectedItems, false);
            browser.clipboard.refresh();
            browser.clipboard.show();

            browser.recyclerView.clearSelection();
            // Assigns a new list rather than clearing the current one, so any code still holding
            // the old list keeps its contents.
            browser.selectedItems = new ArrayList<>();
            listUpdater.refreshList();
        }
    }

    private void runRestore(ArrayList listFrom, ExportTask.CompletionCallback callback) {
        TrashRestorer.runCopyTask(browser.context, listFrom, callback);
    }

    int performOperation(ArrayList<FileItem> items, Operation type) {
        return FileOperations.performOperation(browser, items, type);
    }

    public void shareItems(ArrayList<FileItem> selectedItems, View progressView) {
        // An empty list is skipped in the same way as null.
        if (selectedItems != null && selectedItems.size() > 0) {
            FileSharer.shareItems(browser.context, selectedItems, progressView);
        }
    }

    private void copyIntoCurrentDir(ArrayList<FileItem> selectedItems) {
        final ArrayList<FileItem> list = selectedItems;
        // Read once, at the start, so every callback below refers to the directory that was shown
        // when paste began.
        File currentDir = browser.pathBar.getCurrentDir();

        FileTransfer.startTransfer(browser.context, list, currentDir, new CopyCallback() {
            @Override
            public void onTransferred() {
                // The folder the transfer copied into, even if another one is shown by now.
                String toPath = currentDir.getAbsolutePath();
                // The clipboard learns where its items went, and the media index scans them.
                browser.clipboard.onPasted(list, toPath);
                MediaIndex.scanItems(browser.context, list);
            }

            @Override
            public void onFilesChanged(ArrayList<File> listFiles) {
                // The changed files are handed to the adapter and scanned.
                addFilesAndScan(listFiles);
            }

            @Override
            public void onFilesSorted(ArrayList<File> sorted) {
                ((FileListAdapter) browser.recyclerView.getAdapter()).setFiles(sorted);
                // The clipboard is hidden once the sorted result is shown.
                browser.clipboard.hide();
            }
        });
    }

    /**
     * Shared by the paste and restore-cancel paths. The adapter gets the files first and the media
     * scan follows.
     */
    private void addFilesAndScan(ArrayList<File> listFiles) {
        ((FileListAdapter) browser.recyclerView.getAdapter()).setFiles(listFiles);
        MediaIndex.scanFiles(browser.context, listFiles);
    }

}
