package com.telnevio.smartv3.ui.me.sport_live

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DispatcherHolder
import com.android.mltcode.paycertificationapi.FeatureGate
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.gms.maps.GoogleMap
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveMapBinding
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartwatch.model.LocationData
import com.valrevia.smable3.entity.BleTeamSportData
import kotlinx.coroutines.withContext

class SportLiveMapActivity : BaseBindingActivity<ActivitySportLiveMapBinding>() {

    private var latestTeamSportData: BleTeamSportData? = null

    private var googleMap: GoogleMap? = null
    private var isGoogleMapCreated = false
    private var isGoogleReady = false

    private val avatarBitmapCache: MutableMap<String, Bitmap> = linkedMapOf()
    private var phoneHeadingDegrees: Float? = null

    // serverId 与本地 Marker 按索引一一对应（便于删除）
    private val markServerIds = mutableListOf<Long>()

    private suspend fun createMemberMarkerBitmap(
        member: TeamMapMemberAdapter.TeamMapMemberUi
    ): Bitmap? {
        val w = SizeUtils.dp2px(40f)
        // An empty avatar URL is keyed per user, so every member without a picture gets a separate
        // cache entry for the default image.
        val avatarCacheKey = member.avatarUrl.ifEmpty { "default_${member.userId}" }
        val avatarResource: Bitmap? = avatarBitmapCache[avatarCacheKey]
            ?: withContext(DispatcherHolder.default) { runCatching {
                val requestManager = Glide.with(applicationContext)
                    .asBitmap()
                    .circleCrop()
                    .override(w, w)

                val requestBuilder: RequestBuilder<Bitmap> = if (member.avatarUrl.isNotEmpty()) {
                    requestManager.load(member.avatarUrl)
                } else {
                    requestManager.load(R.drawable.abh_pic_avatar_default)
                }

                // submit().get() blocks until Glide finishes, which is why this runs on the
                // default dispatcher rather than main. Only a successful load is cached; on
                // failure the result is null and the next call retries.
                requestBuilder.submit(w, w).get().also {
                    avatarBitmapCache[avatarCacheKey] = it
                }
            }.getOrNull() }
        val finalAvatar: Bitmap? = avatarResource
        // The view is inflated, measured and drawn on the main dispatcher; immediate skips
        // re-dispatching when already on main.
        return withContext(DispatcherHolder.main.immediate) {
            runCatching {
                // 创建默认底图
                val inflater = layoutInflater
                val view = inflater.inflate(R.layout.layout_team_member_map_marker, null, false)
                val avatarView = view.findViewById<ImageView>(R.id.iv_member_avatar)
                val nameView = view.findViewById<TextView>(R.id.tv_member_name)
                val headingView = view.findViewById<ImageView>(R.id.iv_member_heading)
                nameView.text = member.displayNameValue.ifEmpty { getString(R.string.team_sports_member) }
                if (finalAvatar != null) {
                    avatarView.setImageBitmap(finalAvatar)
                } else {
                    avatarView.setImageResource(R.drawable.abh_pic_avatar_default)
                }
                headingView.visibility = View.GONE

                // 测量布局高宽为底图宽高
                val measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                view.measure(measuredWidth, measuredWidth)
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                // createBitmap throws on a zero width or height, so an empty measured layout still
                // yields a 1x1 bitmap.
                val bitmap = Bitmap.createBitmap(
                    view.measuredWidth.coerceAtLeast(1),
                    view.measuredHeight.coerceAtLeast(1),
                    Bitmap.Config.ARGB_8888
                )
                view.draw(Canvas(bitmap))

                // 自己的标记额外绘制朝向箭头
                if (member.isSelfFlag) {
                    // Heading falls back from the member's own value to the phone compass, then to
                    // 0 (north).
                    val heading = member.headingDegreesValue ?: phoneHeadingDegrees ?: 0f
                    drawSelfHeadingArrow(bitmap, heading)
                }

                bitmap
            }.getOrNull()
        }
    }

    /**
     * Sources in priority order: live sport data with a valid GPS fix, then the cached last
     * location, then the last BLE team data if its coordinates pass the check. Null when none
     * qualify.
     */
    private fun currentDeviceLatLng(): Pair<Double, Double>? {
        val fromSportLive = SportLiveLocationReporter.latestSportLiveData
            ?.takeIf { it.hasValidGpsLocation() }
            ?.let { it.mLatitude.toDouble() to it.mLongitude.toDouble() }
        if (fromSportLive != null) return fromSportLive

        val fromCache = SportLiveLocationReporter.getOrLoadLastLocation()
            ?.takeIf { it.isValid() }
            ?.let { it.latitude to it.longitude }
        if (fromCache != null) return fromCache

        val lastBle = latestTeamSportData?.let { bleData ->
            val latitude = bleData.mLatitude
            val longitude = bleData.mLongitude
            if (isAcceptableDeviceLatLng(latitude, longitude)) latitude to longitude else null
        }
        return lastBle
    }

    /**
     * 删除服务端浮标，成功后才从地图移除对应浮标；没有服务端 id 时直接本地移除。
     */
    private fun deleteMapMark(data: LocationData.TKMLatLngData) {
        val idx = indexOfMark(data)
        if (idx < 0) return

        // A marker with no matching server id (list shorter than idx) counts as 0 and is removed
        // only locally.
        val serverMarkerId = markServerIds.getOrNull(idx) ?: 0L
        if (serverMarkerId <= 0L || FeatureGate.userIdentity.isEmpty()) {
            removeMapMarkAt(idx)
            return
        }
        // 删除成功再从地图移除，失败只提示，保持本地与服务端一致
        val params = hashMapOf(
            "identity" to FeatureGate.userIdentity,
            "markerId" to serverMarkerId.toString()
        )
        NetWorkUtils.post<Any>("/sport/team/marker/delete", params, object : ResultCallback<Any> {
            override fun handleError(error: String) {
                // The callback can arrive after the screen has closed, so no UI work is done then.
                if (isFinishing || isDestroyed) return
                ToastUtils.showShort(R.string.request_error)
            }

            override fun handleResponse(response: Any) {
                if (isFinishing || isDestroyed) return
                // Looks the marker up again by data instead of reusing idx, because the list may
                // have changed while the request was pending.
                removeMapMark(data)
            }
        })
    }

    /**
     * 对应 `/sport/team/marker/delete`：静默删除，不影响当前本地 Marker 列表。
     */
    private fun deleteServerMarkerById(markerId: Long) {
        if (markerId <= 0L) return
        if (FeatureGate.userIdentity.isEmpty()) return
        val params = hashMapOf(
            "identity" to FeatureGate.userIdentity,
            "markerId" to markerId.toString()
        )
        NetWorkUtils.post<Any>("/sport/team/marker/delete", params, object : ResultCallback<Any> {
            override fun handleError(error: String) {
                // 后台静默删除失败不影响用户当前操作
            }

            override fun handleResponse(response: Any) {
                // no-op
            }
        })
    }

    private fun destroyGoogleMapIfCreated() {
        // Guards against calling onDestroy twice; any exception from the map view is swallowed.
        if (!isGoogleMapCreated) return
        runCatching { binding.gMapView.onDestroy() }
        isGoogleMapCreated = false
        isGoogleReady = false
        googleMap = null
    }

    companion object {
        fun start(activity: Activity, detail: TeamDetailData) {
            val intent = Intent(activity, SportLiveMapActivity::class.java)
            // The receiving side must read the detail with this same key.
            intent.putExtra("mArg3", detail)
            activity.startActivity(intent)
        }
    }
}
