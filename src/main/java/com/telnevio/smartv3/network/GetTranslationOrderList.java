/*
 * Pairs the path "/order/select" with four keys: "identity", "orderType", and the paging pair
 * "pageNum" and "pageSize".
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class GetTranslationOrderList {
    @NonNull2
    public static final String URL = "/order/select";
    @NonNull2
    public static final String IDENTITY = "identity";
    @NonNull2
    public static final String ORDER_TYPE = "orderType";
    /**
     * This class only names the paging keys. The page numbers and sizes sent with them come from
     * the caller.
     */
    @NonNull2
    public static final String PAGE_NUM = "pageNum";
    @NonNull2
    public static final String PAGE_SIZE = "pageSize";

    private GetTranslationOrderList() {
    }

    @NonNull2
    public static final GetTranslationOrderList INSTANCE = new GetTranslationOrderList();
}
