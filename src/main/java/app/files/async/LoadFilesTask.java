package app.files.async;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import app.browser.category.FileCategory;
import app.files.util.FileUtils;
import app.filetype.FileTypes;
import app.media.MediaIndex;
import app.prefs.Prefs;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads every file of a category in the background: images, audio and video from the media index,
 * documents from the index's files filtered by type, downloads from the Download folder, and the
 * most recently changed entries of the index. Files that are gone are left out; the rest come
 * sorted by the order stored in Prefs.
 */
public class LoadFilesTask extends AsyncTask<Void, Void, ArrayList<File>> implements CancellationToken {

	/** How many of the newest files the recent list holds. */
	private static final int RECENT_COUNT = 50;

	public interface TaskObserver {
		void onLoadComplete(ArrayList<File> files);
	}

	private final WeakReference<Context> contextRef;
	private final FileCategory category;
	private final TaskObserver observer;

	public LoadFilesTask(Context context, FileCategory category, TaskObserver observer) {
		this.contextRef = new WeakReference<>(context);
		this.category = category;
		this.observer = observer;
	}

	@Override
	protected ArrayList<File> doInBackground(Void... voids) {
		Context context = contextRef.get();
		if (context == null) return new ArrayList<>();
		ArrayList<File> found;
		Uri allFiles = MediaStore.Files.getContentUri("external");
		switch (category) {
			case IMAGES:
				found = MediaIndex.queryMediaFiles(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DISPLAY_NAME);
				break;
			case AUDIO:
				found = MediaIndex.queryMediaFiles(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.DISPLAY_NAME);
				break;
			case VIDEO:
				found = MediaIndex.queryMediaFiles(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DISPLAY_NAME);
				break;
			case DOWNLOADS:
				found = MediaIndex.getDownloadFiles();
				break;
			case DOC:
				found = new ArrayList<>();
				for (File file : MediaIndex.queryMediaFiles(context, allFiles, MediaStore.Files.FileColumns.DISPLAY_NAME)) {
					if (FileTypes.isDocumentFile(file)) found.add(file);
				}
				break;
			case RECENT:
				// The index lists folders too; a recently changed one is browsed like a folder.
				found = MediaIndex.queryMediaFiles(context, allFiles, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
				if (found.size() > RECENT_COUNT) found = new ArrayList<>(found.subList(0, RECENT_COUNT));
				break;
			default:
				found = new ArrayList<>();
		}

		ArrayList<File> files = new ArrayList<>();
		for (File file : found) {
			if (file.exists()) files.add(file);
		}
		return FileUtils.sortFilesCancellable(files, Prefs.getSortBy(context), this);
	}

	@Override
	protected void onPostExecute(ArrayList<File> files) {
		observer.onLoadComplete(files);
	}
}
