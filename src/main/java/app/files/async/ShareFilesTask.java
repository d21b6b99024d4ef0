/*
 * Zips the given files into the app's share directory on a background thread and then shares the
 * archive through FileSharer. start creates the task and executes it at once. The constructor
 * makes the passed view visible, and onPostExecute hides it again. Only weak references to the
 * context and the view are held. If either has been collected, the related step is skipped.
 */
package app.files.async;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.elnevex.droid.commander.R;

import app.browser.transfer.FileSharer;
import app.config.AppFileUtils;
import app.zip.ZipArchiver;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ShareFilesTask extends AsyncTask<Void, TextView, File> {

    private WeakReference<Context> contextRef;
    private WeakReference<View> viewRef;
    private ArrayList<File> files;

    private ShareFilesTask(WeakReference<Context> contextRef, ArrayList<File> files, WeakReference<View> viewRef) {
        this.contextRef = contextRef;
        this.files = files;
        this.viewRef = viewRef;
        // Runs on the calling thread, so the view must still exist when start is called.
        viewRef.get().setVisibility(View.VISIBLE);
    }

    public static void start(WeakReference<Context> contextRef, ArrayList<File> files, WeakReference<View> viewRef) {
        new ShareFilesTask(contextRef, files, viewRef).execute();
    }

    @Override
    protected File doInBackground(Void... voids) {
        ZipArchiver archiver = new ZipArchiver();
        // Held for the whole run: once the screen has gone and been collected, nothing is zipped.
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }

        File zipFile;
        // With a single file, the archive takes that file's name, so "a.txt" becomes share
        // dir/a.txt. With several files, it takes a string resource name.
        if (files.size() == 1) {
            zipFile = archiver.zipFiles(files, new File(AppFileUtils.getShareDir(context), files.get(0).getName()));
        } else {
            zipFile = archiver.zipFiles(files, new File(AppFileUtils.getShareDir(context), context.getResources().getString(R.string.shared_files)));
        }
        return zipFile;
    }

    @Override
    protected void onPostExecute(File result) {
        if (viewRef.get() != null) {
            viewRef.get().setVisibility(View.GONE);
        }
        // Nothing is shared once the screen has gone; an archive that could not be written is
        // reported instead of shared.
        Context context = contextRef.get();
        if (context != null && result != null) {
            FileSharer.shareSingle(context, result);
        } else if (context != null) {
            AppFileUtils.showToast(context, context.getString(R.string.error), false);
        }
        // Clearing both fields leaves the finished task holding no reference to the screen.
        contextRef = null;
        viewRef = null;
    }

}
