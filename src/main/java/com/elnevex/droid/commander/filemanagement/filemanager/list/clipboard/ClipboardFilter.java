package com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard;

import app.filelist.FileItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Flags each file in the map that is on the shared clipboard, either by its own path or through a
 * clipped parent folder.
 */
public class ClipboardFilter {

	/**
	 * @param hm Hashmap containg all files
	 */
	public static void markClipped(ClipboardPanel clipboard, HashMap<Integer, FileItem> hm) {

		if (clipboard != null) {
			ArrayList<FileItem> clipboardFiles = ClipboardStore.clipboardFiles;
			if (clipboardFiles != null && hm != null) {
				for (Map.Entry<Integer, FileItem> entry : hm.entrySet()) {

					FileItem item = entry.getValue();
					// Reset first so files no longer on the clipboard lose a stale flag.
					item.isClipped = false;

					int key = entry.getKey();

					if (clipboardFiles != null && clipboardFiles.size() > 0) {
						for (int j = 0; j < clipboardFiles.size(); j++) {
							FileItem item2 = clipboardFiles.get(j);

							String pathFirst = item.getPath();
							String pathSecond = item2.getPath();
							String parent = item.file.getParentFile().getAbsolutePath();

							// A match on the parent path also flags files inside a clipped folder.
							if (pathFirst.equals(pathSecond) || parent.equals(pathSecond)) {
								item.isClipped = true;
								// Putting under an existing key only replaces the value, so the
								// entry iteration stays valid.
								hm.put(key, item);
								break;
							}
						}
					} else {
						hm.put(key, item);
					}
				}
			}
		}

	}

}
