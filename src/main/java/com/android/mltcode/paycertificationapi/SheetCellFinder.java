/*
 * Searches the Sheet held in sheet for the first cell whose label equals a string or matches a
 * regex, and returns that cell or null. findCell and findComponentCell scan the whole sheet row by
 * row. findCellInRange and findCellByPattern scan a rectangle of columns and rows, forwards or
 * backwards; they skip positions past the sheet's size and ignore cells of type DATA.
 */
package com.android.mltcode.paycertificationapi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SheetCellFinder
{
    public SheetCellFinder(Sheet sheet)
    {
        this.sheet = sheet;
    }

    /**
     * Finds the first cell in the sheet with the label indicated
     *
     * label
     *      表头
     *
     * the first cell with that label, or null if not found
     */
    public TableEntry findCell(String label)
    {
        TableEntry c = null;
        boolean found = false;

        // The scan stops at the first hit, so of two equal labels the one in the earlier row, then
        // the earlier column, wins. Row lengths come from each row array, so rows may differ in
        // length.
        for (int row = 0; row < sheet.getRows() && !found; row++)
        {
            TableEntry[] cells = sheet.getRow(row);
            for (int col = 0 ; col < cells.length && !found ; col++ )
            {
                // An exact, case-sensitive comparison of the whole label.
                if (cells[col].getLabel().equals(label))
                {
                    c = cells[col];
                    found = true;
                }
            }
        }

        return c;
    }


    /**
     * label
     *      表头
     * startx
     *      初始 x 轴
     * endx
     *      最终 x 轴
     * starty
     *      初始 y 轴
     * endy
     *      最终 y 轴
     * reverse
     *      是否为 逆向
     */
    public TableEntry findCellInRange(String label, int startx, int starty, int endx, int endy, boolean reverse)
    {
        TableEntry c = null;
        boolean found = false;


        // These are the inclusive spans less one. If an end is below its start, the loop never
        // runs and null is returned.
        int xs = endx - startx;
        int ys = endy - starty;

        // Reverse walks from the end back to the start; for example, startx 2 and endx 5 give
        // columns 5, 4, 3, 2.
        int xstart = reverse ? endx   :  startx;
        int ystart = reverse ? endy   :  starty;
        int step   = reverse ? -1     :  1;

        // The scan is column-major: every row of one column is tried before the next column,
        // unlike findCell.
        for (int x = 0 ; x <= xs && !found ; x++)
        {
            for (int y = 0 ; y <= ys && !found ; y++)
            {
                int xpos = xstart + (step * x);
                int ypos = ystart + (step * y);

                // 跳过超出表格范围的位置
                if (xpos < sheet.getColumns() && ypos < sheet.getRows())
                {
                    TableEntry cell = sheet.getCell(xpos, ypos);
                    // A DATA cell never matches, even when its label is equal.
                    if (cell.getType() != CellType.DATA && cell.getLabel().equals(label))
                    {
                        c = cell;
                        found = true;
                    }
                }
            }
        }

        return c;
    }

    // 只查找 STRING 或 FORMULA 类型的单元格
    public ReadableEntry findComponentCell(String label)
    {
        ReadableEntry c = null;
        boolean found = false;

        for (int row = 0; row < sheet.getRows() && !found; row++)
        {
            TableEntry[] cells = sheet.getRow(row);
            for (int col = 0 ; col < cells.length && !found ; col++ )
            {
                // The cast to ReadableEntry throws ClassCastException if a matching STRING or
                // FORMULA cell is not a ReadableEntry.
                if ((cells[col].getType() == CellType.STRING || cells[col].getType() == CellType.FORMULA) &&
                        cells[col].getLabel().equals(label))
                {
                    c = (ReadableEntry) cells[col];
                    found = true;
                }
            }
        }

        return c;
    }

    /**
     * Finds the first cell in the given range whose label matches the pattern
     *
     * @return the TableEntry with the given pattern, or null if not found
     */
    public TableEntry findCellByPattern(Pattern pattern, int startx, int starty, int endx, int endy, boolean reverse)
    {
        TableEntry c = null;
        boolean found = false;


        int xs = endx - startx;
        int ys = endy - starty;

        int xstart = reverse ? endx   :  startx;
        int ystart = reverse ? endy   :  starty;
        int step   = reverse ? -1     :  1;

        for (int x = 0 ; x <= xs && !found ; x++)
        {
            for (int y = 0 ; y <= ys && !found ; y++)
            {
                int xpos = xstart + (step * x);
                int ypos = ystart + (step * y);

                if (xpos < sheet.getColumns() && ypos < sheet.getRows())
                {
                    TableEntry cell = sheet.getCell(xpos, ypos);
                    if (cell.getType() != CellType.DATA)
                    {
                        // matches() needs the whole label to fit the pattern; a match on only part
                        // of the label does not count.
                        Matcher m = pattern.matcher(cell.getLabel());

                        if (m.matches())
                        {
                            c = cell;
                            found = true;
                        }
                    }
                }
            }
        }

        return c;
    }

    /**
     * Public and not final, so reassigning it changes what later searches look at.
     */
    public Sheet sheet;
}
