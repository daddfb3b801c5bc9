/*
 * Holds the relative path "/config/selectByKey" and its one key name, "key", as string constants,
 * plus a single shared instance created when the class loads.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class GetSelectByKey {
    @NonNull2
    public static final String URL = "/config/selectByKey";
    @NonNull2
    public static final String KEY = "key";

    private GetSelectByKey() {
    }

    @NonNull2
    public static final GetSelectByKey INSTANCE = new GetSelectByKey();
}
