package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.Versioned;

/**
 * Gives the version of a jackson component.
 */
public interface VersionProvider extends Versioned {
}
