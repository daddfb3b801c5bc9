/*
 * Adapts the ad SDK's exposure callback to AdExposureTracker. On exposure it passes the owning
 * tracker to the static record step and then to the dispatch step, and it ignores exposure time
 * and monitor data.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.ad.monitor.ITanxExposureCallback;

import java.util.Map;

public final class ExposureCallbackAdapter2 implements ITanxExposureCallback {
    public final AdExposureTracker owner;

    public ExposureCallbackAdapter2(AdExposureTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void exposure() {
        AdExposureTracker.recordExposure(owner);
        AdExposureTracker.dispatchExposure(owner);
    }

    @Override
    public final void exposureTime(long time) {
    }

    @Override
    public final void onMonitor(Map map) {
    }
}
