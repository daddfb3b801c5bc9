/*
 * Checks that EventBus delivers a posted value to subscriber methods whose tag and parameter type
 * both match, stops after unregister, and replays a sticky event to a later subscriber;
 * AppEvents.postEvent goes through the default bus with NO_DATA as its value.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBusTest {
    class Receiver {
        val states = ArrayList<Boolean>()
        val any = ArrayList<Any>()

        @Subscribe(tag = "AGPS_SYNC_STATE")
        fun onState(syncing: Boolean) {
            states.add(syncing)
        }

        @Subscribe(tag = "drink_water_change")
        fun onChange(data: Any) {
            any.add(data)
        }
    }

    @Test
    fun deliversByTagAndParameterTypeUntilUnregistered() {
        val bus = EventBus()
        val receiver = Receiver()
        bus.register(receiver)

        bus.post(true, "AGPS_SYNC_STATE")
        // A String on the boolean tag finds no matching method, and the false on another tag finds
        // none either, so states holds true alone.
        bus.post("not a boolean", "AGPS_SYNC_STATE")
        bus.post(false, "other_tag")
        EventBus.getDefault().register(receiver)
        AppEvents.postEvent("drink_water_change")
        EventBus.getDefault().unregister(receiver)
        // After unregistering from the default bus this second post is not received, so any holds
        // a single NO_DATA.
        AppEvents.postEvent("drink_water_change")
        bus.unregister(receiver)
        bus.post(false, "AGPS_SYNC_STATE")

        assertEquals(listOf(true), receiver.states)
        assertEquals(listOf<Any>(NO_DATA), receiver.any)
    }

    @Test
    fun aStickyEventReachesALaterSubscriber() {
        val bus = EventBus()
        bus.postSticky(true, "AGPS_SYNC_STATE")
        val receiver = Receiver()
        bus.register(receiver)
        assertEquals(listOf(true), receiver.states)
    }
}
