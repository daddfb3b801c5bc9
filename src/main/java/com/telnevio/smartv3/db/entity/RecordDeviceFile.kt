/*
 * Stores one device file as a row in a Room table, with a unique index on mTime so no two rows
 * share a timestamp. By default, mTime is set to the time the object is built, and mLocalTime is
 * formatted from that mTime. Fields marked @Ignore live only in memory and are not saved. The
 * companion holds the integer codes kept in the type, process, conversion, reserved-text and
 * source columns, and maps a file name to a type code. isProcessingStatus reads the process status
 * column.
 */
package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.blankj.utilcode.util.FileUtils
import java.io.Serializable
import java.util.Date
import java.util.Locale

/**
 * 设备文件列表
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class RecordDeviceFile(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    var mId: Long = 0,

    @ColumnInfo
    var mTime: Long = Date().time,

    //本地化时间
    @ColumnInfo
    var mLocalTime: String = TimeFormatUtil.getTimeFormat().format(mTime),

    @ColumnInfo
    var mName: String = "",

    @ColumnInfo
    var mPath: String = "",

    @ColumnInfo
    var mSize: Long = 0,

    @ColumnInfo
    var mWidth: Int = 0,

    @ColumnInfo
    var mHeight: Int = 0,

    @ColumnInfo
    var mDuration: Long = 0,

    @ColumnInfo
    var mThumbnail: String = "",

    @ColumnInfo
    var mFileType: Int = 0,

    @ColumnInfo
    var mIsFavority: Int = 0,

    @ColumnInfo
    var mContent: String = "",

    @ColumnInfo
    var mIsSync: Int = 0,

    @ColumnInfo
    var mIsDelete: Int = 0,

    // 处理类型
    @ColumnInfo
    var mProcessType: Int = PROCESS_TYPE_DEFAULT,

    // 处理状态
    @ColumnInfo
    var mProcessStatus: Int = PROCESS_STATUS_DEFAULT,

    // 处理完成后的文件路径
    @ColumnInfo
    var mProcessPath: String = "",

    @Ignore
    var isSelected: Boolean = false,

    @Ignore
    var mUrl: String = "",

    @Ignore
    var mRemotePath: String = "",

    @Ignore
    var mPosition: Int = 0,

    //是否已读
    @ColumnInfo
    var mIsRead: Int = 0,

    @ColumnInfo
    var mIsConversion: Int = 0,

    //预留文本类型
    @ColumnInfo
    var mReservedTextType: Int = 0,

    //预留文本
    @ColumnInfo
    var mReservedText: String = "",

    //是否合成摘要报告
    @ColumnInfo
    var mIsSummaryReport: Int = 0,

    //摘要报告文本
    @ColumnInfo
    var mSummaryReportText: String = "",

    //录音名称
    @ColumnInfo
    var mFileName: String = "",

    @ColumnInfo
    var mTaskId: String = "",

    //来源:0录音卡，1手机，2手表
    @ColumnInfo
    var mModel: Int = 0,

    //录音卡原文件名
    @ColumnInfo
    var mDeviceOriginName: String = ""
) : Serializable {
    companion object {

        /**
         * These codes go in mFileType. getFileType returns only these four, so any unlisted
         * extension becomes 0.
         */
        val TYPE_UNKNOWN = 0
        val TYPE_IMAGE = 1
        val TYPE_VIDEO = 2
        val TYPE_AUDIO = 3

        /**
         * TYPE_AUDIO_ZORE has the same value, 0, as TYPE_UNKNOWN, so a stored 0 cannot tell the
         * two apart.
         */
        val TYPE_AUDIO_FOUR = 4
        val TYPE_AUDIO_ZORE = 0
        val TYPE_GUIDE_DATA= 5

        /**
         * These codes go in mProcessType, and a new row starts at PROCESS_TYPE_DEFAULT.
         */
        val PROCESS_TYPE_DEFAULT = 0
        val PROCESS_TYPE_VS_IMAGE = 1
        val PROCESS_TYPE_VS_JZ = 2
        val PROCESS_TYPE_TRANSCODE = 3

        /**
         * These codes go in mProcessStatus. DEFAULT (0) and NOT_PROCESSED (-1) are different
         * values. isProcessingStatus counts only PENDING and PROCESSING as in progress.
         */
        val PROCESS_STATUS_DEFAULT = 0
        val PROCESS_STATUS_NOT_PROCESSED = -1
        val PROCESS_STATUS_PENDING = 1
        val PROCESS_STATUS_PROCESSING = 2
        val PROCESS_STATUS_COMPLETED = 3
        val PROCESS_STATUS_FAILED = 4




        // 1 代表 是录音卡模式转换完成
        const val CONVERSION_SUCCESS = 1

        // 3 代表 是录音卡模式转换失败
        const val CONVERSION_FAILED = 3

        /**
         * Equals mIsConversion's default of 0, so a new row starts at CONVERSION_NONE.
         */
        const val CONVERSION_NONE = 0

        // 预留文本类型
        val RESERVED_TYPE_TRANSCRIPTION_JSON = 1

        // AI总结
        val RESERVED_TYPE_AI_SUMMARY_JSON = 2

        val RESERVED_TYPE_AI_SUMMARY_V3_JSON = 3

        // 即刻试用
        val RESERVED_TYPE_TRY_IT_NOW = 4

        // 使用录音卡
        val RESERVED_TYPE_USE_RECORDING_CARD = 5

        // 使用APP录音
        val RESERVED_TYPE_RECORD_USING_APP = 6

        // 编辑
        val RESERVED_TYPE_EDIT = 7

        // 来源:0录音卡，1手机，2手表
        const val MODEL_RECORD_CARD = 0

        const val MODEL_PHONE = 1

        const val MODEL_WATCH = 2

        /**
         * The extension is lowercased with Locale.ROOT before matching, so "Memo.WAV" gives "wav"
         * and TYPE_AUDIO, and "clip.MOV" gives "mov" and TYPE_VIDEO. A name whose extension is not
         * in any list yields TYPE_UNKNOWN.
         */
        fun getFileType(name: String): Int {
            return when (FileUtils.getFileExtension(name).lowercase(Locale.ROOT)) {
                "mp3", "wav", "aac", "ogg", "oga", "aenc", "opus", "pcm" -> {
                    TYPE_AUDIO
                }
                "jpg", "JPG", "jpeg", "JPEG", "webp" -> {
                    TYPE_IMAGE
                }
                "mp4", "avi", "mov", "MOV" -> {
                    TYPE_VIDEO
                }
                else -> {
                    TYPE_UNKNOWN
                }
            }
        }

    }

    // Returns true only for status 1 or 2. Default 0, not processed -1, completed 3 and failed 4
    // all return false.
    fun isProcessingStatus():Boolean{
        return mProcessStatus == PROCESS_STATUS_PENDING || mProcessStatus == PROCESS_STATUS_PROCESSING
    }
}
