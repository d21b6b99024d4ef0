/*
 * Chooses the drawable shown for a file in the file list, and builds bitmap thumbnails for images
 * and videos. setFileIcon puts the result of getFileIcon into the row's icon view. getFileIcon
 * tests for a directory, then an unflagged image, then audio, video and a fixed set of extensions,
 * and falls back to the generic file icon, picking the small or big variant each time. It also
 * writes the item's hasThumbnail flag, so a call can change the item it reads. The two thumbnail
 * methods decode file contents instead of using drawable resources.
 */
package com.elnevex.droid.commander.global.utils.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.elnevex.droid.commander.R;

import app.filelist.FileItem;
import app.filelist.FileViewHolder;
import app.filetype.FileTypes;

import java.io.File;
import java.io.IOException;

// An icon size of 0 selects the small icons, any other value the big ones.
public class FileThumbnails {

    public static void setFileIcon(Context ctx, FileItem fileItem, FileViewHolder myViewHolder, int iconSize) {

        myViewHolder.icon.setImageDrawable( getFileIcon(ctx, fileItem, iconSize));
    }

    /**
     * The first matching test decides the icon. The null check guards only isDirectory; a null
     * file goes on to the FileTypes checks unchanged. A directory always gets a folder icon, even
     * if its name ends in an image or listed extension.
     */
    public static Drawable getFileIcon(Context ctx, FileItem fileItem,  int iconSize) {
        File file = fileItem.file;
        if (file != null && file.isDirectory()) {
            // Directories never keep the thumbnail flag.
            fileItem.hasThumbnail=false;

            if( iconSize == 0)
                return ctx.getResources().getDrawable(R.drawable.ico_folder);
            else
                return ctx.getResources().getDrawable(R.drawable.ico_folder_big);
        } else if (FileTypes.isImageFile(file) && !fileItem.hasThumbnail) {

            // An image without the flag gets only the placeholder icon. The flag stays false, so
            // later calls land here again until something else sets it.
            if( iconSize == 0)
                return ctx.getResources().getDrawable(R.drawable.ico_file_image);
            else
                return ctx.getResources().getDrawable(R.drawable.ico_file_image_big);
        } else { //not an image file

            // This branch is reached by non-image files and by images with hasThumbnail set, and the
            // flag is cleared either way. A flagged image that matches no type below gets the
            // generic icon once, then the image icon on the next call.
            fileItem.hasThumbnail=false;

            // Audio and video are tested before the extension list, so a file that FileTypes
            // counts as audio or video never reaches the extension checks.
            if (FileTypes.isAudioFile(file)) {

                if( iconSize == 0)
                    return ctx.getResources().getDrawable(R.drawable.ico_file_music);
                else
                    return ctx.getResources().getDrawable(R.drawable.ico_file_music_big);
            }
            else if (FileTypes.isVideoFile(file)) {

                // Shares getVideoIcon with the fallback in getVideoThumbnail, so both use the same
                // two resources.
                return getVideoIcon(ctx, iconSize);
            }
            else if (FileTypes.hasExtension(file, "pdf")) {

                if( iconSize == 0)
                    return ctx.getResources().getDrawable(R.drawable.ico_file_pdf);
                else
                    return ctx.getResources().getDrawable(R.drawable.ico_file_pdf_big);
            }
            else if (FileTypes.hasExtension(file, "txt")) {

                if( iconSize == 0)
                    return ctx.getResources().getDrawable(R.drawable.ico_file_txt);
                else
                    return ctx.getResources().getDrawable(R.drawable.ico_file_txt_big);
            }
            else if (FileTypes.hasExtension(file, "zip")) {

                if( iconSize == 0)
                    return ctx.getResources().getDrawable(R.drawable.ico_file_zip);
                else
                    return ctx.getResources().getDrawable(R.drawable.ico_file_zip_big);
            }
            else if (FileTypes.hasExtension(file, "doc")) {

                if( iconSize == 0)
                    return ctx.getResources().getDrawable(R.drawable.ico_file_doc);
                else
                    return ctx.getResources().getDrawable(R.drawable.ico_file_doc_big);
            }
            else if (FileTypes.hasExtension(file, "ppt")) {

                if( iconSize == 0)
                    return ctx.getResources().getDrawable(R.drawable.ico_file_ppt);
                else
                    return ctx.getResources().getDrawable(R.drawable.ico_file_ppt_big);
            }
            else if (FileTypes.hasExtension(file, "xls")) {

                if( iconSize == 0)
                    return ctx.getResources().getDrawable(R.drawable.ico_file_xls);
                else
                    return ctx.getResources().getDrawable(R.drawable.ico_file_xls_big);
            }
            else if (FileTypes.hasExtension(file, "apk")) {

                if( iconSize == 0)
                    return ctx.getResources().getDrawable(R.drawable.ico_file_apk);
                else
                    return ctx.getResources().getDrawable(R.drawable.ico_file_apk_big);
            }
        }

        // Reached by any non-directory that no branch above returned for; for example, notes.md
        // with iconSize 1 gets ico_file_big.
        if( iconSize == 0)
            return ctx.getResources().getDrawable(R.drawable.ico_file);
        else
            return ctx.getResources().getDrawable(R.drawable.ico_file_big);
    }

    private static Drawable getVideoIcon(Context ctx, int iconSize) {

        if( iconSize == 0)
            return ctx.getResources().getDrawable(R.drawable.ico_file_video);
        else
            return ctx.getResources().getDrawable(R.drawable.ico_file_video_big);
    }

    /**
     * Returns null when the file is missing and a scaled bitmap drawable on success. When reading
     * fails with IOException it returns the small image icon, whatever thumbSize is. The whole
     * image is decoded before it is shrunk.
     */
    public static Drawable getImageThumbnail(Context ctx, File file, int thumbSize) {

        if( !file.exists())
            return null;

        Bitmap bitmap;
        Uri uri = Uri.fromFile(file);
        try {
            bitmap = MediaStore.Images.Media.getBitmap(ctx.getContentResolver(), uri);
            // extractThumbnail scales the bitmap and crops its centre to a square, so a thumbSize
            // of 96 gives 96x96 whatever the source aspect ratio.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, thumbSize, thumbSize);
            return new BitmapDrawable(ctx.getResources(), bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return ctx.getResources().getDrawable(R.drawable.ico_file_image);
        }
    }

    /**
     * The file is turned into a URI only to read the path back; if that yields nothing, the small
     * video icon is returned.
     */
    public static Drawable getVideoThumbnail(Context ctx, File file) {

        Uri uri = Uri.fromFile(file);
        if( uri == null || uri.getPath() == null)
            return getVideoIcon(ctx, 0);
        // Decodes a frame from the file path at the platform's MINI_KIND thumbnail size.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(uri.getPath(),
                MediaStore.Video.Thumbnails.MINI_KIND);
        return new BitmapDrawable(ctx.getResources(), bitmap);

    }
}
