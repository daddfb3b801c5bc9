/*
 * Turns a PNG file into packed image bytes for a watch board, choosing a converter by the platform
 * string in BleCache.mPlatform. EZIP paths pass the file bytes to sifliEzipUtil.pngToEzip after
 * setting the LVGL version, while JL paths have BmpConvert write a sibling ".bin" file that is
 * then read back. Successful results are zero-padded to a multiple of four bytes. The object holds
 * no state, but the LVGL version is a shared setting on the utility.
 */
package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.jieli.bmp_convert.BmpConvert
import com.sifli.ezip.sifliEzipUtil
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.watchface.WatchFaceEnumUtil
import java.io.File

/**
 * PNG 转换工具：
 * - sifliEzipUtil.pngToEzip（PNG→EZIP）
 * - BmpConvert（JL 平台）
 * - 输出 4 字节对齐
 */
object PngEzipConverter {

    private const val HEADER_SIZE = 12
    private const val ALIGNMENT = 4


    /**
     * PNG→EZIP（使用桥接层 sifliEzipUtil）
     */
    fun convertPngToLvglEzip(pngFile: File, useRgb888a: Boolean = true, isFullScreen:Boolean=false): ByteArray {
        val conf=if (useRgb888a) "rgb888a" else "rgb565"
        val compRatio=0
        val format = if (isFullScreen) 0 else 1
        val qulity = 0
        // Set before every call because convertPngToS707Ezip sets version 9 on the same utility.
        sifliEzipUtil.setLvglVersion(8)
        val packed = sifliEzipUtil.pngToEzip(FileIOUtils.readFile2BytesByChannel(pngFile),conf,compRatio,format,qulity)
        return padToAlignment(packed!!)
    }

    fun convertPngForJl(pngFile: File, isFullScreen:Boolean=true): ByteArray? {
        val outFilePath = pngFile.path + ".bin"
        // Full screen gives format code 4, otherwise 3.
        val format = if (isFullScreen) 4 else 3
        LogUtils.d("convertPng type=$format, pngFile=$pngFile, outFilePath=$outFilePath")
        val ret: Int = BmpConvert().bitmapConvertBlock(format, pngFile.path, outFilePath)
        // Zero or below means failure, so null is returned and no output file is read.
        if (ret <= 0) {
            LogUtils.d("convertPng error = $ret")
            return null
        }
        val outFileBytes = FileIOUtils.readFile2BytesByChannel(outFilePath)!!
        val bytes = padToAlignment(outFileBytes)
        LogUtils.d("convertPngJL outFileBytes=${outFileBytes.size}, bytes=${bytes.size}")
        return bytes
    }

    fun convertPngForPlatform(pngFile: File, useRgb888a:Boolean=true, isFullScreen:Boolean=false):ByteArray?{
        // Any value other than exactly "JL" takes the EZIP path.
        if (BleCache.mPlatform == "JL") {
            return convertPngForJl(pngFile, useRgb888a)
        } else {
            return convertPngToLvglEzip(pngFile, useRgb888a, isFullScreen)

        }
    }

    /**
     * PNG转换并返回完整信息
     * @return Triple<pixelFormat, compressMode, imageData>
     */
    fun convertPngWithInfo(pngFile: File, useRgb888a: Boolean = false) : Triple<Int, Int, ByteArray> {
       when{
            BleCache.mPlatform == "SIFLI" -> {
                // The pixel format is 1 when useRgb888a is set, else 0, and the compress mode is
                // always 0.
                return convertPngToS707Ezip(pngFile,true,useRgb888a).let{
                    val pixelFormat = if (useRgb888a) 1 else 0
                    Triple(pixelFormat, 0, it)
                }
            }
            else -> {
                val outFilePath = pngFile.path + ".bin"
                // JL707 uses conversion type 8; every other non-SIFLI platform uses type 4.
                val result = BmpConvert().bitmapConvertAndCompressBlock(
                    if (BleCache.mPlatform == "JL707") 8 else 4,
                    pngFile.path,
                    outFilePath
                )
                if (result.result <= 0) {
                    BleLogger.debug("convertPng error = $result")
                    // This failure gives an empty array with format and mode 0, not null.
                    return Triple(0, 0, byteArrayOf())
                }
                val outFileBytes = FileIOUtils.readFile2BytesByChannel(outFilePath)
                val bytes = padToAlignment(outFileBytes)
                return Triple(result.pixelFormat, result.compressMode, bytes)
            }
        }
    }
    /**
     * PNG→S707 EZIP
     * @param hasAlpha true→RGB565A，false→RGB565
     */
    fun convertPngToS707Ezip(pngFile: File, hasAlpha: Boolean = true, isFullScreen:Boolean=false, boardType: Int = WatchFaceEnumUtil.getBoardType(),qualityType:Int=if(isFullScreen) 1 else 2): ByteArray {
        val conf=if (hasAlpha) "rgb565a" else "rgb565"
        val compRatio=0
        // Quality type 1, the default when isFullScreen is true, picks format 0; any other value
        // picks 1.
        val format = if (qualityType == 1) 0 else 1
        sifliEzipUtil.setLvglVersion(9)

        // A null result returns an empty array at once, without padding.
        val packed = sifliEzipUtil.pngToEzip(FileIOUtils.readFile2BytesByChannel(pngFile),conf,compRatio,format,boardType)
            ?: return byteArrayOf()
        // Drops the first 12 header bytes; a result of 12 bytes or fewer is kept whole and only
        // logged.
        val imageData = if (packed.size > HEADER_SIZE) packed.copyOfRange(HEADER_SIZE, packed.size)
        else { BleLogger.debug("convertPngS707 header too short, size=${packed.size}"); packed }
        val padded = padToAlignment(imageData)
        WatchFaceEnumUtil.imageFlagsForFileFormat(qualityType)
        return padded
    }



    private fun padToAlignment(data: ByteArray): ByteArray {
        // Integer rounding up: 13 bytes gives (13+3)/4*4 = 16 and 12 stays 12, with the added
        // bytes left zero.
        val paddedSize = ((data.size + ALIGNMENT - 1) / ALIGNMENT) * ALIGNMENT
        val result = ByteArray(paddedSize)
        System.arraycopy(data, 0, result, 0, data.size)
        return result
    }
}
