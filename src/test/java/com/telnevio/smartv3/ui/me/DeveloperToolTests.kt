package com.telnevio.smartv3.ui.me

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.start.StandIns
import com.telnevio.smartv3.ui.main.ConsentActivity
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.component.BleConnector
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs the main looper until [done] holds or [timeoutMs] has passed. */
internal fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean) {
    val until = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < until) {
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
    }
}

/** Starts the app as the start does, with its stand-ins; the user agrees, so NApp's initializers run. */
internal fun startAgreedApp() {
    val app = RuntimeEnvironment.getApplication()
    Utils.init(app)
    StandIns.start(app)
    Robolectric.buildActivity(ConsentActivity::class.java).setup().get().findViewById<View>(R.id.agree).performClick()
}

/** Starts the BLE connector and links it to [watch] (a new stand-in watch on the air by default); returns the watch once the link is up. */
internal fun connectWatch(watch: StandInWatch = StandInWatchGatt.start()): StandInWatch {
    BleConnector.init(RuntimeEnvironment.getApplication())
    BleConnector.setAddress(watch.address).connect(true)
    waitFor { BleConnector.isAvailable() }
    return watch
}

/** Opens the developer tool [type] with location allowed, the BLE connector started and the stand-in watch in reach. */
internal fun <T : Activity> openToolWithWatch(type: Class<T>): Pair<T, StandInWatch> =
    buildToolWithWatch(type).let { (controller, watch) -> controller.get() to watch }

/** As [openToolWithWatch], keeping the controller, so that a running tool can be destroyed before the next test. */
internal fun <T : Activity> buildToolWithWatch(type: Class<T>): Pair<ActivityController<T>, StandInWatch> {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    BleConnector.init(app)
    val watch = StandInWatchGatt.start()
    val controller = Robolectric.buildActivity(type)
    controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
    return controller.setup() to watch
}
