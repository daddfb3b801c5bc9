package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The filters of a chain, in the order they run.
 */
public class FilterList extends ArrayList<ExchangeFilter> {
    public FilterList(ExchangeFilter... filters) {
        super(Arrays.asList(filters));
    }
}
