/*
 * Maps a menu item id to the matching ActionCallbacks method: the new-folder id creates a folder,
 * the remove-favourite id removes a favourite, and any other id does nothing.
 */
package app.files.util;

import com.elnevex.droid.commander.R;

import app.filemanager.actions.ActionCallbacks;

/**
 * A utility class to assist dispatching ui actions.
 */
public class MenuActions
{
    public static void dispatchMenuAction(ActionCallbacks callbacks, int actionId)
    {
        if (actionId == R.id.action_new_folder)
        {
            callbacks.createFolder();
        }

        if (actionId == R.id.action_remove_fave)
        {
            callbacks.removeFavorite();
        }
    }
}
