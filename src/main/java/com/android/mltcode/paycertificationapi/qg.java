package com.android.mltcode.paycertificationapi;

/** The other of the two sources CombinedSource joins; no file asks anything of it beyond its name. */
public interface qg {
}
