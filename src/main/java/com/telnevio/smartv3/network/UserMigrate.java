/*
 * Relative path and two field keys for the user migrate request; the GOALSERVER constant maps to
 * the camel-case key "goalServer".
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UserMigrate {
    @NonNull2
    public static final String URL = "/appuser/user_migrate";
    @NonNull2
    public static final String IDENTITY = "identity";
    @NonNull2
    public static final String GOALSERVER = "goalServer";

    @NonNull2
    public static final UserMigrate INSTANCE = new UserMigrate();

    private UserMigrate() {
    }
}
