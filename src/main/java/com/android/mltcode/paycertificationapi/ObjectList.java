package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds a list of objects (its items).
 *
 * @param <T> the item type
 */
public class ObjectList<T> {
    public final List<T> items;

    public ObjectList() {
        this.items = new ArrayList<>();
    }

    @SafeVarargs
    public ObjectList(T... items) {
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    public ObjectList(List<T> items) {
        this.items = items;
    }
}
