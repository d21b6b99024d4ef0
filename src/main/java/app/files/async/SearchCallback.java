package app.files.async;

import java.io.File;
import java.util.ArrayList;

/**
 * Results of a SearchTask: the hits found so far while it runs, then all of them.
 */
public interface SearchCallback {
	void onSearchComplete(ArrayList<File> files);

	void onSearchUpdate(ArrayList<File> files);
}
