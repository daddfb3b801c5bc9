/*
 * Pairs a runnable with the start time and resettable callback kept by ProtocolInfo, so it can run
 * as a scheduled task.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.jvm.JvmField;

public final class DelayedTask extends ProtocolInfo {
    @NonNull2
    @JvmField
    public final Runnable block;

    public DelayedTask(@NonNull2 Runnable r, long startTime, @NonNull2 Resettable callback) {
        super(startTime, callback);
        this.block = r;
    }

    @Override
    public void run() {
        try {
            this.block.run();
        } finally {
            this.callback.reset();
        }

    }

    @Override
    @NonNull2
    public String toString() {
        return "Task[" + DebugStrings.classSimpleName(this.block) + '@' + DebugStrings.hexAddress(this.block) + ", " + this.startTime + ", " + this.callback + ']';
    }
}
