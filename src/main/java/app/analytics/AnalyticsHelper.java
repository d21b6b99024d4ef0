/*
 * Sends named events to Firebase Analytics: each public helper picks a fixed event name, or builds
 * one from a product id, and passes it to one shared logging routine.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {

    /**
     * The text serves as the event name and also as the key and value of its only string
     * parameter, so "login" logs event "login" with parameter login=login.
     */
    public static void logEvent(@NonNull Context context, @NonNull String text) {

        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        final Bundle params = new Bundle();

        params.putString(text, text);
        firebaseAnalytics.logEvent(text, params);

    }

    public static void logLogin(@NonNull Context context) {
        logEvent(context, "login");
    }

    public static void logLogout(@NonNull Context context) {
        logEvent(context, "logout");
    }

    public static void logSignUp(@NonNull Context context) {
        logEvent(context, "sign_up");
    }

    public static void logNoLogin(@NonNull Context context) {
        logEvent(context, "no_login");
    }

    public static void logPurchase(@NonNull Context context, @NonNull String productId) {
        // The product id becomes part of the event name; for example, "coffee" logs
        // "bought_coffee".
        logEvent(context, "bought_" + productId);
    }

}
