/*
 * The extra values an ad monitor event carries, by name.
 */
package com.android.mltcode.paycertificationapi;

import java.util.HashMap;

public class AdMonitorExtraParams extends HashMap<String, Object> {
}
