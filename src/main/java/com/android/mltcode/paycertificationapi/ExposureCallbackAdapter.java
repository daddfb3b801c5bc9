/*
 * Passes ad exposure events to an ExposureReporter through static helpers on the held reporter.
 * Only the plain exposure event acts; exposure durations and monitor maps are accepted and
 * discarded.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.ad.monitor.ITanxExposureCallback;

import java.util.Map;

public final class ExposureCallbackAdapter implements ITanxExposureCallback {
    public final ExposureReporter reporter;

    public ExposureCallbackAdapter(ExposureReporter exposureReporter) {
        this.reporter = exposureReporter;
    }

    @Override // com.alimm.tanx.core.ad.monitor.ITanxExposureCallback
    public final void exposure() {
        // The exposure is recorded before it is dispatched.
        ExposureReporter.recordExposure(this.reporter);
        ExposureReporter.dispatchExposure(this.reporter);
    }

    @Override // com.alimm.tanx.core.ad.monitor.ITanxExposureCallback
    public final void exposureTime(long duration) {
    }

    @Override // com.alimm.tanx.core.ad.monitor.ITanxExposureCallback
    public final void onMonitor(Map map) {
    }
}
