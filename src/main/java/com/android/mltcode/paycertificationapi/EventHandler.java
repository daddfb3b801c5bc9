package com.android.mltcode.paycertificationapi;

/**
 * Handles the events a dispatcher hands it.
 */
public interface EventHandler {
}
