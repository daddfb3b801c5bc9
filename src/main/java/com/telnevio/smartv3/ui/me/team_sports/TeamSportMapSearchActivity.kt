/*
 * Lets the user search for a place by text and returns the chosen point's latitude and longitude
 * to the caller as activity result extras. A stored preference flag picks the backend on each
 * search: the platform Geocoder, run on a background dispatcher, or Google Places autocomplete
 * followed by one place fetch for each prediction. Text edits go through one cancellable debounce
 * job, while the search button and the keyboard search action search at once. Each backend keeps a
 * sequence counter, so a reply is shown only if no newer search on that backend has started.
 * Tapping a result sets RESULT_OK and finishes.
 */
package com.telnevio.smartv3.ui.me.team_sports

import kotlinx.coroutines.Dispatchers
import android.content.Intent
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.text.Editable
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.mltcode.paycertificationapi.MapSearchItem
import com.blankj.utilcode.util.LogUtils
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamSportMapSearchBinding
import com.telnevio.smartv3.ui.me.team_sports.view.TeamSportMapSearchAdapter
import com.telnevio.smartwatch.utils.MyPreference
import com.telnevio.smartwatch.utils.getLocationFromCache
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 地图地点搜索：中国大陆使用 Geocoder，其他地区使用 Google Places，
 * 选中结果后通过 [EXTRA_MAP_POINT_LAT] / [EXTRA_MAP_POINT_LON] 返回经纬度。
 */
class TeamSportMapSearchActivity : BaseBindingActivity<ActivityTeamSportMapSearchBinding>() {

    /**
     * Created only when the flag is off at creation; while null, the safe calls in searchGoogle
     * skip the request and no results appear.
     */
    private var placesClient: PlacesClient? = null
    /**
     * Set at creation in the mainland branch, or created on the first Geocoder search if still
     * null.
     */
    private var androidGeocoder: Geocoder? = null
    /**
     * Holds only the pending debounced search; each new edit cancels the previous one.
     */
    private var searchJob: Job? = null
    /**
     * Bumped for each Google search; callbacks compare their captured value with it and drop their
     * work once a newer search has begun.
     */
    private var googleSearchSeq = 0
    /**
     * Same role for Geocoder searches; it is compared on the main thread before results are
     * submitted.
     */
    internal var chinaSearchSeq = 0

    /**
     * The click callback puts the item's coordinates under the two extra keys, so the caller must
     * read exactly those keys.
     */
    private val adapter: TeamSportMapSearchAdapter by lazy {
        TeamSportMapSearchAdapter { item ->
            val data = Intent().apply {
                putExtra(EXTRA_MAP_POINT_LAT, item.latitude)
                putExtra(EXTRA_MAP_POINT_LON, item.longitude)
            }
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityTeamSportMapSearchBinding {
        return ActivityTeamSportMapSearchBinding.inflate(inflater)
    }

    /**
     * The client is set up before setupViews attaches the listeners, so no search can run before
     * its client exists.
     */
    override fun onViewCreated() {
        setStatusBar(R.color.statusBarColor_light)
        initSearchClient()
        setupViews()
    }

    private fun initSearchClient() {
        // Only one of the two clients is created here; the other stays null.
        if (isInChinaMainland()) {
            androidGeocoder = Geocoder(this, Locale.getDefault())
            return
        }

        // The guard keeps a second launch from initializing Places again.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, getString(R.string.google_map_common_key))
        }
        placesClient = Places.createClient(this)
    }

    /**
     * Read fresh on each call, so performSearch routes by the current value, which may differ from
     * the one used in initSearchClient.
     */
    private fun isInChinaMainland(): Boolean =
        MyPreference.getDefault().getBoolean("LOCATION_WHERE", false)

    /**
     * Input is trimmed first, so "  park " searches "park" and whitespace-only input just clears
     * the list.
     */
    internal fun performSearch(query: String) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) {
            adapter.submit(emptyList())
            return
        }
        if (isInChinaMainland()) {
            searchChina(trimmed)
        } else {
            searchGoogle(trimmed)
        }
    }

    /** 输入防抖，延迟后执行搜索 */
    private fun scheduleSearch(keyword: String) {
        // Cancelling before the blank check means that clearing the field also stops a pending
        // search.
        searchJob?.cancel()
        if (keyword.isBlank()) {
            adapter.submit(emptyList())
            return
        }
        // Typing "abc" quickly starts three jobs; the first two are cancelled while in delay, so
        // only "abc" is searched, 350 ms after the last edit.
        searchJob = lifecycleScope.launch {
            delay(SEARCH_DEBOUNCE_MS)
            // Unconfined runs performSearch on the thread that resumed from the delay, which here
            // is lifecycleScope's main dispatcher.
            withContext(Dispatchers.Unconfined) { performSearch(keyword) }
        }
    }

    private fun searchChina(keyword: String) {
        // The sequence number is taken on the main thread before the background work starts.
        val seq = ++chinaSearchSeq
        val loc = getLocationFromCache()
        // A cached position of exactly 0,0 counts as no location, so the query falls back to an
        // unbounded search.
        val bias = loc.mLatitude != 0.0 || loc.mLongitude != 0.0
        val biasLat = loc.mLatitude
        val biasLng = loc.mLongitude

        // Geocoder lookups block, so they run on Default rather than the main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            val results: List<MapSearchItem> = try {
                val geo = androidGeocoder ?: Geocoder(this@TeamSportMapSearchActivity, Locale.getDefault()).also { androidGeocoder = it }
                // The bias box spans the radius constant on each side; at 31.2, 121.5 it covers
                // latitudes 30.7 to 31.7 and longitudes 121.0 to 122.0.
                val list: MutableList<Address>? = if (bias) {
                    geo.getFromLocationName(
                        keyword, GEOCODER_MAX_RESULTS,
                        biasLat - GEOCODER_BIAS_DEG, biasLng - GEOCODER_BIAS_DEG,
                        biasLat + GEOCODER_BIAS_DEG, biasLng + GEOCODER_BIAS_DEG
                    )
                } else {
                    geo.getFromLocationName(keyword, GEOCODER_MAX_RESULTS)
                }
                (list ?: emptyList<Address>())
                    .asSequence()
                    .map { addr ->
                        val name = addr.featureName?.takeIf { it.isNotBlank() }
                            ?: addr.thoroughfare ?: addr.locality ?: keyword
                        // The name falls back from a non-blank featureName to thoroughfare, then
                        // locality, then the keyword; an empty first address line is replaced by
                        // that name.
                        val address = addr.getAddressLine(0).orEmpty().ifEmpty { name }
                        // The dedupe below keeps the first item for each exact coordinate string.
                        MapSearchItem(name, address, addr.latitude, addr.longitude)
                    }
                    // 按经纬度去重，避免重复
                    .distinctBy { "${it.latitude},${it.longitude}" }
                    .toList()
            } catch (error: Exception) {
                // Any exception becomes an empty list, which still passes the sequence check and
                // clears the list.
                LogUtils.e("TeamSportMapSearch", "Geocoder search failed: ${error.message}")
                emptyList()
            }
            // 关键点：只处理最后一次请求的结果，避免老请求覆盖新结果
            withContext(Dispatchers.Main) {
                if (seq == chinaSearchSeq) adapter.submit(results)
            }
        }
    }

    private fun searchGoogle(query: String) {
        // The cached position is passed as the origin even when it is 0,0.
        val loc = getLocationFromCache()
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(query)
            .setOrigin(LatLng(loc.mLatitude, loc.mLongitude))
            .build()
        val seq = ++googleSearchSeq

        placesClient?.findAutocompletePredictions(request)
            ?.addOnSuccessListener { response ->
                if (seq != googleSearchSeq) return@addOnSuccessListener
                // No predictions clears the list right away, because no fetch callback would ever
                // submit.
                val predictions = response.autocompletePredictions
                if (predictions.isEmpty()) {
                    adapter.submit(emptyList())
                    return@addOnSuccessListener
                }

                // All fetch callbacks share results and remaining; the list goes out once every
                // fetch has succeeded or failed, in completion order rather than prediction order.
                val results = mutableListOf<MapSearchItem>()
                var remaining = predictions.size
                predictions.forEach { prediction ->
                    val fetchRequest = FetchPlaceRequest.builder(
                        prediction.placeId,
                        listOf(Place.Field.LAT_LNG)
                    ).build()
                    placesClient?.fetchPlace(fetchRequest)
                        ?.addOnSuccessListener { fetchResponse ->
                            if (seq != googleSearchSeq) return@addOnSuccessListener
                            // A place with no LatLng still counts down but adds no item.
                            fetchResponse.place.latLng?.let {
                                results.add(
                                    MapSearchItem(
                                        name = prediction.getPrimaryText(StyleSpan(Typeface.NORMAL)).toString(),
                                        address = prediction.getFullText(StyleSpan(Typeface.NORMAL)).toString(),
                                        latitude = it.latitude,
                                        longitude = it.longitude
                                    )
                                )
                            }
                            // With three predictions, where one fetch fails and two succeed,
                            // remaining goes from 3 to 0 and a two-item list is submitted on the
                            // last reply.
                            remaining--
                            if (remaining <= 0) adapter.submit(results.toList())
                        }
                        ?.addOnFailureListener {
                            LogUtils.e("TeamSportMapSearch", "fetchPlace failed: ${it.message}")
                            // A stale failure skips the countdown, since its search's results are
                            // no longer shown.
                            if (seq == googleSearchSeq) {
                                remaining--
                                if (remaining <= 0) adapter.submit(results.toList())
                            }
                        }
                }
            }
            ?.addOnFailureListener { exception ->
                LogUtils.e("TeamSportMapSearch", "google search failed: $exception")
                // A failure of an outdated search is only logged.
                if (seq == googleSearchSeq) adapter.submit(emptyList())
            }
    }

    private fun setupViews() {
        binding.ivBack.setOnClickListener { finish() }
        binding.rvResult.layoutManager = LinearLayoutManager(this)
        binding.rvResult.adapter = adapter

        // Every edit to the text goes through the debounce.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                scheduleSearch(text)
            }
        })

        // The keyboard search action bypasses the debounce and searches immediately.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(binding.etSearch.text?.toString().orEmpty())
                true
            } else false
        }

        // The search button behaves the same as the keyboard search action.
        binding.tvSearch.setOnClickListener {
            performSearch(binding.etSearch.text?.toString().orEmpty())
        }
    }

    /**
     * With the clients cleared, any late Places callback skips its fetchPlace calls through the
     * safe calls.
     */
    override fun onDestroy() {
        searchJob?.cancel()
        androidGeocoder = null
        placesClient = null
        super.onDestroy()
    }

    /**
     * GEOCODER_BIAS_DEG is used on each side of the cached point, so the box is twice that value
     * wide.
     */
    companion object {
        // Geocoder 最多返回的结果条数。
        private const val GEOCODER_MAX_RESULTS = 20

        /**
         * These are the keys under which the result Intent carries the chosen point.
         */
        const val EXTRA_MAP_POINT_LAT = "MAP_POINT_LAT"
        const val EXTRA_MAP_POINT_LON = "MAP_POINT_LON"

        // 防抖时长，减少无效调用。
        private const val SEARCH_DEBOUNCE_MS = 350L

        // 地域偏倚半径（度），约 50 公里。
        private const val GEOCODER_BIAS_DEG = 0.5
    }
}
