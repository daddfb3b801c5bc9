/*
 * Every two-byte write ends in writeTwoBytes and every two-byte read in readTwoBytes, while the
 * four-byte read and write call IntegerHelper directly, so a change to byte order or masking in
 * those few methods changes it for all the aliases.
 */
package com.android.mltcode.paycertificationapi;

import jxl.biff.IntegerHelper;

/**
 * Numbers in box bytes, low byte first (jxl's IntegerHelper); the callers use several names for a
 * two-byte write, a two-byte read and a four-byte read and write.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /**
     * Puts the low 16 bits of value at offset and offset + 1, low byte first, and drops any higher
     * bits, so 0x12345 is written as 0x45, 0x23.
     */
    public static void writeTwoBytes(int value, byte[] bytes, int offset) {
        IntegerHelper.getTwoBytes(value, bytes, offset);
    }

    /**
     * Writes two bytes through writeTwoBytes, as putShort does; the four-byte write is writeInt.
     */
    public static void putInt(int value, byte[] bytes, int offset) {
        writeTwoBytes(value, bytes, offset);
    }

    public static void putShort(int value, byte[] bytes, int offset) {
        writeTwoBytes(value, bytes, offset);
    }

    public static void writeShort(int value, byte[] bytes, int offset) {
        writeTwoBytes(value, bytes, offset);
    }

    public static void writeValue(int value, byte[] bytes, int offset) {
        writeTwoBytes(value, bytes, offset);
    }

    /**
     * Joins the two bytes into one number, e.g. low 0x34 and high 0x12 give 0x1234, which is 4660.
     */
    public static int readTwoBytes(byte low, byte high) {
        return IntegerHelper.getInt(low, high);
    }

    public static int bytesToInt(byte low, byte high) {
        return readTwoBytes(low, high);
    }

    public static int bytesToShort(byte low, byte high) {
        return readTwoBytes(low, high);
    }

    public static int toInt(byte low, byte high) {
        return readTwoBytes(low, high);
    }

    public static int toInt16(byte low, byte high) {
        return readTwoBytes(low, high);
    }

    public static int twoBytesToInt(byte low, byte high) {
        return readTwoBytes(low, high);
    }

    public static int combine(byte low, byte high) {
        return readTwoBytes(low, high);
    }

    public static int combineBytes(byte low, byte high) {
        return readTwoBytes(low, high);
    }

    public static int readUnsigned(byte low, byte high) {
        return readTwoBytes(low, high);
    }

    /**
     * Takes the least significant byte first, e.g. 0x78, 0x56, 0x34, 0x12 give 0x12345678.
     */
    public static int bytesToInt(byte b0, byte b1, byte b2, byte b3) {
        return IntegerHelper.getInt(b0, b1, b2, b3);
    }

    public static int fourBytesToInt(byte b0, byte b1, byte b2, byte b3) {
        return bytesToInt(b0, b1, b2, b3);
    }

    public static int readShort(byte low, byte high) {
        return readTwoBytes(low, high);
    }

    public static int readInt(byte b0, byte b1, byte b2, byte b3) {
        return bytesToInt(b0, b1, b2, b3);
    }

    /**
     * Fills offset through offset + 3, least significant byte first, so readInt over those four
     * bytes gives value back.
     */
    public static void writeInt(int value, byte[] bytes, int offset) {
        IntegerHelper.getFourBytes(value, bytes, offset);
    }
}
