/*
 * Signs the user into an account and reports the outcome to the starting activity through result
 * codes. The codes are 10 for auto-login or ad-free, 11 after a finished registration, 12 when
 * login is skipped and 13 from logout. Intent extras written by createIntent supply the API key,
 * customer category, auto-login flag, credits and build version. onCreate reads these extras.
 * Every onResume may then try a quiet login with a stored token. Otherwise the user toggles
 * between start buttons and the email/password form, or opens RegisterActivity for result code 9.
 */
package com.elnevex.myashampoologin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnevex.myashampoologin.api.AccessTokenTask;
import com.elnevex.myashampoologin.api.LoginTask;
import com.elnevex.myashampoologin.util.FormValidator;
import com.elnevex.myashampoologin.util.PrefsStore;
import com.elnevex.myashampoologin.util.UiUtils;
import com.elnevex.myashampoologin.util.ViewEffects;

import common.library.core.helpers.InfoDialogs;
import common.library.core.helpers.utils.NetworkUtils;

/**
 * Login activity
 */
@SuppressLint("ClickableViewAccessibility")
public class LoginActivity extends Activity {

    private LinearLayout loginButtons;
    private View loginInput;
    private EditText emailField;
    private EditText passwordField;

    /**
     * Both values stay empty when the matching extras are absent. They are passed on to the login,
     * token and registration requests.
     */
    private String ashamooApiKey = "";
    private String customerCategoryName = "";
    /**
     * Defaults to true, so an intent without the extra still tries auto-login on each resume.
     */
    private boolean autoLogin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_myashampoo_login);

        initViews ();

        if (getIntent ().hasExtra ("elnevexApiKey")) {
            ashamooApiKey = getIntent ().getStringExtra ("elnevexApiKey");
        }

        if (getIntent ().hasExtra ("customerCategoryName")) {
            customerCategoryName = getIntent ().getStringExtra ("customerCategoryName");
        }

        if (getIntent ().hasExtra ("autoLogin")) {
            autoLogin = getIntent ().getBooleanExtra ("autoLogin", false);
            // Whenever the auto-login extra is present, 10 becomes the result the caller receives
            // unless a later setResult replaces it. A back press is one such case.
            setResult (10);
        }

    }

    @Override
    protected void onResume() {

        super.onResume();

        // This runs on every resume, including the return from RegisterActivity.
        if (autoLogin)
            tryAutoLogin ();

    }

    /**
     * Try and relog in quietly using the stored authentication token
     */
    private void tryAutoLogin() {

        final String storedAuthToken = PrefsStore.loadAuthToken (this);

        final TextView loginErrorView = findViewById (ViewIds.tvErrorLogin);

        // A null token, or one of length 0 or 1, skips auto-login entirely and leaves the form on
        // screen.
        if (storedAuthToken != null && storedAuthToken.length () > 1) {

            if (NetworkUtils.isOnline (this)) {

                AccessTokenTask accessTokenTask = new AccessTokenTask ();
                accessTokenTask.bind (findViewById (ViewIds.progressView), this, loginErrorView);
                accessTokenTask.execute (storedAuthToken, ashamooApiKey);

            } else {

                // When offline, the activity closes only if the stored ad-free flag is set.
                // Otherwise the user stays on the login screen.
                final boolean adFree = PrefsStore.isAdFree (LoginActivity.this);

                if (adFree) {
                    setResult (10);
                    finish ();
                }

            }

        }

    }

    /**
     * Start login logic/task
     *
     * @return true if the input was valid
     */
    private boolean attemptLogin() {

        final TextView loginErrorView = findViewById (ViewIds.tvErrorLogin);

        final String email = emailField.getText ().toString ();
        final String password = passwordField.getText ().toString ();

        // The validator gets the error view to report problems. Invalid input returns false before
        // any network check.
        final boolean inputOk = FormValidator.validateLogin (this, email, password, loginErrorView);

        if (!inputOk) {
            return false;
        }

        ViewEffects.tintProgressBar (findViewById (ViewIds.progressView),
                getResources ().getColor (ColorIds.fuchsia));

        // When offline, a toast is shown, but the method still returns true because the input
        // itself was valid.
        if (NetworkUtils.isOnline (this)) {

            LoginTask loginTask = new LoginTask ();
            loginTask.bind (findViewById (ViewIds.progressView), this, loginErrorView);
            loginTask.execute (email, password, ashamooApiKey);

        } else {

            Toast.makeText (this, getResources ().getString (StringIds.offline), Toast.LENGTH_SHORT).show ();

        }

        return true;

    }

    /**
     * Initialize views
     */
    private void initViews() {

        loginInput = findViewById (ViewIds.liLaLoginInput);
        loginButtons = findViewById (ViewIds.liLaLoginButtons);

        emailField = findViewById (ViewIds.edEmail);
        passwordField = findViewById (ViewIds.edPassword);

        ImageView logoApp = findViewById (ViewIds.ivLogoApp);

        Bundle extras = getIntent ().getExtras ();

        // A caller-supplied icon arrives as encoded image bytes. Without it, the package's own
        // icon is placed into the ivLogo view.
        if (getIntent ().hasExtra ("icon")) {

            // extras is non-null here, because hasExtra just confirmed the intent carries extras.
            byte[] byteArray = extras.getByteArray ("icon");

            logoApp.setImageBitmap (BitmapFactory.decodeByteArray (byteArray, 0, byteArray.length));

        } else {

            try {

                Drawable icon = getPackageManager ().getApplicationIcon (getPackageName ());
                ((ImageView) findViewById (ViewIds.ivLogo)).setImageDrawable (icon);

            } catch (PackageManager.NameNotFoundException e) {
                // If the package name cannot be resolved, the logo keeps whatever the layout
                // defines.
                e.printStackTrace ();
            }

        }

        findViewById (ViewIds.btnShowPassword).setOnTouchListener (new View.OnTouchListener () {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch event unconsumed.
                return LoginActivity.this.togglePasswordVisibility (motionEvent);
            }

        });

        ViewEffects.tintEditTexts (this, emailField, passwordField);

    }

    /**
     * Toggle password visibility
     *
     * @param motionEvent MotionEvent
     *
     * @return false, the touch event is not consumed
     */
    private boolean togglePasswordVisibility(MotionEvent motionEvent) {

        // Pressing reveals the password and releasing masks it again, so it is visible only while
        // the button is held.
        if (motionEvent.getAction () == MotionEvent.ACTION_DOWN) {

            passwordField.setInputType (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        } else if (motionEvent.getAction () == MotionEvent.ACTION_UP) {

            passwordField.setInputType (InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);

        }

        return false;

    }

    /**
     * The View argument is unused, and the validity result of attemptLogin is discarded.
     */
    public void doLogin(View view) {
        attemptLogin ();
    }

    public void showInfo(View view) {

        // Open app credits dialog if available
        Intent intent = getIntent ();
        // These defaults are used when the caller supplied no credits or build version.
        String appCredits = "";
        int buildVersion = 1;

        if (intent.hasExtra ("appCredits")) {
            appCredits = intent.getStringExtra ("appCredits");
        }

        if (intent.hasExtra ("buildVersion")) {
            buildVersion = intent.getIntExtra ("buildVersion", 1);
        }

        InfoDialogs.showAppInfo (this, appCredits, buildVersion);

    }

    public void skipLogin(View view) {
        // Skipping clears the ad-free flag, so the caller receives 12 along with a non-ad-free
        // state.
        PrefsStore.setAdFree (this, false);
        setResult (12);
        finish ();
    }

    /**
     * Show register/create account activity
     *
     * @param view View
     */
    public void showRegister(View view) {

        // Request code 9 is the value onActivityResult checks to detect a finished registration.
        startActivityForResult (RegisterActivity.createIntent (this, ashamooApiKey, customerCategoryName), 9);

    }

    /**
     * Show the login input fields
     *
     * @param view View
     */
    public void showLogin(View view) {

        // Toggle check
        boolean toggle = loginInput.getVisibility () == View.VISIBLE;

        // A visible form means the user is going back: the keyboard is hidden, the form slides out
        // and the start buttons slide in. Otherwise the reverse happens.
        if (toggle) {

            // Closes the keyboard while the focused field is still on screen.
            UiUtils.hideKeyboard (this, getCurrentFocus ());

            loginInput.setVisibility (View.INVISIBLE);
            findViewById (ViewIds.btnBack).setVisibility (View.INVISIBLE);

            ViewEffects.slideOut (this, loginInput, false, true);
            ViewEffects.slideIn (this, loginButtons, true, false);

        } else {

            findViewById (ViewIds.btnBack).setVisibility (View.VISIBLE);
            loginInput.setVisibility (View.VISIBLE);

            ViewEffects.slideIn (this, loginInput, false, true);
            ViewEffects.slideOut (this, loginButtons, true, false);

        }

    }

    @Override
    public void onBackPressed() {

        // Show login start buttons
        if (loginInput.getVisibility () == View.VISIBLE) {

            // Passing null is fine because showLogin never reads its view argument.
            showLogin (null);

        } else {

            super.onBackPressed ();

        }

    }

    /**
     * Calling activity's result callback
     *
     * @param requestCode RequestCode
     * @param resultCode ResultCode
     * @param data Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult (requestCode, resultCode, data);

        if (requestCode == 9) {

            // Finish activity on finished registration
            if (resultCode == 11) {
                // Forwards the registration success code 11 to this activity's own caller.
                setResult (11);
                finish ();
            }

        }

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

        // The keys written here match those read in onCreate and showInfo. Changing one side alone
        // would make the activity fall back to its defaults.
        Intent intent = new Intent (context, LoginActivity.class);

        intent.putExtra ("appCredits", appCredits);
        intent.putExtra ("buildVersion", buildVersion);
        intent.putExtra ("elnevexApiKey", elnevexApiKey);
        intent.putExtra ("customerCategoryName", customerCategoryName);
        intent.putExtra ("autoLogin", autoLogin);

        return intent;

    }

}
