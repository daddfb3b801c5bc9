/*
 * Mutable pair of doubles drawn from a shared pool of reusable instances. Callers obtain a point,
 * use it and recycle it instead of allocating new ones.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

/**
 * Point encapsulating two double values.
 */
public class PointD extends InstancePool.PooledItem {
    public double x, y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Reuses a pooled instance and overwrites both coordinates, so values from an earlier use
     * never remain.
     */
    public static PointD obtain(double x, double y) {
        PointD result = POOL.get();
        result.x = x;
        result.y = y;
        return result;
    }

    public static void recycleAll(List<PointD> pointList) {
        POOL.recycleAll(pointList);
    }

    public static void recycle(PointD point) {
        POOL.recycle(point);
    }

    @Override
    public InstancePool.PooledItem instantiate() {
        return new PointD(0, 0);
    }

    public String toString() {
        return "MPPointD, x: " + x + ", y: " + y;
    }

    public static InstancePool<PointD> POOL =
            InstancePool.create(64, new PointD(0, 0));

    static {
        // Static initialisers run in textual order, so POOL is already assigned when this runs.
        POOL.setReplenishRatio(0.5f);
    }
}
