package com.telnevio.smartv3.ui.device.watchface.fragment

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.android.mltcode.paycertificationapi.ElementSelectListener
import com.android.mltcode.paycertificationapi.ValueCallback
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.WatchFaceElement
import com.telnevio.smartv3.model.WatchFaceElementColor

/**
 * A page of the video watch face's elements: up to four slots (R.id.dialSelect0..3, each with its
 * status icon) handed to the view click listener, and rows of choices, the one picked framed; a
 * choice picked again is unpicked.
 */
abstract class ElementFragment(private val slots: Int) : BaseFragment() {
    val dialSelectStatus0: ImageView get() = mView.findViewById(R.id.dialSelectStatus0)
    val dialSelectStatus1: ImageView get() = mView.findViewById(R.id.dialSelectStatus1)
    val dialSelectStatus2: ImageView get() = mView.findViewById(R.id.dialSelectStatus2)
    val dialSelectStatus3: ImageView get() = mView.findViewById(R.id.dialSelectStatus3)
    private var mClickListener: ((View) -> Unit)? = null
    private val mRows = mutableListOf<LinearLayout>()

    override fun layoutId() = R.layout.fragment_watchface_element

    fun setOnViewClickListener(listener: (View) -> Unit) { mClickListener = listener }

    override fun initView() {
        val names = resources.getStringArray(R.array.watchface_video_slots)
        listOf(R.id.dialSelect0, R.id.dialSelect1, R.id.dialSelect2, R.id.dialSelect3).forEachIndexed { i, id ->
            val slot = mView.findViewById<LinearLayout>(id)
            slot.isVisible = i < slots
            (slot.getChildAt(0) as TextView).text = names[if (slots == 1) 4 else i]
            slot.setOnClickListener { v -> mClickListener?.invoke(v) }
        }
    }

    /** A row of choices; [pick] gets the index and whether it is now picked. */
    protected fun addRow(count: Int, show: (ImageView, Int) -> Unit, pick: (Int, Boolean) -> Unit) {
        val row = LinearLayout(mContext)
        mRows.add(row)
        repeat(count) { i ->
            row.addView(ImageView(mContext).apply {
                show(this, i)
                setPadding(6, 6, 6, 6)
                setOnClickListener {
                    val picked = !isSelected
                    clearRows()
                    isSelected = picked
                    setBackgroundColor(if (picked) Color.parseColor("#1565C0") else Color.TRANSPARENT)
                    pick(i, picked)
                }
            }, LinearLayout.LayoutParams(0, 120, 1f))
        }
        mView.findViewById<LinearLayout>(R.id.ll_element_rows).addView(row)
    }

    /** Unpicks every choice. */
    open fun reset() = clearRows()

    private fun clearRows() {
        mRows.forEach { row -> repeat(row.childCount) { row.getChildAt(it).apply { isSelected = false; setBackgroundColor(Color.TRANSPARENT) } } }
    }
}

/** The hands and the scale: a pick is shown, one unpicked hidden. */
class PointerElementFragment(
    private val pointers: List<WatchFaceElement>, private val scales: List<WatchFaceElement>,
    isCircle: Boolean, private val listener: ElementSelectListener<Int>
) : ElementFragment(0) {
    override fun initView() {
        super.initView()
        addRow(pointers.size, { v, i -> v.setImageResource(pointers[i].resId) }) { i, on -> listener.onPointerSelected(i, on) }
        addRow(scales.size, { v, i -> v.setImageResource(scales[i].resId) }) { i, on -> listener.onScaleSelected(i, on) }
    }
}

/** The digital time: its slot shows or hides it, a colour picks its look (shown while the slot is on). */
class TimeElementFragment(
    private val colors: List<WatchFaceElementColor>, isCircle: Boolean, private val callback: ValueCallback<Int>
) : ElementFragment(1) {
    override fun initView() {
        super.initView()
        dialSelectStatus0.visibility = View.GONE
        addRow(colors.size, { v, i -> v.setImageDrawable(android.graphics.drawable.ColorDrawable(colors[i].secondaryId)) }) { i, _ ->
            callback.accept(i, dialSelectStatus0.isVisible)
        }
    }

    override fun reset() {
        super.reset()
        view?.findViewById<View>(R.id.dialSelectStatus0)?.visibility = View.GONE
    }
}

/** Steps, heart rate, calories and distance: each slot adds or removes its control, a colour colours them all. */
class ControlElementFragment(
    private val colors: List<WatchFaceElementColor>, isCircle: Boolean, private val callback: ValueCallback<Int>
) : ElementFragment(4) {
    override fun initView() {
        super.initView()
        addRow(colors.size, { v, i -> v.setImageDrawable(android.graphics.drawable.ColorDrawable(colors[i].secondaryId)) }) { i, _ ->
            callback.accept(i, true)
        }
    }
}
