package com.android.mltcode.paycertificationapi;

/** What a Transformer transforms; no file asks anything of it beyond its name. */
public interface Input {
}
