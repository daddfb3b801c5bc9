/*
 * Entry with no backing data, created by passing null to Entry.
 */
package com.android.mltcode.paycertificationapi;

public final class DefaultEntry extends Entry {
    public DefaultEntry() {
        super(null);
    }
}
