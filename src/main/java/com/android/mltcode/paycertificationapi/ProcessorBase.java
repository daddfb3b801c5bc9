/*
 * Deprecated abstract base for an object that is at once a reactive-streams Processor, a
 * subscriber and a subscription, supplying defaults for subclasses to override. Its status queries
 * are built on two hooks. isTerminated defaults to false and getError defaults to null, and
 * hasError, isSuccess, isDisposed and the scan answers are all computed from them. Inner
 * components come from inners, which is empty by default, and both currentContext and countInners
 * read that stream.
 */
package com.android.mltcode.paycertificationapi;

import java.time.Duration;
import java.util.concurrent.CancellationException;
import java.util.stream.Stream;

import org.reactivestreams.Processor;
import org.reactivestreams.Subscription;

import reactor.core.CoreSubscriber;
import reactor.core.Scannable;
import reactor.core.publisher.LLa0l;
import reactor.core.publisher.Ool;
import reactor.core.publisher.aOoOLO;
import reactor.util.context.LLL0;

@Deprecated
public abstract class ProcessorBase<O> extends Ool<O> implements Processor<O, O>, CoreSubscriber<O>, reactor.core.OLlOOa, Subscription, Scannable {
    @Override
    @Deprecated
    public void cancel() {
    }

    @Override
    public LLL0 currentContext() {
        // Keeps only the ContextHolder instances among the inners and passes them as an array to
        // LLa0l.loaL0aO0l; with the default empty inners, the array is empty.
        return LLa0l.loaL0aO0l(inners().filter(ContextHolder.class::isInstance).map(ContextHolder.class::cast).toArray(i -> new ContextHolder[i]));
    }

    @Override
    public void dispose() {
        // Disposal is reported through onError with a CancellationException, not through cancel,
        // which does nothing here.
        onError(new CancellationException("Disposed"));
    }

    @Nullable
    public Throwable getError() {
        return null;
    }

    public final boolean hasError() {
        return getError() != null;
    }

    public final boolean isSuccess() {
        return isTerminated() && !hasError();
    }

    public boolean isTerminated() {
        return false;
    }

    @Override
    public Stream<? extends Scannable> inners() {
        return Stream.empty();
    }

    @Deprecated
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDisposed() {
        // With both defaults false, the processor reports itself as not disposed until a subclass
        // overrides a hook.
        return isTerminated() || isCancelled();
    }

    public long countInners() {
        return inners().count();
    }

    public final boolean hasInners() {
        // Traverses the whole inners stream on each call, through countInners.
        return countInners() != 0L;
    }

    @Nullable
    @Deprecated
    public O peek() {
        return null;
    }

    @Override
    @Deprecated
    public void request(long j) {
        LLa0l.oOo(j);
    }

    @Override
    @Nullable
    public Object scanUnsafe(Attr attr) {
        // Termination is read once and returned boxed for Attr.O0aoO; buffer size reports
        // Integer.MAX_VALUE, and any attribute not listed yields null.
        boolean isTerminated = isTerminated();
        if (attr == Attr.O0aoO) {
            return Boolean.valueOf(isTerminated);
        }
        if (attr == Attr.Oo00aa) {
            return getError();
        }
        if (attr == Attr.a0OaOol) {
            return Integer.valueOf(Integer.MAX_VALUE);
        }
        if (attr == Attr.LLL0) {
            return Boolean.valueOf(isCancelled());
        }
        if (attr == Attr.l0aLa0O) {
            return Attr.RunStyle.SYNC;
        }
        return null;
    }

    @Override
    @Nullable
    public O ao0O(@Nullable Duration duration) {
        return peek();
    }

    @Override
    @Nullable
    public O lLOLLO() {
        // Delegates with a null duration, so both accessors end in peek, which returns null unless
        // overridden.
        return ao0O(null);
    }

    @Deprecated
    public static <T> ProcessorBase<T> create() {
        return new aOoOLO<>(null);
    }
}
