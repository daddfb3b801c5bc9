package com.android.mltcode.paycertificationapi;

/**
 * One Opus audio packet of an Ogg Opus stream. Its sample count (at 48 kHz, as Ogg Opus counts
 * granules) comes from the packet's TOC byte; the sample position is the stream's granule after it.
 */
public class DataMessage {
    private final byte[] data;
    private long samplePosition;

    public DataMessage(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] getData() {
        return data;
    }

    public int getSampleCount() {
        if (data.length == 0) {
            return 0;
        }
        int toc = data[0] & 0xff;
        int config = toc >> 3;
        int frameSamples;
        if (config < 12) {
            frameSamples = new int[]{480, 960, 1920, 2880}[config & 3];
        } else if (config < 16) {
            frameSamples = (config & 1) == 0 ? 480 : 960;
        } else {
            frameSamples = 120 << (config & 3);
        }
        int frames;
        switch (toc & 3) {
            case 0:
                frames = 1;
                break;
            case 3:
                frames = data.length > 1 ? data[1] & 0x3f : 0;
                break;
            default:
                frames = 2;
        }
        return frameSamples * frames;
    }

    public void setSamplePosition(long samplePosition) {
        this.samplePosition = samplePosition;
    }

    public Channel write() {
        return new Channel(data);
    }
}
