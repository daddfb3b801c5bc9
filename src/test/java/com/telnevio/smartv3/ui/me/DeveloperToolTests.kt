package com.telnevio.smartv3.ui.me

import android.Manifest
import android.app.Activity
import android.os.Looper
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.component.BleConnector
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds or [timeoutMs] has passed. */
internal fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean) {
    val until = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < until) {
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
    }
}

/** Opens the developer tool [type] with location allowed, the BLE connector started and the stand-in watch in reach. */
internal fun <T : Activity> openToolWithWatch(type: Class<T>): Pair<T, StandInWatch> {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    BleConnector.init(app)
    val watch = StandInWatchGatt.start()
    val controller = Robolectric.buildActivity(type)
    controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
    return controller.setup().get() to watch
}
