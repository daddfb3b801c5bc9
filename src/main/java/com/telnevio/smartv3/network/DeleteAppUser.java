/*
 * Holds the relative path /appuser/delete and its single key identity, with INSTANCE as the only
 * object.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class DeleteAppUser {
    @NonNull
    public final static String URL = "/appuser/delete";

    @NonNull
    public final static String IDENTITY = "identity";

    @NonNull
    public final static DeleteAppUser INSTANCE = new DeleteAppUser();

    private DeleteAppUser() {
    }
}
