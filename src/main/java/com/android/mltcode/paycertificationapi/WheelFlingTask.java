/*
 * Runs one step of a wheel fling each time the timer fires, reading and writing the WheelView's
 * scroll state directly. The first run takes the start velocity, capped at ±2000. Each run shifts
 * totalScrollY by velocity*10/1000, keeps a non-looping wheel inside its item range and slows the
 * velocity by 20. Once the speed is 20 or less, it cancels the scroll and sends message 2000 to
 * the wheel's handler; otherwise it sends message 1000.
 */
package com.android.mltcode.paycertificationapi;

import com.telnevio.smartv3.view.WheelView.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {
  public WheelView wheel;
  public float initialVelocity;
  // 2.1474836E9F marks a velocity that has not been set up yet
  public float currentVelocity;

  public WheelFlingTask(WheelView loopview, float n) {
    this.wheel = loopview;
    this.initialVelocity = n;
    this.currentVelocity = 2.1474836E9F;
  }

  @Override
  public final void run() {
    if (this.currentVelocity == 2.1474836E9F) {
      if (Math.abs(this.initialVelocity) > 2000.0F) {
        if (this.initialVelocity > 0.0F) {
          this.currentVelocity = 2000.0F;
        } else {
          this.currentVelocity = -2000.0F;
        }
      } else {
        this.currentVelocity = this.initialVelocity;
      }
    }

    if (Math.abs(this.currentVelocity) >= 0.0F && Math.abs(this.currentVelocity) <= 20.0F) {
      this.wheel.cancelScroll();
      this.wheel.handler.sendEmptyMessage(2000);
    } else {
      // The cast truncates toward zero: 2000 gives 20, and any speed under 100 gives 0.
      int i = (int) (this.currentVelocity * 10.0F / 1000.0F);
      this.wheel.totalScrollY = this.wheel.totalScrollY - i;
      if (!this.wheel.isLoop) {
        float f1 = (float) this.wheel.textHeight * this.wheel.lineSpacingMultiplier;
        if (this.wheel.totalScrollY <= (int) ((float) (-this.wheel.initPosition) * f1)) {
          // At either end the velocity becomes ±40, which moves nothing after truncation, drops to
          // ±20 below and stops the fling on the next tick.
          this.currentVelocity = 40.0F;
          this.wheel.totalScrollY = (int) ((float) (-this.wheel.initPosition) * f1);
        } else if (this.wheel.totalScrollY >= (int) (
                (float) (this.wheel.items.size() - 1 - this.wheel.initPosition) * f1)) {
          this.wheel.totalScrollY = (int) ((float) (this.wheel.items.size() - 1 - this.wheel.initPosition) * f1);
          this.currentVelocity = -40.0F;
        }
      }

      if (this.currentVelocity < 0.0F) {
        this.currentVelocity = this.currentVelocity + 20.0F;
      } else {
        this.currentVelocity = this.currentVelocity - 20.0F;
      }

      this.wheel.handler.sendEmptyMessage(1000);
    }
  }
}
