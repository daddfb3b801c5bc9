package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.QrcodeTypeInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer

/**
 * The stream of a list of saved codes sent to the watch: their count (2 bytes), then for each its name
 * (UTF-8) and its picture (the file dateTime.jpg in [dir]; none when missing), each after its length (4 bytes).
 */
open class QrcodeCodesEncoder(private val dir: DownloadDirType) {
    fun encode(list: List<QrcodeTypeInfo>): ByteArray {
        val out = ByteArrayOutputStream()
        fun field(bytes: ByteArray) {
            out.write(ByteBuffer.allocate(4).putInt(bytes.size).array())
            out.write(bytes)
        }
        out.write(ByteBuffer.allocate(2).putShort(list.size.toShort()).array())
        list.forEach { code ->
            field(code.name.toByteArray(Charsets.UTF_8))
            field(File(PathHelper.getDir(dir), "${code.dateTime}.jpg").takeIf { it.isFile }?.readBytes() ?: ByteArray(0))
        }
        return out.toByteArray()
    }
}

/** The card codes' stream. */
object QrcodeStreamEncoder : QrcodeCodesEncoder(DownloadDirType.QRCODE)

/** The receipt codes' stream. */
object QrcodeListEncoder : QrcodeCodesEncoder(DownloadDirType.RECEIPT_CODE)
