package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Pairs the path "/finance_stock/user_remove" with identity and stock id keys only. It defines no
 * project id key, unlike StockAdd.
 */
public final class StockRemove {
    @NonNull2
    public static final String URL = "/finance_stock/user_remove";
    @NonNull2
    public static final String IDENTITY = "identity";
    @NonNull2
    public static final String STOCK_ID = "stockId";

    private StockRemove() {
    }

    @NonNull2
    public static final StockRemove INSTANCE = new StockRemove();
}
