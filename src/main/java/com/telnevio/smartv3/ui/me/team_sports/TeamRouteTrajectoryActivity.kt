/*
 * Extends RouteTrajectoryActivity with a title-bar button that opens a popup of ways to create or
 * import a route, with tappable route list items, and with an empty-state view. Once the base
 * layout is ready, initAdapter rebuilds the items from mList and only then sets hasListBound. An
 * adapter observer and the "TRAJECTORY_LIST_CHANG" event both route into updateEmptyState. Tapping
 * an item either opens route details or returns the item's image path and id as the result.
 * onDestroy unregisters the observer and dismisses the popup before calling the base class.
 */
package com.telnevio.smartv3.ui.me.team_sports

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.Subscribe
import com.angcyo.dsladapter.dslItem
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartwatch.ble.doBle
import com.telnevio.smartwatch.pop.MessageListV2Popup
import com.telnevio.smartwatch.ui.sport.RouteDetailsActivity
import com.telnevio.smartwatch.ui.sport.RouteSportActivity
import com.telnevio.smartwatch.ui.sport.RouteTrajectoryActivity
import com.telnevio.smartwatch.ui.sport.TrajectoryDeviceActivity
import com.telnevio.smartwatch.ui.sport.TrajectorySportRecordActivity
import com.telnevio.smartwatch.ui.sport.item.RouteTrajectoryListItem
import com.telnevio.smartwatch.utils.MyPreference

class TeamRouteTrajectoryActivity : RouteTrajectoryActivity() {
    companion object {
        /**
         * Both screens are named by string and checked with Class.forName, so this class still
         * runs when they are absent and falls back to the base-module screens.
         */
        private const val BD_ROUTE_SPORT_ACTIVITY = "com.telnevio.smartv3.BdRouteSportActivity"
        private const val BD_ROUTE_DETAILS_ACTIVITY = "com.telnevio.smartv3.ui_qcy.route.BdRouteDetailsActivity"
    }

    private var emptyView: View? = null
    private var emptyStateObserver: RecyclerView.AdapterDataObserver? = null
    private var rightListPopup: MessageListV2Popup? = null
    /**
     * Stays false while the list is being rebuilt, so updateEmptyState keeps the empty view hidden
     * instead of showing it over a list that is still filling.
     */
    private var hasListBound = false

    override fun initView() {
        super.initView()

        findViewById<ImageView>(R.id.abh_title_right)?.run {
            visibility = View.VISIBLE
            setImageResource(R.drawable.abh_cocah_plan_right_icon)
            imageTintList = ContextCompat.getColorStateList(this@TeamRouteTrajectoryActivity, R.color.abh_text_color)
            setOnClickListener { showCreateRouteListPopup() }
        }
        // Starts hidden; only updateEmptyState reveals it, after the list has been bound.
        emptyView = findViewById(R.id.ll_route_trajectory_empty)
        emptyView?.visibility = View.GONE
    }

    override fun onDestroy() {
        emptyStateObserver?.let {
            // RecyclerView throws when asked to unregister an observer it does not hold, for
            // example if the adapter changed after registration, so the call is wrapped.
            runCatching {
                recyclerView.adapter?.unregisterAdapterDataObserver(it)
            }
        }
        emptyStateObserver = null
        rightListPopup?.dismiss()
        rightListPopup = null
        emptyView = null
        super.onDestroy()
    }

    override fun onInitBaseLayoutAfter() {
        super.onInitBaseLayoutAfter()
        // The adapter must be built first: registration attaches to whatever adapter recyclerView
        // holds at that moment, and if there is none, nothing is attached but emptyStateObserver
        // is still set.
        initAdapter()
        registerEmptyStateObserver()
    }

    @Subscribe(tag = "TRAJECTORY_LIST_CHANG")
    fun onTeamTrajectoryListChanged(@Suppress("UNUSED_PARAMETER") data: Any) {
        // Deferred through the view's queue so the check runs on the main thread after work
        // already pending there.
        recyclerView.post {
            updateEmptyState()
        }
    }

    fun initAdapter() {
        hasListBound = false
        emptyView?.visibility = View.GONE
        renderAdapter { adapter ->
            adapter.clearAllItems()
            // The adapter status is 2 while items are built and is reset to 0 after render; the
            // empty layout is mapped to status 1.
            adapter.setAdapterStatus(2)
            adapter.dslAdapterStatusItem.itemStateLayoutMap.put(
                1,
                com.telnevio.smartwatch.R.layout.abh_route_trajectory_empty_layout
            )
            // Items are added inside a post on dslViewHolder, so hasListBound turns true only
            // after every mList entry is added and rendered.
            dslViewHolder.post {
                mList.forEach { item ->
                    adapter.dslItem(RouteTrajectoryListItem().apply { mMapFileItem = item }) {
                        itemClick = {
                            if (mViewType == 0xff) {
                                openRouteDetails(item.filePath)
                            } else {
                                setResult(
                                    Activity.RESULT_OK,
                                    Intent().apply {
                                        // Prefers urlImgPath; for example, an empty urlImgPath
                                        // with imgPath "a.png" returns "a.png".
                                        putExtra("path", if (item.urlImgPath.isNotEmpty()) item.urlImgPath else item.imgPath)
                                        putExtra("id", item.id)
                                    }
                                )
                                finish()
                            }
                        }
                        // Records the item in lastItem before showing its popup, so the popup's
                        // actions know which route they apply to.
                        mOnEventListener = {
                            lastItem = item
                            showItemListPopup(item)
                        }
                    }
                }
                adapter.render {
                    setAdapterStatus(0)
                }
                hasListBound = true
                updateEmptyState()
            }
        }
    }

    private fun showCreateRouteListPopup() {
        val items = mutableListOf<String>().apply {
            add(getString(R.string.abh_import_map_create))
            add(getString(R.string.abh_import_device_data))
            add(getString(R.string.abh_import_sport_data))
            add(getString(R.string.abh_import_from_phone))
        }
        rightListPopup = MessageListV2Popup(this@TeamRouteTrajectoryActivity, list = items).also {
            it.setItemClickListener(object : MessageListV2Popup.OnItemClickListener {
                override fun onItemClick(position: Int, text: String) {
                    // Matches on the displayed text, not on the position, so reordering the items
                    // above does not change which action runs.
                    when {
                        text == getString(R.string.abh_import_map_create) -> openCreateRouteFromMap()
                        text == getString(R.string.abh_import_from_phone) -> openImportFromPhone()
                        text == getString(R.string.abh_import_device_data) -> openImportFromDevice()
                        text == getString(R.string.abh_import_sport_data) -> {
                            // Uses request code 3; the phone picker below uses 1.
                            startActivityForResult(
                                Intent(this@TeamRouteTrajectoryActivity, TrajectorySportRecordActivity::class.java),
                                3
                            )
                        }
                    }
                }
            })
        }
        if (rightListPopup?.isShowing == true) return
        rightListPopup?.showAlignBottomContentView()
    }

    private fun openCreateRouteFromMap() {
        // The alternate route screen is only used when its class is bundled in the app
        if (isInChinaMainland() && runCatching { Class.forName(BD_ROUTE_SPORT_ACTIVITY) }.isSuccess) {
            startActivity(Intent().setClassName(this, BD_ROUTE_SPORT_ACTIVITY))
        } else {
            startActivity(Intent(this, RouteSportActivity::class.java))
        }
    }

    private fun isInChinaMainland(): Boolean {
        // With the preference unset, this returns false, so openCreateRouteFromMap uses
        // RouteSportActivity.
        return MyPreference.default.getBoolean("LOCATION_WHERE", false)
    }

    private fun openImportFromDevice() {
        doBle {
            // With no routes in mDeviceMapList, only a toast is shown.
            if (mDeviceMapList.isEmpty()) {
                ToastUtils.showLong(getString(R.string.abh_device_no_route_tip))
            } else {
                // The device routes are passed as JSON under the preference key "2", not as an
                // intent extra, so TrajectoryDeviceActivity has to read them from that key.
                MyPreference.objectEditor.put(
                    "2",
                    Gson().toJson(mDeviceMapList)
                )
                startActivity(Intent(this@TeamRouteTrajectoryActivity, TrajectoryDeviceActivity::class.java))
            }
        }
    }

    private fun openImportFromPhone() {
        startActivityForResult(
            Intent(Intent.ACTION_GET_CONTENT).apply {
                // The wildcard type is narrowed by EXTRA_MIME_TYPES to GPX, XML and generic binary
                // files; only one local file can be picked, returned under request code 1.
                type = "*/*"
                addCategory(Intent.CATEGORY_OPENABLE)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf(
                        "application/gpx+xml",
                        "text/xml",
                        "application/xml",
                        "application/octet-stream"
                    )
                )
                putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            },
            1
        )
    }

    private fun openRouteDetails(filePath: String) {
        // The alternate details screen receives only "mArg0"; the fallback also puts explicit null
        // values for "mArg2" and "mArg3".
        if (runCatching { Class.forName(BD_ROUTE_DETAILS_ACTIVITY) }.isSuccess) {
            startActivity(
                Intent()
                    .setClassName(this, BD_ROUTE_DETAILS_ACTIVITY)
                    .putExtra("mArg0", filePath)
            )
        } else {
            startActivity(
                Intent(this, RouteDetailsActivity::class.java).putExtras(
                    Bundle().apply {
                        putString("mArg0", filePath)
                        putParcelable("mArg2", null)
                        putSerializable("mArg3", null)
                    }
                )
            )
        }
    }

    private fun registerEmptyStateObserver() {
        // Prevents a second observer from being registered, which would make every change run
        // updateEmptyState twice.
        if (emptyStateObserver != null) return
        // Every kind of adapter change leads to the same check, so inserts, removals, moves and
        // full refreshes all keep the empty view in sync.
        emptyStateObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateEmptyState()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                updateEmptyState()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                updateEmptyState()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                updateEmptyState()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                updateEmptyState()
            }
        }
        recyclerView.adapter?.registerAdapterDataObserver(emptyStateObserver!!)
    }

    private fun updateEmptyState() {
        if (!hasListBound) {
            emptyView?.visibility = View.GONE
            return
        }
        // Judges emptiness by mList, not by the adapter's item count; for example, a bound list
        // with mList of size 0 shows the empty view, and size 3 hides it.
        emptyView?.visibility = if (mList.isEmpty()) View.VISIBLE else View.GONE
    }
}
