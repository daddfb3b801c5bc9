/*
 * Handler that disposes the wrapped handle on every call, whatever the cause, including null.
 */
package com.android.mltcode.paycertificationapi;

/**
 * Disposes [handle] on cancellation.
 */

public final class DisposeOnCancel implements kotlinx.coroutines.Ol {
    @NonNull2
    public final DeferredHandle handle;

    public DisposeOnCancel(@NonNull2 DeferredHandle handle) {
        this.handle = handle;
    }

    @Override
    public void OLlOOa(@Nullable2 Throwable cause) {
        this.handle.dispose();
    }

    @NonNull2
    public String toString() {
        return "DisposeOnCancel[" + this.handle + ']';
    }
}
