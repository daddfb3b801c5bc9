/*
 * JUnit tests of CsvWriter, whose UTF-8 output is parsed back with a univocity CsvParser on
 * default settings. Two tests put values by key and write rows. The third builds a two-sheet
 * Workbook from anonymous classes and proxy cells and passes it to the CsvWriter constructor,
 * which writes it without any further call.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.univocity.parsers.csv.CsvParser;
import com.univocity.parsers.csv.CsvParserSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** CSV that CsvWriter writes, row by row or from a workbook, parses back to what was put in. */
public class CsvWriterTest {

    private static List<String[]> parse(ByteArrayOutputStream out) {
        return new CsvParser(new CsvParserSettings())
                .parseAll(new StringReader(new String(out.toByteArray(), StandardCharsets.UTF_8)));
    }

    /**
     * Only the first two columns are compared, so columns past them in a parsed row do not affect
     * the checks.
     */
    private static String[] firstTwo(String[] row) {
        return Arrays.copyOf(row, 2);
    }

    @Test
    public void rowsPutByKeyParseBackUnderTheHeader() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CsvWriter writer = new CsvWriter(out);
        writer.put("time", 1);
        writer.put("hr", 72);
        writer.writeRow();
        // clearValues empties the row, so the second row has no time value; the default parser
        // reads that empty field as null.
        writer.clearValues();
        writer.put("hr", 75);
        writer.writeRow();
        writer.finish();

        List<String[]> rows = parse(out);
        assertEquals(3, rows.size());
        assertArrayEquals(new String[]{"time", "hr"}, firstTwo(rows.get(0)));
        assertArrayEquals(new String[]{"1", "72"}, firstTwo(rows.get(1)));
        assertArrayEquals(new String[]{null, "75"}, firstTwo(rows.get(2)));
    }

    @Test
    public void aValueWithACommaStaysInItsColumn() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CsvWriter writer = new CsvWriter(out);
        writer.put("note", "5,000 steps");
        writer.put("hr", 72);
        writer.writeRow();
        writer.finish();

        assertArrayEquals(new String[]{"5,000 steps", "72"}, firstTwo(parse(out).get(1)));
    }

    private static TableEntry cell(String label) {
        // The proxy answers isHidden with false and every other TableEntry method with the label,
        // so each such method must return a type the String label can be cast to.
        return (TableEntry) Proxy.newProxyInstance(TableEntry.class.getClassLoader(), new Class<?>[]{TableEntry.class},
                (proxy, method, args) -> method.getName().equals("isHidden") ? Boolean.FALSE : label);
    }

    private static Sheet sheet(String name, boolean hidden, TableEntry[]... rows) {
        return new Sheet() {
            public String getName() {
                return name;
            }

            public Settings getSettings() {
                // Settings is built as a lambda that returns the sheet's hidden flag.
                return () -> hidden;
            }

            public int getRowCount() {
                return rows.length;
            }

            public TableEntry[] getRow(int row) {
                return rows[row];
            }
        };
    }

    @Test
    public void workbookSheetsParseBackAndHiddenOnesAreLeftOut() throws IOException {
        Sheet shown = sheet("steps", false, new TableEntry[]{cell("day"), cell("count")},
                new TableEntry[]{cell("mon"), cell("8000")});
        Sheet hidden = sheet("raw", true, new TableEntry[]{cell("x")});
        Workbook book = new Workbook() {
            public int getNumberOfSheets() {
                return 2;
            }

            public Sheet getSheet(int index) {
                return index == 0 ? shown : hidden;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new CsvWriter(book, out, null, true);

        List<String[]> rows = parse(out);
        assertEquals(3, rows.size());
        // The visible sheet starts with a one-field line naming it between asterisks; the hidden
        // sheet "raw" adds no rows, so three rows are parsed.
        assertArrayEquals(new String[]{"*** steps ****"}, rows.get(0));
        assertArrayEquals(new String[]{"day", "count"}, rows.get(1));
        assertArrayEquals(new String[]{"mon", "8000"}, rows.get(2));
    }
}
