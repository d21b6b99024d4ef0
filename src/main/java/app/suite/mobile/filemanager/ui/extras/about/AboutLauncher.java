package app.suite.mobile.filemanager.ui.extras.about;

import android.app.Activity;
import android.content.Intent;

import com.elnevex.droid.commander.R;
import com.elnevex.myashampoologin.LoginActivity;
import com.elnevex.myashampoologin.LogoutActivity;
import com.elnevex.myashampoologin.util.PrefsStore;

import app.analytics.AnalyticsHelper;

/**
 * Opens the account screens: the login screen, or the logout screen while an account is logged
 * in, and handles what they return.
 */
public class AboutLauncher {

    private static final int REQUEST_ACCOUNT = 1001;

    private static final int RESULT_LOGGED_IN = 10;
    private static final int RESULT_REGISTERED = 11;
    private static final int RESULT_SKIPPED = 12;
    private static final int RESULT_LOGGED_OUT = 13;

    private static final int BUILD_VERSION = 120;

    public static void showAbout(Activity activity) {
        String credits = activity.getString(R.string.app_credits);
        String apiKey = activity.getString(R.string.account_api_key);
        String category = activity.getString(R.string.app_name);
        Intent intent;
        if (PrefsStore.loadEmail(activity).isEmpty()) {
            intent = LoginActivity.createIntent(activity, credits, BUILD_VERSION, apiKey, category, true);
        } else {
            intent = LogoutActivity.createIntent(activity, credits, BUILD_VERSION, apiKey, category, true);
        }
        activity.startActivityForResult(intent, REQUEST_ACCOUNT);
    }

    /**
     * @return true when the login prompt is to be shown again (after a logout)
     */
    public static boolean handleActivityResult(Activity activity, int requestCode, int resultCode) {
        if (requestCode != REQUEST_ACCOUNT) {
            return false;
        }
        switch (resultCode) {
            case RESULT_LOGGED_IN:
                AnalyticsHelper.logLogin(activity);
                return false;
            case RESULT_REGISTERED:
                AnalyticsHelper.logSignUp(activity);
                return false;
            case RESULT_SKIPPED:
                AnalyticsHelper.logNoLogin(activity);
                return false;
            case RESULT_LOGGED_OUT:
                AnalyticsHelper.logLogout(activity);
                return true;
            default:
                return false;
        }
    }
}
