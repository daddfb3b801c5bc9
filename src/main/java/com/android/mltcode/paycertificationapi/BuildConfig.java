package com.android.mltcode.paycertificationapi;

/**
 * 构建配置
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.telnevio.androidthirdpartylogin";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.smart.xmlyaudiolibrary";
}
