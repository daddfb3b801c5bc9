// Stand-in for the com.smart.opus codec library: its constants, as the callers use them.
package com.smart.opus;

public final class OpusConstants {
    private OpusConstants() {
    }

    /** Samples a channel in one Opus frame at 16 kHz (2.5 ms to 120 ms). */
    public enum FrameSize {
        MS_2_5(40), MS_5(80), MS_10(160), MS_20(320), MS_40(640), MS_60(960), MS_80(1280), MS_100(1600), MS_120(1920);

        private final int value;

        FrameSize(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The frame size of this many samples, or null for a size Opus has not. */
        public static FrameSize fromValue(int value) {
            for (FrameSize size : values()) {
                if (size.value == value) {
                    return size;
                }
            }
            return null;
        }
    }
}
