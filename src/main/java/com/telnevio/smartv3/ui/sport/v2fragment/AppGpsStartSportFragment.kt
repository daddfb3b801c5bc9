/*
 * Fragment that starts a GPS sport for a single sport mode. newInstance stores the mode in the
 * fragment arguments. init reads it back, preferring the value onSaveInstanceState wrote so the
 * mode survives recreation. startSport either asks the connected device to run the sport itself or
 * falls back to the base class flow.
 */
package com.telnevio.smartv3.ui.sport.v2fragment

import android.os.Bundle
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.sport.course.BaseGpsSportV2Fragment
import com.telnevio.smartv3.util.applyRoundCorners
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleLaunchDeviceSport

class AppGpsStartSportFragment : BaseGpsSportV2Fragment() {

    companion object {

        private const val ARG_SPORT_MODE = "SPORT_MODE"

        fun newInstance(sportMode: Int) = AppGpsStartSportFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_SPORT_MODE, sportMode)
            }
        }
    }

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
