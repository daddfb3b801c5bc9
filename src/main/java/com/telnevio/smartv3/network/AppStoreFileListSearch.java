/*
 * Holds the relative path /appx/appSearch and the keys bleName, appModuleId and flag as static
 * final strings; its private constructor means INSTANCE is the only object ever created.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class AppStoreFileListSearch {
    @NonNull
    public final static String URL = "/appx/appSearch";

    @NonNull
    public final static String BLE_NAME = "bleName";

    @NonNull
    public final static String APP_MODULE_ID = "appModuleId";

    @NonNull
    public final static String FLAG = "flag";

    @NonNull
    public final static AppStoreFileListSearch INSTANCE = new AppStoreFileListSearch();

    private AppStoreFileListSearch() {
    }
}
