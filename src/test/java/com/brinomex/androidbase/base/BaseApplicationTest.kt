/*
 * Checks how BaseApplication runs the initializers that collectInitializers gathers across
 * repeated initInitializers calls.
 */
package com.brinomex.androidbase.base

import android.app.Application
import com.android.mltcode.paycertificationapi.AppInitializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseApplicationTest {
    private val ran = ArrayList<String>()

    /**
     * An inner class, so init can record its name in the test's ran list. Equality is by instance.
     */
    private inner class Named(val name: String) : AppInitializer {
        override fun init(app: Application) {
            ran.add(name)
        }
    }

    @Test
    fun runsEachCollectedInitializerOnceInOrderAndLaterOnesWhenCollected() {
        val a = Named("a")
        val b = Named("b")
        val c = Named("c")
        var collected = listOf<AppInitializer>()
        val app = object : BaseApplication() {
            override fun collectInitializers(initInitializers: MutableSet<AppInitializer>) {
                super.collectInitializers(initInitializers)
                initInitializers.addAll(collected)
            }
        }

        // The first call adds nothing to the base set, so no Named initializer runs.
        app.initInitializers()
        collected = listOf(a, b, a)
        // a is collected twice but runs once.
        app.initInitializers()
        collected = listOf(a, b, c)
        // a and b already ran, so only c runs now.
        app.initInitializers()

        assertEquals(listOf("a", "b", "c"), ran)
    }
}
