/*
 * Declares an empty interface with no methods for implementers to supply.
 */
package com.android.mltcode.paycertificationapi;

public interface Callback2 {
}
