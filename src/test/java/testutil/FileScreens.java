package testutil;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.main.utils.misc.GenericFileProvider;

import mediastore.MediaStoreStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ui.filelist.FileListAdapter;

/** Starts the file screens as the home screen does and works their lists as a user would. */
public final class FileScreens
{
    private FileScreens()
    {
    }

    /**
     * Storage permission granted, AsyncTasks on Background; returns the storage root, which is a
     * new folder in each test: the FileProvider's roots cached by earlier tests are dropped and
     * the provider made again. The media index stand-in answers from that folder.
     */
    public static File storage() throws ReflectiveOperationException
    {
        Background.install();
        Application app = RuntimeEnvironment.getApplication();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ProviderInfo provider = app.getPackageManager().resolveContentProvider(
                "com.elnevex.droid.commander.provider", PackageManager.GET_META_DATA);
        Robolectric.buildContentProvider(GenericFileProvider.class).create(provider);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Environment.getExternalStorageDirectory();
    }

    public static File file(File dir, String name, String text) throws IOException
    {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes("UTF-8"));
        }
        return f;
    }

    public static File dir(File parent, String name)
    {
        File d = new File(parent, name);
        d.mkdirs();
        return d;
    }

    /** Starts the screen with the extras (key, value, ...) and waits for its list. */
    public static <T extends Activity> T start(Class<T> screen, String... extras)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Background.drain();
        return activity;
    }

    public static RecyclerView list(Activity activity)
    {
        return activity.findViewById(R.id.reViFiles);
    }

    public static List<String> names(Activity activity)
    {
        List<String> out = new ArrayList<>();
        FileListAdapter adapter = (FileListAdapter) list(activity).getAdapter();
        for (File f : adapter.state.files)
            out.add(f.getName());
        return out;
    }

    /** The row of the file with that name, laid out on screen. */
    public static View row(Activity activity, String name)
    {
        RecyclerView rv = list(activity);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        int index = names(activity).indexOf(name);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(index);
        assertNotNull(name + " has no row", holder);
        return holder.itemView;
    }

    public static void tap(Activity activity, String name)
    {
        row(activity, name).performClick();
        Background.drain();
    }

    /** Lays the screen out again, as the next frame would after views were shown or hidden. */
    public static void layout(Activity activity)
    {
        layout(activity.getWindow());
    }

    public static void layout(Window window)
    {
        View decor = window.getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
    }

    /**
     * Presses the row long, which opens the drop layer, as a finger that stays down until the row
     * takes it for a long press: its release is then not also a tap.
     */
    public static void longPress(Activity activity, String name)
    {
        View row = row(activity, name);
        touch(activity, MotionEvent.ACTION_DOWN, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        layout(activity);
    }

    /** Moves the pressed finger over the drop target: the dragged item covers its middle. */
    public static void moveOnto(Activity activity, int targetId)
    {
        layout(activity);
        Rect target = new Rect();
        Rect layer = new Rect();
        activity.findViewById(targetId).getGlobalVisibleRect(target);
        activity.findViewById(R.id.reLaDropLayer).getGlobalVisibleRect(layer);
        float half = activity.findViewById(R.id.reLaDragItem).getHeight() / 2f;
        touch(activity, MotionEvent.ACTION_MOVE, target.centerX() - layer.left, target.centerY() - layer.top - half);
    }

    /** Long press, move onto the target, release there. */
    public static void drop(Activity activity, String name, int... targetIds)
    {
        longPress(activity, name);
        for (int id : targetIds)
            moveOnto(activity, id);
        release(activity);
    }

    public static void release(Activity activity)
    {
        touch(activity, MotionEvent.ACTION_UP, lastX, lastY);
        Background.drain();
    }

    private static float lastX, lastY;

    private static void touch(Activity activity, int action, float x, float y)
    {
        lastX = x;
        lastY = y;
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        list(activity).dispatchTouchEvent(event);
        event.recycle();
    }
}
