package com.android.mltcode.paycertificationapi;

/**
 * Receives the actions its listeners forward, without the event.
 */
public interface Controller {
    void onAction();

    default void handleAction() {
        onAction();
    }
}
