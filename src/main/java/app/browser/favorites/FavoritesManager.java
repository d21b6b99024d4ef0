/*
 * Keeps the list of favorite paths stored in Prefs and binds a toggle button for one path. An
 * instance reads the list once at construction and writes its own copy back on each toggle. The
 * static helpers each read the stored list afresh, change it and write it back. An instance's copy
 * therefore does not see changes the static helpers make after it was built.
 */
package app.browser.favorites;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.elnevex.droid.commander.R;

import app.browser.transfer.FileRenamer;
import app.config.AppFileUtils;
import app.core.main.modules.util.common.DimenUtils;
import app.filelist.FileItem;
import app.media.MediaIndex;
import app.prefs.Prefs;

import java.io.File;
import java.util.ArrayList;

public class FavoritesManager {
    /**
     * A snapshot of Prefs taken in the constructor; isFavoritePath reads only this copy.
     */
    private ArrayList<String> favorites;
    private Context c;
    public String path;
    /**
     * The current toggle state: bindButton sets it from the list, and each click flips it.
     */
    public boolean favorite = false;

    public FavoritesManager(Context c, String path) {
        this.c = c;
        this.path = path;
        this.favorites = Prefs.getFavorites(c);
    }

    public static void addFavorite(Context c, String dir) {
        final ArrayList<String> favorites = Prefs.getFavorites(c);
        // There is no duplicate check, so adding a path twice stores it twice, and a later remove
        // drops only the first entry.
        favorites.add(dir);
        Prefs.setFavorites(c, favorites);
    }

    private void addToFavorites(String dir) {
        favorites.add(dir);
        Prefs.setFavorites(c, favorites);
        AppFileUtils.showToast(c, c.getString(R.string.added_to_faves), true);
    }

    private void removeFromFavorites(String dir) {
        favorites.remove(dir);
        Prefs.setFavorites(c, favorites);
        AppFileUtils.showToast(c, c.getString(R.string.removed_from_faves), true);
    }

    public static void renameFavorite(Context c, File file, String newName) {
        final String path = file.getAbsolutePath();
        // The file is renamed first. The old path is then dropped and the new one appended, so the
        // favorite moves to the end of the list, and the media index is told about the new file.
        final File newFile = FileRenamer.rename(file, newName);
        final ArrayList<String> favorites = Prefs.getFavorites(c);
        favorites.remove(path);
        favorites.add(newFile.getAbsolutePath());

        Prefs.setFavorites(c, favorites);
        MediaIndex.scanFile(c, newFile);
    }

    public static void removeFavorite(Context c, String path) {
        final ArrayList<String> favorites = Prefs.getFavorites(c);
        favorites.remove(path);
        Prefs.setFavorites(c, favorites);
    }

    /**
     * Set an image into an ImageButton according to its favorite state and handle
     * click events.
     *
     * @param imageButton the button to change and handle events for.
     */
    public void bindButton(final ImageButton imageButton) {
        favorite = isFavoritePath(path);

        updateButtonIcon(favorite, imageButton);

        final int buttonSize = (int) DimenUtils.dpToPx(c, 44);
        final ViewGroup.LayoutParams lp = imageButton.getLayoutParams();
        // Forces a square 44 dp button, so the view must already have layout params.
        lp.height = lp.width = buttonSize;

        imageButton.setOnClickListener(view -> {
            // The state flips before the write, so the icon set afterwards always shows the value
            // just saved.
            favorite = !favorite;

            if (favorite) {
                addToFavorites(path);
            } else {
                removeFromFavorites(path);
            }

            updateButtonIcon(favorite, imageButton);
        });
    }

    private void updateButtonIcon(boolean favorite, ImageButton imageButton) {
        if (favorite) {
            imageButton.setImageDrawable(c.getResources().getDrawable(R.drawable.ico_overview_favs_filled));
        } else {
            imageButton.setImageDrawable(c.getResources().getDrawable(R.drawable.ico_overview_favs));
        }
    }

    public boolean isFavoritePath(String path) {
        return favorites.contains(path);
    }

    /**
     * Each item goes through addFavorite, which reads and writes Prefs once per item. A single
     * toast follows the whole batch: none for null, but an empty list still shows it.
     */
    public static void addAllFavorites(Context c, ArrayList<FileItem> fileItems) {
        if (fileItems != null) {
            for (int i = 0; i < fileItems.size(); i++) {
                addFavorite(c, fileItems.get(i).file.getAbsolutePath());
            }

            AppFileUtils.showToast(c, c.getString(R.string.added_to_faves), true);
        }
    }
}
