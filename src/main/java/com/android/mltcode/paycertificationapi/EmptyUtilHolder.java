/*
 * Declares an empty final class; it holds no state or behavior.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyUtilHolder {}
