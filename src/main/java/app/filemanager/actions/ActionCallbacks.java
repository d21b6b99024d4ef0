/*
 * Declares the actions the file list can report: navigation, sorting, info, clipboard, trash
 * operations, restore, share and favorites. ActionHandler implements it as an anonymous class that
 * passes each call on to its helpers.
 */
package app.filemanager.actions;

import app.browser.transfer.FileOperations.Operation;
import app.filelist.FileItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Callback interface for file browser actions.
 */
public interface ActionCallbacks {
    void onFileSelected(File file);

    void clearSelection();

    void onItemInfo(FileItem item);

    void onSortChosen(int sortMode);

    void onItemOpened(FileItem item);

    void onItemsCopied(ArrayList<FileItem> items);

    void onItemsPasted(ArrayList<FileItem> items);

    void createFolder();

    void onItemsCut(ArrayList<FileItem> items);

    /**
     * Returns the count that FileOperations.performOperation gives, which is 0 for a null or empty
     * list.
     */
    int performOperation(ArrayList<FileItem> items, Operation type);

    void onItemsRestored(ArrayList list);

    void onItemsShared(ArrayList<FileItem> items);

    void removeFavorite();

    void onItemsFavorited(ArrayList<FileItem> selectedItems);
}
