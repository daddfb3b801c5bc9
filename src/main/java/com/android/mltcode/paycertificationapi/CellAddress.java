/*
 * Converts between A1-style cell references and zero-based column and row numbers. Parsing splits
 * a reference at its last '!', with the sheet name before it, and skips '$' absolute markers. It
 * reads the letters as a column and the digits as a row; findCellStart finds where the digits
 * begin and is shared by parseColumn, parseRow and isRelativeRow. Formatting goes the other way,
 * and appendColumnLetters produces the letters for every append and format method.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

public final class CellAddress {
    public static Logger logger = Logger.getLogger(CellAddress.class);

    public static final char ABSOLUTE_MARK = '$';

    public static final char SHEET_SEPARATOR = '!';

    /**
     * Letters form a base-26 number with no zero digit. For "Sheet1!$AB$12", start is 8 after
     * skipping '$' and end is 10 before the row's '$'. A gives 0, then B gives (0+1)*26+1 = 27.
     * Letters come from the upper-cased copy, so lowercase works.
     */
    public static int parseColumn(String reference) {
        int end = findCellStart(reference);
        String upper = reference.toUpperCase();
        int separatorIndex = reference.lastIndexOf(SHEET_SEPARATOR);
        int start = separatorIndex + 1;
        if (reference.charAt(start) == '$') {
            start = separatorIndex + 2;
        }

        if (reference.charAt(end - 1) == '$') {
            --end;
        }

        int column = 0;

        for (int index = start; index < end; ++index) {
            if (index != start) {
                column = (column + 1) * 26;
            }

            column += upper.charAt(index) - 65;
        }

        return column;
    }

    public static String formatCellAddress(int column, int row) {
        StringBuffer buffer = new StringBuffer();
        appendCellAddress(column, row, buffer);
        return buffer.toString();
    }

    public static String formatColumn(int column) {
        StringBuffer buffer = new StringBuffer();
        appendColumnLetters(column, buffer);
        return buffer.toString();
    }

    /**
     * This goes through appendQualifiedReference, so the result has no '$' markers.
     */
    public static String formatFullReference(int sheet, int column, int row, SheetNameProvider provider) {
        StringBuffer buffer = new StringBuffer();
        appendQualifiedReference(sheet, column, row, provider, buffer);
        return buffer.toString();
    }

    public static String getSheetName(String reference) {
        int separatorIndex = reference.lastIndexOf(SHEET_SEPARATOR);
        return separatorIndex == -1 ? "" : reference.substring(0, separatorIndex);
    }

    /**
     * Returns true unless the character just before the first row digit is '$': "A1" gives true
     * and "A$1" gives false.
     */
    public static boolean isRelativeRow(String reference) {
        boolean relative;
        if (reference.charAt(findCellStart(reference) - 1) != '$') {
            relative = true;
        } else {
            relative = false;
        }

        return relative;
    }

    /**
     * Only the first character is checked: "$A1" gives false, while "A1" and "A$1" give true.
     */
    public static boolean isRelativeToken(String reference) {
        boolean relative;
        if (reference.charAt(0) != '$') {
            relative = true;
        } else {
            relative = false;
        }

        return relative;
    }

    // Returns the zero-based row, or 65535 when the row number cannot be parsed.
    public static int parseRow(String reference) {
        int row;
        try {
            // Everything from the first digit to the end is parsed, so "B7" gives 7, returned as
            // 6; trailing non-digits or no digits lead to 65535.
            row = Integer.parseInt(reference.substring(findCellStart(reference)));
        } catch (NumberFormatException e) {
            logger.error(e, e);
            return 65535;
        }

        return row - 1;
    }

    /**
     * Each flag puts '$' before its part: column 2 and row 4, both absolute, give "$C$5".
     */
    public static void appendAddress(int column, boolean absoluteColumn, int row, boolean absoluteRow, StringBuffer buffer) {
        if (absoluteColumn) {
            buffer.append('$');
        }

        appendColumnLetters(column, buffer);
        if (absoluteRow) {
            buffer.append('$');
        }

        buffer.append(Integer.toString(row + 1));
    }

    public static void appendCellAddress(int column, int row, StringBuffer buffer) {
        appendColumnLetters(column, buffer);
        buffer.append(Integer.toString(row + 1));
    }

    // Appends the letters (A..Z, AA..) of a zero-based column index.
    public static void appendColumnLetters(int column, StringBuffer buffer) {
        // Letters are built least significant first, with 1 subtracted before each division
        // because the letter digits run 1..26. Column 27 yields 'B', then 0 yields 'A', reversed
        // to "AB"; column 26 gives "AA".
        int next = column / 26;
        int remainder = column % 26;
        StringBuffer reversed = new StringBuffer();

        for (int current = next; current != 0; current = next) {
            int letter = remainder + 65;
            reversed.append((char) letter);
            remainder = (current - 1) % 26;
            next = (current - 1) / 26;
        }

        int letter = remainder + 65;
        reversed.append((char) letter);

        for (int index = reversed.length() - 1; index >= 0; --index) {
            buffer.append(reversed.charAt(index));
        }

    }

    public static void appendFullReference(int sheet, int column, boolean absoluteColumn, int row, boolean absoluteRow, SheetNameProvider provider, StringBuffer buffer) {
        // The sheet name is appended exactly as the provider returns it, e.g. "Data!$B$3".
        buffer.append(provider.getSheetName(sheet));
        buffer.append(SHEET_SEPARATOR);
        appendAddress(column, absoluteColumn, row, absoluteRow, buffer);
    }

    public static void appendQualifiedReference(int sheet, int column, int row, SheetNameProvider provider, StringBuffer buffer) {
        String sheetName = provider.getSheetName(sheet);
        // Only single quotes inside the name go through the replace; no enclosing quotes are
        // added.
        sheetName = ByteStringEncoder.replace(sheetName, "'", "''");
        buffer.append(sheetName);
        buffer.append(SHEET_SEPARATOR);
        appendCellAddress(column, row, buffer);
    }

    // Returns the index of the first digit after the sheet separator, or the length when there is none.
    public static int findCellStart(String reference) {
        // Starting after the last '!' keeps digits in a sheet name out of the search: "Q1!B7"
        // returns 4.
        int index = reference.lastIndexOf(SHEET_SEPARATOR) + 1;
        boolean found = false;

        while (!found && index < reference.length()) {
            char c = reference.charAt(index);
            if (c >= '0' && c <= '9') {
                found = true;
            } else {
                index++;
            }
        }

        return index;
    }
}
