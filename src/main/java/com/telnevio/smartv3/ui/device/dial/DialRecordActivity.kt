package com.telnevio.smartv3.ui.device.dial

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.EventUtils
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.PayAmountUtils
import com.android.mltcode.paycertificationapi.ProgressPopup
import com.android.mltcode.paycertificationapi.ResStrings
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.ProgressButton
import com.telnevio.smartv3.view.ProgressButtonV2
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.io.File

class DialRecordActivity : BaseActivity() {

    /**
     * Number of columns in the dial grid; notifyData builds a fresh GridLayoutManager with it on
     * every call.
     */
    val mRecyclerSpanCount: Int = 3
    /**
     * Becomes true once any dial is deleted; onDestroy then posts the "sync_dial" event, and if
     * nothing was deleted no event is sent.
     */
    var mChange = false

    /**
     * Set together with mCurSendBytes when an item's button is clicked, so both must be assigned
     * before syncDialPopup or syncDial reads them.
     */
    private lateinit var mCurInfoImage: InfoImage
    private lateinit var mCurSendBytes: ByteArray
    /**
     * A non-null popup means a watch-face transfer is in progress; syncDial only starts a new
     * stream while this is null.
     */
    private var mProgressPop: ProgressPopup? = null
    private var mSyncDialPopup: MessageDialog? = null

    private val mRecyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) }
    private val abhTitleCenter: PFMedium by lazy { findViewById(R.id.abh_title_center) }

    /**
     * Registered with BleConnector in init and removed in onDestroy, so stream events only reach
     * this screen while it exists.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onStreamProgress(success: Boolean, code: Int, total: Int, current: Int, bleKey: BleKey) {
            if (bleKey == BleKey.WATCH_FACE) {
                if (!success) {
                    syncFailed(code)
                    return
                }
                // Converts the byte counts to a percentage, e.g. current 512 of total 2048 gives
                // 0.25 × 100 = 25.
                mProgressPop?.setProgress((current.toFloat() / total * 100).toInt())
                // Clearing the popup on completion lets the next syncDial call start a new
                // transfer.
                if (total == current) {
                    mProgressPop?.dismiss()
                    mProgressPop = null
                    ToastUtils.showLong(R.string.dial_sync_done)
                }
            }
        }

        override fun onWatchFaceIdUpdate(success: Boolean) {
            // The stream can also start here, when the watch accepts a face id update; it sends
            // mCurSendBytes from the last click, and nothing before a click.
            if (success && this@DialRecordActivity::mCurSendBytes.isInitialized) {
                syncDial()
            }
        }
    }

    private fun initList(s: String): List<InfoImage> {

        // Mode 1 applies when mArg1 is 0 or 4. There, a listed file "x" gets image path "x" and
        // binary path "x.bin". In mode 0 a listed "y" gets "y.png" and "y".
        val mode = if (mArg1 == 0 || mArg1 == 4) 1 else 0
        // files with this suffix are skipped; the other two are appended to each listed file's name
        val excludedSuffix = if (mode == 1) ".bin" else ".png"
        val imgSuffix = if (mode == 1) "" else ".png"
        val binSuffix = if (mode == 1) ".bin" else ""
        // With mArg1 equal to 0, only names containing the current BleCache.mPrototype followed by
        // "_" are kept.
        val images: List<File> = if (mArg1 != 0) {
            val files1 = FileUtils.listFilesInDir(s)
            files1.filter { file: File -> !file.name.endsWith(excludedSuffix) }
        } else {
            val files = FileUtils.listFilesInDir(s)
            files.filter { file: File -> !file.name.endsWith(excludedSuffix) && file.name.contains(BleCache.mPrototype + "_") }
        }

        val infoImages = ArrayList<InfoImage>()
        for (image in images) {
            // in mode 1 the listed file holds the path of the image to show
            val imgWorkPath = if (mode == 1) {
                // Because imgSuffix is empty in mode 1, this reads the listed file itself.
                FileIOUtils.readFile2String(s + File.separator + image.name + imgSuffix)
            } else {
                ""
            }
            infoImages.add(
                InfoImage(
                    s + File.separator + image.name + imgSuffix,
                    s + File.separator + image.name + binSuffix,
                    imgWorkPath
                )
            )
        }

        return infoImages
    }

    private fun notifyData() {

        mRecyclerView.layoutManager = GridLayoutManager(this, mRecyclerSpanCount)
        // mArg1 4 selects the layout with the pay amount label and a ProgressButton; the others
        // use ProgressButtonV2.
        val layoutRes = if (mArg1 == 4) R.layout.item_dial_f4_v2 else R.layout.item_dial_f3_v2
        // mArg0 is the directory that gets scanned, and the list is rebuilt from disk on every
        // call.
        val infoImages: List<InfoImage> =
            initList(mArg0.orEmpty())
        val adapter: CommonAdapter<InfoImage> =
            object : CommonAdapter<InfoImage>(this, layoutRes, infoImages) {
                override fun convert(holder: ViewHolder, t: InfoImage, position: Int) {
                    mContext?.let { context ->
                        viewHolder(t, context, holder)
                        if (mArg1 == 4) {
                            val pb = holder.getView<View>(R.id.pb) as ProgressButton
                            pb.setTextRes(R.string.edit)

                            val payAmount = holder.getView<TextView>(R.id.pay_amount)
                            val name = File(t.mImgPath).name
                            // The amount is the text before the first underscore, e.g.
                            // "12_face.png" shows the prefix followed by "12".
                            val split = name.split("_")
                            if (split.isNotEmpty()) {
                                payAmount.text = PayAmountUtils.getPrefix() + split[0]
                                payAmount.visibility = View.VISIBLE
                            } else {
                                payAmount.visibility = View.INVISIBLE
                            }

                        } else {
                            val pb = holder.getView<View>(R.id.pb) as ProgressButtonV2
                            pb.setTextRes(R.string.edit)
                        }
                    }
                }
            }

        mRecyclerView.adapter = adapter
    }

    // sends the selected dial to the watch
    private fun syncDial() {

        if (mProgressPop == null) {
            mProgressPop = ProgressPopup(mContext)
            mProgressPop?.setTitleResId(R.string.dial_generated_start)
            mProgressPop?.setProgress(0)
            mProgressPop?.show()
            mProgressPop?.setTitleResId(R.string.dial_generated_sync)
            // Sends the bytes read at the last item click; progress and failure come back through
            // mBleHandleCallback.onStreamProgress.
            BleConnector.sendStream(BleKey.WATCH_FACE, mCurSendBytes, 0)
        }
    }

    /**
     * Closes the progress popup and shows the message that ResStrings maps to the failure code;
     * the next sync can then start.
     */
    private fun syncFailed(code: Int = 0) {
        mProgressPop?.dismiss()
        mProgressPop = null
        ToastUtils.showLong(ResStrings.getString(code))
    }

    private fun viewHolder(oa: InfoImage, context: Context, holder: ViewHolder): ViewHolder {
        var path: String
        // A non-empty work path, read from the file in mode 1, takes priority over the image path
        // for the thumbnail.
        path = if (StringUtils.isEmpty(oa.mImgWorkPath)) {
            oa.mImgPath
        } else {
            oa.mImgWorkPath
        }
        Glide.with(context).load(path).into(holder.getView<ImageView>(R.id.iv))

        // The click stores the chosen item and loads its whole .bin file into memory before the
        // dialog opens, so both Delete and Sync act on the clicked dial.
        return holder.setOnClickListener(R.id.pb) { v: View ->
            mCurInfoImage = oa
            mCurSendBytes = FileIOUtils.readFile2BytesByStream(oa.mBinPath)
            syncDialPopup()
        }
    }

    // edit dialog
    fun syncDialPopup() {
        val messageDialog = MessageDialog(mContext)
        messageDialog.setTitleResId(R.string.edit)
        // Deletes both the image and the binary file, then rescans the directory so the grid drops
        // the dial.
        messageDialog.setAction1(R.string.delete) {
            FileUtils.delete(mCurInfoImage.mImgPath)
            FileUtils.delete(mCurInfoImage.mBinPath)
            mChange = true
            notifyData()
            true
        }
        messageDialog.setAction2(R.string.sync) {
            syncDial()
            true
        }

        mSyncDialPopup = messageDialog
        messageDialog.show()
    }

    override fun init(bundle: Bundle?) {
        // Registering here, before any item can be clicked, ensures progress for every transfer
        // started from this screen is received.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initEvent(): Boolean {
        return true
    }


    override fun initView() {
        abhTitleCenter.text = this.getString(R.string.more)

        notifyData()
    }

    override fun layoutId(): Int {
        return R.layout.activity_dial_record_more
    }

    override fun onDestroy() {
        // The callback is removed before the change event is posted, so this screen gets no more
        // BLE events while it is being destroyed.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        if (mChange) {
            EventUtils.postEvent("sync_dial")
        }
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * Three paths per dial: the thumbnail file, the binary that is streamed, and an optional image
     * path read from the file.
     */
    data class InfoImage(var mImgPath: String = "", var mBinPath: String = "", var mImgWorkPath: String = "")

}
