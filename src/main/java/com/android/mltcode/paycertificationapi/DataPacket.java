package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

/**
 * A packet that carries a body of bytes.
 *
 */
public class DataPacket extends UnknownEscherAtom {
    public static Logger logger = Logger.getLogger( DataPacket.class );

    public byte data[];

    /**
     * Returns the bytes of this packet with an empty body.
     */
    @Override
    public byte[] getBytes() {
        // Replaces data with an empty array on every call, so the written body is always empty.
        data = new byte[0];
        return withHeader(data);
    }

    /**
     * @param header The header for this packet
     */
    public DataPacket(final PacketHeader header) {
        super(header);
    }

    /**
     * Creates a new packet of type {@link PacketType#DATA}.
     */
    public DataPacket() {
        super(PacketType.DATA);
    }
}
