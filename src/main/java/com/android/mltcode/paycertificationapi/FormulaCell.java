/*
 * Represents a spreadsheet formula cell whose cached result is an error. The constructor keeps the
 * record's raw bytes and reads the error code from them. getFormula and getContents build their
 * strings on first use and cache them in fields for later calls.
 */
package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.FormulaException;
import jxl.biff.formula.lLoa;
import jxl.read.biff.OaO;

public class FormulaCell
		extends AbstractCell
		implements ErrorCell, FormulaData, ErrorFormulaCell {

	public String formulaString;

	public ErrorCode error;

	public int errorCode;

	public byte[] rawData;

	public SheetNameProvider sheetNameProvider;

	public ExternalSheet externalSheet;

	public FormulaCell(
			BoxInput excelLogContext,
			FormatLookup formatLookup,
			SheetNameProvider sheetNameProvider,
			ExternalSheet externalSheet,
			OaO formula) {
		super(
				excelLogContext, formatLookup, formula);
		this.sheetNameProvider = sheetNameProvider;
		this.externalSheet = externalSheet;
		rawData = getRecord().getData();
		// Byte 6 must hold 2, which Check.verify enforces. Byte 8 is read as a signed byte.
		int ss = rawData[6];
		Check.verify(ss == 2);
		errorCode = rawData[8];
	}

	@Override
	public String getFormula() throws FormulaException {
		if (formulaString == null) {
			// The formula tokens start at offset 22, so the record needs at least 22 bytes for the
			// array size to be valid.
			byte[] rpnData = new byte[rawData.length - 22];
			System.arraycopy(
					rawData,
					22,
					rpnData,
					0,
					rawData.length - 22);
			lLoa parser = new lLoa(
					rpnData,
					this,
					sheetNameProvider,
					externalSheet,
					getSheet().getWorkbook().getSettings());
			parser.LLL0();
			formulaString = parser.Oa0LoaLl();
		}
		return formulaString;
	}

	@Override
	public byte[] getFormulaData() throws FormulaException {
		if (!getSheet().getWorkbookBof().isBiff8()) {
			throw new FormulaException(FormulaException.BIFF8_SUPPORTED);
		}
		// Unlike getFormula, this copy starts at offset 6, so it also contains bytes 6 through 21.
		byte[] rpnData = new byte[rawData.length - 6];
		System.arraycopy(
				rawData,
				6,
				rpnData,
				0,
				rawData.length - 6);
		return rpnData;
	}

	@Override
	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public CellType getType() {
		return CellType.FORMULA_ERROR;
	}

	@Override
	public String getContents() {
		if (error == null) {
			error = ErrorCode.forCode(errorCode);
		}
		// An unrecognised code falls back to text such as "ERROR 7".
		return error != ErrorCode.UNKNOWN
				? error.getDescription()
				: "ERROR " + errorCode;
	}
}
