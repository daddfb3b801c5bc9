/*
 * Exercises small pieces around ads. A monitor dispatcher and an ad request listener hand events
 * to the main looper. Exposure adapters count an exposure before calling on. An upload body
 * reports its progress. There is also a sorter for cached files, a reusable video view cache and a
 * game icon callback. Tests that post to the main looper check that nothing arrives before
 * ShadowLooper.idleMainLooper() and that everything arrives, in order, after it.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.alimm.tanx.core.ad.listener.ITanxAdLoader
import com.alimm.tanx.core.net.okhttp.callback.ResultCall
import com.alimm.tanx.core.request.TanxError
import com.alimm.tanx.core.view.feed.ITanxFeedCacheContext
import com.tanx.exposer.achieve.AdMonitorType
import com.tenmeter.smlibrary.entity.SMIconListParent
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TanxAdPiecesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aMonitorEventReachesItsTargetOnlyOnTheTargetsLooper() {
        val seen = mutableListOf<String>()
        val target = object : AdMonitorTarget {
            override fun getLooper(): Looper = Looper.getMainLooper()
            override fun postIndexedEvent(index: Int, url: String?, host: String?, type: AdMonitorType?, params: AdMonitorExtraParams?) {
                seen += "indexed $index $url $host $type"
            }
            override fun postTypedEvent(type: AdMonitorType?, url: String?, params: AdMonitorExtraParams?) {
                seen += "typed $type $url"
            }
            override fun postCodedEvent(code: Int, url: String?, host: String?, type: AdMonitorType?, params: AdMonitorExtraParams?) {
                seen += "coded $code $url $host $type"
            }
        }
        val dispatcher = AdMonitorDispatcher()
        // This is posted before any target is set, so it is dropped: u0 never shows up in seen.
        dispatcher.postTypedEvent(AdMonitorType.CLICK, "u0", null)
        dispatcher.target = target
        dispatcher.postIndexedEvent(1, "u1", "h1", AdMonitorType.EXPOSE, AdMonitorExtraParams())
        dispatcher.postTypedEvent(AdMonitorType.CLICK, "u2", null)
        dispatcher.postCodedEvent(3, "u3", "h3", AdMonitorType.INTERACT, null)
        // Nothing runs inline, because each event waits on the target's looper.
        assertTrue(seen.isEmpty())

        ShadowLooper.idleMainLooper()
        assertEquals(listOf("indexed 1 u1 h1 EXPOSE", "typed CLICK u2", "coded 3 u3 h3 INTERACT"), seen)
    }

    @Test
    fun anAdRequestsOutcomeReachesTheLoadListenerLaterOnTheMainThread() {
        val heard = mutableListOf<Any>()
        val listener = object : ITanxAdLoader.OnAdLoadListener<String> {
            override fun onLoaded(ads: List<String>) { heard.add(ads) }
            override fun onError(error: TanxError) { heard += error.message }
            override fun onTimeOut() { heard += "timeout" }
        }
        // Each outcome is posted to the main looper instead of going straight to the listener, and
        // the order of calls is kept.
        val request = AdRequestListener(AdFetchController(), false, listener)
        request.onSuccess(listOf("ad1"))
        request.onError(TanxError("no fill"))
        request.onTimeOut()
        assertTrue(heard.isEmpty())

        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any>(listOf("ad1"), "no fill", "timeout"), heard)
    }

    @Test
    fun anExposureIsRecordedThenHandedOnAndItsTimeIsDropped() {
        val reporter = ExposureReporter()
        val tracker = AdExposureTracker()
        var handedOn = 0
        // Both listeners assert that the count is already 1, so the count is raised before the
        // listener runs.
        reporter.exposureListener = Runnable { assertEquals(1, reporter.exposureCount); handedOn++ }
        tracker.exposureListener = Runnable { assertEquals(1, tracker.exposureCount); handedOn++ }

        // exposureTime and onMonitor alone don't count an exposure.
        ExposureCallbackAdapter(reporter).apply { exposureTime(5000); onMonitor(mapOf("k" to "v")) }
        assertEquals(0, reporter.exposureCount)
        ExposureCallbackAdapter(reporter).exposure()
        ExposureCallbackAdapter2(tracker).exposure()
        assertEquals(2, handedOn)
    }

    @Test
    fun anUploadsProgressReachesItsCallbackOnTheMainThread() {
        val progress = mutableListOf<Float>()
        // Wraps ten bytes. Progress is reported as a fraction whose last value is 1.
        val body = ProgressRequestBody("0123456789".toRequestBody(), ResultCall { progress += it })
        val sent = Buffer()
        body.writeTo(sent)
        // The wrapped body's bytes pass through unchanged.
        assertEquals("0123456789", sent.readUtf8())
        assertTrue(progress.isEmpty())

        ShadowLooper.idleMainLooper()
        assertEquals(1f, progress.last())
    }

    @Test
    fun cachedFilesSortNewestFirst() {
        val files = listOf(File("1700000000000.json"), File("1800000000000.json"), File("broken.json"), File("1750000000000"))
        // Names are ordered by the number before any .json suffix, largest first. broken.json,
        // which has no number, goes last.
        val sorted = files.sortedWith(FileNameComparator() as Comparator<File>).map { it.name }
        assertEquals(listOf("1800000000000.json", "1750000000000", "1700000000000.json", "broken.json"), sorted)
    }

    @Test
    fun aVideoViewIsReusedOnlyOnceItHasLeftItsParent() {
        val cache = VideoViewCache()
        var removed = 0
        // The feed's callback counts calls. It runs once for each obtainView call with a feed,
        // three times below.
        val feed = ITanxFeedCacheContext { removed++ }
        // With no feed there is no view.
        assertNull(cache.obtainView(null, context))

        val first = cache.obtainView(feed, context)
        val parent = FrameLayout(context).apply { addView(first) }
        val second = cache.obtainView(feed, context)
        // A view still inside a parent is not handed out again.
        assertNotSame(first, second)

        parent.removeView(first)
        // Once it is removed from its parent, the first view is reused.
        assertSame(first, cache.obtainView(feed, context))
        assertEquals(3, removed)
    }

    @Test
    fun gameIconListsAndErrorsReachTheResultCallback() {
        val answers = mutableListOf<Any?>()
        val callback = IconListCallback(object : ResultCallback<List<SMIconListParent>> {
            override fun handleResponse(response: List<SMIconListParent>?) { answers += response }
            override fun handleError(error: String) { answers += error }
        })
        val icons = listOf(SMIconListParent())
        callback.onSuccessFul(icons)
        // A null list is passed through as null.
        callback.onSuccessFul(null)
        // A null error message becomes the text "null error".
        callback.onError(null)
        callback.onError("offline")
        assertEquals(listOf(icons, null, "null error", "offline"), answers)
    }
}
