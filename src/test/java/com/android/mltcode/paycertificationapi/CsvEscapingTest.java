/*
 * A JUnit round trip of the CSV Quoter and Unquoter translators, using a helper that collects a
 * translator's output into a string.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.StringWriter;
import org.junit.Test;

/** A CSV value quoted by Quoter reads back through Unquoter; a plain value passes unchanged. */
public class CsvEscapingTest {

    private static String run(TextTranslator translator, String value) throws IOException {
        StringWriter out = new StringWriter();
        translator.translate(value, out);
        return out.toString();
    }

    @Test
    public void quotedValueReadsBack() throws IOException {
        String value = "say \"hi\", then\nleave";
        String quoted = run(new CsvEscaping.Quoter(), value);
        // The value holds quotes, a comma and a newline, so it is wrapped in quotes and each inner
        // quote is doubled.
        assertEquals("\"say \"\"hi\"\", then\nleave\"", quoted);
        assertEquals(value, run(new CsvEscaping.Unquoter(), quoted));
        assertEquals("plain", run(new CsvEscaping.Quoter(), "plain"));
    }
}
