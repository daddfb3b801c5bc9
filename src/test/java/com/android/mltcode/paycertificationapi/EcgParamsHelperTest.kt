/*
 * Feeds a synthetic ECG trace into EcgParamsHelper.computeQrs and into WaveformFilter, checking
 * QRS width and direction, and that the live filter keeps its output within -1..1 with the beats
 * standing out from the baseline.
 */
package com.android.mltcode.paycertificationapi

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.abs

class EcgParamsHelperTest {

    /** 180 Hz samples on a baseline of 2000, a 12-sample QRS spike of [sign] * 900 every 150 samples. */
    private fun ecg(sign: Int, count: Int = 900): List<Int> = List(count) { i ->
        val t = i % 150
        // A triangle peaking at 900 when t is 76 and falling 150 per sample, down to 0 at t 70 and
        // 150 at t 81.
        val spike = if (t in 70 until 82) 900 - abs(t - 76) * 150 else 0
        2000 + sign * spike
    }

    @Test
    fun qrsDurationAndDirectionComeFromTheFilteredBeats() {
        val up = EcgParamsHelper.computeQrs(ecg(1))
        val durationMs = up.durationMs
        assertNotNull(durationMs)
        // 12 samples at 180 Hz last about 67 ms; the wide range allows for filtering.
        assertTrue("QRS of about 12 samples at 180 Hz, was $durationMs ms", durationMs!! in 20..150)
        assertEquals(true, up.upward)

        assertEquals(false, EcgParamsHelper.computeQrs(ecg(-1)).upward)
        // a flat line has no QRS
        assertEquals(EcgParamsHelper.Qrs(null, null), EcgParamsHelper.computeQrs(List(900) { 2000 }))
    }

    @Test
    fun liveFilterKeepsTheBaselineAtZeroAndTheBeatsAsPeaks() {
        val filter = WaveformFilter()
        val out = ecg(1).map { filter.pushSample(it) }
        // The sixth and last 150-sample window; its sample 20 lies 50 samples before the spike
        // starts.
        val lastBeat = out.subList(750, 900)
        val peak = lastBeat.maxOf { abs(it) }
        assertTrue("beat peak $peak", peak > 0.3f)
        assertTrue(out.all { it in -1f..1f })
        assertTrue("baseline before the beat", abs(lastBeat[20]) < peak / 4)
        assertEquals(900, filter.getOutput().size)
    }
}
