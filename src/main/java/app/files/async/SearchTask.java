package app.files.async;

import android.os.AsyncTask;

import app.browser.category.FileCategory;
import app.filetype.FileTypes;
import ui.filelist.FileListState;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Searches file names for the query, ignoring case: recursively under the snapshot's current
 * folder, or through the snapshot's files when it has no folder (a category list). In a category
 * only files of that category count. Hits found so far are reported after each folder.
 */
public class SearchTask extends AsyncTask<Void, ArrayList<File>, ArrayList<File>> {

	private final FileListState snapshot;
	private final String query;
	private final SearchCallback callback;
	private final ArrayList<File> hits = new ArrayList<>();
	private int reported = 0;

	public SearchTask(FileListState snapshot, String query, SearchCallback callback) {
		this.snapshot = snapshot;
		this.query = query.toLowerCase(Locale.ROOT);
		this.callback = callback;
	}

	@Override
	protected ArrayList<File> doInBackground(Void... voids) {
		if (snapshot.currentDirectory != null) {
			searchFolder(snapshot.currentDirectory);
		} else if (snapshot.files != null) {
			for (File file : new ArrayList<>(snapshot.files)) {
				if (isCancelled()) break;
				check(file);
			}
		}
		return hits;
	}

	private void searchFolder(File dir) {
		File[] children = dir.listFiles();
		if (children == null) return;
		for (File child : children) {
			if (isCancelled()) return;
			check(child);
		}
		if (hits.size() > reported) {
			reported = hits.size();
			publishProgress(new ArrayList<>(hits));
		}
		for (File child : children) {
			if (isCancelled()) return;
			if (child.isDirectory()) searchFolder(child);
		}
	}

	private void check(File file) {
		if (!file.getName().toLowerCase(Locale.ROOT).contains(query)) return;
		if (snapshot.viewMode == FileCategory.DEFAULT || FileTypes.matchesCategory(file.getAbsolutePath(), snapshot.viewMode)) {
			hits.add(file);
		}
	}

	@SafeVarargs
	@Override
	protected final void onProgressUpdate(ArrayList<File>... values) {
		callback.onSearchUpdate(values[0]);
	}

	@Override
	protected void onPostExecute(ArrayList<File> files) {
		callback.onSearchComplete(files);
	}
}
