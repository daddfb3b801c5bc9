/*
 * Shows an image resource and reports one play-through to an OnPlayListener. On API 28 and later
 * setGifResource decodes through ImageDecoder, so an animated image becomes an
 * AnimatedImageDrawable; play then runs it without repeats and reports from its end callback. Any
 * other drawable is started if it is Animatable and is reported by the posted finish runnable
 * after STILL_DURATION; pause and detaching cancel that pending report.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.graphics.ImageDecoder
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Plays an animated image (setGifResource) once per play(); the OnPlayListener hears when it ends.
 * An image that does not animate counts as played after [STILL_DURATION] ms.
 */
class GifImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    interface OnPlayListener {
        fun onPlayFinish()
    }

    private var listener: OnPlayListener? = null
    /**
     * Kept as one instance so removeCallbacks can cancel exactly the report that was posted.
     */
    private val finish = Runnable { listener?.onPlayFinish() }

    fun setOnPlayListener(listener: OnPlayListener?) {
        this.listener = listener
    }

    fun setGifResource(resId: Int) {
        val drawable: Drawable? = if (Build.VERSION.SDK_INT >= 28) {
            // A decode failure gives null, and the plain setImageResource below is used instead.
            runCatching { ImageDecoder.decodeDrawable(ImageDecoder.createSource(resources, resId)) }.getOrNull()
        } else {
            null
        }
        if (drawable != null) setImageDrawable(drawable) else setImageResource(resId)
    }

    fun play() {
        // Cancels a report still pending from an earlier play, so each play gives one callback.
        removeCallbacks(finish)
        val d = drawable
        if (Build.VERSION.SDK_INT >= 28 && d is AnimatedImageDrawable) {
            // No repeats: the animation runs once, then onAnimationEnd fires.
            d.repeatCount = 0
            // Drops the callback of a previous play so the listener is not told twice.
            d.clearAnimationCallbacks()
            d.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    listener?.onPlayFinish()
                }
            })
            d.start()
        } else {
            (d as? Animatable)?.start()
            postDelayed(finish, STILL_DURATION)
        }
    }

    fun pause() {
        removeCallbacks(finish)
        (drawable as? Animatable)?.stop()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(finish)
        super.onDetachedFromWindow()
    }

    companion object {
        const val STILL_DURATION = 3000L
    }
}
