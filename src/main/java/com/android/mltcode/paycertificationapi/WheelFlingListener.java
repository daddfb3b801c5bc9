/*
 * Forwards fling gestures from a GestureDetector to the WheelView, passing only the vertical
 * velocity and returning true so every fling counts as consumed.
 */
package com.android.mltcode.paycertificationapi;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.telnevio.smartv3.view.WheelView.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public WheelView wheelView;
    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.fling(velocityY);
        return true;
    }
}
