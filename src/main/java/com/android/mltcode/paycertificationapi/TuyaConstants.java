/*
 * Constants: the request key names bleName and queryStep, plus the path used to find the count of
 * authorization codes.
 */
package com.android.mltcode.paycertificationapi;

public final class TuyaConstants {
    @NonNull2
    public static final TuyaConstants instance = new TuyaConstants();
    @NonNull2
    public static final String bleNameKey = "bleName";
    @NonNull2
    public static final String queryStepKey = "queryStep";
    @NonNull2
    public static final String authCodeCountPath = "/tuya/authorization_code_find_count";
}
