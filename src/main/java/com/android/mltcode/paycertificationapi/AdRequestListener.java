/*
 * Receives the outcome of a Tanx ad request and, for each outcome (error, success list or
 * timeout), posts a dispatch object carrying this listener through UIThreadUtils instead of
 * handling it on the calling thread. The controller, flag and load listener given at construction
 * are kept as public final fields, so the posted dispatch objects can reach them through the
 * listener they carry.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.utils.UIThreadUtils;

import java.util.List;

public final class AdRequestListener implements ITanxRequestLoader.ITanxRequestListener {

    public final ITanxAdLoader.OnAdLoadListener listener;

    public final boolean flag;

    public final AdFetchController controller;

    public AdRequestListener(AdFetchController controller, boolean flag, ITanxAdLoader.OnAdLoadListener onAdLoadListener) {
        this.controller = controller;
        this.flag = flag;
        this.listener = onAdLoadListener;
    }

    @Override
    public final void onError(TanxError tanxError) {
        UIThreadUtils.post(new AdErrorDispatch(this, tanxError));
    }

    @Override
    public final void onSuccess(List list) {
        UIThreadUtils.post(new AdSuccessDispatch(this, list));
    }

    @Override
    public final void onTimeOut() {
        UIThreadUtils.post(new AdTimeoutDispatch(this));
    }
}
