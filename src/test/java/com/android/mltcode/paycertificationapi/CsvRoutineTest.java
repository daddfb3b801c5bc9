/*
 * A JUnit round trip: CsvRoutine writes two Reading beans with the name and value headers, then
 * parses the text back into beans by their @Parsed fields.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertEquals;

import com.univocity.parsers.annotations.Parsed;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Rows written by CsvRoutine parse back to the same rows, a quoted comma included. */
public class CsvRoutineTest {

    public static class Reading {
        @Parsed
        public String name;
        @Parsed
        public int value;

        public Reading() {
        }

        Reading(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    @Test
    public void csvWrittenParsesBack() {
        StringWriter out = new StringWriter();
        new CsvRoutine().writeAll(Arrays.asList(new Reading("heart rate", 72), new Reading("steps, today", 9001)),
                Reading.class, out, "name", "value");

        List<Reading> back = new CsvRoutine().parseAll(Reading.class, new StringReader(out.toString()));
        assertEquals(2, back.size());
        // The comma in "steps, today" does not split the field, so name and value stay in their
        // own columns.
        assertEquals("steps, today", back.get(1).name);
        assertEquals(9001, back.get(1).value);
        assertEquals(72, back.get(0).value);
    }
}
