/*
 * Iterates the elements held by the nodes of a tree, starting at a given node, filtered and
 * optionally limited. The Iterable keeps one of two tree sources, NodeSource or NodeSupplier, and
 * each iterator() call builds a fresh TreeIterator from whichever is set. That iterator queues one
 * element iterator for each node handed to enqueueChildren and drains them in order, with
 * nextElement finishing the current iterator before polling the next.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Predicate;

public final class TreeIterable<C, T, P extends ElementsSource<C, T>> implements Iterable<T> {
    public final Integer limit;
    public final Predicate<C> filter;
    public final C start;
    public final NodeSource<C, P> tree;
    public final NodeSupplier<C, P> altTree;

    public TreeIterable(NodeSource<C, P> tree, C start,
                        Predicate<C> filter, Integer limit) {
        this.tree = tree;
        this.start = start;
        this.filter = filter;
        this.limit = limit;
        this.altTree = null;
    }

    public TreeIterable(NodeSupplier<C, P> tree, C start,
                        Predicate<C> filter, Integer limit) {
        this.altTree = tree;
        this.start = start;
        this.filter = filter;
        this.limit = limit;
        this.tree = null;
    }

    @Override
    public Iterator<T> iterator() {
        // Each constructor sets exactly one of tree and altTree, so testing tree for null picks
        // the matching TreeIterator constructor.
        if (tree != null) {
            return new TreeIterator<>(tree, start, filter, limit);
        } else {
            return new TreeIterator<>(altTree, start, filter, limit);
        }
    }

    public static final class TreeIterator<C, T, P extends ElementsSource<C, T>> extends AbstractTreeIterator<C, T, P, T> {
        public static final Logger2 logger = new Logger2(TreeIterator.class);

        public volatile Iterator<T> currentIterator;
        public volatile Queue<Iterator<T>> pending = new ConcurrentLinkedQueue<>();

        public TreeIterator(NodeSource<C, P> tree, C start, Predicate<C> filter, Integer limit) {
            super(tree, new ChildSelector(start, filter), limit, logger);
            initialize();
        }

        public TreeIterator(NodeSupplier<C, P> tree, C start, Predicate<C> filter, Integer limit) {
            super(tree, new ChildSelector(start, filter), limit, logger);
            initialize();
        }

        @Override
        public boolean isExhausted() {
            // The same test as canAdvance, negated.
            if (currentIterator != null && currentIterator.hasNext()) return false;
            return pending.peek() == null;
        }

        @Override
        public void enqueueChildren(P selectable) {
            Iterator<T> iterator = selectable.getElements().iterator();
            // Empty element iterators are never queued, so any iterator polled from pending has at
            // least one element.
            if (iterator.hasNext()) {
                pending.add(iterator);
            }
        }

        @Override
        public boolean canAdvance() {
            return (currentIterator != null && currentIterator.hasNext()) ||
                    pending.peek() != null;
        }

        /**
         * Call this only after canAdvance returns true. With nothing pending and the current
         * iterator spent, next() throws, and if nothing was ever queued a NullPointerException
         * occurs.
         */
        @Override
        public T nextElement() {
            if ((currentIterator == null || !currentIterator.hasNext()) &&
                    pending.peek() != null) {
                currentIterator = pending.poll();
            }

            return currentIterator.next();
        }
    }
}
