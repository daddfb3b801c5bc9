/*
 * Timer task that scrolls a wheel view toward a target offset in shrinking steps. Each run moves a
 * tenth of the remaining distance, adds it to totalScrollY and sends message 1000. Once nothing
 * remains, it cancels scrolling and sends 3000.
 */
package com.android.mltcode.paycertificationapi;

import com.telnevio.smartv3.view.WheelView.WheelView;

import java.util.TimerTask;

public final class WheelScrollTask extends TimerTask {
    public final WheelView loopView;
    public int offset; // 偏移量
    public int remaining; // 剩余量
    public int step; // 步长

    public WheelScrollTask(WheelView loopView, int offset) {
        this.loopView = loopView;
        this.offset = offset;
        // MAX_VALUE marks that the first run has not yet loaded the offset.
        remaining = Integer.MAX_VALUE;
        step = 0;
    }

    @Override
    public final void run() {
        if (remaining == Integer.MAX_VALUE) {
            remaining = offset;
        }

        //去掉小数部分 保留整数部分
        step = (int) (0.1f * remaining);
        // Truncation gives 25 → 2 and -25 → -2, but 5 → 0, so small remainders move by ±1 and
        // reach exactly zero.
        if (step == INVALID_OFFSET) {
            if (remaining < 0) {
                step = -BIG_OFFSET;
            } else {
                step = BIG_OFFSET;
            }
        }

        if (Math.abs(remaining) <= 0) {
            loopView.cancelScroll();
            loopView.handler.sendEmptyMessage(3000);
        } else {
            loopView.totalScrollY += step;
            loopView.handler.sendEmptyMessage(1000);
            remaining -= step;
        }
    }

    private static final int INVALID_OFFSET = 0;
    private static final int BIG_OFFSET = 1;
}
