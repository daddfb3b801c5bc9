package com.android.mltcode.paycertificationapi;

/**
 * What a Processor's run gives.
 */
public interface ProcessResult {
}
