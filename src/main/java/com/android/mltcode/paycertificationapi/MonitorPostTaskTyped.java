/*
 * A typed monitor event posted by AdMonitorDispatcher: hands it to the dispatcher's target when it
 * runs on the target's looper.
 */
package com.android.mltcode.paycertificationapi;

import com.tanx.exposer.achieve.AdMonitorType;

public final class MonitorPostTaskTyped implements Runnable {
    public final AdMonitorDispatcher dispatcher;
    public final String url;
    public final AdMonitorType type;
    public final AdMonitorExtraParams params;

    public MonitorPostTaskTyped(AdMonitorDispatcher dispatcher, String url, AdMonitorType type, AdMonitorExtraParams params) {
        this.dispatcher = dispatcher;
        this.url = url;
        this.type = type;
        this.params = params;
    }

    @Override
    public final void run() {
        AdMonitorTarget target = dispatcher.target;
        if (target != null) {
            target.postTypedEvent(type, url, params);
        }
    }
}
