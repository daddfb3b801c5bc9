/*
 * Holds the relative path /appuser/force_bind_phone with the keys phone, code and identity, as
 * static final strings with a single INSTANCE object.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class BindPhoneHYKY {
    @NonNull
    public final static String URL = "/appuser/force_bind_phone";

    @NonNull
    public final static String PHONE = "phone";

    @NonNull
    public final static String CODE = "code";

    @NonNull
    public final static String IDENTITY = "identity";

    @NonNull
    public final static BindPhoneHYKY INSTANCE = new BindPhoneHYKY();

    private BindPhoneHYKY() {
    }
}
