/*
 * Final class with no fields or methods, so its instances carry no state.
 */
package com.android.mltcode.paycertificationapi;

public final class UnusedHolder {
}
