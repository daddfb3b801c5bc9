/*
 * Checks that shutdown thresholds are kept per device address, after initialising Utils with the
 * test application so the storage behind AutoShutdownThreshold is reachable.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoShutdownThresholdTest {

    @Test
    fun eachDeviceKeepsItsOwnThresholdAndZeroReadsOff() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)

        // An address that was never set reads 10 minutes.
        assertEquals(10, AutoShutdownThreshold.getThresholdMinutes("AA:BB:CC:00:00:01"))
        AutoShutdownThreshold.setThresholdMinutes(30, "AA:BB:CC:00:00:01")
        // Setting a second address to 0 must leave the first address at 30.
        AutoShutdownThreshold.setThresholdMinutes(0, "AA:BB:CC:00:00:02")

        assertEquals(30, AutoShutdownThreshold.getThresholdMinutes("AA:BB:CC:00:00:01"))
        assertEquals("30 minutes", AutoShutdownThreshold.formatShutdownTime(app, 30))
        // A stored 0 is formatted as Off rather than as 0 minutes.
        assertEquals("Off", AutoShutdownThreshold.formatShutdownTime(app, AutoShutdownThreshold.getThresholdMinutes("AA:BB:CC:00:00:02")))
    }
}
