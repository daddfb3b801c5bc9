package com.android.mltcode.paycertificationapi;

/**
 * This adds a text form to TableEntry. It is the only method declared here.
 */
public interface Readable extends TableEntry {
    /**
     * String representation of the table entry.
     *
     * @return String representation of the entry
     */
    String getString();
}
