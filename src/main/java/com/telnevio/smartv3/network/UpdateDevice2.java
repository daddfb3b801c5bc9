package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Pairs the path "/ble_device/update2" with ten device key names, splitting the version into
 * firmware, UI and font versions. Several names differ from UpdateDevice.
 */
public final class UpdateDevice2 {
    @NonNull2
    public static final String URL = "/ble_device/update2";

    @NonNull2
    public static final String IDENTITY = "identity";
    /**
     * The key text is "macAddress", not the "address" that UpdateDevice uses, so the two classes'
     * constants are not interchangeable.
     */
    @NonNull2
    public static final String MAC_ADDRESS = "macAddress";
    @NonNull2
    public static final String BLE_NAME = "bleName";
    @NonNull2
    public static final String PROJECT_ID = "projectId";
    @NonNull2
    public static final String PLATFORM = "platform";
    /**
     * The key text is "devicePrototype", although the field keeps the same name as
     * UpdateDevice.PROTOTYPE, whose text is "prototype".
     */
    @NonNull2
    public static final String PROTOTYPE = "devicePrototype";
    @NonNull2
    public static final String FIRMWARE_VERSION = "firmwareVersion";
    @NonNull2
    public static final String UI_VERSION = "uiVersion";
    @NonNull2
    public static final String FONT_VERSION = "fontVersion";
    @NonNull2
    public static final String FIRMWARE_FLAG = "flag";

    private UpdateDevice2() {
    }

    @NonNull2
    public static final UpdateDevice2 INSTANCE = new UpdateDevice2();
}
