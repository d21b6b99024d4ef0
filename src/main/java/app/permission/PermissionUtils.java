/*
 * Checks and requests the storage write permission, with a dialog that explains the request first.
 * On API 22 (LOLLIPOP_MR1) and below, permissions come with installation, so hasPermission returns
 * true and requestPermission does nothing. Above that, the runtime check and request of API 23
 * apply.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.elnevex.droid.commander.R;

public class PermissionUtils {

    public static boolean hasStoragePermission(Context context) {
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
            return true;
        else {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Accepting starts the system request before the dialog closes; cancelling only closes it.
     */
    public static void showPermissionDialog(final Context context) {

        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.grant_permission))
                .setPositiveButton(context.getString(R.string.accept),
                        (dialogInterface, i) -> {
                            requestStoragePermission(context);
                            dialogInterface.dismiss();
                        }
                )
                .setNegativeButton(context.getString(R.string.cancel),
                        (dialog, which) -> dialog.dismiss()
                )
                .show();
    }

    public static void requestPermission(Context context, String permission) {
        // The cast below needs context to be an Activity; the result arrives in that Activity's
        // onRequestPermissionsResult with request code 0.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            ((Activity) context).requestPermissions(new String[]{permission}, 0);
        }
    }

    public static void requestStoragePermission(Context context) {
        requestPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
