package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ThreadContextElement;

/**
 * A coroutine context element that sets a thread's state of type S while its coroutine runs there.
 */
public interface ThreadLocalElement<S> extends ThreadContextElement<S> {

    /** The bodies every context element has, for implementers written in Java. */
    final class DefaultImpls {
        public static <S, R> R fold(ThreadLocalElement<S> thiz, R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return ThreadContextElement.DefaultImpls.fold(thiz, initial, operation);
        }

        public static <S, E extends CoroutineContext.Element> E get(ThreadLocalElement<S> thiz, CoroutineContext.Key<E> key) {
            return ThreadContextElement.DefaultImpls.get(thiz, key);
        }

        public static <S> CoroutineContext plus(ThreadLocalElement<S> thiz, CoroutineContext context) {
            return ThreadContextElement.DefaultImpls.plus(thiz, context);
        }

        public static <S> CoroutineContext minusKey(ThreadLocalElement<S> thiz, CoroutineContext.Key<?> key) {
            return ThreadContextElement.DefaultImpls.minusKey(thiz, key);
        }
    }
}
