package com.android.mltcode.paycertificationapi;

/**
 * A task a scheduler runs: when it was submitted, and the callback reset once it has run.
 */
public abstract class ProtocolInfo implements Runnable {
    public long startTime;
    public Resettable callback;

    public ProtocolInfo(long startTime, Resettable callback) {
        this.startTime = startTime;
        this.callback = callback;
    }
}
