/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package com.android.mltcode.paycertificationapi;

public interface Marker2 {}
