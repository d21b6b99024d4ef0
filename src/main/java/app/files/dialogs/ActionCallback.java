/*
 * The two outcomes of the trash space check: confirm a permanent delete, or carry out the
 * operation.
 */
package app.files.dialogs;

import app.filelist.FileItem;
import app.filemanager.actions.ActionCallbacks;

import java.util.ArrayList;

public interface ActionCallback {
    void onConfirm(ArrayList<FileItem> items);
    void onHandle(ArrayList<FileItem> items, ActionCallbacks handler);
}
