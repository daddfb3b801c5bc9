package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Pairs the path "/finance_stock/user_show" with identity and project id keys. It has no stock id
 * key, unlike StockAdd and StockRemove.
 */
public final class StockList {
    @NonNull2
    public static final String URL = "/finance_stock/user_show";
    @NonNull2
    public static final String IDENTITY = "identity";
    @NonNull2
    public static final String PROJECT_ID = "projectId";

    private StockList() {
    }

    @NonNull2
    public static final StockList INSTANCE = new StockList();
}
