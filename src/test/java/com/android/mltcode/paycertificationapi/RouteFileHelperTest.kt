/*
 * Checks that a route kept as a track file and a mark file in one folder comes back from the
 * exported GPX with the same points and marks. It also checks that a mark name too long for its
 * field is kept only up to a whole character.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartwatch.model.LocationData
import com.telnevio.smartwatch.model.MapFileItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RouteFileHelperTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun watchRouteExportedAsGpxReadsBackItsTrackAndMarks() {
        val dir = folder.newFolder("route")
        // Three latitude and longitude pairs. Each becomes one track record, and the records are
        // joined end to end into route.trk.
        val track = listOf(39.9081 to 116.3975, 39.9100 to 116.4000, 39.9120 to 116.4031)
        File(dir, "route.trk").writeBytes(track.map { LocationData.TRKLatLngData(it.first, it.second).toByteArray() }.reduce { a, b -> a + b })
        File(dir, "route.tkm").writeBytes(LocationData.TKMLatLngData(39.9100, 116.4000, 1, "Water").toByteArray())

        // filePath is the folder that holds both files. The non-null assertion means this input
        // must yield a GPX file.
        val gpx = RouteFileHelper.exportRouteToGpx(MapFileItem(name = "Lakeside", filePath = dir.absolutePath, time = 1_700_000_000_000L))!!

        val points = RouteFileHelper.readTrackPoints(gpx)
        assertEquals(track.size, points.size)
        // Points must come back in file order, each within 1e-6 degrees.
        track.zip(points).forEach { (want, got) ->
            assertEquals(want.first, got.latitude, 1e-6)
            assertEquals(want.second, got.longitude, 1e-6)
        }
        val marks = RouteFileHelper.readTkmPoints(gpx)
        assertEquals(listOf("Water" to 1), marks.map { it.name to it.type })
    }

    @Test
    fun aMarkNameLongerThanItsFieldIsCutBetweenCharacters() {
        val name = "山顶观景台补给站休息区入口"
        val stored = LocationData.TKMLatLngData(39.9100, 116.4000, 1, name).toByteArray()

        // The 13-character name comes back as its first 10 characters.
        assertEquals(name.take(10), LocationData.parseTKMLatLngDataList(stored).single().name)
    }
}
