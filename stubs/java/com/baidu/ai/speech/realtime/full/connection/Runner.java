// Stand-in for Baidu's real-time speech SDK: the listener of an audio run (its progress, then its waveform when it stops).
package com.baidu.ai.speech.realtime.full.connection;

import java.util.List;

public interface Runner {
    /** @param duration milliseconds of audio run so far */
    void onRunning(int duration);

    void onStopping(float[] frequency, List<Byte> amplitude, boolean end);
}
