/*
 * Shows the recordings saved in the record download directory as a swipe-to-delete list with
 * inline playback, and pulls new recordings from the connected BLE device. Once permission is
 * granted, initView sends a DEVICE_FILE READ request. The callback appends each received chunk to
 * a .wav file named by a millisecond timestamp and asks for the next chunk with READ_CONTINUE. A
 * zero-size reply reloads the list from disk and swaps the loading panel for the data panel. One
 * shared MediaPlayer plays a single file at a time, mCurPlayName marks which row shows the playing
 * icon, and the loading panel's visibility doubles as the sync flag that guards leaving the
 * screen.
 */
package com.telnevio.smartv3.ui.device

import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.SwipeMenuItem
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.requestPermission
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDeviceFile
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class RecordingListActivity : BaseListActivity<File>() {

    /**
     * Resolved lazily, so the lookup happens on first use in the BLE callback, after the layout is
     * set.
     */
    private val syncStatus: TextView by lazy { findViewById(R.id.sync_status) }
    /**
     * Display name of the row now playing; null or an empty string means nothing is playing, and
     * initItem compares it to each row's name to pick the icon.
     */
    private var mCurPlayName: String? = null
    /**
     * One player is shared by every row, so starting a file stops the previous one; it is released
     * in onDestroy.
     */
    private val mPlayer = MediaPlayer()
    val format = TimeFormatUtil.simpleDateFormat();
    /**
     * Reused for every chunk: its time is overwritten, and its millisecond value becomes the
     * target file name.
     */
    val date = Date()
    /**
     * Default zone offset in milliseconds, taken once at construction, for example 28800000 for
     * UTC+8; it is subtracted when device seconds are converted.
     */
    val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()
    private val mRecordDir = PathHelper.getDir(DownloadDirType.RECORD)

    override fun itemLayoutId(): Int {
        return R.layout.item_record
    }

    override fun layoutId(): Int {
        return R.layout.activity_recording_list
    }

    override fun init(intent: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    /**
     * Lists only .wav and .aac files directly inside the record directory, without recursion,
     * sorted by name in descending order; for names of equal length this puts the largest
     * timestamp first.
     */
    override fun initList(): MutableList<File> {
        val fileList = FileUtils.listFilesInDirWithFilter(
            mRecordDir,
            { file ->
                file.path.endsWith(".wav") || file.path.endsWith(".aac")
            },
            false
        ) { o1, o2 ->
            o2.name.compareTo(o1.name)
        }
        return fileList
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.record_list)
        // With a device connected the screen starts in the loading state until the sync ends;
        // otherwise local files show at once.
        if (BleConnector.isAvailable()) {
            findViewById<View>(R.id.ll_loading).visibility = View.VISIBLE
            findViewById<View>(R.id.ll_data).visibility = View.GONE
        } else {
            findViewById<View>(R.id.ll_loading).visibility = View.GONE
            findViewById<View>(R.id.ll_data).visibility = View.VISIBLE
        }

        mListView.emptyView = findViewById<View>(R.id.empty)
        (mListView as SwipeMenuListView).run {
            setMenuCreator { menu ->
                val item = SwipeMenuItem(mContext)
                item.width = SizeUtils.dp2px(72f)
                item.setIcon(R.drawable.ic_delete)
                item.setBackground(R.drawable.hr_color)
                menu.addMenuItem(item)
            }
            // The swipe position indexes mList directly; the file is removed and deleted only when
            // the dialog's confirm action runs.
            setOnMenuItemClickListener { position, menu, index ->
                MessageDialog(this@RecordingListActivity).also {
                    it.setContent(R.string.delete_record_remind)
                    it.setAction1(R.string.cancel)
                    it.setAction2(R.string.confirm) {
                        val audio = mList.removeAt(position)
                        // Any playing file is stopped, not just the deleted one, so the shared
                        // player never keeps reading a file removed from disk.
                        if (mPlayer.isPlaying) {
                            mPlayer.stop()
                            mCurPlayName = ""
                        }
                        FileUtils.delete(audio)
                        mListAdapter.notifyDataSetChanged()
                        true
                    }
                }.show(rootView)
                return@setOnMenuItemClickListener true
            }
        }
        // API 33 and later ask for audio read access, older versions for the storage group; the
        // device sync starts only on grant, and a denial closes the screen.
        PermissionUtils.permission(if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_AUDIO" else "STORAGE")
            .requestPermission { status ->
                if (status == PermissionStatus.GRANTED) {
                    BleConnector.sendData(BleKey.DEVICE_FILE, BleKeyFlag.READ)
                } else {
                    ToastUtils.showLong("No Storage Permission")
                    finish()
                }
            }
    }

    /**
     * The loading panel's visibility is the only sync-state flag.
     */
    fun isSync() = findViewById<View>(R.id.ll_loading).visibility == View.VISIBLE

    override fun initItem(holder: ViewHolderHelper, item: File, position: Int) {
        // The base name is expected to be a millisecond timestamp; if it does not parse, toLong
        // throws and the catch falls back to lastModified and the raw name.
        var name = FileUtils.getFileNameNoExtension(item.name)
        try {
            // Preset so the row still reads 00:00:00 when the temporary player fails to prepare.
            holder.getView<TextView>(R.id.tv_time).text = "00:00:00"
            MediaPlayer().let {
                try {
                    it.setDataSource(item.path)
                    it.prepare()
                    holder.getView<TextView>(R.id.tv_time).text = secondsToTime(it.duration / 1000)
                } finally {
                    it.release()
                }
            }
            holder.getView<TextView>(R.id.tv_date).text =
                TimeFormatUtil.dateFormat().format(Date(name.toLong()))
            // Reassigns name to the formatted form, so mCurPlayName holds and is compared against
            // this string, not the file name.
            name = SimpleDateFormat("yyyyMMddHHmmss").format(Date(name.toLong()))
            holder.getView<TextView>(R.id.tv_name).text = name
        } catch (e: Exception) {
            e.printStackTrace()
            holder.getView<TextView>(R.id.tv_date).text =
                TimeFormatUtil.dateFormat().format(Date(item.lastModified()))
            holder.getView<TextView>(R.id.tv_name).text = name
        }
        val btnPlay = holder.getView<ImageView>(R.id.btn_play)
        btnPlay.run {
            if (mCurPlayName == name) {
                setImageResource(R.drawable.icon_playing)
            } else {
                setImageResource(R.drawable.icon_play)
            }

            // A tap on the playing row stops it and ends there; a tap on another row stops the
            // current file and falls through to start the new one.
            setOnClickListener {
                try {
                    if (mPlayer.isPlaying) {
                        LogUtils.d("暂停播放 $mCurPlayName")
                        mPlayer.stop()
                        if (name == mCurPlayName) {
                            setImageResource(R.drawable.icon_play)
                            mCurPlayName = ""
                            return@setOnClickListener
                        }
                    }
                    // The player must be reset after stop or completion before setDataSource can
                    // be called again.
                    mPlayer.reset()
                    mPlayer.setDataSource(item.path)
                    mPlayer.setOnCompletionListener {
                        LogUtils.d("播放完成 $name")
                        mCurPlayName = ""
                        mListAdapter.notifyDataSetChanged()
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    mPlayer.setOnErrorListener { mp, what, extra ->
                        LogUtils.d("播放失败 $what $name")
                        mCurPlayName = ""
                        mListAdapter.notifyDataSetChanged()
                        true
                    }
                    // prepare is synchronous, so start directly after it is valid.
                    mPlayer.prepare()
                    LogUtils.d("开始播放 $name")
                    mPlayer.start()
                    mCurPlayName = name
                    mListAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                    mCurPlayName = ""
                    mListAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroy() {
        // The callback is removed first so no late chunk writes files or touches views during
        // teardown.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
        mPlayer.release()
    }

    /**
     * Back is blocked while syncing; only the title button offers a confirmed exit.
     */
    override fun onHandleBackPressed() {
        if (isSync()) {
            ToastUtils.showLong(R.string.syncing)
            return
        }
        super.onHandleBackPressed()
    }

    fun onTitleLeftClick(view: View) {
        if (isSync()) {
            MessageDialog(this).also {
                it.setContent(R.string.syncing)
                it.setAction1(R.string.cancel)
                it.setAction2(R.string.confirm) {
                    finish()
                    true
                }
            }.show(view.rootView)
        } else {
            finish()
        }
    }

    // Formats a duration in seconds as HH:mm:ss
    fun secondsToTime(seconds: Int): String {
        val hours = seconds / 3600
        val rest = seconds - hours * 3600
        val minutes = rest / 60
        val secs = rest - minutes * 60
        if (hours != 0) {
            val h = if (hours >= 10) hours else "0$hours"
            val m = if (minutes >= 10) minutes else "0$minutes"
            val s = if (secs >= 10) secs else "0$secs"
            return "$h:$m:$s"
        }
        if (minutes != 0) {
            val m = if (minutes >= 10) minutes else "0$minutes"
            val s = if (secs >= 10) secs else "0$secs"
            return "00:$m:$s"
        }
        return "00:00:" + (if (secs >= 10) secs else "0$secs")
    }

    private val mBleHandleCallback = object : BleHandleCallback {

        override fun onReadDeviceFile(deviceFile: BleDeviceFile) {
            // A zero file size is the end-of-transfer signal: the list reloads from disk and the
            // loading panel hides.
            if (deviceFile.mFileSize == 0) {
                mList.clear()
                mList.addAll(initList())
                LogUtils.d(mList)
                mListAdapter.notifyDataSetChanged()
                findViewById<View>(R.id.ll_loading).visibility = View.GONE
                findViewById<View>(R.id.ll_data).visibility = View.VISIBLE
                return
            }
            //当前秒数 + 2000-01-01秒数再乘1000 再减去时区 正好是当前时间的毫秒数
            date.time = (deviceFile.mTime + 946684800) * 1000L - offset
            // Every chunk of one recording shares the same mTime, so all of them resolve to the
            // same file.
            val mTemp = File(mRecordDir, "${date.time}" + ".wav")
            // Writes below append, so a transfer that restarts at offset 0 must not add to an
            // earlier partial file.
            if (deviceFile.mOffsetValue == 0) { //重新同步先删除
                mTemp.delete()
            }
            // Shows the size already on disk, before this chunk is appended, against the total
            // size in KB.
            syncStatus.text = "${FileUtils.getSize(mTemp)}/${deviceFile.mFileSize / 1024}KB"

            FileIOUtils.writeFileFromBytesByStream(mTemp, deviceFile.mFileContent, true)
            // Each chunk triggers the next request, so the transfer runs as a loop until the
            // zero-size reply arrives.
            BleConnector.sendData(BleKey.DEVICE_FILE, BleKeyFlag.READ_CONTINUE)
        }
    }

}
