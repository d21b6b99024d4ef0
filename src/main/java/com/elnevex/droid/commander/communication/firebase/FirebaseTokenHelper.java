package com.elnevex.droid.commander.communication.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Asks the messaging service for this device's token and logs it.
 */
public class FirebaseTokenHelper {

    private static final String TAG = "FirebaseTokenHelper";

    public static void fetchToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d(TAG, "token: " + task.getResult());
            } else {
                Log.w(TAG, "no token");
            }
        });
    }
}
