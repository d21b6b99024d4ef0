package app.filelist;

import android.view.View;

/**
 * Callbacks from a file row: selection changes, the row menu, and opening an item. The menu call
 * also passes the anchor view.
 */
public interface FileItemListener {

    /**
     * Called when a file is selected
     * @param item File item containing the file
     */
    void onSelect(FileItem item);

    /**
     * called when a file is deselected
     * @param item File item containing the file
     */
    void onDeselect(FileItem item);

    /**
     * Called when the menu button is pressed
     * @param view View used as anchor when creating menu
     * @param item File item containing the file
     */
    void onMenu(FileItem item, View view);

    /**
     * Called when a file item is open
     * @param item File item opened
     */
    void onOpen(FileItem item);
}
