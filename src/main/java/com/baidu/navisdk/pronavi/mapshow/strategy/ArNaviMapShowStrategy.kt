/*
 * Computes the map display rectangle for AR navigation as a strip whose thickness is an AR panel
 * size: along the right edge for type 2 (landscape) and along the bottom for any other type.
 */
package com.baidu.navisdk.pronavi.mapshow.strategy

import android.app.Activity
import android.graphics.Rect
import com.baidu.navisdk.ui.routeguide.utils.RGUtils

/**
 * AR导航态地图显示策略
 */
class ArNaviMapShowStrategy(width: Int, height: Int) : MapShowStrategy(width, height) {

    companion object

    override fun getStrategyName(): String {
        return "RGARNaviMapShowStrategy"
    }

    override fun getMapShowRect(type: Int, activity: Activity): Rect {
        var l = 0
        var t = 0
        var r = 0
        var b = 0
        when (type) {
            // 2：横屏
            2 -> {
                // Int.MIN_VALUE marks "not fetched yet". The panel size is read once per instance
                // and then reused, so a later size change is not picked up.
                if (topInset == Int.MIN_VALUE) {
                    topInset = RGUtils.getArPanelSize(false)
                }
                // Example: with getScreenHeight() 2000 and topInset 600, the rect spans x 1400 to
                // 2000 and y 0 to getScreenWidth().
                l = getScreenHeight() - topInset
                t = 0
                r = getScreenHeight()
                b = getScreenWidth()
            }
            else -> {
                if (bottomInset == Int.MIN_VALUE) {
                    bottomInset = RGUtils.getArPanelSize(true)
                }
                l = 0
                // The strip covers the last bottomInset pixels. For example, a height of 2000 and
                // an inset of 700 give a top of 1300.
                t = getScreenHeight() - bottomInset
                r = getScreenWidth()
                b = getScreenHeight()
            }
        }
        return Rect(l, t, r, b)
    }

    private var topInset = Int.MIN_VALUE
    private var bottomInset = Int.MIN_VALUE
}
