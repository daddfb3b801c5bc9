package com.telnevio.smartv3.ui.me.team_sports

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.ContextRunner
import com.android.mltcode.paycertificationapi.DispatcherHolder
import com.android.mltcode.paycertificationapi.FeatureGate
import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamSportMapBinding
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartwatch.model.LocationData
import java.io.File

class TeamSportMapActivity : BaseBindingActivity<ActivityTeamSportMapBinding>() {

    private var googleMap: GoogleMap? = null
    private var isGoogleMapCreated = false
    private var isGoogleReady = false

    /** 指向手机（相对北） */
    private var phoneHeadingDegrees: Float? = null
    /** 本地轨迹文件绝对路径 */
    private var cachedLocalTrkPath: String? = null
    private var lastPolledRouteFile: String? = null
    private var isRouteDownloading = false
    private var pendingDownloadUrl: String? = null
    private val markServerIds: MutableList<Long> = ArrayList()
    private val avatarBitmapCache: MutableMap<String, Bitmap> = LinkedHashMap()

    private suspend fun createMemberMarkerBitmap(
        member: TeamMapMemberAdapter.TeamMapMemberUi
    ): android.graphics.Bitmap? {
        val avatarLoadPx = SizeUtils.dp2px(40f)
        // Members without an avatar URL are keyed by user id, so each keeps its own cached default
        // bitmap.
        val avatarKey =
            if (member.avatarUrl.isEmpty()) "default_${member.userId}" else member.avatarUrl
        // A cache hit skips loading. A failed load yields null and caches nothing, so the next
        // call tries again.
        val rawAvatar = avatarBitmapCache[avatarKey]
            ?: ContextRunner.runWithContext(DispatcherHolder.getDefault()) {
                // Glide's submit().get() blocks until the bitmap is ready, so it runs on the
                // default dispatcher rather than the main thread.
                runCatching {
                    val r = Glide.with(applicationContext)
                        .asBitmap()
                        .circleCrop()
                        .override(avatarLoadPx, avatarLoadPx)
                    val bmp = if (member.avatarUrl.isNotEmpty()) {
                        r.load(member.avatarUrl).submit(avatarLoadPx, avatarLoadPx).get()
                    } else {
                        r.load(R.drawable.abh_pic_avatar_default)
                            .submit(avatarLoadPx, avatarLoadPx)
                            .get()
                    }
                    avatarBitmapCache[avatarKey] = bmp
                    bmp
                }.getOrNull()
            }
        // Inflating, measuring and drawing the card view are done on the main thread.
        return ContextRunner.runWithContext(DispatcherHolder.getMain().getImmediate()) {
            runCatching {
                val cardView = layoutInflater.inflate(R.layout.layout_team_member_map_marker, null, false)
                val ivAvatar = cardView.findViewById<ImageView>(R.id.iv_member_avatar)
                val tvName = cardView.findViewById<TextView>(R.id.tv_member_name)
                val ivHeading = cardView.findViewById<ImageView>(R.id.iv_member_heading)

                tvName.text =
                    member.displayNameValue.ifEmpty { getString(R.string.team_sports_member) }

                if (rawAvatar != null) {
                    ivAvatar.setImageBitmap(rawAvatar)
                } else {
                    ivAvatar.setImageResource(R.drawable.abh_pic_avatar_default)
                }

                // The heading view stays hidden in the card; for the own member the direction is
                // drawn onto the finished bitmap instead.
                ivHeading.visibility = View.GONE
                // UNSPECIFIED lets the card take its natural size. The layout pass after it is
                // needed before draw() renders anything.
                val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                cardView.measure(measureSpec, measureSpec)
                cardView.layout(0, 0, cardView.measuredWidth, cardView.measuredHeight)
                // createBitmap throws on a zero width or height, so each side is raised to at
                // least 1 px.
                val base = android.graphics.Bitmap.createBitmap(
                    cardView.measuredWidth.coerceAtLeast(1),
                    cardView.measuredHeight.coerceAtLeast(1),
                    android.graphics.Bitmap.Config.ARGB_8888,
                )
                cardView.draw(android.graphics.Canvas(base))

                if (member.isSelfFlag) {
                    // Heading falls back from the member's own value, to the phone heading, to 0
                    // (north).
                    val heading = member.headingDegreesValue ?: phoneHeadingDegrees ?: 0f
                    drawSelfHeadingArrow(base, heading)
                }
                base
            }.getOrNull()
        }
    }

    private fun deleteMapMark(data: LocationData.TKMLatLngData) {
        val idx = indexOfMark(data)
        if (idx < 0) return
        // A position with no stored server id counts as 0, meaning local only.
        val serverId = markServerIds.getOrNull(idx) ?: 0L
        // Marks never saved to the server, or any mark when there is no user identity, are removed
        // locally without a request.
        if (serverId <= 0L || FeatureGate.userIdentity.isEmpty()) {
            removeMapMarkAt(idx)
            return
        }
        val params = hashMapOf(
            "identity" to FeatureGate.userIdentity,
            "markerId" to serverId.toString(),
        )
        val callback = object : ResultCallback<Any>() {
            override fun handleError(error: String) {
                // Callbacks may arrive after the screen closes, so UI work is skipped then.
                if (!isFinishing && !isDestroyed) {
                    ToastUtils.showShort(R.string.request_error)
                }
            }

            override fun handleResponse(t: Any?) {
                if (!isFinishing && !isDestroyed) {
                    // The mark is looked up again by data rather than by idx, since the list may
                    // change while the request is pending.
                    removeMapMark(data)
                }
            }
        }
        val loadingPopup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/marker/delete")
        NetWorkUtils.printParam(baseUrl + "/sport/team/marker/delete", params)
        val url = baseUrl + "/sport/team/marker/delete"
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>,
                object : ParsedRequestListener<Response<Any>> {
                    override fun onResponse(response: Response<Any>) {
                        loadingPopup?.dismiss()
                        callback.handleResponse(response.data)
                    }

                    override fun onError(anError: ANError) {
                        loadingPopup?.dismiss()
                        callback.handleError(anError.errorDetail ?: "")
                    }
                },
            )
    }

    /**
     * Fire-and-forget delete: the result is ignored and the local list is not touched.
     */
    private fun deleteServerMarkerById(serverId: Long) {
        if (serverId <= 0L || FeatureGate.userIdentity.isEmpty()) return
        val params = hashMapOf(
            "identity" to FeatureGate.userIdentity,
            "markerId" to serverId.toString(),
        )
        val callback = object : ResultCallback<Any>() {
            override fun handleError(error: String) {
            }

            override fun handleResponse(t: Any?) {
            }
        }
        val loadingPopup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/marker/delete")
        NetWorkUtils.printParam(baseUrl + "/sport/team/marker/delete", params)
        val url = baseUrl + "/sport/team/marker/delete"
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>,
                object : ParsedRequestListener<Response<Any>> {
                    override fun onResponse(response: Response<Any>) {
                        loadingPopup?.dismiss()
                        callback.handleResponse(response.data)
                    }

                    override fun onError(anError: ANError) {
                        loadingPopup?.dismiss()
                        callback.handleError(anError.errorDetail ?: "")
                    }
                },
            )
    }

    private fun destroyGoogleMapIfCreated() {
        if (!isGoogleMapCreated) return
        // A failure in onDestroy must not stop the state below from being reset.
        runCatching { (binding.gMapView as MapView).onDestroy() }
        isGoogleMapCreated = false
        isGoogleReady = false
        googleMap = null
    }

    private fun downloadRouteThenDisplay(routeFileUrl: String, routeSizeBytes: Long) {
        val dir = File(cacheDir, "team_sport_route").apply { mkdirs() }
        // File name is the last URL segment without its query, e.g. ".../r/a.gpx?t=1" gives
        // "a.gpx". A URL ending in "/" with size 1024 gives "route_1024.gpx".
        val name = routeFileUrl.substringAfterLast('/').substringBefore('?')
            .ifEmpty { "route_${routeSizeBytes}.gpx" }
        val local = File(dir, name)
        // A cached file is reused if it is non-empty and its length matches the expected size. A
        // size of 0 or less means any length is accepted.
        val cachedOk = local.exists() &&
            local.length() > 0L &&
            (routeSizeBytes <= 0L || local.length() == routeSizeBytes)
        if (cachedOk) {
            cachedLocalTrkPath = local.absolutePath
            loadRouteTrack()
            return
        }
        // A repeat request for the URL already downloading is dropped. A different URL starts a
        // new download.
        if (isRouteDownloading && pendingDownloadUrl == routeFileUrl) {
            return
        }
        isRouteDownloading = true
        pendingDownloadUrl = routeFileUrl
        // Removes a partial or mismatched file before downloading again.
        if (local.exists()) {
            local.delete()
        }
        NetWorkUtils.download(
            routeFileUrl,
            dir.absolutePath,
            name,
            object : HttpProgressCallback<String>() {
                override fun handleProgress(present: Int) {
                }

                override fun handleResponse(result: String?) {
                    // Cleared before the early returns so the flag never stays set.
                    isRouteDownloading = false
                    if (isFinishing || isDestroyed) return
                    // Ignores a finished download if the polled route has since changed.
                    if (lastPolledRouteFile != routeFileUrl) return
                    pendingDownloadUrl = null
                    // Uses the path reported by the download, or the expected path if none is
                    // given.
                    cachedLocalTrkPath = result?.takeIf { it.isNotEmpty() } ?: local.absolutePath
                    loadRouteTrack()
                }

                override fun handleError(e: String) {
                    isRouteDownloading = false
                    // Only clears the pending URL if a newer download has not replaced it.
                    if (pendingDownloadUrl == routeFileUrl) {
                        pendingDownloadUrl = null
                    }
                }
            },
        )
    }

    companion object {
    }
}
