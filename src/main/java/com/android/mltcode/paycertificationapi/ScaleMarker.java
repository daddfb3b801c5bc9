/*
 * Declares an empty marker interface with no members or behavior.
 */
package com.android.mltcode.paycertificationapi;

public interface ScaleMarker { }
