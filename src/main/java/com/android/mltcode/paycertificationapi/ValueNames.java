/*
 * Static lookup between long codes and names in NAMES; an unknown code maps to an empty string and
 * an unknown name to DEFAULT_CODE.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Fit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ValueNames {

    public static final long DEFAULT_CODE = Fit.OaOo0L;
    public static final Map<Long, String> NAMES = new HashMap();

    public static String getName(Long l) {
        if (NAMES.containsKey(l)) {
            return NAMES.get(l);
        }
        return "";
    }

    public static Long getCode(String str) {
        // A linear scan; if two codes share a name, which one is returned depends on HashMap
        // iteration order.
        Iterator<Map.Entry<Long, String>> it = NAMES.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, String> next = it.next();
            if (next.getValue().equals(str)) {
                return next.getKey();
            }
        }
        return DEFAULT_CODE;
    }
}
