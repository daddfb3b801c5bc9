package com.telnevio.smartv3.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** The file path of a picked [uri]: its own for a file, the media store's for a media item, else its content copied to the cache. */
fun getRealPathFromUri(context: Context, uri: Uri): String {
    if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path!!
    context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0)?.let { path -> return path }
    }
    val name = File(uri.lastPathSegment ?: "picked").name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "picked"
    val file = File(context.cacheDir, name)
    context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    return file.path
}
