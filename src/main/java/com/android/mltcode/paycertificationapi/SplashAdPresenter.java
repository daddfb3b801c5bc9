/*
 * Splash presenter whose destroy releases nothing and returns itself, and whose tanxc_do wraps a
 * given ad in a tanxc_for built from the inherited tanxc_do field.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.splash.ITanxSplashAd;
import com.alimm.tanx.core.ad.ad.splash.model.SplashAdModel;
import com.alimm.tanx.core.ad.ad.template.rendering.presenter.IPresenter;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.tanxc_for;
import com.alimm.tanx.core.ad.listener.INewTanxExpressAd;

public final class SplashAdPresenter extends BaseSplashPresenter {
    public SplashAdPresenter(Context context, SplashAdModel splashAdModel) {
        super(context, splashAdModel);
    }

    @Override
    public final IPresenter destroy() {
        return this;
    }

    @Override
    public final INewTanxExpressAd tanxc_do(ITanxAd iTanxAd) {
        // The cast throws ClassCastException unless the ad is an ITanxSplashAd.
        return new tanxc_for(tanxc_do, (ITanxSplashAd) iTanxAd);
    }
}
