package com.android.mltcode.paycertificationapi;

/**
 * The identification (first) header packet of an Ogg stream.
 */
public interface IdentificationHeader {
}
