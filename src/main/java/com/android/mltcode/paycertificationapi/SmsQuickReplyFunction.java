/*
 * Wraps an SMS quick reply as a Function1, so that the reply can be delivered later to whichever
 * BLE handle callback it is invoked with.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleSMSQuickReply;

import kotlin.jvm.functions.Function1;

public final class SmsQuickReplyFunction implements Function1 {
    public final BleSMSQuickReply reply;

    public SmsQuickReplyFunction(BleSMSQuickReply reply) {
        this.reply = reply;
    }

    public static SmsQuickReplyFunction of(BleSMSQuickReply reply) {
        return new SmsQuickReplyFunction(reply);
    }


    /**
     * The argument must be a BleHandleCallback, or the cast throws; the result of
     * notifySmsQuickReply is returned as is.
     */
    @Override
    public final Object invoke(Object p1) {
        return BaseBleConnector.notifySmsQuickReply(this.reply, (BleHandleCallback) p1);
    }
}
