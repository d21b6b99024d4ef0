/*
 * Builds a view intent over a read-granted content URI, typed "application/" plus the file's
 * extension with no MimeTypeMap lookup.
 */
package app.launch.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.filetype.FileTypes;

import java.io.File;

public class OtherFileViewIntent extends Intent {
	public OtherFileViewIntent(Context context, File documentFile) {

		setAction(Intent.ACTION_VIEW);
		addFlags(FLAG_GRANT_READ_URI_PERMISSION);


		Uri targetUri = FileProvider.getUriForFile(context,
				"com.elnevex.droid.commander.provider", documentFile);

		String fileType = FileTypes.getExtension(documentFile.getAbsolutePath());
		if (fileType.length() < 2) fileType = "*";

		setDataAndType(targetUri, "application/" + fileType);

	}
}
