package com.android.mltcode.paycertificationapi;

import java.nio.charset.StandardCharsets;

/**
 * The identification header ("OpusHead") of an Ogg Opus stream: channel count and the input
 * sample rate, with no pre-skip, gain or channel mapping.
 */
public class FileIdMessage {
    private int numChannels = 1;
    private int sampleRate = 48000;

    public void setNumChannels(int numChannels) {
        this.numChannels = numChannels;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public Channel write() {
        byte[] head = new byte[19];
        System.arraycopy("OpusHead".getBytes(StandardCharsets.US_ASCII), 0, head, 0, 8);
        head[8] = 1;
        head[9] = (byte) numChannels;
        Packet.putLittleEndian(head, 12, sampleRate, 4);
        return new Channel(head);
    }
}
