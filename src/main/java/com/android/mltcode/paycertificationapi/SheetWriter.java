/*
 * Fills a workbook's format table with a fixed series of locked cell styles when built. The
 * constructor adds fifteen GENERAL-number styles, then the registry's default font entry, then
 * five styles for the built-in comma, rounded comma, currency, rounded currency and percent
 * formats. Every style goes through the inherited addStyle in one fixed call order. Fonts come
 * either from the registry's primary table or from inherited font list positions 1 to 3.
 */
package com.android.mltcode.paycertificationapi;

import jxl.biff.NumFormatRecordsException;

public class SheetWriter extends FormatLookup {
    public static FormatType DEFAULT_FORMAT;

    public SheetWriter(WorkbookSettings ws, ResourceRegistry resourceRegistry) {
        super(ws);
        try {
            // This first style is the only GENERAL entry that never calls setCellOptions; every
            // later GENERAL entry uses the same option value.
            CellFormat cellFormat = new CellFormat(
                    resourceRegistry.getPrimaryTable(),
                    BuiltInNumberFormats.GENERAL);
            cellFormat.setLocked(true);
            addStyle(cellFormat);

            // Three identical styles on font 1 come next, then one each on fonts 2 and 3, which
            // brings the GENERAL entries to six.
            cellFormat = new CellFormat(getFonts().getFont(1),
                    BuiltInNumberFormats.GENERAL);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(62464);
            addStyle(cellFormat);

            cellFormat = new CellFormat(getFonts().getFont(1),
                    BuiltInNumberFormats.GENERAL);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(62464);
            addStyle(cellFormat);

            cellFormat = new CellFormat(getFonts().getFont(1),
                    BuiltInNumberFormats.GENERAL);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(62464);
            addStyle(cellFormat);

            cellFormat = new CellFormat(getFonts().getFont(2),
                    BuiltInNumberFormats.GENERAL);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(62464);
            addStyle(cellFormat);

            cellFormat = new CellFormat(getFonts().getFont(3),
                    BuiltInNumberFormats.GENERAL);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(62464);
            addStyle(cellFormat);

            // Nine identical primary-table styles complete the fifteen GENERAL entries. Adding or
            // removing any of them moves the default font entry and the number-format styles to a
            // different place in the addStyle call order.
            cellFormat = new CellFormat(resourceRegistry.getPrimaryTable(),
                    BuiltInNumberFormats.GENERAL);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(62464);
            addStyle(cellFormat);

            cellFormat = new CellFormat(
                    resourceRegistry.getPrimaryTable(),
                    BuiltInNumberFormats.GENERAL);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(62464);
            addStyle(cellFormat);

            cellFormat = new CellFormat(
                    resourceRegistry.getPrimaryTable(),
                    BuiltInNumberFormats.GENERAL);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(62464);
            addStyle(cellFormat);

            cellFormat = new CellFormat(
                    resourceRegistry.getPrimaryTable(),
                    BuiltInNumberFormats.GENERAL);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(62464);
            addStyle(cellFormat);

            cellFormat = new CellFormat(
                    resourceRegistry.getPrimaryTable(),
                    BuiltInNumberFormats.GENERAL);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(62464);
            addStyle(cellFormat);

            cellFormat = new CellFormat(
                    resourceRegistry.getPrimaryTable(),
                    BuiltInNumberFormats.GENERAL);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(62464);
            addStyle(cellFormat);

            cellFormat = new CellFormat(
                    resourceRegistry.getPrimaryTable(),
                    BuiltInNumberFormats.GENERAL);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(62464);
            addStyle(cellFormat);

            cellFormat = new CellFormat(
                    resourceRegistry.getPrimaryTable(),
                    BuiltInNumberFormats.GENERAL);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(62464);
            addStyle(cellFormat);

            cellFormat = new CellFormat(
                    resourceRegistry.getPrimaryTable(),
                    BuiltInNumberFormats.GENERAL);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(62464);
            addStyle(cellFormat);

            // The registry's default font entry is the sixteenth addStyle call and sits between
            // the GENERAL block and the number-format block.
            addStyle(resourceRegistry.getDefaultFont());

            // The five number-format styles all use font 1 and a different option value from the
            // GENERAL block; only their built-in number format differs.
            cellFormat = new CellFormat(getFonts().getFont(1),
                    BuiltInNumberFormats.COMMA);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(63488);
            addStyle(cellFormat);

            cellFormat = new CellFormat(getFonts().getFont(1),
                    BuiltInNumberFormats.COMMA_ROUNDED);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(63488);
            addStyle(cellFormat);

            cellFormat = new CellFormat(getFonts().getFont(1),
                    BuiltInNumberFormats.CURRENCY);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(63488);
            addStyle(cellFormat);

            cellFormat = new CellFormat(getFonts().getFont(1),
                    BuiltInNumberFormats.CURRENCY_ROUNDED);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(63488);
            addStyle(cellFormat);

            cellFormat = new CellFormat(getFonts().getFont(1),
                    BuiltInNumberFormats.PERCENT);
            cellFormat.setLocked(true);
            cellFormat.setCellOptions(63488);
            addStyle(cellFormat);
        } catch (NumFormatRecordsException e) {
            // The first NumFormatRecordsException ends the sequence, so styles after the failing
            // call are never added. Its message then goes to Check.verify with a false condition.
            Check.verify(false, e.getMessage());
        }
    }
}
