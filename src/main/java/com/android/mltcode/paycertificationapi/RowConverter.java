package com.android.mltcode.paycertificationapi;

import com.univocity.parsers.common.processor.core.BeanConversionProcessor;

/**
 * Converts a parsed row into an object of the given type, filling its fields annotated with
 * univocity's {@code @Parsed} from the row's columns (univocity's bean conversion).
 */
public class RowConverter<T> {
    public final Class<T> type;
    public BeanConversionProcessor<T> converter;

    public RowConverter(Class<T> type) {
        this.type = type;
        reset();
    }

    public T convertRow(String[] row, RecordContext context) {
        converter.initialize();
        return converter.createBean(row, context);
    }

    /** Forgets how columns were mapped to fields, so the next parse maps its own headers. */
    public void reset() {
        converter = new BeanConversionProcessor<>(type);
    }
}
