package com.android.mltcode.paycertificationapi;

/**
 * What a chart window's controls drive: pausing and resuming it, and the text typed in its field.
 */
public interface PauseControl {
    void togglePause();

    boolean isPaused();

    void onTextChanged(String text);
}
