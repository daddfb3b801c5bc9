package com.android.mltcode.paycertificationapi;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class CsvWriter {

    /**
     * Constructor
     *
     * @param w  workbook
     * @param os stream to write
     */
    public CsvWriter(Workbook w, OutputStream os, String encoding,
              boolean formula) throws IOException {
        // Any encoding other than "UnicodeBig", including null, falls back to UTF8.
        if (encoding == null || !encoding.equals("UnicodeBig")) {
            encoding = "UTF8";
        }

        try {
            OutputStreamWriter ow = new OutputStreamWriter(os, encoding);
            BufferedWriter bw = new BufferedWriter(ow);

            for (int currentSheet = 0; currentSheet < w.getNumberOfSheets(); currentSheet++) {
                Sheet s = w.getSheet(currentSheet);

                // With formula true, hidden sheets are skipped entirely; with formula false, every
                // sheet is written.
                if (!formula || (!s.getSettings().isHidden())) {
                    //write the sheet name
                    bw.write("*** " + s.getName() + " ****");
                    bw.newLine();
                    for (int i = 0; i < s.getRowCount(); i++) {
                        TableEntry[] row = s.getRow(i);

                        // empty rows produce just a line break
                        if (row.length > 0) {
                            // A hidden cell still keeps its comma, so later columns stay aligned.
                            if (!formula || (!row[0].isHidden())) {
                                bw.write(row[0].getLabel());
                            }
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
            // Closing the BufferedWriter also closes the caller's stream os.
            bw.close();
        } catch (UnsupportedEncodingException e) {
            System.err.println(e.toString());
        }
    }
}
