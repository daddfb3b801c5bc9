/*
 * STATUS-type packet whose toBytes returns a new array of fixed bytes.
 */
package com.android.mltcode.paycertificationapi;

public class StatusPacket extends BasePacket {
    public StatusPacket() {
        super(BoxType.STATUS);
    }

    @Override
    public byte[] toBytes() {
        return new byte[]{-80, 4};
    }
}
