/*
 * Holds fixed constants for a release build: debug off, a package name and the build type.
 */
package com.android.mltcode.paycertificationapi;

public final class AlipayProxyBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.valrevia.alipaynetproxy";
  public static final String BUILD_TYPE = "release";
}
