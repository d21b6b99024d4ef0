package app.files.async;

import android.content.Context;

import com.elnevex.droid.commander.filemanagement.filemanager.variants.trashmanager.TrashMapStore;

import app.browser.transfer.FileOperations;
import app.filelist.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Deletes items from the trash for good on a background thread and drops their entries (and those
 * of anything inside them) from the trash map, which is saved again. Dialog and codes as in
 * MoveToTrashTask.
 */
public class MoveTask extends MoveToTrashTask {

	private HashMap<String, String> trashMap;

	public MoveTask(Context context, ArrayList<FileItem> items, app.filemanager.actions.ProgressCallback listener, HashMap<String, String> trashMap) {
		this.trashMap = trashMap;
		start(context, items, listener);
	}

	@Override
	protected boolean delete(ProgressCallback step) {
		boolean deleted = true;
		for (FileItem item : items) {
			if (isCancelled()) break;
			String path = item.file.getAbsolutePath();
			if (FileOperations.deleteEntry(item.file, step)) {
				trashMap.keySet().removeIf(key -> key.equals(path) || key.startsWith(path + File.separator));
			} else {
				deleted = false;
			}
		}
		TrashMapStore.saveTrashMap(contextRef.get(), trashMap);
		return deleted;
	}
}
