/*
 * Holds the relative path /order/create and the keys identity, projectId, orderType and eleId;
 * ORDER_ELE_ID maps to eleId, so the string carries no order prefix.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class CreateOrder {
    @NonNull
    public final static String URL = "/order/create";

    @NonNull
    public final static String IDENTITY = "identity";

    @NonNull
    public final static String PROJECT_ID = "projectId";

    @NonNull
    public final static String ORDER_TYPE = "orderType";

    @NonNull
    public final static String ORDER_ELE_ID = "eleId";

    @NonNull
    public final static CreateOrder INSTANCE = new CreateOrder();

    private CreateOrder() {
    }
}
