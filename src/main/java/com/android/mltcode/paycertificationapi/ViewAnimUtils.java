/*
 * Static helpers that fade views in and out, cross-fade two views and run a circular reveal. Fades
 * animate alpha through ViewCompat property animators. An optional AnimationCallback can return
 * true from start or end to take over the default handling, which toggles the drawing cache and,
 * on fade-out, hides the view. Durations are in milliseconds, and the fast and cross-fade
 * shortcuts read FAST_DURATION.
 */
package com.android.mltcode.paycertificationapi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

public class ViewAnimUtils {
    /**
     * These are public and non-final, so reassigning FAST_DURATION changes every later fast or
     * cross-fade call.
     */
    public static int FAST_DURATION = 150;
    public static int NORMAL_DURATION = 400;
    public static int SLOW_DURATION = 800;

    public static void fadeOut(View p0, int p1) {
        ViewAnimUtils.fadeOutWithListener(p0, p1, null);
    }

    public static void crossFade(View p0, View p1) {
        ViewAnimUtils.crossFadeWithDuration(p0, p1, ViewAnimUtils.FAST_DURATION);
    }

    public static void fadeOutWithListener(View p0, int p1, AnimationCallback callback) {
        // A callback returning true consumes the event and skips the default handling
        ViewPropertyAnimatorListener viewPropertyAnimatorListener = new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View p0) {
                if (callback == null || !callback.onAnimationStart(p0) ) {
                    p0.setDrawingCacheEnabled(true);
                }
            }

            @Override
            public void onAnimationEnd(View p0) {
                if (callback == null || !callback.onAnimationEnd(p0) ) {
                    // Once the view is fully transparent, GONE removes it from layout and touch
                    // handling.
                    p0.setVisibility(View.GONE);
                    p0.setDrawingCacheEnabled(false);
                }
            }

            @Override
            public void onAnimationCancel(View p0) {}

        };
        ViewCompat.animate(p0).alpha(0F).setDuration(p1).setListener(viewPropertyAnimatorListener);
    }

    public static void fadeInWithListener(final View p0, int p1, final AnimationCallback p2) {
        // Visibility and alpha are set first, so the view starts invisible even if it was GONE or
        // half faded.
        p0.setVisibility(View.VISIBLE);
        p0.setAlpha(0F);
        // With no callback, no listener is attached, so a plain fade-in never toggles the drawing
        // cache.
        ViewPropertyAnimatorListener listener = p2 != null ? new ViewPropertyAnimatorListener(){
            @Override
            public void onAnimationStart(View p0) {
                if (!p2.onAnimationStart(p0)) {
                    p0.setDrawingCacheEnabled(true);
                }
            }

            @Override
            public void onAnimationEnd(View p0) {
                if (!p2.onAnimationEnd(p0)) {
                    p0.setDrawingCacheEnabled(false);
                }
            }

            @Override
            public void onAnimationCancel(View p0) {}


        } : null;
        ViewCompat.animate(p0).alpha(1F).setDuration(p1).setListener(listener);
    }

    public static void fadeOutFast(View p0) {
        ViewAnimUtils.fadeOut(p0, ViewAnimUtils.FAST_DURATION);
    }

    /**
     * p0 fades in while p1 fades out, both over p2 milliseconds and started together.
     */
    public static void crossFadeWithDuration(View p0, View p1, int p2) {
        ViewAnimUtils.fadeIn(p0, p2);
        ViewAnimUtils.fadeOut(p1, p2);
    }

    /**
     * createCircularReveal exists only from API 21; the annotation silences lint but adds no
     * runtime check.
     */
    @TargetApi(21)
    public static void revealCircular(final View view, final AnimationCallback callback) {
        // The centre sits 24dp in from the right edge at mid-height, and the radius grows from 0
        // to the larger side. For example, a 400x200 px view at density 2 centres at (352, 100)
        // and ends at radius 400.
        Animator animator = ViewAnimationUtils.createCircularReveal(view,(view.getWidth()-(int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, view.getResources().getDisplayMetrics()))),view.getHeight()/2,0,Math.max(view.getWidth(),view.getHeight()));
        view.setVisibility(View.VISIBLE);
        // callback must be non-null here, and its boolean results are ignored.
        animator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                callback.onAnimationStart(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimationEnd(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                callback.onAnimationCancel(view);
            }

            @Override
            public void onAnimationRepeat(Animator p0) {}

        });
        animator.start();
    }

    public static void fadeIn(View p0, int p1) {
        ViewAnimUtils.fadeInWithListener(p0, p1, null);
    }

    public static void fadeInFast(View p0) {
        ViewAnimUtils.fadeIn(p0, ViewAnimUtils.FAST_DURATION);
    }

    /**
     * Returning true consumes the event. The fades read only the start and end results, and only
     * revealCircular calls onAnimationCancel.
     */
    public interface AnimationCallback {
        boolean onAnimationStart(View p0);

        boolean onAnimationEnd(View p0);

        boolean onAnimationCancel(View p0);

    }

}
