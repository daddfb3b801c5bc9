package com.android.mltcode.paycertificationapi

import org.junit.Assert.assertEquals
import org.junit.Test

/** The Qibla bearing from a place, in degrees clockwise from north, within 0 to 360. */
class QiblaCalculatorTest {

    @Test
    fun bearingPointsToTheKaabaFromEachSideOfTheWorld() {
        assertEquals(58.4818, QiblaCalculator.calculateQiblaAngle(GeoPoint(40.7128, -74.0059)), 1e-3)
        assertEquals(277.4996, QiblaCalculator.calculateQiblaAngle(GeoPoint(-33.8688, 151.2093)), 1e-3)
    }
}
