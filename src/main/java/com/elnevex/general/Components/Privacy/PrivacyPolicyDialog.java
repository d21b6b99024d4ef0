/*
 * Builds a non-cancelable dialog that asks the user to accept the privacy policy. Its link opens
 * PrivacyPolicyActivity. Accepting stores the choice in PrivacyPrefs, dismisses the dialog and
 * runs the caller's callback. An optional info action can be attached with setInfoAction, before
 * or after showDialog.
 */
package com.elnevex.general.Components.Privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.util.Linkify;
import android.view.Window;
import android.widget.TextView;

import com.elnevex.droid.commander.R;
import com.elnevex.myashampoologin.LayoutIds;
import com.elnevex.myashampoologin.ViewIds;
import common.library.core.helpers.utils.PrivacyPrefs;

public class PrivacyPolicyDialog extends Dialog {

    private Context context;
    private Runnable infoAction;

    public PrivacyPolicyDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Sets up the content and listeners but never calls show(), so the caller must show the
     * dialog. requestWindowFeature has to run before setContentView.
     */
    public void showDialog(Runnable onAccept) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_privacy_policy);

        // Back presses and outside touches cannot close the dialog, so only the accept button
        // dismisses it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        final TextView privacyLink = findViewById(ViewIds.tvOpenPolicy);
        Linkify.addLinks(privacyLink, Linkify.ALL);
        privacyLink.setLinkTextColor(context.getResources().getColor(R.color.ash_blue));
        privacyLink.setOnClickListener(view -> {
            Intent intent = new Intent (context, PrivacyPolicyActivity.class);
            context.startActivity (intent);
        });

        findViewById(ViewIds.btnAccept).setOnClickListener(view -> {
            // Acceptance is saved before the dialog closes and before onAccept runs, so the
            // callback already sees the policy as accepted.
            PrivacyPrefs.setPolicyAccepted(context, true);
            dismiss();
            onAccept.run();
        });

        findViewById(ViewIds.btnInfo).setOnClickListener(v -> {
            // The field is read at click time, so an action set after showDialog is still used.
            // With no action set, the button does nothing.
            Runnable infoAction = this.infoAction;
            if(infoAction != null) {
                infoAction.run();
            }
        });
    }

    public void setInfoAction(Runnable infoAction) {
        this.infoAction = infoAction;
    }
}
