/*
 * Computes the map display rectangle while the charge station list is shown. In landscape the map
 * starts right of the left panel and is shifted for a display cutout and for the multi-window
 * status bar. Otherwise it lies between a top offset, built from the guide panel height plus a dp
 * margin, and the top of the charge list panel.
 */
package com.baidu.navisdk.pronavi.mapshow.strategy

import android.app.Activity
import android.graphics.Rect
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.module.newguide.RGNewOldFuncController
import com.baidu.navisdk.pronavi.newenergy.ui.charge.RGChargeStationListComponent
import com.baidu.navisdk.ui.routeguide.BNavigator
import com.baidu.navisdk.ui.routeguide.control.RGViewController
import com.baidu.navisdk.ui.routeguide.mapmode.subview.DisplayCutoutManager
import com.baidu.navisdk.ui.routeguide.model.RGHighwayModel
import com.baidu.navisdk.ui.routeguide.utils.RGUtils
import com.baidu.navisdk.util.common.ScreenUtil
import com.baidu.navisdk.util.jar.JarUtils

/**
 * 充电站列表状态地图显示策略
 */
class ChargeListMapShowStrategy(width: Int, height: Int) : MapShowStrategy(width, height) {

    companion object

    override fun getStrategyName(): String {
        return "RGNeChargeListMapShowStrategy"
    }

    override fun getMapShowRect(type: Int, activity: Activity): Rect {
        var l = 0
        var t = 0
        var r = 0
        var b = 0
        when (type) {
            // 2：横屏
            2 ->{
                l = RGViewController.getInstance().getLeftPanelWidth()
                r = getScreenHeight()
                // The status bar height comes from the navigator's activity here, not from the
                // activity parameter that the portrait branch uses.
                val statusBarHeight = ScreenUtil.getInstance().getStatusBarHeight(BNavigator.getInstance().getActivity())
                // With a display cutout, the left edge moves right by a further status-bar height.
                if (DisplayCutoutManager.getInstance().isDisplayCutout()) {
                    l += statusBarHeight
                }
                if (BNavigator.getInstance().uiAction.isMultiWindowMode()) {
                    t = statusBarHeight
                }
                // The 30 is added as is, with no dp conversion unlike marginDp below, and it goes
                // on top of any multi-window offset.
                t += 30
                b = getScreenWidth()
            }
            else ->{
                l = 0
                // The bottom edge stops where the charge station list panel begins.
                b = getScreenHeight() - RGChargeStationListComponent.getPanelHeight()
                r = getScreenWidth()
                var marginDp = 60
                // The full top guide height is used when func or TMC mode is on. The mini height
                // is used when pop guide info is supported and highway info shows in pop guide
                // panel mode, and the full height in other pop guide cases. Otherwise the height
                // is 0 and the margin shrinks to 40 dp.
                var roadExtraHeight = if (RGViewController.getInstance().isFunc() || RGViewController.getInstance().isOpenTmc()) {
                    RGNewOldFuncController.getInstance().getTopGuideHeight()
                } else if (RGUtils.isSupportPopGuideInfoView()) {
                    if (RGHighwayModel.getInstance().hasHighwayInfo() && RGViewController.getInstance().isInPopGuidePanelMode()) {
                        JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_top_guide_mini_height)
                    } else {
                        RGNewOldFuncController.getInstance().getTopGuideHeight()
                    }
                } else {
                    marginDp = 40
                    0
                }
                // Example: if dip2px(60) returns 180, a 300 px guide height gives 480.
                roadExtraHeight += ScreenUtil.getInstance().dip2px(marginDp)
                if (BNavigator.getInstance().uiAction.isMultiWindowMode()) {
                    // In multi-window mode the activity's status bar height is added as well,
                    // which moves the top edge further down.
                    roadExtraHeight = ScreenUtil.getInstance().getStatusBarHeight(activity) + roadExtraHeight
                }
                t = roadExtraHeight
            }
        }
        return Rect(l, t, r, b)
    }
}
