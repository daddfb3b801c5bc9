/*
 * Keeps at most one spare byte array and one spare char array per slot. Acquiring takes the slot's
 * spare out with getAndSet(null), so no two callers get the same array, and reuses it only if long
 * enough; otherwise a new array of the requested or slot default size, whichever is larger, is
 * made. Releasing stores an array back, replacing any spare already there.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * 按槽位复用 byte/char 缓冲区的缓冲池
 * {@link #SLOT_A0} - {@link #SLOT_A3} 与 {@link #SLOT_B0} - {@link #SLOT_B3} 为槽位索引
 */
public class RecycledBufferPool {
    public static final int SLOT_A0 = 0;
    public static final int SLOT_A1 = 1;
    public static final int SLOT_A2 = 2;
    public static final int SLOT_A3 = 3;
    public static final int SLOT_B2 = 2;
    public static final int SLOT_B1 = 1;
    public static final int SLOT_B0 = 0;
    public static final int SLOT_B3 = 3;
    /**
     * Per-slot minimum lengths: acquireBytes(2, 100) returns at least 2000 bytes, acquireChars(2)
     * at least 200 chars. A slot past the end of these tables throws on lookup.
     */
    public static final int[] BYTE_BUFFER_SIZES = new int[]{8000, 8000, 2000, 2000};
    public static final int[] CHAR_BUFFER_SIZES = new int[]{4000, 4000, 200, 200};
    public final AtomicReferenceArray<byte[]> byteBuffers;
    public final AtomicReferenceArray<char[]> charBuffers;

    public char[] newCharArray(int size) {
        return new char[size];
    }

    public final byte[] acquireBytes(int slot) {
        return this.acquireBytes(slot, 0);
    }

    public int getCharBufferSize(int slot) {
        return CHAR_BUFFER_SIZES[slot];
    }

    public byte[] newByteArray(int size) {
        return new byte[size];
    }

    public int getByteBufferSize(int slot) {
        return BYTE_BUFFER_SIZES[slot];
    }

    public byte[] acquireBytes(int slot, int size) {
        int defaultSize = this.getByteBufferSize(slot);
        if (size < defaultSize) {
            size = defaultSize;
        }

        byte[] prev = byteBuffers.getAndSet(slot, null);
        // A spare that is too short is dropped here, not put back.
        if (prev != null && prev.length >= size) {
            return prev;
        } else {
            return this.newByteArray(size);
        }
    }

    public void releaseBytes(int slot, byte[] buffer) {
        this.byteBuffers.set(slot, buffer);
    }

    public char[] acquireChars(int slot, int size) {
        int defaultSize = getCharBufferSize(slot);
        if (size < defaultSize) {
            size = defaultSize;
        }

        char[] prev = this.charBuffers.getAndSet(slot, null);
        if (prev != null && prev.length >= size) {
            return prev;
        }
        return this.newCharArray(size);
    }

    public final char[] acquireChars(int slot) {
        return this.acquireChars(slot, 0);
    }

    public void releaseChars(int slot, char[] buffer) {
        this.charBuffers.set(slot, buffer);
    }

    public RecycledBufferPool(int byteSlots, int charSlots) {
        super();
        this.byteBuffers = new AtomicReferenceArray<>(byteSlots);
        this.charBuffers = new AtomicReferenceArray<>(charSlots);
    }

    public RecycledBufferPool() {
        // Four slots each, matching the size tables.
        this(4, 4);
    }
}
