package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The values of processed rows split into one list per column, each sized for capacity rows. The headers are the parse's, taken
 * when the first row arrives; a row shorter than the others leaves null in the columns it lacks.
 */
public class ColumnStore<T> {
    public final int capacity;
    public List<List<T>> columns;
    public String[] headers;
    public int rowCount;

    public ColumnStore(int capacity) {
        this.capacity = capacity;
    }

    public void addValues(T[] row, RecordContext context) {
        if (columns == null) {
            columns = new ArrayList<>();
            headers = context.headers();
        }
        for (int i = 0; i < Math.max(row.length, columns.size()); i++) {
            if (i == columns.size()) {
                List<T> column = new ArrayList<>(Math.max(capacity, rowCount + 1));
                column.addAll(Collections.nCopies(rowCount, null));
                columns.add(column);
            }
            columns.get(i).add(i < row.length ? row[i] : null);
        }
        rowCount++;
    }

    /** Drops the values gathered so far, keeping the columns and headers. */
    public void clearValues() {
        rowCount = 0;
        if (columns != null) {
            for (List<T> column : columns) {
                column.clear();
            }
        }
    }

    /** Forgets values, columns and headers, as before the first row. */
    public void reset() {
        columns = null;
        headers = null;
        rowCount = 0;
    }

    public String[] getHeaders() {
        return headers;
    }

    public List<List<T>> getColumnValuesAsList() {
        return columns == null ? new ArrayList<>() : columns;
    }

    public <V> List<V> getColumnValues(int index, Class<V> type) {
        return (List<V>) getColumnValuesAsList().get(index);
    }

    public <V> List<V> getColumnValues(String header, Class<V> type) {
        int index = headers == null ? -1 : Arrays.asList(headers).indexOf(header);
        if (index == -1) {
            throw new IllegalArgumentException("No column named '" + header + "' in " + Arrays.toString(headers));
        }
        return getColumnValues(index, type);
    }

    public void putColumnValuesByName(Map<String, List<T>> map) {
        List<List<T>> values = getColumnValuesAsList();
        for (int i = 0; headers != null && i < headers.length && i < values.size(); i++) {
            if (headers[i] != null) {
                map.put(headers[i], values.get(i));
            }
        }
    }

    public void putColumnValuesByIndex(Map<Integer, List<T>> map) {
        List<List<T>> values = getColumnValuesAsList();
        for (int i = 0; i < values.size(); i++) {
            map.put(i, values.get(i));
        }
    }

    public Map<String, List<T>> getColumnValuesAsMapOfNames() {
        Map<String, List<T>> map = new LinkedHashMap<>();
        putColumnValuesByName(map);
        return map;
    }

    public Map<Integer, List<T>> getColumnValuesAsMapOfIndexes() {
        Map<Integer, List<T>> map = new LinkedHashMap<>();
        putColumnValuesByIndex(map);
        return map;
    }
}
