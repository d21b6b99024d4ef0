/*
 * Sends a file to a launcher in app.launch.FileOpener based on its detected type. There are also
 * helpers that turn an array into a list and shorten a display path. openOrFallback tries the edit
 * actions for images and audio first, and hands every other file to openFileByType.
 */
package app.browser.transfer;

import android.content.Context;

import app.filetype.FileTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FileOpener {

    public static ArrayList<File> toFileList(File[] fileArray) {

        ArrayList<File> files = new ArrayList<>();

        // A null or empty array gives an empty list, never null, so callers can iterate without
        // checking.
        if (fileArray != null && fileArray.length > 0) {
            files.addAll(Arrays.asList(fileArray));
        }

        return files;
    }

    public static void openFile(Context context, File file) {

        openFileByType(context, file);
    }

    public static boolean openFileByType(Context context, File file) {

        // The first matching test wins. Image, audio and video checks come before the directory
        // check, and the PDF and text tests on the path come before the APK test. Anything
        // unmatched goes to the generic opener, and every branch returns true.
        if (FileTypes.isImageFile(file)) {
            app.launch.FileOpener.viewImage(context, file);
        } else if (FileTypes.isAudioFile(file)) {
            app.launch.FileOpener.playAudio(context, file);
        } else if (FileTypes.isVideoFile(file)) {
            app.launch.FileOpener.playVideo(context, file);
        } else if (file.isDirectory()) {
            FileTypes.reserved(context, file);
        } else if (FileTypes.isPdfPath(file.getAbsolutePath())) {
            app.launch.FileOpener.openOtherFile(context, file);
        } else if (FileTypes.isTextPath(file.getAbsolutePath())) {
            app.launch.FileOpener.openUnknownFile(context, file);
        } else if (FileTypes.isApkFile(file)) {
            app.launch.FileOpener.installApk(context, file);
        } else {
            app.launch.FileOpener.openGenericFile(context, file);
        }

        return true;
    }

    public static void openOrFallback(Context context, File file) {

        if (FileTypes.isImageFile(file)) {
            app.launch.FileOpener.editImage(context, file);
        } else if (FileTypes.isAudioFile(file)) {
            app.launch.FileOpener.editAudio(context, file);
        } else {
            openFileByType(context, file);
        }
    }

    public static String shortenPath(String path) {

        // Example: for "/storage/emulated/0/Download", the first 19 characters are cut, giving
        // ".../Download/". Any other path only gets a trailing slash.
        if (path.contains("/storage/emulated/0")) {
            path = "..." + path.substring(19);
        }

        return path + "/";
    }
}
