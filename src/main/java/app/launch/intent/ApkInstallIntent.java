/*
 * Builds a view intent that hands an APK to the package installer, choosing the URI scheme by
 * Android version.
 */
package app.launch.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class ApkInstallIntent extends Intent {
	public ApkInstallIntent(Context context, File targetFile) {
		setAction(Intent.ACTION_VIEW);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri apkUri = FileProvider.getUriForFile(context,
					"com.elnevex.droid.commander.provider", targetFile);
			setDataAndType(apkUri, "application/vnd.android.package-archive");
			addFlags(FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			setDataAndType(Uri.fromFile(targetFile), "application/vnd.android.package-archive");
			setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
	}
}
