// Stand-in for iFlytek SparkChain's speech synthesis (TTS): its result callbacks.
package com.iflytek.sparkchain.core.tts;

public interface TTSCallbacks {
    void onResult(TTS.TTSResult result, Object userContext);

    void onError(TTS.TTSError error, Object userContext);
}
