package com.android.mltcode.paycertificationapi;

/**
 * 占位类
 */
public final class PlaceholderHolder {
}
