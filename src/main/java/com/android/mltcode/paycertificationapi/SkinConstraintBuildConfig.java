/*
 * Holds fixed constants for a release build: debug off, a package name and the build type.
 */
package com.android.mltcode.paycertificationapi;

public final class SkinConstraintBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "skin.support.constraint";
  public static final String BUILD_TYPE = "release";
}
