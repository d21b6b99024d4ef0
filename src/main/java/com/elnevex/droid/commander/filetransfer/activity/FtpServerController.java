package com.elnevex.droid.commander.filetransfer.activity;

import android.content.Context;

import com.elnevex.droid.commander.R;

import app.ftp.listener.Action;
import app.ftp.listener.ReadyListener;
import app.ftp.FtpServerTask;
import app.config.AppFileUtils;
import app.permission.PermissionUtils;
import common.library.core.helpers.utils.NetworkUtils;

import java.io.File;

import org.apache.ftpserver.FtpServer;

/**
 * Drives one server start task and the server it yields. The running flag is set on start success
 * and cleared on stop.
 */
public class FtpServerController {

    private FtpServerTask startTask;
    private FtpServer ftpServer;
    private TransferFilesView transferView;
    private String tokenFileName;
    private String ftpHost;
    private boolean running = false;

    public FtpServerController(TransferFilesView transferView) {
        this.transferView = transferView;
    }

    private void startServer(Context context, ReadyListener readyListener) {
        // the task reports the started server and the location of its token file
        startTask = new FtpServerTask(context, transferView, (server, host, fileName) -> {
            // Running turns true only when the task delivers a server, so isRunning stays false
            // while the task is still starting.
            running = true;
            ftpServer = server;
            ftpHost = host;
            tokenFileName = fileName;
        });
        startTask.setReadyListener(readyListener);
        startTask.execute();
    }

    private void startServerIfOnline(Context context, ReadyListener readyListener) {
        if (NetworkUtils.isOnline(context)) {
            startServer(context, readyListener);
        } else {
            AppFileUtils.showToast(context, context.getString(R.string.offline), true);
        }
    }

    /**
     * Without storage permission nothing starts; the caller has to call start again once
     * permission is granted. When offline only a toast is shown.
     */
    public void start(Context context, ReadyListener readyListener) {
        if (!PermissionUtils.hasStoragePermission(context)) {
            PermissionUtils.requestStoragePermission(context);
            return;
        }
        startServerIfOnline(context, readyListener);
    }

    private void stopServer(Action action) {
        if (ftpServer != null) {
            ftpServer.stop();
            ftpServer = null;
            // The action runs only when a server object exists, so stopping before the task
            // finished, or a second time, gives no callback.
            action.perform();
        }
    }

    private boolean deleteTokenFile() {
        // The task keeps the file in the storage root whichever folder is served. Before the first
        // successful start the name is null, and delete returns false.
        return new File(AppFileUtils.getStorageRoot() + tokenFileName).delete();
    }

    private void cancelStartTask() {
        if (startTask != null) {
            startTask.cancel(true);
        }
    }

    /**
     * Order: stop and notify, cancel a pending start so its callback cannot set fields later,
     * remove the token file, then clear the flag.
     */
    public void stop(Action action) {
        stopServer(action);
        cancelStartTask();
        deleteTokenFile();
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

}
