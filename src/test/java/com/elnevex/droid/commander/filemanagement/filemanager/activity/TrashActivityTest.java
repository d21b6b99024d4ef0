/*
 * Robolectric tests that drive the trash screen through a real user path: a file or folder is
 * first dropped on the delete target in the file browser, then restored or deleted for good from
 * the trash screen. setUp gives each test a fresh storage root holding Docs/old.txt. Each test
 * then checks three things together: the files on disk, the entries TrashMapStore keeps for
 * trashed paths, and the rows and empty-list text that TrashActivity shows.
 */
package com.elnevex.droid.commander.filemanagement.filemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testutil.FileScreens.*;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.trashmanager.TrashActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.trashmanager.TrashMapStore;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config.AppFileUtils;

@RunWith(RobolectricTestRunner.class)
public class TrashActivityTest
{
    /**
     * Storage root from FileScreens.storage(), set again for each test in setUp.
     */
    private File root;
    /**
     * Where old.txt lands inside the trash folder; only trashOldText sets it, so only tests that
     * call it may read it.
     */
    private File trashed;

    @Before
    public void setUp() throws Exception
    {
        root = storage();
        // The only content of Docs is old.txt, so a trashed Docs folder holds exactly one file.
        file(dir(root, "Docs"), "old.txt", "old");
    }

    /** The file moved to the trash from the browser, as a user does it. */
    private void trashOldText()
    {
        // The browser opens straight at Docs through the start_path extra, so old.txt is a visible
        // row to drag.
        FileManagerActivity browser = start(FileManagerActivity.class, "start_path", new File(root, "Docs").getPath());
        drop(browser, "old.txt", R.id.ivDropDelete);
        // The browser is finished before the trash screen starts, so only one file screen is live
        // at a time.
        browser.finish();
        // The trash folder keeps the plain file name, so the trashed copy is expected at
        // trash/old.txt.
        trashed = new File(AppFileUtils.getTrashDir(browser), "old.txt");
        assertTrue(trashed.exists());
    }

    @Test
    public void emptyTrashShowsItsTextAndNoMenu()
    {
        TrashActivity trash = start(TrashActivity.class);
        // With nothing trashed, the empty-list text shows and no options menu is created.
        assertEquals(View.VISIBLE, trash.findViewById(R.id.tvEmptyList).getVisibility());
        assertNull(trash.menu);
    }

    @Test
    public void listsTrashedFilesWithTheirFolder()
    {
        trashOldText();
        TrashActivity trash = start(TrashActivity.class);
        assertEquals(View.GONE, trash.findViewById(R.id.tvEmptyList).getVisibility());
        assertNotNull(trash.menu);
        String date = ((TextView) row(trash, "old.txt").findViewById(R.id.tvDate)).getText().toString();
        // The date view starts with the original folder path, a slash and a line break; for
        // example a root of /storage gives "/storage/Docs/\n". The text itself is the failure
        // message.
        assertTrue(date, date.startsWith(new File(root, "Docs").getPath() + "/\n"));
    }

    @Test
    public void restoreCopiesBackAndForgetsTheEntry()
    {
        trashOldText();
        TrashActivity trash = start(TrashActivity.class);
        drop(trash, "old.txt", R.id.ivDropRestore);
        assertTrue(new File(root, "Docs/old.txt").exists());
        assertFalse(trashed.exists());
        // A restore also removes the trash-map entry keyed by the trashed path, not only the file.
        assertFalse(TrashMapStore.loadTrashMap(trash).containsKey(trashed.getPath()));
        assertEquals(trash.getString(R.string.has_restored), ShadowToast.getTextOfLatestToast());
        assertFalse(names(trash).contains("old.txt"));
    }

    @Test
    public void restoringAFolderBringsItsFilesBackAndDeletesOnlyTheTrashedCopy() throws Exception
    {
        // The folder is trashed here as well, so storage must count as mounted, as in the
        // delete-for-good test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A sibling file outside Docs, which a restore of Docs must leave in place.
        file(root, "keep.txt", "keep");
        // With no start_path the browser shows the storage root, where the Docs row can be
        // dragged.
        FileManagerActivity browser = start(FileManagerActivity.class);
        drop(browser, "Docs", R.id.ivDropDelete);
        TrashActivity trash = start(TrashActivity.class);
        drop(trash, "Docs", R.id.ivDropRestore);
        assertTrue(new File(root, "Docs/old.txt").exists());
        assertTrue(new File(root, "keep.txt").exists());
        assertFalse(new File(AppFileUtils.getTrashDir(trash), "Docs").exists());
        assertFalse(names(trash).contains("Docs"));
    }

    @Test
    public void dropOnTrashDeletesForGoodWithTheEntriesInside()
    {
        // Mounted storage has free space, so the folder fits into the trash.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileManagerActivity browser = start(FileManagerActivity.class);
        drop(browser, "Docs", R.id.ivDropDelete);
        // Two entries: one for the Docs folder and one for old.txt inside it.
        assertEquals(2, TrashMapStore.loadTrashMap(browser).size());
        TrashActivity trash = start(TrashActivity.class);
        // In the trash screen the delete target removes the item for good instead of moving it.
        drop(trash, "Docs", R.id.ivDropDelete);
        assertFalse(new File(AppFileUtils.getTrashDir(trash), "Docs").exists());
        // The original Docs was moved away when it was trashed, so after deletion no copy remains
        // anywhere.
        assertFalse(new File(root, "Docs").exists());
        assertTrue(TrashMapStore.loadTrashMap(trash).isEmpty());
        assertFalse(names(trash).contains("Docs"));
    }
}
