package com.android.mltcode.paycertificationapi;

import java.util.List;
import java.util.Map;

/**
 * Base class for row handlers that collect string values per column and hand them on in batches
 * of a fixed number of rows.
 */
public abstract class AbstractHeaderBatch implements RowHandler, ColumnValueReader<String> {

    public final ColumnValueStore<String> store;
    public final int batchSize;
    public int pendingCount;
    public int batchCount;

    public AbstractHeaderBatch(int batchSize) {
        store = new ColumnValueStore<String>(batchSize);
        this.batchSize = batchSize;
    }

    @Override
    public final void putHeaders(Map<String, List<String>> headers) {
        store.putHeaders(headers);
    }

    @Override
    public final void putColumnHeaders(Map<Integer, List<String>> headers) {
        store.putColumnHeaders(headers);
    }

    @Override
    public List<String> getValues(String key) {
        return store.getValues(key, String.class);
    }

    @Override
    public final Map<String, List<String>> getHeaderMap() {
        return store.getHeaderMap();
    }

    @Override
    public final List<List<String>> getValueLists() {
        return store.getValueLists();
    }

    @Override
    public final Map<Integer, List<String>> getIndexedHeaders() {
        return store.getIndexedHeaders();
    }

    @Override
    public List<String> getValuesAt(int ordinal) {
        return store.getValuesAt(ordinal, String.class);
    }

    @Override
    public void addRow(String[] row, RecordContext context) {
        store.addRow(row, context);
        pendingCount++;
        // When the count reaches batchSize, flushBatch runs before the values are cleared, so the
        // subclass still sees the buffered rows. A batchSize of zero or less flushes after every
        // row.
        if (pendingCount >= batchSize) {
            int count = pendingCount;
            flushBatch(count);
            pendingCount = 0;
            store.clearValues();
            batchCount++;
        }
    }

    @Override
    public void flushPending(RecordContext context) {
        // Hands on a trailing partial batch only when rows are buffered. With batchSize 10 and 23
        // rows, addRow flushes twice and this call passes 3. batchCount counts full batches only.
        int count = pendingCount;
        if (count > 0) {
            flushBatch(count);
        }
    }

    /**
     * Implemented by subclasses to handle a batch of buffered rows.
     *
     * @param rowCount the number of buffered rows; {@link #getBatchSize()} for a full batch, fewer
     *                 when the remaining rows are flushed
     */
    @Override
    public abstract void flushBatch(int rowCount);

    @Override
    public int getBatchSize() {
        return batchSize;
    }

    @Override
    public int getBatchCount() {
        return batchCount;
    }

    @Override
    public final String[] getHeaders() {
        return store.getHeaders();
    }

    @Override
    public void reset(RecordContext context) {
        store.reset();
        pendingCount = 0;
        batchCount = 0;
    }
}
