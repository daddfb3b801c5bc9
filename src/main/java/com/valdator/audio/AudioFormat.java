package com.valdator.audio;

/**
 * Audio formats of the native codec, passed to it as their int value.
 */
public enum AudioFormat {
    PCM(0),
    OPUS(1),
    MP3(2);

    private final int value;

    AudioFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The format with this value, or null for a value no format has. */
    public static AudioFormat fromValue(int value) {
        for (AudioFormat format : values()) {
            if (format.value == value) {
                return format;
            }
        }
        return null;
    }
}
