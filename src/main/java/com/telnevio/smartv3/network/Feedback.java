/*
 * Holds the relative path /feedback/add and the keys projectId, contactWay, content and extraInfo;
 * EXTRA_INFO has the same value, extraInfo, as in AppUserUpdate.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class Feedback {
    @NonNull
    public final static String URL = "/feedback/add";

    @NonNull
    public final static String PROJECT_ID = "projectId";

    @NonNull
    public final static String CONTACT_WAY = "contactWay";

    @NonNull
    public final static String CONTENT = "content";

    @NonNull
    public final static String EXTRA_INFO = "extraInfo";

    @NonNull
    public final static Feedback INSTANCE = new Feedback();

    private Feedback() {
    }
}
