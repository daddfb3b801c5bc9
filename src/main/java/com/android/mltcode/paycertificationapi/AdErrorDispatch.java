/*
 * Hands a failed ad request's error to the load listener of its AdRequestListener.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.request.TanxError;

public final class AdErrorDispatch implements Runnable {
    public final AdRequestListener owner;
    public final TanxError error;

    public AdErrorDispatch(AdRequestListener owner, TanxError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        owner.listener.onError(error);
    }
}
