package app.files.async;

import java.io.File;
import java.util.ArrayList;

/**
 * Hears how a CopyTask ends. onDone runs on the background thread once every item is copied,
 * onCancelled with the copies made until the cancel, onResult on the main thread with the copies.
 */
public interface CopyCallback {
	void onTransferred();

	void onFilesChanged(ArrayList<File> copied);

	void onFilesSorted(ArrayList<File> copied);

	default void onDone() {
		onTransferred();
	}

	default void onCancelled(ArrayList<File> copied) {
		onFilesChanged(copied);
	}

	default void onResult(ArrayList<File> copied) {
		onFilesSorted(copied);
	}
}
