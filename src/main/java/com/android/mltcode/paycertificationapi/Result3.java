/*
 * Holds an integer result code plus an optional message or JSON payload; each constructor sets the
 * code and at most one of the two extras.
 */
package com.android.mltcode.paycertificationapi;

import org.json.JSONObject;

public class Result3 {

    public final int code;

    /**
     * Stays null unless a constructor or caller sets it; json behaves the same way.
     */
    public String message;

    public JSONObject json;

    public Result3( int code ) {
        this.code = code;
    }

    /**
     * Only code 0 counts as success; any other value, negative included, is a failure.
     */
    public boolean isSuccess() {
        return this.code == 0;
    }

    public Result3( int code, Throwable throwable ) {
        this.code = code;

        // Only the throwable's message is kept; a null throwable leaves message null.
        if( throwable != null ) {
            this.message = throwable.getMessage();
        }
    }

    public Result3( int code, String description ) {
        this.code = code;
        this.message = description;
    }

    public Result3( int code, JSONObject jsonObject ) {
        this.code = code;
        this.json = jsonObject;
    }
}
