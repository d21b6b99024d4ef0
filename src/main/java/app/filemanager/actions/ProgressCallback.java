package app.filemanager.actions;

import android.content.Context;

/**
 * Represents the progress callback for file operations.
 */
public interface ProgressCallback {
    /**
     * count is passed on unchanged to the delete toast.
     */
    void onProgress(Context context, int count);
}
