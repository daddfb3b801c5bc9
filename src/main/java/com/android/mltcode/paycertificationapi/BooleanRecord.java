/*
 * Holds one boolean and turns it into text or a two-byte record, or reads it back from bytes.
 */
package com.android.mltcode.paycertificationapi;

public class BooleanRecord extends FormulaOperand implements ReadableRecord {
    public boolean enabled;

    public BooleanRecord() {
    }

    @Override
    public void clear() {
    }

    @Override
    public void appendTo(StringBuffer stringBuffer) {
        stringBuffer.append(new Boolean(this.enabled).toString());
    }

    @Override
    public byte[] toBytes() {
        byte[] bArr = new byte[2];
        bArr[0] = RecordType.BOOLEAN.getCode();
        bArr[1] = (byte) (this.enabled ? 1 : 0);
        return bArr;
    }

    @Override
    public int read(byte[] bArr, int i) {
        // Reads only the value byte at offset i, so i must already point past the type code; any
        // byte other than 1 gives false, and the return value counts the one byte consumed.
        this.enabled = bArr[i] == 1;
        return 1;
    }

    public BooleanRecord(String str) {
        this.enabled = Boolean.valueOf(str).booleanValue();
    }
}
