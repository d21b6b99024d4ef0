/*
 * Persists the login session as three entries in one SharedPreferences file: auth token, email and
 * ad-free flag. LoginTask writes the token, reads it back, then sets the flag and the email.
 * clearSession drops all three together.
 */
package com.elnevex.myashampoologin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * All values live in the private "com.elnevex.myash.prefs" file. With a null context, writers do
 * nothing and most readers return a default.
 */
public class PrefsStore {

    public static void saveAuthToken(Context context, String token) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(
                    "com.elnevex.myash.prefs", context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putString("com.elnevex.myash.auth-token", token);
            // commit writes synchronously on the calling thread, so the value is on disk before
            // LoginTask reads it back. The other writers use apply, which writes in the
            // background.
            prefsEditor.commit();
        }
    }

    /**
     * Returns null for a null context or a non-string stored value, and an empty string when no
     * token was saved, which fails the caller's length check.
     */
    public static String loadAuthToken(Context context) {
        if (context == null) {
            Log.d("%%%", "context == null");
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(
                "com.elnevex.myash.prefs", context.MODE_PRIVATE);
        if (prefs == null)
            return null;

        String token = null;
        try {
            token = prefs.getString("com.elnevex.myash.auth-token", "");
        } catch (ClassCastException e) {
            Log.d("%%%", "ClassCastException = " + e.toString());
        }
        return token;
    }


    /**
     * Returns false when the context is null or the flag was never set.
     */
    public static boolean isAdFree(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(
                "com.elnevex.myash.prefs", context.MODE_PRIVATE);
        if (prefs == null)
            return false;

        boolean afree = false;
        afree = prefs.getBoolean("ad_free", false);

        return afree;
    }

    /**
     * Removes the email, the ad-free flag and the auth token.
     */
    public static void clearSession(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(
                    "com.elnevex.myash.prefs", context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.remove("com.elnevex.MyElnevexLogin.email");
            prefsEditor.remove("ad_free");
            prefsEditor.remove("com.elnevex.myash.auth-token");
            // apply updates the in-memory values at once and writes the file later.
            prefsEditor.apply();
        }
    }

    public static void setAdFree(Context context, boolean adFree) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(
                    "com.elnevex.myash.prefs", context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean("ad_free", adFree);
            prefsEditor.apply();
        }
    }

    public static void saveEmail(Context context, String email) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(
                    "com.elnevex.myash.prefs", context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putString("com.elnevex.MyElnevexLogin.email", email);
            prefsEditor.apply();
        }
    }

    /**
     * Requires a non-null context; returns an empty string when no email was saved.
     */
    public static String loadEmail(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "com.elnevex.myash.prefs", context.MODE_PRIVATE);
        if (prefs == null) {
            return "";
        }
        String email = prefs.getString("com.elnevex.MyElnevexLogin.email", "");
        return email;
    }

}
