/*
 * Robolectric tests of what dragging a file list row onto each drop target does in
 * FileManagerActivity: trash, permanent delete, share, edit, info, copy, cut and add to
 * favourites, plus the clipboard button's paste, view and cancel targets. setUp builds a fresh
 * storage tree with one file and a folder holding one file, and empties the shared ClipboardStore.
 * Row drags use the testutil.FileScreens helpers, while clipboard drags go through
 * dragClipboardOnto, which feeds raw touch events to the clipboard group. Background.drain runs
 * the started work before results on disk and in the list are checked.
 */
package com.elnevex.droid.commander.filemanagement.filemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.FileScreens.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.os.BackgroundThread;
import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard.ClipboardStore;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.trashmanager.TrashMapStore;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.config.AppFileUtils;
import app.prefs.Prefs;
import mediastore.MediaStoreStandIn;
import testutil.Background;

@RunWith(RobolectricTestRunner.class)
public class FileActionsTest
{
    private File root;

    @Before
    public void setUp() throws Exception
    {
        root = storage();
        // ClipboardStore is static and outlives a test, so without this, entries from an earlier
        // test would show the button and join a paste.
        ClipboardStore.clearAll();
        file(root, "note.txt", "note");
        file(dir(root, "Folder"), "in.txt", "in");
    }

    @Test
    public void dropOnTrashMovesToTrash()
    {
        FileManagerActivity screen = start(FileManagerActivity.class);
        // The trashed file keeps its name inside the trash folder and leaves both the storage root
        // and the list.
        drop(screen, "note.txt", R.id.ivDropDelete);

        File trashed = new File(AppFileUtils.getTrashDir(screen), "note.txt");
        assertTrue(trashed.exists());
        assertFalse(new File(root, "note.txt").exists());
        // The trash map is keyed by the path inside the trash, with the original path as the
        // value.
        HashMap<String, String> map = TrashMapStore.loadTrashMap(screen);
        assertEquals(new File(root, "note.txt").getPath(), map.get(trashed.getPath()));
        assertEquals(screen.getString(R.string.has_moved_to_trash), ShadowToast.getTextOfLatestToast());
        assertFalse(names(screen).contains("note.txt"));
    }

    @Test
    public void aSelectionMadeAfterTheListChangedIsDroppedWhole() throws Exception
    {
        // Three files are created so a selection of several rows can be dragged.
        List<String> picked = Arrays.asList("a.txt", "b.txt", "c.txt");
        for (String name : picked)
            file(root, name, name);
        FileManagerActivity screen = start(FileManagerActivity.class);
        // This first drop changes the list before the selection is made, so the selected rows are
        // at new positions.
        drop(screen, "note.txt", R.id.ivDropDelete);
        for (String name : picked)
            row(screen, name).findViewById(R.id.checkbox).performClick();
        // Dragging b.txt, one of the selected rows, carries the whole selection, so all three
        // reach the trash and the selection is cleared.
        drop(screen, "b.txt", R.id.ivDropDelete);
        for (String name : picked)
            assertTrue(name, new File(AppFileUtils.getTrashDir(screen), name).exists());
        assertTrue(screen.state.selectedItems.isEmpty());
    }

    @Test
    public void itemsThatDoNotFitTheTrashAreOfferedThePermanentDelete()
    {
        // Robolectric's storage is not mounted, so no volume has free space for a folder's bytes.
        FileManagerActivity screen = start(FileManagerActivity.class);
        // A folder that does not fit the trash gets a dialog offering the permanent delete;
        // confirming removes the folder and leaves the trash empty.
        drop(screen, "Folder", R.id.ivDropDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        Background.drain();
        assertFalse(new File(root, "Folder").exists());
        assertEquals(0, AppFileUtils.getTrashDir(screen).list().length);
    }

    @Test
    public void dropOnDeletePermanentlyAsksOnceThenDeletes()
    {
        FileManagerActivity screen = start(FileManagerActivity.class);
        // drop is given two targets, the trash first and then the permanent delete.
        drop(screen, "note.txt", R.id.ivDropDelete, R.id.ivDropDeletePermanently);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((CheckBox) ask.findViewById(R.id.cbDoNotAskAgain)).setChecked(true);
        ask.findViewById(R.id.btnDelete).performClick();
        Background.drain();
        assertFalse(new File(root, "note.txt").exists());
        assertFalse(names(screen).contains("note.txt"));
        assertEquals(screen.getString(R.string.has_deleted), ShadowToast.getTextOfLatestToast());

        // No dialog comes up this time, and the folder is gone without going through the trash.
        drop(screen, "Folder", R.id.ivDropDelete, R.id.ivDropDeletePermanently);
        assertFalse(new File(root, "Folder").exists());
        assertEquals(0, AppFileUtils.getTrashDir(screen).list().length);
    }

    @Test
    public void cancellingTheDeleteStopsIt()
    {
        // With asking switched off, the permanent delete starts at once with no confirmation, so
        // the dialog found below is the one shown while it runs.
        Prefs.setPermaDeleteAsk(RuntimeEnvironment.getApplication(), false);
        FileManagerActivity screen = start(FileManagerActivity.class);
        List<Runnable> held = new ArrayList<>();
        // Tasks are held instead of run, so cancel can be pressed before the delete work starts.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        drop(screen, "Folder", R.id.ivDropDelete, R.id.ivDropDeletePermanently);
        // Advances the main looper 200 ms so the dialog for the running delete is up before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        // The held work runs only after the cancel and must leave the folder and its file in
        // place.
        held.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(root, "Folder/in.txt").exists());
    }

    @Test
    public void shareSendsImagesFilesAndZippedFolders() throws Exception
    {
        file(root, "pic.png", "png");
        FileManagerActivity screen = start(FileManagerActivity.class);
        // A lone image is sent with its exact MIME type, image/png.
        drop(screen, "pic.png", R.id.ivDropShare);
        Intent image = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, image.getAction());
        assertEquals("image/png", image.getType());

        // A text file is sent as text/plain.
        drop(screen, "note.txt", R.id.ivDropShare);
        assertEquals("text/plain", shadowOf(screen).getNextStartedActivity().getType());

        // A folder is zipped into the share folder as a non-empty Folder.zip, and that archive is
        // sent.
        drop(screen, "Folder", R.id.ivDropShare);
        Intent zip = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, zip.getAction());
        assertEquals("application/zip", zip.getType());
        assertTrue(((Uri) zip.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("Folder.zip"));
        assertTrue(new File(AppFileUtils.getShareDir(screen), "Folder.zip").length() > 0);
    }

    @Test
    public void aFolderThatCannotBeZippedWholeIsReportedNotShared() throws Exception
    {
        // A link whose target is gone is listed in the folder, but it cannot be read.
        Files.createSymbolicLink(new File(root, "Folder/gone.txt").toPath(), new File(root, "nowhere.txt").toPath());
        // Zipping fails on the broken link, so nothing is started and only the error toast shows.
        FileManagerActivity screen = start(FileManagerActivity.class);
        drop(screen, "Folder", R.id.ivDropShare);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editOpensFileForEditingAndFolderInfo() throws Exception
    {
        file(root, "pic.png", "png");
        file(root, "song.mp3", "mp3");
        FileManagerActivity screen = start(FileManagerActivity.class);
        drop(screen, "pic.png", R.id.ivDropEdit);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals("image/*", edit.getType());
        assertTrue((edit.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        drop(screen, "song.mp3", R.id.ivDropEdit);
        Intent audio = shadowOf(screen).getNextStartedActivity();
        assertEquals("audio/*", audio.getType());
        assertTrue((audio.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);

        // A folder has nothing to edit, so its info dialog opens with the name in the editable
        // field.
        drop(screen, "Folder", R.id.ivDropEdit);
        assertEquals("Folder", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void infoShowsDetailsRenamesAndStars() throws Exception
    {
        File song = file(root, "song.mp3", "mp3");
        // Robolectric's retriever returns this artist for the song's path, and the info dialog
        // must show it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(song.getPath()), MediaMetadataRetriever.METADATA_KEY_ARTIST, "The Band");
        file(root, "pic.png", "png");
        // ScanRecorder stands in for the media store, so the scan requested after a rename can be
        // checked.
        Robolectric.setupContentProvider(ScanRecorder.class, MediaStore.AUTHORITY);
        FileManagerActivity screen = start(FileManagerActivity.class);

        drop(screen, "song.mp3", R.id.ivDropInfo);
        assertEquals("The Band", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvArtistValue)).getText().toString());
        drop(screen, "pic.png", R.id.ivDropInfo);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.reLaInfoImage).getVisibility());

        // Folder info shows the path, the folder section and a count containing 1 for in.txt.
        drop(screen, "Folder", R.id.ivDropInfo);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(new File(root, "Folder").getPath(), ((TextView) info.findViewById(R.id.tvPath)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.reLaInfoFolder).getVisibility());
        assertTrue(((TextView) info.findViewById(R.id.tvFilesCount)).getText().toString().contains("1"));
        // The star adds the folder's path to the favourites.
        info.findViewById(R.id.imgBtnAddAsFave).performClick();
        assertTrue(Prefs.getFavorites(screen).contains(new File(root, "Folder").getPath()));
        ((EditText) info.findViewById(R.id.tvName)).setText("Renamed");
        // The rename is applied when the dialog is dismissed and moves the folder with its
        // contents; the drain runs the rename's background work.
        info.dismiss();
        Background.drain();
        assertTrue(new File(root, "Renamed/in.txt").exists());
        assertTrue(names(screen).contains("Renamed"));
        // The scan request is posted to the platform's background thread, so its looper is idled
        // before ScanRecorder is checked; the recorded path is canonical.
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();
        assertTrue(ScanRecorder.scanned.contains(new File(root, "Renamed").getCanonicalPath()));

        drop(screen, "note.txt", R.id.ivDropInfo);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tvName)).setText("");
        // Dismissing with an empty name leaves the file as it was, and the list must not gain a
        // row named after the storage root.
        ShadowDialog.getLatestDialog().dismiss();
        Background.drain();
        assertTrue(new File(root, "note.txt").exists());
        assertTrue(names(screen).contains("note.txt"));
        assertFalse(names(screen).contains(root.getName()));
    }

    @Test
    public void copyAndCutThenPasteIntoAnotherFolder()
    {
        // Target receives the paste, and Folder/Empty checks that an empty subfolder is copied
        // too.
        dir(root, "Target");
        dir(root, "Folder/Empty");
        FileManagerActivity screen = start(FileManagerActivity.class);
        // One copied and one cut entry, kept in drag order, so entry 1 is the cut Folder; the
        // clipboard button shows once there are entries.
        drop(screen, "note.txt", R.id.ivDropCopy);
        drop(screen, "Folder", R.id.ivDropCut);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.reLaFabClippy).getVisibility());
        assertEquals(2, ClipboardStore.clipboardFiles.size());
        assertTrue(ClipboardStore.clipboardFiles.get(1).isCut);

        // Opening Target makes it the folder the paste goes to.
        tap(screen, "Target");
        dragClipboardOnto(screen, R.id.ivClippyPaste);
        assertTrue(new File(root, "Target/note.txt").exists());
        assertTrue(new File(root, "Target/Folder/in.txt").exists());
        assertTrue(new File(root, "Target/Folder/Empty").isDirectory());
        // The copied note.txt stays at the root while the cut Folder is deleted there after its
        // copy.
        assertTrue(new File(root, "note.txt").exists());
        assertFalse(new File(root, "Folder").exists());
        // The list now shows Target, which holds note.txt; the clipboard is then empty and its
        // button hidden.
        assertTrue(names(screen).contains("note.txt"));
        assertEquals(View.GONE, screen.findViewById(R.id.reLaFabClippy).getVisibility());
        assertTrue(ClipboardStore.clipboardFiles.isEmpty());
    }

    @Test
    public void pasteIntoTheFolderOfACutItemKeepsIt()
    {
        // Pasting a cut file into its own folder copies nothing over it, the original is not
        // deleted, and the clipboard is still emptied.
        FileManagerActivity screen = start(FileManagerActivity.class);
        drop(screen, "note.txt", R.id.ivDropCut);
        dragClipboardOnto(screen, R.id.ivClippyPaste);
        assertTrue(new File(root, "note.txt").exists());
        assertTrue(ClipboardStore.clipboardFiles.isEmpty());
    }

    @Test
    public void aCutFolderPastedIntoItselfIsKeptAsItWas()
    {
        // Pasting a cut folder into itself copies and deletes nothing: no nested Folder appears
        // and in.txt remains.
        FileManagerActivity screen = start(FileManagerActivity.class);
        drop(screen, "Folder", R.id.ivDropCut);
        tap(screen, "Folder");
        dragClipboardOnto(screen, R.id.ivClippyPaste);
        assertTrue(new File(root, "Folder/in.txt").exists());
        assertFalse(new File(root, "Folder/Folder").exists());
    }

    @Test
    public void aDragOfSeveralItemsOffersNoInfo()
    {
        // With two rows selected, the long press drags both; info needs a single item, so it is
        // hidden while share stays.
        FileManagerActivity screen = start(FileManagerActivity.class);
        row(screen, "note.txt").findViewById(R.id.checkbox).performClick();
        row(screen, "Folder").findViewById(R.id.checkbox).performClick();
        longPress(screen, "note.txt");
        assertEquals(View.GONE, screen.findViewById(R.id.ivDropInfo).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivDropShare).getVisibility());
    }

    @Test
    public void clipboardRowsScrolledIntoViewShowOnlyTheirOwnMark() throws Exception
    {
        // Eight extra files make the list long. All rows are selected and cut through a.txt, then
        // f, g and h are selected and copied, which re-marks them as copies and moves them to the
        // end of the clipboard.
        for (String name : Arrays.asList("a.txt", "b.txt", "c.txt", "d.txt", "e.txt", "f.txt", "g.txt", "h.txt"))
            file(root, name, name);
        FileManagerActivity screen = start(FileManagerActivity.class);
        CheckBox all = screen.findViewById(R.id.cbSelectAll);
        all.setChecked(true);
        Background.drain();
        drop(screen, "a.txt", R.id.ivDropCut);
        all.setChecked(false);
        Background.drain();
        for (String name : Arrays.asList("f.txt", "g.txt", "h.txt"))
            row(screen, name).findViewById(R.id.checkbox).performClick();
        drop(screen, "h.txt", R.id.ivDropCopy);
        dragClipboardOnto(screen, R.id.ivClippyView);
        // A short list: rows bound to cut entries at the top are bound again further down.
        RecyclerView entries = ShadowDialog.getLatestDialog().findViewById(R.id.reViClipboard);
        int last = ClipboardStore.clipboardFiles.size() - 1;
        // Scrolling to the top and then to the bottom of a 100-pixel-high list makes holders first
        // bound to cut entries get bound again to the copied ones.
        for (int position : new int[]{0, last}) {
            entries.scrollToPosition(position);
            entries.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            entries.layout(0, 0, 480, 100);
        }
        // The last row, h.txt, must show only the copy mark; a cut mark left from the holder's
        // earlier entry would fail this.
        View lastRow = entries.findViewHolderForAdapterPosition(last).itemView;
        assertEquals(View.VISIBLE, lastRow.findViewById(R.id.ivClipCopy).getVisibility());
        assertEquals(View.GONE, lastRow.findViewById(R.id.ivClipCut).getVisibility());
    }

    @Test
    public void clipboardListSwipesEntriesAndCancelEmptiesIt() throws Exception
    {
        FileManagerActivity screen = start(FileManagerActivity.class);
        drop(screen, "note.txt", R.id.ivDropCopy);
        drop(screen, "Folder", R.id.ivDropCopy);
        dragClipboardOnto(screen, R.id.ivClippyView);
        // The dialog's window is laid out so the rows get holders; both copied entries are listed.
        RecyclerView entries = ShadowDialog.getLatestDialog().findViewById(R.id.reViClipboard);
        layout(ShadowDialog.getLatestDialog().getWindow());
        assertEquals(2, entries.getAdapter().getItemCount());

        // The swipe callback is a private field of ItemTouchHelper, so it is fetched by reflection
        // and a left swipe is fed to the first row.
        ItemTouchHelper helper = (ItemTouchHelper) entries.getItemDecorationAt(0);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(entries.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // The swipe removes the entry from the adapter and from ClipboardStore, leaving Folder
        // first.
        assertEquals(1, entries.getAdapter().getItemCount());
        assertEquals("Folder", ClipboardStore.clipboardFiles.get(0).file.getName());

        // Dropping the clipboard button on cancel empties the clipboard and hides the button.
        dragClipboardOnto(screen, R.id.ivClippyCancel);
        assertTrue(ClipboardStore.clipboardFiles.isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.reLaFabClippy).getVisibility());
    }

    @Test
    public void addFaveModeOffersOnlyTheAddTarget()
    {
        // The extra add_fave=true starts a mode whose drag offers the add target, with delete
        // hidden.
        FileManagerActivity screen = start(FileManagerActivity.class, "add_fave", "true");
        longPress(screen, "Folder");
        assertEquals(View.GONE, screen.findViewById(R.id.ivDropDelete).getVisibility());
        // Moving onto the add target and letting go stores the folder's path in favourites and
        // confirms with a toast.
        moveOnto(screen, R.id.ivDropAdd);
        release(screen);
        assertTrue(Prefs.getFavorites(screen).contains(new File(root, "Folder").getPath()));
        assertEquals(screen.getString(R.string.added_to_faves), ShadowToast.getTextOfLatestToast());
    }

    /** Drags the clipboard button onto one of its targets and lets go. */
    private static void dragClipboardOnto(Activity screen, int targetId)
    {
        View group = screen.findViewById(R.id.reLaClipboardDrag);
        View fab = screen.findViewById(R.id.reLaFabClippy);
        // A layout pass gives the views positions, since the touch coordinates are taken from
        // getLeft and getTop.
        layout(screen);
        // Touching down at the centre of the clipboard button starts its drag.
        clipTouch(group, MotionEvent.ACTION_DOWN, fab.getLeft() + fab.getWidth() / 2f, fab.getTop() + fab.getHeight() / 2f);
        // Laid out again so that the targets' positions reflect any change the touch-down made
        // before their centres are read.
        layout(screen);
        View target = screen.findViewById(targetId);
        float x = target.getLeft() + target.getWidth() / 2f;
        float y = target.getTop() + target.getHeight() / 2f;
        clipTouch(group, MotionEvent.ACTION_MOVE, x, y);
        clipTouch(group, MotionEvent.ACTION_UP, x, y);
        // Runs the work the drop started, such as a paste, before the caller checks the results.
        Background.drain();
    }

    /** The media index stand-in that also keeps the paths the media scanner is told of. */
    public static class ScanRecorder extends MediaStoreStandIn
    {
        /**
         * A CopyOnWriteArrayList lets the provider add entries and the test read them without
         * locking.
         */
        static final List<String> scanned = new CopyOnWriteArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras)
        {
            // Each provider call is recorded by its string argument; the test looks for the
            // renamed folder's canonical path among them.
            scanned.add(arg);
            return null;
        }
    }

    private static void clipTouch(View group, int action, float x, float y)
    {
        // Down time 0 and no meta state; each event is recycled after dispatch because MotionEvent
        // objects come from a pool.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        group.dispatchTouchEvent(event);
        event.recycle();
    }
}
