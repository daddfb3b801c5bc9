package com.android.mltcode.paycertificationapi;

/**
 * Final class with no members, so instances carry no state.
 * Final class with no members; only its type is used.
 * Final class with no fields or methods, so instances carry no state.
 */
public final class EmptyHolder {
}
