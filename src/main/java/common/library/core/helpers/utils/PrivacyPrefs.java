package common.library.core.helpers.utils;

import android.content.Context;

/**
 * Whether the user accepted the privacy policy, kept in a preferences file of its own.
 */
public class PrivacyPrefs {

    private static final String PREFS_NAME = "com.elnevex.privacy";
    private static final String POLICY_ACCEPTED = "policy_accepted";

    public static void setPolicyAccepted(Context context, boolean accepted) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(POLICY_ACCEPTED, accepted).apply();
    }

    public static boolean isPolicyAccepted(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(POLICY_ACCEPTED, false);
    }
}
