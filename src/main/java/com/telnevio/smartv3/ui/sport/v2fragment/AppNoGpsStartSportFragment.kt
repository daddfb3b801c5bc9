/*
 * Fragment that starts a non-GPS (indoor) sport for a single sport mode. Mode handling matches the
 * GPS variant: it comes from the newInstance arguments and is kept across recreation through saved
 * state. initView changes the base screen to show an indoor background and the mode's icon.
 * startSport sends the start to the device when it supports launching sports, and otherwise uses
 * the base class flow.
 */
package com.telnevio.smartv3.ui.sport.v2fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.getWorkoutImage
import com.telnevio.smartv3.ui.sport.course.BaseNoGpsSportV2Fragment
import com.telnevio.smartv3.util.applyRoundCorners
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleLaunchDeviceSport

class AppNoGpsStartSportFragment : BaseNoGpsSportV2Fragment() {

    companion object {

        private const val ARG_SPORT_MODE = "SPORT_MODE"

        fun newInstance(sportMode: Int) = AppNoGpsStartSportFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_SPORT_MODE, sportMode)
            }
        }
    }

    /**
     * Resolved on first access from mView, so it must not be touched before the view exists;
     * initView uses it only after super.initView().
     */
    val mCurModeIcon: ImageView by lazy { mView.findViewById(R.id.cur_mode_icon) }

    override fun init(savedInstanceState: Bundle?) {
        // With no arguments, mode 0 is used.
        mSportMode = arguments?.getInt(ARG_SPORT_MODE) ?: 0

        if (savedInstanceState != null) {
            // The saved value overrides the argument, with the argument as the default if the key
            // is absent.
            mSportMode = savedInstanceState.getInt(ARG_SPORT_MODE, mSportMode)
        }
    }

    override fun initView() {
        super.initView()
        root_view.applyRoundCorners(40f)
        ivBg.setImageResource(R.drawable.pic_indoor)
        mCurModeIcon.visibility = View.VISIBLE
        // The icon is looked up from a temporary SportRecordData holding only the mode, the same
        // way the sport list item looks up its icons.
        mCurModeIcon.setImageResource(getWorkoutImage(mActivity, SportRecordData().also { it.mMode = mSportMode }))
    }

    override fun layoutId(): Int {
        return R.layout.fragment_gps_sport_v3
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_SPORT_MODE, mSportMode)
    }

    override fun startSport() {
        // Without a BLE connection only a toast is shown and nothing is started.
        if (!BleConnector.isAvailable()) {
            ToastUtils.showLong(getString(R.string.app_start_sport_tip_v2))
            return
        }
        // If the device can launch sports, it is told to start mSportMode and the base phone-side
        // flow is skipped; otherwise the base class handles the start.
        if (DeviceCapabilities.supportsLaunchDeviceSport()) {
            showDeviceSportStartedPopup()
            BleConnector.sendObject(
                BleKey.START_DEVICE_SPORT, BleKeyFlag.UPDATE,
                BleLaunchDeviceSport(sportType = mSportMode)
            )
        } else {
            super.startSport()
        }
    }
}
