/*
 * Swaps in a hidden image and shows toasts once an image view has been tapped enough times. On the
 * 29th click the image changes and animates. Every later click shows a toast and plays a scale
 * animation.
 */
package com.elnevex.droid.commander.main.utils.misc;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

public class EasterEggHelper {


    /**
     * Static, so one count is shared by every view this helper is attached to. The shown code only
     * ever increments it.
     */
    private static int clickCount;


    public static void attachEasterEgg (Context context, final ImageView view) {

        view.setOnClickListener (v -> {

            clickCount++;

            if (clickCount == 29) {
                ViewAnimations.playKeepMoving (context, view);
                view.setImageDrawable (context.getResources ().getDrawable (R.drawable.fla));
            }

            // The 29th click only swaps the image. From click 30 on, multiples of three (30, 33,
            // …) show the first toast, and the others (31, 32, …) show "Juhuuuu!".
            if (clickCount > 29 && clickCount % 3 == 0) {
                Toast.makeText (context, "\ud83d\udc96", Toast.LENGTH_SHORT).show ();
                ViewAnimations.scaleIn (context, view);
            } else if (clickCount > 29)  {
                Toast.makeText (context, "Juhuuuu!", Toast.LENGTH_SHORT).show ();
                ViewAnimations.scaleIn (context, view);
            }

        });

    }


}
