/*
 * Wraps the views of the file transfer screen and switches them between a stopped look and a
 * running look. The constructor looks up the child views, refills the credentials from preferences
 * and shows the SD card checkbox when an SD card root is found. FileTransferActivity then reads
 * the credentials and the address text, and calls showRunningAddress or resetToStopped as the
 * server starts and stops.
 */
package com.elnevex.droid.commander.filetransfer.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

import app.config.AppFileUtils;
import app.prefs.Prefs;

public class TransferFilesView {

    private TextView furtherInfoText;
    private EditText usernameField;
    private EditText passwordField;
    Button startButton;
    public CheckBox sdCardCheckBox;
    TextView infoText;
    View shareButton;
    private RelativeLayout addressLayout;

    /**
     * bindViews must run first, because the other two steps write into the fields it sets.
     */
    TransferFilesView(Context context, View view) {
        bindViews(view);
        fillCredentials(context);
        showSdCardOption(context);
    }

    private void bindViews(View view) {
        sdCardCheckBox = view.findViewById(R.id.checkboxSdCard);
        addressLayout = view.findViewById(R.id.reLaFtpAddress);
        infoText = view.findViewById(R.id.tvTransferInfo);
        furtherInfoText = view.findViewById(R.id.tvFurtherInfo);
        usernameField = view.findViewById(R.id.edUsername);
        passwordField = view.findViewById(R.id.edPassword);
        startButton = view.findViewById(R.id.btnStart);
        shareButton = view.findViewById(R.id.ivShare);
    }

    private void setTexts(Context context) {
        furtherInfoText.setText(context.getString(R.string.ftp_info));
        startButton.setText(context.getString(R.string.start));
    }

    private void fillCredentials(Context context) {
        usernameField.setText(Prefs.getFtpUser(context));
        passwordField.setText(Prefs.getFtpPassword(context));
    }

    private void showSdCardOption(Context context) {
        // The checkbox is only ever made visible here, so without an SD card root it keeps the
        // visibility set in the layout.
        boolean canAccessSdCard = AppFileUtils.getSdCardRoot(context) != null;
        if (canAccessSdCard) {
            sdCardCheckBox.setVisibility(View.VISIBLE);
        }
    }

    private void hideAddress() {
        addressLayout.setVisibility(View.GONE);
    }

    public String getPassword() {
        return passwordField.getText().toString();
    }

    public String getUsername() {
        return usernameField.getText().toString();
    }

    void setClickListener(View view, View.OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);
    }

    /**
     * Hides the address block and restores the stopped info text and the start label.
     */
    void resetToStopped(Context context) {
        hideAddress();
        setTexts(context);
    }

    void showRunningAddress(Context context, String host, int port) {
        String address = "ftp://" + host + ":" + port;
        infoText.setText(address);

        furtherInfoText.setText(context.getString(R.string.enter_ip_port));
        startButton.setText(context.getString(R.string.stop));
        ViewAnimations.scaleIn(context, addressLayout);
    }

    /**
     * Returns the shown text, which copying and sharing use; before a start it is whatever the
     * layout put there.
     */
    String getAddressText() {
        return infoText.getText().toString();
    }

}
