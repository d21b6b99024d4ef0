/*
 * Runs file searches for a list adapter and undoes them. startSearch keeps a copy of the list
 * state taken before the first query, searches that copy, and writes results into the live state;
 * restoreState swaps the copy back and ends the search.
 */
package app.search;

import app.files.async.SearchTask;
import app.files.async.SearchCallback;
import app.files.util.FileUtils;
import app.filemanager.list.helpers.FileListHelper;
import ui.filelist.FileListAdapter;
import ui.filelist.FileListState;

import java.io.File;
import java.util.ArrayList;

public class SearchTasks {

    public static void startSearch(FileListAdapter target, String query) {
        if (target.state == null) {
            return;
        }

        // Only the first query of a search session takes the snapshot; it stays until restoreState
        // clears it.
        if (target.searchState == null) {
            target.searchState = target.state.copy();
        }

        target.state.filterText = query;

        if (target.searchTask != null) {
            target.searchTask.cancel(true);
            target.searchTask = null;
        }

        runSearch(target, query);
    }

    public static void runSearch(FileListAdapter target, String query) {
        // An empty query starts nothing and leaves the current file list as it is.
        if (query.length() > 0) {
            target.searchTask = new SearchTask(target.searchState, query, new SearchCallback() {
                @Override
                public void onSearchComplete(ArrayList<File> files) {


                    target.state.clearCaches();
                    target.state.files = files;

                    // Only the final result toggles the empty view and sorts by sortPosition;
                    // partial updates below show files unsorted.
                    if(files.size()==0){
                        FileListHelper.showEmptyView(target.state);
                    }else{
                        FileListHelper.hideEmptyView(target.state);
                    }

                    FileUtils.sortFiles(target.state.files, target.state.sortPosition);

                    target.refresh();

                }

                @Override
                public void onSearchUpdate(ArrayList<File> files) {
                    target.state.clearCaches();
                    target.state.files = files;

                    target.refresh();

                }
            });

            target.searchTask.execute();
        }
    }

    static void restoreState(FileListAdapter target) {
        if (target.searchTask != null) {
            target.searchTask.cancel(true);
            target.searchTask = null;
        }

        FileListState searchState = target.searchState;

        // With no snapshot, no search was active, so the state is left as is.
        if (searchState != null) {
            target.state = searchState;
            // Cleared so the next query takes a fresh snapshot.
            target.searchState = null;

            FileListHelper.hideEmptyView(searchState);
            target.compactFiles();
        }
    }

}
