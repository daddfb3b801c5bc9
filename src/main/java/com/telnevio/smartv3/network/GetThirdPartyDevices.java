/*
 * Holds the path for the third-party device list and a single "projectId" key, plus one instance
 * created when the class loads.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class GetThirdPartyDevices {
    @NonNull2
    public static final String URL = "/appConfigInfo/get_tp_device_listObject";
    @NonNull2
    public static final String PROJECT_ID = "projectId";

    private GetThirdPartyDevices() {
    }

    @NonNull2
    public static final GetThirdPartyDevices INSTANCE = new GetThirdPartyDevices();
}
