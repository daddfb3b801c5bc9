package com.android.mltcode.paycertificationapi;

import java.util.List;
import java.util.Map;

/**
 * Reads the values gathered per column, by header name or by column index.
 */
public interface ColumnValueReader<T> {

    String[] getHeaders();

    List<List<T>> getValueLists();

    void putHeaders(Map<String, List<T>> map);

    void putColumnHeaders(Map<Integer, List<T>> map);

    Map<String, List<T>> getHeaderMap();

    Map<Integer, List<T>> getIndexedHeaders();

    List<T> getValues(String header);

    List<T> getValuesAt(int index);
}
