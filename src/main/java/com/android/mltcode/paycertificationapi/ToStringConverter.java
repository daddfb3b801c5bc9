/*
 * Formats any object by its toString, so a null argument throws NullPointerException.
 */
package com.android.mltcode.paycertificationapi;

public class ToStringConverter implements Formatter {
    @Override
    public String format(Object dataObject) {
        return dataObject.toString();
    }
}
