package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextSwitcher
import android.widget.TextView

/**
 * Shows the texts of setTextList one after another, changing every few seconds; marqueeIndex is the
 * one shown, and the listener hears each change.
 */
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextSwitcher(context, attrs) {
    private val texts = ArrayList<CharSequence>()
    private var listener: ((Int) -> Unit)? = null

    var marqueeIndex = 0
        private set

    private val next = object : Runnable {
        override fun run() {
            if (texts.size > 1) show((marqueeIndex + 1) % texts.size)
            postDelayed(this, INTERVAL)
        }
    }

    init {
        setFactory { TextView(context).apply { maxLines = 1 } }
    }

    /** The texts are TextViews (the factory makes them), so their colour can be set. */
    override fun getCurrentView(): TextView? = super.getCurrentView() as TextView?

    override fun getNextView(): TextView? = super.getNextView() as TextView?

    fun setMarqueeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun setTextList(list: List<CharSequence>) {
        texts.clear()
        texts.addAll(list)
        removeCallbacks(next)
        if (texts.isNotEmpty()) {
            show(0)
            postDelayed(next, INTERVAL)
        }
    }

    private fun show(index: Int) {
        marqueeIndex = index
        setText(texts[index])
        listener?.invoke(index)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val INTERVAL = 3000L
    }
}
