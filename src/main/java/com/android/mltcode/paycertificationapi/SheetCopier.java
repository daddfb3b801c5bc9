/*
 * Copies one sheet's contents into another: cells, named ranges, data sources, row heights and
 * outlines, hyperlinks, charts, the auto filter, images, print area, settings and comments.
 * Callers must first hand over the source and target collections through the setters, because copy
 * iterates or dereferences them with no null checks. copy adds cells through copyCells and
 * createCell. copyCellsWithFormatting instead sends each cell through copyCell, which also swaps
 * unimportable formulas for error text and maps formats into the target. Formats are copied
 * lazily: each source XF index is copied once and then remembered in formatIndexMap.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import jxl.biff.NumFormatRecordsException;
import jxl.biff.formula.FormulaException;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;
import jxl.write.biff.oa;

public class SheetCopier {
    public static Logger logger = Logger.getLogger(SheetCopyLog.class);

    /**
     * Set at the end of copyCells from the target. copyCellsWithFormatting leaves it unchanged.
     */
    public int targetRowCount;
    public oa sourceWorkbook;
    public oa targetWorkbook;
    public DataSourceList sourceSheet;
    public DataSourceList targetSheet;
    public PrintRange printArea;
    public PrintRange sourcePrintArea;
    public boolean hasErrors;
    public int rowCount;
    public int copyCount;
    public SettingsRecord settings;
    public SettingsRecord sourceSettings;
    public SheetProperties sheetSettings;

    public ArrayList hyperlinks;
    public ArrayList sourceHyperlinks;
    public ArrayList charts;
    public ArrayList sourceCharts;
    public ArrayList targetDrawings;
    public ArrayList sourceImages;
    public ArrayList targetImages;
    public ArrayList sourceNotes;
    public ArrayList notes;
    public ArrayList cellsToFix;
    public WorkbookSettings workbookSettings;
    public AutoFilter filter;
    public AutoFilter sourceFilter;
    public SheetFormatter formatter;
    public FormattingRecords formatTable;
    public TreeSet sourceNames;
    public TreeSet targetNames;

    /**
     * Indexed by row number: entry k, when non-null, describes source row k and is applied to
     * target row k in copy.
     */
    public RowRecord[] sourceCells;

    // HashMaps to map the format index on the source workbook
    // to the format index in the target workbook
    public HashMap fontIndexMap = new HashMap();
    /**
     * Values are the XfRecord objects created in the target, so copyCell can reuse them directly.
     */
    public HashMap formatIndexMap = new HashMap();
    public HashMap colourIndexMap = new HashMap();

    /**
     * Both arguments must be oa instances, or the casts throw ClassCastException. The workbook
     * settings used later for formula import checks come from the target side.
     */
    public SheetCopier(Sheet s, Sheet t) {
        sourceWorkbook = (oa)s;
        targetWorkbook = (oa)t;
        workbookSettings = targetWorkbook.aL00ooa0().aal0aoa();
        hasErrors = false;
    }

    public PrintRange getPrintArea() {
        return printArea;
    }

    public int getCopyCount() {
        return copyCount;
    }

    public void setCellsToFix(ArrayList v) {
        cellsToFix = v;
    }

    public void setSourceSettings(SettingsRecord ss) {
        sourceSettings = ss;
    }

    public void setNotes(ArrayList n, ArrayList o) {
        sourceNotes = n;
        notes = o;
    }

    // Copies a format into the target workbook and records the index
    // mappings from the source format to the copied one
    public final XfRecord copyFormat(CellFormat format) {
        // The format must be a FormatRecord. The copy is added to formatTable, which must be set,
        // and addFormat throws NumFormatRecordsException once the table holds the maximum number
        // of records.
        try {
            FormatRecord wf = (FormatRecord) format;
            XfRecord xfr = new XfRecord(wf);
            formatTable.addFormat(xfr);

            // Add to the tables
            Integer sourceIndex = new Integer(wf.getXfIndex());
            // Keyed by the source XF index, so copyCell finds this XfRecord for every later cell
            // with that index.
            formatIndexMap.put(sourceIndex, xfr);

            Integer sfi = new Integer(wf.getFontIndex());
            Integer tfi = new Integer(xfr.getFontIndex());
            // The font and colour maps store source-to-target index pairs. A repeated source index
            // overwrites the earlier entry.
            fontIndexMap.put(sfi, tfi);

            Integer sci = new Integer(wf.getColourIndex());
            Integer tci = new Integer(xfr.getColourIndex());
            colourIndexMap.put(sci, tci);

            return xfr;
        } catch (NumFormatRecordsException e) {
            logger.warn
                ("Maximum number of format records exceeded.  Using " +
                    "default format.");

            // Nothing is stored in formatIndexMap on this path, so a later cell with the same
            // source index tries the copy again.
            return DefaultFormats.DEFAULT;
        }
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setSheetSettings(SheetProperties ss) {
        sheetSettings = ss;
    }

    public void setNames(TreeSet s, TreeSet t) {
        sourceNames = s;
        targetNames = t;
    }

    public SettingsRecord getSettings() {
        return settings;
    }

    public AutoFilter getFilter() {
        return filter;
    }

    /**
     * sourceNames, targetNames, sourceSheet, targetSheet, sourceCells, the hyperlink, chart, image
     * and note lists, and formatter must all be set, since each is used without a null check.
     * cellsToFix is needed as soon as a copied cell has data validation. Cells go through
     * copyCells, so this path never calls copyCell or copyFormat.
     */
    public void copy() {

        // Copy across the cells
        copyCells();

        Iterator i = sourceNames.iterator();
        NameRecord nr = null;
        NameRecord newNr = null;
        while (i.hasNext()) {
            nr = (NameRecord)i.next();
            // Each name gets a new NameRecord built from the source one, so the target set shares
            // no name objects with the source.
            newNr = new NameRecord(nr);
            targetNames.add(newNr);
        }

        DataSource[] datasource = sourceSheet.getDataSources();
        // Each data source is rebuilt with the target workbook rather than reused.
        for (int j = 0 ; j < datasource.length ; j++)
            targetSheet.addDataSource(new DataSourceRecord
                ((DataSourceRecord) datasource[j], targetWorkbook));

        try {
            for (int k = 0; k < sourceCells.length ; k++) {
                RowRecord rc = sourceCells[k];

                // Rows with default height that are not collapsed are skipped. E.g. if
                // sourceCells[5] is collapsed, target row 5 receives its height, default-font
                // flag, collapsed flag, outline level, group start and style. A null or plain
                // default entry leaves target row 5 untouched.
                if (rc != null &&
                    (!rc.isDefaultHeight() || rc.isCollapsed())) {
                    targetWorkbook.aL(k).LLl0Lola
                        (rc.getRowHeight(), rc.matchesDefaultFontHeight(), rc.isCollapsed(), rc.getOutlineLevel(),
                         rc.getGroupStart(), rc.getStyle());
                }
            }
        } catch (RowsExceededException e) {
            // A RowsExceededException here is treated as impossible and is only reported through
            // Check.verify(false).
            Check.verify(false);
        }

        // Add in the hyperlinks from the source sheet
        hyperlinks.addAll(sourceHyperlinks);
        // Hyperlinks and charts are appended as the same object references, not copies.
        charts.addAll(sourceCharts);

        // When the source has no auto filter, filter keeps its earlier value, which is null by
        // default.
        if (sourceFilter != null)
            filter = new AutoFilter
                (sourceFilter,
        targetWorkbook.aL00ooa0(),targetWorkbook.aL00ooa0(),targetWorkbook.aL00ooa0().aal0aoa());

        formatter.setSourceData(sourceWorkbook.aOo0aoO());

        Iterator ii = sourceImages.iterator();
        while (ii.hasNext()) {
            Object o = ii.next();
            // Only ImageSource entries are copied, and anything else in sourceImages is skipped.
            // Each new ImageDrawing is added to both targetDrawings and targetImages, so the two
            // lists share it.
            if (o instanceof ImageSource) {
                ImageSource dr = (ImageSource)o;
                ImageDrawing dt = new ImageDrawing
                    ((ImageSource) dr,targetWorkbook.aL00ooa0().aLOlo());
                targetDrawings.add(dt);
                targetImages.add(dt);
            }
        }

        formatter.setProperties(sheetSettings);

        // The print area and settings are copied only when a source value was supplied. Otherwise
        // getPrintArea and getSettings return whatever the fields already held.
        if (sourcePrintArea != null)
            printArea = new PrintRange(sourcePrintArea);

        // Copy across the settings
        if (sourceSettings != null) {
            settings = new SettingsRecord(sourceSettings);
        }

        // Copy across the notes
        Iterator iter = sourceNotes.iterator();
        while (iter.hasNext()) {
            CommentRecord snr = (CommentRecord)iter.next();

            // Each comment is rebuilt with the target workbook. sourceNotes and notes must both
            // have been set through setNotes.
            CommentRecord drawing =
                new CommentRecord(snr, targetWorkbook);

            notes.add(drawing);
        }
    }

    public void setImages(ArrayList s, ArrayList d, ArrayList o) {
        sourceImages = s;
        targetDrawings = d;
        targetImages = o;
    }

    public void setFilter(AutoFilter f) {
        sourceFilter = f;
    }

    /**
     * Walks every row and cell like copyCells, but through copyCell, so formats are mapped through
     * formatIndexMap and unimportable formulas become error cells. Unlike copyCells, it does not
     * update targetRowCount.
     */
    public void copyCellsWithFormatting() {
        TableCell tc;
        int cells = sourceWorkbook.OolaaLO0o();

        for (int i = 0; i < cells; i++) {
            TableEntry[] srow = sourceWorkbook.oaaloLLLa(i);
            for (int j = 0 ; j < srow.length; j++) {
                tc = copyCell(srow[j]);
                // A null result is skipped without touching the target. This covers an unformatted
                // empty cell or a type createCell does not handle.
                if (tc != null) {
                    try {
                        targetWorkbook.l0LLo0oLl(tc);
                        boolean hasFormat = (tc.getCellFeatures() != null);
                        if (hasFormat &&
                            tc.getCellFeatures().hasDataValidation()) {
                            // Cells with data validation are also queued in cellsToFix after being
                            // added.
                            cellsToFix.add(tc);
                        }
                    } catch (WriteException e) {
                        // A WriteException while adding is treated as impossible and is only
                        // reported through Check.verify(false).
                        Check.verify(false);
                    }
                }
            }
        }
    }

    public void setHyperlinks(ArrayList s, ArrayList h) {
        sourceHyperlinks = s;
        hyperlinks = h;
    }

    public void setSourcePrintArea(PrintRange pa) {
        sourcePrintArea = pa;
    }

    public void setFormatter(SheetFormatter s) {
        formatter = s;
    }

    public void setCharts(ArrayList c, ArrayList def) {
        sourceCharts = c;
        charts = def;
    }

    public void setSheets(DataSourceList s, DataSourceList t) {
        sourceSheet = s;
        targetSheet = t;
    }

    /**
     * Picks the writable cell class by comparing the type against each listed constant. Each
     * branch casts the entry to its matching read type, so an entry whose type and class disagree
     * throws ClassCastException. Returns null for an empty cell without a format and for any type
     * not listed.
     */
    public final TableCell createCell(TableEntry c) {
        CellType v = c.getType();
        TableCell tc = null;
        if (v == CellType.LABEL) {
            tc = new LabelCell((LabelEntry)c);
        } else if (v == CellType.NUMBER) {
            tc = new NumberCell((NumberEntry)c);
        }else if (v == CellType.BOOLEAN) {
            tc = new BooleanCell((BooleanEntry)c);
        } else if (v == CellType.DATE) {
            tc = new DateCell((DateEntry)c);
        } else if (v == CellType.NUMBER_FORMULA) {
            tc = new NumberFormulaCell((FormulaEntry)c);
        } else if (v == CellType.STRING_FORMULA) {
            tc = new StringFormulaCell((FormulaEntry)c);
        } else if (v == CellType.BOOLEAN_FORMULA) {
            tc = new BooleanFormulaCell((FormulaEntry)c);
        } else if (v == CellType.DATE_FORMULA) {
            tc = new DateFormulaCell((FormulaEntry)c);
        } else if (v == CellType.FORMULA_ERROR) {
            tc = new ErrorFormulaCell((FormulaEntry)c);
        } else if (v == CellType.EMPTY) {
            if (c.getFormat() != null) {
                tc = new BlankCell(c);
            }
        }

        return tc;
    }

    public void setSourceCells(RowRecord[] cells) {
        sourceCells = cells;
    }

    public void copyCells() {
        TableCell tc;
        int cells = sourceWorkbook.OolaaLO0o();

        for (int i = 0; i < cells; i++) {
            TableEntry[] srow = sourceWorkbook.oaaloLLLa(i);
            for (int j = 0 ; j < srow.length; j++) {
                tc = createCell(srow[j]);
                if (tc != null) {
                    try {
                        targetWorkbook.l0LLo0oLl(tc);
                        boolean hasFormat = (tc.getCellFeatures() != null);
                        if (hasFormat &&
                            tc.getCellFeatures().hasDataValidation()) {
                            cellsToFix.add(tc);
                        }
                    } catch (WriteException e) {
                        Check.verify(false);
                    }
                }
            }
        }

        // Stored only after every cell has been added, so it reflects the target with the copied
        // cells in place.
        targetRowCount = targetWorkbook.OolaaLO0o();
    }

    /**
     * Returns null whenever createCell does. Otherwise the cell is returned with an XfRecord
     * format taken from the map, freshly copied, or the default.
     */
    public final TableCell copyCell(TableEntry oldCell) {
        TableCell tc = createCell(oldCell);

        if (tc == null) {
            return tc;
        }

        if (tc instanceof FormulaCell) {
            FormulaCell c = (FormulaCell) tc;
            // canImport receives the value of sourceWorkbook.aL00ooa0() for both of its first two
            // arguments, together with the target's workbook settings.
            if (!c.canImport(sourceWorkbook.aL00ooa0(),
                    sourceWorkbook.aL00ooa0(),
                    workbookSettings))
            {
                // Formula cannot be imported into this workbook
                try {
                    logger.warn
                        ("Formula " + c.getFormula() +
                            " in cell " +
                            CellAddress.formatCellAddress(oldCell.getIndex(), oldCell.getRow()) +
                            " cannot be imported because it references " +
                            "another  sheet from the source workbook");
                } catch (FormulaException e) {
                    // Reading the formula text can itself throw FormulaException. In that case the
                    // warning omits the formula and carries the exception message instead.
                    logger.warn
                        ("Formula  in cell " +
                            CellAddress.formatCellAddress(oldCell.getIndex(), oldCell.getRow()) +
                            " cannot be imported:  " + e.getMessage());
                }

                // The replacement keeps the original column and row and holds the text ERROR,
                // quotes included.
                tc = new FormulaTextCell
                    (oldCell.getIndex(), oldCell.getRow(), "\"ERROR\"");
            }
        }

        // Copy across the cell format unless it has already been
        // matched up with one in the styles table
        CellFormat cellXF = tc.getFormat();
        // For a replaced formula cell, the format is read from the replacement, not the original.
        // The format must be a FormatRecord. E.g. with two cells at source XF index 21, the first
        // misses in formatIndexMap and calls copyFormat, and the second gets the stored XfRecord
        // back.
        Integer sourceIndex = new Integer(((FormatRecord)cellXF).getXfIndex());
        XfRecord xfr = (XfRecord)formatIndexMap.get(sourceIndex);
        if (xfr == null) {
            // Copy across the format associated with this cell
            xfr = copyFormat(cellXF);
        }

        tc.setCellFormat(xfr);

        return tc;
    }

    public boolean getHasErrors() {
        return hasErrors;
    }
}
