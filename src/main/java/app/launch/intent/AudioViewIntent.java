/*
 * Builds an audio view intent that uses a content URI with a read grant on API 15 and later.
 */
package app.launch.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class AudioViewIntent extends Intent {
	public AudioViewIntent(Context context, File file) {

		if (isFileProviderSupported()) {
			addFlags(FLAG_GRANT_READ_URI_PERMISSION);

			Uri audioUri = FileProvider.getUriForFile(context, "com.elnevex.droid.commander.provider", file);

			setAction(Intent.ACTION_VIEW);
			setDataAndType(audioUri, "audio/*");

		} else { // below API level 15
			setAction(Intent.ACTION_VIEW);
			// Below API 15 the intent is pinned to one package, so if that package is missing
			// FileOpener shows its no-app toast.
			setPackage("com.google.android.music");
			setDataAndType(Uri.fromFile(file), "audio/*");
		}
	}

	private boolean isFileProviderSupported() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) return true;
		return false;
	}
}
