/*
 * Binds the home screen. Fixed buttons open file-browsing activities, and a grid holds one button
 * per saved favorite path, with that path kept as the button's tag. A click opens a folder in the
 * file manager or opens a file by its type. A long click shows a file info dialog with rename and
 * remove. Paths that no longer exist are pruned from the grid and from storage when touched. A
 * rename updates the stored favorite and rebuilds the grid from preferences; the rebuild first
 * removes every tagged child.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.gridlayout.widget.GridLayout;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.activity.FileManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.AudioManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.DocsManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.DownloadsManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.PictureManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.RecentFilesManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.activity.VideoManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.trashmanager.TrashActivity;
import com.elnevex.droid.commander.filetransfer.activity.FileTransferActivity;

import app.browser.favorites.FavoriteButton;
import app.browser.favorites.FavoritesManager;
import app.browser.transfer.FileOpener;
import app.dialog.info.FileInfoDialog;
import app.prefs.Prefs;
import app.config.AppFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeController {

    private Context context;

    /**
     * Everything is bound once here; only the favorite grid is rebuilt later, by renameFavorite.
     */
    public HomeController(final Context context, final View view) {
        this.context = context;
        bindNavigationButtons(view);
        bindFavoriteButton(view);
        loadFavorites(context, view);
        bindTransferButton(view);
    }

    private void bindNavigationButtons(final View view) {
        view.findViewById(R.id.btnOpenFileManager).setOnClickListener(button -> openActivity(FileManagerActivity.class));
        view.findViewById(R.id.btnOpenTrash).setOnClickListener(button -> openActivity(TrashActivity.class));
        view.findViewById(R.id.btnOpenPictures).setOnClickListener(button -> openActivity(PictureManagerActivity.class));
        view.findViewById(R.id.btnOpenAudio).setOnClickListener(button -> openActivity(AudioManagerActivity.class));
        view.findViewById(R.id.btnOpenVideos).setOnClickListener(button -> openActivity(VideoManagerActivity.class));
        view.findViewById(R.id.btnOpenDocuments).setOnClickListener(button -> openActivity(DocsManagerActivity.class));
        view.findViewById(R.id.btnOpenDownloads).setOnClickListener(button -> openActivity(DownloadsManagerActivity.class));
        view.findViewById(R.id.btnRecentFiles).setOnClickListener(button -> openActivity(RecentFilesManagerActivity.class));
    }

    private void bindFavoriteButton(final View view) {
        // The add_fave flag is passed as the string "true", not as a boolean extra.
        view.findViewById(R.id.btnAddFavorite).setOnClickListener(button ->
                openActivityWithExtra(FileManagerActivity.class, "add_fave", "true"));
    }

    private void bindTransferButton(final View view) {
        view.findViewById(R.id.btnTransferFilesToPC).setOnClickListener(button -> openActivity(FileTransferActivity.class));
    }

    private void loadFavorites(final Context context, final View rootView) {
        // Copied into a list so it can be read by index; the stored order sets the button order.
        final List<String> favorites = new ArrayList<>(Prefs.getFavorites(context));
        final GridLayout gridLayout = rootView.findViewById(R.id.gridLayout);

        // Remove previously added favorite buttons; only they carry a tag
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            // The index steps back after a removal because later children shift down one place.
            // For example, with tagged children at 2 and 3, removing 2 moves the other to 2, which
            // is checked next.
            if (gridLayout.getChildAt(i).getTag() != null) {
                gridLayout.removeViewAt(i);
                i--;
            }
        }
        if (favorites.size() > 0) {
            for (int i = 0; i < favorites.size(); i++) {
                addFavoriteButton(favorites.get(i), gridLayout, rootView);
            }
        }
    }

    private boolean onFavoriteLongClick(final GridLayout layout, final View button, final View rootView) {

        String path = (String) button.getTag();
        File file = new File(path);

        // For an existing file, the rename callback rebuilds the favorites and the remove callback
        // only drops the button from the grid. A missing file is removed from the grid and from
        // storage at once, with a toast.
        if (file.exists()) {
            FileInfoDialog.openWithRemover(context, file, (newName, position) ->
                    renameFavorite(button, newName, rootView), () -> layout.removeView(button));

        } else {
            layout.removeView(button);
            FavoritesManager.removeFavorite(context, path);
            AppFileUtils.showToast(context, context.getString(R.string.removed_from_faves), true);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    private void onFavoriteClick(final GridLayout layout, final View button) {

        final String path = (String) button.getTag();
        final File file = new File(path);

        // A vanished path is pruned without a message, unlike the long-click case, which shows a
        // toast.
        if (!file.exists()) {
            removeFavorite(layout, button, path);
            return;
        }

        if (file.isDirectory()) {
            // A folder opens in the file manager at that path through the start_path extra.
            openActivityWithExtra(FileManagerActivity.class, "start_path", path);
        } else {
            FileOpener.openFileByType(context, file);
        }
    }

    private void addFavoriteButton(final String path, final GridLayout gridLayout, final View rootView) {

        // The label is the last path segment; for example, "/sdcard/Music" shows "Music".
        final String name = new File(path).getName();
        final Button button = new FavoriteButton(context, name, path);

        // Handlers receive the clicked view, so each one reads the path from that button's own
        // tag.
        button.setOnClickListener(clicked -> onFavoriteClick(gridLayout, clicked));
        button.setOnLongClickListener(pressed -> onFavoriteLongClick(gridLayout, pressed, rootView));

        gridLayout.addView(button);
    }

    private void removeFavorite(final GridLayout gridLayout, final View button, final String path) {
        gridLayout.removeView(button);
        FavoritesManager.removeFavorite(context, path);
    }

    private void renameFavorite(final View renamedButton, final String newName, final View rootView) {

        // The old path is read from the tag before loadFavorites rebuilds the grid and discards
        // this button.
        final String path = (String) renamedButton.getTag();
        final File sourceFile = new File(path);

        FavoritesManager.renameFavorite(context, sourceFile, newName);
        loadFavorites(context, rootView);
    }

    private void openActivity(final Class activityClass) {
        final Intent navigationIntent = new Intent(context, activityClass);
        context.startActivity(navigationIntent);
    }

    private void openActivityWithExtra(final Class activityClass, final String extraKey, final String extraValue) {
        final Intent navigationIntent = new Intent(context, activityClass);
        navigationIntent.putExtra(extraKey, extraValue);
        context.startActivity(navigationIntent);
    }

}
