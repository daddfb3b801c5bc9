// Stand-in for iFlytek SparkChain's online speech synthesis: no service here, so the "audio" of a text is its UTF-8 bytes, in one final chunk.
package com.iflytek.sparkchain.core.tts;

import java.nio.charset.StandardCharsets;

public class OnlineTTS extends TTS {
    private String vcn;
    private String aue = "raw";
    private int pitch = 50;
    private int speed = 50;
    private int bgs;
    private TTSCallbacks callbacks;
    private volatile boolean stopped;

    public OnlineTTS(String vcn) {
        this.vcn = vcn;
    }

    public void vcn(String vcn) {
        this.vcn = vcn;
    }

    public void aue(String aue) {
        this.aue = aue;
    }

    public void pitch(int pitch) {
        this.pitch = pitch;
    }

    public void speed(int speed) {
        this.speed = speed;
    }

    public void bgs(int bgs) {
        this.bgs = bgs;
    }

    public void registerCallbacks(TTSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Synthesises on the calling thread; a stopped instance answers nothing. */
    public int aRun(String text, Object userContext) {
        if (callbacks == null || stopped) {
            return -1;
        }
        if (text == null || text.isEmpty()) {
            callbacks.onError(new TTSError(10001, "empty text"), userContext);
            return -1;
        }
        callbacks.onResult(new TTSResult(STATUS_END, text.getBytes(StandardCharsets.UTF_8)), userContext);
        return 0;
    }

    public void stop() {
        stopped = true;
    }
}
