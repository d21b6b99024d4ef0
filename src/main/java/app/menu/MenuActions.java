/*
 * Maps a selected menu item id to its action. Login goes back to the caller through LoginCallback,
 * and the settings and purchase screens are started as activities. Feedback, rating and more-apps
 * go through AppFileUtils, and the about item shows a fixed credits and licence text. Each id is
 * tested in its own if, so an id that matches none of them does nothing.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.main.purchase.activity.PurchaseActivity;
import com.elnevex.droid.commander.main.settings.SettingsActivity;

import app.config.AppFileUtils;
import common.library.core.helpers.InfoDialogs;

public class MenuActions {

    /**
     * context must be able to start activities; loginCallback is only used for the login id.
     */
    public static void handleMenuClick(Context context, int id, LoginCallback loginCallback) {
        if (id == R.id.login) {
            loginCallback.onLogin();
        }
        if (id == R.id.feedback) {
            AppFileUtils.openUrl(context, "https://portal.productboard.com/YOUR_PORTAL_ID");
        }
        if (id == R.id.settings) {
            Intent intent = new Intent(context, SettingsActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing settings screen forward and drops the
            // activities above it, instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
        if (id == R.id.rate) {
            AppFileUtils.rateApp(context);
        }
        if (id == R.id.coffee) {
            context.startActivity(new Intent(context, PurchaseActivity.class));
        }
        if (id == R.id.about) {
            InfoDialogs.showAppInfo(context,
                    "Developed by: Alex Example\nDesigned by: Sam Sample\n\nExternal " +
                            "libraries: \nAndroidPdfViewer by example-dev, Apache License 2" +
                            ".0\nhttps://github.com/example-dev/AndroidPdfViewer\nApache FtpServer, Apache License 2" +
                            ".0\nhttps://mina.apache" +
                            ".org/ftpserver-project/\n\nhttps://www.apache.org/licenses/LICENSE-2.0",
                    120);
        }
        if (id == R.id.more_ash_apps) {
            AppFileUtils.openMoreApps(context);
        }
    }


    public interface LoginCallback {
        void onLogin();
    }

}
