/*
 * Encodes a list of data sources into a RANGE_LIST packet body. Each source's header and footer
 * entries supply two rows and two indexes, written as 16-bit values through ByteUtils.putShort
 * after a 16-bit count.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;

public class RangeListSerializer extends BasePacket {
    public ArrayList<DataSource> pairs;

    public RangeListSerializer(ArrayList<DataSource> pairs) {
        super(BoxType.RANGE_LIST);
        this.pairs = pairs;
    }

    @Override
    public byte[] encode() {
        //each pair: rowBegin rowEnd columnBegin columnEnd, 2 bytes each
        //first 2 bytes: the count of all pairs
        byte []result = new byte[2 + 8 * pairs.size()];
        ByteUtils.putShort(pairs.size(), result, 0);
        int offset = 2;
        for (int i = 0; i < pairs.size(); i++) {
            DataSource dataSource = pairs.get(i);
            TableEntry start = dataSource.getHeader();
            TableEntry end = dataSource.getFooter();
            ByteUtils.putShort(start.getRow(), result, offset);
            offset += 2;
            ByteUtils.putShort(end.getRow(), result, offset);
            offset += 2;
            ByteUtils.putShort(start.getIndex(), result, offset);
            offset += 2;
            ByteUtils.putShort(end.getIndex(), result, offset);
            offset += 2;
        }
        return result;
    }
}
