package com.android.mltcode.paycertificationapi

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd
import com.telnevio.device.devices.abmate.message.AbMateMessageCmdType

/** The five-byte AbMate frame header's fields: sequence (low 4 bits), response flag (top bit), command, command type. */
class MessageHeader(
    private val mSequence: Int,
    private val mResponse: Boolean,
    private val mCmd: AbMateMessageCmd,
    private val mType: AbMateMessageCmdType,
) {
    fun sequence(): Int = mSequence

    fun isResponse(): Boolean = mResponse

    fun cmdType(): AbMateMessageCmd = mCmd

    fun messageType(): AbMateMessageCmdType = mType

    override fun toString(): String =
        "MessageHeader(mSequence=$mSequence, mResponse=$mResponse, mCmd=$mCmd, mType=$mType)"
}
