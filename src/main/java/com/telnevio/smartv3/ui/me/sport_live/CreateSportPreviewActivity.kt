/*
 * Lets the user pick a time window and an optional route, then posts a request to
 * /sport/team/create to set up a sport live entry. The window starts at the current minute and
 * ends one day later, can be changed through SportLiveTimePopup, and is shown with a rounded
 * duration. The route comes back from TeamRouteTrajectoryActivity and is matched against the
 * user's local routes or built from its path. On submit, the preview image is uploaded first and
 * the exported GPX file second, and the resulting URLs go into the create call. On success the
 * team id and share code are cached and returned to the caller.
 */
package com.telnevio.smartv3.ui.me.sport_live

import com.android.mltcode.paycertificationapi.SharedTeamCache
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.ImageView
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.RouteFileHelper
import com.android.mltcode.paycertificationapi.RoundingUtil
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.biz.UploadFileManager
import com.telnevio.smartv3.databinding.ActivityCreateSportPreviewBinding
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.sport_live.view.SportLiveTimePopup
import com.telnevio.smartv3.ui.me.team_sports.TeamRouteTrajectoryActivity
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.model.QCYAppUser
import com.telnevio.smartwatch.utils.MyPreference
import com.telnevio.smartwatch.utils.formatTimeYMD2
import com.telnevio.smartwatch.utils.getLocalRouteItem
import com.telnevio.smartwatch.utils.keepOneDecimal
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.ranges.coerceAtLeast

/**
 * 新建运动实况预览：选择活动时间与路线，上传路线预览图和路线文件后创建运动实况
 */
class CreateSportPreviewActivity : BaseBindingActivity<ActivityCreateSportPreviewBinding>() {

    /**
     * REQUEST_CODE_ROUTE is the code onActivityResult checks to recognise the route picker's
     * reply; DEFAULT_SPORT_MODE is sent as the sportType form value.
     */
    companion object {
        private const val DEFAULT_SPORT_MODE = 9
        private const val REQUEST_CODE_ROUTE = 251
    }

    /**
     * Epoch millis of the chosen window; bindTimeViews, createSportLive and the time popup all
     * read these two fields.
     */
    private var startMillis = 0L
    private var endMillis = 0L
    /**
     * Null means no route is attached; in that case onCreatePreview skips all uploads and the
     * route form fields.
     */
    private var selectedRoute: MapFileItem? = null
    /**
     * Set true before any upload or create request goes out, and set false again on a create
     * response, a create error, or an upload failure, so double taps send only one request.
     */
    private var submitting = false
    /**
     * Holds only the upload-phase popup; createSportLive opens and dismisses its own popup
     * separately.
     */
    private var loadPopup: LoadingPopup? = null

    private val dateFormat by lazy {
        SimpleDateFormat(getString(R.string.sport_live_date_md), Locale.getDefault())
    }

    private val clockFormat by lazy {
        SimpleDateFormat("HH:mm", Locale.getDefault())
    }

    /**
     * Formats the start and end as wall-clock time in the Asia/Shanghai zone whatever the device
     * zone is, and uses Locale.US so the digits stay ASCII.
     */
    private val serverTimeFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        }
    }

    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityCreateSportPreviewBinding.inflate(inflater)

    override fun onViewCreated() {
        setStatusBar(R.color.statusBarColor_light)
        setupTitle()
        initDefaultTime()
        bindTimeViews()
        // Sets selectedRoute to null and hides the route card, so the screen always starts without
        // a route.
        showRouteEmpty()

        binding.llActivityTime.setOnClickListener { openTimePicker() }
        binding.llStartTime.setOnClickListener { openTimePicker() }
        binding.llEndTime.setOnClickListener { openTimePicker() }
        binding.btnAddRoute.setOnClickListener { openRoutePicker() }
        // Deleting the route also clears selectedRoute, so the next submit sends no route fields.
        binding.llRouteDelete.setOnClickListener {
            showRouteEmpty()
        }
        binding.tvTitleCreate.setOnClickListener { onCreatePreview() }
    }

    /**
     * Dismisses any upload popup still showing so it does not outlive the activity.
     */
    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }

    private fun setupTitle() {
        findViewById<TextView?>(R.id.abh_title_center)?.setText(R.string.sport_live_create_preview_page)
        findViewById<ImageView?>(R.id.abh_title_other_right)?.visibility = android.view.View.INVISIBLE
        findViewById<ImageView?>(R.id.abh_title_right)?.visibility = android.view.View.INVISIBLE
    }

    private fun initDefaultTime() {
        // Seconds and milliseconds are zeroed, so the default start falls on a whole minute; the
        // default end is exactly one calendar day later and shows as one day.
        val now = Calendar.getInstance().apply {
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        startMillis = now.timeInMillis
        endMillis = (now.clone() as Calendar).apply {
            add(Calendar.DAY_OF_MONTH, 1)
        }.timeInMillis
    }

    private fun bindTimeViews() {
        binding.tvStartDate.text = dateFormat.format(startMillis)
        binding.tvStartClock.text = clockFormat.format(startMillis)
        binding.tvEndDate.text = dateFormat.format(endMillis)
        binding.tvEndClock.text = clockFormat.format(endMillis)

        // A negative value, when end is before start, is clamped to zero inside formatDuration.
        val durationMillis = endMillis - startMillis
        binding.tvDuration.text = formatDuration(durationMillis)
    }

    /**
     * Picks the largest whole unit: 25 hours gives 1 day, 90 minutes gives 1 hour, and 30 seconds
     * gives 0 minutes, which is raised to 1. Values are truncated, not rounded, so 1 day 23 hours
     * still reads 1 day.
     */
    private fun formatDuration(durationMillis: Long): String {
        val safeMillis = durationMillis.coerceAtLeast(0L)
        val totalDays = TimeUnit.MILLISECONDS.toDays(safeMillis)
        if (totalDays >= 1) {
            return getString(R.string.sport_live_duration_day, totalDays.toInt())
        }

        val totalHours = TimeUnit.MILLISECONDS.toHours(safeMillis)
        if (totalHours >= 1) {
            return getString(R.string.sport_live_duration_hour, totalHours.toInt())
        }

        // 不足 1 小时按分钟计算，最少展示 1 分钟
        val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(safeMillis).coerceAtLeast(1)
        return getString(R.string.sport_live_duration_minute, totalMinutes.toInt())
    }

    private fun showRouteEmpty() {
        selectedRoute = null
        binding.btnAddRoute.visibility = android.view.View.VISIBLE
        binding.llRouteSelected.visibility = android.view.View.GONE
        binding.llRouteDelete.visibility = android.view.View.GONE
        com.bumptech.glide.Glide.with(this).clear(binding.ivRoutePreview)
    }

    private fun showRouteSelected(item: MapFileItem) {
        binding.btnAddRoute.visibility = android.view.View.GONE
        binding.llRouteSelected.visibility = android.view.View.VISIBLE
        binding.llRouteDelete.visibility = android.view.View.VISIBLE
        // If the item has no name, the file name of imgPath without its extension is used.
        binding.tvRouteName.text = item.name.ifEmpty { toRouteDisplayName(item.imgPath) }
        binding.tvRouteSize.text = item.fileAllSize.ifEmpty { "--" }
        binding.tvRouteDistance.text = formatDistance(item.distance)
        bindRouteExtra(item)

        // Prefers the local image path and falls back to the remote one; with neither, the view is
        // cleared and its drawable is set to null.
        val previewPath = item.imgPath.ifEmpty { item.urlImgPath }
        // Corner radius is 8 dp converted to pixels with the screen density.
        val cornerPx = RoundingUtil.roundToInt(8 * resources.displayMetrics.density)
        if (previewPath.isNotEmpty()) {
            com.bumptech.glide.Glide.with(this)
                .load(previewPath)
                .transform(
                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    com.bumptech.glide.load.resource.bitmap.RoundedCorners(cornerPx)
                )
                .into(binding.ivRoutePreview)
        } else {
            com.bumptech.glide.Glide.with(this).clear(binding.ivRoutePreview)
            binding.ivRoutePreview.setImageDrawable(null)
        }
    }

    private fun bindRouteExtra(item: MapFileItem) {
        binding.ivRouteExtra.setImageResource(R.drawable.ic_team_detail_date)
        // A time of 0 counts as unknown and is shown as "--".
        binding.tvRouteExtra.text = if (item.time != 0L) {
            formatTimeYMD2().format(item.time)
        } else {
            "--"
        }
    }

    /**
     * Treats distance as kilometres; zero or negative values show as "--".
     */
    private fun formatDistance(distance: Double): String {
        if (distance <= 0.0) return "--"
        return "${distance.toFloat().keepOneDecimal()} km"
    }

    /**
     * "/a/route.gpx" gives "route"; "noext" has no dot and is returned unchanged; ".hidden" leaves
     * an empty stem, so the full file name is returned.
     */
    private fun toRouteDisplayName(path: String): String {
        if (path.isEmpty()) return ""
        val fileName = File(path).name
        val nameWithoutExt = fileName.substringBeforeLast('.')
        return nameWithoutExt.ifEmpty { fileName }
    }

    private fun openTimePicker() {
        // The popup callback replaces both times and refreshes every time label and the duration.
        SportLiveTimePopup(this, startMillis, endMillis) { newStart, newEnd ->
            startMillis = newStart
            endMillis = newEnd
            bindTimeViews()
        }.showAtBottom(binding.root)
    }

    private fun openRoutePicker() {
        startActivityForResult(
            Intent(this, TeamRouteTrajectoryActivity::class.java).apply {
                putExtra("mArg1", 3)
            },
            REQUEST_CODE_ROUTE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores other request codes, cancelled picks, and results with no Intent.
        if (requestCode != REQUEST_CODE_ROUTE || resultCode != RESULT_OK || data == null) {
            return
        }
        val path = data.getStringExtra("path").orEmpty()
        // A missing id comes through as 0, which resolveRouteItem never matches by id.
        bindSelectedRoute(data.getIntExtra("id", 0), path)
    }

    private fun bindSelectedRoute(routeId: Int, path: String) {
        val routeItem = resolveRouteItem(routeId, path)
        // When no local route matches, a minimal item is built from the returned path. That path
        // serves as both image and file path, and its stem becomes the name.
        selectedRoute = routeItem ?: MapFileItem(
            id = routeId,
            imgPath = path,
            name = toRouteDisplayName(path),
            filePath = path,
        )
        showRouteSelected(selectedRoute!!)
    }

    // 先按 id 查找本地路线，找不到时再按路径匹配
    private fun resolveRouteItem(routeId: Int, path: String): MapFileItem? {
        // Any exception from reading the stored user or loading routes is caught by runCatching,
        // so the method returns null and the minimal item is used instead.
        return runCatching {
            val defaultUser = QCYAppUser()
            val userId = (Gson().fromJson(
                MyPreference.getUser().getString(QCYAppUser::class.java.name),
                QCYAppUser::class.java
            ) ?: defaultUser).userId
            val routes = getLocalRouteItem(userId)
            // An id match is tried only for positive ids; otherwise the path is compared against
            // the remote image, local image and file paths of each route.
            routes.firstOrNull { it.id == routeId && routeId > 0 }
                ?: routes.firstOrNull {
                    it.urlImgPath == path || it.imgPath == path || it.filePath == path
                }
        }.getOrNull()
    }

    private fun onCreatePreview() {
        if (submitting) return
        // Stops here when SportLiveLogic.isAfter reports that end is not after start; submitting
        // stays false so the user can fix the times and try again.
        if (!SportLiveLogic.isAfter(endMillis, startMillis)) {
            ToastUtils.showShort(R.string.sport_live_end_before_start)
            return
        }

        val route = selectedRoute
        if (route == null) {
            submitting = true
            // With no route, the create call goes out right away with empty route values and a
            // file size of 0, so createSportLive leaves out every route field.
            createSportLive(null, "", "", "", 0L, 0.0)
            return
        }

        val routePreviewSource = route.imgPath.ifEmpty { route.urlImgPath }
        val routeName = route.name.ifEmpty { toRouteDisplayName(routePreviewSource) }
        // Converts kilometres to metres, e.g. 2.5 becomes 2500.0, with negative values clamped to
        // 0.
        val fileDistanceMeters = (route.distance * 1000).coerceAtLeast(0.0)
        val routeFile = RouteFileHelper.exportRouteToGpx(route)
        // Export failure returns before submitting is set, so another tap can retry.
        if (routeFile == null) {
            ToastUtils.showShort(R.string.request_error)
            return
        }

        submitting = true
        showLoading()

        // The uploads run one after the other: the preview URL is resolved first, and the route
        // file upload starts only inside its callback. If either upload fails, onUploadFailed runs
        // and the chain stops without creating anything.
        uploadLocalOrReuseUrl(
            localPath = route.urlImgPath,
            fallbackPath = routePreviewSource,
        ) { routePreviewUrl ->
            uploadLocalOrReuseUrl(
                localPath = "",
                fallbackPath = routeFile.absolutePath,
                explicitFile = routeFile,
            ) { routeFileUrl ->
                if (isFinishing || isDestroyed) return@uploadLocalOrReuseUrl
                // Closes the upload popup before createSportLive opens its own request popup.
                dismissLoading()
                createSportLive(
                    route = route,
                    routeName = routeName,
                    routePreviewUrl = routePreviewUrl,
                    routeFileUrl = routeFileUrl,
                    fileSize = routeFile.length(),
                    fileDistanceMeters = fileDistanceMeters,
                )
            }
        }
    }

    /**
     * Resolves to a URL in this order: localPath if it is already remote, then fallbackPath if it
     * is remote, otherwise it uploads explicitFile or the file found at fallbackPath. With no file
     * to upload, the callback gets an empty string, so the create call is still made with an empty
     * value.
     */
    private fun uploadLocalOrReuseUrl(
        localPath: String,
        fallbackPath: String,
        explicitFile: File? = null,
        callback: (String) -> Unit,
    ) {
        if (isRemoteUrl(localPath)) {
            callback(localPath)
            return
        }
        if (isRemoteUrl(fallbackPath)) {
            callback(fallbackPath)
            return
        }

        val file = explicitFile ?: resolveUploadableFile(fallbackPath)
        if (file == null) {
            callback("")
            return
        }

        // The object name is the sport-live folder plus the current millis and the file name, so
        // repeated uploads of the same file get distinct keys.
        val objectName = buildSportLiveOssPath(file.name)
        UploadFileManager.uploadFile(
            AppFeatureGate.getUserIdentity(),
            file,
            objectName,
            object : ResultCallback<String> {
                override fun handleResponse(result: String?) {
                    // Callbacks that arrive after the activity is finishing are dropped.
                    if (isFinishing || isDestroyed) return
                    val url = result.orEmpty()
                    // An empty URL from a reported success is handled as a failure.
                    if (url.isEmpty()) {
                        onUploadFailed()
                        return
                    }
                    callback(url)
                }

                override fun handleError(error: String) {
                    if (isFinishing || isDestroyed) return
                    onUploadFailed()
                }
            },
        )
    }

    private fun createSportLive(
        route: MapFileItem?,
        routeName: String,
        routePreviewUrl: String,
        routeFileUrl: String,
        fileSize: Long,
        fileDistanceMeters: Double,
    ) {
        // These base fields are always sent; route fields and fileSize are added only when they
        // apply.
        val params = hashMapOf(
            "identity" to AppFeatureGate.getUserIdentity(),
            "teamName" to getString(R.string.sport_live_preview_title),
            "sportType" to "$DEFAULT_SPORT_MODE",
            "type" to "2",
            "startTime" to serverTimeFormat.format(startMillis),
            "endTime" to serverTimeFormat.format(endMillis),
        )

        if (route != null) {
            params["route"] = routeName
            params["routePreview"] = routePreviewUrl
            params["routeFile"] = routeFileUrl
            // Sent as the metre value worked out in onCreatePreview.
            params["fileDistance"] = fileDistanceMeters.toString()
        }
        if (fileSize > 0) {
            params["fileSize"] = fileSize.toString()
        }

        val resultCallback = object : ResultCallback<TeamSportItem> {
            override fun handleResponse(result: TeamSportItem?) {
                // submitting is reset before the lifecycle check, so the flag is cleared even when
                // the result is ignored.
                submitting = false
                if (isFinishing || isDestroyed) return
                onCreateSuccess(result)
            }

            override fun handleError(error: String) {
                submitting = false
                if (isFinishing || isDestroyed) return
                ToastUtils.showShort(error.ifEmpty { getString(R.string.request_error) })
            }
        }

        // This popup is separate from loadPopup; it is dismissed after the response check, or
        // handed to NetWorkUtils.errorData on error.
        val popup = NetWorkUtils.loadPopup(this, binding.root)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/create")
        NetWorkUtils.printParam(baseUrl + "/sport/team/create", params)
        val url = baseUrl + "/sport/team/create"

        // 响应统一交给 NetWorkUtils 校验，完成后关闭加载框
        val responseCallback = object : ResultCallback<Response<TeamSportItem>> {
            override fun handleResponse(result: Response<TeamSportItem>?) {
                LogUtils.d("responseData$result")
                // A null body is replaced with a Response whose code is -1000, so
                // responseWhenCheck still receives an object and reports to resultCallback.
                val response = result ?: Response<TeamSportItem>().apply { code = -1000 }
                NetWorkUtils.responseWhenCheck(this@CreateSportPreviewActivity, response, resultCallback)
                popup?.dismiss()
            }

            override fun handleError(error: String) {
                NetWorkUtils.errorData(error, resultCallback, popup)
            }
        }

        @Suppress("UNCHECKED_CAST")
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, TeamSportItem::class.java)
                    as TypeToken<Response<TeamSportItem>>,
                object : ParsedRequestListener<Response<TeamSportItem>> {
                    override fun onResponse(response: Response<TeamSportItem>) {
                        responseCallback.handleResponse(response)
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.d(
                            "errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}"
                        )
                        // Prefers the code parsed from the error body and falls back to the
                        // ANError code; the result is passed on as a string.
                        val errorObject = anError?.getErrorAsObject(Response::class.java)
                        val code = if (errorObject != null) errorObject.code else anError?.errorCode
                        responseCallback.handleError(code.toString())
                    }
                },
            )
    }

    private fun onCreateSuccess(item: TeamSportItem?) {
        ToastUtils.showShort(R.string.sport_live_create_success)
        // A null item leaves both values empty, and those empty strings are still cached and
        // returned.
        val teamId = item?.idString.orEmpty()
        val shareCode = item?.shareCodeValue.orEmpty()
        SharedTeamCache.save(teamId, shareCode)
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra("teamId", teamId)
                putExtra("shareCode", shareCode)
            },
        )
        finish()
    }

    /**
     * Resets everything the upload phase set, so the user can submit again.
     */
    private fun onUploadFailed() {
        dismissLoading()
        submitting = false
        ToastUtils.showShort(R.string.request_error)
    }

    /**
     * For a directory, the first regular file listed is used; if the path is missing or the
     * directory has no files, null is returned.
     */
    private fun resolveUploadableFile(path: String): File? {
        if (path.isEmpty()) return null
        val file = File(path)
        if (!file.exists()) return null
        return when {
            file.isFile -> file
            file.isDirectory -> file.listFiles()?.firstOrNull { it.isFile }
            else -> null
        }
    }

    private fun buildSportLiveOssPath(fileName: String): String {
        // An empty file name is replaced with a timestamp-based name so the key never ends in a
        // bare underscore.
        val safeName = fileName.ifEmpty { "file_${System.currentTimeMillis()}" }
        return UploadFileManager.getSportLiveOssDir() + '/' + System.currentTimeMillis() + "_$safeName"
    }

    /**
     * Only http and https prefixes count as remote, in any letter case; anything else is treated
     * as a local path.
     */
    private fun isRemoteUrl(value: String): Boolean {
        return value.startsWith("http://", ignoreCase = true) ||
            value.startsWith("https://", ignoreCase = true)
    }

    private fun showLoading() {
        // Does nothing if a popup is already showing, so repeated calls never stack popups.
        if (loadPopup != null) return
        loadPopup = NetWorkUtils.loadPopup(this, binding.root)
    }

    private fun dismissLoading() {
        loadPopup?.dismiss()
        loadPopup = null
    }

    /**
     * Closes the screen without calling setResult, so the caller gets RESULT_CANCELED.
     */
    fun onTitleLeftClick(view: android.view.View) {
        finish()
    }
}
