/*
 * Acknowledgement packet whose two-byte payload has its first byte set to 1 and its second left at
 * 0; getPayload returns that array.
 */
package com.android.mltcode.paycertificationapi;

/**
 *
 * 单字节回复应答包
 */

public class PayloadPacket extends BasePacket {

    public boolean active=true;

    public byte[] payload;

    public PayloadPacket() {
        super(BoxType.ACK);
        payload = new byte[2];
        payload[0] = 1;
    }
    @Override
    public byte[] getPayload() {
        return payload;
    }


}
