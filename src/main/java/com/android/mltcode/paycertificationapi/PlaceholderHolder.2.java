package com.android.mltcode.paycertificationapi;

/**
 * Declares no members of its own.
 */
public class PlaceholderHolder {}
