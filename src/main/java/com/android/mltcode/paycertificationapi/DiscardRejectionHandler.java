/*
 * Thread-pool rejection handler whose empty body drops any refused task silently, with no
 * exception and no retry.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardRejectionHandler implements RejectedExecutionHandler {

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
    }

}
