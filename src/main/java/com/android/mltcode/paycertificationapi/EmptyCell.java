/*
 * A cell with no value: it reports the EMPTY cell type and empty contents, passing its constructor
 * arguments to AbstractCell.
 */
package com.android.mltcode.paycertificationapi;

import jxl.read.biff.OaO;

public class EmptyCell extends AbstractCell {

    public EmptyCell(BoxInput input, FormatLookup fl, OaO da) {
        super(input, fl, da);
    }

    @Override
    public CellType getType() {
        return CellType.EMPTY;
    }

    @Override
    public String getContents() {
        return "";
    }

}
