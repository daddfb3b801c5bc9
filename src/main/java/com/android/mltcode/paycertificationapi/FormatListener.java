/*
 * Callback interface for a JSON value format and a set of names, with NoOpListener as an
 * implementation that ignores both calls.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonValueFormat;

import java.util.Set;

public interface FormatListener {

    class NoOpListener implements FormatListener {
        @Override
        public void onFormat(JsonValueFormat format) {
        }

        @Override
        public void onNames(Set<String> names) {
        }
    }

    void onFormat(JsonValueFormat format);

    void onNames(Set<String> names);
}
