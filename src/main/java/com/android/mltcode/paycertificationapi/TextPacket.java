/*
 * Encodes a string into the byte layout of a TEXT box packet.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

public class TextPacket extends BasePacket{
    public Logger log= Logger.getLogger(TextPacket.class);

    public String text;
    public TextPacket(String text) {
        super(BoxType.TEXT);
        this.text=text;
    }

    @Override
    public byte[] encode() {

        // Eight header bytes, two bytes per char, four trailer bytes; "AB" gives 16 bytes with the
        // trailer at 12-15, and bytes 0-5 stay zero.
        byte[] treeByte = new byte[12+text.length()*2];
        // The length is cast to one byte, so lengths above 255 wrap.
        treeByte[6]=(byte)text.length();
        treeByte[7] = 1;
        //將字串轉換為Byte陣列，從Byte8開始放入
        ByteStringEncoder.putString(text,treeByte,8);
        //字串之後的四個Byte為固定值0x02 0x00 0x1C 0x17
        treeByte[8+text.length()*2]=0x02;
        treeByte[8+text.length()*2+1]=0x00;
        treeByte[8+text.length()*2+2]=0x1C;
        treeByte[8+text.length()*2+3]=0x17;
        return treeByte;
    }
}
