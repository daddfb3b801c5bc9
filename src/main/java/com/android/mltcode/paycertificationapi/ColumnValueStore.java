/*
 * Each method forwards to the inherited ColumnStore method, so rows, headers and columns stay in
 * that class's fields, and its clearValues and reset empty what these read.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;
import java.util.Map;

/**
 * A ColumnStore read under the names of ColumnValueReader.
 */
public class ColumnValueStore<T> extends ColumnStore<T> {

    public ColumnValueStore(int capacity) {
        super(capacity);
    }

    /**
     * The headers are taken from context only on the first row after construction or reset.
     */
    public void addRow(T[] row, RecordContext context) {
        addValues(row, context);
    }

    public void putHeaders(Map<String, List<T>> map) {
        putColumnValuesByName(map);
    }

    public void putColumnHeaders(Map<Integer, List<T>> map) {
        putColumnValuesByIndex(map);
    }

    /**
     * Throws IllegalArgumentException when header is not among the headers, or before any row.
     */
    public <V> List<V> getValues(String header, Class<V> type) {
        return getColumnValues(header, type);
    }

    public <V> List<V> getValuesAt(int index, Class<V> type) {
        return getColumnValues(index, type);
    }

    public Map<String, List<T>> getHeaderMap() {
        return getColumnValuesAsMapOfNames();
    }

    public List<List<T>> getValueLists() {
        return getColumnValuesAsList();
    }

    public Map<Integer, List<T>> getIndexedHeaders() {
        return getColumnValuesAsMapOfIndexes();
    }
}
