package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Pairs the path "/finance_stock/search" with identity and project id keys and a search term key.
 */
public final class StockSearch {
    @NonNull2
    public static final String URL = "/finance_stock/search";
    @NonNull2
    public static final String IDENTITY = "identity";
    @NonNull2
    public static final String PROJECT_ID = "projectId";
    /**
     * The field is named QUERYKEY with no underscore, but its text is camel case, "queryKey".
     */
    @NonNull2
    public static final String QUERYKEY = "queryKey";

    private StockSearch() {
    }

    @NonNull2
    public static final StockSearch INSTANCE = new StockSearch();
}
