package com.android.mltcode.paycertificationapi

/**
 * Splits a message body into encoded frames.
 */
object FrameChunker {
    /** Splits one body into a list of encoded frame byte arrays, each carrying at most
     * maxBody bytes of the body. An empty body still yields one frame with a total
     * length of 0. */
    fun chunkBody(
        opcode: Byte,
        messageType: Byte,
        transactionId: Int,
        body: ByteArray,
        isResponse: Boolean,
        maxBody: Int,
    ): List<ByteArray> {
        // A zero or negative size would never advance cursor, so the loop below would not end.
        require(maxBody > 0) { "chunkSize must be positive" }
        // flag 4: response
        val isResponseBit = if (isResponse) 4 else 0

        // The loop emits nothing for an empty body, so a single frame flagged first and last is
        // built here.
        if (body.isEmpty()) {
            val header = FrameHeader(
                opcode        = opcode,
                messageType   = messageType,
                // flags 1 and 2: first and last chunk
                flags         = 3 or isResponseBit,
                transactionId = transactionId,
                totalLength   = 0L,
                fragmentOffset = 0L,
                fragmentLength = 0,
            )
            return listOf(FrameHeader.encode(header, body, 0, 0))
        }

        val chunks = mutableListOf<ByteArray>()
        var cursor = 0
        // Every frame carries the whole body size, not its own fragment size.
        val total = body.size.toLong()
        while (cursor < body.size) {
            // Example: a 10-byte body with maxBody 4 gives fragments at offsets 0, 4, 8 with
            // lengths 4, 4, 2.
            val fragLen = minOf(maxBody, body.size - cursor)
            val isFirst = cursor == 0
            val isLast  = cursor + fragLen == body.size
            // A body that fits in one frame gets both bits, giving 3, or 7 as a response.
            val flags = (if (isFirst) 1 else 0) or
                        (if (isLast)  2 else 0) or
                        isResponseBit
            val header = FrameHeader(
                opcode         = opcode,
                messageType    = messageType,
                flags          = flags,
                transactionId  = transactionId,
                totalLength    = total,
                fragmentOffset = cursor.toLong(),
                fragmentLength = fragLen,
            )
            chunks += FrameHeader.encode(header, body, cursor, fragLen)
            cursor += fragLen
        }
        return chunks
    }
}
