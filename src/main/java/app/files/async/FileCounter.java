/*
 * Counts the regular files under a list of items by descending into directories. It also checks
 * whether an activity held by a weak reference is still usable.
 */
package app.files.async;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.filelist.FileItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FileCounter {

	public static int countItems(ArrayList<FileItem> items) {
		int count = 0;
		for (int i = 0; i < items.size(); i++) {
			// A directory adds the files beneath it, not itself, so an empty folder adds 0.
			if (items.get(i).file.isDirectory()) {
				count += countFiles(items.get(i).file.listFiles());
			} else {
				count++;
			}
		}
		return count;
	}
	
	public static int countFiles(File[] listFiles) {
		// listFiles gives null when a directory cannot be listed, and that directory then counts
		// as 0.
		if (listFiles == null) return 0;
		int count = 0;
		for (int i = 0; i < listFiles.length; i++) {
			if (listFiles[i].isDirectory()) {
				count += countFiles(listFiles[i].listFiles());
			} else {
				count++;
			}
		}
		return count;
	}
	
	public static boolean isActivityGone(WeakReference<Context> contextRef) {
		// The context must be an AppCompatActivity or already collected, since any other type
		// fails this cast.
		AppCompatActivity activity = (AppCompatActivity) contextRef.get();
		return 			activity == null
					||	activity.isFinishing()
					||	activity.isDestroyed();
	}
}
