package com.android.mltcode.paycertificationapi;

/**
 * This class is final and has no members, so it carries no state.
 */
public final class EmptyMarker {}
