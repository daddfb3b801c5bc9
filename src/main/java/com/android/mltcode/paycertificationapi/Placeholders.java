/*
 * Final class whose only declared method, touch, has an empty body.
 */
package com.android.mltcode.paycertificationapi;

public final class Placeholders {

    public static void touch() { }
}
