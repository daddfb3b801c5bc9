/*
 * Groups the relative path /accountDetails with two key names, identity and pageNum, as static
 * final strings; the private constructor leaves INSTANCE as the single object.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class AccountIntegralDetails {
    @NonNull
    public final static String URL = "/accountDetails";

    @NonNull
    public final static String IDENTITY = "identity";

    @NonNull
    public final static String ORDER_PAGE_NUM = "pageNum";

    @NonNull
    public final static AccountIntegralDetails INSTANCE = new AccountIntegralDetails();

    private AccountIntegralDetails() {
    }
}
