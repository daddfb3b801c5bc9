package com.android.mltcode.paycertificationapi;

import com.univocity.parsers.common.CommonParserSettings;
import com.univocity.parsers.common.CommonWriterSettings;
import com.univocity.parsers.common.routine.AbstractRoutines;

/**
 * Parsing and writing routines of one text format, built on univocity's routines.
 */
public abstract class BaseRoutine<P extends CommonParserSettings<?>, W extends CommonWriterSettings<?>>
        extends AbstractRoutines<P, W> {

    public BaseRoutine(String routineDescription, P parserSettings, W writerSettings) {
        super(routineDescription, parserSettings, writerSettings);
    }
}
