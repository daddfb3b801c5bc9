package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Pairs the path "/kangyang/set/password" with identity, password and project id keys.
 */
public final class SetPasswordHYKY {
    @NonNull2
    public static final String URL = "/kangyang/set/password";
    @NonNull2
    public static final String IDENTITY = "identity";
    @NonNull2
    public static final String PASSWORD = "password";
    /**
     * The field name has no underscore, PROJECTID, but its text is the same "projectId" as
     * PROJECT_ID elsewhere.
     */
    @NonNull2
    public static final String PROJECTID = "projectId";

    private SetPasswordHYKY() {
    }

    @NonNull2
    public static final SetPasswordHYKY INSTANCE = new SetPasswordHYKY();
}
