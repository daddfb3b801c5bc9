/*
 * Keeps a static two-way mapping between short codes and text labels, seeded with a single
 * INFINITE entry for code zero.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Fit;

import java.util.HashMap;
import java.util.Map;

public class ShortLabels {
    public static final Map<Short, String> labels = new HashMap<>();

    public static final short INFINITE_CODE = 0x0000;
    public static final short DEFAULT_CODE = Fit.al0ll0;

    static {
        labels.put(INFINITE_CODE, "INFINITE");
    }


    public static String getName(Short code) {
        if (labels.containsKey(code)) {
            return labels.get(code);
        }
        // Unknown codes, null included, yield an empty string rather than null.
        return "";
    }

    public static Short getCode(String name) {
        // Linear search over all entries; an unmatched or null name falls back to DEFAULT_CODE,
        // and a label held by several codes returns whichever one the map iterates first.
        for (Map.Entry<Short,String> entry: labels.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return DEFAULT_CODE;
    }
}
