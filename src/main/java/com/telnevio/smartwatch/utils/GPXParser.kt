/*
 * Walks the GPX XML once with a pull parser. Each trkpt or rtept with numeric lat and lon appends
 * a point. Each wpt collects the name and type texts met before its end tag into a Waypoint.
 */
package com.telnevio.smartwatch.utils

import android.util.Xml
import com.telnevio.smartwatch.model.CustomLatLng
import org.xmlpull.v1.XmlPullParser
import java.io.File

/** Reads a GPX file: track and route points in order, and the waypoints with their name and kind. */
object GPXParser {
    data class Waypoint(val latitude: Double, val longitude: Double, val name: String, val corosType: Int?)

    data class GpxData(val locationList: List<CustomLatLng>, val waypointList: List<Waypoint>)

    /**
     * Any read or XML error gives null rather than an exception.
     */
    fun parseGPXFile(path: String): GpxData? = runCatching {
        File(path).inputStream().use { input ->
            val parser = Xml.newPullParser()
            parser.setInput(input, null)
            val points = mutableListOf<CustomLatLng>()
            val waypoints = mutableListOf<Waypoint>()
            // Holds the open waypoint's latitude and longitude; it is null outside a wpt, so name
            // and type tags elsewhere are ignored.
            var wpt: DoubleArray? = null
            var wptName = ""
            var wptType: Int? = null
            var text = ""
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        // Cleared at each start tag, so an end tag never picks up text from an
                        // earlier element.
                        text = ""
                        val lat = parser.getAttributeValue(null, "lat")?.toDoubleOrNull()
                        val lon = parser.getAttributeValue(null, "lon")?.toDoubleOrNull()
                        when (parser.name) {
                            "trkpt", "rtept" -> if (lat != null && lon != null) points += CustomLatLng(lat, lon)
                            "wpt" -> if (lat != null && lon != null) {
                                wpt = doubleArrayOf(lat, lon); wptName = ""; wptType = null
                            }
                        }
                    }
                    XmlPullParser.TEXT -> text = parser.text.trim()
                    // For <wpt lat="1.5" lon="2"><name>A</name><type>x</type></wpt> this yields
                    // Waypoint(1.5, 2.0, "A", null), because a non-numeric type becomes null.
                    XmlPullParser.END_TAG -> when (parser.name) {
                        "name" -> if (wpt != null) wptName = text
                        "type" -> if (wpt != null) wptType = text.toIntOrNull()
                        "wpt" -> wpt?.let { waypoints += Waypoint(it[0], it[1], wptName, wptType); wpt = null }
                    }
                }
            }
            GpxData(points, waypoints)
        }
    }.getOrNull()
}
