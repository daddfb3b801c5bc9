package com.android.mltcode.paycertificationapi;

/**
 * The base of a record's entries.
 */
public class BaseEntry {
}
