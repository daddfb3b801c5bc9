package com.android.mltcode.paycertificationapi;

/**
 * 占位类
 * Declares no members of its own.
 */
public final class PlaceholderHolder {
}
