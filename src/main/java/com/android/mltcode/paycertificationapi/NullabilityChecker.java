package com.android.mltcode.paycertificationapi;

/**
 * Checks the nullability qualifiers that name it.
 */
public final class NullabilityChecker {
    private NullabilityChecker() {
    }
}
