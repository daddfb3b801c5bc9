package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

/**
 * The header of a packet inside a frame.
 *
 */
public final class PacketHeader
{
    public static Logger logger = Logger.getLogger( PacketHeader.class );

    /**
     * The frame that contains this packet
     */
    public RecordFrame frame;

    /**
     * the offset that this packet starts at in the data bytes
     */
    public int offset;


    /**
     * the length of the frame data
     */
    public int length;

    /**
     * The code that specifies the type of the packet
     */
    public int typeCode;

    /**
     * The flags; 0x000f marks an extended record
     */
    public int flags;

    /**
     * whether this is an extended record
     */
    public boolean extended;

    /**
     * The packet type, looked up from the type code when first needed
     */
    public PacketType type;

    /**
     * The sequence number
     */
    public int sequenceNumber;

    /**
     * The length of the payload only, ie. the total w/o the header
     */
    public int payloadLength;

    /**
     * Reads 8 header bytes from offset; the data must hold offset + 8 bytes, or indexing throws.
     */
    public PacketHeader( final RecordFrame frame, final int offset )
    {
        this.frame = frame;
        this.offset = offset;

        final byte[] buffer = frame.getData();

        // This is the whole frame's data length, not this packet's.
        length = buffer.length;

        //Read in the first short
        final int firstShort = ByteUtils.readShort( buffer[ offset ], buffer[ offset + 1 ] );
        // The top 12 bits hold the sequence and the low 4 bits the flags: 0x1234 gives sequence
        // 0x123 and flags 0x4.
        this.sequenceNumber = ( firstShort & 0xfff0 ) >> 4;
        this.flags = firstShort & 0x000f;

        typeCode = ByteUtils.readShort( buffer[ offset + 2 ], buffer[ offset + 3 ] );
        // Read in the first int
        payloadLength = ByteUtils.readInt( buffer[ offset + 4 ], buffer[ offset + 5 ], buffer[ offset + 6 ], buffer[ offset + 7 ] );

        // Only flags 0x000f mark an extended record; any other value clears it.
        if( flags == 0x000f )
        {
            extended = true;
        }
        else
        {
            extended = false;
        }
    }

    /**
     * Default constructor.
     *
     * @param token The type of this packet
     */
    public PacketHeader( final PacketType token )
    {
        // frame stays null and the sequence, flags and payload length stay 0; type is set, so
        // getType needs no lookup.
        this.type = token;
        typeCode = token.getTypeCode();
    }

    public int getTypeCode()
    {
        return typeCode;
    }

    /**
     * Builds the bytes of this packet: an 8-byte header followed by the payload.
     *
     * @param payloadBytes - The data for the packet
     *
     * @return The byte[] for the packet
     */
    public byte[] buildFrame( final byte[] payloadBytes )
    {
        // Example: a 5-byte payload gives a 13-byte frame with the payload starting at index 8.
        final byte[] returnValue = new byte[ payloadBytes.length + 8 ];

        System.arraycopy( payloadBytes, 0, returnValue, 8, payloadBytes.length );

        if( extended )
        {
            flags = 0x000f;
        }

        // Flags above 0xf would overlap the sequence bits.
        ByteUtils.writeShort( sequenceNumber << 4 | flags, returnValue, 0 );
        ByteUtils.writeShort( typeCode, returnValue, 2 );
        // The length written comes from the array, not from payloadLength.
        ByteUtils.writeInt( payloadBytes.length, returnValue, 4 );

        return returnValue;
    }

    public byte[] getPayload()
    {
        final byte[] frameData = frame.getData();
        // Copies payloadLength bytes after the header; throws if they run past the frame data.
        final byte[] data = new byte[ payloadLength ];

        System.arraycopy( frameData, offset + 8, data, 0, payloadLength );

        return data;
    }

    public int getLength()
    {
        return length;
    }

    public void setPayloadLength( final int payloadLength )
    {
        this.payloadLength = payloadLength;
    }

    public int getPayloadLength()
    {
        return payloadLength;
    }

    public int getOffset()
    {
        return offset;
    }

    public RecordFrame getFrame()
    {
        return frame;
    }

    public boolean isExtended()
    {
        return extended;
    }

    public void setFlags( final int flags )
    {
        this.flags = flags;
    }

    public int getSequenceNumber()
    {
        return sequenceNumber;
    }

    public void setSequenceNumber( final int sequenceNumber )
    {
        this.sequenceNumber = sequenceNumber;
    }

    public PacketType getType()
    {
        // Looked up once and cached, so later typeCode changes do not alter the type returned.
        if( type == null )
        {
            type = PacketType.getType( typeCode );
        }
        return type;
    }

    public RecordFrame getSourceFrame()
    {
        return frame;
    }

    public void setExtended( final boolean value )
    {
        extended = value;
    }
}
