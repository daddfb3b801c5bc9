package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Pairs the third-party sign-in path "/appuser/signin_third_party" with ten key names. They cover
 * platform, open id, previous open id, nick name, extra info, project id, country, phone identity,
 * access token and email.
 */
public final class ThirdPartyLogin {
    @NonNull2
    public static final String URL = "/appuser/signin_third_party";

    @NonNull2
    public static final String PLATFORM = "platform";
    @NonNull2
    public static final String OPEN_ID = "openId";
    @NonNull2
    public static final String NICK_NAME = "nickName";
    @NonNull2
    public static final String EXT_INFO = "extInfo";
    @NonNull2
    public static final String PROJECT_ID = "projectId";
    @NonNull2
    public static final String COUNTRY = "country";
    /**
     * A separate key from "openId", so the previous and current open ids can be sent side by side
     * under their own names.
     */
    @NonNull2
    public static final String OLD_OPEN_ID = "oldOpenId";
    @NonNull2
    public static final String PHONE_IDENTITY = "phoneIdentity";
    @NonNull2
    public static final String ACCESS_TOKEN = "accessToken";
    @NonNull2
    public static final String EMAIL = "email";

    private ThirdPartyLogin() {
    }

    @NonNull2
    public static final ThirdPartyLogin INSTANCE = new ThirdPartyLogin();
}
