/*
 * Subscribes a Recorder to Flux sources and checks the order of its log. The Recorder appends each
 * item, a cancel marker and the final signal type to seen.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import reactor.core.publisher.Flux;
import reactor.core.publisher.SignalType;

/** A reactor publisher's items reach a BaseSubscriber's hooks, and its terminal signal comes once. */
public class BaseSubscriberTest {

    static class Recorder extends BaseSubscriber<Integer> {
        final List<Object> seen = new ArrayList<>();

        @Override
        public void hookOnNext(Integer value) {
            seen.add(value);
            // Cancelling at 3 stops the ten-item range test after its third item.
            if (value == 3) {
                cancel();
            }
        }

        @Override
        public void hookOnCancel() {
            seen.add("cancel");
        }

        @Override
        public void hookFinally(SignalType type) {
            seen.add(type);
        }
    }

    @Test
    public void receivesItemsThenCompletes() {
        Recorder recorder = new Recorder();
        Flux.just(1, 2).subscribe(recorder);
        // A two-item Flux completes normally, so hookFinally receives ON_COMPLETE and no cancel
        // marker is logged.
        assertEquals(Arrays.asList(1, 2, SignalType.ON_COMPLETE), recorder.seen);
        assertTrue(recorder.isDisposed());
    }

    @Test
    public void cancelInsideOnNextStopsTheStreamOnce() {
        Recorder recorder = new Recorder();
        Flux.range(1, 10).subscribe(recorder);
        // hookOnCancel runs before hookFinally, which reports CANCEL, and items 4 to 10 never
        // arrive.
        assertEquals(Arrays.asList(1, 2, 3, "cancel", SignalType.CANCEL), recorder.seen);
    }
}
