/*
 * Turns each incoming row into a typed object through the inherited converter and passes it to
 * handle, then resets the converter when processing ends.
 */
package com.android.mltcode.paycertificationapi;

public abstract class AbstractDataHandler<T> extends RowConverter<T> implements RowProcessor {

    public AbstractDataHandler(Class<T> type) {
        super(type);
    }

    @Override
    public void processEnded(RecordContext context) {
        super.reset();
    }

    @Override
    public void processStarted(RecordContext context) {
        /* not needed */
    }

    public abstract void handle(T event, RecordContext context);

    @Override
    public final void processRow(String[] row, RecordContext context) {
        T object = (T) convertRow(row, context);
        // Rows that convert to null are dropped without calling handle.
        if (object != null) {
            handle(object, context);
        }
    }


}
