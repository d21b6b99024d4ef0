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

/**
 * Fills the image section of the info dialog. Rows with a missing value are hidden. The section is
 * shown only when reading succeeded.
 */
public class ImageInfoPanel {

    public static void fillImageInfo(Context context, File file, RelativeLayout container){
        Uri uri = FileProvider.getUriForFile(context, "com.elnevex.droid.commander.provider", file);
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            ExifInterface exif = new ExifInterface(inputStream);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the dimensions, without allocating a bitmap. A separate stream is opened
            // so the first one stays with the reader built above.
            options.inJustDecodeBounds = true;
            InputStream boundsStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(boundsStream, null, options);
            if(boundsStream != null) boundsStream.close();
            // If decoding fails, both values are -1, and the size reads "-1x-1".
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;

            String BitsPerSample = exif.getAttribute("BitsPerSample");
            String ColorSpace = exif.getAttribute("ColorSpace");
            String Compression = exif.getAttribute("Compression");
            String Copyright = exif.getAttribute("Copyright");
            String GPSLatitude = exif.getAttribute("GPSLatitude");
            String GPSLongitude = exif.getAttribute("GPSLongitude");
            String Orientation = exif.getAttribute("Orientation");
            String Software = exif.getAttribute("Software");
            String LensModel = exif.getAttribute("LensModel");
            String ExifVersion = exif.getAttribute("ExifVersion");
            String YResolution = exif.getAttribute("YResolution");
            String CameraOwnerName = exif.getAttribute("CameraOwnerName");

            ((TextView) container.findViewById(R.id.tvSizeValue)).setText(imageWidth + "x" + imageHeight);
            ((TextView) container.findViewById(R.id.tvResolutionValue)).setText(YResolution);
            ((TextView) container.findViewById(R.id.tvCompressionValue)).setText(Compression);
            if(CameraOwnerName != null) ((TextView) container.findViewById(R.id.tvCameraOwnerValue)).setText(CameraOwnerName);
            else {
                container.findViewById(R.id.tvCameraOwner).setVisibility(View.GONE);
                container.findViewById(R.id.tvCameraOwnerValue).setVisibility(View.GONE);
            }
            if(Copyright != null) ((TextView) container.findViewById(R.id.tvCopyrightValue)).setText(Copyright);
            else {
                container.findViewById(R.id.tvCopyright).setVisibility(View.GONE);
                container.findViewById(R.id.tvCopyrightValue).setVisibility(View.GONE);
            }
            if(ColorSpace != null) ((TextView) container.findViewById(R.id.tvColorSpaceValue)).setText(ColorSpace);
            else {
                container.findViewById(R.id.tvColorSpace).setVisibility(View.GONE);
                container.findViewById(R.id.tvColorSpaceValue).setVisibility(View.GONE);
            }
            // Only latitude decides whether the GPS row is shown. Longitude is printed as it is.
            if(GPSLatitude != null) ((TextView) container.findViewById(R.id.tvGPSValue)).setText("Latitude " + GPSLatitude + "\nLongitude " + GPSLongitude);
            else {
                container.findViewById(R.id.tvGPS).setVisibility(View.GONE);
                container.findViewById(R.id.tvGPSValue).setVisibility(View.GONE);
            }
            // Bits per sample is shown in the row with the bitrate IDs.
            if(BitsPerSample != null) ((TextView) container.findViewById(R.id.tvBitrateValue)).setText(BitsPerSample);
            else {
                container.findViewById(R.id.tvBitrate).setVisibility(View.GONE);
                container.findViewById(R.id.tvBitrateValue).setVisibility(View.GONE);
            }
            if(LensModel != null) ((TextView) container.findViewById(R.id.tvLensModelValue)).setText(LensModel);
            else {
                container.findViewById(R.id.tvLensModel).setVisibility(View.GONE);
                container.findViewById(R.id.tvLensModelValue).setVisibility(View.GONE);
            }
            ((TextView) container.findViewById(R.id.tvExifVersionValue)).setText(ExifVersion);
            ((TextView) container.findViewById(R.id.tvSoftwareValue)).setText(Software);
            ((TextView) container.findViewById(R.id.tvOrientationValue)).setText(Orientation);

            // Not reached on IOException, and the section then keeps its current visibility.
            container.setVisibility(View.VISIBLE);

        }catch (IOException e){
            // the info panel stays hidden if the image can't be read
        }finally {
            // The first stream is closed whether or not reading succeeded.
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
