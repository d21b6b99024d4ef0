/*
 * Fills an image info container from a file: pixel dimensions come from a bounds-only bitmap
 * decode and several fields from EXIF tags read with ExifInterface. The file is reached through a
 * FileProvider content URI, which is opened twice, one stream for the EXIF read and a second for
 * the bounds decode. Some missing tags hide their label and value pair, and the container is made
 * visible only after every field is written. An IOException anywhere in that sequence leaves the
 * container unshown.
 */
package app.dialog.info;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnevex.droid.commander.R;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageInfoPanel {

    public static void fillImageInfo(Context context, File file, RelativeLayout container){
        // The authority string must match the FileProvider declared for the app, and the file must
        // lie within its configured paths, or getUriForFile throws IllegalArgumentException, which
        // this method does not catch.
        Uri uri = FileProvider.getUriForFile(context, "com.elnevex.droid.commander.provider", file);
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            // ExifInterface reads from this stream and consumes it, which is why the bounds decode
            // below opens a fresh stream.
            ExifInterface exif = new ExifInterface(inputStream);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds, decodeStream allocates no pixels and only fills outWidth
            // and outHeight.
            options.inJustDecodeBounds = true;
            InputStream boundsStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(boundsStream, null, options);
            // The bounds stream is closed here rather than in the finally block, so only the EXIF
            // stream is closed there.
            if(boundsStream != null) boundsStream.close();
            // If the data can't be decoded, BitmapFactory leaves these at -1, giving "-1x-1".
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;

            // getAttribute returns null for any tag not present; the names match ExifInterface's
            // TAG_ constants.
            String bitsPerSample = exif.getAttribute("BitsPerSample");
            String colorSpace = exif.getAttribute("ColorSpace");
            String compression = exif.getAttribute("Compression");
            String copyright = exif.getAttribute("Copyright");
            String gpsLatitude = exif.getAttribute("GPSLatitude");
            String gpsLongitude = exif.getAttribute("GPSLongitude");
            String orientation = exif.getAttribute("Orientation");
            String software = exif.getAttribute("Software");
            String lensModel = exif.getAttribute("LensModel");
            String exifVersion = exif.getAttribute("ExifVersion");
            String yResolution = exif.getAttribute("YResolution");
            String cameraOwnerName = exif.getAttribute("CameraOwnerName");

            ((TextView) container.findViewById(R.id.tvSizeValue)).setText(imageWidth + "x" + imageHeight);
            ((TextView) container.findViewById(R.id.tvResolutionValue)).setText(yResolution);
            ((TextView) container.findViewById(R.id.tvCompressionValue)).setText(compression);
            if(cameraOwnerName != null) ((TextView) container.findViewById(R.id.tvCameraOwnerValue)).setText(cameraOwnerName);
            else {
                container.findViewById(R.id.tvCameraOwner).setVisibility(View.GONE);
                container.findViewById(R.id.tvCameraOwnerValue).setVisibility(View.GONE);
            }
            if(copyright != null) ((TextView) container.findViewById(R.id.tvCopyrightValue)).setText(copyright);
            else {
                container.findViewById(R.id.tvCopyright).setVisibility(View.GONE);
                container.findViewById(R.id.tvCopyrightValue).setVisibility(View.GONE);
            }
            if(colorSpace != null) ((TextView) container.findViewById(R.id.tvColorSpaceValue)).setText(colorSpace);
            else {
                container.findViewById(R.id.tvColorSpace).setVisibility(View.GONE);
                container.findViewById(R.id.tvColorSpaceValue).setVisibility(View.GONE);
            }
            // Only the latitude decides whether the GPS row shows; the longitude is appended as
            // read.
            if(gpsLatitude != null) ((TextView) container.findViewById(R.id.tvGPSValue)).setText("Latitude " + gpsLatitude + "\nLongitude " + gpsLongitude);
            else {
                container.findViewById(R.id.tvGPS).setVisibility(View.GONE);
                container.findViewById(R.id.tvGPSValue).setVisibility(View.GONE);
            }
            // Bits per sample is shown in the row whose IDs are named for bitrate.
            if(bitsPerSample != null) ((TextView) container.findViewById(R.id.tvBitrateValue)).setText(bitsPerSample);
            else {
                container.findViewById(R.id.tvBitrate).setVisibility(View.GONE);
                container.findViewById(R.id.tvBitrateValue).setVisibility(View.GONE);
            }
            if(lensModel != null) ((TextView) container.findViewById(R.id.tvLensModelValue)).setText(lensModel);
            else {
                container.findViewById(R.id.tvLensModel).setVisibility(View.GONE);
                container.findViewById(R.id.tvLensModelValue).setVisibility(View.GONE);
            }
            ((TextView) container.findViewById(R.id.tvExifVersionValue)).setText(exifVersion);
            ((TextView) container.findViewById(R.id.tvSoftwareValue)).setText(software);
            ((TextView) container.findViewById(R.id.tvOrientationValue)).setText(orientation);

            container.setVisibility(View.VISIBLE);

        }catch (IOException e){
            // the info panel stays hidden if the image can't be read
        }finally {
            // Closes the EXIF stream whether reading succeeded or failed.
            if(inputStream != null){
                try{
                    inputStream.close();
                }catch (IOException e){
                    // ignored
                }
            }
        }
    }

}
