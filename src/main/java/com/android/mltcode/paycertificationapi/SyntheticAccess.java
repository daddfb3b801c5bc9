package com.android.mltcode.paycertificationapi;

/**
 * Marks a constructor's caller-less overload (the callers pass null).
 */
public final class SyntheticAccess {
    private SyntheticAccess() {
    }
}
