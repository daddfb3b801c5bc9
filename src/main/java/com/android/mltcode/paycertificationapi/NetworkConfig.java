/*
 * MonitorListener that passes every event, along with its callback, on to another listener.
 */
package com.android.mltcode.paycertificationapi;

/**
 * Forwards monitor events to a delegate listener.
 *
 */
public final class NetworkConfig implements MonitorListener {

    public final MonitorListener delegate;

    public NetworkConfig(MonitorListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(final MonitorEvent event,
                              final SendCallback callback) {
        // With a null delegate the event is dropped and the callback is never invoked.
        if (delegate != null) {
            delegate.onEvent(event, callback);
        }
    }
}
