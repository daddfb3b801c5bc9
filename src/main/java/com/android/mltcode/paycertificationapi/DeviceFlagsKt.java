/*
 * Returns 217 when either DeviceChecks limited check is true, otherwise 512; getFlags only
 * delegates.
 */
package com.android.mltcode.paycertificationapi;

public final class DeviceFlagsKt {
   public static final int computeFlags() {
      return DeviceChecks.isLimitedModel() || DeviceChecks.isLimitedVariant() ? 217 : 512;
   }

   public static final int getFlags() {
      return computeFlags();
   }
}
