package com.android.mltcode.paycertificationapi;

/**
 * Carries one payload value; RecordSerializer writes it as the payload alone.
 */
public class PayloadHolder {
    public final Object payload;

    public PayloadHolder(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }
}
