/*
 * Takes the ad monitor events; getLooper names the looper they are to be handled on (null: the
 * posting thread's).
 */
package com.android.mltcode.paycertificationapi;

import android.os.Looper;

import com.tanx.exposer.achieve.AdMonitorType;

public interface AdMonitorTarget {
    Looper getLooper();

    void postIndexedEvent(int index, String url, String host, AdMonitorType type, AdMonitorExtraParams params);

    void postTypedEvent(AdMonitorType type, String url, AdMonitorExtraParams params);

    void postCodedEvent(int code, String url, String host, AdMonitorType type, AdMonitorExtraParams params);
}
