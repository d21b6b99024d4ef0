/*
 * Robolectric tests for the file browser screen and the text viewer it opens, run on a small
 * folder tree rebuilt before each test. Each test starts the activity through the shared screen
 * helpers, acts on rows, menu items, dialogs or the search box, and reads back the listed names,
 * stored preferences, toasts, started intents or file bytes. Some actions only show their result
 * after Background.drain(). Preferences set before start() are read when the screen opens, so they
 * must be stored first.
 */
package com.elnevex.droid.commander.filemanagement.filemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.FileScreens.*;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.viewer.TextActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.Prefs;
import testutil.Background;
import testutil.CardVolume;

@RunWith(RobolectricTestRunner.class)
public class FileManagerActivityTest
{
    /**
     * Storage folder from storage(), made again by setUp for every test; the file paths and
     * content URIs below are built from it.
     */
    private File root;

    /**
     * Builds the tree each test expects: folder Alpha holding inner.txt, empty folder Gamma, and
     * beta.txt with the five bytes of "hello".
     */
    @Before
    public void setUp() throws Exception
    {
        root = storage();
        file(dir(root, "Alpha"), "inner.txt", "x");
        dir(root, "Gamma");
        file(root, "beta.txt", "hello");
    }

    @Test
    public void browsesInStoredOrderAndLayout()
    {
        // Both values are stored before the activity starts. With them, the three fixture names
        // must list as Gamma, Alpha, beta.txt in a grid. Other entries in storage are dropped with
        // retainAll before comparing.
        Prefs.setSortBy(RuntimeEnvironment.getApplication(), 1);
        Prefs.setPresType(RuntimeEnvironment.getApplication(), 1);
        FileManagerActivity screen = start(FileManagerActivity.class);

        List<String> listed = names(screen);
        listed.retainAll(Arrays.asList("Alpha", "Gamma", "beta.txt"));
        assertEquals(Arrays.asList("Gamma", "Alpha", "beta.txt"), listed);
        assertTrue(list(screen).getLayoutManager() instanceof GridLayoutManager);

        // Opening Alpha lists only inner.txt, and the path bar then holds four crumb views.
        tap(screen, "Alpha");
        assertEquals(Arrays.asList("inner.txt"), names(screen));
        LinearLayout crumbs = screen.findViewById(R.id.liLaPath);
        assertEquals(4, crumbs.getChildCount());

        // The crumb at index 1 leads back to a folder that lists Gamma, which is the storage
        // folder.
        crumbs.getChildAt(1).performClick();
        Background.drain();
        assertTrue(names(screen).contains("Gamma"));

        // Back from Gamma returns to the folder above it. A second back, now in the folder the
        // screen opened at, finishes the activity.
        tap(screen, "Gamma");
        screen.onBackPressed();
        Background.drain();
        assertTrue(names(screen).contains("Alpha"));
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void opensAtStartPath()
    {
        // With start_path the listing begins inside Alpha.
        FileManagerActivity screen = start(FileManagerActivity.class, "start_path", new File(root, "Alpha").getPath());
        assertEquals(Arrays.asList("inner.txt"), names(screen));
        // The start folder counts as the top, so one back finishes the activity and does not climb
        // to storage.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void textFileOpensInTextActivityWhichSavesOrDiscards() throws Exception
    {
        // With activity checking on, only intents that some activity can take are treated as
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        FileManagerActivity screen = start(FileManagerActivity.class);
        tap(screen, "beta.txt");
        // The view intent carries the app's own provider authority in its data, not a raw file
        // path. The package manager must resolve that intent to TextActivity.
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.elnevex.droid.commander.provider", view.getData().getAuthority());
        assertEquals(TextActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);

        // The viewer is built from the very intent the browser sent, so it reads beta.txt through
        // that URI.
        TextActivity text = Robolectric.buildActivity(TextActivity.class, view).setup().get();
        EditText editor = text.findViewById(R.id.edText);
        assertEquals("hello", editor.getText().toString());
        editor.setText("changed");
        // Save writes the edited text back to the file and closes the viewer.
        shadowOf(text).clickMenuItem(R.id.action_save);
        assertEquals("changed", new String(Files.readAllBytes(new File(root, "beta.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(text.isFinishing());

        // A second viewer edits the same file, but discard closes it and the file still holds
        // "changed", not "lost".
        TextActivity discard = Robolectric.buildActivity(TextActivity.class, view).setup().get();
        ((EditText) discard.findViewById(R.id.edText)).setText("lost");
        shadowOf(discard).clickMenuItem(R.id.action_discard);
        assertTrue(discard.isFinishing());
        assertEquals("changed", new String(Files.readAllBytes(new File(root, "beta.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void textSplitAtTheFirstKilobyteIsSavedUnchanged() throws Exception
    {
        // 1023 ASCII letters put the two-byte UTF-8 é at bytes 1023 and 1024, across the 1024-byte
        // mark, and 25 letters follow. The saved bytes must equal the original bytes exactly.
        String text = new String(new char[1023]).replace('\0', 'a') + "\u00e9" + new String(new char[25]).replace('\0', 'b');
        byte[] before = Files.readAllBytes(file(root, "accent.txt", text).toPath());
        FileManagerActivity screen = start(FileManagerActivity.class);
        tap(screen, "accent.txt");
        TextActivity viewer = Robolectric.buildActivity(TextActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(text, ((EditText) viewer.findViewById(R.id.edText)).getText().toString());
        shadowOf(viewer).clickMenuItem(R.id.action_save);
        assertTrue(Arrays.equals(before, Files.readAllBytes(new File(root, "accent.txt").toPath())));
    }

    @Test
    public void shorterTextReplacesTheWholeFileAndAFailedSaveIsShown() throws Exception
    {
        // The viewer opens the file through KeepsLengthProvider rather than the app's provider.
        File note = file(root, "long.txt", "a longer text");
        Robolectric.setupContentProvider(KeepsLengthProvider.class, "keeps.length");
        TextActivity text = Robolectric.buildActivity(TextActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("content://keeps.length" + note.getPath()))).setup().get();
        ((EditText) text.findViewById(R.id.edText)).setText("short");
        shadowOf(text).clickMenuItem(R.id.action_save);
        // Opening with "w" here keeps the old 13-character tail. Had only the first five
        // characters been overwritten, the file would read "shortger text". The check demands
        // exactly "short".
        assertEquals("short", new String(Files.readAllBytes(note.toPath()), StandardCharsets.UTF_8));

        // Its folder is gone, so nothing can be written.
        TextActivity gone = Robolectric.buildActivity(TextActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("content://keeps.length" + root + "/Gone/note.txt"))).setup().get();
        // Opening the missing path with create fails because its parent folder is absent. The save
        // must then show the error toast and keep the viewer open.
        shadowOf(gone).clickMenuItem(R.id.action_save);
        assertEquals(gone.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertFalse(gone.isFinishing());
    }

    /** Opens files by path; like some document providers, "w" does not cut the file short. */
    public static class KeepsLengthProvider extends ContentProvider
    {
        /**
         * A plain "w" is mapped to write-only plus create without truncate, so an existing file
         * keeps its old length. Any other mode goes through parseMode. The URI path is used as a
         * file path as it stands.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
        {
            int flags = mode.equals("w") ? ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE : ParcelFileDescriptor.parseMode(mode);
            return ParcelFileDescriptor.open(new File(uri.getPath()), flags);
        }

        /**
         * The remaining members do nothing. onCreate returns true so that setupContentProvider can
         * register the provider.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void officeFileOpensWithTheTypeOfItsExtension() throws Exception
    {
        // The file contents do not matter; the intent type must follow the .docx extension.
        file(root, "letter.docx", "docx");
        FileManagerActivity screen = start(FileManagerActivity.class);
        tap(screen, "letter.docx");
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                shadowOf(screen).getNextStartedActivity().getType());
    }

    @Test
    public void fileWithoutAppShowsToast() throws Exception
    {
        file(root, "paper.pdf", "%PDF");
        // With activity checking on and nothing able to view a PDF, the tap must end in the no-app
        // toast rather than a started activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        FileManagerActivity screen = start(FileManagerActivity.class);
        tap(screen, "paper.pdf");
        assertEquals(screen.getString(R.string.no_app_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowBoxesAndSelectAllFillTheSelection()
    {
        FileManagerActivity screen = start(FileManagerActivity.class);
        // A row's own checkbox adds just that item to state.selectedItems.
        row(screen, "beta.txt").findViewById(R.id.checkbox).performClick();
        assertEquals(1, screen.state.selectedItems.size());

        CheckBox all = screen.findViewById(R.id.cbSelectAll);
        // Checking select-all selects as many items as are listed, and unchecking it empties the
        // selection again.
        all.setChecked(true);
        Background.drain();
        assertEquals(names(screen).size(), screen.state.selectedItems.size());
        all.setChecked(false);
        Background.drain();
        assertEquals(0, screen.state.selectedItems.size());
    }

    @Test
    public void newFolderDialogCreatesNumbersAndRefuses()
    {
        FileManagerActivity screen = start(FileManagerActivity.class);
        // An existing name is refused: the dialog stays open and a toast explains why.
        assertFalse(createFolder(screen, "Alpha"));
        assertEquals(screen.getString(R.string.folder_already_exists), ShadowToast.getTextOfLatestToast());
        // 128 characters is over the allowed name length, so this gives the too-long toast.
        createFolder(screen, new String(new char[128]).replace('\0', 'n'));
        assertEquals(screen.getString(R.string.folder_name_too_long), ShadowToast.getTextOfLatestToast());

        // The new folder is made on disk and listed first.
        createFolder(screen, "Delta");
        assertTrue(new File(root, "Delta").isDirectory());
        assertEquals("Delta", names(screen).get(0));
        // An empty name falls back to "New folder". A second empty name gets " (1)" added instead
        // of clashing.
        createFolder(screen, "");
        assertEquals("New folder", names(screen).get(0));
        createFolder(screen, "");
        assertTrue(new File(root, "New folder").isDirectory());
        assertTrue(new File(root, "New folder (1)").isDirectory());
    }

    /** True when the dialog closed (the folder was made). */
    private static boolean createFolder(FileManagerActivity screen, String name)
    {
        // Each call opens its own dialog from the menu, so getLatestDialog returns that dialog.
        shadowOf(screen).clickMenuItem(R.id.action_new_folder);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edNewFolderName)).setText(name);
        dialog.findViewById(R.id.btnCreate).performClick();
        Background.drain();
        // Whether the dialog closed is read before dismiss, which runs every time so a refused
        // dialog is not left on screen.
        boolean closed = !dialog.isShowing();
        dialog.dismiss();
        return closed;
    }

    @Test
    public void searchShowsHitsFromBelowAndRestores()
    {
        FileManagerActivity screen = start(FileManagerActivity.class);
        // The search box is the action view of the search menu item.
        SearchView search = (SearchView) screen.menu.findItem(R.id.action_search).getActionView();
        View empty = screen.findViewById(R.id.tvNoSearchResults);

        // "INN" finds inner.txt, which lies inside Alpha, so matching ignores case and reaches
        // into subfolders.
        search.setQuery("INN", false);
        Background.drain();
        assertEquals(Arrays.asList("inner.txt"), names(screen));
        // With no hit, the list is empty and the no-results view is shown.
        search.setQuery("nothing-like-this", false);
        Background.drain();
        assertEquals(0, names(screen).size());
        assertEquals(View.VISIBLE, empty.getVisibility());

        // Clearing the query restores the folder's own listing and hides the no-results view
        // again.
        search.setQuery("", false);
        Background.drain();
        assertTrue(names(screen).containsAll(Arrays.asList("Alpha", "Gamma", "beta.txt")));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void sortDialogStoresAndRedraws() throws Exception
    {
        // Millisecond timestamps make zeta.txt newer than beta.txt.
        new File(root, "beta.txt").setLastModified(1000000000000L);
        file(root, "zeta.txt", "z").setLastModified(1600000000000L);
        FileManagerActivity screen = start(FileManagerActivity.class);
        // The choices are made in the dialog and applied when it is dismissed.
        shadowOf(screen).clickMenuItem(R.id.action_sort);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinnerSort)).setSelection(5);
        ((RadioButton) dialog.findViewById(R.id.btnRadioTiles)).setChecked(true);
        dialog.dismiss();
        Background.drain();

        // Spinner index 5 is stored as sort value 5 and the tiles button as presentation 1. The
        // grid check agrees with the first test's presentation 1.
        assertEquals(5, Prefs.getSortBy(screen));
        assertEquals(1, Prefs.getPresType(screen));
        ArrayList<String> names = new ArrayList<>(names(screen));
        // Under sort value 5 the newer zeta.txt comes before beta.txt.
        assertTrue(names.indexOf("zeta.txt") < names.indexOf("beta.txt"));
        assertTrue(list(screen).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void removesFavouriteItWasOpenedAt()
    {
        // Alpha is stored as a favourite before the screen opens at it, so the remove item shows.
        String alpha = new File(root, "Alpha").getPath();
        Prefs.setFavorites(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(alpha)));
        FileManagerActivity screen = start(FileManagerActivity.class, "start_path", alpha);
        assertTrue(screen.menu.findItem(R.id.action_remove_fave).isVisible());

        // Removing it updates the stored favourites, shows a toast and closes the screen.
        shadowOf(screen).clickMenuItem(R.id.action_remove_fave);
        assertFalse(Prefs.getFavorites(screen).contains(alpha));
        assertEquals(screen.getString(R.string.removed_from_faves), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void asksForStorageAndLoadsOnceGranted()
    {
        // With the permission denied, the screen asks for it and sets no adapter, so nothing is
        // listed.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileManagerActivity screen = start(FileManagerActivity.class);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(list(screen).getAdapter());

        // Granting alone does not load; the result callback must arrive before the listing
        // appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Background.drain();
        assertTrue(names(screen).contains("Alpha"));
    }

    @Test
    @Config(shadows = CardVolume.class)
    public void sdCardRootIsPickedAndLeftByTheRootIcon() throws Exception
    {
        // The card folder sits beside the storage folder, not inside it, and the CardVolume shadow
        // reports it as the card.
        CardVolume.card = dir(root.getParentFile(), "card");
        file(CardVolume.card, "card.txt", "c");
        FileManagerActivity screen = start(FileManagerActivity.class);
        View cardIcon = screen.findViewById(R.id.ivSdCard);
        assertEquals(View.VISIBLE, cardIcon.getVisibility());

        cardIcon.performClick();
        // Confirming the dialog asks for a document tree with request code 2323.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay).performClick();
        Background.drain();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(2323, picker.requestCode);
        // The tree id "1234-5678%3ADCIM" decodes to "1234-5678:DCIM". The part before the colon
        // becomes /storage/1234-5678 and the part after is added as DCIM.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3ADCIM")));
        assertEquals("/storage/1234-5678/DCIM", Prefs.getSdcardPath(screen));

        // A card whose root is the stored one opens at once.
        Prefs.setSdcardPath(screen, CardVolume.card.getPath());
        cardIcon.performClick();
        Background.drain();
        assertEquals(Arrays.asList("card.txt"), names(screen));
        // The card lies outside the start folder, so its crumbs reach "/", which is not browsed.
        ((LinearLayout) screen.findViewById(R.id.liLaPath)).getChildAt(1).performClick();
        Background.drain();
        assertEquals(Arrays.asList("card.txt"), names(screen));

        // The root icon goes back to the storage folder, where Alpha is listed again.
        screen.findViewById(R.id.ivNavigationRoot).performClick();
        Background.drain();
        assertTrue(names(screen).contains("Alpha"));
    }
}
