/*
 * Holds int codes for run states: -1 means unknown, and 0 to 3 run from idle through stopped.
 */
package com.android.mltcode.paycertificationapi;

public class RunState {
	public static final int UNKNOWN = -1;
	public static final int IDLE = 0;
	public static final int RUNNING = 1;
	public static final int PAUSED = 2;
	public static final int STOPPED = 3;
}
