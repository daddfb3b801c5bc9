// Stand-in for androidx.activity.EdgeToEdge (activity 1.8, whose core does not link with this build's core 1.5): lets the window draw behind the system bars.
package androidx.activity

import androidx.core.view.WindowCompat

object EdgeToEdge {
    @JvmStatic
    fun enable(activity: ComponentActivity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
