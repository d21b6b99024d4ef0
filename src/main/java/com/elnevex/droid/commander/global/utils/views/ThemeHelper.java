/*
 * Saves and applies the AppCompat night mode. setAppTheme only stores it in Prefs, setNightMode
 * only applies it, and applyDefaultNightMode applies the stored value while AppCompat has none
 * set.
 */
package com.elnevex.droid.commander.global.utils.views;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import app.prefs.Prefs;

public class ThemeHelper {
    public static void setAppTheme(Context ctx,int nightMode) {

        Prefs.setNightMode(ctx,nightMode);
    }
    public static void setNightMode( int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    // Apply the stored night mode when no default night mode is set yet (-100)
    public static void applyDefaultNightMode(Context ctx){
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {

            setNightMode(Prefs.getNightMode(ctx));
        }
    }
}
