/*
 * Two helpers: a check for a connected network and the privacy policy address read from a string
 * resource.
 */
package common.library.core.helpers.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elnevex.droid.commander.R;

public class NetworkUtils {

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Offline when there is no active network or when it is not yet connected;
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
        return info != null && info.isConnected();
    }

    /** The privacy policy page, a setting (string resource privacy_url). */
    public static String getPrivacyUrl(Context context) {
        return context.getString(R.string.privacy_url);
    }
}
