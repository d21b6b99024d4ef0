package app.files.async;

/**
 * One step of a copy, move or delete: called once for every file that is done.
 */
public interface ProgressCallback {
	void onStep();

	default void onFileDone() {
		onStep();
	}
}
