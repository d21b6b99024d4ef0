/*
 * Loads a video or image thumbnail for a FileItem on a background thread and passes it to a
 * callback on the main thread, then signals the queue's completion callback. The context is held
 * weakly so a pending task doesn't keep it alive. The public index and state flags are for the
 * queue to inspect.
 */
package app.thumbnail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import app.filelist.FileItem;
import app.filetype.FileTypes;

import com.elnevex.droid.commander.filemanagement.filemanager.list.layout.TaskQueue;
import com.elnevex.droid.commander.global.utils.views.FileThumbnails;

import java.lang.ref.WeakReference;

public class ThumbnailTask extends AsyncTask<Void, ImageView, Drawable> {

    public interface ThumbnailCallback{
        void onThumbnailLoaded(Drawable thumbnail);
    }

    public TaskQueue.Callback onFinished;
    public boolean loaded = false;
    /**
     * Only cleared here when the task finishes; something outside this class has to set it.
     */
    public boolean loading = false;

    private FileItem item;
    public int index;
    private WeakReference<Context> contextRef;
    private ThumbnailCallback callback;
    private int size;

    public ThumbnailTask(Context context, int index, FileItem item, int size, ThumbnailCallback callback){
        this.callback = callback;
        this.index = index;
        this.item = item;
        contextRef = new WeakReference<>(context);
        this.size = size;
        // Marks the item hidden as soon as the task is created, before any loading starts.
        this.item.isHidden = true;
    }

    @Override
    protected Drawable doInBackground(Void... params) {
        // Video files use the video thumbnail path; every other file goes through the image path
        // at the requested size.
        if(FileTypes.isVideoFile(item.file)) return FileThumbnails.getVideoThumbnail(contextRef.get(), item.file);
        else return FileThumbnails.getImageThumbnail(contextRef.get(), item.file, size);
    }

    @Override
    protected void onPostExecute(Drawable result){
        loaded = true;
        loading = false;
        // When the queue is stopped, the result is dropped and onFinished is not called, though
        // loaded is still set to true.
        if(TaskQueue.stopped == false) {
            callback.onThumbnailLoaded(result);
            // onFinished is a public field the creator must assign before the task completes, or
            // this call throws a NullPointerException.
            onFinished.onComplete();
        }
    }
}
