/*
 * Tracks which pooled byte and char arrays one read or write operation has borrowed from a
 * RecycledBufferPool, with one slot per role. Each allocXxx method refuses to run while its slot
 * is non-null, gets an array from the pool under that role's category index and records it. The
 * matching releaseXxx checks the array, clears the slot and hands the array back to the pool under
 * the same index. A slot can be reused only after an alloc and then a release, in that order. The
 * instance also carries the content reference, a resource-managed flag and a mutable encoding.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.io.ContentReference;

public class IOContext {
    /**
     * Shared pool that every alloc draws from and every release returns to; createContext hands
     * this same pool on.
     */
    public final RecycledBufferPool bufferRecycler;

    @Deprecated
    public final Object rawContent;
    public final ContentReference contentRef;

    public final boolean resourceManaged;

    /**
     * Left null by both constructors and set only through setEncoding or withEncoding.
     */
    public JsonEncoding encoding;
    // Pool categories: bytes 0 = read, 1 = write, 3 = name; chars 0 = read, 1 = name, 3 = write
    public byte[] nameBytes, writeBytes, readBytes;
    public char[] writeChars, nameChars, readChars;

    public IOContext(RecycledBufferPool bufferRecycler,
                        ContentReference contentRef, boolean resourceManaged) {
        this.bufferRecycler = bufferRecycler;
        this.contentRef = contentRef;
        this.rawContent = contentRef.getRawContent();
        this.resourceManaged = resourceManaged;
    }

    @Deprecated 
    public IOContext(RecycledBufferPool bufferRecycler, Object rawContent, boolean resourceManaged) {
        // Wraps the raw object with ContentReference.rawReference, so both constructors end up
        // storing a ContentReference plus its raw content.
        this(bufferRecycler, ContentReference.rawReference(rawContent), resourceManaged);
    }

    public final IllegalArgumentException createSizeError() {
        return new IllegalArgumentException("Trying to release buffer smaller than original");
    }

    /**
     * Accepts the very array that was handed out, or a replacement at least as long. With a
     * 4000-byte original, an 8000-byte array passes and a 2000-byte one throws the size error, so
     * the pool never gets back a shrunken buffer.
     */
    public final void verifyByteLength(byte[] toRelease, byte[] original) {
        if (toRelease != original && toRelease.length < original.length)
            throw createSizeError(); 
    }

    public final void verifyCharLength(char[] toRelease, char[] original) {
        if (toRelease != original && toRelease.length < original.length)
            throw createSizeError(); 
    }

    /**
     * The minSize variants ask the pool for an array of at least minSize; the Default variants
     * call acquireChars or acquireBytes with only the category.
     */
    public char[] allocReadChars(int minSize) {
        assertNotAllocated(readChars);
        readChars = bufferRecycler.acquireChars(0, minSize);
        return readChars;
    }

    public char[] allocReadCharsDefault() {
        assertNotAllocated(readChars);
        readChars = bufferRecycler.acquireChars(0);
        return readChars;
    }

    public byte[] allocReadBytes(int minSize) {
        assertNotAllocated(readBytes);
        readBytes = bufferRecycler.acquireBytes(0, minSize);
        return readBytes;
    }

    public byte[] allocReadBytesDefault() {
        assertNotAllocated(readBytes);
        readBytes = bufferRecycler.acquireBytes(0);
        return readBytes;
    }

    public char[] allocWriteChars(int minSize) {
        assertNotAllocated(writeChars);
        writeChars = bufferRecycler.acquireChars(3, minSize);
        return writeChars;
    }

    public byte[] allocWriteBytes(int minSize) {
        assertNotAllocated(writeBytes);
        writeBytes = bufferRecycler.acquireBytes(1, minSize);
        return writeBytes;
    }

    public byte[] allocWriteBytesDefault() {
        assertNotAllocated(writeBytes);
        writeBytes = bufferRecycler.acquireBytes(1);
        return writeBytes;
    }

    public byte[] allocNameBytes(int minSize) {
        assertNotAllocated(nameBytes);
        nameBytes = bufferRecycler.acquireBytes(3, minSize);
        return nameBytes;
    }

    public byte[] allocNameBytesDefault() {
        assertNotAllocated(nameBytes);
        nameBytes = bufferRecycler.acquireBytes(3);
        return nameBytes;
    }

    public char[] allocNameCharsDefault() {
        assertNotAllocated(nameChars);
        nameChars = bufferRecycler.acquireChars(1);
        return nameChars;
    }

    /**
     * Enforces one allocation per slot: calling the same alloc a second time before its release
     * throws IllegalStateException.
     */
    public final void assertNotAllocated(Object buffer) {
        if (buffer != null)
            throw new IllegalStateException("Trying to call same allocXxx() method second time"); 
    }

    /**
     * A null argument is ignored and leaves the slot as it is. Otherwise the slot is cleared
     * before the array goes back to the pool, so the next alloc for this role passes
     * assertNotAllocated.
     */
    public void releaseReadBytes(byte[] buffer) {
        if (buffer != null) {
            verifyByteLength(buffer, readBytes);
            readBytes = null;
            bufferRecycler.releaseBytes(0, buffer);
        } 
    }

    public void releaseReadChars(char[] buffer) {
        if (buffer != null) {
            verifyCharLength(buffer, readChars);
            readChars = null;
            bufferRecycler.releaseChars(0, buffer);
        } 
    }

    public void releaseWriteBytes(byte[] buffer) {
        if (buffer != null) {
            verifyByteLength(buffer, writeBytes);
            writeBytes = null;
            bufferRecycler.releaseBytes(1, buffer);
        } 
    }

    /**
     * Write chars use category 3 and name chars use category 1, the reverse of the byte indices,
     * so each release must use the same index as its alloc.
     */
    public void releaseWriteChars(char[] buffer) {
        if (buffer != null) {
            verifyCharLength(buffer, writeChars);
            writeChars = null;
            bufferRecycler.releaseChars(3, buffer);
        } 
    }

    public void releaseNameBytes(byte[] buffer) {
        if (buffer != null) {
            verifyByteLength(buffer, nameBytes);
            nameBytes = null;
            bufferRecycler.releaseBytes(3, buffer);
        } 
    }

    public void releaseNameChars(char[] buffer) {
        if (buffer != null) {
            verifyCharLength(buffer, nameChars);
            nameChars = null;
            bufferRecycler.releaseChars(1, buffer);
        } 
    }

    public JsonEncoding getEncoding() {
        return encoding;
    }

    public boolean isResourceManaged() {
        return resourceManaged;
    }

    public ContentReference getContentReference() {
        return contentRef;
    }

    @Deprecated
    public Object getRawContent() {
        return rawContent;
    }

    public ParserContext createContext()
    {
        return new ParserContext(bufferRecycler);
    }

    public void setEncoding(JsonEncoding enc) {
        encoding = enc;
    }

    /**
     * Does the same as setEncoding but returns this, so the call can be chained after
     * construction.
     */
    public IOContext withEncoding(JsonEncoding enc)
    {
        encoding = enc;
        return this;
    }
}
