package com.android.mltcode.paycertificationapi

/**
 * One whole proxy message: the header of its first fragment and the body of all its fragments.
 */
class Message(val header: FrameHeader, val body: ByteArray)
