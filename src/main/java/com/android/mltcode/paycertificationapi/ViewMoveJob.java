/*
 * Pooled chart animation that zooms the viewport from one scale to another while panning toward a
 * target point. On each animator frame it interpolates the scale by the current phase and applies
 * it. It then interpolates the view position, offsets it by half an element and half the visible
 * axis range, maps it to pixels and recentres the view. When the animation ends, the chart offsets
 * are recalculated. Instances come from a pool of eight through obtain, which overwrites every
 * field before reuse.
 */
package com.android.mltcode.paycertificationapi;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;

@SuppressLint({"NewApi"})
public class ViewMoveJob extends AnimatedChartJob implements Animator.AnimatorListener {
    // Reused on every frame for both scaling and centring, so no matrix is allocated per frame.
    public Matrix matrix;
    public float targetX;
    public float targetY;
    public float startX;
    public float startY;
    public YAxis axis;
    public float elementSize;

    @SuppressLint({"NewApi"})
    public ViewMoveJob(ViewPortHandler viewPortHandler, View view, Transformer2 transformer, YAxis yAxis, float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8, float f9, long j) {
        super(viewPortHandler, f2, f3, transformer, view, f4, f5, j);
        this.matrix = new Matrix();
        this.targetX = f6;
        this.targetY = f7;
        this.startX = f8;
        this.startY = f9;
        // The listener is added only here; pooled instances keep it because obtain reuses objects
        // built by this constructor.
        this.animator.addListener(this);
        this.axis = yAxis;
        this.elementSize = f;
    }

    public static ViewMoveJob obtain(ViewPortHandler viewPortHandler, View view, Transformer2 transformer, YAxis yAxis, float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8, float f9, long j) {
        ViewMoveJob job = pool.get();
        job.viewPortHandler = viewPortHandler;
        job.toValueX = f2;
        job.toValueY = f3;
        job.transformer = transformer;
        job.view = view;
        job.fromValueX = f4;
        job.fromValueY = f5;
        job.targetX = f6;
        job.targetY = f7;
        job.startX = f8;
        job.startY = f9;
        job.axis = yAxis;
        job.elementSize = f;
        job.prepareAnimator();
        job.animator.setDuration(j);
        return job;
    }

    @Override
    public void reset() {
    }

    public static RecyclePool<ViewMoveJob> pool = RecyclePool.create(8, new ViewMoveJob(null, null, null, null, 0.0F, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0));

    @Override
    public RecyclePool.Poolable newInstance() {
        return new ViewMoveJob(null, null, null, null, 0.0F, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0);
    }

    // Interpolates the scale, then moves the view towards the interpolated point.
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float f = this.fromValueX + ((this.toValueX - this.fromValueX) * this.phase);
        float f2 = this.fromValueY + ((this.toValueY - this.fromValueY) * this.phase);
        Matrix matrix = this.matrix;
        this.viewPortHandler.applyScale(f, f2, matrix);
        // Applying the scale first, without invalidating, makes getScaleX and getScaleY below
        // return this frame's scale.
        this.viewPortHandler.refresh(matrix, this.view, false);
        // Visible height in axis units: an axis range of 100 at scale 4 gives 25, so y is offset
        // by 12.5.
        float f3 = this.axis.mAxisRange / this.viewPortHandler.getScaleY();
        // Element width is scaled the same way: a size of 10 at x scale 2 gives 5, which shifts x
        // left by 2.5.
        float f4 = this.elementSize / this.viewPortHandler.getScaleX();
        this.points[0] = this.startX + ((this.targetX - (f4 / 2.0f)) - this.startX) * this.phase;
        this.points[1] = this.startY + ((this.targetY + (f3 / 2.0f)) - this.startY) * this.phase;
        // mapPoints turns the value coordinates into pixel coordinates for centerOn.
        this.transformer.mapPoints(this.points);
        this.viewPortHandler.centerOn(this.points, matrix);
        this.viewPortHandler.refresh(matrix, this.view, true);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        ((BarLineChartBase) this.view).calculateOffsets();
        // The cast above requires the view to be a BarLineChartBase; postInvalidate queues a
        // redraw from any thread.
        this.view.postInvalidate();
    }
}
