/*
 * Runs the app's launcher screen once under Robolectric and prints its visible view tree to
 * standard output. start() sets up the account server, the media provider and the storage state,
 * then resolves the launcher activity from the manifest and builds it. It lets the main looper
 * run, dismisses a showing dialog through its accept button, and prints again. stopServices()
 * relies on start() having set the accounts field.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnevex.myashampoologin.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import accountservice.AccountServiceStub;
import mediastore.MediaStoreStandIn;

/**
 * Starts the app as its host would, here under Robolectric: the manifest's launcher activity on a
 * device whose storage is mounted and granted, with the stand-ins from stubs/ that it needs. Prints what the screen shows (each view with an id, and
 * its text), accepts the privacy policy as a user would on the first start, prints the main screen,
 * and writes target/screen.png when native graphics run (-Drobolectric.graphicsMode=NATIVE).
 * Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
    private AccountServiceStub accounts;

    @After
    public void stopServices()
    {
        accounts.stop();
    }

    @Test
    public void start() throws Exception
    {
        // The port is fixed here, and requests reach this server only while it equals the port in
        // the app's account URL setting.
        accounts = AccountServiceStub.start(8480);
        // Mounted storage and the granted write permission let the app use external storage
        // without asking the user.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws if the package declares no launcher activity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Keeps the started activity, whose window is printed after any dialog is dealt with.
        settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was ever shown, and isShowing skips one that has
        // already been dismissed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== " + dialog.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView(), 1);
            dialog.findViewById(ViewIds.btnAccept).performClick();
            settle();
        }
        System.out.println("== " + screen.getSimpleName());
        View decor = activity.getWindow().getDecorView();
        print(decor, 1);

        // Only the native graphics mode draws real pixels, so the picture is made only when that
        // mode is on.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            // Lays the window out at exactly 1080 by 1920 before drawing, so the PNG has that size
            // whatever size the window had.
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            decor.draw(new android.graphics.Canvas(picture));
            // The path is relative to the working directory, and FileOutputStream throws if the
            // target folder does not exist.
            File png = new File(System.getProperty("user.dir"), "target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png);
        }
    }

    private static void settle()
    {
        // idleFor moves the paused main looper's clock forward one second and runs every message
        // due up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Skips a view that is not visible together with its whole subtree. Only views with an id
     * print and add two spaces of indent, so children of a group without an id stay at the
     * parent's depth.
     */
    private static void print(View view, int depth)
    {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view.getId() != View.NO_ID) {
            String id;
            try {
                // Ids made at runtime have no resource entry, and that lookup throws a
                // RuntimeException, so those ids print in hex.
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = Integer.toHexString(view.getId());
            }
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println("  ".repeat(depth) + id + " (" + view.getClass().getSimpleName() + ")" + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                print(group.getChildAt(i), view.getId() != View.NO_ID ? depth + 1 : depth);
        }
    }
}
