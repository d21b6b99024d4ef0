package app.launch.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class AudioEditIntent extends Intent {
	/**
	 * Only a read grant is added, even though the action is EDIT.
	 */
	public AudioEditIntent(Context context, File targetFile) {
		setAction(Intent.ACTION_EDIT);

		addFlags(FLAG_GRANT_READ_URI_PERMISSION);
		Uri imageUri = FileProvider.getUriForFile(context, "com.elnevex.droid.commander.provider", targetFile);
		setDataAndType(imageUri, "audio/*");

	}
}
