/*
 * Builds the personal-center screen as a DSL adapter list of avatar, order, middle and bottom
 * rows, plus an ad banner when both ad checks pass, with this fragment handling clicks for every
 * row. On resume it consumes a pending order-refresh flag so orders reload once per request.
 */
package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.AppEventBus
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.ItemClickListener
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.dslItem
import com.blankj.utilcode.util.BarUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderManager
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.ui.device.item.SplitLine4DPItem
import com.telnevio.smartv3.ui.me.item.MeAvatar2Item
import com.telnevio.smartv3.ui.me.item.MeBottom2Item
import com.telnevio.smartv3.ui.me.item.MeMiddle2Item
import com.telnevio.smartv3.ui.me.item.MeUserOrder2Item

/**
 * 个人中心
 */
class Me2Fragment : MainMeFragment(), ItemClickListener {

    /**
     * Created once per fragment and reused on every re-render, unlike the other rows, which are
     * rebuilt each time.
     */
    private val meBottom2Item = MeBottom2Item().apply {
        mOnClick = this@Me2Fragment
    }

    override fun initView() {
        super.initView()
        // Needs mView from super.initView(); the top margin keeps the list below the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mView.findViewById(R.id.rv))
    }

    override fun layoutId(): Int = R.layout.v2_me_fragment_rv

    override fun onFragmentVisibilityChanged(visible: Boolean) {
        // Posted whether visible is true or false.
        AppEventBus.postEvent("AD_STATE_CHANGE_ME")
    }

    override fun onResume() {
        super.onResume()
        if (BleInitializer.isOrderRefreshPending()) {
            // Cleared before refreshing so later resumes skip the refresh until the flag is set
            // again.
            BleInitializer.setOrderRefreshPending(false)
            OrderManager.refreshOrders()
        }
    }

    override fun renderAdapterMethod() {
        renderAdapter {
            dslViewHolder.post {
                // The rebuild is posted to the view queue, and clearing first stops repeated calls
                // from stacking duplicate rows.
                dslAdapter.clearAllItems()
                renderAdapter {
                    //头像
                    dslItem(MeAvatar2Item().apply {
                        mOnClick = this@Me2Fragment
                    })
                    //订单
                    dslItem(MeUserOrder2Item().apply {
                        mOnClick = this@Me2Fragment
                    })
                    //中间部分
                    dslItem(MeMiddle2Item().apply {
                        mOnClick = this@Me2Fragment
                    })
                    dslItem(meBottom2Item)
                    //广告
                    if (DeviceCapabilities.shouldShowAds() && AppFeatureGate.isDevOrTestServerAlias()) {
                        // Cached on first render; if adBannerItem is null, neither the banner nor
                        // its split line is added.
                        if (bannerItem == null) {
                            bannerItem = adBannerItem
                        }
                        bannerItem?.let {
                            dslItem(it)
                            dslItem(SplitLine4DPItem())
                        }
                    }
                }
            }
        }
    }


}
