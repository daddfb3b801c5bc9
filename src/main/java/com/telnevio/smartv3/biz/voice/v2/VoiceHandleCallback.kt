/*
 * Collects every event of a voice session in one base class whose empty bodies let a subclass
 * override only what it needs. The identification and recording events take the same parameters as
 * AIIdentificationManager.OnIdentificationCallback and RecordingManager.OnRecordingCallback, one
 * for one. onRecordingResultLanguage adds an AISpeech result.
 */
package com.telnevio.smartv3.biz.voice.v2

import com.telnevio.smartv3.model.AISpeech
import com.telnevio.smartv3.model.AITranslation

/** A listener of VoiceManagerV2's sessions: recognition, the AI model's answer and phone recording; each event is optional. */
open class VoiceHandleCallback {
    open fun onIdentificationStartSuccess() {}
    open fun onIdentificationError(msg: String) {}
    open fun onIdentificationComplete(inputText: String) {}
    open fun onIdentificationEndSuccess() {}
    open fun onIdentificationProcessComplete(text: String) {}
    open fun onAIModelComplete(inputText: String?) {}
    open fun onAIModelProcessComplete(inputText: String?) {}
    open fun onAIModelAIModelError(inputText: String?) {}
    open fun onRecordingResult(result: AITranslation?) {}
    open fun onRecordingResultError(error: String) {}
    open fun onRecordingBeforeRecording() {}
    open fun onRecordingStartRecording() {}
    open fun onRecordingStop() {}
    open fun onRecordingResultLanguage(aiSpeech: AISpeech?) {}
}
