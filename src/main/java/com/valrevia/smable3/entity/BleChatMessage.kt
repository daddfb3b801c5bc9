/*
 * Holds one chat message: type, status and message type, sender and receiver IDs and names, a
 * timestamp and the content.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleChatMessage(
    var mType: Int = 0,
    var mStatus: Int = 0,
    var mMessageType: Int = 0,
    var mFromUserId: String? = null,
    var mFromUserName: String? = null,
    var mToUserId: String? = null,
    var mToUserName: String? = null,
    var mTime: Long = 0L,
    var mContent: String? = null,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mType)
        writeInt32(mStatus)
        writeInt32(mMessageType)
        writeStringWithLength(mFromUserId)
        writeStringWithLength(mFromUserName)
        writeStringWithLength(mToUserId)
        writeStringWithLength(mToUserName)
        // mTime is the only 64-bit field, written between the user strings and the content;
        // reading it with a 32-bit read would misalign the content that follows.
        writeInt64(mTime)
        writeStringWithLength(mContent)
    }

    /**
     * decode mirrors encode's order of nine values, assigning each length-prefixed string to its
     * nullable field.
     */
    override fun decode() {
        super.decode()
        mType = readInt32()
        mStatus = readInt32()
        mMessageType = readInt32()
        mFromUserId = readStringWithLength()
        mFromUserName = readStringWithLength()
        mToUserId = readStringWithLength()
        mToUserName = readStringWithLength()
        mTime = readInt64()
        mContent = readStringWithLength()
    }
}
