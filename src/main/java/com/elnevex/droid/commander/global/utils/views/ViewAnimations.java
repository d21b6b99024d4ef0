/*
 * Static helpers that run view animations loaded from anim resources, swap drop-target icons while
 * something is dragged over them, toggle list scrolling and shorten strings. Most helpers return
 * at once on a null view. Many set fillAfter so that an animation's last frame stays drawn, and
 * the hiding helpers set GONE from an end listener. slideInFrom and playMiniBump keep their own
 * state in the view's tag, so on the same view they affect each other and any other code that uses
 * that tag.
 */
package com.elnevex.droid.commander.global.utils.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.list.layout.FileManagerRecyclerView;

public class ViewAnimations {

    /**
     * The view moves from one container width left of its place to the x offset given as
     * direction, over 600 ms with an overshoot. For a 300-px container and direction 0 it starts
     * at -300 and settles at 0. The animation is returned even when it was not started.
     */
    public static TranslateAnimation slideInFrom(View container, View view, float direction, int delay) {
        TranslateAnimation trans = new TranslateAnimation(-container.getWidth(), direction, 0f, 0f);

        // Only animate when the view has no tag yet or was last slid in with the same direction.
        if( view.getTag() == null || view.getTag().equals(direction)) {
            trans.setStartOffset(delay);
            trans.setInterpolator(new OvershootInterpolator());
            trans.setDuration(600);
            trans.setFillAfter(true);
            view.startAnimation(trans);
            // The tag holds the boxed Float direction, so a later call with a different direction
            // leaves the view alone.
            view.setTag(direction);

        }
        return trans;
    }

    /**
     * Shows the hovered state of a drop target. Each known id gets its white icon on a blue
     * circle, or on a pink one for permanent delete. An unknown id keeps its icon but still gets
     * the circle and the animation.
     */
    public static void showDragOverIcon(Context ctx, ImageView imageView) {

        if( imageView == null)
            return;

        Animation scaleIn = AnimationUtils.loadAnimation(ctx, R.anim.drag_over);
        Drawable drawable = null;

        // Set before the switch so that the pink case can replace it.
        imageView.setBackground(ctx.getResources().getDrawable(R.drawable.circle_blue));

        switch (imageView.getId()){

            case R.id.ivDropCopy:
                drawable = ctx.getResources().getDrawable(R.drawable.ico_white_copy);
                break;
            case R.id.ivDropCut:
                drawable = ctx.getResources().getDrawable(R.drawable.ico_white_cut);
                break;
            case R.id.ivDropDelete:
                drawable = ctx.getResources().getDrawable(R.drawable.ico_white_delete);
                break;
            case R.id.ivDropDeletePermanently:
                drawable = ctx.getResources().getDrawable(R.drawable.ico_white_delete_forever);
                imageView.setBackground(ctx.getResources().getDrawable(R.drawable.circle_pink));
                break;
            case R.id.ivDropEdit:
                drawable = ctx.getResources().getDrawable(R.drawable.ico_white_edit);
                break;
            case R.id.ivDropInfo:
                drawable = ctx.getResources().getDrawable(R.drawable.ico_white_more);
                break;
            case R.id.ivDropRestore:
                drawable = ctx.getResources().getDrawable(R.drawable.ico_white_restore);
                break;
            case R.id.ivDropShare:
                drawable = ctx.getResources().getDrawable(R.drawable.ico_white_share);
                break;
        }
        if( drawable != null)
            imageView.setImageDrawable(drawable);

        // fillAfter keeps the drag_over end state until another animation is started on the view.
        scaleIn.setFillAfter(true);
        scaleIn.setFillEnabled(true);
        imageView.startAnimation(scaleIn);
    }

    /**
     * Does not change visibility, so a GONE or INVISIBLE view stays hidden; showAndFadeIn makes
     * the view visible first. The 100 ms start offset delays the fade.
     */
    public static void fadeIn(Context ctx, View view) {
        if( view == null)
            return;

        Animation fadeIn = AnimationUtils.loadAnimation(ctx, R.anim.fade_in);
        fadeIn.setStartOffset(100);
        fadeIn.setFillAfter(true);
        view.startAnimation(fadeIn);
    }
    /**
     * fillBefore and fillAfter keep the fade's frames applied around the run. When it ends, the
     * view goes GONE and clearAnimation drops the fill-after state, so a view made VISIBLE later
     * is not shown with the faded frame.
     */
    public static void fadeOutAndHide(Context ctx, View view) {

        if( view == null)
            return;

        Animation fadeOut = AnimationUtils.loadAnimation(ctx, R.anim.fade_out);
        fadeOut.setFillAfter(true);
        fadeOut.setFillBefore(true);

        view.startAnimation(fadeOut);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                view.clearAnimation();
            }
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationStart(Animation animation) {}
        });
    }

    /**
     * No fill is set, so the view returns to its normal look afterwards.
     */
    public static void playKeepMoving(Context ctx, View viewToAnimate) {

        if( viewToAnimate == null)
            return;

        viewToAnimate.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.keep_moving));
    }

    /**
     * fillAfter keeps the mark end state drawn until unmarkView or another animation replaces it.
     */
    public static void markView(Context ctx, View viewToAnimate) {

        if( viewToAnimate == null)
            return;

        Animation scaleBig = AnimationUtils.loadAnimation(ctx, R.anim.mark);
        scaleBig.setFillAfter(true);
        viewToAnimate.startAnimation(scaleBig);
    }

    /**
     * Makes the view visible before animating, so it also works on views hidden by
     * scaleSmallAndHide.
     */
    public static void scaleIn(Context ctx, View viewToAnimate) {

        if( viewToAnimate == null)
            return;

        if( viewToAnimate.getVisibility() != View.VISIBLE)
            viewToAnimate.setVisibility(View.VISIBLE);
        viewToAnimate.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.scale_in));
    }

    /**
     * Unlike fadeOutAndHide, the end listener does not clear the animation. The shrunken
     * fill-after state stays attached until another animation, such as the one scaleIn starts,
     * replaces it.
     */
    public static void scaleSmallAndHide(Context ctx, View viewToAnimate) {

        if( viewToAnimate == null)
            return;

        Animation scaleSmall = AnimationUtils.loadAnimation(ctx, R.anim.scale_small);
        scaleSmall.setFillAfter(true);

        viewToAnimate.startAnimation(scaleSmall);

        scaleSmall.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                viewToAnimate.setVisibility(View.GONE);
            }
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationStart(Animation animation) {}
        });
    }

    public static void unmarkView(Context ctx, View viewToAnimate) {

        if( viewToAnimate == null)
            return;

        Animation scaleSmall = AnimationUtils.loadAnimation(ctx, R.anim.unmark);
        scaleSmall.setFillAfter(true);
        viewToAnimate.startAnimation(scaleSmall);
    }

    /**
     * Reverses showDragOverIcon. The drag_left animation runs, and known ids get their colour
     * icon. Every id gets the plain circle background, which also replaces the pink one of the
     * permanent-delete target.
     */
    public static void showDragLeftIcon(Context ctx, ImageView imageView) {

        if( imageView == null)
            return;

        Animation scaleOut = AnimationUtils.loadAnimation(ctx, R.anim.drag_left);
        scaleOut.setFillAfter(true);
        scaleOut.setFillEnabled(true);
        imageView.startAnimation(scaleOut);

        Drawable drawable = null;
        switch (imageView.getId()){

            case R.id.ivDropCopy:
                drawable = ctx.getResources().getDrawable(R.drawable.ico_color_copy);
                break;
            case R.id.ivDropCut:
                drawable = ctx.getResources().getDrawable(R.drawable.ico_color_cut);
                break;
            case R.id.ivDropDelete:
                drawable = ctx.getResources().getDrawable(R.drawable.ico_color_delete);
                break;
            case R.id.ivDropDeletePermanently:
                drawable = ctx.getResources().getDrawable(R.drawable.ico_color_delete_forever);
                break;
            case R.id.ivDropEdit:
                drawable = ctx.getResources().getDrawable(R.drawable.ico_color_edit);
                break;
            case R.id.ivDropInfo:
                drawable = ctx.getResources().getDrawable(R.drawable.ico_color_more);
                break;
            case R.id.ivDropRestore:
                drawable = ctx.getResources().getDrawable(R.drawable.ico_color_restore);
                break;
            case R.id.ivDropShare:
                drawable = ctx.getResources().getDrawable(R.drawable.ico_color_share);
                break;
        }
        if( drawable != null)
            imageView.setImageDrawable(drawable);

        imageView.setBackground(ctx.getResources().getDrawable(R.drawable.circle));
    }

    /**
     * animDelay is a start offset in milliseconds, and fillAfter keeps the end state.
     */
    public static void dragPre(Context ctx, View view, long animDelay) {

        if( view == null)
            return;

        Animation scaleOut = AnimationUtils.loadAnimation(ctx, R.anim.drag_pre);
        scaleOut.setFillAfter(true);
        scaleOut.setFillEnabled(true);
        scaleOut.setStartOffset(animDelay);
        view.startAnimation(scaleOut);
    }

    /**
     * Uses the same fade_in as fadeIn, but first makes the view VISIBLE and sets no offset or
     * fillAfter.
     */
    public static void showAndFadeIn(Context ctx, View view) {

        if( view == null)
            return;

        if( view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.fade_in));
    }

    /**
     * Shrinks after animDelay ms and keeps the small state, without hiding the view.
     */
    public static void scaleSmallDelayed(Context ctx, View viewToAnimate, long animDelay) {

        if( viewToAnimate == null)
            return;

        Animation scaleSmall = AnimationUtils.loadAnimation(ctx, R.anim.scale_small);
        scaleSmall.setFillAfter(true);
        scaleSmall.setFillEnabled(true);
        scaleSmall.setStartOffset(animDelay);

        viewToAnimate.startAnimation(scaleSmall);
    }

    /**
     * Works like fadeOutAndHide but starts after delay ms; fillBefore applies the fade's starting
     * frame during the delay. When it ends, the view goes GONE and the animation is cleared.
     */
    public static void fadeOutDelayed(Context ctx, View view, int delay) {

        if( view == null)
            return;

        Animation fadeOut = AnimationUtils.loadAnimation(ctx, R.anim.fade_out);
        fadeOut.setFillAfter(true);
        fadeOut.setFillBefore(true);
        fadeOut.setStartOffset(delay);

        view.startAnimation(fadeOut);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                view.clearAnimation();
            }
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationStart(Animation animation) {}
        });
    }

    /**
     * The tag is the literal "active" from the start of the bump to its end, and is cleared to an
     * empty string afterwards. A call while the tag is "active" starts nothing, so repeated calls
     * during a bump don't restart it.
     */
    public static void playMiniBump(Context ctx, View view) {

        if( view == null)
            return;

        Animation bump = AnimationUtils.loadAnimation(ctx, R.anim.mini_bump);
        bump.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationEnd(Animation animation) {

                view.setTag("");    // anim done
            }
            @Override public void onAnimationStart(Animation animation) {

                view.setTag("active");  // anim active
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });

        if( view.getTag() != "active")  // only run if previous anim not active
            view.startAnimation(bump);
    }

    public static void setListScrollEnabled (FileManagerRecyclerView fileListView, boolean setEnabled){
        fileListView.setScrollEnabled(setEnabled);
    }

    /**
     * Ellipsize the string in the middle
     */
    public static String ellipsize(String input) {
        // Inputs shorter than 12 characters come back unchanged. Longer ones keep their first and
        // last 6 characters around one ellipsis character, so from 12 characters on the result is
        // 13 long. For example, holiday_photos_final.jpg becomes holida…al.jpg.
        final String ELLIPSIS = "\u2026";
        final int maxSize = 12;
        final int cnt = maxSize / 2;

        if( input.length() < maxSize)
            return input;

        return input.substring(0, cnt)+ELLIPSIS+input.substring(input.length()-cnt);
    }
}
