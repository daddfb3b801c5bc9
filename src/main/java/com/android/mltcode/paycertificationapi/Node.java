package com.android.mltcode.paycertificationapi;

/** The nodes a Dispatcher visits; no file asks anything of them beyond their name. */
public interface Node {
}
