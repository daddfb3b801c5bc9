/*
 * Holds the relative path /order/delete and the keys identity and orderNum as static final
 * strings, with a private constructor so INSTANCE is the only object.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class DeleteAccountOrderList {
    @NonNull
    public final static String URL = "/order/delete";

    @NonNull
    public final static String IDENTITY = "identity";

    @NonNull
    public final static String ORDER_NUM = "orderNum";

    @NonNull
    public final static DeleteAccountOrderList INSTANCE = new DeleteAccountOrderList();

    private DeleteAccountOrderList() {
    }
}
