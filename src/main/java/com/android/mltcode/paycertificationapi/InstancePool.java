package com.android.mltcode.paycertificationapi;

import java.util.List;

/**
 * A pool of reusable objects of one kind. get hands out a pooled object, making new ones from
 * the model object when the pool is empty; recycle gives one back. An object already in the pool
 * is not taken back twice.
 */
public class InstancePool<T extends InstancePool.PooledItem> {
    /** An object a pool can hold: it makes fresh objects of its kind. */
    public abstract static class PooledItem {
        public static final int NO_OWNER = -1;
        public int currentOwnerId = NO_OWNER;

        public abstract PooledItem instantiate();
    }

    private static int ids = 0;

    public final int poolId;
    public final T modelObject;
    public Object[] objects;
    public int objectsPointer = -1;
    public float replenishPercentage = 1.0f;

    public static synchronized <T extends PooledItem> InstancePool<T> create(int capacity, T modelObject) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("Object Pool must be instantiated with a capacity greater than 0!");
        }
        return new InstancePool<>(ids++, capacity, modelObject);
    }

    private InstancePool(int poolId, int capacity, T modelObject) {
        this.poolId = poolId;
        this.modelObject = modelObject;
        this.objects = new Object[capacity];
        refill(replenishPercentage);
    }

    /** The share of the capacity (0 to 1) that is made anew when the pool runs empty. */
    public void setReplenishRatio(float percentage) {
        replenishPercentage = Math.max(0f, Math.min(1f, percentage));
    }

    @SuppressWarnings("unchecked")
    private void refill(float percentage) {
        int count = Math.max(1, (int) (objects.length * percentage));
        for (int i = 0; i < count; i++) {
            PooledItem item = modelObject.instantiate();
            item.currentOwnerId = poolId;
            objects[i] = item;
        }
        objectsPointer = count - 1;
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (objectsPointer == -1) {
            refill(replenishPercentage);
        }
        T result = (T) objects[objectsPointer];
        result.currentOwnerId = PooledItem.NO_OWNER;
        objectsPointer--;
        return result;
    }

    public synchronized void recycle(T object) {
        if (object.currentOwnerId == poolId) {
            throw new IllegalArgumentException("The object passed is already stored in this pool!");
        }
        object.currentOwnerId = poolId;
        if (objectsPointer + 1 >= objects.length) {
            Object[] grown = new Object[objects.length * 2];
            System.arraycopy(objects, 0, grown, 0, objects.length);
            objects = grown;
        }
        objects[++objectsPointer] = object;
    }

    public synchronized void recycleAll(List<T> list) {
        for (T object : list) {
            recycle(object);
        }
    }
}
