package com.android.mltcode.paycertificationapi;

/**
 * A dialog that its buttons can hide.
 */
public interface DialogWindow {
    void hide();
}
