/*
 * Empty interface, so implementing it only tags a type.
 */
package com.android.mltcode.paycertificationapi;

public interface ProtocolMarker {
}
