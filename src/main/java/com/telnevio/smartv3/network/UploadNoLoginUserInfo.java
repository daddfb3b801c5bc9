/*
 * Lists the relative path for uploading user info without a login and the field keys its request
 * uses, grouped into routing, phone details, settings and profile values. Only string constants
 * and a singleton live here, so callers build the request themselves.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UploadNoLoginUserInfo {
    @NonNull2 public static final String URL = "/appuser/upload_no_login_user_info";
    @NonNull2 public static final String PROJECT_ID = "projectId";
    @NonNull2 public static final String SERVER = "server";


    /**
     * Phone description keys: the OS name, its version, the model and an identity value.
     */
    @NonNull2 public static final String PHONEOS = "phoneOs";
    @NonNull2 public static final String OSVERSION = "osVersion";
    @NonNull2 public static final String PHONEMODEL = "phoneModel";
    @NonNull2 public static final String PHONEIDENTITY = "phoneIdentity";


    @NonNull2 public static final String SETTINGS = "settings";
    @NonNull2 public static final String EXTRA_INFO = "extraInfo";


    /**
     * Profile keys; the sent key "nickname" is all lower case, while the constant name splits it
     * into two words.
     */
    @NonNull2 public static final String NICK_NAME = "nickname";
    @NonNull2 public static final String GENDER = "gender";
    @NonNull2 public static final String HEIGHT = "height";
    @NonNull2 public static final String WEIGHT = "weight";
    @NonNull2 public static final String BIRTHDAY = "birthday";
    @NonNull2 public static final String UNIT = "unit";
    @NonNull2 public static final String AVATAR = "avatar";
    @NonNull2 public static final String LATITUDE = "latitude";
    @NonNull2 public static final String LONGITUDE = "longitude";
    @NonNull2 public static final String COUNTRY = "country";
    @NonNull2 public static final String CITY = "city";

    @NonNull2 public static final UploadNoLoginUserInfo INSTANCE = new UploadNoLoginUserInfo();

    private UploadNoLoginUserInfo() {
    }
}
