/*
 * Collects small array helpers: turning an object array into a hash set, wrapping an array so that
 * equals compares it element by element with a raw array, and moving or inserting an element at
 * the front of an array. It also defines one factory per primitive array type, and each instance
 * of the class lazily creates and keeps one factory of each kind.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.reflect.Array;
import java.util.HashSet;

import org.apache.commons.lang3.reflect.TypeUtils;

public final class ArrayUtils {

    /**
     * Returns a set of the distinct elements, sized to the array length, so {"a","b","a"} gives a
     * set of two; a null array yields a new empty set.
     */
    public static final <T> HashSet<T> toHashSet(T[] tArr) {
        if (tArr != null) {
            int length = tArr.length;
            HashSet<T> hashSet = new HashSet<T>(length);
            for (int i = 0; i < length; i++) {
                hashSet.add(tArr[i]);
            }
            return hashSet;
        }
        return new HashSet<T>();
    }


    // Wraps an array in an object whose equals compares element by element
    public static final Object wrapArray(Object obj) {
        final Object array = obj;
        // Array.getLength accepts primitive and object arrays alike and throws for a null or
        // non-array argument, so bad input fails here before any wrapper exists.
        final int length = Array.getLength(array);
        final Class<?> cls = obj.getClass();
        return new Object() {
            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                // Only an instance of the wrapped array's class passes this check, so the
                // comparison is made against a raw array, not against another wrapper.
                if (!TypeUtils.isInstance(obj, cls)) {
                    return false;
                }
                if (Array.getLength(obj) != length) {
                    return false;
                }
                for (int i = 0; i < length; i++) {
                    Object obj2 = Array.get(array, i);
                    Object obj3 = Array.get(obj, i);
                    // Elements match when they are the same reference or when a non-null left
                    // element equals the right one; Array.get boxes primitives, so two int[] {1,2}
                    // match by value.
                    if (obj2 != obj3 && (obj2 == null || !obj2.equals(obj3))) {
                        return false;
                    }
                }
                return true;
            }
        };
    }


    // Moves the element to the front, or inserts it at the front if absent
    public static final <T> T[] prepend(T[] tArr, T t2) {
        // The search is by reference (==), not equals, and tArr must be non-null.
        int length = tArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                // Not found: a new array one longer, with the same runtime component type, holds
                // t2 first and the old elements after it, so [A,B] with X gives [X,A,B] and an
                // empty array gives [X].
                T[] copyOf = (T[]) Array.newInstance(tArr.getClass().getComponentType(), length + 1);
                if (length > 0) {
                    System.arraycopy(tArr, 0, copyOf, 1, length);
                }
                copyOf[0] = t2;
                return (T[]) copyOf;
            } else if (tArr[i] == t2) {
                if (i == 0) {
                    // Already at the front, so the same array is returned rather than a copy.
                    return tArr;
                }
                // Example: [A,B,C,D] with C found at i=2 copies A and B one slot right, puts C in
                // slot 0 and leaves D at i2=3 in place, giving [C,A,B,D] with the same length.
                Object[] objArr = (Object[]) Array.newInstance(tArr.getClass().getComponentType(), length);
                System.arraycopy(tArr, 0, objArr, 1, i);
                objArr[0] = t2;
                int i2 = i + 1;
                int i3 = length - i2;
                if (i3 > 0) {
                    System.arraycopy(tArr, i2, objArr, i2, i3);
                }
                return (T[]) objArr;
            } else {
                i++;
            }
        }
    }

    /**
     * Each factory below overrides newArray to return a new zero-filled (false for boolean) array
     * of length i; a negative i throws NegativeArraySizeException.
     */
    public static final class IntArrayFactory extends ArrayFactory<int[]> {
        @Override
        public final int[] newArray(int i) {
            return new int[i];
        }
    }

    public static final class LongArrayFactory extends ArrayFactory<long[]> {
        @Override
        public final long[] newArray(int i) {
            return new long[i];
        }
    }

    public static final class DoubleArrayFactory extends ArrayFactory<double[]> {
        @Override
        public final double[] newArray(int i) {
            return new double[i];
        }
    }

    public static final class FloatArrayFactory extends ArrayFactory<float[]> {
        @Override
        public final float[] newArray(int i) {
            return new float[i];
        }
    }

    public static final class ShortArrayFactory extends ArrayFactory<short[]> {
        @Override
        public final short[] newArray(int i) {
            return new short[i];
        }
    }

    public static final class ByteArrayFactory extends ArrayFactory<byte[]> {
        @Override
        public final byte[] newArray(int i) {
            return new byte[i];
        }
    }

    public static final class BooleanArrayFactory extends ArrayFactory<boolean[]> {
        @Override
        public final boolean[] newArray(int i) {
            return new boolean[i];
        }
    }


    /**
     * Each factory field stays null until its getter first runs; the getter then stores that
     * instance and returns it on every later call.
     */
    public BooleanArrayFactory booleanArrayFactory = null;

    public ByteArrayFactory byteArrayFactory = null;

    public ShortArrayFactory shortArrayFactory = null;

    public IntArrayFactory intArrayFactory = null;

    public LongArrayFactory longArrayFactory = null;

    public FloatArrayFactory floatArrayFactory = null;

    public DoubleArrayFactory doubleArrayFactory = null;


    public final IntArrayFactory getIntArrayFactory() {
        if (this.intArrayFactory == null) {
            this.intArrayFactory = new IntArrayFactory();
        }
        IntArrayFactory intArrayFactory = this.intArrayFactory;
        return intArrayFactory;
    }

    public final LongArrayFactory getLongArrayFactory() {
        if (this.longArrayFactory == null) {
            this.longArrayFactory = new LongArrayFactory();
        }
        LongArrayFactory longArrayFactory = this.longArrayFactory;
        return longArrayFactory;
    }

    public final DoubleArrayFactory getDoubleArrayFactory() {
        if (this.doubleArrayFactory == null) {
            this.doubleArrayFactory = new DoubleArrayFactory();
        }
        DoubleArrayFactory doubleArrayFactory = this.doubleArrayFactory;
        return doubleArrayFactory;
    }

    public final FloatArrayFactory getFloatArrayFactory() {
        if (this.floatArrayFactory == null) {
            this.floatArrayFactory = new FloatArrayFactory();
        }
        FloatArrayFactory floatArrayFactory = this.floatArrayFactory;
        return floatArrayFactory;
    }

    public final ShortArrayFactory getShortArrayFactory() {
        if (this.shortArrayFactory == null) {
            this.shortArrayFactory = new ShortArrayFactory();
        }
        ShortArrayFactory shortArrayFactory = this.shortArrayFactory;
        return shortArrayFactory;
    }

    public final ByteArrayFactory getByteArrayFactory() {
        if (this.byteArrayFactory == null) {
            this.byteArrayFactory = new ByteArrayFactory();
        }
        ByteArrayFactory byteArrayFactory = this.byteArrayFactory;
        return byteArrayFactory;
    }

    public final BooleanArrayFactory getBooleanArrayFactory() {
        if (this.booleanArrayFactory == null) {
            this.booleanArrayFactory = new BooleanArrayFactory();
        }
        BooleanArrayFactory booleanArrayFactory = this.booleanArrayFactory;
        return booleanArrayFactory;
    }

}
