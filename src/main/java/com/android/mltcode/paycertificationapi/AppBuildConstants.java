/*
 * Compile-time build settings: debug off, release build type, and a package name.
 */
package com.android.mltcode.paycertificationapi;

public final class AppBuildConstants {
  public static final boolean DEBUG = false;
  public static final String ONLY_ID_PACKAGE="com.tanx.onlyid";
  public static final String BUILD_TYPE="release";
}
