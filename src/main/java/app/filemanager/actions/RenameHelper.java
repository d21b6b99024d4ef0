package app.filemanager.actions;

import com.elnevex.droid.commander.filemanagement.filemanager.variants.trashmanager.TrashActivity;

import app.browser.transfer.FileRenamer;
import app.dialog.info.FileInfoDialog;
import app.filelist.FileItem;
import app.files.selection.SelectionState;
import app.media.MediaIndex;
import ui.filelist.FileListAdapter;

import java.io.File;

/**
 * Utility class for file rename operations.
 * Handles the dialog interaction and rename logic.
 */
public class RenameHelper {

    public static void showInfoDialog(SelectionState browser, ListUpdater listUpdater, FileItem item) {
        if (item != null) {
            // Exact class match, so subclasses of TrashActivity still get the rename callback. In
            // the trash the dialog opens with no callback.
            if (browser.context.getClass() == TrashActivity.class) {
                FileInfoDialog.open(browser.context, item.file, item, null);
            } else {
                FileInfoDialog.open(browser.context, item.file, item, (toName, position) -> {
                    applyRename(item, listUpdater, browser, toName, position);
                });
            }
        }
    }

    /**
     * Order: rename on disk, rescan, update the row from the file the rename returns, refresh.
     * The scan covers the old location, which the index forgets, and the new one.
     */
    private static void applyRename(FileItem item, ListUpdater listUpdater, SelectionState browser, String toName, int position) {
        File file = item.file;
        File renamed = FileRenamer.rename(file, toName);
        MediaIndex.scanFile(browser.context, file);
        MediaIndex.scanFile(browser.context, renamed);
        ((FileListAdapter) browser.recyclerView.getAdapter()).renameItem(position, renamed.getName());

        listUpdater.refreshList();
    }
}
