package app.browser.transfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elnevex.droid.commander.R;

import app.config.AppFileUtils;
import app.files.async.CopyCallback;
import app.files.async.CopyTask;
import app.files.async.ProgressCallback;
import app.filelist.FileItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FileTransfer {

    /**
     * Shared cancel flag checked between items; nothing in this class resets it.
     */
    public static boolean cancelled = false;

    public static void startTransfer(Context c, ArrayList<FileItem> files, File target, CopyCallback callback) {
        CopyTask copyTask = new CopyTask();
        copyTask.start(c, files, target, callback);
        copyTask.execute();
    }

    /**
     * Copies each item into to under its own name. A missing source gets a toast posted to the
     * main looper and is skipped.
     */
    public static ArrayList<File> copyItems(final Context c, final ArrayList<FileItem> files, final File to, final ProgressCallback callback) throws IOException {
        ArrayList<File> result = new ArrayList<>();

        for (int i = 0; i < files.size(); i++) {
            if (cancelled) {
                return result;
            }

            File source = files.get(i).file;
            File target = new File(to, source.getName());

            if (source.exists()) {
                // A directory that already existed at the target is merged and not reported; for
                // directories the value added is the source.
                boolean replacing = target.isDirectory() && target.exists();
                File copy = copyRecursive(c, source, target, callback, false);

                if (copy != null && !replacing) {
                    result.add(copy);
                }
            } else {
                new Handler(Looper.getMainLooper()).post(() -> AppFileUtils.showToast(c, c.getResources().getString(R.string.not_exists), true));
            }
        }

        return result;
    }

    /**
     * Copy files only if the target directory differs from the source.
     * First try to copy with StorageAccess, if it fails, then
     * fall back on copying the streams.
     *
     * @param source    existing source
     * @param target    target that might not have been created
     * @param overwrite if truthy the target gets overwritten
     * @return the copy, the source for directories, or null if nothing was copied
     * @throws IOException if copying the streams fails
     */
    static File copyRecursive(Context c, File source, File target, ProgressCallback callback, boolean overwrite) throws IOException {
        // Refuses sources or targets without a parent, any copy into the source's own parent
        // directory, and any copy of a directory into itself or below it.
        if (source == null || source.getParentFile() == null ||
                target == null || target.getParentFile() == null ||
                source.getParentFile().getAbsolutePath().equals(target.getParentFile().getAbsolutePath()) ||
                target.getAbsolutePath().startsWith(source.getAbsolutePath() + File.separator)) {

            return null;
        }

        if (source.isDirectory()) {
            String children[] = source.list();
            int fileCount = children == null ? 0 : children.length;
            target.mkdirs();

            for (int i = 0; i < fileCount; i++) {
                if (cancelled) {
                    break;
                }

                copyRecursive(c, new File(source, children[i]), new File(target, children[i]), callback, overwrite);
            }

            return source;
        } else if (!overwrite && target.exists()) {
            target = uniqueFile(target);
        }

        if (!target.getParentFile().getAbsolutePath().equals(source.getParentFile().getAbsolutePath())) {
            // The Storage Access copy is tried first and the stream copy is the fallback; if both
            // fail, null is returned.
            if (StorageAccess.copyFile(c, source, target)) {
                if (callback != null) {
                    callback.onFileDone();
                }
            } else if (copyFile(source, target)) {
                if (callback != null) {
                    callback.onFileDone();
                }
            } else {
                return null;
            }
        }

        return target;
    }

    /**
     * Only the last dot splits off the extension, and a leading dot counts as part of the name:
     * archive.tar.gz becomes archive.tar (2).gz.
     */
    private static File uniqueFile(File f) {
        int i = 2;
        String filename = f.getName();
        String extension = "";

        if (filename.lastIndexOf(".") > 0) {
            filename = f.getName().substring(0, f.getName().lastIndexOf("."));
            extension = f.getName().substring(f.getName().lastIndexOf("."));
        }

        while (f.exists()) {
            f = new File(f.getParent(), filename + " (" + i + ")" + extension);
            i++;
        }

        return f;
    }

    /**
     * Copy a file.
     */
    static boolean copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            return pipeStreams(in, out);
        }
    }

    /**
     * Pipe streams.
     */
    static boolean pipeStreams(InputStream sin, OutputStream sout) throws IOException {
        // Copies in 1 KiB chunks until read returns -1; both streams are closed here once the copy
        // is done, and by the callers when it fails.
        byte[] buffer = new byte[1024];
        int len;

        while ((len = sin.read(buffer)) > 0) {
            sout.write(buffer, 0, len);
        }

        sout.flush();
        sout.close();
        sin.close();

        return true;
    }
}
