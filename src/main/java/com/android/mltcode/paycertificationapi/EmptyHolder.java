package com.android.mltcode.paycertificationapi;

/**
 * Final class with no members, so instances carry no state.
 */
public final class EmptyHolder {
}
