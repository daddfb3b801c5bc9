/*
 * A Reactor source operator that adds no behaviour to signals and only carries a name and a set of
 * tag pairs, which scanUnsafe reports. withTag and withName rebuild an existing TaggedFlux or
 * TaggedOperator around that wrapper's own source instead of nesting. They merge or replace its
 * metadata, so repeated calls still leave a single wrapper. Attributed sources get a
 * TaggedOperator and any other source gets a TaggedFlux.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import reactor.core.CoreSubscriber;
import reactor.core.Scannable;
import reactor.core.publisher.Oo00aa;
import reactor.util.function.Tuple2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class TaggedFlux<T> extends SourceOperator<T, T> {

    public final String                          name;
    public final Set<Tuple2<String, String>>     tags;

    public TaggedFlux(Oo00aa<? extends T> source,
               @Experimental String name,
               @Experimental Set<Tuple2<String, String>> tags) {
        super(source);
        this.name = name;
        this.tags = tags;
    }

    public static <T> Oo00aa<T> withTag(Oo00aa<T> source, String tagName, String
        tagValue) {
        Objects.requireNonNull(tagName, "tagName");
        Objects.requireNonNull(tagValue, "tagValue");
        Tuple2<String, String> newPair = TagUtil.pair(tagName, tagValue);

        // Collections.singleton is immutable, so it is copied into a HashSet before existing tags
        // are merged in; e.g. existing {(a,1)} plus withTag("b","2") yields {(b,2),(a,1)}.
        Set<Tuple2<String, String>> newTags = Collections.singleton(newPair);
        if (source instanceof TaggedFlux) {
            TaggedFlux tf = (TaggedFlux) source;
            if (tf.tags != null) {
                newTags = new HashSet<>(newTags);
                newTags.addAll(tf.tags);
            }
            // Wraps tf.source rather than tf, so the old wrapper is dropped and its name is kept.
            return new TaggedFlux<>(tf.source, tf.name, newTags);
        }
        else if (source instanceof TaggedOperator) {
            TaggedOperator to = (TaggedOperator) source;
            if (to.tagPairs != null) {
                newTags = new HashSet<>(newTags);
                newTags.addAll(to.tagPairs);
            }
            return new TaggedOperator<>(to.source, to.name, newTags);
        }
        else if (source instanceof Attributed) {
            // A fresh wrapper has no name yet.
            return new TaggedOperator<>(source, null, newTags);
        }
        return new TaggedFlux<>(source, null, newTags);
    }

    public static <T> Oo00aa<T> withName(Oo00aa<T> source, String name) {
        Objects.requireNonNull(name, "name");
        // Replaces only the name; the existing tag set is reused as is, possibly null.
        if (source instanceof TaggedFlux) {
            TaggedFlux tf = (TaggedFlux) source;
            return new TaggedFlux<>(tf.source, name, tf.tags);
        }
        else if (source instanceof TaggedOperator) {
            TaggedOperator to = (TaggedOperator) source;
            return new TaggedOperator<>(to.source, name, to.tagPairs);
        }
        else if (source instanceof Attributed) {
            return new TaggedOperator<>(source, name, null);
        }
        return new TaggedFlux<>(source, name, null);
    }

    @Override
    public CoreSubscriber<? super T> adaptSubscriber(CoreSubscriber<? super T> actual) {
        // Passes the subscriber through unchanged; the operator exists only for its scan metadata.
        return actual;
    }

    @Override
    @Experimental
    public Object scanUnsafe(Scannable.Attr key) {
        if (key == Scannable.Attr.NAME) return name;
        // Tags are reported as a stream; when there are no tags the key falls through to the
        // superclass.
        if (key == Scannable.Attr.TAGS && tags != null) return tags.stream();
        if (key == Scannable.Attr.RUN_STYLE) return Scannable.Attr.RunStyle.SYNC;
        return super.scanUnsafe(key);
    }
}
