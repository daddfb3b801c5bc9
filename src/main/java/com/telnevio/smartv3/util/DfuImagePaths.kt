package com.telnevio.smartv3.util

import com.sifli.siflidfu.DFUImagePath
import java.io.File

/** The unpacked update files as DFU images, each numbered by its place in the archive. */
fun List<File>.toDFUImagePaths(): List<DFUImagePath> = mapIndexed { index, file -> DFUImagePath(file.absolutePath, index) }
