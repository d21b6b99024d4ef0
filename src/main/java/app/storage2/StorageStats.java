/*
 * Collects storage figures. It gives free and total space for internal storage or the SD root, and
 * byte totals of images, videos, audio, documents and downloads listed by MediaIndex. It also
 * gives per-category folder sizes on the SD card. The media helpers return 0 for a null context
 * and add up File.length() of each listed file.
 */
package app.storage2;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import app.browser.category.FileCategory;
import app.files.util.FileUtils;
import app.filetype.FileTypes;
import app.media.MediaIndex;
import app.storage.StorageInfo;
import app.config.AppFileUtils;

import java.io.File;
import java.util.ArrayList;

public class StorageStats {

    public static double getFreeBytes(File root, boolean isSd) {
        // && binds tighter than ?:, so the SD root is used only when it is non-null and isSd is
        // true. Otherwise the device-wide figure from StorageInfo is returned.
        return root != null && isSd ? root.getFreeSpace() : StorageInfo.getTotalFreeSpace();
    }

    public static double getTotalBytes(File root, boolean isSd) {
        return root != null && isSd ? root.getTotalSpace() : StorageInfo.getTotalCapacity();
    }

    public static long getDocumentsSize(Context context) {
        if (context == null) {
            return 0;
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        // Lists every file in the external content table and keeps only those that FileTypes
        // counts as documents.
        ArrayList<File> files = MediaIndex.queryMediaFiles(context, uri, MediaStore.Files.FileColumns.DISPLAY_NAME);
        ArrayList<File> documents = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            if (FileTypes.isDocumentFile(files.get(i))) {
                documents.add(files.get(i));
            }
        }
        return sumFileSizes(documents);
    }

    public static long getImagesSize(Context context) {
        if (context == null) {
            return 0;
        }
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return sumFileSizes(MediaIndex.queryMediaFiles(context, uri, MediaStore.Images.Media.DISPLAY_NAME));
    }

    public static long getVideosSize(Context context) {
        if (context == null) {
            return 0;
        }
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        return sumFileSizes(MediaIndex.queryMediaFiles(context, uri, MediaStore.Video.Media.DISPLAY_NAME));
    }

    public static long getDownloadsSize(Context context) {
        if (context == null) {
            return 0;
        }
        return sumFileSizes(MediaIndex.getDownloadFiles());
    }

    public static long getAudioSize(Context context) {
        if (context == null) {
            return 0;
        }
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        return sumFileSizes(MediaIndex.queryMediaFiles(context, uri, MediaStore.Audio.Media.DISPLAY_NAME));
    }

    /**
     * A null list counts as 0. File.length() is 0 for a file that no longer exists, so such
     * entries add nothing.
     */
    private static long sumFileSizes(ArrayList<File> files) {
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (int i = 0; i < files.size(); i++) {
            size += files.get(i).length();
        }
        return size;
    }

    /**
     * Returns 0 when there is no SD root; otherwise FileUtils totals the files of the category
     * under that root.
     */
    public static double getCategoryBytes(Context context, FileCategory fileCategory) {
        File sdRoot = AppFileUtils.getSdCardRoot(context);
        if (sdRoot == null) {
            return 0;
        }
        return FileUtils.getFilteredFolderSize(sdRoot, fileCategory);
    }

}
