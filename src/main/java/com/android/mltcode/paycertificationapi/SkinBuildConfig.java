/*
 * Compile-time constants describing a release, non-debug build and its skin package name.
 */
package com.android.mltcode.paycertificationapi;

/**
 * 构建配置常量：DEBUG、皮肤包名 SKIN_PACKAGE 以及构建类型 BUILD_TYPE。
 */
public final class SkinBuildConfig {

    public static final boolean DEBUG = false;

    public static final String SKIN_PACKAGE = "skin.support";

    public static final String BUILD_TYPE = "release";
}
