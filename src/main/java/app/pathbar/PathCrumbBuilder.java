/*
 * Adds one breadcrumb, a slash followed by a borderless button, to the front of a path row.
 * Directory crumbs report taps through ActionCallbacks.onFileSelected; label crumbs only show
 * text.
 */
package app.pathbar;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnevex.droid.commander.R;

import app.filemanager.actions.ActionCallbacks;

import java.io.File;

public class PathCrumbBuilder {

    /**
     * The click lambda reads these fields when tapped, so each crumb needs its own builder;
     * reusing one would make earlier buttons open the later directory.
     */
    private ActionCallbacks listener;
    private File dir;

    public void addDirCrumb(Context context, File dir, ActionCallbacks listener, LinearLayout pathLayout) {

        this.dir = dir;
        this.listener = listener;

        TextView splitTV = new TextView(context);
        splitTV.setText("/");

        Button pathButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        pathButton.setTextColor(context.getResources().getColor(R.color.ash_blue));
        pathButton.setAllCaps(false);

        // A null directory leaves the button blank and without a click handler.
        if (this.dir != null) {
            pathButton.setText(this.dir.getName());

            pathButton.setOnClickListener(view -> {
                if (this.listener != null) {
                    this.listener.onFileSelected(this.dir);
                }
            });
        }

        // Both go to index 0, button first, so the slash ends up left of the button.
        pathLayout.addView(pathButton, 0);
        pathLayout.addView(splitTV, 0);
    }

    public void addLabelCrumb(Context context, String text, ActionCallbacks listener, LinearLayout pathLayout) {

        this.listener = listener;

        TextView splitTV = new TextView(context);
        splitTV.setText("/");

        Button pathButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        pathButton.setTextColor(context.getResources().getColor(R.color.ash_blue));
        pathButton.setAllCaps(false);

        pathButton.setText(text);

        pathLayout.addView(pathButton, 0);
        pathLayout.addView(splitTV, 0);
    }
}
