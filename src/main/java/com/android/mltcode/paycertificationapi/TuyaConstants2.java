/*
 * Groups one request path and two key names as string constants, plus a single shared instance.
 */
package com.android.mltcode.paycertificationapi;

public final class TuyaConstants2 {
    @NonNull2
    public static final String CHECK_AVAILABLE_PATH = "/tuya/checkAvailable";

    @NonNull2
    public static final String MAC_KEY = "mac";

    @NonNull2
    public static final String BLE_NAME_KEY = "bleName";

    @NonNull2
    public static final TuyaConstants2 INSTANCE = new TuyaConstants2();
}
