/*
 * Logs GPS data pushed by a BLE device into a timestamped CSV file, lists every logged row on
 * screen, and plots each location fix on a Baidu map. The list adapter shows the same list that
 * the BLE callback appends to, so each callback adds a row and then refreshes the view. init
 * registers the callback and creates the file with its header, and onDestroy unregisters the
 * callback. The power column comes from the latest onReadPower value, falling back to the value
 * stored in preferences.
 */
package com.telnevio.smartv3.ui.me

import android.graphics.Color
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.TextOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.brinomex.androidbase.list.BaseListActivity
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleLocationGga
import com.valrevia.smable3.entity.BleLocationGsv

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeveloperShowRealtimeMapAndLocationActivity : BaseListActivity<String>() {
    private val mMapView by lazy { findViewById<TextureMapView>(R.id.mapView) }
    private val mMap by lazy { mMapView.map }

    /**
     * Starts from the value last saved by onReadPower, so rows written before a new reading carry
     * the stored power.
     */
    private var mPower = SpStore.developerSp.getInt("DEVICE_POWER").toString()

    private val mLocationInfoList = mutableListOf<String>()
    private var mGpsInfo: File? = null
    /**
     * Holds converted fixes in arrival order; its size decides whether a fix is the first one and
     * numbers the labels.
     */
    private val mLatLngList = mutableListOf<LatLng>()

    companion object {
        // Created once per class and shared, it converts raw GPS coordinates into the map's
        // coordinate system before plotting.
        private val COORDINATE_CONVERTER = CoordinateConverter().from(CoordinateConverter.CoordType.GPS)

    }

    val format = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        // The timestamp gives each session its own file; if no file is returned, the null-safe
        // appends skip logging.
        mGpsInfo = PathHelper.getFile(DownloadDirType.LOG, "GPS_INFO_${format.format(Date())}.csv")
        mGpsInfo?.appendText("Time,Power(%),snr1,snr2,snr3,snr4,snr5,snr6,snr7,snr8,mLatitude,mLongitude\n")
    }

    override fun layoutId(): Int {
        return R.layout.activity_developer_show_realtime_map_and_location
    }

    override fun itemLayoutId(): Int {
        return R.layout.list_small_item_1
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mMapView.onDestroy()
        super.onDestroy()
    }

    override fun initItem(holder: ViewHolderHelper, item: String, position: Int) {
        holder.setText2(android.R.id.text1, "${position + 1}. $item")
    }


    /**
     * Returns the same instance the callback fills, which is what lets notifyDataSetChanged show
     * new rows.
     */
    override fun initList(): MutableList<String> {
        return mLocationInfoList
    }


    private val mBleHandleCallback = object : BleHandleCallback {

        override fun onReadPower(power: Int) {
            SpStore.developerSp.put("DEVICE_POWER", power)
            mPower = "$power"
        }

        override fun onReceiveLocationGga(locationGga: BleLocationGga) {
            // The nine commas after power leave the eight SNR columns empty, so latitude and
            // longitude line up with the header.
            val data = "${format.format(Date())},$mPower,,,,,,,,,${locationGga.mLatitude},${locationGga.mLongitude}\n"
            mLocationInfoList.add(data)
            mGpsInfo?.appendText(data)
            mListAdapter.notifyDataSetChanged()
            val latLng = LatLng(locationGga.mLatitude, locationGga.mLongitude)
            // The file and list keep raw coordinates; only the converted point is stored for
            // drawing.
            mLatLngList.add(COORDINATE_CONVERTER.coord(latLng).convert())

            if (mLatLngList.size == 1) {
                //初始化时移动只定点
                mMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mLatLngList.first()))
                //调用此方法设置地图缩放级别
                mMap.setMapStatus(MapStatusUpdateFactory.zoomTo(20f))
            } else {
                // Each later fix draws one segment from the previous point to this one, so the
                // track grows without being redrawn.
                val polyline = PolylineOptions()
                    .width(16)
                    .color(ContextCompat.getColor(mContext, R.color.colorAccent))
                    .points(mLatLngList.takeLast(2))
                mMap.addOverlay(polyline)
            }

            // Numbers each fix on the map, for example the third fix is labelled "3"; labels and
            // segments accumulate as overlays.
            val options = TextOptions()
                .text("${mLatLngList.size}")
                .bgColor(Color.BLACK)
                .fontSize(32)
                .fontColor(Color.WHITE)
                .position(mLatLngList.last())
            mMap.addOverlay(options)

        }

        override fun onReceiveLocationGsv(locationGsv: MutableList<BleLocationGsv>) {
            var data = "${format.format(Date())},$mPower"
            // at most 8 SNR columns are written
            for (index in locationGsv.indices) {
                data += ",${locationGsv[index].snr}"
                // Ends the row after the last satellite or the eighth, so five satellites give
                // five SNR values and twelve give only the first eight.
                if (index == locationGsv.size - 1 || index == 7) {
                    data += " \n"
                    break
                }
            }
            if (locationGsv.isEmpty()) {
                data += "\n"
            }
            mGpsInfo?.appendText(data)
            mLocationInfoList.add(data)
            mListAdapter.notifyDataSetChanged()
        }

    }
}
