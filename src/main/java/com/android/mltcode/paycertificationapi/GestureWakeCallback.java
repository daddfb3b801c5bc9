/*
 * Adapts a stored BleGestureWake2 into a Kotlin Function1 so it can later be applied to whichever
 * BleHandleCallback the caller supplies.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleGestureWake2;

import kotlin.jvm.functions.Function1;

public final class GestureWakeCallback implements Function1 {
   public final BleGestureWake2 wake;

   public static GestureWakeCallback of(BleGestureWake2 wake) {
      return new GestureWakeCallback(wake);
   }

   @Override
   public final Object invoke(Object callback) {
      return BaseBleConnector.dispatchGestureWake2(this.wake, (BleHandleCallback) callback);
   }

   public GestureWakeCallback(BleGestureWake2 wake) {
      this.wake = wake;
   }
}
