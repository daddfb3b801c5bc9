/*
 * Moves result delivery off the caller's thread: onResult posts each message and result to a
 * dedicated HandlerThread, which then hands them to the delegate listener. The worker is started
 * in the constructor, so its Handler exists before any post.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Handler;
import android.os.HandlerThread;

public class AsyncDispatcher implements ResultListener {
    public ResultListener delegate = new DefaultDispatcher();

    public HandlerWorker workerThread;

    public AsyncDispatcher() {
        workerThread = new HandlerWorker(AsyncDispatcher.class.getSimpleName());
        workerThread.start();
    }

    @Override
    public void onResult(EventSubscription message, Object result) {
        workerThread.post(new Runnable() {
            @Override
            public void run() {
                delegate.onResult(message, result);
            }
        });
    }

    public class HandlerWorker extends HandlerThread {
        public Handler handler;

        public HandlerWorker(String name) {
            super(name);
        }

        public void post(Runnable runnable) {
            // A post before start() would find no Handler, so this check turns that into an
            // explicit exception.
            if (handler == null) {
                throw new NullPointerException("mAsyncHandler == null, please call start() first.");
            }

            handler.post(runnable);
        }

        @Override
        public synchronized void start() {
            super.start();
            handler = new Handler(getLooper());
        }
    }

}
