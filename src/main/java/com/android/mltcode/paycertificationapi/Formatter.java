/*
 * A one-method interface that turns any object into a string.
 */
package com.android.mltcode.paycertificationapi;

public interface Formatter {

    String format(Object obj);
}
