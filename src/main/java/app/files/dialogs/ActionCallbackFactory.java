/*
 * Builds the ActionCallback that ActionTask uses after its trash space check. onConfirm shows a
 * DeleteSpaceFullDialog whose confirm action runs EXTERMINATE on the items and then closes the
 * dialog. onHandle runs the requested operation type on whichever target it is given.
 */
package app.files.dialogs;

import android.content.Context;

import app.browser.transfer.FileOperations;
import app.filelist.FileItem;
import app.filemanager.actions.ActionCallbacks;
import ui.dialog.delete.DeleteSpaceFullDialog;

import java.util.ArrayList;

public class ActionCallbackFactory {

    public static ActionCallback createCallback(Context context, ActionCallbacks handler, FileOperations.Operation operationType) {
        return new ActionCallback() {
            @Override
            public void onConfirm(ArrayList<FileItem> items) {
                new DeleteSpaceFullDialog(context, (dialog -> {
                    handler.performOperation(items, FileOperations.Operation.EXTERMINATE);
                    dialog.dismiss();
                })).show();
            }

            @Override
            public void onHandle(ArrayList<FileItem> items, ActionCallbacks target) {
                target.performOperation(items, operationType);
            }
        };
    }
}
