/*
 * Relative path of the user delete request and the one field key it takes, identity, held as
 * constants with a singleton.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UserDelete {
    @NonNull2
    public static final String URL = "/appuser/delete";
    @NonNull2
    public static final String IDENTITY = "identity";

    @NonNull2
    public static final UserDelete INSTANCE = new UserDelete();

    private UserDelete() {
    }
}
