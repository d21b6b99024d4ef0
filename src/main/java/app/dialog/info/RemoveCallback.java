/*
 * Callback FileInfoDialog runs on dismiss when a favourite was unmarked.
 */
package app.dialog.info;

public interface RemoveCallback {
    void remove();
}
