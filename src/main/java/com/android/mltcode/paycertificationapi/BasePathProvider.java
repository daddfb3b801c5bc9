/*
 * Supplies a base path string through its single getBasePath method.
 */
package com.android.mltcode.paycertificationapi;

public interface BasePathProvider {
    String getBasePath();
}
