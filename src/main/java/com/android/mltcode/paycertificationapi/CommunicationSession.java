package com.android.mltcode.paycertificationapi;

/**
 * A communication session with a thing (device) that views and callbacks are made for.
 */
public interface CommunicationSession {
}
