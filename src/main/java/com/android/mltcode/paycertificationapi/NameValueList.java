/*
 * Holds one header-style name with zero, one or many string values. A lone value sits in
 * singleValue, and the class switches to the multiValues list once a second value arrives. Readers
 * check singleValue first, then the list, then fall back to empty results. The comma-joined form
 * of the list is cached in aLaOoLoao through VALUE_UPDATER: joinValues fills it lazily and
 * addValue clears it whenever the list grows.
 */
package com.android.mltcode.paycertificationapi;

import com.azure.core.util.CoreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class NameValueList {
    /**
     * Shared zero-length array, returned when there are no values and passed to toArray so that
     * toArray allocates a correctly sized array.
     */
    public static final String[] EMPTY_VALUES = new String[0];
    // Looks up the cached joined value field by name
    public static final AtomicReferenceFieldUpdater<NameValueList, String> VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(NameValueList.class, String.class, "aLaOoLoao");
    public final String name;
    public String singleValue;
    public List<String> multiValues;
    public volatile String aLaOoLoao;

    public NameValueList(String name, String value) {
        Objects.requireNonNull(name, "'name' cannot be null.");
        this.name = name;
        this.singleValue = value;
    }
    public NameValueList(String name, List<String> values) {
        Objects.requireNonNull(name, "'name' cannot be null.");
        Objects.requireNonNull(values, "'values' cannot be null");

        this.name = name;

        final int size = values.size();

        if (size == 1) {
            this.singleValue = values.get(0);
        } else if (size != 0) {
            // Two or more values go into a list with two spare slots and a capacity of at least
            // four: 2 values give capacity 4, and 5 give 7.
            this.multiValues = new ArrayList<>(Math.max(size + 2, 4));
            this.multiValues.addAll(values);
        }
    }
    public void addValue(String value) {
        if (singleValue == null && multiValues == null) {
            singleValue = value;
        } else {
            if (multiValues == null) {
                multiValues = new ArrayList<>(4);
                multiValues.add(singleValue);
                singleValue = null;
            }

            multiValues.add(value);
            // Clears the cached join so the next getValue or toString rebuilds it; for example,
            // "a,b" becomes "a,b,c" after adding c.
            VALUE_UPDATER.set(this, null);
        }
    }
    public List<String> getValueList() {
        if (singleValue != null) {
            return Collections.singletonList(singleValue);
        } else if (!CoreUtils.isNullOrEmpty(multiValues)) {
            return Collections.unmodifiableList(multiValues);
        } else {
            return Collections.emptyList();
        }
    }
    public String[] getValues() {
        if (singleValue != null) {
            return new String[] { singleValue };
        } else if (!CoreUtils.isNullOrEmpty(multiValues)) {
            return multiValues.toArray(EMPTY_VALUES);
        } else {
            return EMPTY_VALUES;
        }
    }
    public String getValue() {
        if (singleValue != null) {
            return singleValue;
        } else {
            if (CoreUtils.isNullOrEmpty(multiValues)) {
                return "";
            }
            joinValues();
            return aLaOoLoao;
        }
    }
    public final void joinValues() {
        VALUE_UPDATER.compareAndSet(this, null, String.join(",", multiValues));
    }
    public String getName() {
        return name;
    }
    public String toString() {
        if (singleValue != null) {
            return name + "=" + singleValue;
        } else if (!CoreUtils.isNullOrEmpty(multiValues)) {
            joinValues();
            return name + "=" + VALUE_UPDATER.get(this);
        } else {
            return "";
        }
    }
}
