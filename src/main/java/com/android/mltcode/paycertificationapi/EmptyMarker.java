package com.android.mltcode.paycertificationapi;

/**
 * Declares no fields or methods, so it carries nothing beyond its type.
 */
public final class EmptyMarker {
}
