package com.telnevio.smartv3.view.ecg

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.view.children

/**
 * A recorded ECG as a strip: its [gridView] paper, the [waveformView] over it and the [axisView]
 * seconds along the bottom, each the child of that kind; the axis keeps its height below the trace.
 */
class EcgWaveformStripLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var axisHeight = 0

    /** How many samples the strip shows. */
    var sampleCount = 0

    val gridView: EcgGridView?
        get() = children.firstOrNull { it is EcgGridView } as EcgGridView?

    val waveformView: EcgWaveformView?
        get() = children.firstOrNull { it is EcgWaveformView } as EcgWaveformView?

    val axisView: EcgTimeAxisView?
        get() = children.firstOrNull { it is EcgTimeAxisView } as EcgTimeAxisView?

    fun setAxisHeightDp(dp: Float) {
        axisHeight = (dp * resources.displayMetrics.density).toInt()
    }

    /** Lays the children out again: paper and trace above the axis, the axis at the bottom. */
    fun refresh() {
        listOfNotNull(gridView, waveformView).forEach {
            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply { bottomMargin = axisHeight }
        }
        axisView?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, axisHeight, Gravity.BOTTOM)
        requestLayout()
        children.forEach { it.invalidate() }
    }
}
