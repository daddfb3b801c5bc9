/*
 * Builds a video watch face: the user picks or records a video, which is handed to a trimmer along
 * with the renderer's size and a frame count. The returned frame image files are cycled on a
 * main-thread Handler as the preview background. Three element pages (pointer and scale, digital
 * time, health controls) toggle overlay views on the preview and push the chosen indices into the
 * shared WatchFaceRenderer. Frame-count limits come from the device's reported watch-face max
 * size, delivered through the BLE callback. Syncing serialises the renderer on a worker thread and
 * streams the bytes over BLE, with a progress popup that also blocks leaving the screen; on
 * completion it writes the preview and bytes to disk.
 */
package com.telnevio.smartv3.ui.device.watchface

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.AvatarPickerPopup
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DeviceErrorPopup
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.ElementSelectListener
import com.android.mltcode.paycertificationapi.EventCenter
import com.android.mltcode.paycertificationapi.FragmentPagerProvider
import com.android.mltcode.paycertificationapi.IntRangeFilter
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.PermissionRequester
import com.android.mltcode.paycertificationapi.ProgressPopup
import com.android.mltcode.paycertificationapi.ResStrings
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ValueCallback
import com.android.mltcode.paycertificationapi.WatchFaceRenderer
import com.angcyo.dsladapter.setWidthHeight
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.viewpager.BaseFragmentPagerAdapter
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.tabs.TabLayout
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.getWatchFaceElementColors
import com.telnevio.smartv3.model.getWatchFaceElementDigitalTimes
import com.telnevio.smartv3.model.getWatchFaceElementPointers
import com.telnevio.smartv3.model.getWatchFaceElementScales
import com.telnevio.smartv3.ui.device.watchface.fragment.ControlElementFragment
import com.telnevio.smartv3.ui.device.watchface.fragment.PointerElementFragment
import com.telnevio.smartv3.ui.device.watchface.fragment.TimeElementFragment
import com.telnevio.smartv3.ui.trim.VideoTrimmerActivity
import com.telnevio.smartv3.util.getRealPathFromUri
import com.telnevio.smartv3.view.ImageViewRound
import com.telnevio.smartv3.view.NoScollViewPager
import com.telnevio.smartv3.view.dial.DialElementView
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWatchFaceId
import com.valrevia.smable3.entity.BleWatchFaceMaxSize

import java.io.File

class WatchFaceVideoActivity : BaseActivity() {
    private val TAG = "WatchFaceVideoActivity"

    private val abhTitleCenter: PFMedium by lazy { findViewById(R.id.abh_title_center) }

    /**
     * Fixed preview height in dp; the width is derived from the renderer's aspect ratio in
     * adjustWatchfaceViewWidth.
     */
    private val WATCHFACEVIEW_HEIGHT = 260f
    private val watchfaceView: CardView by lazy { findViewById(R.id.watchface_view) }
    private val customizeDialBg: ImageViewRound by lazy { findViewById(R.id.customizeDialBg) }
    private val controlViewStep: DialElementView by lazy { findViewById(R.id.controlViewStep) }
    private val controlViewHr: DialElementView by lazy { findViewById(R.id.controlViewHr) }
    private val controlViewCa: DialElementView by lazy { findViewById(R.id.controlViewCa) }
    private val controlViewDis: DialElementView by lazy { findViewById(R.id.controlViewDis) }
    private val timeDigitalView: DialElementView by lazy { findViewById(R.id.timeDigitalView) }
    private val timePointView: ImageView by lazy { findViewById(R.id.timePointView) }
    private val timeScaleView: ImageView by lazy { findViewById(R.id.timeScaleView) }

    private val tvMaxCount: TextView by lazy { findViewById(R.id.tv_max_count) }
    private val ivFrameReduce: ImageView by lazy { findViewById(R.id.iv_frame_reduce) }
    private val etFrameEdit: EditText by lazy { findViewById(R.id.et_frame_edit) }
    private val ivFrameAdd: ImageView by lazy { findViewById(R.id.iv_frame_add) }

    private val table: TabLayout by lazy { findViewById(R.id.table) }
    private val mViewPager: NoScollViewPager by lazy { findViewById(R.id.view_pager) }
    private lateinit var pointerElementFragment: PointerElementFragment
    private lateinit var timeElementFragment: TimeElementFragment
    private lateinit var controlElementFragment: ControlElementFragment
    /**
     * Shared renderer that every element callback, the background playback and the sync read or
     * write; it must be assigned in initWatchfaceView before initElementView or initEditFrameView
     * run.
     */
    private lateinit var mCustomWatchFace: WatchFaceRenderer
    /**
     * Request codes for the video picker and the camera; onActivityResult tells them apart from
     * requestCode 1, which carries the frame list and play interval.
     */
    private val REQUEST_SELECT_VIDEO = 1001
    private val REQUEST_RECORD_VIDEO = 1002

    /**
     * Path segment chosen once per activity instance; saveRecord inserts it between the prototype
     * folder and the file name.
     */
    private val is2DAcceleration = if (DeviceCapabilities.supports2DAcceleration()) "/2d/" else "/default/"
    private val paramName: String = BleCache.mPrototype + "/"

    /**
     * Holds one watch face id per device slot; it starts with a single 0 so that slot 0, the only
     * position onSycn uses, exists before the device reports its ids.
     */
    private val mDialIds = mutableListOf(0)
    private var mCurSyncDevicePosition = 0
    private var mCurSyncDialId: Int = 0
    private var mFragmentPagerAdapter: BaseFragmentPagerAdapter? = null
    private var mSelectAvatarPopup: AvatarPickerPopup? = null
    private var mProgressPop: ProgressPopup? = null

    /**
     * Default and upper frame counts start at 3 and 8 and are replaced by initVideoDialQuality
     * once the device reports its max size; mTotalCount is the count currently chosen and is
     * passed to the trimmer.
     */
    private var mDefaultFrameCount = 3
    private var mTotalCount = 3
    private var mMaxFrameCount = 8

    private fun adjustWatchfaceViewWidth() {
        // The card keeps a fixed height and scales its width by the renderer's aspect ratio: for a
        // 240x280 renderer the ratio is about 0.857, giving a width of about 223dp.
        val imgRate = mCustomWatchFace.width.toFloat() / mCustomWatchFace.height.toFloat()
        watchfaceView.setWidthHeight(SizeUtils.dp2px(WATCHFACEVIEW_HEIGHT * imgRate), SizeUtils.dp2px(WATCHFACEVIEW_HEIGHT))
        customizeDialBg.radius = SizeUtils.dp2px(mCustomWatchFace.radius).toFloat()
        // Type 0 is used for round faces and 1 for all others.
        customizeDialBg.setType(if (mCustomWatchFace.isCircle) 0 else 1)
        // Round faces get a 200dp corner radius, which is more than half of the 260dp height, so
        // the card is drawn as a circle; other faces reuse the renderer's own corner radius.
        watchfaceView.setRadius(SizeUtils.dp2px(if (mCustomWatchFace.isCircle) 200f else mCustomWatchFace.radius).toFloat())
    }

    /**
     * Toggles one control overlay and swaps the fragment's icon so it shows delete while the
     * element is visible and add while it is hidden.
     */
    private fun controlChangeStatus(view: View, imageView: ImageView) {
        // show or hide
        if (view.isVisible) {
            view.isVisible = false
            imageView.setImageResource(R.drawable.ic_watchface_element_add)
        } else {
            view.isVisible = true
            imageView.setImageResource(R.drawable.ic_watchface_element_del)
        }
    }

    /**
     * Errors are shown only while the activity is at least RESUMED, so a failure reported while
     * the screen is in the background shows no toast or popup.
     */
    private fun handleErrorCode(errorCode: Int) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // Error code 2 gets a dedicated popup when certification is required; every other
            // code, including 0 from timeouts and disconnects, becomes a toast with its mapped
            // message.
            if (errorCode == 2 && DeviceCapabilities.needsCertification())
                DeviceErrorPopup(this).showAtContent()
            else ToastUtils.showLong(ResStrings.getErrorMessage(errorCode))
        }
    }

    /**
     * Sets up the frame-count editor with its initial 1..mMaxFrameCount limits;
     * initVideoDialQuality repeats the same steps once the device's real limits arrive.
     */
    private fun initEditFrameView() {
        tvMaxCount.text = getString(R.string.watch_face_video__max_count_info, mMaxFrameCount.toString())
        etFrameEdit.setText(mDefaultFrameCount.toString())
        etFrameEdit.inputType = EditorInfo.TYPE_CLASS_NUMBER
        // The range filter rejects input outside 1..mMaxFrameCount, hiding the keyboard and
        // showing the allowed range instead.
        etFrameEdit.filters =
            arrayOf<InputFilter>(
                IntRangeFilter(
                    1,
                    mMaxFrameCount
                ) {
                    KeyboardUtils.hideSoftInput(etFrameEdit)
                    ToastUtils.showShort(getString(R.string.watch_face_video__frame_count_scope, mMaxFrameCount.toString()))
                })
        etFrameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs for every text change, including each setText below and in
            // initVideoDialQuality, so mTotalCount always follows the field.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    try {
                        mTotalCount = s.toString().toInt()
                    } catch (e: Exception) {
                        mTotalCount = mDefaultFrameCount
                        etFrameEdit.setText("1")
                        etFrameEdit.setSelection(etFrameEdit.text.length)
                    }
                    // Any change to the frame count drops the loaded frames and restores the
                    // default preview image, so the user must pick a video again before onSycn
                    // will proceed.
                    releaseBackgroundImagePlayback()
                }
            }
        })
        ivFrameReduce.setOnClickListener {
            // The step is checked before changing mTotalCount: with a maximum of 8 and a count of
            // 1, the candidate 0 falls outside 1..8 and only the range toast appears.
            if (isInRange(mMaxFrameCount, mTotalCount - 1)) {
                --mTotalCount
                // setText also triggers the text watcher, which parses the same value again and
                // releases playback a second time, leaving the state the same.
                etFrameEdit.setText(mTotalCount.toString())
                etFrameEdit.setSelection(etFrameEdit.text.length)
                releaseBackgroundImagePlayback()
            } else {
                ToastUtils.showShort(getString(R.string.watch_face_video__frame_count_scope, mMaxFrameCount.toString()))
            }
        }
        ivFrameAdd.setOnClickListener {
            if (isInRange(mMaxFrameCount, mTotalCount + 1)) {
                ++mTotalCount
                etFrameEdit.setText(mTotalCount.toString())
                etFrameEdit.setSelection(etFrameEdit.text.length)
                releaseBackgroundImagePlayback()
            } else {
                ToastUtils.showShort(getString(R.string.watch_face_video__frame_count_scope, mMaxFrameCount.toString()))
            }
        }
    }

    /**
     * Precondition: BleCache.mDeviceInfo must be non-null, since the pointer and scale lists are
     * built from it with a non-null assertion.
     */
    private fun initElementView() {
        val pointers = getWatchFaceElementPointers(BleCache.mDeviceInfo!!)
        val scales = getWatchFaceElementScales(BleCache.mDeviceInfo!!, mCustomWatchFace.isCircle)
        val dialColors = getWatchFaceElementColors(this)
        val timeDigitals = getWatchFaceElementDigitalTimes()
        pointerElementFragment =
            PointerElementFragment(
                pointers, scales, mCustomWatchFace.isCircle,
                object : ElementSelectListener<Int> {
                    // Choosing a pointer hides the digital time and resets the time page, so
                    // analog and digital time are never shown together.
                    override fun onPointerSelected(index: Int, controlVisible: Boolean) {
                        timeDigitalView.isVisible = false
                        timePointView.setImageResource(pointers[index].resId)
                        mCustomWatchFace.setPointerIndex(index)
                        timePointView.isVisible = controlVisible
                        timeElementFragment.reset()
                    }

                    override fun onScaleSelected(index: Int, controlVisible: Boolean) {
                        timeDigitalView.isVisible = false
                        timeScaleView.setImageResource(scales[index].resId)
                        mCustomWatchFace.setScaleIndex(index)
                        timeScaleView.isVisible = controlVisible
                        timeElementFragment.reset()
                    }
                }
            )
        timeElementFragment =
            TimeElementFragment(
                dialColors,
                mCustomWatchFace.isCircle,
                object : ValueCallback<Int> {
                    // Choosing a digital time hides both the pointer and the scale image, which
                    // mirrors the pointer and scale callbacks above.
                    override fun accept(index: Int, controlVisible: Boolean) {
                        timeDigitalView.isVisible = controlVisible
                        timePointView.isVisible = false
                        timeScaleView.isVisible = false
                        timeDigitalView.setImageRes(timeDigitals[index].resId)
                        mCustomWatchFace.setDigitalIndex(index)
                    }
                })
        // Tapping the time page's first slot toggles its status view and copies that visibility to
        // the digital time overlay, then clears the analog overlays and the pointer page
        // selection.
        timeElementFragment.setOnViewClickListener { v ->
            when (v.id) {
                R.id.dialSelect0 -> {
                    val dialSelectStatus0 = timeElementFragment.dialSelectStatus0
                    dialSelectStatus0.visibility =
                        if (dialSelectStatus0.visibility == View.GONE) View.VISIBLE else View.GONE
                    timeDigitalView.visibility = timeElementFragment.dialSelectStatus0.visibility
                    timePointView.isVisible = false
                    timeScaleView.isVisible = false
                    pointerElementFragment.reset()
                }
            }
        }
        controlElementFragment =
            ControlElementFragment(
                dialColors,
                mCustomWatchFace.isCircle,
                object : ValueCallback<Int> {
                    // One colour choice applies the same secondary colour to all four control
                    // overlays and records the index in the renderer.
                    override fun accept(index: Int, controlVisible: Boolean) {
                        controlViewStep.setTextColor(dialColors[index].secondaryId)
                        controlViewHr.setTextColor(dialColors[index].secondaryId)
                        controlViewCa.setTextColor(dialColors[index].secondaryId)
                        controlViewDis.setTextColor(dialColors[index].secondaryId)
                        mCustomWatchFace.setColorIndex(index)
                    }
                })
        controlElementFragment.setOnViewClickListener { v ->
            when (v.id) {
                R.id.dialSelect0 -> controlChangeStatus(controlViewStep, controlElementFragment.dialSelectStatus0)
                R.id.dialSelect1 -> controlChangeStatus(controlViewHr, controlElementFragment.dialSelectStatus1)
                R.id.dialSelect2 -> controlChangeStatus(controlViewCa, controlElementFragment.dialSelectStatus2)
                R.id.dialSelect3 -> controlChangeStatus(controlViewDis, controlElementFragment.dialSelectStatus3)
            }
        }

        val dialAdapter = BaseFragmentPagerAdapter(object : FragmentPagerProvider {
            override fun provideFragmentManager(): FragmentManager = supportFragmentManager

            override fun initFragments(): List<Fragment> {
                return listOf(pointerElementFragment, timeElementFragment, controlElementFragment)
            }
        })
        dialAdapter.setTitles(
            "${getString(R.string.pointer)}&${getString(R.string.scale)}",
            getString(R.string.time),
            getString(R.string.control)
        )
        mViewPager.adapter = dialAdapter
        // A limit equal to the page count keeps all three fragments alive, so the callbacks and
        // onReset can reach their views on any tab.
        mViewPager.offscreenPageLimit = dialAdapter.count
        mFragmentPagerAdapter = dialAdapter
        table.setupWithViewPager(mViewPager)
        //关闭滑动
        mViewPager.setCanScoll(false)
    }

    /**
     * Sets frame limits from the device's total size, converted to whole megabytes by integer
     * division: 2,621,440 bytes gives 2, so the maximum becomes 15 and the default 6.
     */
    private fun initVideoDialQuality(sizeInfo: BleWatchFaceMaxSize) {
        Log.d(TAG, "onReadWatchFaceMaxSize: sizeInfo = $sizeInfo")
        // A non-positive size leaves the 8 and 3 limits in place.
        if (sizeInfo.mTotalSize <= 0) return
        val sizeSerialInt = sizeInfo.mTotalSize / 1024 / 1024
        var defaultCount = 0
        var maxCount = 0
        if (sizeSerialInt >= 3) {
            // 3MB：最大支持20帧 默认9帧
            defaultCount = 20
            maxCount = 9
        } else if (sizeSerialInt >= 2) {
            // 2MB：最大支持15帧 默认6帧
            defaultCount = 15
            maxCount = 6
        } else if (sizeSerialInt >= 1) {
            // 1MB：最大支持8帧 默认3帧
            defaultCount = 8
            maxCount = 3
        } else {
            // <1MB：最大支持8帧 默认3帧
            defaultCount = 8
            maxCount = 3
        }
        // The local defaultCount holds the maximum (20, 15 or 8) and maxCount holds the default
        // (9, 6 or 3); the assignments here follow those values.
        mMaxFrameCount = defaultCount
        mDefaultFrameCount = maxCount
        mTotalCount = mDefaultFrameCount
        tvMaxCount.text = getString(R.string.watch_face_video__max_count_info, mMaxFrameCount.toString())
        // The filter is rebuilt before the new default is set: the one from initEditFrameView was
        // constructed with the old maximum and would refuse a default above it, such as 9 over 8.
        etFrameEdit.filters =
            arrayOf<InputFilter>(
                IntRangeFilter(
                    1,
                    mMaxFrameCount
                ) {
                    KeyboardUtils.hideSoftInput(etFrameEdit)
                    ToastUtils.showShort(getString(R.string.watch_face_video__frame_count_scope, mMaxFrameCount.toString()))
                })
        // This setText runs the text watcher, which sets mTotalCount to the new default again and
        // clears any loaded frames.
        etFrameEdit.setText(mDefaultFrameCount.toString())
        etFrameEdit.inputType = EditorInfo.TYPE_CLASS_NUMBER
    }

    private fun initWatchfaceView() {
        // The renderer has to exist before the overlay views are configured, because each of them
        // reads isCircle from it.
        mCustomWatchFace = CustomWatchFace(this, Utils.getApp())
        controlViewStep.setIsRangeCircle(mCustomWatchFace.isCircle)
        controlViewHr.setIsRangeCircle(mCustomWatchFace.isCircle)
        controlViewCa.setIsRangeCircle(mCustomWatchFace.isCircle)
        controlViewDis.setIsRangeCircle(mCustomWatchFace.isCircle)
        timeDigitalView.setIsRangeCircle(mCustomWatchFace.isCircle)
        adjustWatchfaceViewWidth()
    }

    /**
     * Returns whether position lies between 1 and max inclusive; for max of 1 or less the range is
     * max..1, so max 1 accepts only 1 and max 0 accepts 0 and 1.
     */
    private fun isInRange(max: Int, position: Int): Boolean {
        if (max > 1) {
            return position in 1..max
        }
        return position in max..1
    }

    private fun recordVideo() {
        // Quality extra 1 requests high-quality capture; if no camera app can handle the intent,
        // nothing happens.
        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        if (takeVideoIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_RECORD_VIDEO)
        }
    }

    /**
     * Playback state: the index of the next frame, the frame file paths, and a main-looper
     * Handler, so the runnable updates the renderer on the UI thread.
     */
    private var mBackgroundImageIndex = 0
    private val mBgFiles = mutableListOf<String>()
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Shows the current frame and advances the index modulo the list size, so 3 frames play in the
     * order 0, 1, 2, 0 and so on; it reposts itself every mPlayInterval ms until
     * stopBackgroundImagePlayback removes it.
     */
    private val mImageSwitchRunnable = object : Runnable {
        override fun run() {
            try {
                if (mBgFiles.isNotEmpty()) {
                    mCustomWatchFace.setBackgroundBitmap(ImageUtils.getBitmap(mBgFiles[mBackgroundImageIndex])!!)
                    mBackgroundImageIndex = (mBackgroundImageIndex + 1) % mBgFiles.size
                }
            } catch (e: Exception) {
            }
            mHandler.postDelayed(this, mPlayInterval.toLong())
        }
    }
    /**
     * Frame delay in ms, taken from the "interval" extra of the requestCode 1 result; it is read
     * on each run, so a new value applies from the next frame.
     */
    private var mPlayInterval = 0

    /**
     * Stops the loop, forgets the frames and shows the default background; mBgFiles being empty is
     * what makes onSycn refuse to start.
     */
    private fun releaseBackgroundImagePlayback() {
        stopBackgroundImagePlayback()
        mBackgroundImageIndex = 0
        mBgFiles.clear()
        mCustomWatchFace.getPreviewView().setImageResource(R.drawable.pic_custom_video_bg_def)
    }

    /**
     * Called only after a completed stream; writes the preview as a .png and the streamed bytes
     * without an extension, under the prototype folder and the 2D or default subfolder, then posts
     * "sync_dial".
     */
    private fun saveRecord() {
        val fileNamePrefix =
            "${BleCache.mBleName}_${mCurSyncDialId}_${System.currentTimeMillis()}"
        val fileBackground = "$paramName$is2DAcceleration$fileNamePrefix"
        FileIOUtils.writeFileFromBytesByStream(
            File(PathHelper.getDirPath(DownloadDirType.WATCH_FACE), "$fileBackground.png"),
            mCustomWatchFace.getPreviewBytes()
        )
        FileIOUtils.writeFileFromBytesByStream(
            File(PathHelper.getDirPath(DownloadDirType.WATCH_FACE), fileBackground),
            mCurSendBytes
        )
        EventCenter.postEvent("sync_dial")
    }

    /**
     * The picker popup is created on first use and reused; each option first asks for its
     * permission and opens the camera or gallery only when it is granted.
     */
    private fun selectImagePopup() {
        if (mSelectAvatarPopup == null) {
            mSelectAvatarPopup = AvatarPickerPopup(this).apply {
                onCameraClick = {
                    PermissionRequester.requestCamera(activity) {
                        if (it) recordVideo()
                    }
                }
                onAlbumClick = {
                    PermissionRequester.requestStorage(mContext) {
                        if (it) selectVideo()
                    }
                }
            }
        }
        mSelectAvatarPopup?.showAtContent()
    }

    private fun selectVideo() {
        val intent = Intent(Intent.ACTION_PICK).setType("video/*")
        startActivityForResult(intent, REQUEST_SELECT_VIDEO)
    }

    /**
     * Stops any running loop before restarting at frame 0, so a new frame list never leaves two
     * copies of the runnable posted.
     */
    private fun startBackgroundImagePlayback() {
        stopBackgroundImagePlayback()
        mBackgroundImageIndex = 0
        mHandler.post(mImageSwitchRunnable)
    }

    private fun stopBackgroundImagePlayback() {
        mHandler.removeCallbacks(mImageSwitchRunnable)
    }

    /**
     * Closes the progress popup and clears the field, which lets a new sync start and lets the
     * user leave again, then reports the code.
     */
    private fun syncFailed(errorCode: Int = 0) {
        mProgressPop?.dismiss()
        mProgressPop = null
        handleErrorCode(errorCode)
    }

    private fun syncWatchFace() {
        // A non-null progress popup marks a sync in progress, so repeated taps or
        // onWatchFaceIdUpdate cannot start a second stream.
        if (mProgressPop == null) {
            mProgressPop = ProgressPopup(this).apply {
                setTitleResId(R.string.dial_generated_start)
                setProgress(0)
            }.also { it.showAtContent() }
            mProgressPop?.setTitleResId(R.string.dial_generated_sync)
            // Serialising and copying files run on a plain worker thread to keep the UI
            // responsive; progress and results come back through mBleHandleCallback.
            Thread {
                // Each frame is given 1000 / 5 = 200 ms.
                mCustomWatchFace.setFrameDuration((1000 / 5).toShort())
                // Background frames go into the renderer only when there are at least two; a
                // single frame is passed as an empty list.
                mCustomWatchFace.setBackgroundFiles(if (mBgFiles.size > 1) mBgFiles else emptyList())
                val bytes = mCustomWatchFace.getSendBytes()
                // Kept so that saveRecord writes exactly the bytes that were streamed.
                mCurSendBytes = bytes
                FileUtils.copy(
                    PathHelper.getSourcePath(DownloadDirType.WATCH_FACE),
                    File(
                        PathHelper.getTargetPath(DownloadDirType.WATCH_FACE),
                        BleCache.mPrototype + "_" + BleCache.mBleName + "_" + mCurSyncDialId + ".png"
                    )
                )
                BleLogger.debug("$mCurSyncDevicePosition Custom WatchFace bytes size  ${bytes.size}")
                BleConnector.sendStream(BleKey.WATCH_FACE, bytes, mCurSyncDevicePosition)
            }.start()
        }
    }

    private lateinit var mCurSendBytes: ByteArray
    private val mBleHandleCallback = object : BleHandleCallback {
        // Replaces the id list with the device's ids, storing any id of zero or less as 0.
        override fun onReadWatchFaceId(watchFaceId: BleWatchFaceId) {
            mDialIds.clear()
            watchFaceId.mIdList.forEach {
                val watchFaceId = it.toInt()
                if (watchFaceId <= 0) {
                    mDialIds.add(0)
                } else {
                    mDialIds.add(watchFaceId)
                }
            }
            LogUtils.d("mDialIds -> $mDialIds")
        }

        override fun onWatchFaceIdUpdate(success: Boolean) {
            syncWatchFace()
        }

        override fun onStreamProgress(success: Boolean, sendType: Int, total: Int, current: Int, bleKey: BleKey) {
            if (success) {
                // Percent is current/total scaled to 100: 512 of 2048 gives 25.
                mProgressPop?.setProgress((current / total.toFloat() * 100).toInt())
                if (total == current) {
                    mProgressPop?.dismiss()
                    mProgressPop = null
                    ToastUtils.showLong(R.string.dial_sync_done)
                    // On completion slot mCurSyncDevicePosition records the dial id just sent, the
                    // stored "syncId" is reset to 0, and the files are saved.
                    mDialIds[mCurSyncDevicePosition] = mCurSyncDialId
                    SpStore.developerSp.put("syncId", 0)
                    saveRecord()
                }
            } else {
                // On failure the sendType value is passed as the error code, so it decides between
                // the popup and the toast in handleErrorCode.
                syncFailed(sendType)
            }
        }

        override fun onReadWatchFaceMaxSize(sizeInfo: BleWatchFaceMaxSize) {
            initVideoDialQuality(sizeInfo)
        }

        override fun onSessionStateChange(connected: Boolean) {
            // A disconnect counts as a failure only while a sync is in progress.
            if (!connected && mProgressPop != null) {
                syncFailed()
            }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (bleKey == BleKey.WATCH_FACE) {
                syncFailed()
            }
        }
    }

    override fun layoutId() = R.layout.activity_watchface_video

    /**
     * Registers the BLE callback before asking for the max size, so the reply reaches
     * initVideoDialQuality.
     */
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        BleConnector.sendData(BleKey.GET_WATCH_FACE_MAX_SIZE, BleKeyFlag.READ)
    }

    override fun initView() {
        abhTitleCenter.setText(R.string.video_watchface)
        initWatchfaceView()
        initElementView()
        initEditFrameView()
    }

    /**
     * The picker and camera results pass the video path to the trimmer with the renderer's size
     * and the current frame count; requestCode 1 brings back the frame paths and the play
     * interval.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("onActivityResult $requestCode $resultCode ${data?.data.toString()}")
        if (requestCode == REQUEST_SELECT_VIDEO || requestCode == REQUEST_RECORD_VIDEO) {
            mSelectAvatarPopup?.dismiss()
            data?.data?.apply {
                val path = getRealPathFromUri(this@WatchFaceVideoActivity, this)
                VideoTrimmerActivity.call(
                    this@WatchFaceVideoActivity,
                    path,
                    mCustomWatchFace.width,
                    mCustomWatchFace.height,
                    mTotalCount
                )
            }
        } else if (requestCode == 1) {
            mSelectAvatarPopup?.dismiss()
            if (data != null) {
                mPlayInterval = data.getIntExtra("interval", 0)
            }
            data?.getStringArrayListExtra("urls")?.apply {
                BleLogger.debug("$TAG onActivityResult: ${this.size}, $mPlayInterval")
                // An empty frame list is ignored, keeping any frames already playing.
                if (isNotEmpty()) {
                    mBgFiles.clear()
                    mBgFiles.addAll(this)
                    startBackgroundImagePlayback()
                }
            }
        }
    }

    fun onAddBg(view: View) {
        selectImagePopup()
    }

    /**
     * Unregisters the BLE callback, deletes the watch-face root directory and stops the frame loop
     * so the Handler does not keep posting after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
        FileUtils.delete(PathHelper.getRootPath(DownloadDirType.WATCH_FACE))
        stopBackgroundImagePlayback()
    }

    /**
     * Back is blocked while a sync is in progress, as is the title back button below.
     */
    override fun onHandleBackPressed() {
        if (mProgressPop != null) {
            ToastUtils.showLong(R.string.syncing)
        } else
            super.onHandleBackPressed()
    }

    /**
     * Hides every overlay, resets the control icons to add, drops the frames and restores the
     * default frame count; that setText runs the text watcher, which releases playback once more.
     */
    fun onReset(view: View) {
        // 隐藏元素
        controlViewStep.isVisible = false
        controlViewHr.isVisible = false
        controlViewCa.isVisible = false
        controlViewDis.isVisible = false
        timeDigitalView.isVisible = false
        timePointView.isVisible = false
        timeScaleView.isVisible = false

        // 隐藏删除icon
        controlElementFragment.dialSelectStatus0.setImageResource(R.drawable.ic_watchface_element_add)
        controlElementFragment.dialSelectStatus1.setImageResource(R.drawable.ic_watchface_element_add)
        controlElementFragment.dialSelectStatus2.setImageResource(R.drawable.ic_watchface_element_add)
        controlElementFragment.dialSelectStatus3.setImageResource(R.drawable.ic_watchface_element_add)

        // 背景图
        releaseBackgroundImagePlayback()

        // 帧数
        etFrameEdit.setText(mDefaultFrameCount.toString())

        pointerElementFragment.reset()
        timeElementFragment.reset()
        controlElementFragment.reset()
    }

    /**
     * A sync needs at least one loaded frame; it always targets slot 0 with the fixed id 10000000,
     * which saveRecord puts in the file names and which is stored in mDialIds on success.
     */
    fun onSycn(view: View) {
        if (mBgFiles.isEmpty()) {
            ToastUtils.showLong(R.string.select_file_tip)
            return
        }
        mCurSyncDevicePosition = 0
        mCurSyncDialId = 10000000
        syncWatchFace()
    }

    fun onTitleLeftClick(view: View) {
        if (mProgressPop != null) {
            ToastUtils.showLong(R.string.syncing)
            return
        }
        finish()
    }
}
