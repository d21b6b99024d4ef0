/*
 * Small UI helpers for hiding the soft keyboard and naming the default locale.
 */
package com.elnevex.myashampoologin.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public class UiUtils {
    public static void hideKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A new unattached view stands in, whose window token is null.
        if (v == null) v = new View(context);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static String currentLocale() {
        // Uses the Locale.toString form, e.g. "en_US".
        return Locale.getDefault().toString();
    }
}
