/*
 * Hands the ads a request brought to the load listener of its AdRequestListener.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public final class AdSuccessDispatch implements Runnable {
    public final AdRequestListener owner;
    public final List ads;

    public AdSuccessDispatch(AdRequestListener owner, List ads) {
        this.owner = owner;
        this.ads = ads;
    }

    @Override
    public final void run() {
        owner.listener.onLoaded(ads);
    }
}
