/*
 * Callback contract that receives a char array together with an int index.
 */
package com.android.mltcode.paycertificationapi;

public interface CharWriter {
    void write(char[] chars, int index);
}
