/*
 * Polls a connected device for heart rate readings on a repeating timer while a test runs, showing
 * each reading in a newest-first list and appending it to a text file. startTest marks the test
 * active and sends the first read. Each onSyncData callback of type -2, -1 or 0 then schedules
 * another read after the configured number of seconds, and the chain ends once isTesting turns
 * false. The data directory can be zipped and shared, or deleted.
 */
package com.telnevio.smartv3.ui.me

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText

import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.FileDirs
import com.brinomex.androidbase.io.Location
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ZipUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.HeartRate
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleHeartRate

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DeveloperTestHRActivity : BaseListActivity<HeartRate>() {

    // 测试，拉取所有心率数据，并导出
    private var isTesting = false
    /**
     * Created by startTest with a name taken from the start time, and cleared by stopTest, so each
     * new run writes to a new file.
     */
    private var testDataFile: File? = null
    private val etReadHrInterval: EditText by lazy {
        findViewById(R.id.et_read_hr_interval)
    }
    /**
     * Seconds between reads; onSyncData multiplies it by 1000, so 2 gives a 2000 ms delay.
     */
    private var interval = 2 // 2秒拉取一次心率

    private val dataList = ArrayList<HeartRate>()

    private val pollHandler = Handler()

    /**
     * Month, day and time down to the second, so exports made in different seconds get different
     * zip names.
     */
    private fun getMNow(): String {
        return SimpleDateFormat("MMdd_HHmmss", Locale.getDefault()).format(Date())
    }

    private fun getShareFile(name: String): File {
        return DownloadDirType.DATA.getFile(Location.EXTERNAL, FileDirs.instance.getRootDir().getPath("share"), name)
    }

    /**
     * Stops the test first, so pending polls send nothing more and no new lines are written into
     * the directory being deleted.
     */
    fun clearData(view: View) {
        stopTest(view)
        dataList.clear()
        mListAdapter.notifyDataSetChanged()
        FileUtils.delete(PathHelper.getDirPath(DownloadDirType.DATA))

        ToastUtils.showLong("Stop and delete All data")
    }

    /**
     * Zips the whole data directory, including every test file, and offers it through the system
     * chooser as application/zip.
     */
    fun exportData(view: View) {
        val dirType = DownloadDirType.DATA
        val file = getShareFile("test-data-${getMNow()}.zip")
        FileUtils.createOrExistsFile(file)
        ZipUtils.zipFile(PathHelper.getDirPath(dirType), file.path)

        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, "Share test data")
        intent.putExtra(Intent.EXTRA_STREAM, dirType.getUri(file))
        intent.type = "application/zip"

        startActivity(Intent.createChooser(intent, "Share test data"))
    }

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initList(): List<HeartRate> {
        return dataList
    }

    override fun initView() {
        super.initView()
        etReadHrInterval.setText(interval.toString())
    }

    override fun itemLayoutId() = android.R.layout.simple_list_item_2

    override fun layoutId() = R.layout.activity_developer_test_hr

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        pollHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun setReadDataInterval(view: View) {
        // Takes effect on the next scheduled poll; text that does not parse as an Int is ignored.
        interval = etReadHrInterval.text.toString().toIntOrNull() ?: return
        ToastUtils.showLong("done")
    }

    fun startTest(view: View) {
        isTesting = true
        // If the test is started again without stopTest, the existing file keeps being appended
        // to.
        if (testDataFile == null) {
            testDataFile = PathHelper.getFile(DownloadDirType.DATA, "${SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())}.txt")
        }
        // Only the first read is sent here; later reads are chained from onSyncData.
        pollHandler.removeCallbacksAndMessages(null)
        if (BleConnector.isAvailable()) {
            BleConnector.sendData(BleKey.HEART_RATE, BleKeyFlag.READ)
        } else {
            ToastUtils.showShort(R.string.not_connected)
        }
    }

    fun stopTest(view: View) {
        testDataFile = null
        isTesting = false
    }

    override fun initItem(holder: ViewHolderHelper, item: HeartRate, position: Int) {
        holder.setText2(android.R.id.text1, item.mLocalTime)
        holder.setText2(android.R.id.text2, item.mBpm.toString())
    }

    /**
     * Registered in init and removed in onDestroy, so callbacks stop arriving once the activity is
     * gone.
     */
    private val mBleHandleCallback = object : BleHandleCallback {

        // Reads the heart rate again while a test is running
        private fun pollHeartRate(activity: DeveloperTestHRActivity) {
            if (activity.isTesting) {
                BleConnector.sendData(BleKey.HEART_RATE, BleKeyFlag.READ)
            }
        }

        override fun onSyncData(type: Int, bleKey: BleKey) {
            // The delayed task checks isTesting when it runs, so stopping the test cuts off the
            // chain at the next step.
            when (type) {
                -2, -1, 0 -> {
                    pollHandler.removeCallbacksAndMessages(null)
                    pollHandler.postDelayed(
                        { pollHeartRate(this@DeveloperTestHRActivity) },
                        interval * 1000L
                    )
                }
                else -> {}
            }
        }

        override fun onReadHeartRate(heartRates: List<BleHeartRate>) {
            super.onReadHeartRate(heartRates)
            val sdf = TimeFormatUtil.getDateFormat()
            val date = Date()
            // The default time zone's current offset in milliseconds is applied to every reading
            // in the batch.
            val zoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()
            val entities: ArrayList<HeartRate> = ArrayList(heartRates.size)
            for (heartRate in heartRates) {
                val entity = HeartRate(heartRate, zoneOffset)
                // A single Date is reused and only its time is changed for each entry.
                date.time = entity.mTime
                entity.mLocalTime = sdf.format(date)
                entities.add(entity)
            }

            // Readings that arrive while no test is running are converted but then dropped.
            if (isTesting) {
                for (item in entities) {
                    // Each entry is inserted at index 0, so for a batch A, B the list shows B
                    // above A.
                    dataList.add(0, item)
                    testDataFile?.let {
                        // The file gets one toString line per reading, in arrival order, which is
                        // the reverse of the list order.
                        it.appendText(item.toString() + "\n")
                    }
                    mListAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
