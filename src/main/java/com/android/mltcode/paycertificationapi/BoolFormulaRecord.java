package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.FormulaException;
import jxl.biff.formula.FormulaParser;
import jxl.read.biff.OaO;

public class BoolFormulaRecord extends AbstractCell
        implements BooleanProvider, FormulaCell, Codec {
    /**
     * The boolean value of the cell
     */
    public boolean booleanValue;

    /**
     * The raw (binary) data
     */
    public byte[] rawData;

    /**
     * The formula string
     */
    public String formula;

    /**
     * A handle to the workbook
     */
    public SheetNameProvider workbook;

    /**
     * A handle to the formula context
     */
    public FormulaContext context;

    /**
     * Constructor
     */
    public BoolFormulaRecord(BoxInput t,
                             CellContext2 ec,
                             SheetNameProvider wb,
                             FormulaContext fc,
                             OaO record) {
        super(t, ec, record);
        workbook = wb;
        context = fc;
        booleanValue = false;
        rawData = getRecord().getData();

        Check.check(rawData[6] != 2);

        // True only when byte 8 is exactly 1; any other value reads as false.
        booleanValue = (rawData[8] == 1);
    }

    /**
     * Gets the formula as text
     *
     * @return the formula as text
     */
    @Override
    public String getFormula() throws FormulaException {
        // Parsed once and cached. If parsing throws, formula stays null and the next call parses
        // again.
        if (formula == null) {
            // Formula tokens start at offset 22, e.g. 30 bytes of data give 8 token bytes. Data
            // shorter than 22 bytes makes the size negative and throws.
            byte[] tokens = new byte[rawData.length - 22];
            System.arraycopy(rawData, 22, tokens, 0, tokens.length);
            FormulaParser parser =
                    new FormulaParser
                            (tokens, this, workbook, context, getSheet().getWorkbook().getSettings());
            parser.parse();
            formula = parser.getFormula();
        }
        return formula;
    }

    /**
     * Gets the binary data in its raw form
     *
     * @return The raw data
     */
    @Override
    public byte[] getBytes() throws FormulaException {
        // Only BIFF8 workbooks return bytes; any other version throws FormulaException.
        if (!getSheet().getWorkbookBof().isBiff8())
            throw new FormulaException(FormulaException.BIFF8_SUPPORTED);

        // Returns a new copy without the first 6 bytes, e.g. 30 bytes give 24, so callers cannot
        // alter rawData.
        byte[] result = new byte[rawData.length - 6];

        System.arraycopy(rawData, 6, result, 0, rawData.length - 6);

        return result;
    }

    /**
     * Returns the type of the formula
     *
     * @return the cell type
     */
    @Override
    public CellType getType() {
        return CellType.BOOLEAN_FORMULA;
    }

    /**
     * Gets the boolean value
     *
     * @return the bool value
     */
    @Override
    public boolean getValue() {
        return booleanValue;
    }

    /**
     * Gets the contents of this cell as a string
     *
     * @return the label as a string
     */
    @Override
    public String getLabel() {
        // Yields "true" or "false".
        return new Boolean(booleanValue).toString();
    }

}
