/*
 * Restores trashed items to the original paths recorded in the stored trash map. moveAllOutOfTrash
 * loads the map and copies each item back. For each success it deletes the trash copy, saves the
 * smaller map and rescans the restored file. runCopyTask instead hands the items to an ExportTask.
 */
package app.browser.transfer;

import android.content.Context;
import android.util.Log;

import com.elnevex.droid.commander.filemanagement.filemanager.variants.trashmanager.TrashMapStore;

import app.files.async.ExportTask;
import app.filelist.FileItem;
import app.media.MediaIndex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class TrashRestorer {

    public static void runCopyTask(Context context, ArrayList<FileItem> fileItems, ExportTask.CompletionCallback completionCallback) {
        ExportTask task = new ExportTask();
        // The task is set up with start, then launched with an empty argument array.
        task.start(context, fileItems, completionCallback);
        task.execute(new String[]{});
    }

    public static void moveAllOutOfTrash(Context context, ArrayList<FileItem> trashItemList, ExportTask.ProgressListener progressListener) {

        int numberOfFiles = trashItemList.size();

        HashMap<String, String> mapping = TrashMapStore.loadTrashMap(context);

        // Only successful restores advance the counter, so progress reads 1/5, 2/5 and so on. The
        // total still includes items that failed.
        int counter = 1;

        for (int i = 0; i < trashItemList.size(); i++) {

            File trashedFile = trashItemList.get(i).file;

            boolean restored = restoreFile(context, mapping, trashedFile);

            if (!restored) continue;

            if (progressListener != null) {
                progressListener.onProgress(counter + "/" + numberOfFiles);
            }

            counter++;
        }

        // clear the list after processing
        trashItemList.clear();
    }

    private static boolean restoreFile(Context context, HashMap<String, String> mapping, File trashedFile) {

        String filePathInTrash = trashedFile.getAbsolutePath();

        String originalPath = mapping.get(filePathInTrash);

        // Items with no recorded original path are skipped.
        if (originalPath == null) return false;

        File originalFile = new File(originalPath);

        try {
            boolean copied = copyAndCheck(context, trashedFile, originalFile);

            if (copied) {

                Log.d("%%%", "delete copied file");
                FileOperations.deleteEntry(trashedFile, null);
                mapping.remove(trashedFile.getAbsolutePath());

                // The map is saved after each restored file rather than once at the end.
                TrashMapStore.saveTrashMap(context, mapping);

                MediaIndex.scanFile(context, originalFile);

                return true;
            }
        } catch (IOException e) {
            // An IOException counts as a failed restore. The trashed file and its map entry are
            // kept.
            return false;
        }

        return false;
    }

    private static boolean copyAndCheck(Context context, File file, File originalFile) throws IOException {

        File copiedFile = FileTransfer.copyRecursive(context, file, originalFile, null, true);

        // Success means the File returned by copyRecursive exists after the copy.
        return copiedFile.exists();
    }
}
