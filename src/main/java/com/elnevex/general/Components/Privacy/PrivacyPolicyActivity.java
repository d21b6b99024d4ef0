/*
 * Shows the privacy policy in a WebView whenever the screen is resumed. While offline, it shows a
 * no-internet message and retries once a second. The retry loop stops as soon as the activity is
 * paused.
 */
package com.elnevex.general.Components.Privacy;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elnevex.myashampoologin.ViewIds;
import com.elnevex.myashampoologin.LayoutIds;
import common.library.core.helpers.utils.NetworkUtils;

public class PrivacyPolicyActivity extends AppCompatActivity {

    private WebView webView;
    /**
     * Set in onResume and cleared in onPause. loadPolicy checks it, so a pending retry posted
     * before a pause does nothing.
     */
    private boolean resumed;
    private TextView noInternetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.activity_privacy_policy);

        webView = findViewById(ViewIds.webView);
        noInternetView = findViewById(ViewIds.tvNoInternet);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;

        // These settings and the close listener are applied again on every resume, not once in
        // onCreate.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        findViewById(ViewIds.btnClose).setOnClickListener(view -> PrivacyPolicyActivity.this.finish());

        loadPolicy();
    }

    private void loadPolicy() {
        // When paused, the method returns without posting another retry, which ends the one-second
        // loop.
        if(resumed) {
            if(NetworkUtils.isOnline(this)) {
                webView.loadUrl(NetworkUtils.getPrivacyUrl(this));
                noInternetView.setVisibility(View.GONE);
                // The progress bar is hidden 300 ms after loading starts. It does not wait for the
                // page to finish loading.
                new Handler().postDelayed(() -> findViewById(ViewIds.progressBar).setVisibility(View.GONE), 300);
            }
            else {
                // Retry until a connection is available
                noInternetView.setVisibility(View.VISIBLE);
                findViewById(ViewIds.progressBar).setVisibility(View.GONE);
                // Re-posting itself keeps polling, for example at 1 s, 2 s and 3 s, until it is
                // online or the activity is no longer resumed.
                new Handler().postDelayed(this::loadPolicy, 1000);
            }
        }
    }
}
