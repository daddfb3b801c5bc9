/*
 * Fixed constants for a non-debug release build of a charting library with no flavor, version code
 * 3 and version name 3.1.0.
 */
package com.android.mltcode.paycertificationapi;

public final class ChartingBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.github.mikephil.charting";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "3.1.0";
}
