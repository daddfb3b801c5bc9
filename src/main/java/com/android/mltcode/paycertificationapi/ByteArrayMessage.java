/*
 * Packet whose payload is every remaining byte of its source, read once when the object is built
 * and returned as is by getPayload.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

/**
 * <p>A packet that has a simple byte array payload.</p>
 *
 */
public class ByteArrayMessage extends BasePacket
{
    public static Logger logger = Logger.getLogger( ByteArrayMessage.class );

    /**
     * Field initializers run after super(source), so getSource() already holds the source here.
     */
    public byte[] payload = getSource().readAll();

    public ByteArrayMessage( final BoxInput source )
    {
        super( source );
    }

    @Override
    public byte[] getPayload()
    {
        return payload;
    }
}
