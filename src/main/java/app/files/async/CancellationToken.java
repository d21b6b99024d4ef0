package app.files.async;

import android.os.AsyncTask;
import android.view.View;

import com.elnevex.droid.commander.filemanagement.filemanager.list.layout.FileManagerRecyclerView;

import app.files.util.FileUtils;
import ui.filelist.FileListAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Tells a long sort that it is no longer wanted. sortInBackground re-sorts a list's files in the
 * background in that way: a newer call cancels the older sort.
 */
public interface CancellationToken {

	boolean isCancelled();

	/**
	 * Sorts the adapter's files by sortMode in the background while progressView shows, then
	 * rebuilds the rows, scrolls to the top and runs done. Without files, done runs at once.
	 */
	static void sortInBackground(FileManagerRecyclerView recyclerView, FileListAdapter adapter, int sortMode, View progressView, Runnable done) {
		if (SortTask.running != null) {
			SortTask.running.cancel(true);
		}
		if (adapter == null || adapter.state.files == null) {
			done.run();
			return;
		}
		progressView.setVisibility(View.VISIBLE);
		SortTask.running = new SortTask(recyclerView, adapter, sortMode, progressView, done);
		SortTask.running.execute();
	}

	class SortTask extends AsyncTask<Void, Void, ArrayList<File>> implements CancellationToken {

		static SortTask running;

		private final FileManagerRecyclerView recyclerView;
		private final FileListAdapter adapter;
		private final ArrayList<File> files;
		private final int sortMode;
		private final View progressView;
		private final Runnable done;

		SortTask(FileManagerRecyclerView recyclerView, FileListAdapter adapter, int sortMode, View progressView, Runnable done) {
			this.recyclerView = recyclerView;
			this.adapter = adapter;
			this.files = adapter.state.files;
			this.sortMode = sortMode;
			this.progressView = progressView;
			this.done = done;
		}

		@Override
		protected ArrayList<File> doInBackground(Void... voids) {
			return FileUtils.sortFilesCancellable(new ArrayList<>(files), sortMode, this);
		}

		@Override
		protected void onPostExecute(ArrayList<File> sorted) {
			running = null;
			// Rows bound before the sort cached items and thumbnails under their old positions.
			adapter.clearState();
			adapter.state.files = sorted;
			adapter.rebuildItemCache();
			adapter.notifyDataSetChanged();
			recyclerView.scrollToPosition(0);
			progressView.setVisibility(View.GONE);
			done.run();
		}
	}
}
