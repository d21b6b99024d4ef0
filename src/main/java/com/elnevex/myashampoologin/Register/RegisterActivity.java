/*
 * Runs a registration screen. It reads an API key and a customer category from the launching
 * intent, inflates the layout, binds the form controls and passes button presses to a
 * RegistrationPresenter. The presenter calls back through the RegisterView methods here to read
 * the terms checkbox, build a RegistrationRequest from the three inputs, and switch the screen to
 * its progress or error state. The presenter is created before the views are bound, so every click
 * handler has a presenter to call.
 */
package com.elnevex.myashampoologin.Register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elnevex.myashampoologin.ColorResources;
import com.elnevex.myashampoologin.IdResources;
import com.elnevex.myashampoologin.LayoutResources;
import com.elnevex.myashampoologin.StringResources;
import com.elnevex.myashampoologin.util.SessionHelper;
import com.elnevex.myashampoologin.util.ViewHelper;

public class RegisterActivity extends AppCompatActivity implements RegisterView {

    /* options */
    private String apiKey = "";
    /**
     * Both stay empty strings when the intent lacks the matching extra, so the request then
     * carries "" rather than null.
     */
    private String customerCategory = "";

    /* presenter */
    private RegistrationPresenter presenter;

    /* passed to the presenter */
    private Context context;

    /* the view elements */
    private EditText firstInput, secondInput, thirdInput;
    private LinearLayout formLayout, progressLayout;
    private TextView statusText, mailHintText;
    private ImageButton actionButton;
    private CheckBox termsCheckBox;

    /* create the intent for this activity */
    public static Intent createIntent(final Context context, final String apiKey, final String customerCategory) {
        final Intent intent = new Intent(context, RegisterActivity.class);
        // These extra keys must match the ones onCreate checks, or the values are silently dropped
        // and the defaults are used.
        intent.putExtra("elnevexApiKey", apiKey);
        intent.putExtra("customerCategoryName", customerCategory);
        return intent;
    }

    /* bind the needed view elements */
    private void bindViews() {
        statusText = findViewById(IdResources.status_text);
        firstInput = findViewById(IdResources.first_input);
        secondInput = findViewById(IdResources.second_input);
        thirdInput = findViewById(IdResources.third_input);
        formLayout = findViewById(IdResources.form_layout);
        progressLayout = findViewById(IdResources.progress_layout);
        actionButton = findViewById(IdResources.action_button);
        mailHintText = findViewById(IdResources.mail_hint_text);
        termsCheckBox = findViewById(IdResources.terms_checkbox);

        // The progress ring is only tinted here; showProgress makes its layout visible later.
        final ProgressBar progressRing = findViewById(IdResources.progress_ring);
        final int accentColor = getResources().getColor(ColorResources.accent);
        ViewHelper.tintProgressBar(progressRing, accentColor);

        ViewHelper.styleInputs(this, firstInput, secondInput, thirdInput);

        // The lambdas pass the stored context to the presenter, which decides where login and help
        // lead.
        findViewById(IdResources.login_button).setOnClickListener(v -> onLoginClicked(v));
        findViewById(IdResources.help_button).setOnClickListener(v -> onHelpClicked(v));
    }

    private void onLoginClicked(final View view) {
        presenter.openLogin(context);
    }

    private void onHelpClicked(final View view) {
        presenter.openHelp(context);
    }

    /**
     * Public with a single View parameter, the signature Android needs for an onClick handler
     * named in a layout file.
     */
    public void doFinish(View view) {
        finish();
    }

    public void doRegister(View view) {
        presenter.register(context);
    }

    @Override
    public boolean isTermsAccepted() {
        return termsCheckBox.isChecked();
    }

    @Override
    public TextView getStatusView() {
        return statusText;
    }

    @Override
    public void showProgress() {
        // Hiding the form and the action button while a request runs means the user cannot submit
        // again until the presenter changes the screen.
        statusText.setVisibility(View.GONE);
        formLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTermsError() {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(getString(StringResources.terms_not_accepted));
        ViewHelper.highlightView(this, termsCheckBox, true, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_register);

        /* instance presenter */
        presenter = new RegistrationPresenter(this);

        /* fetch the given api key if any */
        if(getIntent().hasExtra("elnevexApiKey"))
            apiKey = getIntent().getStringExtra("elnevexApiKey");

        /* fetch the desired customer category */
        if(getIntent().hasExtra("customerCategoryName"))
            customerCategory = getIntent().getStringExtra("customerCategoryName");

        // Assigned before bindViews, so the click handlers never see a null context.
        context = this;
        bindViews();
    }

    @Override
    public void setMailHint(final String usermail) {
        String usermailHint = getString(StringResources.mail_hint);
        if(usermailHint.contains("USERMAIL"))
            usermailHint = usermailHint.replace("USERMAIL", usermail);
        mailHintText.setText(usermailHint);
    }

    @Override
    public RegistrationRequest getRegistrationRequest() {
        // The field text is read on each call, so the request reflects whatever the user typed at
        // that moment, plus the session id current at that time.
        return new RegistrationRequest()
                .firstInput(firstInput.getText().toString())
                .secondInput(secondInput.getText().toString())
                .thirdInput(thirdInput.getText().toString())
                .apiKey(apiKey)
                .customerCategory(customerCategory)
                .sessionId(SessionHelper.getSessionId());
    }

    @Override
    public View getRootView() {
        // The root view is looked up again on each call instead of being cached in bindViews.
        return findViewById(IdResources.root_layout);
    }

    @Override
    public EditText getFirstInputField() {
        return firstInput;
    }

}
