package com.telnevio.smartv3.ui.me.sport_live

import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveMapBinding
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleSportLiveCode
import com.valrevia.smable3.entity.BleSportLiveData
import com.valrevia.smable3.entity.BleTeamSportData

/**
 * 组队跑 / 实时地图页面。
 */
class SportLiveMapActivity : BaseBindingActivity<ActivitySportLiveMapBinding>() {

    private var detail: TeamDetailData? = null

    private val teamSportCallback = object : BleHandleCallback {

        override fun onSportLiveCodeUpdate(sportLiveCode: BleSportLiveCode) {
            if (!isFinishing && !isDestroyed) {
                SportLiveLocationReporter.updateSportState(sportLiveCode.mState)
            }
        }

        override fun onSportLiveDataUpdate(sportLiveData: BleSportLiveData) {
            // BLE callbacks can still arrive while the page is closing, so updates are dropped
            // once it is finishing or destroyed.
            if (!isFinishing && !isDestroyed) {
                val reporter = SportLiveLocationReporter
                reporter.updateSportState(sportLiveData.mState)
                // Only an mIsGps of exactly 1 selects GPS map mode; any other value passes false.
                applyGpsMapMode(sportLiveData.mIsGps == 1)
                val lastData = reporter.latestTeamSportData()
                // Falls back to the last team sport distance when the device reports none.
                val distance = if (sportLiveData.mDistance > 0) {
                    sportLiveData.mDistance
                } else {
                    // Zero when the reporter holds no earlier team sport data.
                    lastData?.mDistance ?: 0
                }
                // Longitude and latitude are sent as 0f whenever the device reports no valid GPS
                // location.
                onTeamSportDataForUi(
                    BleTeamSportData(
                        distance,
                        sportLiveData.mPace,
                        sportLiveData.mHeartRate,
                        if (sportLiveData.hasValidGpsLocation()) sportLiveData.mLongitude else 0f,
                        if (sportLiveData.hasValidGpsLocation()) sportLiveData.mLatitude else 0f
                    )
                )
            }
        }
    }

}
