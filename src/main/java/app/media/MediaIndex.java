package app.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.filelist.FileItem;

import java.io.File;
import java.util.ArrayList;

/**
 * The media index: tells the system's media scanner about changed paths, and reads the files that
 * MediaStore lists.
 */
public class MediaIndex {

    public static void scanFile(Context context, File file) {
        ArrayList<File> files = new ArrayList<>();
        files.add(file);
        scanFiles(context, files);
    }

    public static void scanItems(Context context, ArrayList<FileItem> items) {
        ArrayList<File> files = new ArrayList<>();
        for (FileItem item : items) {
            files.add(item.file);
        }
        scanFiles(context, files);
    }

    public static void scanFiles(Context context, ArrayList<File> files) {
        if (context == null || files.isEmpty()) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        new MediaScanner(context.getApplicationContext()).startScan(paths);
    }

    /**
     * Every file that MediaStore lists under uri, in the order of sortColumn. Entries whose file is
     * gone are kept.
     */
    public static ArrayList<File> queryMediaFiles(Context context, Uri uri, String sortColumn) {
        ArrayList<File> files = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, sortColumn)) {
            if (cursor != null) {
                int column = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(column);
                    if (path != null) {
                        files.add(new File(path));
                    }
                }
            }
        }
        return files;
    }

    /** Every file in the Download folder and its subfolders. */
    public static ArrayList<File> getDownloadFiles() {
        ArrayList<File> files = new ArrayList<>();
        addFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), files);
        return files;
    }

    private static void addFiles(File dir, ArrayList<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                addFiles(child, files);
            } else {
                files.add(child);
            }
        }
    }
}
