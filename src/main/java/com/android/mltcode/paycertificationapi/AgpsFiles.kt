package com.android.mltcode.paycertificationapi

import java.io.File

/** The AGPS file as downloaded, the one the watch is sent. */
object AgpsFiles {
    val agpsFile: File
        get() = PathHolder.resolve(DirNames.AGPS_DIR)
}
