package com.android.mltcode.paycertificationapi;

/**
 * The window that holds a chart and its controls.
 */
public interface ChartHost {
}
