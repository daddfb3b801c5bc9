/*
 * Rebuilds one message from a sequence of header-prefixed fragments. Each frame passed to
 * reassemble is validated, and a fragment with isFlag1Set or offset 0 starts a new message. Later
 * fragments must match that first header and continue exactly at the byte count received so far.
 * The buffer, firstHeader and receivedBytes are shared state, cleared on completion, by reset, and
 * by fail before any exception.
 */
package com.android.mltcode.paycertificationapi

import com.valrevia.alipaynetproxy.protocol.ProxyProtocolException
import java.io.ByteArrayOutputStream

/**
 * 分片重組器。
 *
 * 1 つの論理メッセージが複数フレームに分割されて届く。
 * 本クラスは FIRST → MID → LAST のフローを追跡し、完全メッセージを再構築する。
 * 状態は **非スレッドセーフ** で、同一スレッドからのみ呼び出すこと。
 */
class FrameReassembler(private val maxTotalLength: Int) {

    /** 論理メッセージ完成の判定結果。 */
    sealed class Result {
        /** 論理メッセージが完成した（戻り値が中身）。 */
        class Complete(val message: Message) : Result()

        /** 受信済だがメッセージ未完成。 */
        class Partial(val header: FrameHeader) : Result()

        /** 再送による重複分片。転送しない。 */
        class Duplicate(val header: FrameHeader) : Result()
    }

    private val buffer = ByteArrayOutputStream()
    private var firstHeader: FrameHeader? = null
    private var receivedBytes = 0L

    /** 1 つの生フレーム `frame` を取り込む。 */
    fun reassemble(frame: ByteArray): Result {
        // 1. 16 バイトの FrameHeader を解析。
        val hdr = FrameHeader.parse(frame)
            ?: fail("frame shorter than 16-byte header: ${frame.size}B", null)
        // Bytes after the 16-byte header. For example, a 116-byte frame carries up to 100 payload
        // bytes.
        val chunk = frame.size - 16

        // 2. Version チェック（必ず 1）。
        if (hdr.versionValue != 0x01.toByte()) {
            fail("unsupported version ${hdr.versionValue.toInt()}", hdr)
        }

        // 3. ペイロード有無チェック。Length フィールドに対してバイト数が足りなければ truncated。
        if (chunk < hdr.chunkLengthValue) {
            // If the header claims more bytes than the frame holds, the frame is rejected. For
            // example, a header length of 120 in a 116-byte frame fails here.
            fail(
                "truncated frame: chunk=${hdr.chunkLengthValue}B available=${chunk}B",
                hdr,
            )
        }

        // 4. Total サイズチェック。
        if (hdr.totalLengthValue > maxTotalLength) {
            fail(
                "total ${hdr.totalLengthValue}B exceeds max ${maxTotalLength}B",
                hdr,
            )
        }
        // 5. Offset 境界チェック。
        if (hdr.offsetValue + hdr.chunkLengthValue > hdr.totalLengthValue) {
            // For example, off=80, chunk=30, total=100 gives 110 > 100 and fails.
            fail(
                "fragment overflow: off=${hdr.offsetValue} chunk=${hdr.chunkLengthValue} " +
                    "total=${hdr.totalLengthValue}",
                hdr,
            )
        }

        // 6. FIRST フラグ、または offset 0 をチェック。
        if (hdr.isFlag1Set || hdr.offsetValue == 0L) {
            // FIRST が到着。バッファ／カウンタ／ヘッダをリセット。
            buffer.reset()
            // A new first fragment silently discards any unfinished message already buffered.
            receivedBytes = 0L
            firstHeader = hdr
        } else {
            // 既に FIRST を受信済みであること、TID / Type / Opcode / Total が一致することを前提とする。
            val first = firstHeader ?: fail(
                "fragment without FIRST: off=${hdr.offsetValue}",
                hdr,
            )
            // Any mismatch in these four header fields means the fragment belongs to another
            // message.
            if (hdr.transactionIdValue != first.transactionIdValue ||
                hdr.messageTypeValue != first.messageTypeValue ||
                hdr.opcode != first.opcode ||
                hdr.totalLengthValue != first.totalLengthValue
            ) {
                fail(
                    "fragment does not match tid=${first.transactionIdValue}",
                    hdr,
                )
            }
            // 7. 境界チェック: gap は不可。
            val end = hdr.offsetValue + hdr.chunkLengthValue
            // With 100 bytes received, a resend of off=50, chunk=50 ends at 100. It returns
            // Duplicate and writes nothing.
            if (end <= receivedBytes) {
                // 重複（再送）。転送は不要。
                return Result.Duplicate(hdr)
            }
            // This catches gaps and partial overlaps. For example, with 100 bytes received,
            // off=60, chunk=60 ends at 120 and fails here.
            if (hdr.offsetValue != receivedBytes) {
                fail(
                    "discontinuous offset: expected ${receivedBytes} got ${hdr.offsetValue}",
                    hdr,
                )
            }
        }

        // 8. フラグメントを書き込み、長さを更新。
        buffer.write(frame, 16, hdr.chunkLengthValue)
        receivedBytes += hdr.chunkLengthValue

        // 9. 完了判定。
        val first = firstHeader ?: hdr
        // Completion is judged against the first fragment's total, which continuation fragments
        // were checked to match.
        if (receivedBytes == first.totalLengthValue.toLong()) {
            // State is cleared before returning so the next frame starts a fresh message.
            val payload = buffer.toByteArray()
            buffer.reset()
            firstHeader = null
            receivedBytes = 0L
            return Result.Complete(Message(first, payload))
        }

        // LAST フラグ：最終分片だが受信済 < total のままは不正。
        if (hdr.isFlag2Set) {
            // A frame with isFlag2Set that does not complete the total is an error.
            fail(
                "LAST received but length mismatch: received=$receivedBytes total=${firstHeader?.totalLengthValue ?: hdr.totalLengthValue}",
                hdr,
            )
        }
        // Valid fragment stored, but more bytes are still expected.
        return Result.Partial(hdr)
    }

    /**
     * バッファを破棄し、不完全なメッセージ（fragment 未完成の状態）をリセットする。
     */
    fun reset() {
        buffer.reset()
        firstHeader = null
        receivedBytes = 0L
    }

    /** 状態をリセットしてから [ProxyProtocolException] を投げる。 */
    fun fail(message: String, hdr: FrameHeader?): Nothing {
        // Clearing first means a caller that catches the exception can keep feeding frames without
        // stale partial data.
        reset()
        throw ProxyProtocolException(message, hdr)
    }

}
