package com.android.mltcode.paycertificationapi;

import org.apache.commons.text.lookup.StringLookup;

/**
 * A commons-text StringLookup: a key to its value, or null.
 */
public abstract class BaseLookup implements StringLookup {
}
