/*
 * Offers a logout button for the account session, plus an app-info dialog. Logging out clears the
 * stored session through PrefsStore and finishes with result code 13, which the caller has to
 * interpret. createIntent stores only the credits and build version. showInfo reads those two
 * extras and falls back to an empty credits string and version 1.
 */
package com.elnevex.myashampoologin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elnevex.myashampoologin.util.PrefsStore;

import common.library.core.helpers.InfoDialogs;

/**
 * Logout activity
 */
public class LogoutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView (LayoutIds.activity_myashampoo_logout);

        setupLogoutButton();

    }

    private void setupLogoutButton() {

        findViewById (ViewIds.btnLogout).setOnClickListener(view -> {

            // The session is cleared before the activity finishes, so the caller sees a logged-out
            // state when it handles result 13.
            PrefsStore.clearSession (LogoutActivity.this.asContext ());

            Intent intent = getIntent ();
            Intent loginIntent = LoginActivity.createIntent (asContext (),
                    intent.getStringExtra ("appCredits"),
                    1,
                    intent.getStringExtra ("elnevexApiKey"),
                    intent.getStringExtra ("customerCategoryName"),
                    false);

           // 13 is the code the caller receives for a completed logout.
           setResult (13);
           finish ();

        });

    }

    /**
     * Show app credits
     * @param view View
     */
    public void showInfo(View view) {

        // Open app credits dialog if available
        Intent intent = getIntent ();
        // These defaults are used when the intent lacks either extra.
        String appCredits = "";
        int buildVersion = 1;

        if(intent.hasExtra("appCredits")) {
            appCredits = intent.getStringExtra("appCredits");
        }

        if(intent.hasExtra("buildVersion")) {
            buildVersion = intent.getIntExtra("buildVersion", 1);
        }

        InfoDialogs.showAppInfo (this, appCredits, buildVersion);

    }

    /**
     * Create the activity intent
     *
     * @param context Context
     * @param appCredits String
     * @param buildVersion int
     * @param elnevexApiKey {@link String}
     * @param customerCategoryName {@link String}
     * @param autoLogin boolean
     *
     * @return Intent
     */
    @SuppressWarnings("SameParameterValue")
    public static Intent createIntent(Context context, String appCredits, int buildVersion,
                                      String elnevexApiKey, String customerCategoryName,
                                      boolean autoLogin) {

        // Only appCredits and buildVersion are written to the intent. The other parameters are not
        // stored.
        Intent intent = new Intent (context, LogoutActivity.class);

        intent.putExtra ("appCredits", appCredits);
        intent.putExtra ("buildVersion", buildVersion);

        return intent;

    }

    /**
     * Returns the activity itself as a Context.
     */
    private Context asContext() { return this;}

}
