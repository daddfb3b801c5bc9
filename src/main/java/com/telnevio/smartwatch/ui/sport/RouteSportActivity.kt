/*
 * Lets the user draw a route by tapping the map: each tap appends to points and redraws the whole
 * line and its length. Saving writes points to a GPX file in gpxDir, registers that file through
 * saveGpxRoute, posts TRAJECTORY_LIST_CHANG so route lists reload, and closes the screen.
 */
package com.telnevio.smartwatch.ui.sport

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.mltcode.paycertificationapi.EventBus
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.base.io.MyFile
import com.telnevio.smartv3.R
import com.telnevio.smartwatch.initializer.gpxDir
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.GPXHelper
import com.telnevio.smartwatch.utils.routeDistanceKm
import com.telnevio.smartwatch.utils.saveGpxRoute
import java.io.File

/**
 * Makes a route on the map: each tap adds a point to the line. Saving (two points at least) writes
 * the line as a GPX file and keeps it as one of the user's routes.
 */
class RouteSportActivity : BaseActivity() {
    /**
     * Tap order is route order; points only grow, and nothing here removes one.
     */
    val points = mutableListOf<CustomLatLng>()
    private lateinit var map: BaiduMap

    override fun layoutId(): Int = R.layout.activity_route_sport

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.abh_import_map_create)
        map = findViewById<TextureMapView>(R.id.map_view).map
        map.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng) = addPoint(latLng)

            override fun onMapPoiClick(poi: MapPoi) {}
        })
        findViewById<View>(R.id.bt_save).setOnClickListener { save() }
        // Runs before any tap, so the length shows 0 km from the start.
        showLine()
    }

    fun addPoint(latLng: LatLng) {
        points += CustomLatLng(latLng.latitude, latLng.longitude)
        showLine()
    }

    private fun showLine() {
        // The map is cleared and redrawn from scratch on each tap rather than extending the old
        // overlay.
        map.clear()
        if (points.size >= 2) map.addOverlay(PolylineOptions().points(points.map { LatLng(it.latitude, it.longitude) }))
        findViewById<TextView>(R.id.tv_distance).text = getString(R.string.route_distance_km, routeDistanceKm(points))
    }

    private fun save() {
        if (points.size < 2) return
        val now = System.currentTimeMillis()
        // A blank name falls back to route_ followed by the current time in milliseconds.
        val name = findViewById<EditText>(R.id.et_name).text.toString().trim().ifEmpty { "route_$now" }
        // Characters a file name cannot hold become underscores, so "a/b:c" gives "a_b_c.gpx";
        // saving the same name again overwrites that file.
        val file = File(MyFile.gpxDir.apply { mkdirs() }, "${name.replace(Regex("[\\\\/:*?\"<>|]"), "_")}.gpx")
        file.writeText(GPXHelper.getGpxFileString(points, emptyList(), name, now, getString(R.string.app_name)))
        // When saveGpxRoute returns null (the file fails to parse or has no track points), the
        // screen stays open.
        if (saveGpxRoute(file, name) != null) {
            EventBus.postEvent("TRAJECTORY_LIST_CHANG")
            finish()
        }
    }

    override fun onDestroy() {
        findViewById<TextureMapView>(R.id.map_view).onDestroy()
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) = finish()
}
