package app.launch.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ImageViewIntent extends Intent {
	public ImageViewIntent(Context context, File file) {
		setAction(Intent.ACTION_VIEW);
		addFlags(FLAG_GRANT_READ_URI_PERMISSION);

		Uri targetUri = FileProvider.getUriForFile(context,
				"com.elnevex.droid.commander.provider", file);
		setDataAndType(targetUri, "image/*");
	}
}
