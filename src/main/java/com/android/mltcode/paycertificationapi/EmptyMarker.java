package com.android.mltcode.paycertificationapi;

/**
 * Declares no fields or methods, so it carries nothing beyond its type.
 * Declares no members, so it holds no state and no behavior.
 * Declares no members and carries no state or behaviour.
 * This class is final and has no members, so it carries no state.
 * Final class with no members; only its type is used.
 * Final with no members, so it carries no state or behaviour.
 */
public final class EmptyMarker {
}
