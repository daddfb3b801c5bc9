/*
 * Tells the load listener of an AdRequestListener that its request timed out.
 */
package com.android.mltcode.paycertificationapi;

public final class AdTimeoutDispatch implements Runnable {
    public final AdRequestListener owner;

    public AdTimeoutDispatch(AdRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.listener.onTimeOut();
    }
}
