/*
 * Posts ad monitor events to a Handler so they run on the target's looper, or on the posting
 * thread's looper when the target gives none. Each of the three post methods drops the event when
 * target is null; otherwise it builds its own task type around this dispatcher and posts it. The
 * Handler is created once, lazily, under the instance lock, so the first post fixes its looper.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Handler;
import android.os.Looper;

import com.tanx.exposer.achieve.AdMonitorType;

public final class AdMonitorDispatcher implements AdMonitorTarget
{
    @Override
    public final Looper getLooper() {
        final AdMonitorTarget monitorTarget = this.target;
        if (monitorTarget != null) {
            final Looper looper = monitorTarget.getLooper();
            if (looper != null) {
                return looper;
            }
        }
        // Looper.myLooper returns the calling thread's looper and is null on a thread that has
        // none.
        return Looper.myLooper();
    }

    @Override
    public final void postIndexedEvent(final int n, final String s, final String s2, final AdMonitorType adMonitorType, final AdMonitorExtraParams adMonitorExtraParams) {
        if (this.target != null) {
            Handler handler2;
            synchronized (this) {
                if (this.handler == null) {
                    // Created only once, so a target that later reports a different looper still
                    // gets the first one.
                    this.handler = new Handler(this.getLooper());
                }
                handler2 = this.handler;
            }
            handler2.post(new MonitorPostTaskFull(this, n, s, s2, adMonitorType, adMonitorExtraParams));
        }
    }

    @Override
    public final void postTypedEvent(final AdMonitorType adMonitorType, final String s, final AdMonitorExtraParams adMonitorExtraParams) {
        if (this.target != null) {
            Handler handler2;
            synchronized (this) {
                if (this.handler == null) {
                    this.handler = new Handler(this.getLooper());
                }
                handler2 = this.handler;
            }
            handler2.post(new MonitorPostTaskTyped(this, s, adMonitorType, adMonitorExtraParams));
        }
    }

    @Override
    public final void postCodedEvent(final int n, final String s, final String s2, final AdMonitorType adMonitorType, final AdMonitorExtraParams adMonitorExtraParams) {
        if (this.target != null) {
            Handler handler2;
            synchronized (this) {
                if (this.handler == null) {
                    this.handler = new Handler(this.getLooper());
                }
                handler2 = this.handler;
            }
            handler2.post(new MonitorPostTaskInt(this, n, s, s2, adMonitorType, adMonitorExtraParams));
        }
    }

    /**
     * Set from outside and read by the post methods without taking the lock.
     */
    public AdMonitorTarget target;

    public Handler handler;
}
