package com.android.mltcode.paycertificationapi;

/**
 * Has no members or behaviour.
 */
public final class EmptyPlaceholder {
}
