/*
 * A coded monitor event posted by AdMonitorDispatcher: hands it to the dispatcher's target when
 * it runs on the target's looper.
 */
package com.android.mltcode.paycertificationapi;

import com.tanx.exposer.achieve.AdMonitorType;

public final class MonitorPostTaskInt implements Runnable {
    public final AdMonitorDispatcher dispatcher;
    public final int code;
    public final String url;
    public final String host;
    public final AdMonitorType type;
    public final AdMonitorExtraParams params;

    public MonitorPostTaskInt(AdMonitorDispatcher dispatcher, int code, String url, String host, AdMonitorType type, AdMonitorExtraParams params) {
        this.dispatcher = dispatcher;
        this.code = code;
        this.url = url;
        this.host = host;
        this.type = type;
        this.params = params;
    }

    @Override
    public final void run() {
        AdMonitorTarget target = dispatcher.target;
        if (target != null) {
            target.postCodedEvent(code, url, host, type, params);
        }
    }
}
