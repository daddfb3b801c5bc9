/*
 * Holds a single string constant, the relative path "/baidu/getNetDiskShareUrl", and one shared
 * instance; it defines no key names.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class GetShareUrl {
    @NonNull2
    public static final String URL = "/baidu/getNetDiskShareUrl";

    private GetShareUrl() {
    }

    @NonNull2
    public static final GetShareUrl INSTANCE = new GetShareUrl();
}
