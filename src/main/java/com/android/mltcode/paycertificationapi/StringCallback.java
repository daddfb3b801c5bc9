/*
 * Single-method callback that receives one string value and returns nothing.
 */
package com.android.mltcode.paycertificationapi;

public interface StringCallback {
    void accept(String str);
}
