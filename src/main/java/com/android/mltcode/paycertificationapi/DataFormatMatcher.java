/*
 * Holds the result of probing input for a data format: the matching factory, if any, how strongly
 * it matched, and the bytes already read, which may be followed by the rest of a stream. The
 * constructor checks the byte window, and both createParser and getDataStream rebuild the full
 * input from that window plus the stream.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.format.MatchStrength;
import com.fasterxml.jackson.core.io.MergedStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DataFormatMatcher {

    public final InputStream inputStream;

    public final byte[] bytes;

    public final int offset;

    public final int length;

    public final JsonFactory factory;

    public final MatchStrength matchStrength;

    public DataFormatMatcher(InputStream inputStream, byte[] bytes, int offset, int length, JsonFactory factory, MatchStrength matchStrength) {
        this.inputStream = inputStream;
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
        this.factory = factory;
        this.matchStrength = matchStrength;
        // OR-ing offset and length gives a negative value when either one is negative; offset 4
        // with length 10 over a 12-byte array fails the second test, since 14 > 12.
        if ((offset | length) < 0 || offset + length > bytes.length) {
            throw new IllegalArgumentException(String.format("Illegal start/length (%d/%d) wrt input array of %d bytes", offset, length, bytes.length));
        }
    }


    public JsonParser createParser() throws IOException {
        if (factory == null) {
            return null;
        }
        // With no stream, the buffered window is the whole input, so it is parsed directly.
        if (inputStream == null) {
            return factory.createParser(bytes, offset, length);
        }
        return factory.createParser(getDataStream());
    }

    public String getFormatName2() {
        if (hasFormat()) {
            return getFactory().getFormatName();
        }
        return null;
    }

    public boolean hasFormat() {
        return factory != null;
    }

    public InputStream getDataStream() {
        if (inputStream == null) {
            return new ByteArrayInputStream(bytes, offset, length);
        }
        // MergedStream replays the buffered window first and then keeps reading the stream, so no
        // probed bytes are lost.
        return new MergedStream(null, inputStream, bytes, offset, length);
    }


    public MatchStrength getMatchStrength() {
        return matchStrength == null ? MatchStrength.INCONCLUSIVE : matchStrength;
    }

    public JsonFactory getFactory() {
        return factory;
    }

}
