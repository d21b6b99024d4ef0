/*
 * Creates an account from an email address and a password typed twice, using the API key and
 * customer category passed in by LoginActivity. doRegister copies the field text into member
 * fields and then calls startRegistration. That method hides the keyboard and validates the input
 * through FormValidator. It then fills the confirmation text and, if online, starts a
 * RegisterTask. The success runnable given to the task hides the form, shows the success layout
 * and sets result 11, which LoginActivity forwards to its own caller. Offline, a toast is shown
 * and nothing is sent. doFinish simply closes the screen.
 */
package com.elnevex.myashampoologin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elnevex.myashampoologin.api.RegisterTask;
import com.elnevex.myashampoologin.util.FormValidator;
import com.elnevex.myashampoologin.util.UiUtils;
import com.elnevex.myashampoologin.util.ViewEffects;

import common.library.core.helpers.utils.NetworkUtils;

@SuppressWarnings("Convert2Lambda")
public class RegisterActivity extends AppCompatActivity {

    private LinearLayout successInfoLayout;
    private LinearLayout registerLayout;

    private ImageButton backButton;

    private TextView errorView;
    private TextView infoView;

    private EditText emailField;
    private EditText password1Field;
    private EditText password2Field;

    /**
     * email and password stay null until doRegister copies them from the fields. Calling
     * startRegistration directly before that validates and sends nulls.
     */
    private String email;
    private String password;
    private String passwordConfirm = "";
    private String elnevexApiKey = "";
    private String customerCategoryName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView (LayoutIds.activity_myashampoo_register);

        if (getIntent ().hasExtra ("elnevexApiKey")) {
            elnevexApiKey = getIntent ().getStringExtra ("elnevexApiKey");
        }

        if (getIntent ().hasExtra ("customerCategoryName")){
            customerCategoryName = getIntent().getStringExtra("customerCategoryName");
        }


        initViews();

    }

    /**
     * Initializes UI references
     */
    private void initViews() {

        errorView = findViewById (ViewIds.tvError);
        emailField = findViewById (ViewIds.edRegisterEmail);
        password1Field = findViewById (ViewIds.edRegisterPassword);
        password2Field = findViewById (ViewIds.edRegisterPasswordRepeat);
        registerLayout = findViewById (ViewIds.liLaRegister);
        successInfoLayout = findViewById (ViewIds.liLaSuccessInfo);
        backButton = findViewById (ViewIds.btnBack);
        infoView = findViewById (ViewIds.tvInfo);

        ViewEffects.tintProgressBar (findViewById (ViewIds.progressView),
                getResources ().getColor (ColorIds.fuchsia));
        ViewEffects.tintEditTexts (this, emailField, password1Field, password2Field);

    }

    /**
     * Display a success message to confirm account created.
     */
    private void showConfirmEmail(String email) {

        String defaultConfirmEmailText = getString (StringIds.confirm_email);
        String modifiedConfirmEmailText = defaultConfirmEmailText;

        if(defaultConfirmEmailText.contains ("USERMAIL")) {
            modifiedConfirmEmailText = defaultConfirmEmailText.replace ("USERMAIL", email);
        }

        infoView.setText (modifiedConfirmEmailText);

    }

    /**
     * Show the success view
     */
    private void showSuccess() {
        // Hiding the back button as well leaves doFinish as the way out of the success screen.
        errorView.setVisibility (View.GONE);
        registerLayout.setVisibility (View.GONE);
        backButton.setVisibility (View.GONE);
        successInfoLayout.setVisibility (View.VISIBLE);
    }

    private void sendRegistration(String appName) {

        if (NetworkUtils.isOnline (this)) {

            RegisterTask registerTask = new RegisterTask ();

            // The runnable, when run, switches to the success layout and sets result 11. That is
            // the code LoginActivity's onActivityResult checks for request 9.
            registerTask.bind (this, findViewById (ViewIds.reLaProgressView), new Runnable () {
                @Override
                public void run() {
                    showSuccess ();
                    setResult (11);
                }
            }, errorView);

            // Arguments go in this order: email, password, confirmation, current locale, API key
            // and app name.
            registerTask.execute (email, password, passwordConfirm, UiUtils.currentLocale(),
                    elnevexApiKey, appName);

        } else {

            // The confirmation text was already set by startRegistration before this offline
            // branch is reached.
            Toast.makeText (this, getResources ().getString (StringIds.offline), Toast.LENGTH_SHORT).show ();

        }

    }

    /**
     * Validate the registration credentials
     *
     * @return boolean true if everything is ok
     */
    private boolean validateInputs() {
        // Validation problems are reported through errorView.
        return FormValidator.validateRegistration (this, email, password, passwordConfirm, errorView);
    }

    /**
     * Returns false only for invalid input. A true result does not mean a request was sent,
     * because offline input also returns true.
     */
    public boolean startRegistration(String appName) {

        // Collapse soft keyboard
        UiUtils.hideKeyboard (this, emailField);

        final boolean credentialsValid = validateInputs();

        if (!credentialsValid) {
            return false;
        }

        showConfirmEmail(email);
        sendRegistration(appName);

        return true;

    }

    public void doRegister(View view) {

        email = emailField.getText ().toString ();
        password = password1Field.getText ().toString ();
        passwordConfirm = password2Field.getText ().toString ();

        // The customer category name is what gets passed as the app name.
        startRegistration (customerCategoryName);

    }

    public void doFinish(View view) {
        finish ();
    }

    /**
     * Create the activity intent
     *
     * @param context Context
     *
     * @return Intent
     */
    public static Intent createIntent(Context context, String elnevexApiKey,
                                      String customerCategoryName) {

        // These keys match the ones read in onCreate. A missing extra leaves the field as an empty
        // string.
        Intent intent = new Intent (context, RegisterActivity.class);

        intent.putExtra ("elnevexApiKey", elnevexApiKey);
        intent.putExtra ("customerCategoryName", customerCategoryName);

        return intent;

    }

}
