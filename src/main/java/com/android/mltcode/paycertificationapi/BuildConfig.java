package com.android.mltcode.paycertificationapi;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.telnevio.androidthirdpartylogin";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
