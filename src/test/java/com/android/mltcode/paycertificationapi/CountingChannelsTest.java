/*
 * JUnit tests of the two counting wrappers. One writes through CountingWritableChannel into a
 * channel over a ByteArrayOutputStream. The other reads through CountingByteChannel from an
 * in-memory AsynchronousByteChannel stub that completes each read at once. Each test compares the
 * bytes or read results, the running total and the list the listener filled.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.AsynchronousByteChannel;
import java.nio.channels.Channels;
import java.nio.channels.CompletionHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import org.junit.Test;

/** The counting channels pass the bytes on, keep the running total and tell their listener each count. */
public class CountingChannelsTest {

    @Test
    public void writesAreCountedAndReported() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Long> reported = new ArrayList<>();
        // reported::add makes the listener append each count it is given.
        CountingWritableChannel channel = new CountingWritableChannel(Channels.newChannel(out), reported::add);
        channel.write(ByteBuffer.wrap(new byte[] {1, 2, 3}));
        channel.write(ByteBuffer.wrap(new byte[] {4, 5}));
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, out.toByteArray());
        assertEquals(5, channel.getBytesWritten());
        assertEquals(List.of(3L, 2L), reported);
    }

    @Test
    public void readsAreCountedAndReported() throws Exception {
        ByteBuffer source = ByteBuffer.wrap(new byte[] {9, 8, 7, 6});
        AsynchronousByteChannel inner = new AsynchronousByteChannel() {
            // Copies as many bytes as both buffers allow and returns -1 once the source is empty,
            // the usual end-of-stream result of a channel read.
            private int take(ByteBuffer dst) {
                int n = Math.min(dst.remaining(), source.remaining());
                for (int i = 0; i < n; i++) dst.put(source.get());
                return n == 0 ? -1 : n;
            }
            // Both read forms complete synchronously with the same take, so no callback is left
            // pending.
            @Override public <A> void read(ByteBuffer dst, A a, CompletionHandler<Integer, ? super A> h) { h.completed(take(dst), a); }
            @Override public Future<Integer> read(ByteBuffer dst) { return CompletableFuture.completedFuture(take(dst)); }
            @Override public <A> void write(ByteBuffer src, A a, CompletionHandler<Integer, ? super A> h) { throw new UnsupportedOperationException(); }
            @Override public Future<Integer> write(ByteBuffer src) { throw new UnsupportedOperationException(); }
            @Override public boolean isOpen() { return true; }
            @Override public void close() { }
        };
        List<Long> reported = new ArrayList<>();
        CountingByteChannel channel = new CountingByteChannel(inner, reported::add, null);
        ByteBuffer dst = ByteBuffer.allocate(3);
        assertEquals(Integer.valueOf(3), channel.read(dst).get());
        dst.clear();
        // After clear, the second read takes the single byte left of the four.
        assertEquals(Integer.valueOf(1), channel.read(dst).get());
        dst.clear();
        // At end of stream the read gives -1; the total stays 4 and -1 is not reported, so the
        // list holds only 3 and 1.
        assertEquals(Integer.valueOf(-1), channel.read(dst).get());
        assertEquals(4, channel.getBytesRead());
        assertEquals(List.of(3L, 1L), reported);
    }
}
