/*
 * Runs a wrapped Runnable and catches any Exception it throws, printing the stack trace so the
 * calling thread continues; Errors still propagate.
 */
package com.android.mltcode.paycertificationapi;

public final class SafeRunnable implements Runnable{
    public final Runnable delegate;

    public SafeRunnable(final Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        try {
            this.delegate.run();
        }
        catch (Exception delegate) {
            delegate.printStackTrace();
        }
    }
}
