/*
 * Shares selected file items through Android send intents. shareItems gathers the files and picks
 * one route. If any item is a directory, the whole list goes to an asynchronous zip task. If every
 * file is an image, it is sent with an image MIME type. Otherwise the files go out as one or
 * several generic streams. Every intent built here carries the read-grant flag and content URIs
 * from the app's FileProvider authority.
 */
package app.browser.transfer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.elnevex.droid.commander.R;

import app.files.async.ShareFilesTask;
import app.filelist.FileItem;
import app.filetype.FileTypes;
import app.config.AppFileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FileSharer {

    public static void shareItems(Context context, ArrayList<FileItem> selectedItems, View anchorView) {
        // directories are zipped first, images and other files are shared directly

        ArrayList<File> files = new ArrayList<>();
        // Even one directory sends the whole selection, plain files included, to the zip task.
        boolean containsDirs = false;

        for (int i = 0; i < selectedItems.size(); i++) {

            files.add(selectedItems.get(i).file);

            if (selectedItems.get(i).file.isDirectory()) {
                containsDirs = true;
            }
        }

        if (containsDirs) {
            zipAndShare(context, files, anchorView);
        } else if (allImages(files)) {
            shareImages(context, files);
        } else {
            shareFiles(context, files);
        }
    }

    private static void zipAndShare(final Context context, ArrayList<File> files, View anchorView) {

        // The context and anchor view go in as weak references, so the background task does not
        // keep them alive. The toast appears right after the task starts, not when zipping ends.
        ShareFilesTask.start(new WeakReference<Context>(context), files, new WeakReference<>(anchorView));

        String message = context.getResources().getString(R.string.zipping);

        AppFileUtils.showToast(context, message, true);
    }

    private static void sendMultiple(Context context, ArrayList<File> files) {

        // The read-grant flag lets the receiving app open every URI in the EXTRA_STREAM list.
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        ArrayList<Uri> imageUris = new ArrayList<>();

        for (File file : files) {

            // Each file becomes a content URI under the app's provider authority, so receivers get
            // a URI rather than a raw path.
            Uri uri = FileProvider.getUriForFile(context, "com.elnevex.droid.commander.provider", file);

            imageUris.add(uri);
        }

        shareIntent.setType("image/*");

        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

        context.startActivity(shareIntent);
    }

    private static void shareFiles(Context context, ArrayList<File> files) {

        // Only a non-empty list arrives here, because an empty one is routed through shareImages.
        // A single file goes to shareSingle so it can get a type from its extension.
        if (files.size() > 1) {
            shareAll(context, files);
        } else {
            shareSingle(context, files.get(0));
        }
    }

    public static void shareSingle(Context context, File file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Uri uri;
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath().toLowerCase());

        if (extension.equals("")) {
            extension = "*";
        }

        try {

            // A file of two bytes or less gets neither a type nor a stream, but the send intent is
            // still started.
            if (file != null && file.length() > 2) {

                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                shareIntent.setType(type != null ? type : "*/*");

                uri = FileProvider.getUriForFile(context, "com.elnevex.droid.commander.provider", file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }

            context.startActivity(shareIntent);

        } catch (ActivityNotFoundException e) {
            String message = context.getResources().getString(R.string.no_suitable_activity);
            AppFileUtils.showToast(context, message, false);
        }
    }

    private static void shareImages(Context context, ArrayList<File> files) {

        if (files.size() > 1) {

            sendMultiple(context, files);

        } else if (files.size() == 1) {
            shareImage(context, files.get(0));
        }
    }

    private static boolean allImages(ArrayList<File> items) {

        for (int i = 0; i < items.size(); i++) {

            boolean isImage = FileTypes.isImageFile(items.get(i));

            if (!isImage) {
                return false;
            }
        }

        return true;
    }

    private static void shareImage(Context context, File file) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Uri uri;
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath().toLowerCase());

        try {

            if (file != null && file.length() > 2) {
                // The extension becomes the subtype. For example, "photo.jpg" gives "image/jpg".
                shareIntent.setType("image/" + extension);

                uri = FileProvider.getUriForFile(context, "com.elnevex.droid.commander.provider", file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }


            context.startActivity(shareIntent);

        } catch (ActivityNotFoundException e) {
            // Unlike shareSingle, a missing handler here is only logged, and no toast is shown.
            e.printStackTrace();
        }
    }

    private static void shareAll(Context context, ArrayList<File> files) {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        ArrayList<Uri> uris = new ArrayList<>();

        for (File file : files) {

            Uri uri = FileProvider.getUriForFile(context, "com.elnevex.droid.commander.provider", file);

            uris.add(uri);
        }

        sharingIntent.setType("*/*");

        sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        context.startActivity(sharingIntent);
    }
}
