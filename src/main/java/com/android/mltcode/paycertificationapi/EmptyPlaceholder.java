package com.android.mltcode.paycertificationapi;

/**
 * Declares no fields or methods. It is used only as a type.
 * Has no members or behaviour.
 */
public final class EmptyPlaceholder {
}
