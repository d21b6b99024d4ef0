/*
 * Applies visual tweaks to views: it tints progress bars and input fields, and slides views out or
 * in with loaded animations that may also toggle visibility.
 */
package com.elnevex.myashampoologin.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.elnevex.myashampoologin.AnimIds;
import com.elnevex.myashampoologin.ColorIds;

public class ViewEffects {
    public static void tintProgressBar(ProgressBar progress, int color) {
        // MULTIPLY darkens the drawable's own colors by the given color instead of replacing them.
        progress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    public static void slideOut(Context c, final View v, boolean left, final boolean hide) {
        Animation slide;
        if (left) {
            slide = AnimationUtils.loadAnimation(c, AnimIds.slide_out_to_left);
        } else {
            slide = AnimationUtils.loadAnimation(c, AnimIds.slide_out);
        }
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden only once the animation ends, so it stays visible while
                // sliding out.
                if (hide) {
                    v.setVisibility(View.GONE);
                }
            }
        });
        v.startAnimation(slide);
    }

    public static void tintEditTexts(Context c, EditText... inputs) {
        for (int i = 0; i < inputs.length; i++) {
            // SRC_IN paints the background in greyy while keeping its shape and alpha.
            inputs[i].getBackground()
                    .setColorFilter(
                            c.getResources().getColor(ColorIds.greyy),
                            PorterDuff.Mode.SRC_IN);

            // From API 21 the tint list is set as well; older versions rely on the color filter
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                inputs[i].setBackgroundTintList(
                        ColorStateList.valueOf(c.getResources().getColor(ColorIds.greyy)));
            }
        }
    }

    public static void slideIn(Context c, View v, boolean left, boolean unhide) {
        Animation slide;

        if (left) {
            slide = AnimationUtils.loadAnimation(c, AnimIds.slide_in_from_left);
        } else {
            slide = AnimationUtils.loadAnimation(c, AnimIds.slide_in);
        }

        // Visibility is set before the animation starts so the slide-in can be seen.
        if (unhide) {
            v.setVisibility(View.VISIBLE);
        }
        v.startAnimation(slide);
    }
}
