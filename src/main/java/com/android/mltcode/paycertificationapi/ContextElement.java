package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine context element that can be merged with another element and copied.
 *
 * @param <S> the type of the state held by this element
 * @see kotlin.coroutines.CoroutineContext.Element
 */
@Experimental
@InternalApi
public interface ContextElement<S> extends ThreadLocalElement<S> {

    /**
     * Takes a single element, unlike plusContext, which takes a whole context.
     */
    @NonNull2
    CoroutineContext plusElement(@NonNull2 CoroutineContext.Element element);

    /**
     * @return a copy of this element
     */
    @NonNull2
    ContextElement<S> copyContext();

    /**
     * Default bodies for implementers, each forwarding to ThreadLocalElement.DefaultImpls with
     * this element passed as thiz.
     */
    final class ContextElementDefaults {

        public static <S, R> R fold(@NonNull2 ContextElement<S> thiz, R initial, @NonNull2 Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return ThreadLocalElement.DefaultImpls.fold(thiz, initial, operation);
        }

        @Nullable2
        public static <S, E extends CoroutineContext.Element> E getElement(@NonNull2 ContextElement<S> thiz, @NonNull2 CoroutineContext.Key<E> key) {
            return ThreadLocalElement.DefaultImpls.get(thiz, key);
        }

        @NonNull2
        public static <S> CoroutineContext plusContext(@NonNull2 ContextElement<S> thiz, @NonNull2 CoroutineContext context) {
            return ThreadLocalElement.DefaultImpls.plus(thiz, context);
        }

        @NonNull2
        public static <S> CoroutineContext removeKey(@NonNull2 ContextElement<S> thiz, @NonNull2 CoroutineContext.Key<?> key) {
            return ThreadLocalElement.DefaultImpls.minusKey(thiz, key);
        }
    }
}
