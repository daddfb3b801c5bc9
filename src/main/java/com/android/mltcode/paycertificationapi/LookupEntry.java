package com.android.mltcode.paycertificationapi;

/**
 * An entry of a lookup, ordered by its priority (higher first).
 */
public interface LookupEntry {
    int priority();
}
