package com.telnevio.smartv3.ui.me.sport_live

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveMapBinding
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapPopup
import com.telnevio.smartwatch.model.LocationData
import com.telnevio.smartwatch.pop.CustomMapMarker
import com.telnevio.smartwatch.pop.EditPopup
import com.telnevio.smartwatch.pop.SelectMapMarkPopup
import com.telnevio.smartwatch.utils.BytesLimitTextWatcher
import com.telnevio.smartwatch.utils.FilenameInputFilter
import com.valrevia.smable3.component.BleConnector
import java.util.IdentityHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SportLiveMapActivity : BaseBindingActivity<ActivitySportLiveMapBinding>() {

    private var detail: TeamDetailData? = null

    private var googleMap: GoogleMap? = null

    private var baiduMap: BaiduMap? = null

    private var isBaiduReady = false
    private var isGoogleMapCreated = false

    private var googleSearchMarker: com.google.android.gms.maps.model.Marker? = null

    private var baiduSearchMarker: Marker? = null

    private var sensorManager: SensorManager? = null

    private var rotationSensor: Sensor? = null

    private var accelerometerSensor: Sensor? = null

    private var magneticSensor: Sensor? = null

    private var sensorRegistered = false

    private var gpsSportEnabled: Boolean? = null

    private val markDataList = mutableListOf<LocationData.TKMLatLngData>()

    private val googleMarkMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()

    /**
     * Keyed by instance identity, so two marks with equal coordinates and names keep separate
     * cached addresses.
     */
    private val markAddressMap = IdentityHashMap<LocationData.TKMLatLngData, String>()

    private var editingMark: LocationData.TKMLatLngData? = null

    private var editingMarkNameSnapshot: String = ""

    private var editPopup: EditPopup? = null

    private var selectMapMarkPopup: SelectMapMarkPopup? = null

    private var membersPopup: TeamMapPopup? = null

    private var commitAfterEditDismiss = false

    private var teamSportReadJob: Job? = null

    private var teamSportCallbackAdded = false



    private lateinit var reporterDataListener: SportLiveLocationReporter.TeamSportListener
    private lateinit var sensorListener: OrientationSensorListener


    private fun setupClicks() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivShare.setOnClickListener { onShareLive() }
        binding.ivSearch.setOnClickListener { openMapSearch() }
        binding.ivMapType.setOnClickListener { toggleMapType() }
        binding.ivRecenter.setOnClickListener { onRecenterClick() }
        binding.ivMyLocation.setOnClickListener { toggleMarkMode() }
    }

    /*-----------------------------------------mark点-----------------------------------------*/
    @SuppressLint("PotentialBehaviorOverride")
    private fun setupGoogleMarkListeners() {
        val gMap = googleMap ?: return
        gMap.setOnMapClickListener { latLng ->
            addGoogleMarkAt(latLng)
        }
        gMap.setOnMarkerClickListener { marker ->
            val index = googleMarkMarkers.indexOf(marker)
            if (index in markDataList.indices) {
                showMarkPopupForItem(markDataList[index])
                true
            } else {
                false
            }
        }
    }
    /*-----------------------------------------地图base-----------------------------------------*/
    private fun shouldRecenterAwayFromBaiduDefault(latitude: Double, longitude: Double): Boolean {
        // Recentering is pointless if the new point is itself near the default. Otherwise it
        // returns true when the map has no camera yet or still sits at the default.
        if (isNearBaiduDefault(latitude, longitude)) return false
        if (isInChinaMainland()) {
            val center = baiduMap?.mapStatus?.target ?: return true
            return isNearBaiduDefault(center.latitude, center.longitude)
        }
        val center = googleMap?.cameraPosition?.target ?: return true
        return isNearBaiduDefault(center.latitude, center.longitude)
    }

    private fun showCurrentMap() {
        // Only an explicit false disables GPS mode; a null setting falls through to the reporter's
        // flag.
        if (gpsSportEnabled == false) {
            applyGpsMapMode(false)
            return
        }
        if (SportLiveLocationReporter.gpsEnabled == false) {
            applyGpsMapMode(false)
            return
        }
        applyGpsMapMode(true)
        if (isInChinaMainland()) {
            // Baidu is initialised once and returns. Google is created only once, and an already
            // created map is left as is.
            if (!isBaiduReady) {
                initBaiduMap()
                return
            }
        } else if (!isGoogleMapCreated) {
            initGoogleMap()
        }
    }

    /*-----------------------------------------编辑选中 popup-----------------------------------------*/

    private fun showEditMarkPopup(mark: LocationData.TKMLatLngData) {
        if (editPopup == null) {
            editPopup = EditPopup(this).apply {
                setMOnDismiss {
                    // The flag is reset before committing, so a later dismiss does not commit the
                    // same edit twice.
                    if (commitAfterEditDismiss) {
                        commitAfterEditDismiss = false
                        commitEditingMark()
                    }
                }
            }
        }
        // The listener is replaced on every call so it writes to the mark passed in now, not to
        // the first mark the shared popup was built for.
        editPopup?.apply {
            setMListener { editName ->
                if (!TextUtils.isEmpty(editName)) {
                    mark.name = editName
                    selectMapMarkPopup?.setMTitle(editName)
                }
                true
            }
            setMTitle(R.string.abh_route_marker_naming)
            edt.hint = getString(R.string.abh_route_marker_naming_tip)
            edt.filters = arrayOf(FilenameInputFilter())
            // Names are limited to 20 bytes, not 20 characters.
            edt.addTextChangedListener(BytesLimitTextWatcher(20))
            setMInputText(mark.name)
            showAlignBottomContentView()
        }
    }

    /**
     * 点击标记点：先弹操作框，地址在 `markAddressMap` 里有则已显示；没有则用空副标题弹出，再尝试解析并在弹层仍对应当前标记时刷新副标题。
     */

    private fun showMarkPopupForItem(data: LocationData.TKMLatLngData) {
        val address = markAddressMap[data].orEmpty()
        showSelectMapMarkPopup(data, address)
        if (address.isEmpty()) {
            resolveAddressAsync(data.latitude, data.longitude) { resolved ->
                markAddressMap[data] = resolved
                val popup = selectMapMarkPopup ?: return@resolveAddressAsync
                // Address lookup finishes later. The identity check stops a late result from
                // retitling the popup after the user has switched to another mark, though the
                // address is still cached for the old one.
                if (popup.isShowing && editingMark === data) {
                    showSelectMapMarkPopup(data, resolved)
                }
            }
        }
    }

    private fun showMembersPopup(members: List<TeamMapMemberAdapter.TeamMapMemberUi>, initialTab: Int = 0) {
    }

    private fun showSearchLocation(latitude: Double, longitude: Double) {
        // (0, 0) is treated as "no location" and ignored.
        if (latitude == 0.0 && longitude == 0.0) return
        if (isInChinaMainland()) {
            val bMap = baiduMap ?: return
            val latLng = toBaiduLatLng(latitude, longitude)
            // The previous search marker is removed, so at most one search marker exists per map.
            baiduSearchMarker?.remove()
            baiduSearchMarker = bMap.addOverlay(
                MarkerOptions()
                    .position(latLng)
                    .anchor(0.5f, 1f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_sport_map_start))
                    .zIndex(12)
            ) as Marker
            bMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 16f))
        } else {
            val gMap = googleMap ?: return
            val latLng = toGoogleDisplayLatLng(latitude, longitude)
            googleSearchMarker?.remove()
            googleSearchMarker = gMap.addMarker(
                com.google.android.gms.maps.model.MarkerOptions()
                    .position(latLng)
                    .anchor(0.5f, 1f)
                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_sport_map_start))
                    .zIndex(12f)
            )
            gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        }
    }

    private fun showSelectMapMarkPopup(
        editingMark: LocationData.TKMLatLngData,
        address: String,
    ) {
        if (membersPopup?.isShowing == true) {
            membersPopup?.dismiss()
        }
        if (selectMapMarkPopup == null) {
            selectMapMarkPopup = SelectMapMarkPopup(this).apply {
                // If the name editor is still open, the commit waits until that editor closes;
                // otherwise it happens immediately.
                setMOnDismiss {
                    if (editPopup?.isShowing == true) {
                        commitAfterEditDismiss = true
                    } else {
                        commitEditingMark()
                    }
                }
            }
        }
        selectMapMarkPopup?.apply {
            // 如果已有弹层显示且目标发生变化，先提交老目标
            if (isShowing) {
                // The snapshot is read here because it is overwritten below once the new target is
                // recorded. editingMark is cleared first, so the previous mark is committed with
                // its pre-edit name and is no longer the current target.
                val prev = this@SportLiveMapActivity.editingMark
                if (prev != null && prev !== editingMark) {
                    val prevName = editingMarkNameSnapshot
                    this@SportLiveMapActivity.editingMark = null
                    commitMarkIfNeeded(prev, prevName)
                }
            }
            // 记录当前编辑对象，并保留编辑前名称快照
            if (this@SportLiveMapActivity.editingMark !== editingMark) {
                this@SportLiveMapActivity.editingMark = editingMark
                editingMarkNameSnapshot = editingMark.name
            }
            setMListener { data ->
                when (data) {
                    9 -> {
                        // Only type 255 marks can be renamed.
                        if (editingMark.type == 255) {
                            showEditMarkPopup(editingMark)
                        }
                    }
                    10 -> {
                        // Cleared before deletion so the deleted mark is no longer the current
                        // editing target.
                        this@SportLiveMapActivity.editingMark = null
                        deleteMapMark(editingMark)
                    }
                    1, 2, 3, 255 -> {
                        editingMark.type = data
                        val name = nameForMarkType(data)
                        // Type 255 keeps the user's own name; other types take their preset name
                        // unless it is empty.
                        if (data != 255 && name.isNotEmpty()) {
                            editingMark.name = name
                            selectMapMarkPopup?.setMTitle(name)
                        }
                        updateMarkMarkerIcon(editingMark)
                    }
                    else -> Unit
                }
                true
            }
            setMarkCustom(editingMark, CustomMapMarker(address, editingMark.latitude, editingMark.longitude))
            if (!isShowing) showAlignBottomContentView()
        }
    }

    private fun startGoogleMapIfCreated() {
        if (!isGoogleMapCreated) return
        // Failures from onStart are swallowed.
        runCatching { binding.gMapView.onStart() }
    }

    /*-----------------------------------------data-----------------------------------------*/
    private fun startLiveSportListening() {
        // This screen exits if the team is already the active live team.
        if (SportLiveLocationReporter.isActiveTeam(detail?.teamId)) {
            finish()
            return
        }
        SportLiveLocationReporter.setCurrentTeam(detail?.teamId.orEmpty())
        SportLiveLocationReporter.setListening(true)
        SportLiveLocationReporter.addTeamSportListener(reporterDataListener)
        // The flag stops the BLE callback from being registered twice when listening restarts.
        if (!teamSportCallbackAdded) {
            BleConnector.addHandleCallback(teamSportCallback)
            teamSportCallbackAdded = true
        }
        // Only one polling loop runs at a time.
        if (teamSportReadJob?.isActive == true) {
            return
        }
        // The loop requests immediately, then every 8 seconds, and stops when lifecycleScope is
        // cancelled.
        teamSportReadJob = lifecycleScope.launch {
            while (this.isActive) {
                // 每 8 秒请求一次队伍运动数据
                requestTeamSportData()
                delay(8_000)
            }
        }

    }

    private fun startMarkerPolling() {
    }

    private fun startMemberPolling() {
    }

    private fun startOrientationSensor() {
        if (sensorRegistered) return
        val manager = sensorManager
            ?: (getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.also { sensorManager = it }
            ?: return

        // The rotation vector sensor is preferred. The fallback needs both accelerometer and
        // magnetometer; if either is missing, sensorRegistered stays false and a later call tries
        // again.
        val rotation = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        if (rotation != null) {
            rotationSensor = rotation
            manager.registerListener(sensorListener, rotation, SensorManager.SENSOR_DELAY_GAME)
            sensorRegistered = true
            return
        }

        val accel = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val mag = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        if (accel != null && mag != null) {
            accelerometerSensor = accel
            magneticSensor = mag
            manager.registerListener(sensorListener, accel, SensorManager.SENSOR_DELAY_GAME)
            manager.registerListener(sensorListener, mag, SensorManager.SENSOR_DELAY_GAME)
            sensorRegistered = true
        }
    }

    /*-----------------------------------------data 结束-----------------------------------------*/
}
