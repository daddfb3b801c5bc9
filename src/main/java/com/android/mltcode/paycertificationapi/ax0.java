package com.android.mltcode.paycertificationapi;

/** One of the two sources CombinedSource joins; no file asks anything of it beyond its name. */
public interface ax0 {
}
