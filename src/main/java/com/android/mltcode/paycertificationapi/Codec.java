/*
 * Combines BooleanProvider and Closeable2 into one type without adding members.
 */
package com.android.mltcode.paycertificationapi;

public interface Codec extends BooleanProvider, Closeable2 {
}
