/*
 * Shows one route: it looks up the GPX file for the path in mArg0, parses it with GPXParser, and
 * fills in the name, length and point counts from the parsed track and waypoints. When no file is
 * found or parsing fails, points is empty, so the screen shows zero length, zero points and no
 * line.
 */
package com.telnevio.smartwatch.ui.sport

import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.RouteFileHelper
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartwatch.utils.GPXParser
import com.telnevio.smartwatch.utils.routeDistanceKm
import java.io.File

/** One route (its file or folder in mArg0): its track on the map, name, length, points and marks. */
class RouteDetailsActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_route_details

    override fun initView() {
        val path = mArg0.orEmpty()
        val gpx = RouteFileHelper.findGpxFile(path)?.let { GPXParser.parseGPXFile(it.path) }
        val points = gpx?.locationList.orEmpty()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.route_title)
        // The name comes from the path itself, so "/routes/hike.gpx" shows "hike".
        findViewById<TextView>(R.id.tv_name).text = File(path).nameWithoutExtension
        findViewById<TextView>(R.id.tv_distance).text = getString(R.string.route_distance_km, routeDistanceKm(points))
        findViewById<TextView>(R.id.tv_points).text =
            getString(R.string.route_points, points.size, gpx?.waypointList?.size ?: 0)
        // A line needs at least two points; the map is centred on the first one.
        if (points.size >= 2) {
            val map = findViewById<TextureMapView>(R.id.map_view).map
            val line = points.map { LatLng(it.latitude, it.longitude) }
            map.addOverlay(PolylineOptions().points(line))
            map.setMapStatus(MapStatusUpdateFactory.newLatLng(line.first()))
        }
    }

    override fun onDestroy() {
        // The map view is destroyed before the activity's own teardown.
        findViewById<TextureMapView>(R.id.map_view).onDestroy()
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) = finish()
}
