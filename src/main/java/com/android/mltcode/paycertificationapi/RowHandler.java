package com.android.mltcode.paycertificationapi;

import com.univocity.parsers.common.ParsingContext;

/**
 * Receives the rows of a parse and hands them on in batches. A univocity parser calls it through
 * its row processor methods: the start resets it, each row is added, the end flushes what is left.
 */
public interface RowHandler extends com.univocity.parsers.common.processor.RowProcessor {

    void addRow(String[] row, RecordContext context);

    void flushPending(RecordContext context);

    void flushBatch(int rowCount);

    int getBatchSize();

    int getBatchCount();

    void reset(RecordContext context);

    @Override
    default void processStarted(ParsingContext context) {
        reset(RecordContext.of(context));
    }

    @Override
    default void rowProcessed(String[] row, ParsingContext context) {
        addRow(row, RecordContext.of(context));
    }

    @Override
    default void processEnded(ParsingContext context) {
        flushPending(RecordContext.of(context));
    }
}
