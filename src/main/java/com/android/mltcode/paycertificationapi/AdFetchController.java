/*
 * The fetch of ads an AdRequestListener answers for.
 */
package com.android.mltcode.paycertificationapi;

public class AdFetchController {
}
