package com.telnevio.smartv3.ui.device

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.blankj.utilcode.util.ThreadUtils
import com.google.android.cameraview.CameraView
import java.io.File
import java.util.Date

/**
 * Saves a picture the camera took, turned upright for the camera's facing and the phone's
 * orientation, as a JPEG in the album, named by the time it was taken.
 */
class SavePictureTask(
    private val activity: CameraActivity,
    private val view: CameraView,
    private val data: ByteArray,
) : ThreadUtils.SimpleTask<File>() {
    override fun doInBackground(): File {
        val bitmap = activity.getBitmap(view.facing, activity.mDisplayOrientation, data)
        val file = File(albumDir(activity).apply { mkdirs() }, activity.mFormat.format(Date()) + ".jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    override fun onSuccess(result: File) {}

    companion object {
        /** Where the camera's pictures are kept; AlbumActivity shows them. */
        fun albumDir(context: Context) = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera")
    }
}
