package com.telnevio.smartv3.ui.me.team_sports

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.PhoneLocationCallback
import com.android.mltcode.paycertificationapi.PhoneLocationClient
import com.android.mltcode.paycertificationapi.PhoneLocationClientFactory
import com.android.mltcode.paycertificationapi.TeamLocationTracker
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.maps.MapView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamSportMapBinding
import com.telnevio.smartv3.location.CustomLocation
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.tools.TeamLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapPopup
import com.telnevio.smartwatch.model.LocationData
import com.telnevio.smartwatch.pop.CustomMapMarker
import com.telnevio.smartwatch.pop.EditPopup
import com.telnevio.smartwatch.pop.SelectMapMarkPopup
import com.valrevia.smable3.component.BleConnector
import java.util.IdentityHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TeamSportMapActivity : BaseBindingActivity<ActivityTeamSportMapBinding>() {

    private var phoneLocationClient: PhoneLocationClient? = null
    private var baiduMap: BaiduMap? = null
    private var baiduSearchMarker: Marker? = null
    private var googleMap: com.google.android.gms.maps.GoogleMap? = null
    /**
     * Keyed by reference, so an entry survives the in-place edits to type and name made while the
     * mark popup is open, and two marks with equal fields keep separate addresses.
     */
    private val markAddressMap = IdentityHashMap<LocationData.TKMLatLngData, String>()
    private var googleSearchMarker: com.google.android.gms.maps.model.Marker? = null
    private var editingMark: LocationData.TKMLatLngData? = null
    private var editingMarkNameSnapshot: String = ""
    private var commitAfterEditDismiss = false

    private var isRequestingLocation = false
    private var isGoogleMapCreated = false

    private var detail: TeamDetailData? = null
    private var editPopup: EditPopup? = null
    private var membersPopup: TeamMapPopup? = null
    private var selectMapMarkPopup: SelectMapMarkPopup? = null

    private var sensorManager: SensorManager? = null
    private var rotationSensor: Sensor? = null
    private var accelerometerSensor: Sensor? = null
    private var magneticSensor: Sensor? = null
    private var sensorRegistered = false

    private var liveTrackListenerAdded = false
    private var teamSportCallbackAdded = false

    private var markerPollJob: Job? = null
    private var memberPollJob: Job? = null
    private var teamSportReadJob: Job? = null

    private lateinit var reporterDataListener: TeamLocationReporter.DataListener
    private lateinit var liveTrackPointListener: TeamLocationTracker.TrackPointListener
    private lateinit var sensorListener: SensorEventListener

    private fun showMarkPopupForItem(data: LocationData.TKMLatLngData) {
        val existingAddress = markAddressMap[data].orEmpty()
        showSelectMapMarkPopup(data, existingAddress)
        if (existingAddress.isEmpty()) {
            resolveAddressAsync(data.latitude, data.longitude) { address ->
                markAddressMap[data] = address
                val editPopup = selectMapMarkPopup
                // The lookup can finish late. The address is cached either way, but the popup is
                // refreshed only if it still shows this same mark object, so a slow result never
                // overwrites another mark's popup.
                if (editPopup?.isShowing == true && editingMark === data) {
                    showSelectMapMarkPopup(data, address)
                }
            }
        }
    }

    private fun showMembersPopup(
        members: List<TeamMapMemberAdapter.TeamMapMemberUi>,
        align: Int = 0
    ) {
        val currentData = detail ?: return
        // Replaces any open members popup instead of stacking a second one.
        membersPopup?.dismiss()
        membersPopup = TeamMapPopup(
            activity = this,
            data = currentData,
            memberList = members,
            listener = object : TeamMapPopup.MapPopupListener {
                override fun onMemberSelected(member: TeamMapMemberAdapter.TeamMapMemberUi) {
                    locateMember(member)
                }

                override fun onAddRoute() {
                    replaceRoute()
                }

                override fun onRouteReplace() {
                    replaceRoute()
                }

                override fun onRouteDelete() {
                    clearRoute()
                }
            },
            alignGravity = align,
            canDeleteRoute = isCurrentUserLeader()
        ).apply {
            showAtBottom(binding.root)
        }
    }

    private fun showSearchLocation(latitude: Double, longitude: Double) {
        // A position of exactly 0,0 is treated as "no result" and draws nothing.
        if (latitude == 0.0 && longitude == 0.0) {
            return
        }
        // Inside mainland China the Baidu map is used with converted coordinates, and Google is
        // used elsewhere. Each branch does nothing if its map is not ready yet.
        if (isInChinaMainland()) {
            val map = baiduMap ?: return
            val mapLatLng = toBaiduLatLng(latitude, longitude)
            // Only one search marker exists at a time, and zIndex 12 keeps it above the other
            // overlays.
            baiduSearchMarker?.remove()
            baiduSearchMarker = map.addOverlay(
                MarkerOptions()
                    .position(mapLatLng)
                    .anchor(0.5f, 1f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_sport_map_start))
                    .zIndex(12)
            ) as Marker
            map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(mapLatLng, 16f))
        } else {
            val map = googleMap ?: return
            val mapLatLng = toGoogleDisplayLatLng(latitude, longitude)
            googleSearchMarker?.remove()
            googleSearchMarker = map.addMarker(
                com.google.android.gms.maps.model.MarkerOptions()
                    .position(mapLatLng)
                    .anchor(0.5f, 1f)
                    .zIndex(12f)
                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_sport_map_start))
            )
            map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(mapLatLng, 16f))
        }
    }

    private fun showSelectMapMarkPopup(data: LocationData.TKMLatLngData, initialAddress: String) {
        // The members popup is closed so it never overlaps the mark popup.
        membersPopup?.takeIf { it.isShowing }?.dismiss()
        if (selectMapMarkPopup == null) {
            selectMapMarkPopup = SelectMapMarkPopup(this).apply {
                // If the edit popup is still open, the commit is deferred through
                // commitAfterEditDismiss rather than run now, so a rename in progress is not lost.
                setMOnDismiss {
                    if (editPopup?.isShowing == true) {
                        commitAfterEditDismiss = true
                    } else {
                        commitEditingMark()
                    }
                }
            }
        }
        selectMapMarkPopup?.let { editPopup ->
            if (editPopup.isShowing && editingMark != null && editingMark !== data) {
                val stale = editingMark!!
                val staleName = editingMarkNameSnapshot
                editingMark = null
                commitMarkIfNeeded(stale, staleName)
            }
            // The snapshot is taken only when the mark changes. Re-showing the same mark, as after
            // an address arrives, keeps the name from before editing started.
            if (editingMark !== data) {
                editingMark = data
                editingMarkNameSnapshot = data.name
            }
            // Set again on every show so the handler refers to the mark currently passed in.
            editPopup.setMListener {
                when (it.toInt()) {
                    // 255 is the user-defined mark type
                    1, 2, 3, 255 -> {
                        data.type = it.toInt()
                        val presetName = nameForMarkType(it.toInt())
                        // Type 255 keeps whatever name the user typed. Preset types replace the
                        // name only when a non-empty preset name exists.
                        if (it.toInt() != 255 && presetName.isNotEmpty()) {
                            data.name = presetName
                            selectMapMarkPopup?.setMTitle(presetName)
                        }
                        updateMarkMarkerIcon(data)
                    }
                    9 -> {
                        // Only user-defined marks can be renamed.
                        if (data.type == 255) {
                            showEditMarkPopup(data)
                        }
                    }
                    10 -> {
                        // Cleared before deleting so the editing state no longer points at the
                        // removed mark.
                        editingMark = null
                        deleteMapMark(data)
                    }
                }
                true
            }
            editPopup.setMarkCustom(data, CustomMapMarker(initialAddress, data.latitude, data.longitude))
            if (!editPopup.isShowing) {
                editPopup.showAlignBottomContentView()
            }
        }
    }

    private fun startGoogleMapIfCreated() {
        // onStart is forwarded only after the Google map view was created. Any failure it throws
        // is swallowed.
        if (!isGoogleMapCreated) return
        runCatching {
            (binding.gMapView as MapView).onStart()
        }
    }

    private fun startLiveSportListening() {
        val currentTeamId = detail?.teamId.orEmpty()
        // An ended flag together with status 2 closes the screen. With any other status the flag
        // is treated as stale and cleared, so reporting can restart.
        if (TeamLocationReporter.isEndedTeam(currentTeamId)) {
            val localDetail = detail
            if (localDetail != null && localDetail.status == 2) {
                LogUtils.w("TeamSportMap -> finish for ended+FINISHED teamId=$currentTeamId")
                finish()
                return
            }
            LogUtils.w("TeamSportMap -> clear stale ended flag, teamId=$currentTeamId status=${detail?.status}")
            TeamLocationReporter.clearEndedFlag(currentTeamId)
        }
        TeamLocationReporter.loadTeam(currentTeamId)
        TeamLocationReporter.setReportActive(true)
        TeamLocationReporter.addDataListener(reporterDataListener)

        // Guarded so repeated starts register the BLE callback only once.
        if (!teamSportCallbackAdded) {
            BleConnector.addHandleCallback(teamSportCallback)
            teamSportCallbackAdded = true
        }

        // Only one read loop runs at a time. It requests data every 1000 ms until lifecycleScope
        // cancels it.
        if (teamSportReadJob?.isActive == true) {
            return
        }
        teamSportReadJob = lifecycleScope.launch {
            while (isActive) {
                requestTeamSportData()
                delay(1000L)
            }
        }
    }

    private fun startLiveTrackListening() {
        if (liveTrackListenerAdded) return
        TeamLocationTracker.addListener(liveTrackPointListener)
        liveTrackListenerAdded = true
    }

    private fun startMarkerPolling() {
        // Team markers refresh every 5 s. A running job is reused rather than duplicated.
        if (markerPollJob?.isActive == true) return
        markerPollJob = lifecycleScope.launch {
            while (isActive) {
                fetchTeamMarkers()
                delay(5000L)
            }
        }
    }

    private fun startMemberPolling() {
        // Members refresh every 8 s, with the same single-job guard.
        if (memberPollJob?.isActive == true) return
        memberPollJob = lifecycleScope.launch {
            while (isActive) {
                fetchTeamMembers(false)
                delay(8000L)
            }
        }
    }

    private fun startOrientationSensor() {
        // Prevents registering sensorListener twice.
        if (sensorRegistered) return
        val manager = sensorManager ?: (getSystemService(Context.SENSOR_SERVICE) as? SensorManager)
            ?.also { sensorManager = it }
            ?: return
        // The rotation vector is preferred. The early return keeps the fallback sensors from also
        // being registered.
        val rotationVector = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        if (rotationVector != null) {
            rotationSensor = rotationVector
            manager.registerListener(
                sensorListener,
                rotationVector,
                SensorManager.SENSOR_DELAY_GAME
            )
            sensorRegistered = true
            return
        }

        // Fall back to accelerometer plus magnetic field when no rotation vector sensor exists
        val accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val magneticField = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        // Heading needs both sensors. If either is missing, no orientation updates are registered.
        if (accelerometer == null || magneticField == null) {
            return
        }
        accelerometerSensor = accelerometer
        magneticSensor = magneticField
        manager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        manager.registerListener(sensorListener, magneticField, SensorManager.SENSOR_DELAY_GAME)
        sensorRegistered = true
    }

    private fun startPhoneLocation(showLoadingToast: Boolean) {
        // Any earlier client is stopped first so only one location request is active.
        stopPhoneLocation()
        isRequestingLocation = true
        if (showLoadingToast) {
            ToastUtils.showShort(R.string.abh_get_your_location)
        }

        phoneLocationClient = PhoneLocationClientFactory.create(object : PhoneLocationCallback {
            override fun onLocation(location: CustomLocation) {
                onPhoneLocation(
                    location.latitude,
                    location.longitude,
                    isInChinaMainland(),
                )
            }

            override fun onError(message: String) {
                onPhoneLocationFailed()
            }
        })?.apply {
            showLocationTip(R.string.abh_show_map_and_phone_get_location_desc, false)
        }
    }

    companion object
}
