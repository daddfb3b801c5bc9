/*
 * Subclass of LOollo that adds no members of its own.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.LOollo;

public class CustomFitMessage extends LOollo {
}
