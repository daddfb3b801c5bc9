/*
 * Drives the create-team form: the user enters a name, picks a sport type from a bottom dialog and
 * can attach a route chosen in TeamRouteTrajectoryActivity. On submit without a route, the team is
 * posted straight to /sport/team/create. With a route, the route is exported to GPX, then the
 * preview image and the GPX file are uploaded one after the other, and the returned URLs go into
 * the same create request. The fields selectedSportType, selectedRoute and submitting are shared
 * across these asynchronous callbacks, and updateSubmitEnabled is rerun after each input change. A
 * successful create caches the share code and replaces this screen with the team detail screen.
 */
package com.telnevio.smartv3.ui.me.team_sports

import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.RouteFileHelper
import com.android.mltcode.paycertificationapi.RoundingUtil
import com.android.mltcode.paycertificationapi.SharedTeamCache
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.android.mltcode.paycertificationapi.TeamSportType
import com.android.mltcode.paycertificationapi.TeamSportTypeDialog
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.biz.UploadFileManager
import com.telnevio.smartv3.databinding.ActivityCreateTeamBinding
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.model.QCYAppUser
import com.telnevio.smartwatch.utils.formatTimeYMD2
import com.telnevio.smartwatch.utils.getLocalRouteItem
import com.telnevio.smartwatch.utils.keepOneDecimal
import com.telnevio.smartwatch.utils.MyPreference
import java.io.File

/**
 * 创建运动队
 */
class CreateTeamActivity : BaseBindingActivity<ActivityCreateTeamBinding>() {

    /**
     * Set only from the sport type dialog callback; a non-null value is required before submit is
     * enabled.
     */
    private var selectedSportType: TeamSportType? = null
    /**
     * Null means no route is attached, which is allowed. Set by bindSelectedRoute and cleared by
     * showRouteEmpty.
     */
    private var selectedRoute: MapFileItem? = null
    /**
     * Holds the upload loading popup so showLoading never stacks a second one, and dismissLoading
     * or onDestroy can close it.
     */
    private var loadPopup: LoadingPopup? = null
    /**
     * True from the moment a create request is started until createTeam's callback or
     * onUploadFailed resets it. Together with the disabled button, it stops a second tap from
     * sending a duplicate team.
     */
    private var submitting = false

    companion object {
        /**
         * Matched in onActivityResult to recognise the result coming back from the route picker.
         */
        private const val REQUEST_CODE_ROUTE = 252
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCreateTeamBinding {
        return ActivityCreateTeamBinding.inflate(inflater)
    }

    /**
     * The last two calls put the form in its starting state: no route, and the button disabled
     * until both a name and a sport type exist.
     */
    override fun onViewCreated() {
        setStatusBar(R.color.statusBarColor_light)
        setupTitle()
        setupLabels()
        setupNameInput()

        binding.llSportType.setOnClickListener { onSelectSportType() }
        binding.llAddRoute.setOnClickListener { onAddRoute() }
        binding.tvRouteDelete.setOnClickListener { clearSelectedRoute() }
        binding.tvRouteReplace.setOnClickListener { onAddRoute() }
        binding.btnSubmit.setOnClickListener {
            onSubmit()
        }

        showRouteEmpty()
        updateSubmitEnabled()
    }

    /**
     * Closes the screen without calling setResult, so the caller gets no RESULT_OK.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * The title bar views are looked up by id rather than through the binding, so the safe calls
     * skip any view the layout lacks.
     */
    private fun setupTitle() {
        findViewById<TextView>(R.id.abh_title_center)?.setText(R.string.team_sports_create)
        findViewById<ImageView>(R.id.abh_title_other_right)?.visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.abh_title_right)?.visibility = View.INVISIBLE
    }

    private fun setupLabels() {
        binding.tvNameLabel.text = buildRequiredLabel(
            getString(R.string.team_sports_name),
            getString(R.string.team_sports_required_fill)
        )
        binding.tvSportLabel.text = buildRequiredLabel(
            getString(R.string.team_sports_sport_type),
            getString(R.string.abh_create_mandatory)
        )
    }

    /**
     * Colours only the appended suffix red. For example, main "Name" (4 chars) plus required "*"
     * gives a red span from 4 to 5.
     */
    private fun buildRequiredLabel(main: String, required: String): CharSequence {
        val full = main + required
        val spannable = SpannableString(full)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)),
            main.length,
            full.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    private fun setupNameInput() {
        binding.etTeamName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // The counter shows the raw length, spaces included. Enabling the button depends on
            // isNotBlank, so a name of only spaces counts characters but keeps submit disabled.
            override fun afterTextChanged(s: Editable?) {
                val count = s?.length ?: 0
                binding.tvNameCount.text = getString(R.string.team_sports_name_count_format, count)
                updateSubmitEnabled()
            }
        })
    }

    /**
     * The dialog hands back the chosen type. It is stored, shown in the row, and the submit state
     * is recomputed.
     */
    private fun onSelectSportType() {
        TeamSportTypeDialog(this) { sportType ->
            selectedSportType = sportType
            bindSelectedSportType(sportType)
            updateSubmitEnabled()
        }.showAtBottom(binding.root)
    }

    /**
     * The picked route comes back through onActivityResult under REQUEST_CODE_ROUTE. Both the add
     * row and the replace button use this path.
     */
    private fun onAddRoute() {
        val intent = Intent(this, TeamRouteTrajectoryActivity::class.java)
        intent.putExtra("mArg1", 3)
        startActivityForResult(intent, REQUEST_CODE_ROUTE)
    }

    /**
     * Returns early on a disabled button, an ongoing submission, a missing sport type or a blank
     * name. These checks repeat updateSubmitEnabled's rules because the click can arrive before
     * the button state is refreshed.
     */
    private fun onSubmit() {
        if (!binding.btnSubmit.isEnabled || submitting) return
        val sportType = selectedSportType ?: return
        val route = selectedRoute
        val teamName = binding.etTeamName.text?.toString()?.trim().orEmpty()
        if (teamName.isEmpty()) return

        // Without a route there is nothing to upload, so no loading popup is shown here.
        // createTeam shows its own popup and sends empty route values, which it then leaves out of
        // the request.
        if (route == null) {
            submitting = true
            binding.btnSubmit.isEnabled = false
            createTeam(
                teamName = teamName,
                sportType = sportType,
                routeItem = null,
                route = "",
                routePreview = "",
                routeFile = "",
                fileSize = 0L,
                fileDistance = 0.0,
                coverUrl = "",
            )
            return
        }

        // Prefers the local preview image and falls back to the remote one. routeName falls back
        // to the preview's file name without its extension.
        val previewPath = route.imgPath.ifEmpty { route.urlImgPath }
        val routeName = route.name.ifEmpty { toRouteDisplayName(previewPath) }
        // distance is shown in km by formatDistance, so a route of 2.5 is sent as 2500.0. Negative
        // values are clamped to 0.0.
        val fileDistance = (route.distance * 1000.0).coerceAtLeast(0.0)
        // If the GPX export yields no file, a toast is shown and nothing has been changed yet, so
        // the user can simply tap submit again.
        val routeFile = RouteFileHelper.exportRouteToGpx(route) ?: run {
            ToastUtils.showShort(R.string.request_error)
            return
        }

        submitting = true
        binding.btnSubmit.isEnabled = false
        showLoading()

        // Upload the preview image first, then the route file
        uploadLocalOrReuseUrl(route.urlImgPath, previewPath) { previewUrl ->
            uploadLocalOrReuseUrl("", routeFile.absolutePath, routeFile) { fileUrl ->
                if (isFinishing || isDestroyed) return@uploadLocalOrReuseUrl
                // Both uploads have finished here. The upload popup is closed before createTeam
                // opens its own request popup.
                dismissLoading()
                // previewUrl can be an empty string when no preview file could be found. coverUrl
                // passes the local preview path so the detail screen can show the image without
                // fetching it.
                createTeam(
                    teamName = teamName,
                    sportType = sportType,
                    routeItem = route,
                    route = routeName,
                    routePreview = previewUrl,
                    routeFile = fileUrl,
                    fileSize = routeFile.length(),
                    fileDistance = fileDistance,
                    coverUrl = previewPath,
                )
            }
        }
    }


    /**
     * Builds the form body, posts it, and turns the parsed TeamSportItem into TeamDetailData for
     * the detail screen. Any failure re-enables the button and shows a toast.
     */
    private fun createTeam(
        teamName: String,
        sportType: TeamSportType,
        routeItem: MapFileItem?,
        route: String,
        routePreview: String,
        routeFile: String,
        fileSize: Long,
        fileDistance: Double,
        coverUrl: String,
    ) {
        // identity, teamName and sportType are always sent. The route fields are added only when a
        // route was attached, and fileSize only when it is positive.
        val p = hashMapOf<String, String>()
        p["identity"] = AppFeatureGate.userIdentity
        p["teamName"] = teamName
        p["sportType"] = sportType.modeValue.toString()
        if (routeItem != null) {
            p["route"] = route
            p["routePreview"] = routePreview
            p["routeFile"] = routeFile
            p["fileDistance"] = fileDistance.toString()
        }
        if (fileSize > 0L) p["fileSize"] = fileSize.toString()

        // Both handlers reset submitting before the lifecycle check, so the flag is cleared even
        // if the activity is going away.
        val callback = object : ResultCallback<TeamSportItem> {
            override fun handleResponse(response: TeamSportItem?) {
                submitting = false
                if (isFinishing || isDestroyed) return
                var teamData: TeamDetailData? = null
                val team = response?.team
                if (response != null && team != null) {
                    // Callers here pass "--" as the altitude, so place is the route's date, or
                    // "--" when its time is 0.
                    val place = if (routeItem != null) formatAltitudeOrDate("--", routeItem.time) else "--"
                    // Uses the local preview path first and the uploaded preview URL only when
                    // that is empty.
                    val cover = coverUrl.ifEmpty { routePreview }
                    // Prefers the route's local file path over the uploaded URL, so the detail
                    // screen can read the file from disk.
                    val routeFilePath = routeItem?.filePath?.takeIf { it.isNotEmpty() } ?: routeFile
                    // A freshly created team has only its creator, so memberCount is forced to 1.
                    // ownerId falls back to the current user when the response leaves it empty.
                    teamData = team.copy(memberCount = 1).toTeamDetailData().copy(
                        ownerId = response.ownerId.ifEmpty { AppFeatureGate.getUserIdentity() },
                        routeId = routeItem?.id ?: 0,
                        routePreviewPath = cover,
                        routeFile = routeFilePath,
                        routeTime = place
                    )
                    // Stores the share code under the team id so the share code can be found by
                    // team id later.
                    SharedTeamCache.save(teamData.teamId, teamData.shareCode)
                }
                // A null response or a response without a team is treated as a failure.
                if (teamData == null) {
                    onCreateTeamFailed()
                    return
                }
                openTeamDetail(teamData)
            }

            override fun handleError(error: String) {
                submitting = false
                if (isFinishing || isDestroyed) return
                onCreateTeamFailed(error)
            }
        }
        // A separate request popup, dismissed in onResponse or passed to errorData on failure.
        val popup = NetWorkUtils.loadPopup(this, binding.root)
        val convertBaseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/create")
        NetWorkUtils.printParam(convertBaseUrl + "/sport/team/create", p)
        // Builds the runtime type Response<TeamSportItem> so Gson can parse the generic body. The
        // cast only restores the static type.
        @Suppress("UNCHECKED_CAST")
        AndroidNetworking.post(convertBaseUrl + "/sport/team/create")
            .addBodyParameter(p)
            .setTag(convertBaseUrl + "/sport/team/create")
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, TeamSportItem::class.java)
                    as TypeToken<Response<TeamSportItem>>,
                object : ParsedRequestListener<Response<TeamSportItem>> {
                    override fun onResponse(response: Response<TeamSportItem>) {
                        LogUtils.d("responseData$response")
                        NetWorkUtils.responseWhenCheck(this@CreateTeamActivity, response, callback)
                        popup?.dismiss()
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.d("errorCode:" + anError?.errorCode + ", errorBody:" + anError?.errorBody + ", " + anError?.errorDetail)
                        // Prefers the code parsed from the error body and falls back to the
                        // network library's errorCode when the body cannot be parsed.
                        val obj = anError?.getErrorAsObject(Response::class.java)
                        val errorCode: Int? = if (obj != null) obj.code else anError?.errorCode
                        NetWorkUtils.errorData(errorCode.toString(), callback, popup)
                    }
                })
    }


    /**
     * Idempotent: a popup that is already showing is kept, so nested upload steps never stack
     * popups.
     */
    private fun showLoading() {
        if (loadPopup != null) return
        loadPopup = NetWorkUtils.loadPopup(this, binding.root)
    }

    private fun dismissLoading() {
        loadPopup?.dismiss()
        loadPopup = null
    }

    /**
     * RESULT_OK tells the caller a team was created. This screen then finishes, so Back from the
     * detail screen does not return to the filled form.
     */
    private fun openTeamDetail(teamData: TeamDetailData) {
        setResult(android.app.Activity.RESULT_OK)
        val intent = Intent(this, TeamDetailActivity::class.java)
        intent.putExtra("mArg3", teamData)
        startActivity(intent)
        finish()
    }

    /**
     * Does not reset submitting, because the createTeam callbacks already do that before calling
     * here.
     */
    private fun onCreateTeamFailed(message: String = "") {
        binding.btnSubmit.isEnabled = true
        ToastUtils.showShort(message.ifBlank { getString(R.string.request_error) })
    }

    /**
     * Undoes everything onSubmit set before the uploads, so the user can retry.
     */
    private fun onUploadFailed() {
        dismissLoading()
        submitting = false
        binding.btnSubmit.isEnabled = true
        ToastUtils.showShort(R.string.request_error)
    }

    /**
     * Closes any upload popup still showing so it is not left attached to a destroyed activity.
     */
    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }

    private fun clearSelectedRoute() {
        showRouteEmpty()
    }

    /**
     * Clears the route, switches back to the add row and frees the Glide load on the preview view.
     * It also rechecks the submit state.
     */
    private fun showRouteEmpty() {
        selectedRoute = null
        binding.llAddRoute.visibility = View.VISIBLE
        binding.llRouteSelected.visibility = View.GONE
        Glide.with(this).clear(binding.ivRoutePreview)
        updateSubmitEnabled()
    }

    /**
     * The name and icon are derived from modeValue, and the text colour changes from its initial
     * look to the regular one.
     */
    private fun bindSelectedSportType(sportType: TeamSportType) {
        binding.tvSportType.text = resolveSportName(sportType.modeValue)
        binding.tvSportType.setTextColor(ContextCompat.getColor(this, R.color.color_222222))
        binding.ivSportType.setImageResource(resolveSportIcon(sportType.modeValue))
        // Team-mode types keep the drawable's own colours, while other types are tinted with the
        // accent colour.
        binding.ivSportType.imageTintList =
            if (sportType.isTeamMode()) null else ContextCompat.getColorStateList(this, R.color.colorAccent)
        binding.ivSportType.visibility = View.VISIBLE
    }

    /**
     * Looks up the string by name. For example, modeValue 5 looks for "workout5", and workout9 is
     * used when no such resource exists.
     */
    private fun resolveSportName(modeValue: Int): String {
        val resId = resources.getIdentifier("workout$modeValue", "string", packageName)
        return getString(if (resId != 0) resId else R.string.workout9)
    }

    /**
     * Follows the same naming pattern as resolveSportName, with ic_workout9 as the fallback
     * drawable.
     */
    private fun resolveSportIcon(modeValue: Int): Int {
        val resId = resources.getIdentifier("ic_workout$modeValue", "drawable", packageName)
        return if (resId != 0) resId else R.drawable.ic_workout9
    }

    /**
     * If the route is not found among the local routes, a minimal item is built from the returned
     * path. The path then serves as both file and image path, with the file name as the display
     * name.
     */
    private fun bindSelectedRoute(id: Int, path: String) {
        var item = resolveRouteItem(id, path)
        if (item == null) {
            item = MapFileItem(
                id = id,
                filePath = path,
                imgPath = path,
                name = toRouteDisplayName(path),
            )
        }
        selectedRoute = item
        showRouteSelected(item)
    }

    /** Looks up the route in the current user's local routes, by id first and then by path. */
    private fun resolveRouteItem(id: Int, path: String): MapFileItem? {
        // Any failure while reading or parsing the stored user, or loading the routes, gives null,
        // and bindSelectedRoute then uses its fallback item.
        return runCatching {
            val user = MyPreference.user
            val defaultUser = QCYAppUser()
            val appUser = Gson().fromJson(user.getString(QCYAppUser::class.java.name), QCYAppUser::class.java)
                ?: defaultUser
            val routes = getLocalRouteItem(appUser.userId)
            // Id matching applies only to positive ids, since 0 is the default when the result
            // carries no id. Otherwise the path is compared with all three stored paths.
            routes.firstOrNull { it.id == id && id > 0 }
                ?: routes.firstOrNull { it.urlImgPath == path || it.imgPath == path || it.filePath == path }
        }.getOrNull()
    }

    private fun showRouteSelected(item: MapFileItem) {
        binding.llAddRoute.visibility = View.GONE
        binding.llRouteSelected.visibility = View.VISIBLE
        binding.tvRouteName.text = item.name.ifEmpty {
            toRouteDisplayName(item.imgPath)
        }
        binding.tvRouteSize.text = item.fileAllSize.ifEmpty { "--" }
        binding.tvRouteDistance.text = formatDistance(item.distance)
        bindRouteAltitudeOrDate("--", item.time)

        val previewPath = item.imgPath.ifEmpty { item.urlImgPath }
        // Converts 8dp to pixels for the rounded corners, so a density of 3.0 gives 24.
        val cornerRadius = RoundingUtil.roundToInt(8f * resources.displayMetrics.density)
        if (previewPath.isNotEmpty()) {
            Glide.with(this)
                .load(previewPath)
                .transform(CenterCrop(), RoundedCorners(cornerRadius))
                .into(binding.ivRoutePreview)
        } else {
            Glide.with(this).clear(binding.ivRoutePreview)
            binding.ivRoutePreview.setImageDrawable(null)
        }

        updateSubmitEnabled()
    }

    /**
     * Shows the altitude with a rise icon only when it is a real value. Otherwise it shows the
     * date icon with the formatted time, or "--" when time is 0.
     */
    private fun bindRouteAltitudeOrDate(altitude: String, time: Long) {
        val text = if (!altitude.isBlank() && altitude != "--") {
            binding.ivRouteAltitude.setImageResource(R.drawable.abh_sport_record_icon_rise_altitude)
            altitude
        } else {
            binding.ivRouteAltitude.setImageResource(R.drawable.ic_team_detail_date)
            if (time != 0L) formatTimeYMD2().format(time) else "--"
        }
        binding.tvRouteAltitude.text = text
    }

    /**
     * Returns the same text as bindRouteAltitudeOrDate but without touching views, for use when
     * building TeamDetailData.
     */
    private fun formatAltitudeOrDate(altitude: String, time: Long): String {
        if (!altitude.isBlank() && altitude != "--") return altitude
        if (time != 0L) return formatTimeYMD2().format(time)
        return "--"
    }


    /**
     * Zero and negative distances show as "--". Positive ones are given in km with one decimal.
     */
    private fun formatDistance(distance: Double): String {
        if (distance <= 0.0) return "--"
        return "${distance.toFloat().keepOneDecimal()} km"
    }



    /**
     * "/a/track.gpx" gives "track" and "noext" stays "noext". ".hidden" would strip to empty, so
     * the full name is kept.
     */
    private fun toRouteDisplayName(path: String): String {
        if (path.isEmpty()) return ""
        val file = File(path)
        val name = file.name
        return name.substringBeforeLast('.').ifEmpty { name }
    }

    private fun isRemoteUrl(value: String): Boolean =
        value.startsWith("http://", true) || value.startsWith("https://", true)

    /**
     * Prefixing the current millis makes two uploads of the same file name get different paths,
     * for example teamSportOssDir() + "/<millis>_route.gpx".
     */
    private fun buildTeamSportOssPath(fileName: String): String {
        val name = fileName.ifEmpty { "file_${System.currentTimeMillis()}" }
        return UploadFileManager.teamSportOssDir() + "/${System.currentTimeMillis()}_$name"
    }

    /**
     * For a directory path, the first regular file in the listFiles order is uploaded. A missing
     * path or an empty directory gives null.
     */
    private fun resolveUploadableFile(path: String): File? {
        if (path.isEmpty()) return null
        val file = File(path)
        if (!file.exists()) return null
        if (file.isFile) return file
        if (file.isDirectory) {
            return file.listFiles()?.firstOrNull { it.isFile }
        }
        return null
    }

    /**
     * Calls onUploaded exactly once when there is a URL to use: a remote remoteUrl is reused, then
     * a remote localPath. Otherwise the given file, or one resolved from localPath, is uploaded.
     * When no file is found, onUploaded gets "" and the flow continues.
     */
    private fun uploadLocalOrReuseUrl(remoteUrl: String, localPath: String, file: File? = null, onUploaded: (String) -> Unit) {
        if (isRemoteUrl(remoteUrl)) {
            onUploaded(remoteUrl)
            return
        }
        if (isRemoteUrl(localPath)) {
            onUploaded(localPath)
            return
        }
        // An explicit file wins over localPath. The route upload passes the exported GPX file
        // directly.
        val uploadFile = file ?: resolveUploadableFile(localPath) ?: run {
            onUploaded("")
            return
        }
        val oss = buildTeamSportOssPath(uploadFile.name)
        UploadFileManager.uploadFile(AppFeatureGate.userIdentity, uploadFile, oss, object : ResultCallback<String> {
            override fun handleResponse(result: String?) {
                // An empty upload result counts as a failure. Callbacks arriving after the
                // activity is finishing are dropped.
                if (isFinishing || isDestroyed) return
                val url = result ?: ""
                if (url.isEmpty()) {
                    onUploadFailed()
                } else {
                    onUploaded(url)
                }
            }

            override fun handleError(error: String) {
                if (isFinishing || isDestroyed) return
                onUploadFailed()
            }
        })
    }

    /**
     * Cancelled picks and results without data leave the current route unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_ROUTE || resultCode != android.app.Activity.RESULT_OK || data == null) {
            return
        }
        val id = data.getIntExtra("id", 0)
        val path = data.getStringExtra("path") ?: ""
        bindSelectedRoute(id, path)
    }

    /**
     * Only the name (non-blank) and the sport type are required, and the route stays optional.
     * This runs after every change to these inputs.
     */
    private fun updateSubmitEnabled() {
        val nameReady = binding.etTeamName.text?.isNotBlank() == true
        val sportReady = selectedSportType != null
        binding.btnSubmit.isEnabled = nameReady && sportReady
    }
}
