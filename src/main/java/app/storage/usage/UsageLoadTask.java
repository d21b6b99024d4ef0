/*
 * Loads the category bars one after another. doInBackground builds the usage object for its type,
 * and that object's constructor computes the category's bytes off the main thread. onPostExecute
 * adds the bytes carried over from earlier tasks, animates the bar and starts the next task. The
 * chain runs images, videos, audio, documents, downloads and stops after downloads, so each bar
 * shows the running total up to its category.
 */
package app.storage.usage;

import android.content.Context;
import android.os.AsyncTask;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class UsageLoadTask extends AsyncTask<Object, Object, StorageUsage> {

    /**
     * Held weakly; if the context has been collected, get() yields null and the MediaStore size
     * helpers return 0.
     */
    private WeakReference<Context> contextRef;
    private ViewGroup usageView;
    private double totalBytes;
    private boolean isSdCard;
    /**
     * Bytes accumulated by the earlier tasks in the chain.
     */
    private double usedBytes;
    private UsageType usageType;

    public UsageLoadTask(Context context,
                         ViewGroup usageView,
                         UsageType usageType,
                         double totalBytes,
                         double usedBytes,
                         boolean isSdCard) {
        contextRef = new WeakReference<>(context);
        this.totalBytes = totalBytes;
        this.usageView = usageView;
        this.isSdCard = isSdCard;
        this.usedBytes = usedBytes;
        this.usageType = usageType;
    }

    @Override
    protected StorageUsage doInBackground(Object[] objects) {
        switch (usageType) {
            case IMAGE: {
                return new ImagesUsage(contextRef.get(), totalBytes, usageView, isSdCard);
            }
            case VIDEO: {
                return new VideosUsage(contextRef.get(), totalBytes, usageView, isSdCard);
            }
            case AUDIO: {
                return new AudioUsage(contextRef.get(), totalBytes, usageView, isSdCard);
            }
            case DOCS: {
                return new DocumentsUsage(contextRef.get(), totalBytes, usageView, isSdCard);
            }
            case DOWNLOADS: {
                return new DownloadsUsage(contextRef.get(), totalBytes, usageView);
            }
        }

        return new StorageUsage(contextRef.get(), totalBytes, usageView, isSdCard);
    }

    @Override
    protected void onPostExecute(StorageUsage storageUsage) {
        super.onPostExecute(storageUsage);
        // For example, images of 2 GB pass 2 GB on; the video task measures 3 GB, adds the 2 and
        // draws its bar for 5 GB.
        storageUsage.addUsedBytes(usedBytes);
        storageUsage.animateBar(0);

        // Continue with the next category, passing on the accumulated used bytes.
        switch (usageType) {
            case IMAGE: {
                // The next task starts only here, after this bar is drawn, so the tasks never
                // overlap.
                new UsageLoadTask(contextRef.get(), usageView, UsageType.VIDEO, totalBytes, storageUsage.getUsedBytes(),
                        isSdCard).execute();
                return;
            }
            case VIDEO: {
                new UsageLoadTask(contextRef.get(), usageView, UsageType.AUDIO, totalBytes, storageUsage.getUsedBytes(),
                        isSdCard).execute();
                return;
            }
            case AUDIO: {
                new UsageLoadTask(contextRef.get(), usageView, UsageType.DOCS, totalBytes, storageUsage.getUsedBytes(),
                        isSdCard).execute();
                return;
            }
            case DOCS: {
                new UsageLoadTask(contextRef.get(), usageView, UsageType.DOWNLOADS, totalBytes, storageUsage.getUsedBytes(),
                        isSdCard).execute();
            }
        }
    }

}
