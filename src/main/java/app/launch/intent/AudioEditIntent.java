package app.launch.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class AudioEditIntent extends Intent {
	/**
	 * Read and write grants are added, so the editor can write the edited audio back.
	 */
	public AudioEditIntent(Context context, File targetFile) {
		setAction(Intent.ACTION_EDIT);

		addFlags(FLAG_GRANT_READ_URI_PERMISSION | FLAG_GRANT_WRITE_URI_PERMISSION);
		Uri audioUri = FileProvider.getUriForFile(context, "com.elnevex.droid.commander.provider", targetFile);
		setDataAndType(audioUri, "audio/*");

	}
}
