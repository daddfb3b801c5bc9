package com.telnevio.smartv3.ui.device.dial

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.ThumbnailUtils
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import com.android.mltcode.paycertificationapi.WatchFaceBuilder
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The custom watch-face editor of a watch whose screen is [dialWidth] x [dialHeight] pixels: it
 * shows the face at that size, lets the user pick the background (a colour or an image) and the
 * time's position and colour, then builds the face with [WatchFaceBuilder] and streams it to the
 * watch, showing the progress and the result.
 */
abstract class DialCustomizeActivity(open val dialWidth: Int, open val dialHeight: Int = dialWidth) : BaseActivity() {
    val ivPreview: ImageView by lazy { findViewById(R.id.iv_dial_preview) }
    val rgTimePosition: RadioGroup by lazy { findViewById(R.id.rg_dial_time_position) }
    val btnApply: Button by lazy { findViewById(R.id.btn_dial_apply) }
    val pbSync: ProgressBar by lazy { findViewById(R.id.pb_dial_sync) }
    val tvStatus: TextView by lazy { findViewById(R.id.tv_dial_status) }

    private var mBgColor = COLORS[0]
    private var mBgImage: Bitmap? = null
    private var mTimeColor = COLORS[1]
    private var mSyncing = false

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onStreamProgress(success: Boolean, code: Int, total: Int, completed: Int, bleKey: BleKey) {
            if (bleKey != BleKey.WATCH_FACE || !mSyncing) return
            if (!success) return syncEnd(R.string.dial_custom_sync_failed)
            pbSync.progress = completed * 100 / total
            if (completed == total) syncEnd(R.string.dial_custom_sync_done)
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (bleKey == BleKey.WATCH_FACE && mSyncing) syncEnd(R.string.dial_custom_sync_failed)
        }

        override fun onSessionStateChange(connected: Boolean) {
            if (!connected && mSyncing) syncEnd(R.string.dial_custom_sync_failed)
        }
    }

    override fun layoutId(): Int = R.layout.activity_dial_customize

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.dial_custom_title)
        val names = resources.getStringArray(R.array.dial_custom_color_names)
        addColors(findViewById(R.id.ll_dial_bg_colors), names) { mBgColor = it; mBgImage = null }
        addColors(findViewById(R.id.ll_dial_time_colors), names) { mTimeColor = it }
        findViewById<View>(R.id.btn_dial_image).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE)
        }
        rgTimePosition.setOnCheckedChangeListener { _, _ -> updatePreview() }
        btnApply.setOnClickListener { sync() }
        updatePreview()
    }

    private fun addColors(group: LinearLayout, names: Array<String>, pick: (Int) -> Unit) {
        COLORS.forEachIndexed { i, color ->
            group.addView(TextView(this).apply {
                text = names[i]
                setBackgroundColor(color)
                setTextColor(if (Color.luminance(color) > 0.5f) Color.BLACK else Color.WHITE)
                setPadding(24, 16, 24, 16)
                setOnClickListener { pick(color); updatePreview() }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** The time's centre height: a quarter, half or three quarters down the face. */
    private fun timeY(): Int = when (rgTimePosition.checkedRadioButtonId) {
        R.id.rb_dial_time_top -> dialHeight / 4
        R.id.rb_dial_time_bottom -> dialHeight * 3 / 4
        else -> dialHeight / 2
    }

    private fun background(): Bitmap = mBgImage
        ?: Bitmap.createBitmap(dialWidth, dialHeight, Bitmap.Config.ARGB_8888).apply { eraseColor(mBgColor) }

    /** The face as the watch shows it: the background with the time drawn where it goes. */
    private fun updatePreview() {
        val face = background().copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = mTimeColor
            textSize = dialHeight / 5f
            textAlign = Paint.Align.CENTER
        }
        val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        Canvas(face).drawText(time, dialWidth / 2f, timeY() - (paint.ascent() + paint.descent()) / 2, paint)
        ivPreview.setImageBitmap(face)
    }

    private fun sync() {
        if (mSyncing) return
        val builder = WatchFaceBuilder(dialWidth, dialHeight)
        builder.setBackground(background())
        builder.setTime(dialWidth / 2, timeY(), mTimeColor)
        if (!BleConnector.sendStream(BleKey.WATCH_FACE, builder.build())) {
            tvStatus.setText(R.string.dial_custom_not_connected)
            return
        }
        mSyncing = true
        btnApply.isEnabled = false
        pbSync.progress = 0
        pbSync.visibility = View.VISIBLE
        tvStatus.setText(R.string.dial_custom_syncing)
    }

    private fun syncEnd(status: Int) {
        mSyncing = false
        btnApply.isEnabled = true
        pbSync.visibility = View.GONE
        tvStatus.setText(status)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || uri == null) return
        val image = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        // Cropped at the centre to the face's proportions, then scaled to its size.
        mBgImage = ThumbnailUtils.extractThumbnail(image, dialWidth, dialHeight)
        updatePreview()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        if (mSyncing) BleConnector.stopStream()
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    companion object {
        const val REQUEST_IMAGE = 1

        /** The colours the background and the time can take, named by R.array.dial_custom_color_names. */
        val COLORS = intArrayOf(Color.BLACK, Color.WHITE, 0xFFE53935.toInt(), 0xFF1E88E5.toInt(), 0xFF43A047.toInt())
    }
}

class DialCustomize128Activity : DialCustomizeActivity(128)
class DialCustomize172_320Activity : DialCustomizeActivity(172, 320)
class DialCustomize240Activity : DialCustomizeActivity(240)
class DialCustomize240_280Activity : DialCustomizeActivity(240, 280)
class DialCustomize240_286Activity : DialCustomizeActivity(240, 286)
class DialCustomize240_296Activity : DialCustomizeActivity(240, 296)
class DialCustomize320Activity : DialCustomizeActivity(320)
class DialCustomize320_386Activity : DialCustomizeActivity(320, 386)
class DialCustomize336_480Activity : DialCustomizeActivity(336, 480)
class DialCustomize360_400Activity : DialCustomizeActivity(360, 400)
class DialCustomize368_448Activity : DialCustomizeActivity(368, 448)
class DialCustomize390Activity : DialCustomizeActivity(390)
class DialCustomize390_450Activity : DialCustomizeActivity(390, 450)
class DialCustomize410_502Activity : DialCustomizeActivity(410, 502)
class DialCustomize412Activity : DialCustomizeActivity(412)
class DialCustomize466Activity : DialCustomizeActivity(466)
