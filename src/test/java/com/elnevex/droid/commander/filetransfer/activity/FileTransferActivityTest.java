/*
 * Robolectric tests for the FTP transfer screen that start a real server and talk to it over
 * loopback with the Commons Net FTPClient. open sets the storage permission and installs the
 * Background helper before building the activity. Each tap then goes through click, which drains
 * Background so the screen's work has finished before the asserts run. Start must be pressed
 * before shownPort, login or upload are used, because they read the address the running server
 * displays. tearDown drains once more and destroys the activity only if the test has not already
 * left it, so a server never outlives its test.
 */
package com.elnevex.droid.commander.filetransfer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevex.droid.commander.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.commons.net.ftp.FTPClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppFileUtils;
import testutil.Background;
import testutil.CardVolume;

@RunWith(RobolectricTestRunner.class)
public class FileTransferActivityTest
{
    /**
     * Lifecycle handle used for leave and recreate; stays null until open runs, which tearDown
     * checks.
     */
    private ActivityController<FileTransferActivity> controller;
    /**
     * The current screen; storagePermissionGrantedToTheRecreatedScreenStartsTheServer swaps it for
     * the recreated instance.
     */
    private FileTransferActivity activity;

    private void open(boolean storagePermission)
    {
        Application app = RuntimeEnvironment.getApplication();
        // The permission must be set before the activity is built, because the screen reads it
        // when Start is tapped.
        if (storagePermission)
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        else
            shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Background.install();
        controller = Robolectric.buildActivity(FileTransferActivity.class).setup();
        activity = controller.get();
    }

    private void leave()
    {
        controller.pause().stop().destroy();
    }

    @After
    public void tearDown()
    {
        // Drain first, so no queued background task touches a destroyed activity.
        Background.drain();
        // Tests that already called leave are skipped here, because destroying twice would fail.
        if (controller != null && !activity.isDestroyed())
            leave();
    }

    private <T extends View> T view(int id)
    {
        return activity.findViewById(id);
    }

    private String text(int id)
    {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id)
    {
        view(id).performClick();
        // Draining after each tap lets server start and stop finish before the caller asserts.
        Background.drain();
    }

    /** Taps Start and returns the port of the address the screen shows. */
    private int start()
    {
        click(R.id.btnStart);
        return shownPort();
    }

    private int shownPort()
    {
        // The button reads "Stop" only while the server runs, so this also checks that Start
        // worked.
        assertEquals("Stop", text(R.id.btnStart));
        assertEquals(View.VISIBLE, view(R.id.reLaFtpAddress).getVisibility());
        String address = text(R.id.tvTransferInfo);
        int port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
        assertEquals("ftp://" + AppFileUtils.getIpAddress(activity) + ":" + port, address);
        // The server picks its port from 2221 to 2321, both ends included.
        assertTrue(port >= 2221 && port <= 2321);
        return port;
    }

    private static FTPClient login(int port, String user, String password) throws Exception
    {
        FTPClient client = new FTPClient();
        client.setConnectTimeout(5000);
        client.setDefaultTimeout(5000);
        client.connect("127.0.0.1", port);
        // A rejected login disconnects and returns null, which lets tests assert on bad passwords
        // with assertEquals(null, ...).
        if (!client.login(user, password)) {
            client.disconnect();
            return null;
        }
        // Passive mode is set only after login, before any data transfer such as storeFile or
        // listNames.
        client.enterLocalPassiveMode();
        return client;
    }

    private static void upload(FTPClient client, String name) throws Exception
    {
        assertTrue(client.storeFile(name, new ByteArrayInputStream("hello".getBytes(StandardCharsets.UTF_8))));
    }

    private static boolean portOpen(int port)
    {
        // A connect that succeeds means something still listens on the port.
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            // Only a refused connection counts as closed; any other exception fails the test.
            assertTrue(e instanceof ConnectException);
            return false;
        }
    }

    @Test
    public void startServesTheStorageRootToTheUserOnTheScreen() throws Exception
    {
        open(true);
        // Without a card volume the SD box stays hidden.
        assertEquals(View.GONE, view(R.id.checkboxSdCard).getVisibility());
        String user = text(R.id.edUsername);
        String password = text(R.id.edPassword);
        assertEquals("user", user);
        // The default user is "user" and the generated password is six characters long.
        assertEquals(6, password.length());

        int port = start();

        // Appending one character to the password must make the login fail.
        assertEquals(null, login(port, user, password + "x"));
        FTPClient client = login(port, user, password);
        upload(client, "hello.txt");
        // An upload with a plain name lands directly in the storage root, which is the folder
        // being served.
        File stored = new File(AppFileUtils.getStorageRoot(), "hello.txt");
        assertEquals("hello", new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
        assertTrue(Arrays.asList(client.listNames()).contains("hello.txt"));
        client.logout();
        client.disconnect();
    }

    @Test
    public void stopClosesThePortOnceAndLeavingDoesNotStopAgain()
    {
        open(true);
        int port = start();

        // A second tap on the same button stops the server.
        click(R.id.btnStart);

        assertFalse(portOpen(port));
        assertEquals("FTP server stopped.", ShadowToast.getTextOfLatestToast());
        assertEquals("Start", text(R.id.btnStart));
        assertEquals(View.GONE, view(R.id.reLaFtpAddress).getVisibility());
        leave();
        // Only one toast is counted in total, so destroying a stopped screen does not show a
        // second "stopped" toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void leavingTheScreenStopsTheServer()
    {
        open(true);
        int port = start();

        // Leaving without tapping Stop must still close the port.
        leave();

        assertFalse(portOpen(port));
        assertEquals("FTP server stopped.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineNothingStarts()
    {
        open(true);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        click(R.id.btnStart);

        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals("Start", text(R.id.btnStart));
        assertEquals(View.GONE, view(R.id.reLaFtpAddress).getVisibility());
    }

    @Test
    public void withoutStoragePermissionItIsAskedForAndTheServerStartsOnceGranted()
    {
        open(false);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        click(R.id.btnStart);

        // The first tap only requests the permission; the server is not started yet.
        assertEquals(Arrays.asList(storage), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertEquals("Start", text(R.id.btnStart));
        activity.onRequestPermissionsResult(0, storage, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial shows an explanatory dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The permission is granted in the shadow before the result arrives, as the system would
        // do it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        activity.onRequestPermissionsResult(0, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        Background.drain();
        assertEquals("Stop", text(R.id.btnStart));
    }

    @Test
    public void storagePermissionGrantedToTheRecreatedScreenStartsTheServer()
    {
        open(false);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        click(R.id.btnStart);

        // The permission result is delivered to the recreated instance, which must still start the
        // server.
        activity = controller.recreate().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        activity.onRequestPermissionsResult(0, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        Background.drain();

        shownPort();
    }

    @Test
    public void theAddressIsCopiedAndShared()
    {
        open(true);
        start();
        String address = text(R.id.tvTransferInfo);

        // Tapping the address copies it to the clipboard.
        click(R.id.tvTransferInfo);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Address copied to the clipboard.", ShadowToast.getTextOfLatestToast());

        click(R.id.ivShare);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(address, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void credentialsAreKeptForTheNextVisit()
    {
        open(true);
        ((TextView) view(R.id.edUsername)).setText("alice");
        ((TextView) view(R.id.edPassword)).setText("s3cret");
        leave();

        open(true);

        assertEquals("alice", text(R.id.edUsername));
        assertEquals("s3cret", text(R.id.edPassword));
    }

    @Test
    public void theIconChangesOnTheTwentyNinthTapAndThenToasts()
    {
        open(true);
        ImageView icon = view(R.id.ivLargeIcon);
        // The first 29 taps swap the icon without showing any toast.
        for (int i = 0; i < 29; i++)
            icon.performClick();
        assertEquals(R.drawable.fla, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(0, ShadowToast.shownToastCount());

        icon.performClick();

        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    @Config(shadows = CardVolume.class)
    public void tickingTheSdBoxWhileRunningServesTheCardRoot() throws Exception
    {
        // The card folder is set before open, so the screen finds a card volume when it is
        // created.
        CardVolume.card = RuntimeEnvironment.getTempDirectory().create("card").toFile();
        open(true);
        CheckBox sdBox = view(R.id.checkboxSdCard);
        assertEquals(View.VISIBLE, sdBox.getVisibility());
        start();

        // Ticking the box while the server runs moves the served root to the card, and shownPort
        // checks the address again afterwards.
        sdBox.performClick();
        Background.drain();

        FTPClient client = login(shownPort(), text(R.id.edUsername), text(R.id.edPassword));
        upload(client, "card.txt");
        client.logout();
        client.disconnect();
        assertTrue(new File(CardVolume.card, "card.txt").exists());
        // The upload reaches only the card, not the internal root.
        assertFalse(new File(AppFileUtils.getStorageRoot(), "card.txt").exists());
        click(R.id.btnStart);
        // After Stop, no droidcomftp.properties file is left in the storage root.
        assertFalse(new File(AppFileUtils.getStorageRoot(), "droidcomftp.properties").exists());
    }
}
