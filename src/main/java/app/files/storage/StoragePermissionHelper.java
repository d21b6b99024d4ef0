/*
 * Lets the user point the file list at an external storage root. The click listener from
 * getClickListener uses the detected SD card root directly when it already matches the saved path
 * or the platform is older than API 19; otherwise it opens the system folder picker, sometimes
 * after a chooser dialog. handlePickedUri takes the picker's result, keeps read and write access
 * to the picked tree, stores its path and hands it to applyChosenFolder. applyChosenFolder and
 * onFolderPicked both navigate through the action handler's callbacks, but they set the root
 * highlight and the delete confirmation in opposite ways, and onFolderPicked also resets the
 * storage root.
 */
package app.files.storage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import ui.dialog.storage.ExternalStorageChooserDialog;
import app.filemanager.actions.ActionHandler;
import app.files.selection.SelectionState;
import app.browser.transfer.StorageAccess;
import app.config.AppFileUtils;
import app.prefs.Prefs;

import java.io.File;

public class StoragePermissionHelper
{
    private ActionHandler actionHandler;
    private boolean refreshOnChange;
    private SelectionState state;

    /**
     * refreshOnChange only decides whether onFolderPicked turns the root highlight on.
     */
    public StoragePermissionHelper(SelectionState state, ActionHandler actionHandler, boolean refreshOnChange)
    {
        this.state = state;
        this.actionHandler = actionHandler;
        this.refreshOnChange = refreshOnChange;
    }

    public void bindPickerButton(ImageView icon)
    {
        icon.setVisibility(View.VISIBLE);
        icon.setOnClickListener(getClickListener());
    }

    /**
     * Create an intent used to launch a picker for directory on the filesystem.
     */
    public Intent createOpenTreeIntent()
    {
        // ACTION_OPEN_DOCUMENT_TREE exists only from API 21, so older systems fall back to picking
        // a single openable document of any type.
        Intent intent;
        if (Build.VERSION.SDK_INT < 21)
        {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
        }
        else
        {
            // Pick a whole directory.
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        }
        return intent;
    }

    public View.OnClickListener getClickListener()
    {
        return (View v) ->
        {
            final String settingsValue = Prefs.getSdcardPath(state.context);
            File root = AppFileUtils.getSdCardRoot(state.context);
            // When no SD card root is found, a click does nothing.
            if (root != null)
            {
                if (settingsValue.equals(root.getAbsolutePath()) || Build.VERSION.SDK_INT < 19)
                {
                    StorageAccess.useSdRoot();
                    applyChosenFolder(root);
                    return;
                }
                if (Prefs.isAskSelectStorage(state.context))
                {
                    new ExternalStorageChooserDialog(state.context, (dialog) ->
                    {
                        launchFolderPicker(state.context);
                    }).show();
                }
                else
                {
                    launchFolderPicker(state.context);
                }
            }
        };
    }

    public void applyChosenFolder(File file)
    {
        actionHandler.getCallbacks().onFileSelected(file);
        // Stores the folder as the path bar's previousFile, then clears the root highlight and the
        // drag-drop delete confirmation.
        state.pathBar.previousFile = file;
        state.pathBar.setRootHighlight(state.context, false);
        state.dragDropController.setConfirmDelete(false);
    }

    public void onFolderPicked(File file)
    {
        StorageAccess.resetRoot();
        actionHandler.getCallbacks().onFileSelected(file);
        if (refreshOnChange)
        {
            state.pathBar.setRootHighlight(state.context, true);
        }
        state.dragDropController.setConfirmDelete(true);
    }

    public void handlePickedUri(Intent intent)
    {
        Uri uri = intent.getData();
        DocumentFile doc = DocumentFile.fromTreeUri(state.context, uri);
        // Access is made persistable before the tree is converted, so it is kept even when the
        // conversion below fails and the method returns early.
        state.context.getContentResolver().takePersistableUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        state.context.grantUriPermission("com.elnevex.droid.commander", uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        File f;
        try
        {
            f = StorageAccess.toFile(doc);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        // A failed or null conversion leaves the saved path, the storage root and the current
        // folder unchanged.
        if (f == null)
            return;
        Prefs.setSdcardPath(state.context, f.getAbsolutePath());
        StorageAccess.setSdRoot(doc);
        applyChosenFolder(f);
    }

    public void launchFolderPicker(Context context)
    {
        // The context must be an AppCompatActivity or the cast throws; the picker's result comes
        // back to that activity with this request code.
        AppCompatActivity activity = (AppCompatActivity) context;
        activity.startActivityForResult(createOpenTreeIntent(), 2323);
    }
}
