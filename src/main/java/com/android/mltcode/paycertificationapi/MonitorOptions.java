/*
 * Mutable settings for ad monitoring: the listener and reporter are fixed at construction, while
 * the enable flags, mode, click URL and source id can be set afterwards.
 */
package com.android.mltcode.paycertificationapi;

import com.tanx.exposer.achieve.AdMonitorType;

import java.util.Arrays;
import java.util.List;

public final class MonitorOptions {

    public final MonitorListener listener;

    public final RecordCallback reporter;

    public boolean enabled;

    public int mode = MonitorMode.DEFAULT;

    public boolean clickEnabled = true;

    public boolean exposeEnabled = true;

    public String clickUrl;

    public String sourceId;

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public final List monitorTypes = Arrays.asList(
        AdMonitorType.CLICK,
        AdMonitorType.EXPOSE,
        AdMonitorType.INTERACT,
        AdMonitorType.INTERACT_DEDUPLICATION);

    public MonitorOptions(MonitorListener listener,
                          RecordCallback reporter) {
        this.listener = listener;
        this.reporter = reporter;
    }
}
