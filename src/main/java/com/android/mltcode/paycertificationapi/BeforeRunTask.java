/*
 * Wraps a request callback as a Runnable whose run only fires that callback's onBefore hook, so
 * the hook can be handed to any executor.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.net.okhttp.callback.ResultCall;
import com.alimm.tanx.core.net.okhttp.tanxc_if;

public final class BeforeRunTask implements Runnable {
    public final ResultCall callback;

    public BeforeRunTask(tanxc_if call) {
        this.callback = call;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.onBefore();
    }
}
