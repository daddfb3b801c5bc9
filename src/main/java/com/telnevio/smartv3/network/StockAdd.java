package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Pairs the path "/finance_stock/user_add" with three keys: identity, project id and stock id.
 * StockRemove sends the same stock id key but no project id.
 */
public final class StockAdd {
    @NonNull2
    public static final String URL = "/finance_stock/user_add";
    @NonNull2
    public static final String IDENTITY = "identity";
    @NonNull2
    public static final String PROJECT_ID = "projectId";
    @NonNull2
    public static final String STOCK_ID = "stockId";

    private StockAdd() {
    }

    @NonNull2
    public static final StockAdd INSTANCE = new StockAdd();
}
