/*
 * Holds the relative path /appuser/update and eight key names, seven for profile fields plus
 * identity.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class AppUserUpdate {
    @NonNull
    public final static String URL = "/appuser/update";

    @NonNull
    public final static String AVATAR = "avatar";

    /**
     * The constant is spelled NICK_NAME but its value is nickname as one word; the value, not the
     * constant name, is what a caller gets.
     */
    @NonNull
    public final static String NICK_NAME = "nickname";

    @NonNull
    public final static String GENDER = "gender";

    @NonNull
    public final static String BIRTHDAY = "birthday";

    @NonNull
    public final static String HEIGHT = "height";

    @NonNull
    public final static String WEIGHT = "weight";

    @NonNull
    public final static String EXTRA_INFO = "extraInfo";

    @NonNull
    public final static String IDENTITY = "identity";

    @NonNull
    public final static AppUserUpdate INSTANCE = new AppUserUpdate();

    private AppUserUpdate() {
    }
}
