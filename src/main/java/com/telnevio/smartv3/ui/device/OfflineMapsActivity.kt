/*
 * Lists the offline map packages stored on the phone, marks which ones are also on the connected
 * watch, and lets the user copy a package to the watch or delete it from the phone, the watch or
 * both. A local package is a .jpg image next to a folder with the same name in the map download
 * directory. The watch's /map listing, SD card space and transfer replies all arrive through the
 * BLE callback object, which is registered in init and removed in onDestroy. A sync first sends
 * CREATE for the folder; then, for each file, it sends an UPDATE header followed by the byte
 * stream, and the callbacks step through mFileTransferList as replies come in. The syncing flag in
 * BleInitializer blocks leaving the screen until a result, failure, timeout or session change
 * clears it.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.ProgressPopup
import com.android.mltcode.paycertificationapi.formatDecimal
import com.android.mltcode.paycertificationapi.kbToGb
import com.android.mltcode.paycertificationapi.runIfConnected
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.util.DeviceItemDecoration
import com.telnevio.smartv3.util.checkOffLineMapAuth
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.pop.MessageListV2Popup
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleMapFileList
import com.valrevia.smable3.entity.BleSDCardInfo
import com.valrevia.smable3.entity.DeleteFileTransfer
import com.valrevia.smable3.entity.FileTransfer
import com.valrevia.smable3.entity.MultipleFileTransfer
import com.valrevia.smable3.entity.SearchFileTransfer
import java.io.File

class OfflineMapsActivity : BaseActivity() {
    val TAG = "OfflineMapsActivity"

    val abhTitleCenter: TextView by lazy { findViewById(R.id.abh_title_center) }
    val abhTitleRight: ImageView by lazy { findViewById(R.id.abh_title_right) }

    /**
     * Phone folder that showData scans for map images and their same-named folders.
     */
    private val mMapDir = PathHelper.getDirectory(DownloadDirType.MAP)
    /**
     * Local .jpg path to remove once the watch confirms a delete. When it is empty, the
     * confirmation only refreshes the lists.
     */
    var deletePath = ""
    val mList = mutableListOf<MapFileItem>()
    /**
     * Folder names reported by the watch. showData marks a local map as synced only when its
     * folder name appears here.
     */
    val mDeviceMapList = mutableListOf<String>()
    var mListAdapter: CommonAdapter<MapFileItem>? = null
    /**
     * Files still to send in the current sync, in folder-listing order. nextTransfer takes the
     * head, and onStreamProgress removes it once its stream reaches 100%.
     */
    val mFileTransferList = mutableListOf<FileTransfer>()

    private val mRecyclerView: RecyclerView by lazy { findViewById(R.id.rv) }
    private var mListPopup: MessageListV2Popup? = null
    private val mOfflineTitle: TextView by lazy { findViewById(R.id.offline_maps_title) }
    private val mDeviceStorage: TextView by lazy { findViewById(R.id.storage_device) }
    private val mStorageProgressBar: ProgressBar by lazy { findViewById(R.id.step_v2_goal_pb_progress) }
    private val mNullView: View by lazy { findViewById(R.id.null_view) }

    private var mProgressPopup: ProgressPopup? = null
    private var mDeletePopup:MessageDialog? = null
    /**
     * File being sent. While it is null, nextTransfer sends the next file's UPDATE header; once it
     * is set, the next call streams its bytes.
     */
    var mCurFile: FileTransfer? = null

    /**
     * Total bytes of every file in this sync, and bytes of the files already finished. Together
     * they turn a per-file stream position into overall progress.
     */
    var mFilesTotalSize = 0
    var mPopupCompleted = 0f

    override fun layoutId() = R.layout.activity_offline_maps

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        getSDCardInfo()
    }

    override fun initView() {
        abhTitleCenter.text = setTitle()
        // Shows the last cached SD card figures at once, so the storage line is filled before a
        // fresh reading arrives.
        BleCache.getObject(BleKey.SDCARD_INFO, BleSDCardInfo::class.java)?.let {
            watchFreeSpaceToText(it)
        }
        // Requests the watch's map listing, which the isSync marks depend on.
        readMapList()
        setTitleRightResource(R.drawable.ic_coaching_add)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.addItemDecoration(DeviceItemDecoration(SizeUtils.dp2px(16f)))
        val adapter = object : CommonAdapter<MapFileItem>(
            this@OfflineMapsActivity,
            R.layout.item_off_line_map,
            mList
        ) {
            // Each row shows the map's name, image and a synced badge; tapping it opens the action
            // menu for that map.
            override fun convert(holder: ViewHolder, item: MapFileItem, position: Int) {
                holder.setText(R.id.off_line_map_title, item.name)
                holder.setText(R.id.off_line_map_size, item.fileAllSize)
                holder.getView(R.id.off_line_map_type).visibility =
                    if (item.isSync) View.VISIBLE else View.GONE
                val icon = holder.getView(R.id.off_line_map_icon) as ImageView
                Glide.with(mContext).load(item.imgPath).into(icon)
                holder.itemView.setOnClickListener {
                    showListPopup(item)
                }
            }
        }
        mRecyclerView.adapter = adapter
        mListAdapter = adapter
    }

    /**
     * Nothing is deleted here; the dialog acts only after the user confirms.
     */
    private fun delete(path: String = "",name:String = "",type:Int,tipResId:Int) {
        showDeletePopup(path,name,type,tipResId)
    }

    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        // receiveMultipleFileTransfer
        override fun onReadMultiFileTransfer(info: BleMapFileList) {
            super.onReadMultiFileTransfer(info)
            // Replaces the list rather than merging it, so maps removed from the watch lose their
            // synced mark.
            mDeviceMapList.clear()
            if(info.mList.isNotEmpty()) {
                mDeviceMapList.addAll(info.mList)
            }
            BleLogger.debug(TAG + "  mDeviceMapList = " + mDeviceMapList)
            // The adapter exists only after initView, so a listing that arrives earlier is stored
            // and shown by the showData call in onResume.
            mListAdapter?.let {
                showData()
            }
        }

        override fun onMultiFileTransferResponse(state: Int) {
            super.onMultiFileTransferResponse(state)
            BleLogger.debug("$TAG onMultiFileTransferResponse state = $state , mFileList.size = ${mFileTransferList.size}")
            // State 0 moves the transfer on, and state 20 ends it as synced. Every other state,
            // and a 0 with nothing left to send, ends it as failed and clears the syncing flag.
            when (state) {
                0 -> {
                    if (mFileTransferList.isNotEmpty()) {
                        // The first call after CREATE sends the first file's UPDATE header. The
                        // following 0 reply finds mCurFile set and streams that file's bytes.
                        nextTransfer()
                    } else {
                        ToastUtils.showLong(R.string.sync_failed)
                        dismissSyncPoP()
                    }
                }

                20 -> {
                    readMapList()
                    ToastUtils.showLong(R.string.synced)
                    dismissSyncPoP()
                }

                else -> {
                    ToastUtils.showLong(R.string.sync_failed)
                    dismissSyncPoP()
                }
            }
        }

        override fun onDeleteFileResponse(state: Int) {
            // Any non-zero state leaves both lists and local files untouched.
            if(state == 0) {
                readMapList()
                // deletePath is set only by the delete-from-both choice, so a device-only delete
                // stops after refreshing the watch listing.
                if(deletePath.isNotEmpty()) {
                    val delete = FileUtils.delete(deletePath)
                    // Drops the last four characters (".jpg") to reach the package folder of the
                    // same name. The toast reports only whether the image was removed.
                    val folderPath = deletePath.substring(0, deletePath.length - 4)
                    FileUtils.delete(folderPath)
                    if(delete) ToastUtils.showLong(getString(R.string.delete_success)) else  ToastUtils.showLong(getString(R.string.failed_to_delete))
                    showData()
                }
            } else {
                ToastUtils.showLong(R.string.failed_to_delete)
            }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // Any command timeout, not only one from the sync, closes the progress popup and
            // clears the syncing flag.
            ToastUtils.showLong(R.string.sync_failed)
            dismissSyncPoP()
        }

        override fun onStreamProgress(
            success: Boolean,
            filePosition: Int,
            fileSize: Int,
            position: Int,
            bleKey: BleKey
        ) {
            if (success) {
                // Percentage of the current file. It reaches 100 only when position equals
                // fileSize, which is what completes a file.
                val per = (position.toFloat().div(fileSize) * 100).toInt()
                // Overall percentage. For example, with files of 300 and 700 bytes (total 1000),
                // position 350 in the second file gives (350+300)/1000 = 65.
                val per2 = ((position.toFloat() + mPopupCompleted.toFloat()).div(mFilesTotalSize) * 100).toInt()
                mProgressPopup?.let {
                    it.setTitleResId(R.string.syncing)
                    it.setProgress(per2)
                }
                if (per == 100) {
                    // Adds the finished file's bytes so the next file's progress starts from the
                    // right offset.
                    mPopupCompleted += position.toFloat()
                    mCurFile?.let {
                        mFileTransferList.remove(it)
                    }
                    // Clearing mCurFile makes nextTransfer send the next file's UPDATE header
                    // rather than stream again.
                    mCurFile = null
                    if (mFileTransferList.isNotEmpty()) {
                        nextTransfer()
                    } else {
                        dismissSyncPoP()
                        ToastUtils.showLong(R.string.offline_synced)
                        readMapList()
                    }
                }
            } else {
                dismissSyncPoP()
                ToastUtils.showLong(R.string.sync_failed)
            }
        }

        override fun onReadSDCardInfo(sdCardInfo: BleSDCardInfo) {
            watchFreeSpaceToText(sdCardInfo)
        }

        override fun onSDCardInfoUpdate(sdCardInfo: BleSDCardInfo) {
            watchFreeSpaceToText(sdCardInfo)
        }

        override fun onSessionStateChange(state: Boolean) {
            // Both connecting and disconnecting end any sync in progress.
            dismissSyncPoP()
        }
    }

    override fun onHandleBackPressed() {
        // While a sync runs, leaving is refused so the transfer callbacks keep a live screen.
        if (BleInitializer.instance.isSyncing()) {
            ToastUtils.showLong(R.string.syncing)
            return
        }
        super.onHandleBackPressed()
    }

    fun onTitleLeftClick(view: View) {
        if (BleInitializer.instance.isSyncing()) {
            ToastUtils.showLong(R.string.syncing)
        } else {
            finish()
        }
    }

    /**
     * toDeleteOffLineMap
     * @param path String
     * @param name String
     * @param type Int
     * @param tipResId Int
     */
    private fun showDeletePopup(path: String,name:String = "",type:Int,tipResId:Int) {
        val nx = MessageDialog(this@OfflineMapsActivity)
        nx.setTitleResId(R.string.delete)
        nx.setContentRes(tipResId)
        nx.setContentGravity(Gravity.CENTER_HORIZONTAL)
        nx.setAction1(R.string.cancel)
        nx.setAction2(R.string.confirm) {
            // Type 0 deletes only the phone copy, 1 only the watch copy, and 2 both. With 1 and 2,
            // the watch command is sent only when connected, and the phone copy is removed later
            // in onDeleteFileResponse.
            when (type) {
                0 -> {
                    deletePath = ""
                    val delete = FileUtils.delete(path)
                    // Same ".jpg" stripping as in onDeleteFileResponse; a path shorter than four
                    // characters would throw here.
                    val folderPath = path.substring(0, path.length - 4)
                    FileUtils.delete(folderPath)
                    if(delete) ToastUtils.showLong(getString(R.string.delete_success)) else  ToastUtils.showLong(getString(R.string.failed_to_delete))
                    showData()
                }

                1 -> runIfConnected { deletePath = "";deleteDevice(name) }
                // deletePath is stored so that a successful device reply also removes the phone
                // copy.
                2 -> runIfConnected { deleteDevice(name);deletePath = path }
            }
            true
        }
        mDeletePopup = nx
        mDeletePopup?.showAtContent()
    }
    override fun onDestroy() {
        super.onDestroy()

        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    private fun dismissSyncPoP() {
        // Only dismisses the popup. mProgressPopup stays non-null, so toShowSyncPoP shows nothing
        // new until syneMap sets it to null.
        BleInitializer.instance.setSyncing(false)
        mProgressPopup?.dismiss()
    }

    private fun setOffLineView(){
        // If the adapter is not yet set, itemCount is null, so the list views stay visible and the
        // empty view is hidden.
        if(mListAdapter?.itemCount == 0){
            mOfflineTitle.visibility = View.GONE
            mDeviceStorage.visibility = View.GONE
            mStorageProgressBar.visibility = View.GONE
            mNullView.visibility = View.VISIBLE
        }else{
            mOfflineTitle.visibility = View.VISIBLE
            mDeviceStorage.visibility = View.VISIBLE
            mStorageProgressBar.visibility = View.VISIBLE
            mNullView.visibility = View.GONE
        }
    }

    private fun setTitleRightResource(resId: Int) {
        abhTitleRight.visibility = View.VISIBLE
        abhTitleRight.setImageResource(resId)
        abhTitleRight.imageTintList = ContextCompat.getColorStateList(mContext, R.color.abh_text_color)
    }

    private fun showListPopup(item: MapFileItem) {
        // Synced maps offer deletion from the watch; unsynced ones offer sending. The click
        // handler matches the label text, not the position.
        val list = if (item.isSync) {
            mutableListOf(
                getString(R.string.offline_device_app_delete),
                getString(R.string.offline_app_delete),
                getString(R.string.offline_device_delete)
            )
        } else {
            mutableListOf(getString(R.string.offline_syne_device), getString(R.string.offline_app_delete))
        }
        mListPopup = MessageListV2Popup(this, 0, list).apply {
            setOnItemClickListener(object : MessageListV2Popup.OnItemClickListener {
                override fun onItemClick(position: Int, link: String) {
                    if (link == getString(R.string.offline_device_app_delete)) {
                        delete(item.imgPath,item.name, 2,R.string.offline_all_delete_tip)
                        return
                    }
                    if (link == getString(R.string.offline_app_delete)) {
                        delete(item.imgPath,tipResId = R.string.offline_app_delete_tip,type = 0)
                        return
                    }
                    if (link == getString(R.string.offline_device_delete)) {
                        delete("",item.name, 1,R.string.offline_device_delete_tip)
                        return
                    }
                    if (link == getString(R.string.offline_syne_device)) {
                        if (BleConnector.isAvailable()) {
                            // Only starts a sync when the connector is available; otherwise it
                            // just warns.
                            syneMap(item.imgPath)
                        } else {
                            ToastUtils.showLong(R.string.offline_not_connected)
                        }
                    }
                }
            })
        }
        if (mListPopup!!.isShowing) mListPopup!!.dismiss()
        mListPopup!!.showAtContent()
    }
    private fun deleteDevice(name: String) {
        val fileTransfer = DeleteFileTransfer().apply {
            // The watch-side path is built from the folder name under /map, matching the paths
            // used when syncing.
            mFileName = "/map/$name"
        }
        BleConnector.sendData(BleKey.MULTIPLE_FILES_CONTROLLER,BleKeyFlag.DELETE,fileTransfer.toByteArray())
        // Refreshes from the current watch list before the watch replies, so the synced mark
        // changes only after onDeleteFileResponse triggers readMapList.
        showData()
    }
    private fun syneMap(path: String) {
        // The image path minus ".jpg" is the folder whose files are sent.
        val folderPath = path.substring(0, path.length - 4)
        val folder = File(folderPath)
        BleLogger.debug("$TAG  -->  path = $path  ,   folder.name = ${folder.name}")
        val array = folder.listFiles()
        // A missing or empty folder cannot be synced, and the previous sync state is left as it
        // was.
        if (array.isNullOrEmpty()) {
            ToastUtils.showLong(getString(R.string.offline_error_tip))
            return
        }
        mFileTransferList.clear()
        mCurFile = null
        mFilesTotalSize = 0
        mPopupCompleted = 0f
        // Resets the previous run and drops the old popup so toShowSyncPoP builds a fresh one at
        // 0%.
        dismissSyncPoP()
        mProgressPopup = null
        array.forEach {
            // Each file is read fully into memory; its size counts towards the total used for
            // overall progress.
            val byteArray = FileIOUtils.readFile2BytesByStream(it)
            mFilesTotalSize += byteArray.size
            val filePath = "/map/${folder.name}/${it.name}"
            val crc16 = calculate(byteArray)
            mFileTransferList.add(
                FileTransfer(
                    0,
                    crc16,
                    filePath,
                    byteArray
                )
            )
        }
        val offLineMap = MultipleFileTransfer(0,mFilesTotalSize,"/map/${folder.name}")
        BleLogger.debug("$TAG  offLineMap = $offLineMap")
        // CREATE carries only the folder and total size. The file list is sent later, one UPDATE
        // per file, after the watch replies with state 0.
        BleConnector.sendData(BleKey.MULTIPLE_FILES_CONTROLLER,BleKeyFlag.CREATE,offLineMap.toByteArray())
    }

    /**
     * Bitwise CRC-16 with polynomial 0x1021, starting at 0 and taking bits from most significant
     * first; the result is byte-swapped. An empty array returns 0.
     */
    fun calculate(bytes: ByteArray): Int {
        var crc = 0x0000
        val polynomial = 0x1021
        for (b in bytes) {
            for (i in 0..7) {
                // Bit of the current byte, from bit 7 down to bit 0.
                val bit = (b.toInt() shr (7 - i) and 1) == 1
                val c15 = (crc shr 15 and 1) == 1
                crc = crc shl 1
                // crc is not masked inside the loop. Only bit 15 is tested, and the final step
                // keeps the low 16 bits.
                if (c15 xor bit) crc = crc xor polynomial
            }
        }
        var crc2 = 0xffff and crc
        // Swaps the two bytes. For the single byte 0x01, only the last bit changes crc, to 0x1021,
        // which is returned as 0x2110.
        crc2 = (crc and 0xff shl 8) or (crc2 shr 8 and 0xff)
        return crc2
    }

    private fun toShowSyncPoP() {
        // Creates and shows the popup only once per sync, on the first streamed file; later calls
        // do nothing.
        if (mProgressPopup == null) {
            mProgressPopup = ProgressPopup(this).also { itItem ->
                BleInitializer.instance.setSyncing(true)
                with(itItem) {
                    setCancelable(false)
                    setTitleResId(R.string.syncing)
                    setProgress(0)
                    showAtContent()
                }
            }
        }
    }

    private fun nextTransfer() {
        if (mCurFile == null) {
            // Takes the head of the list; callers check that the list is not empty, because
            // first() throws on an empty list.
            mCurFile = mFileTransferList.first()
            BleLogger.debug("offLineMap create  mCurFile = $mCurFile")
            mCurFile?.let {
                BleConnector.sendData(BleKey.MULTIPLE_FILES_CONTROLLER, BleKeyFlag.UPDATE, it.toByteArray())
            }
        } else {
            BleLogger.debug("$TAG  file  mCurFile = $mCurFile")
            // Streams the whole file. Progress and completion then arrive through
            // onStreamProgress.
            BleConnector.sendStream(BleKey.FILE_TRANSFER, mCurFile!!.mFileByteArray)
            toShowSyncPoP()
        }
    }

    private fun readMapList() {
        val searchFileTransfer = SearchFileTransfer()
            .apply {
                mSearchType = "DIR"
                mFilePath = "/map"
            }
        // Requests a directory listing of /map on the watch, which refreshes mDeviceMapList and
        // the synced marks.
        BleConnector.sendData(BleKey.MULTIPLE_FILES_CONTROLLER, BleKeyFlag.RESET, searchFileTransfer.toByteArray())
    }

    fun getSDCardInfo(){
        BleConnector.sendData(BleKey.SDCARD_INFO, BleKeyFlag.READ)
    }

    fun onBottomClick(view: View) {
        addOffLineMap()
    }

    fun onTitleRightClick(view: View) {
        addOffLineMap()
    }

    /**
     * toDownloadOffLineMap
     */
    fun addOffLineMap() {
        // The download screen opens only when the authorization check reports success.
        checkOffLineMapAuth {
            if (!it) {
                ToastUtils.showLong(R.string.fail)
                return@checkOffLineMapAuth
            }
            startActivity(Intent(this@OfflineMapsActivity, DownLoadMapsActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        showData()
    }

    fun watchFreeSpaceToText(info: BleSDCardInfo?) {
        // usedSize is built from mFreeSize. With mTotalSize 1000 and mFreeSize 400, the bar gets
        // max 1000 and progress 600, the occupied part in KB.
        val usedSize: Long = (info?.mFreeSize ?: 0L) * 1024
        val allSize: Long = (info?.mTotalSize ?: 0L) * 1024
        // A zero total or negative free size leaves the storage text and bar unchanged.
        if (allSize == 0L || usedSize < 0L) {
        } else {
            setDeviceStorage(
                ConvertUtils.byte2FitMemorySize((kbToGb(info?.mTotalSize?:0L)
                        * 1024 * 1024 * 1024).toLong(), 1
                ),
                ConvertUtils.byte2FitMemorySize(usedSize, 1)
            )
            if (allSize != 0L) {
                mStorageProgressBar.max = (allSize / 1024).toInt()
                mStorageProgressBar.progress = ((allSize - usedSize) / 1024).toInt()
            }
        }
    }

    fun setDeviceStorage(total: String, surplus: String) {
        if (null != mDeviceStorage) {
            mDeviceStorage.text = getString(R.string.app_store_title_tip_2, total, surplus)
        }
    }
    fun setTitle() = getString(R.string.offline_maps)

    fun showData() {
        // Rebuilds the whole list from disk each time; it runs on resume, after deletes and after
        // new watch listings.
        mList.clear()
        val listFiles = mMapDir.listFiles()
        var listJpg: ArrayList<File>? = null
        if (listFiles != null) {
            listJpg = ArrayList()
            for (file in listFiles) {
                val name = file.name
                if (name.endsWith(".jpg")) {
                    listJpg.add(file)
                }
            }
        }
        if (listJpg != null) {
            for (jpgFile in listJpg) {
                // A bare ".jpg" name has no base name and is skipped.
                if (jpgFile.exists() && jpgFile.name.length > 4) {
                    val name = jpgFile.name.substring(0, jpgFile.name.length - 4)
                    var folderFile: File? = null
                    // Looks in the same directory listing for an entry named like the image
                    // without ".jpg". An image without a matching folder is ignored.
                    for (file in listFiles!!) {
                        if (file.name == name) {
                            folderFile = file
                            break
                        }
                    }
                    if (folderFile?.isDirectory == true) {
                        val allSize = FileUtils.getLength(folderFile).toFloat()
                        val size = (allSize / 1024 / 1024)
                        // Folders whose total size is zero are not listed.
                        if (size > 0f) {
                            val imgPath = jpgFile.absolutePath
                            val folderName = folderFile.name
                            val fileAllSize = folderFile.listFiles().size
                            // Synced means the watch's /map listing holds a name equal to this
                            // folder name.
                            val isSync = mDeviceMapList.any {
                                it == folderName
                            }
                            mList.add(
                                MapFileItem(
                                    0,
                                    imgPath,
                                    null,
                                    null,
                                    null,
                                    folderName,
                                    size.formatDecimal(true).plus("MB"),
                                    fileAllSize,
                                    isSync,
                                )
                            )
                        }
                    }
                }
            }
        }
        // The header shows the phone map count next to the watch map count; the two can differ.
        mOfflineTitle.text = "${getString(R.string.map_total)} : ${mList.size}  ${getString(R.string.device_map)} : ${mDeviceMapList.size}"
        mListAdapter?.notifyDataSetChanged()
        setOffLineView()
    }
}
