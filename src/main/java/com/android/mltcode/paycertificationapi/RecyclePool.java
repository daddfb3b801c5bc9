package com.android.mltcode.paycertificationapi;

/**
 * A pool of reusable chart jobs: an {@link InstancePool} under the names the jobs use, where each
 * job makes fresh ones of its kind with newInstance.
 */
public final class RecyclePool<T extends RecyclePool.Poolable> {
    /** A job a pool can hold. */
    public abstract static class Poolable extends InstancePool.PooledItem {
        public abstract Poolable newInstance();

        @Override
        public InstancePool.PooledItem instantiate() {
            return newInstance();
        }
    }

    private final InstancePool<T> pool;

    private RecyclePool(InstancePool<T> pool) {
        this.pool = pool;
    }

    public static <T extends Poolable> RecyclePool<T> create(int capacity, T model) {
        return new RecyclePool<>(InstancePool.create(capacity, model));
    }

    public T get() {
        return pool.get();
    }
}
