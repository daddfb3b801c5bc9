package com.android.mltcode.paycertificationapi;

/**
 * Declares no fields or methods. It is used only as a type.
 */
public final class EmptyPlaceholder {
}
