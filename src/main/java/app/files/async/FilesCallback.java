/*
 * Receives a list of files once they are ready.
 */
package app.files.async;

import java.io.File;
import java.util.ArrayList;

public interface FilesCallback {
	void onFilesReady(ArrayList<File> files);
}
