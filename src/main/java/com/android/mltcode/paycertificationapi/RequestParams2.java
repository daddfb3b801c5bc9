/*
 * Holds a request name, a count that starts at 3, and a params map that stays null until it is
 * assigned.
 */
package com.android.mltcode.paycertificationapi;

import java.util.HashMap;

public final class RequestParams2 {

    public final String name;

    public int count = 3;

    public HashMap params;

    public RequestParams2(String name) {
        this.name = name;
    }
}
