package com.telnevio.smartv3.biz.voice

/** A message of the voice assistant's chat, kept as a JSON list in the user's preferences; [mStatus] 1 while its answer is awaited. */
data class VoiceMessage(var mStatus: Int = 0, var mContent: String = "")
