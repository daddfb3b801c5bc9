/*
 * Code table constants for three size types, numbered in a row from small at 128 to large at 130.
 */
package com.android.mltcode.paycertificationapi;

public interface SizeCodes extends CodeTable {
    public static final int TYPE_LARGE = 130;
    public static final int TYPE_MEDIUM = 129;
    public static final int TYPE_SMALL = 128;
}
