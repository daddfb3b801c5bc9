package com.android.mltcode.paycertificationapi;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * A pooled job that animates a chart's view port from the from-values to the to-values: run starts
 * it, and its phase goes from 0 to 1 over the duration, each step handed to onAnimationUpdate.
 */
public abstract class AnimatedChartJob extends RecyclePool.Poolable implements ValueAnimator.AnimatorUpdateListener, Runnable {
    public ViewPortHandler viewPortHandler;
    public float toValueX;
    public float toValueY;
    public Transformer2 transformer;
    public View view;
    public float fromValueX;
    public float fromValueY;
    public ObjectAnimator animator;
    public float phase;
    /** A point of the chart, in values then in pixels, that a step moves the view to. */
    public final float[] points = new float[2];

    public AnimatedChartJob(ViewPortHandler viewPortHandler, float toValueX, float toValueY, Transformer2 transformer,
                            View view, float fromValueX, float fromValueY, long duration) {
        this.viewPortHandler = viewPortHandler;
        this.toValueX = toValueX;
        this.toValueY = toValueY;
        this.transformer = transformer;
        this.view = view;
        this.fromValueX = fromValueX;
        this.fromValueY = fromValueY;
        animator = ObjectAnimator.ofFloat(this, "phase", 0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(this);
    }

    public float getPhase() {
        return phase;
    }

    public void setPhase(float phase) {
        this.phase = phase;
    }

    /** Readies a reused job's animator to run from the start. */
    public void prepareAnimator() {
        animator.cancel();
        phase = 0f;
    }

    /** Clears a job's values before it goes back to its pool. */
    public abstract void reset();

    @Override
    public void run() {
        animator.start();
    }
}
