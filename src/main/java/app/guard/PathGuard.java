/*
 * Decides whether a directory is hidden from certain features, and opens the new-folder dialog in
 * the path bar's current directory.
 */
package app.guard;

import android.content.Context;

import ui.dialog.folder.NewFolderDialog;
import app.pathbar.PathBar;

import java.io.File;

/*
	Checks, if path is valid for certain features
 */
public class PathGuard {

	static String[] hiddenPaths = {".droid.commander/files/."};
	static String[] rootPaths = {"", "/"};


	public static boolean isHiddenPath(final File directory) {

		String test = directory.getAbsolutePath();

		for (int i = 0; i < hiddenPaths.length; i++) {
			// The marker may sit anywhere in the absolute path, so a path at any depth below it
			// counts; failing that, only an exact "" or "/" counts, never "/sdcard".
			if (test.contains(hiddenPaths[i])) return true;
		}

		return isRootPath(test);
	}

	public static boolean isRootPath(String test) {
		for (int i = 0; i < rootPaths.length; i++) {
			if (test.equals(rootPaths[i])) return true;
		}
		return false;
	}


	public static void showDialog(Context context, PathBar currentDirPathBar, NewFolderDialog.FolderCreatedListener listener) {
		new NewFolderDialog(context, currentDirPathBar.getCurrentDir(), listener).show();
	}
}
