/*
 * Stand-in for the Appnext ad SDK, which can't be had here: init only writes to the log; no ad
 * network is contacted.
 */
package com.appnext.base;

import android.content.Context;
import android.util.Log;

public final class Appnext {

    private Appnext() {
    }

    public static void init(Context context) {
        Log.i("Appnext", "initialized for " + context.getPackageName());
    }
}
