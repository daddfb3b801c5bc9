/*
 * Decodes a row index table from a box's bytes. The row and the start index are two-byte values at
 * offsets 0 and 2. Six-byte key/value entries follow from offset 4, and the end index is the last
 * two bytes within the box length. The count from the index range sizes the two parallel arrays
 * that parseEntries fills.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

/**
 * 行索引表
 */
public class RowIndexTable extends BaseMessage {

    public static Logger LOG = Logger.getLogger(RowIndexTable.class);

    public int row; // 本表所在的行号

    public int startIndex; // 起始索引

    public int endIndex; // 结束索引

    public int count; // 表内数据的条数

    public int[] values;

    public int[] keys;

    public RowIndexTable(final BoxInput box) {
        super(box);
        final byte[] data = getBox().getData();
        final int offset = getBox().getLength();
        this.row = ByteUtils.twoBytesToInt(data[0], data[1]);
        this.startIndex = ByteUtils.twoBytesToInt(data[2], data[3]);
        this.endIndex = ByteUtils.twoBytesToInt(data[offset - 2], data[offset - 1]);
        this.count = (endIndex - startIndex) + 1;
        // count is end - start + 1, so start 10 and end 12 give 3. Capping it at (length - 4) / 6
        // keeps 4 + 6 * count within the data, so parseEntries never reads past the array.
        if (count < 0 || count > (data.length - 4) / 6) {
            throw new IllegalArgumentException("Invalid row index table entry count: " + count);
        }
        this.values = new int[count];
        this.keys = new int[count];
        parseEntries(data);
    }

    public final void parseEntries(byte[] data) {

        // Each entry is 6 bytes: a 2-byte key followed by a 4-byte value
        int offset = 4;
        for (int i = 0; i < this.count; i++) {
            this.keys[i] = ByteUtils.twoBytesToInt(data[offset], data[offset + 1]);
            this.values[i] = ByteUtils.fourBytesToInt(data[offset + 2], data[offset + 3], data[offset + 4],
                    data[offset + 5]);
            offset += 6;
        }
    }

    public int getKey(int index) {
        return this.keys[index];
    }

    public int getValue(int index) {
        return this.values[index];
    }

    public int getCount() {
        return count;
    }

    public int getRow() {
        return row;
    }

    public int getStartIndex() {
        return this.startIndex;
    }
}
