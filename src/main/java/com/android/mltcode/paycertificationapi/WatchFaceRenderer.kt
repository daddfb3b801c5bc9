package com.android.mltcode.paycertificationapi

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer

/**
 * A video watch face of [width] x [height] pixels, shown on [previewView]. Its bytes start as a
 * [WatchFaceBuilder] face (the time in the chosen colour when a digital time is chosen, else no
 * time: colour 0) over the first frame, the chosen scale and pointer images drawn on it; then the
 * frame duration in ms (2 bytes), the number of further frames (2 bytes) and each further frame
 * (the background files after the first, with the same images) as RGB565 pixels, row by row.
 */
open class WatchFaceRenderer(
    val width: Int, val height: Int, val radius: Float, val isCircle: Boolean,
    private val previewView: ImageView,
    private val pointers: List<Int>, private val scales: List<Int>, private val colors: List<Int>
) {
    private var mPointer = -1
    private var mScale = -1
    private var mDigital = -1
    private var mColor = 0
    private var mFrameDuration: Short = 0
    private var mBackground: Bitmap? = null
    private var mFiles: List<String> = emptyList()

    fun getPreviewView(): ImageView = previewView

    fun setPointerIndex(index: Int) { mPointer = index; mDigital = -1 }
    fun setScaleIndex(index: Int) { mScale = index; mDigital = -1 }
    fun setDigitalIndex(index: Int) { mDigital = index; mPointer = -1; mScale = -1 }
    fun setColorIndex(index: Int) { mColor = index }
    fun setFrameDuration(duration: Short) { mFrameDuration = duration }

    /** The frame shown now: the preview and the face's first frame when no files are set. */
    fun setBackgroundBitmap(bitmap: Bitmap) {
        mBackground = bitmap
        previewView.setImageBitmap(bitmap)
    }

    fun setBackgroundFiles(files: List<String>) { mFiles = files.toList() }

    /** A frame at the face's size with the chosen scale and pointer images drawn over it. */
    private fun frame(bitmap: Bitmap?): Bitmap {
        val face = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        val canvas = Canvas(face)
        bitmap?.let { canvas.drawBitmap(Bitmap.createScaledBitmap(it, width, height, true), 0f, 0f, null) }
        listOf(scales.getOrNull(mScale), pointers.getOrNull(mPointer)).filterNotNull().forEach {
            val image = BitmapFactory.decodeResource(previewView.resources, it) ?: return@forEach
            canvas.drawBitmap(Bitmap.createScaledBitmap(image, width, height, true), 0f, 0f, null)
        }
        return face
    }

    private fun backgrounds(): List<Bitmap?> =
        if (mFiles.isEmpty()) listOf(mBackground) else mFiles.map { File(it).readBytes().let { b -> BitmapFactory.decodeByteArray(b, 0, b.size) } }

    fun getPreviewBytes(): ByteArray {
        val bitmap = (previewView.drawable as? BitmapDrawable)?.bitmap ?: frame(mBackground)
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** The face's bytes; its preview goes to the watch face's source file, which the caller keeps. */
    fun getSendBytes(): ByteArray {
        val frames = backgrounds().map { frame(it) }
        PathHelper.getSourcePath(DownloadDirType.WATCH_FACE).writeBytes(getPreviewBytes())
        val faces = frames.mapIndexed { i, frame ->
            WatchFaceBuilder(width, height).apply {
                setBackground(frame)
                setTime(width / 2, height / 2, if (mDigital >= 0) colors[mColor] else 0)
            }.build().let { if (i == 0) it else it.copyOfRange(12, it.size) }
        }
        val buffer = ByteBuffer.allocate(faces.sumOf { it.size } + 4)
            .put(faces[0]).putShort(mFrameDuration).putShort((faces.size - 1).toShort())
        faces.drop(1).forEach { buffer.put(it) }
        return buffer.array()
    }
}
