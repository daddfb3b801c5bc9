/*
 * Encodes and decodes a type-length-value element made of one type byte, a three-byte length
 * field, and a body. parse reads that layout from a stream and chooses a concrete element by type:
 * 0 gives a raw element, 4 gives a byte-array element, and all other types give a generic byte
 * element. getData writes the type and a zeroed length placeholder, lets the subclass write its
 * body, and then fills in the length.
 */
package com.android.mltcode.paycertificationapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class TaggedElement extends TlvBase {
    public static final byte TYPE_FIVE = (byte) 5;
    public static final byte TYPE_FOUR = (byte) 4;
    public static final byte TYPE_ONE = (byte) 1;
    public static final byte TYPE_RAW = (byte) 0;
    public static final byte TYPE_SIX = (byte) 6;
    public static final byte TYPE_THREE = (byte) 3;
    public static final byte TYPE_TWO = (byte) 2;
    public byte type;

    public abstract void writeBody(OutputStream outputStream) throws IOException;

    public TaggedElement(byte type) {
        this.type = type;
    }

    public boolean isHighBitSet() {
        // Bytes are signed, so a negative type means bit 7 is set; for example, 0x85 is stored as
        // -123.
        return this.type < (byte) 0;
    }

    public int getType() {
        // Masks off bit 7, so a stored 0x85 reports type 5.
        return this.type & 0x7f;
    }

    // One type byte, a 3-byte body length, then the body itself.
    public static TaggedElement parse(InputStream in) throws IOException {
        int typeInt = in.read();
        // End of stream before any type byte falls through to the IllegalArgumentException below.
        if (typeInt != -1) {
            byte type = ByteCodec.toByte(typeInt);
            byte[] lenBytes = new byte[3];
            ByteCodec.readFully(in, lenBytes);
            // ByteCodec.bytesToLong converts the three length bytes, and the cast to int sizes the
            // body buffer that readFully must fill.
            byte[] body = new byte[((int) ByteCodec.bytesToLong(lenBytes))];
            ByteCodec.readFully(in, body);
            switch (type) {
                case (byte) 0:
                    return new RawElement(body, 0);
                case (byte) 4:
                    return new ArrayElements.ByteArrayElement(body);
                default:
                    return new ByteElement(type, body);
            }
        }
        throw new IllegalArgumentException();
    }

    @Override
    public byte[] getData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(this.type);
            out.write(new byte[3]);
            writeBody(out);
            byte[] ret = out.toByteArray();
            // putLength gets offset 1 and the full array length with the four header bytes
            // included, so a 10-byte body stores 14.
            ByteCodec.putLength(ret, 1, ret.length);
            return ret;
        } catch (IOException e) {
            // Writing to the in-memory stream does not itself throw, so this mainly covers
            // writeBody, whose IOException is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
