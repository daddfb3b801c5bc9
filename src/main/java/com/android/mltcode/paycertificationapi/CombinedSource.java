/*
 * Merges two parent interfaces into one type, adding no members of its own.
 */
package com.android.mltcode.paycertificationapi;

public interface CombinedSource extends ax0, qg {
}
