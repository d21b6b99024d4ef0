package com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard;

import android.view.View;

import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

import app.browser.transfer.FileOperations;
import app.filelist.FileItem;

import java.io.File;
import java.util.ArrayList;

/**
 * The clipboard button of a file list. It shows while ClipboardStore holds entries; items copied
 * or cut are added to the store, and a paste removes the cut ones from their old place.
 */
public class ClipboardPanel {

	public interface ClipboardCallbacks {
		void remove(int position);
	}

	private final View button;

	public ClipboardPanel(View button) {
		this.button = button;
	}

	/**
	 * Adds the items as new entries, marked as cut or copied; an item already on the clipboard
	 * takes the new mark.
	 */
	public void setItems(ArrayList<FileItem> items, boolean cut) {
		for (FileItem item : items) {
			FileItem entry = new FileItem(0, item.file);
			entry.isCut = cut;
			entry.displayPath = item.file.getParent();
			ClipboardStore.clipboardFiles.removeIf(old -> old.getPath().equals(entry.getPath()));
			ClipboardStore.clipboardFiles.add(entry);
		}
	}

	/** Shows the button while the clipboard holds entries, hides it otherwise. */
	public void refresh() {
		button.setVisibility(ClipboardStore.clipboardFiles.isEmpty() ? View.GONE : View.VISIBLE);
	}

	public void show() {
		ViewAnimations.scaleIn(button.getContext(), button);
	}

	public void hide() {
		button.setVisibility(View.GONE);
	}

	/**
	 * Called once the items are copied to toPath: cut items are deleted from where they were (not
	 * those that were already in toPath or that hold it, which were not copied) and the clipboard
	 * is emptied. Runs on the copy's background thread, so it touches no view.
	 */
	public void onPasted(ArrayList<FileItem> items, String toPath) {
		for (FileItem item : items) {
			File file = item.file;
			if (item.isCut && !toPath.equals(file.getParent()) && !(toPath + File.separator).startsWith(file.getAbsolutePath() + File.separator)) {
				FileOperations.deleteEntry(file, null);
			}
		}
		ClipboardStore.clearAll();
	}
}
