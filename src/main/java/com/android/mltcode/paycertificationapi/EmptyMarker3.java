/*
 * Final class with no members, having only the default constructor.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyMarker3
{
}
