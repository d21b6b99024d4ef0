package app.core.main.modules.util.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class DimenUtils {

    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The window's size in pixels: x the width, y the height. */
    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    /** Puts the drop layer above the list before it shows. */
    public static void prepareLayout(Context context, RelativeLayout layout) {
        layout.bringToFront();
    }
}
