/*
 * Holds the relative path /app_version/latest and the keys projectId, version, platform and
 * appName as static final strings, with a private constructor so that INSTANCE is the single
 * object.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class AppVersionLatest {
    @NonNull
    public final static String URL = "/app_version/latest";

    @NonNull
    public final static String PROJECT_ID = "projectId";

    @NonNull
    public final static String VERSION = "version";

    @NonNull
    public final static String PLATFORM = "platform";

    @NonNull
    public final static String APP_NAME = "appName";

    @NonNull
    public final static AppVersionLatest INSTANCE = new AppVersionLatest();

    private AppVersionLatest() {
    }
}
