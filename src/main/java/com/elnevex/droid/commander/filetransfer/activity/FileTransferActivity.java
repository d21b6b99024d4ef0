/*
 * Runs the FTP server screen. onCreate wraps the layout in a TransferFilesView and binds its
 * start, address, share and storage-checkbox listeners. The start button creates an
 * FtpServerController on first use and toggles it. The ready listener then shows the host and
 * port, and stop callbacks reset the view to its stopped texts. A granted storage permission
 * resumes the start, and the typed username and password are saved to preferences whenever the
 * screen stops.
 */
package com.elnevex.droid.commander.filetransfer.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.global.utils.views.ViewAnimations;
import com.elnevex.droid.commander.main.utils.misc.EasterEggHelper;

import app.ftp.listener.ReadyListener;
import app.share.ShareIntent;
import app.config.AppConstants;
import app.config.AppFileUtils;
import app.permission.PermissionUtils;
import app.prefs.Prefs;

public class FileTransferActivity extends AppCompatActivity {

    private FtpServerController ftpServer;
    private TransferFilesView transferView;

    /**
     * Inside this anonymous class "this" is the listener, so getActivity supplies the Context.
     */
    private ReadyListener ftpCallback = new ReadyListener() {
        @Override public void onReady(String host, int port) {
            transferView.showRunningAddress(getActivity(), host, port);
        }
    };

    /**
     * Copies whatever the info text shows, which is the server address only after the ready
     * listener has run.
     */
    private void copyFtpAddress() {
        copyToClipboard();
        AppFileUtils.showToast(this, getString(R.string.added_to_clipboard), true);
    }

    private void toggleServer(View view) {
        ViewAnimations.showAndFadeIn(this, view);
        // The controller is created on the first tap or granted permission, so later uses must
        // check it for null.
        if (ftpServer == null) {
            ftpServer = new FtpServerController(transferView);
        }
        if (ftpServer.isRunning()) {
            // The controller calls back only when a server object exists, so the toast and the
            // reset happen only after a finished start.
            ftpServer.stop(() -> onServerStopped());
        } else {
            ftpServer.start(this, ftpCallback);
        }
    }

    private void copyToClipboard() {
        ClipData clipData = ClipData.newPlainText(AppConstants.ftpAddressLabel, transferView.getAddressText());
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
    }

    private void bindViewListeners() {
        transferView.setClickListener(transferView.startButton, view -> toggleServer(view));
        transferView.setClickListener(transferView.infoText, view -> copyFtpAddress());
        transferView.setClickListener(transferView.shareButton, view -> shareFtpAddress());
        // Fires on checking and on unchecking alike.
        transferView.sdCardCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> stopServerIfRunning());
    }

    private void onServerStopped() {
        AppFileUtils.showToast(this, getString(R.string.ftp_server_stopped), true);
        transferView.resetToStopped(getActivity());
    }

    // restarts a running server so that the changed storage choice is used
    private void stopServerIfRunning() {
        if (ftpServer != null && ftpServer.isRunning()) {
            // This path only resets the view, without the stopped toast.
            ftpServer.stop(() -> {
                transferView.resetToStopped(getActivity());
            });
            // The same ready listener is passed again, so the address is shown once the new start
            // is ready.
            ftpServer.start(this, ftpCallback);
        }
    }

    private void initViews() {
        createTransferView();
        bindViewListeners();
        loadIcon();
    }

    private void loadIcon() {
        EasterEggHelper.attachEasterEgg(this, findViewById(R.id.ivLargeIcon));
    }

    private void createTransferView() {
        View view = findViewById(R.id.reLaTransferFiles);
        transferView = new TransferFilesView(this, view);
    }

    private void shareFtpAddress() {
        String address = transferView.getAddressText();
        startActivity(new ShareIntent(this, address));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_files);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initViews();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (ftpServer != null) {
            ftpServer.stop(() -> {
                onServerStopped();
            });
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, home or not.
        return true;
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as from an interrupted request, changes nothing.
        if (grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the first result is checked. The request comes from
                // FtpServerController.start; a screen recreated meanwhile has no controller yet.
                if (ftpServer == null) {
                    ftpServer = new FtpServerController(transferView);
                }
                ftpServer.start(this, ftpCallback);
            } else {
                PermissionUtils.showPermissionDialog(this);
            }
        }
    }

    @Override protected void onStop() {
        super.onStop();
        // Saving on each stop lets TransferFilesView refill both fields from the same preferences
        // the next time it is built.
        Prefs.setFtpUser(this, transferView.getUsername());
        Prefs.setFtpPassword(this, transferView.getPassword());
    }

    /**
     * Returns this activity as a Context for use inside lambdas and the anonymous listener.
     */
    private Context getActivity() {
        return this;
    }
}
