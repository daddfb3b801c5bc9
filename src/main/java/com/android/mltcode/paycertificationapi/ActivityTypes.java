/*
 * Keeps a static table of four activity codes and their upper-case names and looks them up both
 * ways: an unlisted code gives an empty string, and an unmatched name gives UNKNOWN.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Fit;

import java.util.HashMap;
import java.util.Map;

public class ActivityTypes {
    public static final int RUN = 0;
    public static final int WALK = 1;
    public static final int JOG = 2;
    public static final int SPRINT = 3;
    public static final int UNKNOWN = Fit.oaO;

    public static final Map<Integer, String> NAMES = new HashMap<>();

    static {
        NAMES.put(RUN, "RUN");
        NAMES.put(WALK, "WALK");
        NAMES.put(JOG, "JOG");
        NAMES.put(SPRINT, "SPRINT");
    }

    public static String nameOf(Integer code) {
        return NAMES.containsKey(code) ? NAMES.get(code) : "";
    }

    public static Integer codeOf(String name) {
        // Linear scan with case-sensitive equals, so "run" or a null name gives UNKNOWN.
        for (Map.Entry<Integer, String> entry : NAMES.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return UNKNOWN;
    }
}
