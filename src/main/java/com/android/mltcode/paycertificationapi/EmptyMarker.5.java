package com.android.mltcode.paycertificationapi;

/**
 * Final class with no members; only its type is used.
 */
public final class EmptyMarker {
}
