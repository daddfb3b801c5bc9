/*
 * Class with only an empty constructor; it holds no state or behavior.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyHolder5 {
    public EmptyHolder5() {
    }
}
