/*
 * Subclass of BaseEntry that adds only an explicit no-argument constructor.
 */
package com.android.mltcode.paycertificationapi;

public class ExtendedRecord extends BaseEntry {
    public ExtendedRecord() {
    }

}
