/*
 * Fixed constants marking a non-debug release build of a skin support design library.
 */
package com.android.mltcode.paycertificationapi;

public final class SkinDesignBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "skin.support.design";
  public static final String BUILD_TYPE = "release";
}
