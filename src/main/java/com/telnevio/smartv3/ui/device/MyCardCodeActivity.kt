/*
 * Shows the saved list of card QR codes and keeps the connected watch's copy in step with it. The
 * user adds a code by entering a name and finishing a second screen, or deletes one by swiping.
 * Every change is first built in tmps from a copy of mList, then sent as one stream, or as a
 * DELETE command when the list is empty. Only when the BLE callback reports that the stream
 * finished, or that the delete was answered, are mList, the MY_CARD_CODE_LIST entry and the
 * adapter updated. The callback is registered in init and removed in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.android.mltcode.paycertificationapi.MaxBytesTextWatcher
import com.android.mltcode.paycertificationapi.ColorHelper
import com.android.mltcode.paycertificationapi.QrcodeStreamEncoder
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.EditPopupWindow
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.SwipeMenuEntry
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.runIfConnected
import com.telnevio.smartv3.R
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.model.QrcodeTypeInfo
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.component.QrcodeStreamType

import java.io.File

class MyCardCodeActivity : BaseListActivity<QrcodeTypeInfo>() {


    /**
     * Created on first sync and reused after that. It is dismissed on a delete reply, on a
     * finished or failed stream, or when sending throws.
     */
    private var mLoadingPopup: LoadingPopup? = null
    override fun layoutId(): Int {
        return R.layout.activity_my_card_code
    }

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(bleHandleCallback)
    }

    /**
     * Any exception while parsing the stored JSON array gives an empty list. A list longer than
     * the device limit is cut to its first entries and written back, so with a limit of 5 and 7
     * saved codes only the first 5 remain.
     */
    override fun initList(): MutableList<QrcodeTypeInfo> {
        var tmps = try {
            JsonParser.parseString(SpStore.userSp.getString("MY_CARD_CODE_LIST")).asJsonArray.map {
                Gson().fromJson(it, QrcodeTypeInfo::class.java)
            }
        } catch (e: Exception) {
            listOf()
        }.toMutableList()
        if (tmps.size > DeviceCapabilities.myCardCodeSize) {
            tmps = tmps.subList(0, DeviceCapabilities.myCardCodeSize)
            SpStore.userSp.put("MY_CARD_CODE_LIST", Gson().toJson(tmps))
        }
        return tmps
    }

    override fun initItem(holder: ViewHolderHelper, item: QrcodeTypeInfo, position: Int) {
        holder.getView<TextView>(R.id.tv_name).text = item.name
        // dateTime is used both as the shown date and as the image file name below.
        holder.getView<TextView>(R.id.tv_number).text = TimeFormatUtil.getDateFormat().format(item.dateTime)
        val file = File(PathHelper.getDownloadPath(DownloadDirType.QRCODE), "${item.dateTime}.jpg")
        // When no image file exists, the image view is cleared.
        if (FileUtils.isFileExists(file)) {
            holder.getView<ImageView>(R.id.iv_qrcode).setImageBitmap(ImageUtils.getBitmap(file))
        } else {
            holder.getView<ImageView>(R.id.iv_qrcode).setImageBitmap(null)
        }
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_my_card_code
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.my_card_code)



        mListView.emptyView = findViewById(R.id.empty)
        (mListView as SwipeMenuListView).run {
            setMenuCreator {
                val deleteItem = SwipeMenuEntry(mContext)
                // set item width
                deleteItem.width = SizeUtils.dp2px(72f)
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete)
                deleteItem.setBackground(R.drawable.hr_color)
                it.addMenuItem(deleteItem)
            }
            // The listener returns the negation of runIfConnected's result. Deleting position 2 of
            // 4 copies all 4 into tmps, removes the third, and sends 3. mList stays unchanged
            // until the stream completes.
            setOnMenuItemClickListener { position, _, _ ->
                !runIfConnected {
                    tmps.clear()
                    tmps.addAll(mList)
                    tmps.removeAt(position)
                    syncQrcode(tmps)
                }
            }
        }

        // Resends the stored list to the watch 500 ms after the screen opens, but only when there
        // is something to send.
        if (mList.isNotEmpty()) {
            rootView.postDelayed({
                runIfConnected {
                    tmps.clear()
                    tmps.addAll(mList)
                    syncQrcode(tmps)
                }
            }, 500L)
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(bleHandleCallback)
        super.onDestroy()
    }


    fun onTitleLeftClick(view: View) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        checkCount()
    }

    private fun checkCount() {
        // Adding is allowed only below the device limit. With a limit of 5 and 5 codes, the button
        // is disabled.
        btnBottom.isEnabled = mList.size < DeviceCapabilities.myCardCodeSize
    }

    private var mEditPop: EditPopupWindow? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The returned code is appended to a copy of the current list, and the whole list is sent.
        // It is shown only after the stream succeeds.
        if (resultCode == RESULT_OK && requestCode == AddQrcodeActivity.requestCode()) {
            runIfConnected {
                val qc = data?.getSerializableExtra("qrcode") as QrcodeTypeInfo
                tmps.clear()
                tmps.addAll(mList)
                tmps.add(qc)
                syncQrcode(tmps)
            }
        }
    }

    fun onBottomClick(view: View) {
        addQrcode()
    }

    private fun addQrcode() {
        if (mEditPop == null) {
            mEditPop = EditPopupWindow(mContext)
            // Limits the entered name to 30 bytes.
            mEditPop!!.editText.addTextChangedListener(MaxBytesTextWatcher(30))
            mEditPop!!.editText.setTextColor(ColorHelper.getColor(mContext, R.color.line_color))
            mEditPop!!.setTitleResId(R.string.title)
            mEditPop!!.setOnConfirm { s: String ->
                if (!TextUtils.isEmpty(s)) {
                    val requestCode = AddQrcodeActivity.requestCode()
                    // Only the name is set here. The code passes through AddQrcodeActivity under
                    // the mArg3 key and returns as the "qrcode" extra.
                    val qc = QrcodeTypeInfo(name = s)
                    val bundle = Bundle()
                    bundle.putString("mArg0", null)
                    bundle.putParcelable("mArg2", null)
                    bundle.putSerializable("mArg3", qc)
                    val intent = Intent(this, AddQrcodeActivity::class.java)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, requestCode)
                }
                true
            }
        }
        mEditPop?.showAtContent()
    }

    /**
     * Staging list for the next sync. onStreamProgress copies it into mList once the transfer
     * completes.
     */
    private val tmps = ArrayList<QrcodeTypeInfo>()

    private fun syncQrcode(list: List<QrcodeTypeInfo>) {
        if (mLoadingPopup == null) {
            mLoadingPopup = LoadingPopup(this)
        }
        mLoadingPopup?.showAtContent()
        try {
            // The stream type depends on whether the device supports string QR codes.
            val streamType = QrcodeStreamType.getStreamType(
                DeviceCapabilities.supportsStringQrcode(), 2
            )
            // A non-empty list goes out as an encoded stream. An empty list becomes a DELETE
            // command instead, which is answered through onCommandReply.
            if (list.isNotEmpty()) BleConnector.sendStream(
                BleKey.QRCODE2, QrcodeStreamEncoder.encode(list), streamType
            )
            else BleConnector.sendInt8(
                BleKey.QRCODE2,
                BleKeyFlag.DELETE,
                streamType
            )
        } catch (e: Exception) {
            // When sending throws, only the popup is closed, and mList and the stored list keep
            // their old contents.
            e.printStackTrace()
            mLoadingPopup?.dismiss()
        }
    }

    private val rootView: View by lazy { findViewById(R.id.root_view) }
    private val btnBottom: View by lazy { findViewById(R.id.btn_bottom) }
    private val bleHandleCallback = object : BleHandleCallback {
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, success: Boolean) {
            // Only the DELETE reply for QRCODE2 is handled. It empties mList, stores the empty
            // list and refreshes the count when the reply reports success.
            if (bleKey == BleKey.QRCODE2 && bleKeyFlag == BleKeyFlag.DELETE) {
                if (success) {
                    mList.clear()
                    SpStore.userSp.put("MY_CARD_CODE_LIST", Gson().toJson(mList))
                    mListAdapter.notifyDataSetChanged()
                    checkCount()
                }
                mLoadingPopup?.dismiss()
            }
        }

        override fun onStreamProgress(
            success: Boolean, typeIndex: Int, current: Int, sum: Int, bleKey: BleKey
        ) {
            if (bleKey != BleKey.QRCODE2) return
            if (success) {
                // Commits only on the last chunk, for example when current is 3 and sum is 3.
                // Earlier progress calls change nothing.
                if (current == sum) {
                    mList.clear()
                    mList.addAll(tmps)
                    SpStore.userSp.put("MY_CARD_CODE_LIST", Gson().toJson(mList))
                    mListAdapter.notifyDataSetChanged()
                    checkCount()
                    mLoadingPopup?.dismiss()
                }
            } else {
                // A failed transfer closes the popup and leaves mList as it was before the change.
                mLoadingPopup?.dismiss()
            }
        }
    }

}
