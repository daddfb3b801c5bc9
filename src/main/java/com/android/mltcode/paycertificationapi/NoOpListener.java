/*
 * Implements Listener with empty header, record and end handlers, so every event is ignored.
 */
package com.android.mltcode.paycertificationapi;

public class NoOpListener implements Listener {
    @Override
    public void onHeader(String[] headers, final RecordContext context) {

    }

    @Override
    public void onRecord(final RecordContext context) {

    }

    @Override
    public void onEnd(final RecordContext context) {

    }
}
