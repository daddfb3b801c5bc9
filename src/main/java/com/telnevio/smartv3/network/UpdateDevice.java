package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Pairs the path "/ble_device/update" with eleven device key names. UpdateDevice2 covers similar
 * data with different key text.
 */
public final class UpdateDevice {
    @NonNull2
    public static final String URL = "/ble_device/update";

    @NonNull2
    public static final String IDENTITY = "identity";
    /**
     * The key text is "address", whereas UpdateDevice2 uses "macAddress" and "bleName" where this
     * class uses "address" and "name".
     */
    @NonNull2
    public static final String ADDRESS = "address";
    @NonNull2
    public static final String NAME = "name";
    @NonNull2
    public static final String PROJECT_ID = "projectId";
    @NonNull2
    public static final String PLATFORM = "platform";
    @NonNull2
    public static final String PROTOTYPE = "prototype";
    @NonNull2
    public static final String VERSION = "version";
    @NonNull2
    public static final String EXTRA_INFO = "extraInfo";
    @NonNull2
    public static final String SETTINGS = "settings";
    /**
     * The key text here is "firmwareFlag", while UpdateDevice2 and several other classes use plain
     * "flag" for a field of the same name.
     */
    @NonNull2
    public static final String FIRMWARE_FLAG = "firmwareFlag";
    @NonNull2
    public static final String AGPS_TYPE = "agpsType";

    private UpdateDevice() {
    }

    @NonNull2
    public static final UpdateDevice INSTANCE = new UpdateDevice();
}
