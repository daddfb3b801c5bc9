package com.android.mltcode.paycertificationapi;

/**
 * The result a ResultCallback2 is handed.
 */
public interface CallbackResult {
}
