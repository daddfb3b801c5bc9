/*
 * Int values for an on or off flag, for settings stored as 1 or 0.
 */
package com.android.mltcode.paycertificationapi;

public class ToggleFlags {
	
	public static final int ENABLED = 1;
	
	public static final int DISABLED = 0;

}
