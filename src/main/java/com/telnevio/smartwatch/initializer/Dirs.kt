package com.telnevio.smartwatch.initializer

import com.telnevio.base.io.MyFile
import java.io.File

/** Where exported and imported GPX routes are kept. */
val MyFile.gpxDir: File get() = File(root, "gpx")
