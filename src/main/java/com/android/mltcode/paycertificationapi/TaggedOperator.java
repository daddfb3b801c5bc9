/*
 * Wraps a source publisher without changing its signals, only attaching a name and key-value tags
 * for Reactor's Scannable introspection; scanUnsafe answers from those fields and defers other
 * attributes to the parent.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Collection;
import java.util.Set;

import reactor.core.CoreSubscriber;
import reactor.core.Scannable;
import reactor.core.publisher.Oo00aa;
import reactor.util.function.Tuple2;

final public class TaggedOperator<T> extends SourceOperator<T, T> implements Attributed {
    public final String name;
    public final Set<Tuple2<String, String>> tagPairs;

    public TaggedOperator(Oo00aa<? extends T> source, @MaybeNull String name2,
                   @MaybeNull Set<Tuple2<String, String>> tagPairs2) {
        super(source);
        this.name = name2;
        this.tagPairs = tagPairs2;
    }

    @Override
    public CoreSubscriber<? super T> adaptSubscriber(CoreSubscriber<? super T> subscriber2) {
        // Handing back the same subscriber adds no wrapping, so items pass straight through.
        return subscriber2;
    }

    // Reports the operator name, its tags and a synchronous run style.
    @Override
    @MaybeNull
    public Object scanUnsafe(Scannable.Attr attr) {
        if (Scannable.Attr.NAME == attr) {
            return this.name;
        }
        if (Scannable.Attr.TAGS == attr) {
            Collection<Tuple2<String, String>> set = this.tagPairs;
            // With null tags, TAGS falls through to the parent lookup rather than yielding an
            // empty stream.
            if (set != null) {
                return set.stream();
            }
        }
        if (Scannable.Attr.RUN_STYLE == attr) {
            return Scannable.Attr.RunStyle.SYNC;
        }
        return super.scanUnsafe(attr);
    }
}
