// Stand-in for the com.smart.opus codec library: decodes 16 kHz mono Opus through Concentus, a served Opus codec.
package com.smart.opus;

import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusException;

public class SmartOpus {
    public static final int SAMPLE_RATE = 16000;
    public static final int CHANNELS = 1;

    private OpusDecoder decoder;

    /** Decodes one Opus packet to 16-bit little-endian PCM; null when the packet does not decode. */
    public byte[] decode(byte[] payload, OpusConstants.FrameSize frameSize) {
        try {
            if (decoder == null) {
                decoder = new OpusDecoder(SAMPLE_RATE, CHANNELS);
            }
            byte[] pcm = new byte[frameSize.getValue() * CHANNELS * 2];
            int samples = decoder.decode(payload, 0, payload.length, pcm, 0, frameSize.getValue(), false);
            byte[] out = new byte[samples * CHANNELS * 2];
            System.arraycopy(pcm, 0, out, 0, out.length);
            return out;
        } catch (OpusException e) {
            return null;
        }
    }
}
