/*
 * Wraps another writable byte channel, forwarding every write, close and open check to it, while
 * adding the byte count each write returns to an atomically updated total and passing that count
 * to the listener when one was given.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/**
 * Tracks bytes written and reports them to an optional listener.
 */
public class CountingWritableChannel implements WritableByteChannel {

    public final WritableByteChannel delegate;
    // Bytes written so far; the field name is looked up by BYTES_WRITTEN_UPDATER.
    public volatile long oO;

    public final ByteCountListener listener;

    public CountingWritableChannel(final WritableByteChannel channel,
                                   ByteCountListener listener) {
        Objects.requireNonNull(channel, "'channel' must not be null");
        this.delegate = channel;
        this.listener = listener;
    }

    /**
     * Reflective updater on the volatile field lets concurrent writes add to the total without
     * locks; renaming the field makes class loading fail.
     */
    public static final AtomicLongFieldUpdater<CountingWritableChannel> BYTES_WRITTEN_UPDATER
            = AtomicLongFieldUpdater.newUpdater(CountingWritableChannel.class, "oO");

    public long getBytesWritten() {
        return BYTES_WRITTEN_UPDATER.get(this);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public int write(ByteBuffer src) throws IOException {
        final int written = delegate.write(src);
        // A write that returns zero still notifies the listener, with zero.
        BYTES_WRITTEN_UPDATER.addAndGet(this, written);
        if (listener != null)
            listener.onBytesWritten(written);
        return written;
    }

}
