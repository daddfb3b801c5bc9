package com.android.mltcode.paycertificationapi

/**
 * Every field has a default, so an empty instance can be built; only isPlayed is non-null.
 */
data class AiMessageData(
    /**语音文件路径 */
    var audioPath: String? = "",
    /**设备类型 */
    var deviceType: Int? = 0,
    /**类型 */
    var type: String? = "",
    /**音频时长 */
    var duration: Float? = 0f,
    /**翻译 */
    var translation: String? = "",
    /**文字 */
    var text: String? = "",
    /**源语言 */
    var from: String? = "",
    /**目标语言 */
    var to: String? = "",
    /**会话ID*/
    var sessionId: String? = "",
    /**请求ID*/
    var requestId: String? = "",
    /**TTS结束标记 */
    var tts_end: Int? = 0,
    var isPlayed: Boolean = false
)
