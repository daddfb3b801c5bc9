/*
 * Forwards each record callback to a delegate held in a static field, so constructing any instance
 * replaces the delegate for all instances.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Map;

public final class ForwardingListener implements RecordCallback {

    public static RecordCallback delegate;

    public ForwardingListener(RecordCallback recordCallback) {
        delegate = recordCallback;
    }

    @Override
    public final void onRecord(String str, int i, Object first, Object second, Object third, Map map) {
        // A null delegate drops the call, and any exception from the delegate is printed and
        // swallowed.
        try {
            RecordCallback callback = delegate;
            if (callback != null) {
                callback.onRecord(str, i, first, second, third, map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
