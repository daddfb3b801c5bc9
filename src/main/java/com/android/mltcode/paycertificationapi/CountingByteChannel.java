/*
 * Wraps an AsynchronousByteChannel and keeps running totals of bytes read and written. Each read
 * or write hands the wrapped channel a CountingHandler. When the operation completes, the handler
 * adds a positive byte count to the matching volatile counter through its field updater, tells the
 * optional listener, then passes the result on to the caller's handler or future. The counters
 * only grow, are shared by all calls on this instance and are updated atomically, so concurrent
 * operations don't lose counts. isOpen and close go straight to the wrapped channel.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.AsynchronousByteChannel;
import java.nio.channels.CompletionHandler;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public class CountingByteChannel implements AsynchronousByteChannel {

    @Override
    public boolean isOpen() {
        return channel.isOpen();
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }

    /**
     * Returns the number of bytes read so far.
     *
     * @return Bytes read.
     */
    public long getBytesRead() {
        // Counts only completed operations with a positive result, so end-of-stream (-1) and
        // zero-byte reads leave it unchanged.
        return BYTES_READ_UPDATER.get(this);
    }

    /**
     * Returns the number of bytes written so far.
     *
     * @return Bytes written.
     */
    public long getBytesWritten() {
        return BYTES_WRITTEN_UPDATER.get(this);
    }

    @Override
    public <A> void read(final ByteBuffer dst, A attachment, CompletionHandler<Integer, ? super A> handler) {
        // The caller's attachment is passed through untouched and reaches its handler on
        // completion or on failure.
        channel.read(dst, attachment, new CountingHandler<>(handler, BYTES_READ_UPDATER, readListener));
    }

    @Override
    public <A> void write(final ByteBuffer src, A attachment, CompletionHandler<Integer, ? super A> handler) {
        channel.write(src, attachment, new CountingHandler<>(handler, BYTES_WRITTEN_UPDATER, writeListener));
    }

    @Override
    public Future<Integer> read(final ByteBuffer dst) {
        final CompletableFuture<Integer> future = new CompletableFuture<Integer>();
        // The buffer is passed as the attachment only to fill that parameter; the future-based
        // handler never reads it.
        channel.read(dst, dst, new CountingHandler<>(future, BYTES_READ_UPDATER, readListener));
        return future;
    }

    @Override
    public Future<Integer> write(final ByteBuffer src) {
        final CompletableFuture<Integer> future = new CompletableFuture<>();
        channel.write(src, src, new CountingHandler<>(future, BYTES_WRITTEN_UPDATER, writeListener));
        return future;
    }

    /**
     * The field is found by name when the class initialises, so it must stay a volatile long named
     * OL or class initialisation fails.
     */
    public static final AtomicLongFieldUpdater<CountingByteChannel> BYTES_WRITTEN_UPDATER = AtomicLongFieldUpdater.newUpdater(CountingByteChannel.class, "OL");

    public static final AtomicLongFieldUpdater<CountingByteChannel> BYTES_READ_UPDATER = AtomicLongFieldUpdater.newUpdater(CountingByteChannel.class, "lO");

    public final AsynchronousByteChannel channel;

    public final ProgressListener readListener;

    public final ProgressListener writeListener;

    // bytes written, looked up by name through BYTES_WRITTEN_UPDATER
    @SuppressWarnings("unused")
    public volatile long OL;

    // bytes read, looked up by name through BYTES_READ_UPDATER
    @SuppressWarnings("unused")
    public volatile long lO;

    /**
     * Creates a new instance.
     *
     * @param channel Source channel to be wrapped.
     */
    public CountingByteChannel(final AsynchronousByteChannel channel,
                               final ProgressListener readListener,
                               final ProgressListener writeListener) {
        // Listeners may be null, because completed checks for null before calling them.
        Objects.requireNonNull(channel, "'channel' must not be null");
        this.channel = channel;
        this.readListener = readListener;
        this.writeListener = writeListener;
    }

    /**
     * Because this is an inner class, each handler updates the counters of the CountingByteChannel
     * that created it. Exactly one of handler or future is set, depending on which constructor was
     * used.
     */
    public final class CountingHandler<T> implements CompletionHandler<Integer, T> {
        public final CompletionHandler<Integer, ? super T> handler;
        public final CompletableFuture<Integer> future;
        public final AtomicLongFieldUpdater<CountingByteChannel> updater;
        public final ProgressListener listener;

        public CountingHandler(final CompletionHandler<Integer, ? super T> handler,
                               final AtomicLongFieldUpdater<CountingByteChannel> updater,
                               final ProgressListener listener) {
            this.handler = handler;
            this.future = null;
            this.updater = updater;
            this.listener = listener;
        }

        public CountingHandler(final CompletableFuture<Integer> future,
                               final AtomicLongFieldUpdater<CountingByteChannel> updater,
                               final ProgressListener listener) {
            this.handler = null;
            this.future = future;
            this.updater = updater;
            this.listener = listener;
        }

        @Override
        public void completed(final Integer result, final T attachment) {
            // A read returns -1 at end of stream, so without this check the running total would
            // drop.
            if (result > 0) {
                updater.addAndGet(CountingByteChannel.this, (long) result);
                if (listener != null) {
                    // The listener gets this call's byte count, not the running total.
                    listener.onProgress(result);
                }
            }
            if (handler != null) {
                handler.completed(result, attachment);
            } else if (future != null) {
                future.complete(result);
            }
        }

        @Override
        public void failed(final Throwable exc, final T attachment) {
            // Failures add nothing to the counters and never reach the listener.
            if (handler != null) {
                handler.failed(exc, attachment);
            } else if (future != null) {
                future.completeExceptionally(exc);
            }
        }
    }

}
