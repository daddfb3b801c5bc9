package com.android.mltcode.paycertificationapi;

import java.util.List;
import java.util.Map;

/**
 * Holds the values of processed rows per column and serves them by header name or column index.
 */
public interface RecordSink<T> {

    String[] getHeaders();

    List<List<T>> getColumnValuesAsList();

    void putColumnValuesByName(Map<String, List<T>> map);

    void putColumnValuesByIndex(Map<Integer, List<T>> map);

    Map<String, List<T>> getColumnValuesAsMapOfNames();

    Map<Integer, List<T>> getColumnValuesAsMapOfIndexes();

    List<T> getColumn(String header);

    List<T> getColumn(int index);
}
