/*
 * Shows a one-time tutorial overlay of the given type and dismisses it on the first touch release.
 * The shown flag in Prefs is set only when a finger lifts, so an overlay that was never touched
 * appears again on the next call. While it is visible, the overlay consumes every touch event
 * except the release. Each type starts its own entry animation, and TRASH also makes its button
 * open TrashActivity.
 */
package app.browser.tutorial;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.variants.trashmanager.TrashActivity;
import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

import app.prefs.Prefs;

public class TutorialOverlay {

    public enum TutorialType {
        DRAG_AND_DROP,
        TRASH,
    }

    /*
     * Show the tutorial of the given type unless it was already shown.
     */
    public static void showTutorial(final Context c, final View tutorialView, final TutorialType type) {
        if (Prefs.isTutorialShown(c, type)) {
            return;
        }

        ViewAnimations.showAndFadeIn(c, tutorialView);

        tutorialView.setOnTouchListener((v, event) -> {
            // On release the overlay fades out, the flag is stored and the type's cards shrink
            // away; returning false leaves the release unconsumed.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewAnimations.fadeOutAndHide(c, v);

                Prefs.setTutorialShown(c, type, true);

                switch (type) {
                    case DRAG_AND_DROP:
                        ViewAnimations.scaleSmallAndHide(c, v.findViewById(R.id.tutorialCardView));
                        ViewAnimations.scaleSmallAndHide(c, v.findViewById(R.id.tutDrop));
                        break;

                    case TRASH:
                        ViewAnimations.scaleSmallAndHide(c, v.findViewById(R.id.tutorialCardView));
                        break;
                }
                return false;
            }

            // Consume all other touch events
            return true;
        });

        // These entry animations start right after the fade-in, before any touch has happened.
        switch (type) {
            case TRASH:
                final View trashButton = tutorialView.findViewById(R.id.ivTutTrash);
                ViewAnimations.scaleIn(c, trashButton);
                trashButton.setOnClickListener(l -> c.startActivity(new Intent(c, TrashActivity.class)));
                break;

            case DRAG_AND_DROP:
                ViewAnimations.scaleIn(c, tutorialView.findViewById(R.id.ivLongPress));
                ViewAnimations.playKeepMoving(c, tutorialView.findViewById(R.id.tutDrop));
                break;
        }
    }
}
