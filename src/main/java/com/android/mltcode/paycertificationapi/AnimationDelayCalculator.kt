/*
 * Staggers item animations by handing out growing delays. A call within resetIntervalMillis of the
 * previous one adds delayStep. A longer gap, or a list that is still settling after a fling,
 * resets the delay to 0. Items with no animation get -1.
 */
package com.android.mltcode.paycertificationapi

import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapterItem

/**计算item动画需要延迟的时间, 返回 -1, 则不要设置 [DslAdapterItem._itemAnimateDelay]字段*/
open class AnimationDelayCalculator {

    /**两次计算的间隔超过此毫秒数时, 重置延迟时间*/
    var resetIntervalMillis = 16 * 10L

    /**每一个item, 需要累加的延迟时间*/
    var delayStep = 60L

    var currentDelay = 0L
    var lastTimeMillis = 0L

    /**获取时间并且累加, 供item动画使用*/
    open fun computeAnimateDelay(item: DslAdapterItem): Long {
        if (item.itemAnimateRes == 0) {
            //没有设置动画, 不需要延迟
            return -1L
        } else {
            if (item._itemAnimateDelay == -1L) {
                //没有手动设置过, 进行延迟处理
                val currentTime = System.currentTimeMillis()
                val diffTime = currentTime - lastTimeMillis
                // With the defaults, items computed at 0, 10 and 20 ms get delays of 0, 60 and
                // 120; the first call sees a huge gap from lastTimeMillis 0.
                if (diffTime > resetIntervalMillis) {
                    //间隔时间过长, 重置延迟时间
                    currentDelay = 0L
                } else if (item.itemDslAdapter?._recyclerView?.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    //列表惯性滑动时, 不要延迟
                    currentDelay = 0L
                } else {
                    //累加延迟时间
                    currentDelay += delayStep
                }
                // Updated on every computed call, so the 160 ms window is measured from the
                // previous item, not from the first.
                lastTimeMillis = currentTime
                return currentDelay
            } else {
                return item._itemAnimateDelay
            }
        }
    }

}
