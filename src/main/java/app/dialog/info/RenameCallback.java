package app.dialog.info;

/**
 * newName is the name field's text on dismiss. position is the item's list position, or 0 without an item.
 */
public interface RenameCallback {
    void onRename(String newName, int position);
}
