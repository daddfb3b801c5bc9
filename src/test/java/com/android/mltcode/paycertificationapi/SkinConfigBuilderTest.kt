/*
 * Checks that asking for the package name of a file named like an APK, whose content is only text,
 * gives null instead of a name.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import java.io.File
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkinConfigBuilderTest {

    @Test
    fun aFileThatIsNoPackageArchiveHasNoSkinPackageName() {
        val app = RuntimeEnvironment.getApplication()
        // The file is written under the app's files dir, so it exists and only its content is
        // wrong.
        val notAnArchive = File(app.filesDir, "skin.apk").apply { writeText("not a package") }
        assertNull(SkinConfigBuilder.getInstance(app).getSkinPackageName(notAnArchive.path))
    }
}
