package app.launch.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ImageEditIntent extends Intent {
	/**
	 * The receiver gets a read grant only, although the action is EDIT.
	 */
	public ImageEditIntent(Context context, File targetFile) {
		setAction(Intent.ACTION_EDIT);

		addFlags(FLAG_GRANT_READ_URI_PERMISSION);
		Uri imageUri = FileProvider.getUriForFile(context, "com.elnevex.droid.commander.provider", targetFile);
		setDataAndType(imageUri, "image/*");

	}
}
