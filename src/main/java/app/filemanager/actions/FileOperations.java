package app.filemanager.actions;

import android.view.View;

import app.browser.tutorial.TutorialOverlay;
import app.browser.transfer.DeleteToast;
import app.browser.transfer.FileOperations.Operation;
import app.filelist.FileItem;
import app.files.selection.SelectionState;
import ui.filelist.FileListAdapter;

import com.elnevex.droid.commander.R;

import java.util.ArrayList;

/**
 * Utility class for file operations like moving to trash and deleting.
 */
public class FileOperations {

    /**
     * Performs the specified operation on the given items.
     */
    public static int performOperation(SelectionState browser, ArrayList<FileItem> items, Operation operation) {
        // A null or empty list returns 0 before any callback is built.
        if (items == null || items.size() <= 0) {
            return 0;
        }

        // Only the first item sets the position used by the completion callback.
        FileItem firstItem = items.get(0);
        int position = getPosition(firstItem);

        ProgressCallback callback = createProgressCallback(browser, position);

        // DELETE_FROM_TRASH always reports 1 whatever the delegate did. EXTERMINATE returns the
        // delegate's own count.
        switch (operation) {
            case MOVE_TO_TRASH:
                return moveToTrash(browser, items, callback);
            case DELETE_FROM_TRASH:
                app.browser.transfer.FileOperations.deleteFromTrash(browser.context, items, callback);
                return 1;
            case EXTERMINATE:
                return app.browser.transfer.FileOperations.exterminate(browser.context, items, callback);
            default:
                return 0;
        }
    }

    /**
     * A positive position is lowered by one (3 gives 2). Zero and negative values pass through
     * unchanged (0 gives 0).
     */
    private static int getPosition(FileItem item) {
        int position = item.position;
        if (position > 0) {
            position = position - 1;
        }
        return position;
    }

    private static ProgressCallback createProgressCallback(SelectionState browser, int position) {
        // Runs on completion: drops deleted files from the adapter, clears the selection, then shows count in the
        // delete toast.
        return (context, count) -> {
            browser.recyclerView.scrollToPosition(position);
            if (browser.recyclerView.getAdapter() != null) {
                ((FileListAdapter) browser.recyclerView.getAdapter()).removeDeletedFiles();
            }
            browser.clearSelection();
            DeleteToast.showDeleteToast(context, count);
        };
    }

    private static int moveToTrash(SelectionState browser, ArrayList<FileItem> items, ProgressCallback callback) {
        int i = app.browser.transfer.FileOperations.moveToTrashOrDelete(browser.context, items, callback);
        // The trash tutorial shows only when at least one item was handled.
        if (i > 0) {
            View parent = browser.recyclerView.getRootView();
            View view = parent.findViewById(R.id.reLaTutorialTrash);
            TutorialOverlay.showTutorial(browser.context, view, TutorialOverlay.TutorialType.TRASH);
        }
        return i;
    }
}
