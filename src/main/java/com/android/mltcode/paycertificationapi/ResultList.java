package com.android.mltcode.paycertificationapi;

import java.util.List;

/**
 * The values a listing call gives.
 *
 * @param <T> the value type
 */
public interface ResultList<T> extends List<T> {
}
