package com.android.mltcode.paycertificationapi;

/**
 * A viewer window that performs its action when its control is used.
 */
public interface ViewerWindow {
    void performAction();
}
