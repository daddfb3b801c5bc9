/*
 * Checks how DownloadDirType.DATA turns a folder and a file name into a File, with Robolectric
 * supplying the application's directories.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.brinomex.androidbase.io.Location
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadDirTypeTest {

    @Test
    fun aFolderNamedPlainlyLiesInTheFilesFolderOfItsLocation() {
        val app = RuntimeEnvironment.getApplication().also { Utils.init(it) }
        assertEquals(File(app.filesDir, "share/a.txt"), DownloadDirType.DATA.getFile(Location.INTERNAL, "share", "a.txt"))
        // getExternalFilesDir(null) is the app-specific external root, the counterpart of filesDir
        // for the INTERNAL case above.
        assertEquals(File(app.getExternalFilesDir(null), "share/a.txt"), DownloadDirType.DATA.getFile(Location.EXTERNAL, "share", "a.txt"))
        // kept is already a full path under the root directory, so the test expects it to be used
        // as given instead of being nested under the external files folder.
        val kept = FileDirs.instance.getRootDir().getPath("share")
        assertEquals(File(kept, "a.txt"), DownloadDirType.DATA.getFile(Location.EXTERNAL, kept, "a.txt"))
    }
}
