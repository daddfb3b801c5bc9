/*
 * Final class with no members; it holds no state and defines no behavior.
 */
package com.android.mltcode.paycertificationapi;

public final class Placeholder {
}
