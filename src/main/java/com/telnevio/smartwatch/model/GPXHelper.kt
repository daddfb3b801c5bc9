/*
 * Builds a GPX 1.1 document as one string in a fixed order. First comes metadata with the name and
 * a UTC timestamp, then one wpt per mark, then a single track segment with one trkpt per point.
 * Text fields pass through escape, while coordinates and the mark type are appended in Kotlin's
 * default number formats.
 */
package com.telnevio.smartwatch.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Writes a route as GPX 1.1: the marks as waypoints (their kind in <type>), the points as one track. */
object GPXHelper {
    fun getGpxFileString(
        points: List<CustomLatLng>,
        marks: List<MarkPoint>,
        name: String,
        time: Long,
        creator: String,
    ): String {
        // The literal 'Z' is correct only because the zone is forced to UTC; time 0 gives
        // 1970-01-01T00:00:00Z.
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return buildString {
            append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
            // The creator is escaped because it sits inside a quoted attribute.
            append("<gpx version=\"1.1\" creator=\"").append(escape(creator)).append("\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n")
            append("  <metadata><name>").append(escape(name)).append("</name><time>").append(iso.format(Date(time))).append("</time></metadata>\n")
            marks.forEach {
                // The mark type is a number and is appended as is.
                append("  <wpt lat=\"").append(it.latitude).append("\" lon=\"").append(it.longitude).append("\"><name>")
                    .append(escape(it.name)).append("</name><type>").append(it.type).append("</type></wpt>\n")
            }
            append("  <trk><name>").append(escape(name)).append("</name><trkseg>\n")
            points.forEach { append("    <trkpt lat=\"").append(it.latitude).append("\" lon=\"").append(it.longitude).append("\"/>\n") }
            append("  </trkseg></trk>\n</gpx>\n")
        }
    }

    /**
     * & is replaced first so the ampersands of the entities added afterwards are not escaped
     * again; "a<b" becomes "a&lt;b".
     */
    private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
