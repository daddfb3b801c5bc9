package com.android.mltcode.paycertificationapi;

/**
 * Where a monitoring configuration is kept, shared by all of them.
 */
public interface ConfigStore {
}
