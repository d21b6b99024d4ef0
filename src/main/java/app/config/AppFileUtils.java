package app.config;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.elnevex.droid.commander.R;

import app.prefs.Prefs;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.Collections;

/**
 * Storage folders, toasts and small app-wide helpers.
 */
public class AppFileUtils {

    /** The launch on which the rate dialog shows, once. */
    private static final int RATE_US_LAUNCH = 3;
    /** The login prompt is due on the first launch and then on every this many launches. */
    private static final int LOGIN_PROMPT_INTERVAL = 5;
    private static final String RANDOM_CHARS = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /**
     * isShort picks Toast.LENGTH_SHORT; errors pass false and stay longer.
     */
    public static void showToast(Context context, String message, boolean isShort) {
        Toast.makeText(context, message, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    /** The primary shared storage, root of the file browser. */
    public static File getStorageRoot() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * The root of a removable card, or null when there is none: the part before "/Android/" of
     * the app's files folder on the second and later volumes.
     */
    public static File getSdCardRoot(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null) {
                String path = dirs[i].getAbsolutePath();
                int end = path.indexOf("/Android/");
                return new File(end > 0 ? path.substring(0, end) : path);
            }
        }
        return null;
    }

    /** The trash folder, a hidden folder inside the app's files folder; made when missing. */
    public static File getTrashDir(Context context) {
        return appDir(context, ".trash");
    }

    /** Where files are zipped before they are shared; inside the FileProvider's paths. */
    public static File getShareDir(Context context) {
        return appDir(context, ".share");
    }

    private static File appDir(Context context, String name) {
        File dir = new File(context.getExternalFilesDir(null), name);
        dir.mkdirs();
        return dir;
    }

    public static File getInternalCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /** The first IPv4 address of this device that is not the loopback, or null without one. */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Letters and digits that can't be mistaken for one another. */
    public static String randomString(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }

    /** Opens the page in a browser; without one, the "no app found" toast. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, context.getString(R.string.no_app_found), false);
        }
    }

    /** This app's page in the store. */
    public static void rateApp(Context context) {
        openUrl(context, context.getString(R.string.store_app_url) + context.getPackageName());
    }

    /** The vendor's page in the store. */
    public static void openMoreApps(Context context) {
        openUrl(context, context.getString(R.string.store_vendor_url));
    }

    /**
     * Counts this launch, and is true on the launch when the rate dialog is due. Call once per
     * launch.
     */
    public static boolean isRateUsDialogDue(Context context) {
        Prefs.incrementRateUs(context);
        return Prefs.getRateUsCount(context) == RATE_US_LAUNCH;
    }

    /** Whether this launch, as counted by isRateUsDialogDue, is one on which the login prompt shows. */
    public static boolean isLoginPromptDue(Context context) {
        return Prefs.getRateUsCount(context) % LOGIN_PROMPT_INTERVAL == 1;
    }
}
