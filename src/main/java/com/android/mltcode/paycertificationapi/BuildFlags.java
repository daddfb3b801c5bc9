/*
 * Compile-time constants for a release build with debugging turned off.
 */
package com.android.mltcode.paycertificationapi;

public final class BuildFlags {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_ID = "skin.support.cardview";
}
