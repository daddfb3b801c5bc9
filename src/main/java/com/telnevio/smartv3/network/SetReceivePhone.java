package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Pairs the path "/appuser/set_receivephone" with an identity key and a "receivePhone" key, plus
 * one shared instance.
 */
public final class SetReceivePhone {
    @NonNull2
    public static final String URL = "/appuser/set_receivephone";

    @NonNull2
    public static final String IDENTITY = "identity";
    @NonNull2
    public static final String RECEIVE_PHONE = "receivePhone";

    private SetReceivePhone() {
    }

    @NonNull2
    public static final SetReceivePhone INSTANCE = new SetReceivePhone();
}
