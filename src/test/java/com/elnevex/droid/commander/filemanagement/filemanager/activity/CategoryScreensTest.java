/*
 * Robolectric tests of the category screens (pictures, audio, video, documents, downloads and
 * recent files), each started through testutil.FileScreens on one storage tree built in setUp.
 * They check which files each category lists, and in what order, under a stored sort setting. They
 * also check that a tap opens a file with a view intent and how the recent screen shows and
 * browses a folder. Back presses are followed through a folder level until the screen finishes.
 */
package com.elnevex.droid.commander.filemanagement.filemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.FileScreens.*;

import android.content.Intent;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.AudioManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.DocsManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.DownloadsManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.PictureManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.RecentFilesManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.VideoManagerActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest
{
    private File root;

    @Before
    public void setUp() throws Exception
    {
        // One file of each kind sits in its usual folder, plus a loose notes.txt at the root;
        // a.png holds more bytes than b.jpg.
        root = storage();
        file(dir(root, "DCIM"), "b.jpg", "b");
        file(dir(root, "DCIM"), "a.png", "aa");
        file(dir(root, "Music"), "song.mp3", "s");
        file(dir(root, "Movies"), "clip.mp4", "c");
        file(dir(root, "Documents"), "paper.pdf", "p");
        file(root, "notes.txt", "n");
        // Robolectric keeps the public Download folder outside the emulated storage.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The downloads folder gets a file and a nested one, and the downloads list is expected to
        // include manual.pdf from the subfolder.
        file(downloads, "setup.apk", "x");
        file(dir(downloads, "sub"), "manual.pdf", "m");
        // plan.txt is a document outside Documents; the documents list still includes it, and
        // Projects is the folder the recent screen shows.
        file(dir(root, "Projects"), "plan.txt", "p");
    }

    @Test
    public void eachCategoryListsItsFilesInTheStoredOrder()
    {
        // Sort setting 1 is stored before any screen starts; each expected list is the order this
        // setting gives for these files.
        Prefs.setSortBy(RuntimeEnvironment.getApplication(), 1);
        assertEquals(Arrays.asList("b.jpg", "a.png"), names(start(PictureManagerActivity.class)));
        assertEquals(Arrays.asList("song.mp3"), names(start(AudioManagerActivity.class)));
        assertEquals(Arrays.asList("clip.mp4"), names(start(VideoManagerActivity.class)));
        // Documents gathers .txt and .pdf files from anywhere on storage, not only from the
        // Documents folder.
        assertEquals(Arrays.asList("plan.txt", "paper.pdf", "notes.txt"), names(start(DocsManagerActivity.class)));
        assertEquals(Arrays.asList("setup.apk", "manual.pdf"), names(start(DownloadsManagerActivity.class)));
    }

    @Test
    public void aTapOpensTheFileAndBackAtTheTopCloses()
    {
        PictureManagerActivity pictures = start(PictureManagerActivity.class);
        tap(pictures, "a.png");
        Intent view = shadowOf(pictures).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // At the top folder, back closes the screen instead of going up.
        pictures.onBackPressed();
        assertTrue(pictures.isFinishing());
    }

    @Test
    public void recentFolderShowsItsCountAndIsBrowsed()
    {
        RecentFilesManagerActivity recent = start(RecentFilesManagerActivity.class);
        List<String> listed = names(recent);
        // The recent list holds folders as well as files; containsAll leaves its order and any
        // extra entries open, and the message prints the whole list on failure.
        assertTrue(listed.toString(), listed.containsAll(Arrays.asList("Projects", "plan.txt", "a.png", "notes.txt")));
        // A folder row's size column shows its file count: one file in Projects.
        assertEquals("1 " + recent.getString(R.string.files), ((TextView) row(recent, "Projects").findViewById(R.id.tvSize)).getText().toString());

        // Tapping the folder browses into it, so only plan.txt is left, and the folder name
        // becomes the second child of the path bar.
        tap(recent, "Projects");
        assertEquals(Arrays.asList("plan.txt"), names(recent));
        LinearLayout crumbs = recent.findViewById(R.id.liLaPath);
        assertEquals("Projects", ((TextView) crumbs.getChildAt(1)).getText().toString());
        // The first back returns to the recent list, which reloads in the background, so it is
        // drained before the check; only the second back closes the screen.
        recent.onBackPressed();
        testutil.Background.drain();
        assertFalse(recent.isFinishing());
        assertTrue(names(recent).contains("notes.txt"));
        recent.onBackPressed();
        assertTrue(recent.isFinishing());
    }
}
