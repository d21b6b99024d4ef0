/*
 * Builds a grid cell button for one favorite, with the ellipsized title as its text and the
 * favorites icon above it. The path is stored as the view tag so a click handler can read it back.
 * The short constructor themes itself through a ContextThemeWrapper with the OverviewButton style.
 */
package app.browser.favorites;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.gridlayout.widget.GridLayout;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

import app.core.main.modules.util.common.DimenUtils;

public class FavoriteButton extends AppCompatButton {

    public FavoriteButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FavoriteButton(Context c, String title, String path) {
        this(new ContextThemeWrapper(c, R.style.OverviewButton), null, R.style.OverviewButton);

        // A 48 dp icon is 144 px at a density factor of 3.
        final int iconSize = (int) DimenUtils.dpToPx(c, 48);
        title = ViewAnimations.ellipsize(title);

        // Row and column both use an undefined start, FILL alignment and weight 0.3, so the cells
        // share the grid's free space evenly.
        GridLayout.LayoutParams param = new GridLayout.LayoutParams(
                GridLayout.spec(
                        GridLayout.UNDEFINED,
                        GridLayout.FILL, 0.3f
                ),
                GridLayout.spec(
                        GridLayout.UNDEFINED,
                        GridLayout.FILL, 0.3f
                )
        );

        setLayoutParams(param);

        final Drawable drawable = c.getResources().getDrawable(R.drawable.ico_overview_favs);
        drawable.setBounds(0, 0, iconSize, iconSize);
        setCompoundDrawables(null, drawable, null, null);
        // A width of 0 leaves the cell width to the GridLayout column weight.
        setWidth(0);

        setText(title);
        setTag(path);
    }
}
