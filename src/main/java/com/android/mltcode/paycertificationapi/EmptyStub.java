package com.android.mltcode.paycertificationapi;

/**
 * Declares no members, so it holds no state and no behavior.
 * Final class with no members; only its type is used.
 */
public final class EmptyStub {
}
