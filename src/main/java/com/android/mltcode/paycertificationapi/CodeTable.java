package com.android.mltcode.paycertificationapi;

/**
 * A table of type codes (its constants).
 */
public interface CodeTable {
}
