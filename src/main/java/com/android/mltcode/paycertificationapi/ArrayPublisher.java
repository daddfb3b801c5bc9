/*
 * Spreads work across several upstream publishers by wiring subscriber i to sources[i]. LL passes
 * each pair through Oo00aa.O0o00l0 and subscribes, but only after llo0L accepts the subscriber
 * array. O00oOllLL reports the source count, and scanUnsafe answers one attribute itself before
 * falling back to the MultiSourceContract default.
 */
package com.android.mltcode.paycertificationapi;

import org.reactivestreams.Publisher;

import reactor.core.CoreSubscriber;
import reactor.core.Scannable;
import reactor.core.publisher.OaOlOo0;
import reactor.core.publisher.Oo00aa;

/**
 * 각 구독자를 같은 인덱스의 소스 Publisher에 연결하는 병렬 소스
 */
public final class ArrayPublisher<T> extends OaOlOo0<T> implements MultiSourceContract<T> {

	public final Publisher<T>[] sources;

    public ArrayPublisher(Publisher<T>[] sources) {
        // A null or empty array is rejected here, so sources.length is at least one wherever the
        // count is read.
        if (sources == null || sources.length == 0) {
            throw new IllegalArgumentException("Zero publishers not supported");
        }
        this.sources = sources;
    }

    @Override
    public void LL(CoreSubscriber<? super T>[] subscribers) {
        if (llo0L(subscribers)) {
            int n = subscribers.length;

            for (int i = 0; i < n; i++) {
                Oo00aa.O0o00l0(sources[i]).O0OL(subscribers[i]);
            }
        }
    }

    @Override
    public int O00oOllLL() {
        return sources.length;
    }

    @Override
    public Object scanUnsafe(Scannable.Attr key) {
        if (key == Scannable.Attr.l0aLa0O) return Scannable.Attr.RunStyle.SYNC;

        return MultiSourceContract.super.scanUnsafe(key);
    }

}
