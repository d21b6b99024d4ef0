/*
 * Launches external apps for a file. Each public method builds one of the Intent subclasses for
 * its action and hands it to startSafely, which starts the activity and reports a missing handler
 * with a toast instead of crashing. Only viewImage checks its argument, returning silently for a
 * null or nonexistent file.
 */
package app.launch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.elnevex.droid.commander.R;

import app.launch.intent.ApkInstallIntent;
import app.launch.intent.AudioEditIntent;
import app.launch.intent.AudioViewIntent;
import app.launch.intent.GenericFileViewIntent;
import app.launch.intent.ImageEditIntent;
import app.launch.intent.ImageViewIntent;
import app.launch.intent.OtherFileViewIntent;
import app.launch.intent.UnknownFileViewIntent;
import app.launch.intent.VideoViewIntent;

import app.config.AppFileUtils;

import java.io.File;

public class FileOpener {

	/**
	 * Only ActivityNotFoundException is caught. Anything thrown while the intent is being built,
	 * such as FileProvider rejecting a file outside its configured roots, happens before this call
	 * and reaches the caller.
	 */
	private static void startSafely(Context context, Intent intent) {
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException anf) {
			AppFileUtils.showToast(context, context.getString(R.string.no_app_found), false);
		}
	}

	public static void editImage(Context context, File file) {
		startSafely(context, new ImageEditIntent(context, file));
	}

	public static void installApk(Context context, File file) {
		startSafely(context, new ApkInstallIntent(context, file));
	}

	public static void openGenericFile(Context context, File file) {
		startSafely(context, new GenericFileViewIntent(context, file));
	}

	public static void playAudio(Context context, File file) {
		startSafely(context, new AudioViewIntent(context, file));
	}

	public static void viewImage(Context context, File file) {
		// The null test must come first, since calling exists() on null would throw.
		if (file == null) return;
		if (!file.exists()) return;
		startSafely(context, new ImageViewIntent(context, file));
	}

	public static void openOtherFile(Context context, File file) {
		startSafely(context, new OtherFileViewIntent(context, file));
	}

	public static void openUnknownFile(Context context, File file) {
		startSafely(context, new UnknownFileViewIntent(context, file));
	}

	public static void playVideo(Context context, File file) {
		startSafely(context, new VideoViewIntent(context, file));
	}

	public static void editAudio(Context context, File file) {
		startSafely(context, new AudioEditIntent(context, file));
	}
}
