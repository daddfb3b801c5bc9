package com.android.mltcode.paycertificationapi;

/**
 * Declares no members and carries no state or behaviour.
 */
public final class EmptyMarker {
}
