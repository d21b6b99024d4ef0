/*
 * Reads and writes the app's settings in one private SharedPreferences file named PREFS_NAME, each
 * value under its own key. Setters do nothing when the Context is null and save with apply, which
 * updates the in-memory values at once and writes to disk in the background; getters use the
 * Context directly. Most getters return the same default for a null SharedPreferences as for an
 * absent key: -1 for night mode, 0 for sort type, presentation type and the rate-us count, an
 * empty SD card path, true for the three ask flags, false for tutorials, "user" as FTP user and a
 * random six-character password.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.browser.tutorial.TutorialOverlay;
import app.config.AppFileUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class Prefs {

    /**
     * Package-private so Purchases stores its counters in the same preferences file.
     */
    static final String PREFS_NAME = "com.elnevex.droid.commander";

    private static final String RATE_US = "com.elnevex.droid.commander.rate_us";
    private static final String SORT_BY = "com.elnevex.droid.commander.sortby";
    private static final String PRES_TYPE = "com.elnevex.droid.commander.pres_type";
    private static final String NIGHT_MODE = "com.elnevex.droid.commander.night";
    private static final String PERMA_DELETE_ASK = "com.elnevex.droid.commander.perma_delete_ask";
    private static final String PERMA_DELETE_ASK_EXTERNAL = "com.elnevex.droid.commander.perma_delete_ask_external";
    private static final String ASK_SELECT_STORAGE = "com.elnevex.droid.commander.ask_select_storage";
    private static final String FAVES = "com.elnevex.droid.commander.faves";
    /**
     * Used as a prefix: each tutorial type gets its own boolean key, formed by appending an
     * underscore and the type's string form.
     */
    private static final String TUTORIAL = "com.elnevex.droid.commander.tutorial";
    private static final String FTP_PASSWORD = "com.elnevex.droid.commander.ftp_password";
    private static final String FTP_USER = "com.elnevex.droid.commander.ftp_user";
    private static final String SDCARD = "com.elnevex.droid.commander.sdcard";

    /**
     * Favorites are kept as a string set, so order is not preserved and duplicates collapse; the
     * result is a new list the caller may change freely.
     */
    public static ArrayList<String> getFavorites(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Set<String> set = preferences.getStringSet(FAVES, new HashSet<>());
        return new ArrayList<>(set);
    }

    /**
     * Stores a plain int with no range check; getSortBy returns 0 when nothing is stored.
     */
    public static void setSortBy(final Context context, int sortBy) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(SORT_BY, sortBy);
            editor.apply();
        }
    }

    public static void setPresType(final Context context, int presType) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(PRES_TYPE, presType);
            editor.apply();
        }
    }

    /**
     * -1 stands for nothing saved yet.
     */
    public static int getNightMode(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings == null)
            return -1;

        return settings.getInt(NIGHT_MODE, -1);
    }

    public static int getSortBy(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings == null)
            return 0;

        return settings.getInt(SORT_BY, 0);
    }

    public static int getPresType(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings == null)
            return 0;

        return settings.getInt(PRES_TYPE, 0);
    }

    /**
     * Number of incrementRateUs calls so far, 0 before the first.
     */
    public static int getRateUsCount(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings == null)
            return 0;

        return settings.getInt(RATE_US, 0);
    }

    /**
     * An empty string means no SD card path is saved, both before setSdcardPath and after
     * clearSdcard.
     */
    public static String getSdcardPath(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings == null)
            return "";

        return settings.getString(SDCARD, "");
    }

    /**
     * Read, add one, write back: with nothing stored the first call saves 1, the next 2.
     */
    public static void incrementRateUs(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int count = settings.getInt(RATE_US, 0) + 1;

        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(RATE_US, count);
        editor.apply();
    }

    /**
     * Removes the key rather than storing an empty string, so getSdcardPath then falls back to its
     * empty default.
     */
    public static void clearSdcard(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(SDCARD);
            editor.apply();
        }
    }

    /**
     * Defaults to true until setPermaDeleteAskExternal stores a value.
     */
    public static boolean isPermaDeleteAskExternal(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings == null)
            return true;

        return settings.getBoolean(PERMA_DELETE_ASK_EXTERNAL, true);
    }

    public static boolean isPermaDeleteAsk(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings == null)
            return true;

        return settings.getBoolean(PERMA_DELETE_ASK, true);
    }

    /**
     * Same true default as the two delete flags.
     */
    public static boolean isAskSelectStorage(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings == null)
            return true;

        return settings.getBoolean(ASK_SELECT_STORAGE, true);
    }

    /**
     * Converted to a set before saving, so duplicate entries are dropped and getFavorites may
     * return them in another order.
     */
    public static void setFavorites(final Context context, ArrayList<String> favorites) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putStringSet(FAVES, new HashSet<>(favorites));
            editor.apply();
        }
    }

    public static void setFtpUser(final Context context, String ftpUser) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(FTP_USER, ftpUser);
            editor.apply();
        }
    }

    /**
     * "user" is returned when no FTP user has been saved.
     */
    public static String getFtpUser(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings == null)
            return "user";


        return settings.getString(FTP_USER, "user");
    }

    /**
     * For a type whose string form is X, the key is TUTORIAL followed by "_X"; the result stays
     * false until setTutorialShown stores true for that type.
     */
    public static boolean isTutorialShown(Context context, TutorialOverlay.TutorialType type) {
        String typeString = "_" + type;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings == null)
            return false;

        return settings.getBoolean(TUTORIAL + typeString, false);
    }

    public static void setSdcardPath(Context context, String path) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(SDCARD, path);
            editor.apply();
        }
    }

    /**
     * The random six-character default is not saved, so until setFtpPassword stores a value each
     * call returns a different password; a caller that needs a stable one must save it.
     */
    public static String getFtpPassword(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings == null)
            return AppFileUtils.randomString(6);

        // randomString runs on every call, even when a password is stored and the default goes
        // unused.
        return settings.getString(FTP_PASSWORD, AppFileUtils.randomString(6));
    }

    /**
     * Writes under the same per-type key that isTutorialShown reads.
     */
    public static void setTutorialShown(Context context, TutorialOverlay.TutorialType type, boolean isShown) {
        if (context != null) {
            String typeString = "_" + type;
            SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(TUTORIAL + typeString, isShown);
            editor.apply();
        }
    }

    /**
     * The null-context guard here is an early return, with the same effect as the if-blocks of the
     * other setters.
     */
    public static void setAskSelectStorage(Context context, boolean showAskSelectStorage) {
        if (context == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(ASK_SELECT_STORAGE, showAskSelectStorage);
        editor.apply();
    }

    public static void setPermaDeleteAsk(Context context, boolean showPermaDelete) {
        if (context == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PERMA_DELETE_ASK, showPermaDelete);
        editor.apply();
    }

    /**
     * The password is stored as given, in the app's private preferences.
     */
    public static void setFtpPassword(Context context, String password) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(FTP_PASSWORD, password);
            editor.apply();
        }
    }

    /**
     * Any int is accepted, including -1, which getNightMode also returns when nothing is stored.
     */
    public static void setNightMode(Context context, int nightMode) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(NIGHT_MODE, nightMode);
            editor.apply();
        }
    }

    public static void setPermaDeleteAskExternal(Context context, boolean showPermaDelete) {
        if (context == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PERMA_DELETE_ASK_EXTERNAL, showPermaDelete);
        editor.apply();
    }
}
