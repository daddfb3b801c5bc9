/*
 * Shows a calibration screen that plays an instructional video from the app assets while listening
 * for game-control readings from a connected BLE device. The BLE callback is registered in init,
 * the ExoPlayer is built in initView, and both are released in onDestroy. Each reading with state
 * 1 has its Z value shown and checked against the inclusive range 93 to 108, which switches the
 * indicator image. Lifecycle hooks send game-control commands to the device, and a replay overlay
 * appears when the video ends.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.setRoundedCorners
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleGameControl

class GameCalibrationActivity : BaseActivity(), Player.Listener {

    private val abhTitleCenter by lazy { findViewById<PFMedium>(R.id.abh_title_center) }
    private val mPlayerView by lazy { findViewById<PlayerView>(R.id.player_view) }
    private val mVideoLayout by lazy { findViewById<View>(R.id.video_layout) }
    private val mVideoReplay by lazy { findViewById<View>(R.id.video_to_replay) }
    private val mRootView by lazy { findViewById<View>(R.id.video_layout_vertical) }
    private val mCalibrationImage by lazy { findViewById<ImageView>(R.id.game_calibration_image) }
    private val mCalibrationTip by lazy { findViewById<TextView>(R.id.game_calibration_detail_tip) }
    private val mCalibrationValue by lazy { findViewById<TextView>(R.id.game_calibration_value) }

    private lateinit var mPlayer: ExoPlayer
    /**
     * Bounds of the accepted Z reading, both inclusive; they are also put into the tip text.
     */
    private val mMinValue = 93
    private val mManValue = 108

    /**
     * Readings whose mState is not 1 are ignored and leave the value and image unchanged.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onGameControlUpdate(gameControl: BleGameControl) {
            if (gameControl.mState == 1) {
                val z = gameControl.mZ
                mCalibrationValue.setText(z.toString())
                // With bounds 93 and 108, z = 108 shows the success image, while z = 109 or z = 92
                // shows the fail image.
                if (z > mManValue || z < mMinValue) {
                    mCalibrationImage.setImageResource(R.drawable.game_calibration_indicate_fail)
                } else {
                    mCalibrationImage.setImageResource(R.drawable.game_calibration_indicate_success)
                }
            }
        }
    }

    /**
     * Must stay paired with removeHandleCallback in onDestroy, or the connector keeps calling into
     * a destroyed activity.
     */
    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        // The root stays invisible until the postDelayed below shows it 300 ms later.
        mRootView.setVisibility(View.INVISIBLE)
        mVideoReplay.setVisibility(View.GONE)
        mVideoLayout.setRoundedCorners(16f)
        abhTitleCenter.setText(getString(R.string.game_calibration_title))
        mCalibrationTip.setText(getString(R.string.game_calibration_tip_detail, mMinValue, mManValue))

        // mPlayer is lateinit and is only created here, so onDestroy and the replay click depend
        // on initView having run first.
        mPlayer = ExoPlayer.Builder(this).build()
        mPlayer.addListener(this)

        mPlayer.setMediaItem(MediaItem.Builder().setUri(Uri.parse("file:///android_asset/game_calibration.mp4")).build())
        mPlayerView.setPlayer(mPlayer)
        mPlayerView.setUseController(false)
        mPlayer.prepare()
        mPlayer.play()

        mVideoReplay.background = GradientDrawable().apply {
            val radius = 32f
            // The radii are four x/y pairs, clockwise from the top-left, so only the bottom-left
            // corner is rounded.
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, radius, radius)
            setColor(Color.parseColor("#A9000000"))
        }
        // Rewinds and restarts the video, then hides the overlay until the next STATE_ENDED shows
        // it again.
        mVideoReplay.setOnClickListener {
            mPlayer.seekTo(0)
            mPlayer.prepare()
            mPlayer.play()
            mVideoReplay.visibility = View.GONE
        }
        mPlayerView.postDelayed({
            mRootView.setVisibility(View.VISIBLE)
        }, 300)
    }

    override fun layoutId() = R.layout.activity_game_calibration

    /**
     * Finishes after starting GameStoreActivity, so Back does not return to this screen.
     */
    fun onBottomClick(view: View) {
        startActivity(Intent(this, GameStoreActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // The listener is removed before release, so no further player events reach this activity.
        mPlayer.removeListener(this)
        mPlayer.release()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
    }

    override fun onPause() {
        super.onPause()
        mPlayerView.onPause()
        // Sends command 4 and then command 6 on every pause, while onResume sends 0 and then 5.
        BleConnector.sendObject(BleKey.GAME_CONTROL, BleKeyFlag.UPDATE, BleGameControl(4))
        BleConnector.sendObject(BleKey.GAME_CONTROL, BleKeyFlag.UPDATE, BleGameControl(6))
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            // Only the end state is handled, and every other state leaves the replay overlay as it
            // is.
            Player.STATE_ENDED -> {
                mVideoReplay.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        error.cause
    }

    override fun onResume() {
        super.onResume()
        mPlayerView.onResume()
        BleConnector.sendObject(BleKey.GAME_CONTROL, BleKeyFlag.UPDATE, BleGameControl(0))
        BleConnector.sendObject(BleKey.GAME_CONTROL, BleKeyFlag.UPDATE, BleGameControl(5))
    }

    override fun onStop() {
        super.onStop()
        // Calls onPause on the player view again, even though onPause has already done so.
        mPlayerView.onPause()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
