/*
 * A Runnable that, when run, passes the wheel view's currently selected item to its item-selected
 * listener.
 */
package com.android.mltcode.paycertificationapi;

import com.telnevio.smartv3.view.WheelView.WheelView;

public final class WheelSelectionRunnable implements Runnable {

    public WheelView wheelView;

    public WheelSelectionRunnable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void run() {
        // The selected item is read when the runnable runs, not when it is created.
        this.wheelView.onItemSelectedListener.onItemSelected(this.wheelView.getSelectedItem());
    }
}
