/*
 * Sets isClipped on every cached file item. It is true when the item's path equals a clipboard
 * path, or when its parent directory does, so items inside a clipped folder are marked too.
 */
package com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard;

import app.filelist.FileItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ClipboardFilter {

	/**
	 * @param itemCache Hashmap containing all files
	 */
	public static void markClipped(ClipboardPanel clipboard, HashMap<Integer, FileItem> itemCache) {

		// Only the panel is null-checked; the list itself is read from the static ClipboardStore.
		if (clipboard != null) {
			ArrayList<FileItem> clipboardFiles = ClipboardStore.clipboardFiles;
			if (clipboardFiles != null && itemCache != null) {
				for (Map.Entry<Integer, FileItem> entry : itemCache.entrySet()) {

					FileItem item = entry.getValue();
					// The flag is reset first, so items no longer on the clipboard lose their
					// mark.
					item.isClipped = false;

					int key = entry.getKey();

					if (clipboardFiles != null && clipboardFiles.size() > 0) {
						for (int j = 0; j < clipboardFiles.size(); j++) {
							FileItem clippedItem = clipboardFiles.get(j);

							String pathFirst = item.getPath();
							String pathSecond = clippedItem.getPath();
							String parent = item.file.getParentFile().getAbsolutePath();

							if (pathFirst.equals(pathSecond) || parent.equals(pathSecond)) {
								item.isClipped = true;
								itemCache.put(key, item);
								break;
							}
						}
					} else {
						itemCache.put(key, item);
					}
				}
			}
		}

	}

}
