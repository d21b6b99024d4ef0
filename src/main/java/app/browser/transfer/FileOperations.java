package app.browser.transfer;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import com.elnevex.droid.commander.filemanagement.filemanager.variants.trashmanager.TrashMapStore;

import app.config.AppFileUtils;
import app.files.async.DeleteTask;
import app.files.async.MoveTask;
import app.files.async.MoveToTrashTask;
import app.files.async.ProgressCallback;
import app.files.util.FileUtils;
import app.filelist.FileItem;
import app.guard.PathGuard;
import app.storage.StorageInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Delete, trash and move helpers; long loops stop once the shared cancelled flag is set.
 */
public class FileOperations {

    /**
     * Checked between entries; nothing in this class resets it.
     */
    public static boolean cancelled = false;

    private static void startPermanentDelete(Context c, ArrayList<FileItem> fileItems, app.filemanager.actions.ProgressCallback listener) {
        MoveToTrashTask task = new MoveToTrashTask();
        task.start(c, fileItems, listener);
        task.execute();
    }

    private static void startMoveIntoTrash(Context c, ArrayList<FileItem> fileItems, app.filemanager.actions.ProgressCallback listener) {
        new DeleteTask(c, fileItems, listener).execute();
    }

    /**
     * Delete all files from a directory recursively, and the directory itself if it ends up empty.
     *
     * @param listener local listener for deleted files
     */
    private static boolean deleteTree(final File root, final ProgressCallback listener) {
        if (root == null) {
            return false;
        }

        boolean result = false;


        File files[] = root.listFiles();

        if (root.isDirectory() && files != null) {
            for (File f : files) {
                if (cancelled) break;

                deleteEntry(f, listener);
            }
        }

        if (isEmptyDir(root)) {
            result = deleteSingle(root);
        }

        if (listener != null && result) {
            listener.onFileDone();
        }

        return result;
    }

    /**
     * Null and non-directories count as empty, so deleteTree also removes a plain file. A directory
     * that cannot be listed does not.
     */
    private static boolean isEmptyDir(File root) {
        boolean empty = true;

        if (root == null) {
            return empty;
        }

        if (!root.isDirectory()) {
            return empty;
        }

        File files[] = root.listFiles();

        return files != null && files.length == 0;
    }

    /**
     * Start the permanent delete for a single empty directory, the move into the trash otherwise.
     *
     * @return 1 for the permanent delete, 2 for the move into the trash.
     */
    public static int moveToTrashOrDelete(final Context c, final ArrayList<FileItem> selectedItems, app.filemanager.actions.ProgressCallback listener) {
        final int op;

        // A single empty directory is deleted; any other selection, including an empty one, goes
        // to the trash.
        if (isSingleEmptyDir(selectedItems)) {
            op = 1;
            startPermanentDelete(c, selectedItems, listener);
        } else {
            op = 2;
            startMoveIntoTrash(c, selectedItems, listener);
        }

        return op;
    }

    private static boolean isSingleEmptyDir(ArrayList<FileItem> trashItems) {
        return (trashItems.size() == 1 &&
                trashItems.get(0).file.isDirectory() &&
                isEmptyDir(trashItems.get(0).file));
    }

    public static int exterminate(Context c, ArrayList<FileItem> trashItems, app.filemanager.actions.ProgressCallback listener) {
        startPermanentDelete(c, trashItems, listener);
        return 1;
    }

    private static void startRemoveFromTrash(Context c, ArrayList<FileItem> trashItems, app.filemanager.actions.ProgressCallback listener, HashMap<String, String> map) {
        new MoveTask(c, trashItems, listener, map).execute();
    }

    public static void deleteFromTrash(Context c, ArrayList<FileItem> trashItems, app.filemanager.actions.ProgressCallback listener) {
        final HashMap<String, String> map = TrashMapStore.loadTrashMap(c);
        startRemoveFromTrash(c, trashItems, listener, map);
    }

    /**
     * Sums recursive sizes against total free space; an exact match still counts as fitting.
     */
    public static boolean fitsInTrash(ArrayList<FileItem> trashItems) {
        long totalSize = 0;

        for (int i = 0; i < trashItems.size(); i++) {
            totalSize += FileUtils.getFolderSize(trashItems.get(i).file);
        }

        return totalSize <= StorageInfo.getTotalFreeSpace();
    }

    /**
     * Move a file by copying it into the target directory and deleting the existing file.
     */
    private static boolean moveFileTo(final File file, final File target, HashMap<String, String> map) {
        try {
            if (!target.exists()) {
                target.mkdirs();
            }

            // The suffix goes after the full name, extension included: a.txt becomes a.txt (2),
            // unlike FileTransfer.uniqueFile.
            int i = 2;
            File copy = new File(target, file.getName());
            final String oldName = file.getName();

            while (copy.exists()) {
                copy = new File(target, oldName + " (" + i + ")");
                i++;
            }

            // A throwing copy ends in the catch with false, before the source is deleted.
            FileTransfer.copyFile(file, copy);
            // Keys are the new paths, values the original ones.
            synchronized (map) { map.put(copy.getAbsolutePath(), file.getAbsolutePath()); }
            return deleteSingle(file);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Removes a single file and returns truthy if it worked.
     *
     * @return true, if it worked to remove the file.
     */
    static boolean deleteSingle(File f) {
        // Refuses the empty path and the filesystem root.
        if (f.getAbsolutePath().equals("") || f.getAbsolutePath().equals("/")) {
            return false;
        }

        if (f.delete()) {
            return true;
        } else {
            // Falls back to deleting through the document tree when File.delete fails.
            return deleteViaDocument(f);
        }
    }

    /**
     * Move a directory into targetDir or a file into the trash directory, recording each
     * new path with its old one in map. Hidden paths are skipped.
     */
    public static synchronized boolean moveItem(Context c, File file, File targetDir, HashMap<String, String> map, ProgressCallback callback) {
        // Synchronized on the class, so concurrent moves run one at a time and share the map
        // safely.
        if (cancelled) return false;

        File target = new File(targetDir, file.getName());

        if (PathGuard.isHiddenPath(file)) {
            return false;
        }

        // Directories are copied into targetDir and then deleted; plain files always go to the
        // trash directory, whatever targetDir is.
        if (file.isDirectory()) {
            // Only directories created here are recorded; an existing one keeps any earlier
            // mapping.
            if (!target.exists()) {
                target.mkdirs();
                synchronized (map) { map.put(target.getAbsolutePath(), file.getAbsolutePath()); }
            }

            try {
                if (moveTree(file, target, map)) {
                    return deleteEntry(file, callback);
                } else {
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            final boolean moved = moveFileTo(file, AppFileUtils.getTrashDir(c), map);

            if (moved) {
                callback.onFileDone();
            }

            return moved;
        }
    }

    /**
     * Copies root into target recursively, recording each new path. It returns true even after a
     * cancel midway; a failed file copy throws instead.
     */
    private static boolean moveTree(File root, File target, HashMap<String, String> map) throws IOException {
        if (cancelled) return false;

        if (root.isDirectory()) {
            if (!target.exists()) {
                target.mkdirs();
                synchronized (map) { map.put(target.getAbsolutePath(), root.getAbsolutePath()); }
            }

            String fileList[] = root.list();

            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    if (cancelled) {
                        break;
                    }

                    if (fileList[i] != null) {
                        moveTree(new File(root, fileList[i]), new File(target, fileList[i]), map);
                    }
                }
            }

            return true;
        } else {
            FileTransfer.copyFile(root, target);
            synchronized (map) { map.put(target.getAbsolutePath(), root.getAbsolutePath()); }
            return true;
        }
    }

    private static boolean deleteViaDocument(File f) {
        final DocumentFile file = StorageAccess.getDocumentFor(f);

        // Without a document root the deletion fails.
        if (file == null) {
            return false;
        }

        return file.delete();
    }

    /**
     * Delete a directory and all files from a directory recursively + the path.
     *
     * @param path the path to delete including all children.
     * @return true if it worked.
     */
    public static boolean deletePermanently(File path) {
        // The storage root itself is never deleted; anything else goes through deleteTree.
        if (path.getAbsolutePath().equals(AppFileUtils.getStorageRoot().getAbsolutePath())) {
            return false;
        } else {
            return deleteTree(path, null);
        }
    }

    public static boolean deleteEntry(File root, ProgressCallback listener) {
        // Root paths are refused before any child is touched.
        if (root == null || PathGuard.isRootPath(root.getAbsolutePath())) {
            return false;
        }

        boolean result;

        if (root.isDirectory()) {
            File files[] = root.listFiles();

            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    // On cancel, returns at once, leaving this directory and its remaining
                    // children in place.
                    if (cancelled) {
                        return false;
                    }

                    deleteEntry(files[i], listener);
                }
            }
        }

        // Children go first, so a directory is empty when its own delete runs.
        result = deleteSingle(root);

        if (listener != null && result) {
            listener.onFileDone();
        }

        return result;
    }

    /**
     * Same as deleteEntry but with no root-path guard and no cancel check.
     */
    private static boolean deleteTreeAndNotify(File f, ProgressCallback listener) {
        if (f == null) {
            return false;
        }

        boolean result = false;

        if (f.isDirectory()) {
            File files[] = f.listFiles();

            if (files != null) {
                for (File file : files) {
                    deleteTreeAndNotify(file, listener);
                }
            }
        }

        result = deleteSingle(f);

        if (result && listener != null) {
            listener.onFileDone();
        }

        return result;
    }

    public static void deleteAll(ArrayList<FileItem> fileItems, ProgressCallback listener) {
        for (int i = 0; i < fileItems.size(); i++) {
            if (cancelled) break;

            FileItem fileItem = fileItems.get(i);
            deleteTreeAndNotify(fileItem.file, listener);
        }

        // Empties the caller's list even when the loop stopped on cancel.
        fileItems.clear();
    }

    public enum Operation {
        MOVE_TO_TRASH,
        DELETE_FROM_TRASH,
        EXTERMINATE
    }
}
