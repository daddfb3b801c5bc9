/*
 * Declares no fields or methods; only the implicit default constructor exists.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyHolder12 {
}
