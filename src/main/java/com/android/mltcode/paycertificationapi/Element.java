package com.android.mltcode.paycertificationapi;

/** What ValuePair's first value must be; no file asks anything of it beyond its name. */
public interface Element {
}
