package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.QrcodeTypeInfo
import java.io.File

/**
 * Adds a code to the card or receipt codes: mArg3 is the code named so far; the picture of the code
 * chosen from the album is kept as dateTime.jpg in the folder of the list that asked (receipt codes or
 * card codes), and the code goes back as the "qrcode" extra.
 */
class AddQrcodeActivity : BaseActivity() {
    private lateinit var mQrcode: QrcodeTypeInfo

    override fun layoutId(): Int = R.layout.activity_add_qrcode

    override fun init(savedInstanceState: Bundle?) {
        mQrcode = mArg3 as? QrcodeTypeInfo ?: QrcodeTypeInfo()
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).text = mQrcode.name
    }

    fun onAlbumClick(view: View) {
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), REQUEST_PICTURE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK || uri == null) return
        val dir = if (callingActivity?.className == ReceiptCodeActivity::class.java.name) DownloadDirType.RECEIPT_CODE else DownloadDirType.QRCODE
        contentResolver.openInputStream(uri)?.use { input ->
            File(PathHelper.getDir(dir), "${mQrcode.dateTime}.jpg").outputStream().use { input.copyTo(it) }
        } ?: return
        setResult(Activity.RESULT_OK, Intent().putExtra("qrcode", mQrcode))
        finish()
    }

    fun onTitleLeftClick(view: View) = finish()

    companion object {
        private const val REQUEST_PICTURE = 1

        fun requestCode(): Int = 0x51
    }
}
