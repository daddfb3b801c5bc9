/*
 * Two singleton signals, Start and Stop, printed as "Start" and "STOP".
 */
package com.android.mltcode.paycertificationapi

public sealed class Signal {

    data object Start : Signal() {

        override fun toString(): String = "Start"
    }

    data object Stop : Signal() {
        override fun toString(): String = "STOP"
    }
}
