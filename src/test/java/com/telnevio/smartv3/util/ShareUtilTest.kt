/*
 * Checks ShareUtil.export end to end: the text is written to a file and offered through a chooser
 * whose send intent holds a content URI from the app's file provider. The export runs in
 * coroutines under a Job the test owns. The test therefore pumps the main looper until no child of
 * that Job is active before it reads the started activity and the file's contents.
 */
package com.telnevio.smartv3.util

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareUtilTest {

    @Test
    fun anExportIsWrittenToAFileAndOfferedToOtherApps() {
        // ShareUtil is only called after Utils has been initialized with the application.
        val app = RuntimeEnvironment.getApplication().also { Utils.init(it) }
        val job = Job()
        ShareUtil.export("steps 1200", "record.txt", app, CoroutineScope(job))
        // Polls rather than joins: idling runs callbacks posted to the main looper, and the 10 ms
        // sleep lets background work advance. If no child was launched, the loop ends at once.
        while (job.children.any { it.isActive }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.telnevio.smartv3.fileprovider", uri.authority)
        assertEquals("steps 1200", app.contentResolver.openInputStream(uri)!!.reader().readText())
    }
}
