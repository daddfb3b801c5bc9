/*
 * Offers sport records as route sources. For each workout on the first page of 50, it loads the
 * saved locations in the workout's time span and lists only those with at least two points, by
 * local time and length. A tap writes that track to record_<start>.gpx in gpxDir and returns the
 * file path under "path", which RouteTrajectoryActivity takes as request 3 and stores through
 * saveGpxRoute.
 */
package com.telnevio.smartwatch.ui.sport

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.telnevio.base.io.MyFile
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartwatch.initializer.gpxDir
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.GPXHelper
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.ui.sport.item.RouteTrajectoryListItem
import com.telnevio.smartwatch.utils.routeDistanceKm
import java.io.File

/**
 * The sport records that have a track (locations between their start and end): a tap writes the
 * track as a GPX file and hands its path back under "path".
 */
class TrajectorySportRecordActivity : BaseDSLRecyclerActivity() {
    override fun layoutId(): Int = R.layout.activity_route_list

    override fun recyclerViewId(): Int = R.id.rv

    override fun refreshLayoutId(): Int = 0

    /**
     * The track is the stored locations from mStart to mEnd + 1, kept in the order the query
     * returns them and reduced to latitude and longitude.
     */
    private fun trackOf(workout: Workout): List<CustomLatLng> =
        MyDb.getMDatabase().locationDao().getLocations(workout.mStart, workout.mEnd + 1)
            .map { CustomLatLng(it.mLatitude, it.mLongitude) }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.abh_import_sport_data)
        // Every record's track is loaded up front, because the two-point filter needs it.
        val records = MyDb.getMDatabase().workoutDao().getPage(0, 50)
            .map { it to trackOf(it) }.filter { it.second.size >= 2 }
        renderAdapter {
            records.forEach { (workout, track) ->
                val item = MapFileItem(name = workout.mLocalTime, distance = routeDistanceKm(track), time = workout.mStart)
                dslItem(RouteTrajectoryListItem().apply { mMapFileItem = item }) {
                    itemClick = {
                        val file = File(MyFile.gpxDir.apply { mkdirs() }, "record_${workout.mStart}.gpx")
                        file.writeText(GPXHelper.getGpxFileString(track, emptyList(), item.name, workout.mStart, getString(R.string.app_name)))
                        setResult(Activity.RESULT_OK, Intent().putExtra("path", file.path))
                        finish()
                    }
                }
            }
        }
    }

    fun onTitleLeftClick(view: View) = finish()
}
