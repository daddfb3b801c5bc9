package com.android.mltcode.paycertificationapi;

import com.univocity.parsers.common.ParsingContext;
import com.univocity.parsers.common.processor.ObjectRowProcessor;

/**
 * Receives the rows of a parse converted to objects by the conversions set on it (univocity's
 * object row processor) and hands each one to processRow.
 */
public abstract class BaseRecordSource extends ObjectRowProcessor {

    public void processStarted(RecordContext context) {
        super.processStarted(context);
    }

    public abstract void processRow(Object[] row, RecordContext context);

    @Override
    public void processStarted(ParsingContext context) {
        processStarted(RecordContext.of(context));
    }

    @Override
    public void rowProcessed(Object[] row, ParsingContext context) {
        processRow(row, RecordContext.of(context));
    }
}
