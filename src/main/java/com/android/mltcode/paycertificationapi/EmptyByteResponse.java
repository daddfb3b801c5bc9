/*
 * Packet of type EMPTY_RESPONSE whose serialized form is a zero-length byte array.
 */
package com.android.mltcode.paycertificationapi;

public class EmptyByteResponse extends BasePacket {

    public EmptyByteResponse() {
        super(BoxType.EMPTY_RESPONSE);
    }

    @Override
    public byte[] toBytes() {
        return new byte[0];
    }

}
