/*
 * Lists the watch's routes, kept as JSON under key "2" of objectEditor. Tapping one stores it in
 * the signed-in user's route list through saveLocalRouteItem, posts TRAJECTORY_LIST_CHANG so the
 * route list reloads, and closes the screen.
 */
package com.telnevio.smartwatch.ui.sport

import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.EventBus
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.R
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.model.QCYAppUser
import com.telnevio.smartwatch.ui.sport.item.RouteTrajectoryListItem
import com.telnevio.smartwatch.utils.MyPreference
import com.telnevio.smartwatch.utils.saveLocalRouteItem

/** The routes on the watch (JSON under "2" in MyPreference.objectEditor): a tap keeps one as the user's route. */
class TrajectoryDeviceActivity : BaseDSLRecyclerActivity() {
    override fun layoutId(): Int = R.layout.activity_route_list

    override fun recyclerViewId(): Int = R.id.rv

    /**
     * Zero: this list has no refresh layout.
     */
    override fun refreshLayoutId(): Int = 0

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.abh_import_device_data)
        // A missing value, or any failure to read or parse the JSON, gives an empty list instead
        // of an error.
        val routes = runCatching {
            Gson().fromJson<List<MapFileItem>>(MyPreference.objectEditor.getString("2"), object : TypeToken<List<MapFileItem>>() {}.type)
        }.getOrNull().orEmpty()
        renderAdapter {
            routes.forEach { route ->
                dslItem(RouteTrajectoryListItem().apply { mMapFileItem = route }) {
                    // saveLocalRouteItem drops any entry with the same file path before appending,
                    // so tapping a route twice keeps one copy.
                    itemClick = {
                        saveLocalRouteItem(QCYAppUser.getQcyUser().userId, route)
                        EventBus.postEvent("TRAJECTORY_LIST_CHANG")
                        finish()
                    }
                }
            }
        }
    }

    fun onTitleLeftClick(view: View) = finish()
}
