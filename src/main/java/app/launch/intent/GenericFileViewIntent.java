/*
 * Builds a view intent for any file: it grants read access to a content URI and takes the type
 * from MimeTypeMap, with an application/ fallback.
 */
package app.launch.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.filetype.FileTypes;

import java.io.File;

public class GenericFileViewIntent extends Intent {
	public GenericFileViewIntent(Context context, File file) {
		setAction(Intent.ACTION_VIEW);
		addFlags(FLAG_GRANT_READ_URI_PERMISSION);


		Uri targetUri = FileProvider.getUriForFile(context,
				"com.elnevex.droid.commander.provider", file);

		String fileType = FileTypes.getExtension(file.getAbsolutePath());
		if (fileType.length() < 2) fileType = "*";

		// The type the extension stands for, e.g. "text/html"; only an unknown one is guessed.
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
		setDataAndType(targetUri, mimeType != null ? mimeType : "application/" + fileType);
	}
}
