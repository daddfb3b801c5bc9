/*
 * Produces comma-separated text in two ways. The Workbook constructor writes straight to the
 * stream, one "*** name ****" line per sheet followed by one line per row. The incremental path
 * works in a set order: put fills the current row by key, writeRow appends it to a UTF-8 buffer,
 * and clearValues blanks it for the next row. finish then emits the header and all buffered rows.
 */
package com.android.mltcode.paycertificationapi;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Rows are buffered in memory. The header is written only in finish(), so it includes keys that
 * first appeared in later rows.
 * The Workbook constructor writes every sheet of a workbook at once.
 */
public class CsvWriter {

    /**
     * Constructor
     *
     * @param w  workbook
     * @param os stream to write
     */
    public CsvWriter(Workbook w, OutputStream os, String encoding,
              boolean formula) throws IOException {
        output = os;
        // A null encoding, or any encoding other than "UnicodeBig", falls back to UTF8.
        if (encoding == null || !encoding.equals("UnicodeBig")) {
            encoding = "UTF8";
        }

        try {
            OutputStreamWriter ow = new OutputStreamWriter(os, encoding);
            BufferedWriter bw = new BufferedWriter(ow);

            for (int currentSheet = 0; currentSheet < w.getNumberOfSheets(); currentSheet++) {
                Sheet s = w.getSheet(currentSheet);

                // When formula is true, hidden sheets are skipped and hidden cells are left as
                // empty fields. When it is false, everything is written.
                if (!formula || (!s.getSettings().isHidden())) {
                    //write the sheet name
                    bw.write("*** " + s.getName() + " ****");
                    bw.newLine();
                    for (int i = 0; i < s.getRowCount(); i++) {
                        TableEntry[] row = s.getRow(i);

                        // empty rows produce just a line break
                        if (row.length > 0) {
                            if (!formula || (!row[0].isHidden())) {
                                bw.write(row[0].getLabel());
                            }
                            // Commas go before each later cell, so a row of n cells gives n-1
                            // commas and no trailing comma.
                            for (int j = 1; j < row.length; j++) {
                                bw.write(',');
                                if (!formula || (!row[j].isHidden())) {
                                    bw.write(row[j].getLabel());
                                }
                            }
                        }
                        bw.newLine();
                    }
                }
            }
            bw.flush();
            // Closing the writer also closes the stream that was passed in.
            bw.close();
        } catch (UnsupportedEncodingException e) {
            // An unsupported encoding is only printed to standard error, while other IOExceptions
            // reach the caller.
            System.err.println(e.toString());
        }
    }

    // supplied via constructor
    public final OutputStream output;

    /**
     * Nothing reaches outputStream until finish is called.
     */
    public CsvWriter(ByteArrayOutputStream outputStream) {
        output = outputStream;
    }

    /**
     * header and values are parallel, so values.get(i) is the current row's cell for
     * header.get(i).
     */
    public final ArrayList<String> header = new ArrayList<>();
    public final ArrayList<String> values = new ArrayList<>();
    public int columnCount = 0;
    public BufferedWriter writer;
    public ByteArrayOutputStream buffer;

    /**
     * Each cell is blanked but the list size is kept, so columns stay aligned with header for the
     * next row.
     */
    public void clearValues() {
        String j="";
        Collections.fill(values,j);
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * For example, a"b becomes "a""b" inside surrounding quotes. Text with no comma, quote, CR or
     * LF is returned unchanged.
     */
    private static String quote(String value) {
        if (value == null || (value.indexOf(',') < 0 && value.indexOf('"') < 0
                && value.indexOf('\n') < 0 && value.indexOf('\r') < 0)) {
            return value;
        }
        return "\"" + value.replace("\"", "\"\"") + "\"";
    }

    /**
     * Each value is followed by a comma; a value holding a comma, quote or line break is quoted,
     * with inner quotes doubled. Rows shorter than columnCount get extra commas as padding.
     */
    public void writeRow() {
        try {
            // The buffer is created on the first row, so finish writes nothing if writeRow was
            // never called.
            if (writer == null) {
                buffer = new ByteArrayOutputStream();
                writer = new BufferedWriter(new OutputStreamWriter(buffer, StandardCharsets.UTF_8));
            }
            for (String value : values) {
                writer.write(quote(value) + ",");
            }
            // For example, columnCount 5 with 3 values writes a,b,c, followed by two more commas.
            if (values.size() < columnCount) {
                for (int i = 0; i < columnCount - values.size(); ++i) {
                    writer.write(",");
                }
            }
            writer.write("\n");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void finish() {
        try {
            if (writer != null) {
                // Closing the writer flushes pending rows into buffer before its bytes are read
                // below.
                writer.close();
                writer = null;

                BufferedWriter trueOutput = new BufferedWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8));
                // Keys are written in first-seen order, unquoted, each followed by a comma.
                for (String value : header) {
                    trueOutput.write(value + ",");
                }
                trueOutput.write("\n");
                byte[] bytes = buffer.toByteArray();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(new ByteArrayInputStream(bytes),
                                StandardCharsets.UTF_8));
                // Each buffered line is copied with a line feed, so the rows follow the header in
                // the order they were written.
                while (reader.ready()) {
                    trueOutput.write(reader.readLine() + "\n");
                }
                reader.close();
                trueOutput.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * A null key or value is stored as the text "null". A known key overwrites its column, while a
     * new key is appended to both lists, so rows written earlier lack that column.
     */
    public void put(String key, Object value) {
        if (key == null)
            key = "null";
        if (value == null)
            value = "null";
        for (int i = 0; i < header.size(); ++i) {
            if (header.get(i).compareTo(key) == 0) {
                values.set(i, value.toString());
                return;
            }
        }
        header.add(key);
        values.add(value.toString());
    }

    public ArrayList<String> getHeaders() {
        return header;
    }
}
