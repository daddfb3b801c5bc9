/*
 * TableCell that keeps only its column and row. It reports empty text and the DATA type, returns
 * null for span, style and format, is never hidden, and ignores every setter and bind. createCell
 * returns another cell of this kind.
 */
package com.android.mltcode.paycertificationapi;

public class DefaultTableCell implements TableCell {
    public int column;
    public int row;

    /**
     * Column comes before row here, and createCell passes columnId then rowId in that same order.
     */
    public DefaultTableCell(int column, int row) {
        this.row = row;
        this.column = column;
    }

    @Override // com.android.mltcode.paycertificationapi.TableCell
    public String getText() {
        return "";
    }

    @Override // com.android.mltcode.paycertificationapi.TableCell
    public CellType getType() {
        return CellType.DATA;
    }

    @Override // com.android.mltcode.paycertificationapi.TableCell
    public CellSpan getSpan() {
        // Span, style and format are always null, so callers must handle missing values.
        return null;
    }

    @Override // com.android.mltcode.paycertificationapi.TableCell
    public CellStyle getStyle() {
        return null;
    }

    @Override // com.android.mltcode.paycertificationapi.TableCell
    public ExtendedConfig getFormat() {
        return null;
    }

    @Override // com.android.mltcode.paycertificationapi.TableCell
    public boolean isHidden() {
        return false;
    }

    /**
     * The style is dropped, so getStyle still returns null after setStyle.
     */
    @Override // com.android.mltcode.paycertificationapi.TableCell
    public void setStyle(CellStyle s) {

    }

    public void setAlignment(CellAlignment alignment) {

    }

    public void setBorder(CellBorder border) {

    }

    public void setPadding(CellPadding padding) {

    }

    public void setWrapped(boolean wrapped) {

    }

    public void setLocked(boolean locked) {

    }

    /**
     * Both arguments are ignored, and getText stays empty after binding.
     */
    public void bind(Entry data, CellContext columnsHeader) {

    }

    @Override // com.android.mltcode.paycertificationapi.TableCell
    public int getColumn() {
        return this.column;
    }

    @Override // com.android.mltcode.paycertificationapi.TableCell
    public int getRow() {
        return this.row;
    }

    @Override // com.android.mltcode.paycertificationapi.TableCell
    public void setSpan(CellSpan span) { }

    @Override // com.android.mltcode.paycertificationapi.TableCell
    public TableCell createCell(int columnId, int rowId) {
        return new DefaultTableCell(columnId, rowId);
    }
}
