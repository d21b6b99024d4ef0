package app.filelist;

import android.view.View;

/**
 * Callbacks from a file row: selection changes, the row menu, and opening an item. The menu call
 * also passes the anchor view.
 */
public interface FileItemListener {

    /**
     * Called when a row is tapped
     * @param item File item containing the file
     */
    void onItemClick(FileItem item);

    /**
     * Called when a row's check box is checked
     * @param item File item containing the file
     */
    void onItemSelected(FileItem item);

    /**
     * Called when a row is long pressed
     * @param view View used as anchor when creating menu
     * @param item File item containing the file
     */
    void onItemLongClick(FileItem item, View view);

    /**
     * Called when a row's check box is unchecked
     * @param item File item containing the file
     */
    void onItemDeselected(FileItem item);
}
