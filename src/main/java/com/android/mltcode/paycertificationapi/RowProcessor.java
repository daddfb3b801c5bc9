package com.android.mltcode.paycertificationapi;

import com.univocity.parsers.common.ParsingContext;

/**
 * Receives the rows of a parse as String arrays. A univocity parser calls it through its own row
 * processor methods, which hand on to the ones below.
 */
public interface RowProcessor extends com.univocity.parsers.common.processor.RowProcessor {

    void processStarted(RecordContext context);

    void processRow(String[] row, RecordContext context);

    void processEnded(RecordContext context);

    @Override
    default void processStarted(ParsingContext context) {
        processStarted(RecordContext.of(context));
    }

    @Override
    default void rowProcessed(String[] row, ParsingContext context) {
        processRow(row, RecordContext.of(context));
    }

    @Override
    default void processEnded(ParsingContext context) {
        processEnded(RecordContext.of(context));
    }
}
