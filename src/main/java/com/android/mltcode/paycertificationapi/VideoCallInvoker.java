/*
 * Adapts a video call info dispatch to Kotlin's one-argument function type, so whoever later
 * supplies a callback triggers the dispatch; of is shorthand for the constructor.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleVideoCallInfo;

import kotlin.jvm.functions.Function1;

/**
 * This binds one BleVideoCallInfo and forwards it, with the callback passed to invoke, to
 * BaseBleConnector.dispatchVideoCallInfo.
 */
public final class VideoCallInvoker implements Function1 {
    public final BleVideoCallInfo videoCallInfo;

    public VideoCallInvoker(BleVideoCallInfo videoCallInfo) {
        this.videoCallInfo = videoCallInfo;
    }

    public static VideoCallInvoker of(BleVideoCallInfo videoCallInfo) {
        return new VideoCallInvoker(videoCallInfo);
    }

    @Override
    public final Object invoke(Object callback) {
        // The argument must be a BleHandleCallback, or the cast throws ClassCastException; the
        // dispatch result is returned unchanged.
        return BaseBleConnector.dispatchVideoCallInfo(this.videoCallInfo, (BleHandleCallback) callback);
    }
}
