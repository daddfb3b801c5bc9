/*
 * Interface for a table entry that exposes a single boolean value.
 */
package com.android.mltcode.paycertificationapi;

public interface BooleanProvider extends TableEntry {
    boolean getValue();
}
