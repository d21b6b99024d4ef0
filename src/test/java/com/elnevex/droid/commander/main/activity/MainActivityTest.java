/*
 * Robolectric tests for the main screen that cover the start-up dialogs, the home tiles,
 * favourites, the storage cards, the trash size, the navigation drawer, the rate dialog and the
 * clean-up on destroy. setUp makes a fresh storage root and registers MediaStoreStandIn under the
 * MediaStore authority, so media queries go to that provider. It also sets the prefs of a later
 * start. start builds the activity and waits for delayed and background work. Tests then act on
 * views and read the next started activity through next, or Prefs and StorageStats for stored
 * results. settle is used after actions that animate, such as closing the drawer or a dismissed
 * dialog changing the favourite grid.
 */
package com.elnevex.droid.commander.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.FileScreens.dir;
import static testutil.FileScreens.file;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewpager.widget.ViewPager;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.activity.FileManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard.ClipboardStore;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.AudioManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.DocsManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.DownloadsManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.PictureManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.RecentFilesManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.VideoManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.trashmanager.TrashActivity;
import com.elnevex.droid.commander.filetransfer.activity.FileTransferActivity;
import com.elnevex.droid.commander.main.purchase.activity.PurchaseActivity;
import com.elnevex.droid.commander.main.settings.SettingsActivity;
import com.elnevex.general.Components.Privacy.PrivacyPolicyDialog;
import com.elnevex.myashampoologin.LoginActivity;
import com.elnevex.myashampoologin.LogoutActivity;
import com.elnevex.myashampoologin.ViewIds;
import com.elnevex.myashampoologin.util.PrefsStore;
import com.google.android.material.navigation.NavigationView;

import app.config.AppConstants;
import app.config.AppFileUtils;
import app.dialogs.RateUsDialog;
import app.filelist.FileItem;
import app.prefs.Prefs;
import app.storage.StorageInfo;
import app.storage2.StorageStats;
import common.library.core.helpers.utils.PrivacyPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import mediastore.MediaStoreStandIn;
import testutil.Background;
import testutil.CardVolume;
import testutil.FileScreens;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private Application app;
    private File root;
    private ActivityController<MainActivity> controller;
    private MainActivity screen;

    @Before
    public void setUp() throws Exception
    {
        root = FileScreens.storage();
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // a later start of the process: policy accepted, hints already shown
        PrivacyPrefs.setPolicyAccepted(app, true);
        // Hints are off by default here, so no hint overlay is shown over the views that tests
        // click.
        AppConstants.showHints = false;
    }

    /** Starts the main screen and lets its delayed storage update and background work finish. */
    private void start()
    {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        screen = controller.get();
        // 200 ms on the main looper covers the delayed storage update before background work is
        // drained.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Background.drain();
    }

    /** Lets a second pass, drawing the screen on every frame, as the drawer's slide needs. */
    private void settle()
    {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms advance about 960 ms, enough for the drawer slide to finish.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.getWindow().getDecorView().draw(canvas);
        }
    }

    private Intent next()
    {
        // Returns null when no activity was started, which the first-start test relies on.
        return shadowOf(screen).getNextStartedActivity();
    }

    private String nextScreen()
    {
        return next().getComponent().getClassName();
    }

    private void click(int id)
    {
        screen.findViewById(id).performClick();
    }

    private static File bytes(File dir, String name, int size) throws IOException
    {
        // Parent folders are created first; the file holds size zero bytes, so its length equals
        // size exactly.
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    private ArrayList<View> favouriteButtons()
    {
        GridLayout grid = screen.findViewById(R.id.gridLayout);
        ArrayList<View> buttons = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++)
            if (grid.getChildAt(i).getTag() != null)
                buttons.add(grid.getChildAt(i));
        return buttons;
    }

    private View favourite(String path)
    {
        for (View button : favouriteButtons())
            if (path.equals(button.getTag()))
                return button;
        // A null result means no button exists for the path, for example after a missing path was
        // dropped.
        return null;
    }

    @Test
    public void firstStartShowsThePolicyThenSetsUpAndPromptsTheLogin()
    {
        // These override setUp to act as the very first start: policy not yet accepted, hints on.
        PrivacyPrefs.setPolicyAccepted(app, false);
        AppConstants.showHints = true;
        start();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof PrivacyPolicyDialog);
        // Setup waits for the policy: no action bar exists until Accept is tapped.
        assertNull(screen.getSupportActionBar());

        policy.findViewById(ViewIds.btnAccept).performClick();
        assertNotNull(screen.getSupportActionBar());
        assertNotNull(((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbar)).getNavigationIcon());
        // Accepting finishes setup and prompts the login screen.
        assertEquals(LoginActivity.class.getName(), nextScreen());

        // A second start in the same test shows no policy dialog and starts no screen.
        start();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next());
    }

    @Test
    public void homeTilesStartTheirScreens()
    {
        start();
        // Each row pairs a home tile id with the activity class that tile must start.
        Object[][] tiles = {
                {R.id.btnOpenFileManager, FileManagerActivity.class}, {R.id.btnOpenTrash, TrashActivity.class},
                {R.id.btnOpenPictures, PictureManagerActivity.class}, {R.id.btnOpenAudio, AudioManagerActivity.class},
                {R.id.btnOpenVideos, VideoManagerActivity.class}, {R.id.btnOpenDocuments, DocsManagerActivity.class},
                {R.id.btnOpenDownloads, DownloadsManagerActivity.class}, {R.id.btnRecentFiles, RecentFilesManagerActivity.class},
                {R.id.btnTransferFilesToPC, FileTransferActivity.class}};
        for (Object[] tile : tiles) {
            click((Integer) tile[0]);
            assertEquals(((Class<?>) tile[1]).getName(), nextScreen());
        }
        click(R.id.btnAddFavorite);
        Intent add = next();
        assertEquals(FileManagerActivity.class.getName(), add.getComponent().getClassName());
        // The favourite tile opens the browser with add_fave set to the string "true", not to a
        // boolean.
        assertEquals("true", add.getStringExtra("add_fave"));
    }

    @Test
    public void favouriteTapsOpenFolderOrFileAndDropMissingPaths() throws IOException
    {
        String folder = dir(root, "Music").getPath();
        String note = file(root, "note.txt", "hi").getPath();
        String gone = new File(root, "gone").getPath();
        Prefs.setFavorites(app, new ArrayList<>(Arrays.asList(folder, note, gone)));
        start();
        // All three paths get a button, including the one missing on disk.
        assertEquals(3, favouriteButtons().size());

        favourite(folder).performClick();
        Intent browse = next();
        assertEquals(FileManagerActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(folder, browse.getStringExtra("start_path"));

        favourite(note).performClick();
        // A favourite that is a file opens with ACTION_VIEW instead of the browser.
        assertEquals(Intent.ACTION_VIEW, next().getAction());

        favourite(gone).performClick();
        // Tapping a missing path removes its button and drops it from the saved favourites.
        assertNull(favourite(gone));
        assertFalse(Prefs.getFavorites(app).contains(gone));
    }

    @Test
    public void favouriteLongPressRenamesOrRemovesIt()
    {
        File folder = dir(root, "Work");
        Prefs.setFavorites(app, new ArrayList<>(Arrays.asList(folder.getPath())));
        start();

        favourite(folder.getPath()).performLongClick();
        Dialog info = ShadowDialog.getLatestDialog();
        ((EditText) info.findViewById(R.id.tvName)).setText("Projects");
        info.dismiss();
        settle();
        String renamed = new File(root, "Projects").getPath();
        assertTrue(new File(renamed).isDirectory());
        assertEquals(Arrays.asList(renamed), Prefs.getFavorites(app));
        assertEquals("Projects", ((TextView) favourite(renamed)).getText().toString());

        favourite(renamed).performLongClick();
        info = ShadowDialog.getLatestDialog();
        // The same button removes the entry from favourites.
        info.findViewById(R.id.imgBtnAddAsFave).performClick();
        info.dismiss();
        settle();
        assertTrue(favouriteButtons().isEmpty());
        assertTrue(Prefs.getFavorites(app).isEmpty());
    }

    @Test
    @Config(shadows = CardVolume.class)
    public void storageCardsShowCapacityUsageAndTheCard() throws IOException
    {
        // The card folder sits beside the internal root, so card files never count toward internal
        // sizes.
        CardVolume.card = dir(root.getParentFile(), "card");
        File image = bytes(new File(root, "DCIM"), "a.jpg", 3000);
        File video = bytes(new File(root, "Movies"), "b.mp4", 5000);
        File song = bytes(new File(root, "Music"), "c.mp3", 7000);
        bytes(root, "d.pdf", 1100);
        // Sizes per category: images 3000, videos 5000, audio 7000, documents 1100, downloads 1300
        // bytes, each distinct so a swapped category fails.
        bytes(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "e.zip", 1300);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start();

        ViewPager pager = screen.findViewById(R.id.viewPagerStorage);
        ViewGroup internal = (ViewGroup) pager.getChildAt(0);
        assertEquals("Capacity: " + StorageInfo.formatSize(root.getTotalSpace()),
                ((TextView) internal.findViewById(R.id.tvStorageCapacity)).getText().toString());
        assertTrue(((TextView) internal.findViewById(R.id.tvStorageFree)).getText().toString().startsWith("Free: "));
        for (int bar : new int[]{R.id.vTotalUsedSpace, R.id.vImagesSpace, R.id.vVideosSpace, R.id.vAudioSpace,
                R.id.vDocumentsSpace, R.id.vDownloadsSpace})
            assertEquals(View.VISIBLE, internal.findViewById(bar).getVisibility());
        assertEquals(image.length(), StorageStats.getImagesSize(screen));
        assertEquals(video.length(), StorageStats.getVideosSize(screen));
        assertEquals(song.length(), StorageStats.getAudioSize(screen));
        assertEquals(1100, StorageStats.getDocumentsSize(screen));
        assertEquals(1300, StorageStats.getDownloadsSize(screen));

        // One storage page for internal and one for the card, with the page selection row shown.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.liLaSelection).getVisibility());

        internal.performClick();
        // Tapping the internal card opens the system storage settings for a result.
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void withoutACardTheInternalBarsAreDrawnAgainWhenTheCardIsSwiped()
    {
        start();
        ViewPager pager = screen.findViewById(R.id.viewPagerStorage);
        View images = screen.findViewById(R.id.vImagesSpace);
        Animation drawn = images.getAnimation();
        assertNotNull(drawn);
        pager.beginFakeDrag();
        // A drag of -100 px swipes toward the next page; with no card this must restart the
        // internal bar animation.
        pager.fakeDragBy(-100);
        pager.endFakeDrag();
        Background.drain();
        // A new Animation object shows that the bars were drawn again.
        assertNotSame(drawn, images.getAnimation());
    }

    @Test
    public void trashSizeIsWhatTheTrashHolds() throws IOException
    {
        bytes(AppFileUtils.getTrashDir(app), "old.bin", 2048);
        start();
        // 2048 bytes show as "2.00 KB", so one KB is 1024 bytes here.
        assertEquals("2.00 KB", ((TextView) screen.findViewById(R.id.tvTrashSize)).getText().toString());
    }

    @Test
    public void drawerItemsDoTheirActionThenClose()
    {
        PrefsStore.saveEmail(app, "sam@example.org");
        start();
        NavigationView nav = screen.findViewById(R.id.nav_view);
        assertEquals("sam@example.org",
                ((TextView) nav.getHeaderView(0).findViewById(R.id.tvEmailAddress)).getText().toString());
        DrawerLayout drawer = screen.findViewById(R.id.root_view);
        // The drawer gets an exact 480x800 size and layout, since it cannot open or close without
        // one.
        drawer.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 480, 800);

        // Each row pairs a menu item with what it must start: an activity class name, or a URL for
        // items that open a link.
        Object[][] items = {
                {R.id.login, LogoutActivity.class.getName()}, {R.id.settings, SettingsActivity.class.getName()},
                {R.id.coffee, PurchaseActivity.class.getName()},
                {R.id.feedback, "https://portal.productboard.com/YOUR_PORTAL_ID"},
                {R.id.rate, screen.getString(R.string.store_app_url) + screen.getPackageName()},
                {R.id.more_ash_apps, screen.getString(R.string.store_vendor_url)}};
        for (Object[] item : items) {
            drawer.openDrawer(Gravity.START, false);
            nav.getMenu().performIdentifierAction((Integer) item[0], 0);
            settle();
            Intent intent = next();
            // Intents with a component are compared by class name, the others by data string.
            assertEquals(item[1], intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString());
            assertFalse(drawer.isDrawerOpen(Gravity.START));
        }
        nav.getMenu().performIdentifierAction(R.id.about, 0);
        AlertDialog credits = ShadowAlertDialog.getLatestAlertDialog();
        // About opens a credits dialog whose message includes the build number.
        assertTrue(shadowOf(credits).getMessage().toString().contains("Build 120"));

        drawer.openDrawer(Gravity.START, false);
        // Back closes the open drawer first and does not finish the screen.
        screen.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void rateDialogShowsOnceWhenDueAndItsButtonsWork()
    {
        // Two counts make the rate dialog due on this start.
        Prefs.incrementRateUs(app);
        Prefs.incrementRateUs(app);
        start();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateUsDialog);
        rate.findViewById(R.id.btnFeedback).performClick();
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        // The dialog stays open after each button, so all three can be tapped in turn.
        rate.findViewById(R.id.btnRateUs).performClick();
        assertEquals(screen.getString(R.string.store_app_url) + screen.getPackageName(), next().getDataString());
        rate.findViewById(R.id.btnCoffee).performClick();
        assertEquals(PurchaseActivity.class.getName(), nextScreen());
        rate.dismiss();

        start();
        // Once shown, the dialog does not come back on the next start.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cachesAndClipboardGoWithTheScreen() throws IOException
    {
        start();
        File cached = bytes(screen.getCacheDir(), "thumb.bin", 10);
        // ClipboardStore.clipboardFiles is static, so it outlives the screen unless destroy clears
        // it.
        ClipboardStore.clipboardFiles.add(new FileItem(0, cached));
        controller.pause().stop().destroy();
        assertFalse(cached.exists());
        assertTrue(ClipboardStore.clipboardFiles.isEmpty());
    }
}
