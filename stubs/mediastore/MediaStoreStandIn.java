/*
 * Stand-in for Android's media index (the MediaStore provider, authority "media"), which
 * Robolectric does not fill. It answers the queries the app makes (images, audio, video and the
 * files table of the external volume) from the files that really lie under external storage at
 * that moment: hidden files and folders are left out, as the system's scanner does, and images,
 * audio and video are told apart by the MIME type of their extension. Only the columns _data,
 * _display_name, _size and date_modified are known; a sort order on one of them (ASC or DESC) is
 * followed. Nothing can be written. Tests and the app's start register it, e.g.
 * Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY).
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaStoreStandIn extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // content://media/external/images/media, .../audio/media, .../video/media, .../file
        List<String> segments = uri.getPathSegments();
        String table = segments.size() > 1 ? segments.get(1) : "file";
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), table, found);
        sort(found, sortOrder);

        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : found) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = value(file, columns[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File dir, String table, List<File> found) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.getName().startsWith(".")) continue;
            if (child.isDirectory()) {
                if (table.equals("file")) found.add(child);
                collect(child, table, found);
            } else if (table.equals("file") || table.equals(kind(child))) {
                found.add(child);
            }
        }
    }

    /** "images", "audio" or "video" by the file's MIME type, else "". */
    private static String kind(File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mime == null) return "";
        if (mime.startsWith("image/")) return "images";
        if (mime.startsWith("audio/")) return "audio";
        if (mime.startsWith("video/")) return "video";
        return "";
    }

    private static Object value(File file, String column) {
        switch (column) {
            case MediaStore.MediaColumns.DATA:
                return file.getAbsolutePath();
            case MediaStore.MediaColumns.DISPLAY_NAME:
                return file.getName();
            case MediaStore.MediaColumns.SIZE:
                return file.length();
            case MediaStore.MediaColumns.DATE_MODIFIED:
                return file.lastModified() / 1000;
            default:
                return null;
        }
    }

    private static void sort(List<File> files, String sortOrder) {
        if (sortOrder == null) return;
        String[] parts = sortOrder.trim().split("\\s+");
        String column = parts[0];
        if (value(new File(""), column) == null) return;
        Comparator<File> order = column.equals(MediaStore.MediaColumns.DISPLAY_NAME) || column.equals(MediaStore.MediaColumns.DATA)
                ? Comparator.comparing(f -> (String) value(f, column))
                : Comparator.comparingLong(f -> (Long) value(f, column));
        if (parts.length > 1 && parts[1].equalsIgnoreCase("DESC")) order = order.reversed();
        files.sort(order);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
