/*
 * Appends device G-sensor motion values to a CSV in the sensor data directory whose name comes
 * from fileNameFormat applied to the current time, writing a date,value header when the file is
 * new. Rows are stamped with the time of writing, not a time taken from the record.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.valrevia.smable3.entity.BleGSensorMotion
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class GSensorMotionFileWriteTask(
        private val list: MutableList<BleGSensorMotion>,
        private val date: Date,
        private val fileNameFormat: SimpleDateFormat,
        private val timeFormat: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        try {
            list.forEach {
                // Set per item, so a batch that crosses a change in the formatted name is split
                // across two files.
                date.time = System.currentTimeMillis()
                val file = File(
                        PathHelper.getPath(DownloadDirType.SENSOR_DATA),
                        "gSensorMotions_${fileNameFormat.format(date)}.csv")
                if (!FileUtils.isFileExists(file)) {
                    FileUtils.createOrExistsFile(file)
                    FileIOUtils.writeFileFromString(file, "date,value\n", false)
                }
                // Only motions above the threshold are written
                if (it.mMotion > 42) {
                    // A value of exactly 42 is skipped, and toInt() truncates any fraction, so
                    // 57.8 is written as 57.
                    FileIOUtils.writeFileFromString(file, "${timeFormat.format(date)},${it.mMotion.toInt()}\n", true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onSuccess(result: Void?) {

    }
}
