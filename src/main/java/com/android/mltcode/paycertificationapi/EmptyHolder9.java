/*
 * Declares a final class with no members, so it has no state or behaviour.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyHolder9 {
}
