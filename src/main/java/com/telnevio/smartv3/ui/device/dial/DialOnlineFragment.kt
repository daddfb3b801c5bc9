/*
 * Shows a grid of downloadable watch faces read from stored JSON and lets the user push one to the
 * connected watch over BLE. A tap on an item's button leads to syncDial, which downloads the .bin
 * file when no cached copy exists and then calls sendDial. sendDial either sends the dial id first
 * and streams the file from onWatchFaceIdUpdate, or streams the file directly, depending on
 * DeviceCapabilities.isWatchFaceIdSupported(). The BleHandleCallback registered in init and removed in
 * onDestroy moves the shared mCurSync* state through DOWNLOAD, SYNCING, SYNCED or FAILED and
 * refreshes the adapter, while mDialIds decides which items show as already synced.
 */
package com.telnevio.smartv3.ui.device.dial

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.mltcode.paycertificationapi.AppEvents
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.ResStrings
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.dir
import com.android.mltcode.paycertificationapi.getFile
import com.android.mltcode.paycertificationapi.runIfConnected
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.recycler.BaseRecyclerFragment
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.biz.WatchFaceManager
import com.telnevio.smartv3.initializer.AGPSInitializer
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.view.ProgressButton
import com.telnevio.smartv3.view.SquareImageView
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWatchFaceId

import java.io.File

open class DialOnlineFragment : BaseRecyclerFragment<WatchFaceInfo>() {

    /**
     * Set in syncDial before any send; sendDial and onWatchFaceIdUpdate read it, so they rely on
     * syncDial having run first, or the lateinit access throws.
     */
    private lateinit var mBinFileName: String
    override fun itemLayoutId(): Int {
        return R.layout.item_dial_f3
    }

    override fun layoutId(): Int {
        return R.layout.fragment_dial_online
    }

    private var dialPickerPopup: DialPickerPopup? = null

    val recyclerView: RecyclerView by lazy {
        mView.findViewById<RecyclerView>(R.id.recycler_view)
    }
    val tvView: TextView by lazy {
        mView.findViewById<TextView>(R.id.tv_view)
    }

    /**
     * Dial ids installed on the watch, indexed by device slot, where 0 means an empty slot. It
     * starts with one empty slot. onReadWatchFaceId replaces it with one entry per slot reported
     * by the watch; without that support only slot 0 is used, loaded from "syncId".
     */
    private val mDialIds = mutableListOf(0)
    /**
     * The mCurSync* fields describe the single sync in progress. Only one runs at a time because
     * the click handler refuses new syncs while isSync() is true. mCurSyncPosition is the adapter
     * position used for partial refresh, and mCurSyncDevicePosition is both the mDialIds index and
     * the stream target.
     */
    private var mCurSyncDialId = 0
    private var mCurSyncPosition = 0
    private var mCurSyncTotal = 0
    private var mCurSyncCompleted = 0
    private var mCurSyncDevicePosition = 0
    private var mCurSyncStatus = SyncStatus.NO_SYNC
    private var mSendPending = false

    /**
     * Registers the BLE callback for the fragment's lifetime; onDestroy removes it.
     */
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initEvent(): Boolean {
        return true
    }

    override fun initList(): MutableList<WatchFaceInfo> {
        return ArrayList()
    }

    /**
     * sendDial returns early while AGPS is syncing and leaves the status unchanged, so isSync()
     * stays true. When AGPS reports that it has finished, this resumes the pending send.
     */
    @Subscribe(tag = "AGPS_SYNC_STATE")
    fun onAGPSSyncState(syncing:Boolean) {
        BleLogger.debug("onAGPSSyncState -> $syncing, ${isSync()}")
        if(!syncing && isSync() && mSendPending) {
            sendDial()
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    /**
     * Refreshes the installed ids on every resume. With watch face id support the ids are
     * requested from the watch and arrive in onReadWatchFaceId. Otherwise the last synced id is
     * read from developerSp "syncId" into slot 0.
     */
    override fun onResume() {
        super.onResume()
        if (DeviceCapabilities.isWatchFaceIdSupported()) {
            BleConnector.sendData(BleKey.WATCHFACE_ID, BleKeyFlag.READ)
        } else {
            mDialIds[0] = SpStore.developerSp.getInt("syncId", 0)
            LogUtils.d("mDialIds -> $mDialIds")
            mRecyclerAdapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        super.initView()
        mRecyclerAdapter = object : CommonAdapter<WatchFaceInfo>(
            mActivity, itemLayoutId(), mList
        ) {
            override fun getItemCount(): Int {
                return count
            }

            override fun convert(
                viewHolder: ViewHolder,
                item: WatchFaceInfo,
                i: Int
            ) {
                initItem(viewHolder, item, i)
            }

            override fun onBindViewHolder(
                holder: ViewHolder,
                position: Int,
                payloads: MutableList<Any>
            ) {
                // Empty payloads mean a full bind. A payload comes only from notifyItemChanged in
                // onStreamProgress, and in that case only the button is updated, so the preview
                // image is not reloaded on every progress chunk.
                if (payloads.isEmpty()) {
                    onBindViewHolder(holder, position)
                    return
                }
                val pb = holder.getView<ProgressButton>(R.id.pb)
                syncStatusChange(pb, mCurSyncStatus)
            }
        }
        mRecyclerView.adapter = mRecyclerAdapter
        recyclerView.layoutManager = GridLayoutManager(mActivity,3)
        initAdapterList()
    }

    /**
     * Reads the list stored under "WATCHFACE_LIST_" plus the array class name. Gson returns null
     * for a missing string, hence the safe call. When the list is null or empty, the empty-state
     * text is shown and DeviceInfoChecker.checkDeviceInfo() is called instead.
     */
    open fun initAdapterList() {
        val watchFaceList = Gson().fromJson(
            SpStore.deviceSp.getString("WATCHFACE_LIST_" + Array<WatchFaceInfo>::class.java.name),
            Array<WatchFaceInfo>::class.java
        )
        LogUtils.d("list -> ${watchFaceList?.size}")
        if(watchFaceList?.isNotEmpty() == true) {
            recyclerView.visibility = View.VISIBLE
            tvView.visibility = View.GONE
            // Appends without clearing mList, so this relies on being run once from initView.
            mList.addAll(watchFaceList.toList())
            mRecyclerAdapter.notifyDataSetChanged()
        } else {
            recyclerView.visibility = View.GONE
            tvView.visibility = View.VISIBLE
            DeviceInfoChecker.checkDeviceInfo()
        }
    }

    override fun initItem(
        holder: ViewHolder,
        item: WatchFaceInfo,
        i: Int
    ) {
        val id = item.id

        val iv = holder.getView<SquareImageView>(R.id.iv)
        Glide.with(requireContext())
            .load(item.previewPath)
            .into(iv)

        val pb = holder.getView<ProgressButton>(R.id.pb)
        // Views are recycled, so the button is reset first. The item being synced then shows the
        // live status, and any other id found in mDialIds shows as synced. For example, with
        // mDialIds [0, 12], item 12 shows as synced.
        pb.setStatus(R.string.sync)
        if (mCurSyncDialId == id) {
            syncStatusChange(pb, mCurSyncStatus)
        } else if (mDialIds.contains(id)) {
            pb.setStatusText(R.string.synced, true)
        }

        holder.setOnClickListener(R.id.pb) {
            // Taps are checked in order. An active sync blocks the tap, an already installed dial
            // only shows a toast, and otherwise the sync starts only when a device is connected.
            if (isSync()) {
                ToastUtils.showLong(R.string.syncing_remind)
            } else if (mDialIds.contains(id)) {
                ToastUtils.showLong(R.string.dial_sync_done)
            } else {
                runIfConnected {
                    (mActivity as BaseActivity).disableOrientation()
                    if (DeviceCapabilities.isWatchFaceIdSupported()) {
                        val popup = dialPickerPopup
                        // Only one picker is shown at a time, so a second tap while it is open
                        // does nothing.
                        if (popup == null || !popup.isShowing) {
                            // Let the user pick the device slot the dial is synced to
                            val newPop = DialPickerPopup(
                                mActivity, mDialIds, 0,
                                DialPickerSelectListener(
                                    this@DialOnlineFragment,
                                    id,
                                    i,
                                    pb,
                                    item
                                )
                            )
                            dialPickerPopup = newPop
                            newPop.showAt(recyclerView)
                        }
                    } else {
                        // Without watch face id support the dial always goes to slot 0.
                        syncDial(id, i, 0, pb, item)
                    }
                }
            }
        }
    }

    internal fun syncDial(
        id: Int,
        mCurSyncPosition: Int,
        devicePosition: Int,
        pb: ProgressButton,
        item: WatchFaceInfo
    ) {
        if(DeviceCapabilities.supportsWf) {
            WatchFaceManager.setCurrentId(id.toString())
        }

        LogUtils.d("syncDial -> mCurSyncPosition:$devicePosition mCurSyncDialId:$id")

        mCurSyncDialId = id
        // The parameter shadows the field of the same name, so the field is written through this.
        this.mCurSyncPosition = mCurSyncPosition
        mCurSyncStatus = SyncStatus.DOWNLOAD
        mCurSyncDevicePosition = devicePosition

        // The name has the form prototype_bleName_id.bin, so a cached file is reused only for the
        // same device prototype, BLE name and dial.
        mBinFileName =
            "${BleCache.mPrototype}_${BleCache.mBleName}_${item.id}.bin"
        val dialFile = File(DownloadDirType.WATCH_FACE.dir, mBinFileName)
        val previewFile = File(
            DownloadDirType.WATCH_FACE.dir,
            "${BleCache.mPrototype}_${BleCache.mBleName}_${item.id}"
        )
        // A file without an extension stores the item's previewPath text beside the .bin file. It
        // is written only once.
        if (!FileUtils.isFileExists(previewFile)) {
            FileUtils.createOrExistsFile(previewFile)
            FileIOUtils.writeFileFromString(previewFile, item.previewPath, false)
        }

        // A cached file skips the download. The status stays DOWNLOAD until sendDial sets SYNCING.
        if (dialFile.exists()) {
            BleLogger.debug("syncDial -> dial try get from dialFile file = $mBinFileName size:${FileUtils.getSize(dialFile)}")
            pb.setStatus(R.string.syncing)
            sendDial()
        } else {
            pb.setStatus(R.string.downloading)
            NetWorkUtils.download(
                item.binPath,
                DownloadDirType.WATCH_FACE.dir.absolutePath,
                mBinFileName,
                DialDownloadCallback(item, dialFile, pb, this)
            )
        }
    }

    internal fun sendDial() {
        // While AGPS is syncing nothing is sent and the status stays as it was. onAGPSSyncState
        // retries later.
        if(AGPSInitializer.isSyncing) {
            mSendPending = true
            return
        }
        mSendPending = false
        mCurSyncStatus = SyncStatus.SYNCING
        // With id support, only the id is sent here, and the file stream starts in
        // onWatchFaceIdUpdate. Otherwise the file is streamed directly to the chosen slot.
        if (DeviceCapabilities.isWatchFaceIdSupported()) {
            BleConnector.sendInt32(
                BleKey.WATCHFACE_ID,
                BleKeyFlag.UPDATE,
                mCurSyncDialId
            )
        } else {
            BleConnector.sendStream(
                BleKey.WATCH_FACE,
                DownloadDirType.WATCH_FACE.getFile(
                    mBinFileName
                ), mCurSyncDevicePosition
            )
            DeviceCapabilities.resetWatchFaceSync()
        }
    }

    /**
     * DOWNLOAD counts as busy, so taps are also blocked while the file is downloading.
     */
    fun isSync(): Boolean {
        return mCurSyncStatus == SyncStatus.SYNCING || mCurSyncStatus == SyncStatus.DOWNLOAD
    }

    private fun syncStatusChange(pb: ProgressButton, syncStatus: SyncStatus) {
        when (syncStatus) {
            SyncStatus.NO_SYNC -> {
                pb.setStatus(R.string.sync)
            }

            SyncStatus.SYNCING -> {
                // Progress is the completed fraction. For example, 300 of 1200 gives 0.25.
                pb.setProgressDecimalPlaces(mCurSyncCompleted.toFloat() / mCurSyncTotal)
            }

            SyncStatus.SYNCED -> {
                pb.setStatusText(R.string.synced, true)
            }

            SyncStatus.FAILED -> {
                pb.setStatus(R.string.sync_failed)
            }
            else -> {}
        }
    }

    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {

        // Only WATCH_FACE timeouts mark the sync as failed. A full refresh redraws the button with
        // the failed text.
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (bleKey == BleKey.WATCH_FACE) {
                mCurSyncStatus = SyncStatus.FAILED
                ToastUtils.showLong(ResStrings.timeoutMessage(0))
                mRecyclerAdapter.notifyDataSetChanged()
            }
        }

        override fun onWatchFaceIdUpdate(success: Boolean) {
            // A refused id ends this fragment's sync as failed. The file is streamed only for an
            // accepted id of a sync this fragment started, while it is resumed, using the name and
            // slot saved by syncDial.
            if (!success && mCurSyncStatus == SyncStatus.SYNCING) {
                mCurSyncStatus = SyncStatus.FAILED
                mRecyclerAdapter.notifyDataSetChanged()
            }
            if(isResumed && success && mCurSyncStatus == SyncStatus.SYNCING && ::mBinFileName.isInitialized) {
                BleConnector.sendStream(
                    BleKey.WATCH_FACE,
                    DownloadDirType.WATCH_FACE.getFile(
                        mBinFileName
                    ), mCurSyncDevicePosition
                )
                DeviceCapabilities.resetWatchFaceSync()
            }
        }

        override fun onReadWatchFaceId(watchFaceId: BleWatchFaceId) {
            // Rebuilds the slot list from the watch and maps non-positive ids to 0. For example,
            // [7, -1, 0] becomes [7, 0, 0]. The list size follows the number of slots the watch
            // reports.
            mDialIds.clear()
            for (i in watchFaceId.mIdList) {
                if (i > 0) {
                    mDialIds.add(i)
                } else {
                    mDialIds.add(0)
                }
            }
            LogUtils.d("mDialIds -> ${mDialIds.toString()}")
            mRecyclerAdapter.notifyDataSetChanged()
        }

        override fun onStreamProgress(
            success: Boolean,
            errorCode: Int,
            total: Int,
            completed: Int,
            streamKey: BleKey
        ) {
            when (streamKey) {
                BleKey.WATCH_FACE -> {
                    // Every successful chunk sets SYNCING and the BleInitializer syncing flag.
                    // When completed equals total, the dial is recorded in its slot, persisted as
                    // "syncId" when there is no id support, "sync_dial" is posted, and the flag is
                    // cleared.
                    if (success) {
                        mCurSyncStatus = SyncStatus.SYNCING
                        BleInitializer.setSyncing(true)
                        if (completed == total) {
                            mCurSyncStatus = SyncStatus.SYNCED
                            // Indexes mDialIds by slot. Without id support the list has one entry
                            // and the slot is always 0.
                            mDialIds[mCurSyncDevicePosition] = mCurSyncDialId
                            if (!DeviceCapabilities.isWatchFaceIdSupported()) {
                                SpStore.developerSp
                                    .put("syncId", mCurSyncDialId)
                            }
                            AppEvents.postEvent("sync_dial")

                            mRecyclerAdapter.notifyDataSetChanged()
                            BleInitializer.setSyncing(false)
                        }
                    } else {
                        // On failure the slot is cleared, so no item shows as synced there, and
                        // the stored syncId is reset in the non-id mode.
                        mCurSyncStatus = SyncStatus.FAILED
                        ToastUtils.showLong(ResStrings.errorMessage(errorCode))
                        BleInitializer.setSyncing(false)
                        mDialIds[mCurSyncDevicePosition] = 0
                        if (!DeviceCapabilities.isWatchFaceIdSupported()) {
                            SpStore.developerSp.put("syncId", 0)
                        }
                    }
                    // Stored in both branches so that the partial refresh can compute the progress
                    // fraction in syncStatusChange.
                    mCurSyncTotal = total
                    mCurSyncCompleted = completed
                    mRecyclerAdapter.notifyItemChanged(mCurSyncPosition, mCurSyncDialId)
                }
                else -> {}
            }
        }

        override fun onSessionStateChange(isConnected: Boolean) {
            LogUtils.d("prog error onSessionStateChange $isConnected")
            // On any connection change, a sync that is mid-stream becomes FAILED. A DOWNLOAD in
            // progress is left as it is.
            if (mCurSyncDialId != 0 && mCurSyncStatus == SyncStatus.SYNCING) {
                mCurSyncStatus = SyncStatus.FAILED
            }
            mRecyclerAdapter.notifyDataSetChanged()
        }
    }
}
