/*
 * Lets the user pick a QR code image, either through the camera picker or the gallery, turns its
 * text into bytes for the chosen QR code type, and streams them to the connected device over BLE.
 * mQrcodeTypeInfo must be set in init before initView or syncQrcode read it. The gallery path
 * returns through onActivityResult, which saves and decodes the picked image on a background
 * thread, while the camera path receives decoded text directly from QrcodeHelper.pickQrcode. Both
 * paths end in syncQrcode, and the stream's progress comes back to mBleHandleCallback, which
 * closes the loading popup and shows a toast.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AvatarPickerPopup
import com.android.mltcode.paycertificationapi.BitmapLoader
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.QrcodeHelper
import com.android.mltcode.paycertificationapi.requestPermission
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.extension.PermissionStatus
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.QrcodeTypeInfo
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.io.File
import kotlin.concurrent.thread

class QrcodeSyncActivity : BaseActivity() {
    private var mLoadingPopup: LoadingPopup? = null
    private val REQUEST_CODE = 1
    private var mSelectPopup: AvatarPickerPopup? = null
    private lateinit var mQrcodeTypeInfo: QrcodeTypeInfo

    private val rootView by lazy {
        findViewById<View>(R.id.root_view)
    }

    /**
     * The callback is added in init and removed in onDestroy. Success with current equal to total
     * means the last chunk went through: 3 of 5 leaves the popup showing, while 5 of 5 dismisses
     * it. Any failure dismisses the popup at once, whatever the progress.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onStreamProgress(
            success: Boolean,
            streamId: Int,
            current: Int,
            total: Int,
            bleKey: BleKey
        ) {
            if(success){
                if (current == total) {
                    mLoadingPopup?.dismiss()
                    ToastUtils.showLong(R.string.synced)
                }
            } else {
                mLoadingPopup?.dismiss()
                ToastUtils.showLong(R.string.sync_failed)
            }
        }
    }

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)

        // mArg3 is cast without a check, so a launch without a QrcodeTypeInfo argument throws
        // here.
        mQrcodeTypeInfo = mArg3 as QrcodeTypeInfo

        LogUtils.d("mQrcodeTypeInfo -> $mQrcodeTypeInfo")
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).text = mQrcodeTypeInfo.name
        findViewById<TextView>(R.id.tv_tip1).setText(getString(R.string.qrcode_sycn_tip1, mQrcodeTypeInfo.name))
    }

    override fun layoutId(): Int {
        return R.layout.activity_qrcode_sync
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the gallery pick started from onAlbumClick uses REQUEST_CODE, and a cancelled pick
        // does nothing here.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            mSelectPopup?.dismiss()
            showLoading()

            // Reading and decoding the image run off the main thread. The picked image is first
            // written to qrtmp.jpg in the picture directory, then decoded back from that file.
            thread {
                try {
                    val qrtmp = File(PathHelper.getDirPath(DownloadDirType.PICTURE), "qrtmp.jpg")
                    ImageUtils.save(
                        MediaStore.Images.Media.getBitmap(contentResolver, data?.data),
                        qrtmp,
                        Bitmap.CompressFormat.JPEG
                    )

                    val bitmap = BitmapLoader.decodeFile(qrtmp.path)
                    val content = QrcodeHelper.parseQrcodeResult(bitmap!!)
                    LogUtils.d("syncQrcode -> parseQrcodeResult:$content")
                    // A null result means no QR code text was read. The toast is shown from this
                    // worker thread, and the popup is dismissed on the UI thread.
                    if (content == null) {
                        ToastUtils.showLong(R.string.qrcode_failed)
                        runOnUiThread {
                            mLoadingPopup?.dismiss()
                        }
                    } else {
                        // syncQrcode runs on this worker thread, and the popup stays open until
                        // the stream callback dismisses it.
                        syncQrcode(content)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                    runOnUiThread {
                        mSelectPopup?.dismiss()
                        mLoadingPopup?.dismiss()
                        ToastUtils.showLong(R.string.qrcode_failed)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback matches the add in init, so stream events stop reaching this
        // activity once it is destroyed.
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    fun onSelect(v: View) {
        // The popup and its two click handlers are built once and reused on later taps.
        if (mSelectPopup == null) {
            mSelectPopup = AvatarPickerPopup(mContext)
            mSelectPopup!!.onCameraClick {
                // Storage and camera permissions are requested on each tap, and nothing happens
                // unless they are granted.
                PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.CAMERA)
                    .requestPermission { status ->
                        if (status == PermissionStatus.GRANTED) {
                            QrcodeHelper.pickQrcode(this) {
                                mSelectPopup?.dismiss()
                                showLoading()

                                if (it == null) {
                                    mLoadingPopup?.dismiss()
                                    ToastUtils.showLong(R.string.qrcode_failed)
                                }

                                // A null result from the picker sends nothing to the device.
                                it?.let {
                                    syncQrcode(it)
                                }
                            }
                        }
                    }

            }
            mSelectPopup!!.onAlbumClick {
                PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.CAMERA)
                    .requestPermission { status ->
                        if (status == PermissionStatus.GRANTED) {
                            val intent = Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            )
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")

                            startActivityForResult(intent, REQUEST_CODE)
                        }
                    }
            }
        }

        mSelectPopup?.showAtBottom(rootView)
    }

    private fun showLoading() {
        // The loading popup is created on first use and reused afterwards.
        if (mLoadingPopup == null) {
            mLoadingPopup = LoadingPopup(this)
        }
        mLoadingPopup?.showAtContent()
    }

    private fun syncQrcode(content: String) {
        LogUtils.d("syncQrcode -> mQrcodeTypeInfo=$mQrcodeTypeInfo, content=$content")
        // If encode returns null, nothing is sent; onStreamProgress will not fire, so the popup
        // is closed and the failure shown here.
        val bs = QrcodeHelper.encode(content, mQrcodeTypeInfo.qrcodeType)
        if (bs == null) {
            runOnUiThread {
                mLoadingPopup?.dismiss()
                ToastUtils.showLong(R.string.sync_failed)
            }
        }
        bs?.let {
            BleConnector.sendStream(BleKey.QRCODE, bs, mQrcodeTypeInfo.qrcodeStreamType)
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
