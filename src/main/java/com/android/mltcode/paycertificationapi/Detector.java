package com.android.mltcode.paycertificationapi;

/**
 * Looks at the first chars of an input to work out how it is written.
 */
public interface Detector {
    void detect(char[] chars, int length);
}
