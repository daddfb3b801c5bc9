package com.android.mltcode.paycertificationapi;

/*
 * 单元格格式属性：颜色、边框、对齐方式、图案、方向等。
 */
public interface CellStyle {

    /**
     * Gets the colour for the given side
     *
     * @param cell the side whose colour is returned
     * @return the colour
     */
    Colour getFillFor(BorderSide cell);

    /**
     * @return line style for the given side
     */
    LineStyle getFontFor(BorderSide cell);

    /**
     *
     * @return number of spaces to indent
     */
    int getIndent();

    /**
     *
     * @return whether text will wrap.
     */
    boolean isWrapped();

    /**
     *
     * @return whether the contents of a cell must be locked
     */
    boolean isLocked();

    /**
     *
     * @return the vertical alignment of the contents
     */
    VerticalAlignment getVerticalAlignment();

    /**
     * This is the cell's font. getFontFor is separate: it returns a LineStyle for one border side.
     */
    CellFont getFont();

    /**
     *
     * @return alignment of the text
     */
    Alignment getAlignment();

    /**
     * Gets the pattern used to fill this cell
     *
     * @return the pattern used to fill this cell
     */
    FillPattern getPattern();

    /**
     * Gets the background colour of the cell
     *
     * @return the background colour of the cell
     */
    Colour getBackground();

    /**
     *
     * @return true if the cell has a border
     */
    boolean hasBorder();

    /**
     *
     * @return border line style for the given side
     */
    LineStyle getBorderFor(BorderSide cell);

    /**
     * Determines whether the contents will be shrunk to fit the cell
     *
     * @return TRUE if the contents are to be shrunk
     * to fit the cell, false otherwise
     */
    boolean isShrinkToFit();

    /**
     * Gets the orientation of the text from the cell format
     *
     * @return the orientation of the text within the cell
     */
    Orientation getOrientation();

    /**
     * Gets the format of the cell
     *
     * @return the format of the cell
     */
    DisplayFormat getFormat();

}
