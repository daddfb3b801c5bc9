/*
 * Runs a camera screen that can be driven both from the phone and from a connected BLE device, and
 * tells that device when camera mode starts and ends by sending CAMERA updates of 1 and 0. init
 * registers the BLE callback and, when launched by the app, sends the enter update or finishes if
 * no device is connected. initView sets up orientation tracking and the picture callback, then
 * asks for the camera permission, which leads to start. onPause and onResume send the exit and
 * enter updates, using mVisible and mNeedSendExitCamera to decide when. Device commands arrive
 * through onCameraStateChange.
 */
package com.telnevio.smartv3.ui.device

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.PictureUtils
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.android.mltcode.paycertificationapi.requestWithExplain
import com.android.mltcode.paycertificationapi.runIfConnected
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.extension.PermissionStatus
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.android.cameraview.CameraView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

import java.text.SimpleDateFormat

class CameraActivity : BaseActivity() {
    private val cameraView: CameraView by lazy { findViewById(R.id.camera_view) }
    /**
     * Snapped device rotation in degrees (0, 90, 180 or 270), kept up to date by the orientation
     * listener set up in initView.
     */
    var mDisplayOrientation = 0
        private set
    private var mOrientationEventListener: OrientationEventListener? = null

    private fun applyPermission() {
        PermissionUtils.permission("android.permission.CAMERA").requestWithExplain(
            getString(R.string.camera_explain_title),
            getString(R.string.camera_explain_content),
        ) {
            LogUtils.d("applyPermission -> $it")
            // DENIED leaves the screen as it is, while any other non-granted status opens the
            // reminder dialog that points to app settings.
            when (it) {
                PermissionStatus.GRANTED -> start()
                PermissionStatus.DENIED -> {}
                else -> permissionRemind()
            }
        }
    }

    /**
     * When true, onPause sends the exit update (0) to the device. start and the dialog's cancel
     * action set it, and finishWithoutSendExitCamera clears it so that an exit the device asked
     * for is not echoed back.
     */
    private var mNeedSendExitCamera = false

    private fun handleCapture() {
        // Pictures are only requested from an open camera, and a failure in takePicture is printed
        // rather than rethrown.
        if (cameraView.isCameraOpened) {
            try {
                cameraView.takePicture()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private var mPermissionPopup: MessageDialog? = null

    private fun permissionRemind() {
        // The dialog is built once and reused, and this guard stops it from being shown twice.
        if (mPermissionPopup?.isShowing == true) return
        if (mPermissionPopup == null) {
            mPermissionPopup = MessageDialog(this).apply {
                isCancelable = false
                setMessage(R.string.permission_set_remind)
                setAction1(R.string.cancel) {
                    // Set before finishing so the onPause that follows the finish sends the exit
                    // update.
                    mNeedSendExitCamera = true
                    cameraView.postDelayed({
                        finish()
                    }, 400)
                }
                setAction2(R.string.settings) {
                    PermissionUtils.launchAppDetailsSettings()
                    true
                }
            }
        }
        mPermissionPopup?.showAtContent()
    }

    /**
     * False between onPause and onResume. It starts as true, so the first onResume sends nothing
     * and init handles the enter update.
     */
    private var mVisible = true

    private fun start() {
        if (PermissionUtils.isGranted("android.permission.CAMERA")) {
            LogUtils.d("start -> camera start")
            mNeedSendExitCamera = true
            // The 400 ms delay is rechecked against mVisible, so a pause inside that window keeps
            // the camera from opening after onPause has stopped it.
            cameraView.postDelayed(
                {
                    if (mVisible) cameraView.start()
                },
                400,
            )
        }
    }

    fun capture(view: View) {
        if (PermissionUtils.isGranted("CAMERA")) {
            handleCapture()
        } else {
            applyPermission()
        }
    }

    fun finishWithoutSendExitCamera() {
        mNeedSendExitCamera = false
        finish()
    }

    fun getBitmap(
        facing: Int,
        orientation: Int,
        data: ByteArray,
    ): Bitmap {
        val rotateDegree = PictureUtils.getRotateDegree(data)
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        val matrix = Matrix()
        // The front camera rotates the other way and is mirrored horizontally
        val result = if (facing == CameraView.FACING_FRONT) {
            -((360 - rotateDegree) % 360 + orientation) % 360
        } else {
            (orientation + rotateDegree) % 360
        }
        matrix.postRotate(result.toFloat())
        // postScale runs after postRotate, so the mirror is applied to the already rotated image.
        if (facing == CameraView.FACING_FRONT) matrix.postScale(-1f, 1f)
        BleLogger.debug("camera getBitmap -> facing = $facing rotateDegree = $rotateDegree orientation = $orientation result = $result")
        // If createBitmap throws, the decoded but unrotated bitmap is returned.
        return try {
            Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap
        }
    }

    fun goBack(view: View) {
        finish()
    }

    override fun init(bundle: Bundle?) {
        BleInitializer.setCameraActive(true)
        BleConnector.addHandleCallback(mBleHandleCallback)
        // mCalledByApp is true only when mArg1 is 1, and then the device is told to enter camera
        // mode here. Without a connection the screen closes at once.
        if (mCalledByApp) {
            val connected = runIfConnected {
                LogUtils.d("init -> camera enter by app")
                BleConnector.sendInt8(BleKey.CAMERA, BleKeyFlag.UPDATE, 1)
            }
            if (!connected) finish()
        }
    }

    override fun initView() {
        mOrientationEventListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                // -1 means the orientation is unknown, so the last snapped value is kept.
                if (orientation == -1) return
                // Only readings within about 9 degrees of a right angle change the value, so
                // in-between angles keep the previous one. For example, 45 leaves it unchanged and
                // 85 sets 90.
                when {
                    orientation > 350 || orientation < 10 -> mDisplayOrientation = 0
                    orientation in 81..99 -> mDisplayOrientation = 90
                    orientation in 171..189 -> mDisplayOrientation = 180
                    orientation in 261..279 -> mDisplayOrientation = 270
                }
            }
        }
        if (mOrientationEventListener?.canDetectOrientation() == true) {
            mOrientationEventListener?.enable()
        } else {
            mOrientationEventListener?.disable()
        }
        cameraView.setFlash(CameraView.FLASH_AUTO)
        cameraView.addCallback(object : CameraView.Callback() {
            override fun onPictureTaken(view: CameraView, data: ByteArray) {
                // Fades the preview from 1 to 0 to 1 over 200 ms as a shutter flash, and the image
                // bytes are saved on an IO thread.
                val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f, 1f)
                animator.duration = 200
                animator.start()
                ThreadUtils.executeByIo(SavePictureTask(this@CameraActivity, view, data))
            }
        })
        applyPermission()
    }

    private val mCalledByApp by lazy { mArg1 == 1 }

    override fun layoutId(): Int {
        return R.layout.activity_camera
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        BleInitializer.setCameraActive(false)
        (mOrientationEventListener as OrientationEventListener).disable()
        super.onDestroy()
    }

    override fun onHandleBackPressed() {
        // Back presses are ignored while the non-cancelable permission dialog is showing.
        if (mPermissionPopup?.isShowing == true) return
        super.onHandleBackPressed()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d("onPause -> $mVisible $mNeedSendExitCamera")
        // The exit update is sent only once per pause, because mVisible turns false right after.
        if (mVisible && mNeedSendExitCamera) {
            runIfConnected {
                LogUtils.d("onPause -> camera exit")
                BleConnector.sendInt8(BleKey.CAMERA, BleKeyFlag.UPDATE, 0)
            }
        }
        mVisible = false
        cameraView.stop()
    }

    override fun onResume() {
        super.onResume()
        // The enter update is sent only when returning from a pause, not on the first resume.
        if (!mVisible) {
            runIfConnected {
                LogUtils.d("onResume -> camera enter")
                BleConnector.sendInt8(BleKey.CAMERA, BleKeyFlag.UPDATE, 1)
            }
        }
        mVisible = true
        start()
    }

    fun switchCamera(view: View) {
        cameraView.facing =
            if (cameraView.facing == CameraView.FACING_FRONT) CameraView.FACING_BACK else CameraView.FACING_FRONT
    }

    fun toAlbum(view: View) {
        startActivity(Intent(this, AlbumActivity::class.java))
    }

    val mFormat: SimpleDateFormat = TimeFormatUtil.createDateFormat()

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onCameraResponse(success: Boolean, state: Int) {
        }

        // 0: exit, 2: take a picture, 3: switch between front and back camera
        override fun onCameraStateChange(state: Int) {
            when (state) {
                // State 0 finishes the screen without sending the exit update back to the device.
                // State 2 takes a picture, and state 3 switches between the front and back
                // cameras.
                0 -> finishWithoutSendExitCamera()
                2 -> handleCapture()
                3 -> switchCamera(cameraView)
            }
        }
    }
}
