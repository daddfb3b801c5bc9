package com.android.mltcode.paycertificationapi;

/**
 * Told of a parse's headers, of each record read and of the parse's end.
 */
public interface Listener {

    void onHeader(String[] headers, RecordContext context);

    void onRecord(RecordContext context);

    void onEnd(RecordContext context);
}
