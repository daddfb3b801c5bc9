/*
 * Plain holder for a name, a string value and a JSONObject, all of them public and unset until
 * assigned.
 */
package com.android.mltcode.paycertificationapi;

import org.json.JSONObject;

public final class JsonEntry {

    public String name;

    public String value;

    public JSONObject json;
}
