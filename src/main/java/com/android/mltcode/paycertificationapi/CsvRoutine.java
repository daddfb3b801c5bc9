/*
 * Binds the generic parse-and-write routine base to univocity's CSV parser and writer. The base
 * receives parser and writer settings, either of which may be null, and calls the factory methods
 * here to build a CsvParser or a CsvWriter around a given Writer. The createDefault methods return
 * fresh settings objects with univocity's defaults.
 */
package com.android.mltcode.paycertificationapi;

import com.univocity.parsers.csv.CsvParser;
import com.univocity.parsers.csv.CsvParserSettings;
import com.univocity.parsers.csv.CsvWriter;
import com.univocity.parsers.csv.CsvWriterSettings;

import java.io.Writer;

public class CsvRoutine extends BaseRoutine<CsvParserSettings, CsvWriterSettings> {
    public CsvRoutine() {
        this(null, null);
    }

    public CsvRoutine(CsvParserSettings parserSettings) {
        this(parserSettings, null);
    }

    public CsvRoutine(CsvWriterSettings writerSettings) {
        this(null, writerSettings);
    }

    /**
     * Every other constructor funnels here. It hands the base a fixed description string together
     * with the two settings objects.
     */
    public CsvRoutine(CsvParserSettings parserSettings, CsvWriterSettings writerSettings) {
        super("CSV parsing/writing routine", parserSettings, writerSettings);
    }

    @Override
    public CsvParser createParser(CsvParserSettings parserSettings) {
        return new CsvParser(parserSettings);
    }

    @Override
    public CsvWriter createWriter(Writer writer, CsvWriterSettings writerSettings) {
        return new CsvWriter(writer, writerSettings);
    }

    @Override
    public CsvWriterSettings createDefaultWriterSettings() {
        return new CsvWriterSettings();
    }

    @Override
    public CsvParserSettings createDefaultParserSettings() {
        return new CsvParserSettings();
    }
}
