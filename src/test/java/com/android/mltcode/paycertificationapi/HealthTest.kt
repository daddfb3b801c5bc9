/*
 * Checks separate chart, animation, font, audio and data helpers, each test on its own against a
 * Robolectric application. drawnChart hands the chart tests a 200 by 100 line chart already
 * measured, laid out and drawn, so its transformer can map values to pixels.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Typeface
import android.provider.Settings
import android.view.View
import android.view.animation.LinearInterpolator
import com.airbnb.lottie.LottieFeatureFlag
import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Without entries the chart gets no data at all, the case in which Highlighter returns null.
     */
    private fun drawnChart(vararg entries: Entry): LineChart {
        val chart = LineChart(app)
        if (entries.isNotEmpty()) chart.setData(ChartData(LineDataSet(entries.toMutableList(), "hr")))
        chart.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 200, 100)
        chart.draw(Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)))
        return chart
    }

    @Test
    fun aTouchHighlightsTheEntryUnderItOrTheNearestOne() {
        val chart = drawnChart(Entry(1f, 10f), Entry(2f, 50f), Entry(3f, 30f))
        val trans = chart.getTransformer(YAxis.AxisDependency.LEFT)
        // The pixel of entry (2, 50) maps back to that entry in data set 0.
        val hit = Highlighter(chart).create(trans.pixelX(2f), trans.pixelY(50f))!!
        assertEquals(2f, hit.x, 0f)
        assertEquals(50f, hit.y, 0f)
        assertEquals(0, hit.dataSetIndex)
        // Between entries the touch goes to the nearest x.
        assertEquals(3f, Highlighter(chart).create(trans.pixelX(2.8f), trans.pixelY(40f))!!.x, 0f)
        assertNull(Highlighter(drawnChart()).create(10f, 10f))
    }

    @Test
    fun aRecycledPointIsHandedOutAgainWithTheNewValues() {
        // Recycling returns the point to the pool, and the next obtain hands the same instance
        // back with the new coordinates.
        val p = PointD.obtain(1.0, 2.0)
        PointD.recycle(p)
        val q = PointD.obtain(3.0, 4.0)
        assertSame(p, q)
        assertEquals(3.0, q.x, 0.0)
        assertEquals(4.0, q.y, 0.0)
    }

    @Test
    fun aFontComesFromTheDelegateOnceAndTakesItsStyle() {
        var fetched = 0
        // Counts fetches, so the final check shows one fetch of family Serif serving all three
        // lookups.
        val fonts = FontManager(View(app), object : FontDelegate() {
            override fun fetchFont(fontFamily: String): Typeface { fetched++; return Typeface.SERIF }
        })
        val bold = fonts.getTypeface(FontDescriptor("Serif", "Serif Bold", "Bold"))
        assertEquals(Typeface.BOLD, bold.style)
        // A second lookup with the same descriptor returns the cached instance.
        assertSame(bold, fonts.getTypeface(FontDescriptor("Serif", "Serif Bold", "Bold")))
        // The style comes from the last field, so "Bold Italic" gives BOLD_ITALIC even with the
        // name "x".
        assertEquals(Typeface.BOLD_ITALIC, fonts.getTypeface(FontDescriptor("Serif", "x", "Bold Italic")).style)
        assertEquals(1, fetched)
    }

    @Test
    fun aFeatureFlagIsOnOnceEnabledAndOffOnceDisabled() {
        val flags = FeatureFlagSet()
        val flag = LottieFeatureFlag.MergePathsApi19
        // setFlagEnabled returns true when the state changes and false when it is already as
        // asked.
        assertTrue(flags.setFlagEnabled(flag, true))
        assertFalse(flags.setFlagEnabled(flag, true))
        assertTrue(flags.isFlagEnabled(flag))
        assertTrue(flags.setFlagEnabled(flag, false))
        assertFalse(flags.isFlagEnabled(flag))
    }

    @Test
    fun motionIsReducedOnlyWhenAnimationsAreOff() {
        val detector = ReducedMotionDetector()
        assertEquals(ReducedMotionMode.STANDARD_MOTION, detector.getReducedMotionMode(app))
        // An animator duration scale of 0 means animations are off, which turns the mode to
        // reduced; without a context the detector reports standard motion.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        assertEquals(ReducedMotionMode.REDUCED_MOTION, detector.getReducedMotionMode(app))
        assertEquals(ReducedMotionMode.STANDARD_MOTION, detector.getReducedMotionMode(null))
    }

    @Test
    fun aReadingCopiedWithAMaskKeepsTheMaskedFields() {
        val reading = BloodPressureData(120, 80, 1000L)
        // Mask 5 sets bits 0 and 2, so the first and third arguments take the reading's own values
        // and the second, 70, is taken from the call.
        val copy = BloodPressureData.`copy$default`(reading, 0, 70, 0L, 5, null)
        assertEquals(BloodPressureData(120, 70, 1000L), copy)
        assertEquals(BloodPressureData(120, 70, 1000L).hashCode(), copy.hashCode())
        // The copy differs in its second field, 80 against 70, so it is not equal to the reading.
        assertFalse(reading == copy)
    }

    @Test
    fun theControllerDrivesItsPlayerAndStopsOneItReplaces() {
        val calls = mutableListOf<String>()
        fun player(name: String) = object : Player {
            override fun play(syncString: String?) { calls += "$name play $syncString" }
            override fun stop() { calls += "$name stop" }
            override fun load(path: String) { calls += "$name load $path" }
            override suspend fun playSuspend(syncString: String) { calls += "$name playSuspend $syncString" }
        }
        val controller = PlaybackController(player("a"))
        controller.load("/x.mp3")
        controller.play("s")
        // Replacing the player stops the old one, as "a stop" in the calls shows, and later calls
        // go to the new one.
        controller.player = player("b")
        runBlocking { controller.playSuspend("t") }
        assertEquals(listOf("a load /x.mp3", "a play s", "a stop", "b playSuspend t"), calls)
    }

    @Test
    fun aSilentSourceNeverRecordsNorSendsBytes() {
        val source = SilentAudioSource()
        var bytes = 0
        source.setAudioByteListener { bytes += it.size }
        source.stop()
        // stop() on a source that never started leaves it not recording, and no bytes reach the
        // listener.
        assertFalse(source.observeRecording().value)
        assertEquals(0, bytes)
    }

    @Test
    fun aScaleBlendsBetweenItsKeyframeValuesUnlessACallbackGivesOne() {
        val anim = ShapeKeyframeAnimation(listOf(Keyframe(ScaleXY(1f, 1f), ScaleXY(3f, 5f), LinearInterpolator(), 0f, 10f)))
        // Halfway between (1, 1) and (3, 5) with a linear interpolator gives (2, 3).
        anim.setProgress(0.5f)
        assertEquals(2f, anim.value.scaleX, 0f)
        assertEquals(3f, anim.value.scaleY, 0f)
        // A callback returning the end value overrides the blend, so y reads 5; a plain Callback
        // brings the blended 3 back.
        anim.setValueCallback(object : Callback<ScaleXY>() { override fun getValue(frameInfo: FrameInfo<ScaleXY>) = frameInfo.endValue })
        assertEquals(5f, anim.value.scaleY, 0f)
        anim.setValueCallback(Callback())
        assertEquals(3f, anim.value.scaleY, 0f)
        // A keyframe without an end value or interpolator makes reading the value throw
        // IllegalStateException.
        val broken = ShapeKeyframeAnimation(listOf(Keyframe(ScaleXY(1f, 1f), null, null, 0f, 10f)))
        assertThrows(IllegalStateException::class.java) { broken.value }
    }

    @Test
    fun aPointValueMovesBetweenItsKeyframesAndAStaticOneStaysPut() {
        val moving = PointAnimatableValue(listOf(Keyframe(PointF(0f, 0f), PointF(10f, 20f), LinearInterpolator(), 0f, 10f)))
        assertFalse(moving.isStatic)
        val anim = moving.createAnimation()
        // Halfway from (0, 0) to (10, 20) is (5, 10).
        anim.setProgress(0.5f)
        assertEquals(PointF(5f, 10f), anim.value)
        // A single keyframe with only a start value makes the value static, and its animation
        // holds that point.
        val still = PointAnimatableValue(listOf(Keyframe(PointF(3f, 4f))))
        assertTrue(still.isStatic)
        assertEquals(PointF(3f, 4f), still.createAnimation().value)
    }
}
