/*
 * Shows an alert titled with the app name; its message is the credits, a blank line, then
 * build_version filled with the build number, and OK only dismisses it.
 */
package common.library.core.helpers;

import android.app.AlertDialog;
import android.content.Context;

import com.elnevex.droid.commander.R;

/**
 * The credits dialog: the credits text and the build version.
 */
public class InfoDialogs {

    public static void showAppInfo(Context context, String appCredits, int buildVersion) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(appCredits + "\n\n" + context.getString(R.string.build_version, buildVersion))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
