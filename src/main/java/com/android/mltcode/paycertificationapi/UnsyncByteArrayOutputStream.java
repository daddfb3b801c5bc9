package com.android.mltcode.paycertificationapi;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * {@link ByteArrayOutputStream} that reads its buffer without synchronization, offers a read-only
 * view of the written bytes and ignores {@code close()}.
 */
public class UnsyncByteArrayOutputStream extends ByteArrayOutputStream {

    public UnsyncByteArrayOutputStream(){
        super();
    }

    public UnsyncByteArrayOutputStream(int size) {
        super(size);
    }

    @Override
    public void close(){
        // Nothing to release.
    }

    /**
     * Only the first count bytes are decoded; the rest of buf is spare capacity.
     */
    public  String decode(String charsetName) {
        return new String(buf, 0, count, Charset.forName(charsetName));
    }

    public int length() {
        return count;
    }

    /**
     * Wraps buf without copying, so later writes into the same array show through the view.
     */
    public ByteBuffer toReadOnlyBuffer(){
        return ByteBuffer.wrap(buf, 0, count).asReadOnlyBuffer();
    }

    @Override
    public byte[] toByteArray(){
        // Returns a copy, so callers may change it freely.
        return Arrays.copyOf(buf, count);
    }

    @Override
    public String toString(Charset charset){
        return new String(buf, 0, count, charset);
    }
}
