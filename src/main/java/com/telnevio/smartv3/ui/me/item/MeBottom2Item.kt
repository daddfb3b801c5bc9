/*
 * Builds the bottom section of the "me" screen list. It binds a fixed set of menu buttons, shows
 * or hides each one from feature-gate and device-capability checks, and hosts one of two banner ad
 * containers. bindView looks up every view, wires the buttons to the shared mOnClick listener and
 * then calls showAd. initView reads those lateinit fields, so it must only run after bindView. Bus
 * events marked @Subscribe re-run initView, reveal the reminder icon, redo the ad setup or mark
 * the ad area visible. The flags isLoaded, isLoading, isFirstLoad and isVisibility are shared by
 * both ad branches and decide when a layout pass may start a load.
 */
package com.telnevio.smartv3.ui.me.item

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.Subscribe
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.ad.ADPAdError
import com.telnevio.smartv3.biz.ad.ADPAdListener
import com.telnevio.smartv3.biz.ad.ADPCAdError
import com.telnevio.smartv3.biz.ad.ADPCAdListener
import com.telnevio.smartv3.view.ad.ADPAdContainerView
import com.telnevio.smartv3.view.ad.ADPCAdContainerView

class MeBottom2Item : BaseDslItem() {
    /**
     * Prefix for every log line written by this item, so ad-state logs can be filtered by it.
     */
    private val TAG: String = "MeBottom2Item"
    /**
     * One listener receives clicks from every button wired in bindView, including btSetting,
     * btAbout, btTeamSports and btSportLive, which have no field here. Set it before the item is
     * bound, because bindView reads it only once.
     */
    var mOnClick: View.OnClickListener? = null
    override val initEvent: Boolean = true

    override fun layoutId(): Int = R.layout.v2_me_item_bottom

    /**
     * Recomputes every gated button's visibility from current gate and capability values. It is
     * safe to call again whenever those values change, as onBindStateChange does.
     */
    override fun initView() {
        // 皮肤切换
        btThemeSwitch.visibility =
            if (Build.VERSION.SDK_INT > 28 && AppFeatureGate.isThemeSwitchEnabled()) View.VISIBLE else View.GONE

        // When the repair entries are hidden, all three repair buttons go GONE whatever the device
        // reports. Otherwise each button follows its own capability check.
        if (!AppFeatureGate.isRepairEntryHidden()) {
            btFont.visibility = if (DeviceCapabilities.isPrototypeInLegacyList()) View.VISIBLE else View.GONE
            btUiRepair.visibility =
                if (DeviceCapabilities.isNordicOrRealtekPlatform() && DeviceCapabilities.isNotNy58Prototype()) View.VISIBLE else View.GONE
            btFirmwareRepair.visibility = if (DeviceCapabilities.isSpecialPlatform()) View.VISIBLE else View.GONE
        } else {
            btFont.visibility = View.GONE
            btUiRepair.visibility = View.GONE
            btFirmwareRepair.visibility = View.GONE
        }
        // Any non-zero flag shows the exercise course entry; only 0 hides it.
        btExerciseCourse.visibility =
            if (DeviceCapabilities.getSma10gFlag() != 0) View.VISIBLE else View.GONE

        btPermissionSetting.visibility =
            if (AppFeatureGate.isPermissionSettingEnabled()) View.VISIBLE else View.GONE

        btFeedBack.visibility = if (AppFeatureGate.isFeedbackEnabled()) View.VISIBLE else View.GONE

        btHelp.visibility = if (AppFeatureGate.isHelpEnabled()) View.VISIBLE else View.GONE

        btTalk.visibility = if (AppFeatureGate.isTalkEnabled()) View.VISIBLE else View.GONE

        btContactUs.visibility = if (AppFeatureGate.isNotInChina()) View.VISIBLE else View.GONE

        btFAQ.visibility = if (AppFeatureGate.isWatchFaceV2()) View.VISIBLE else View.GONE
    }

    /**
     * Re-runs initView so the buttons track a device bind or unbind. This needs bindView to have
     * run first, or the lateinit views throw.
     */
    @Subscribe(tag = "bind_stage_change")
    fun onBindStateChange(data: Any) {
        initView()
    }

    /**
     * Nothing in this class hides the reminder icon again, so it stays visible until the item is
     * rebound with a layout where it is hidden.
     */
    @Subscribe(tag = "new_version")
    fun onNewVersionShow(data: Any) {
        ivRemind.visibility = View.VISIBLE
    }

    lateinit var ivRemind: ImageView

    /**
     * Redoes the whole ad branch selection, so a change in login, bind or server state can switch
     * between the two containers or hide both.
     */
    @Subscribe(tag = "AD_STATE_CHANGE")
    fun onAdStateChange(data: Any) {
        BleLogger.debug("$TAG -> Ad State : onAdStateChange")
        showAd()
    }


    /**
     * Chooses at most one ad container. The ADPC view is used when not on a dev or test alias and
     * bound with the last device. Otherwise the ADP view is used when logged in with privacy. If
     * neither holds, both are hidden. A container missing from the layout is null, and that branch
     * does nothing.
     */
    private fun showAd() {
        if (!AppFeatureGate.isDevOrTestServerAlias() && AppFeatureGate.isBoundWithLastDevice()) {
            adpcAdContainerView?.let { adView ->
                adView.visibility = View.VISIBLE
                adView.setAdListener(object : ADPCAdListener {
                    // isLoading is left alone here because onADReceive has already cleared it.
                    // With both flags false, the next ON_RESUME re-arms isFirstLoad and a reload
                    // follows.
                    override fun onADClosed(adUnitId: String) {
                        BleLogger.debug("$TAG -> Ad State : Closed")
                        isLoaded = false
                        adView.visibility = View.GONE
                    }

                    override fun onADReceive(adUnitId: String) {
                        BleLogger.debug("$TAG -> Ad State : Loaded")
                        BleLogger.debug("$TAG -> Ad State : 广告加载  加载中  我的页面  顶层")
                        isLoaded = true
                        isLoading = false
                        adView.visibility = View.VISIBLE
                    }

                    // Clearing both flags lets the next resume re-arm a retry. For example, an
                    // error gives isLoaded=false and isLoading=false, then ON_RESUME sets
                    // isFirstLoad=false, and the next layout pass with isVisibility true calls
                    // loadAd again.
                    override fun onADError(error: ADPCAdError, adUnitId: String) {
                        BleLogger.debug("$TAG -> Ad State : Error, Info: ${error.code}, ${error.msg}")
                        isLoaded = false
                        isLoading = false
                        adView.visibility = View.GONE
                    }

                    override fun onADPresent(adUnitId: String) {
                        BleLogger.error("$TAG -> Ad State : 广告展示  展示中  我的页面  顶层")
                        BleLogger.debug("$TAG -> Ad State : Present")
                    }
                })

                // 设置 Activity 监听
                adView.setHostActivityObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        BleLogger.debug("$TAG -> Ad State : Lifecycle, Event: $event, isLoaded: $isLoaded, isLoading: $isLoading")
                        // 广告既未加载完成也不在加载中时，允许下次布局回调重新走首次加载流程
                        if (!isLoaded && !isLoading) {
                            isFirstLoad = false
                        }
                    }
                }

                // Global layout fires on every layout pass. The isFirstLoad guard makes the body
                // run once per cycle, and only after isVisibility has been set. It records the
                // measured width and loads the ad with it.
                adView.viewTreeObserver.addOnGlobalLayoutListener {
                    if (!isFirstLoad && isVisibility) {
                        isFirstLoad = true
                        isLoading = true
                        // The width is 0 if the view has not been measured yet. loadAd then falls
                        // back to a width derived from the screen.
                        mViewWidth = adView.width
                        BleLogger.debug("$TAG -> Ad State : loadAdView viewWidth:${adView.width}, id:${adView.adUnitId}")
                        loadAd()
                    }
                }
            }
        } else if (!AppFeatureGate.isDevOrTestServerAlias() && AppFeatureGate.isLoggedInWithPrivacy()) {
            adpAdContainerView?.let { adView ->
                adView.visibility = View.VISIBLE
                adView.setAdListener(object : ADPAdListener {
                    override fun onAdLoaded(adUnitId: String) {
                        BleLogger.debug("$TAG -> Ad State : Loaded")
                        BleLogger.debug("$TAG -> Ad State : 广告加载  加载中  我的页面  顶层")
                        isLoaded = true
                        isLoading = false
                        adView.visibility = View.VISIBLE
                    }

                    override fun onAdFailed(error: ADPAdError, adUnitId: String) {
                        BleLogger.debug("$TAG -> Ad State : Error, Info: ${error.code}, ${error.msg}")
                        isLoaded = false
                        isLoading = false
                        adView.visibility = View.GONE
                    }

                    override fun onAdOpen(adUnitId: String) {
                        BleLogger.debug("$TAG -> Ad State : Open")
                        BleLogger.error("$TAG -> Ad State : 广告展示  展示中  我的页面  顶层")
                    }

                    // As with the ADPC close, only isLoaded is cleared, and the resume observer
                    // then allows a fresh load.
                    override fun onAdClose(adUnitId: String) {
                        BleLogger.debug("$TAG -> Ad State : Closed")
                        isLoaded = false
                        adView.visibility = View.GONE
                    }
                })

                // 设置 Activity 监听
                adView.setHostActivityObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        BleLogger.debug("$TAG -> Ad State : Lifecycle, Event: $event, isLoaded: $isLoaded, isLoading: $isLoading")
                        // 广告既未加载完成也不在加载中时，允许下次布局回调重新走首次加载流程
                        if (!isLoaded && !isLoading) {
                            isFirstLoad = false
                        }
                    }
                }

                // Same once-per-cycle load guard as the ADPC branch: it runs only when isFirstLoad
                // is false and isVisibility is true.
                adView.viewTreeObserver.addOnGlobalLayoutListener {
                    if (!isFirstLoad && isVisibility) {
                        isFirstLoad = true
                        isLoading = true
                        mViewWidth = adView.width
                        BleLogger.debug("$TAG -> Ad State : loadAdView viewWidth:${adView.width}, id:${adView.adUnitId}")
                        loadAd()
                    }
                }
            }
        } else {
            // Neither condition holds, so both containers are hidden and no listeners are
            // attached.
            BleLogger.debug("$TAG -> Ad State : hide")
            adpcAdContainerView?.visibility = View.GONE
            adpAdContainerView?.visibility = View.GONE
        }
    }

    /**
     * Requests an ad into whichever container showAd chose. It repeats the same branch conditions
     * so the request goes to the view that was made visible.
     */
    private fun loadAd() {
        if (mViewWidth == 0) {
            // Fallback width is the screen width minus the banner margin on both sides, truncated
            // to Int. For example, 1080 px with a 48 px margin gives 1080 - 96 = 984.
            mViewWidth =
                (btContactUs.context.resources.displayMetrics.widthPixels - btContactUs.context.resources.getDimension(
                    R.dimen.ab_banner_margin
                ) * 2).toInt()
        }
        if (!AppFeatureGate.isDevOrTestServerAlias() && AppFeatureGate.isBoundWithLastDevice()) {
            adpcAdContainerView?.loadAdView(null, mViewWidth, true, null)
        } else if (!AppFeatureGate.isDevOrTestServerAlias() && AppFeatureGate.isLoggedInWithPrivacy()) {
            adpAdContainerView?.loadAdView(null, mViewWidth, true, null)
        }
    }

    /**
     * Only the first event flips isVisibility to true and loads directly. Later events are
     * ignored, because isVisibility is never set back to false in this class.
     */
    @Subscribe(tag = "AD_STATE_CHANGE_ME")
    fun onAIViewVisibilityChange(data: Any) {
        BleLogger.debug("$TAG -> Ad State : " + " onAIViewVisibilityChange  isVisibility = $isVisibility")
        if (!isVisibility) {
            isVisibility = true
            loadAd()
        }
    }

    /**
     * Set true by a successful load and false by close or error. It keeps ON_RESUME from re-arming
     * while an ad is showing.
     */
    private var isLoaded = false
    /**
     * False means the next qualifying layout pass may load. The layout listener sets it true, and
     * ON_RESUME resets it only when the ad is neither loaded nor loading.
     */
    private var isFirstLoad = false
    /**
     * True from the start of a layout-triggered load until the ad is received or fails.
     */
    private var isLoading = false
    /**
     * Gate for layout-triggered loads. It stays false until the AD_STATE_CHANGE_ME event arrives.
     */
    var isVisibility: Boolean = false
    /**
     * Measured container width in pixels. A value of 0 makes loadAd compute a width from the
     * screen instead.
     */
    var mViewWidth: Int = 0
    var adpAdContainerView: ADPAdContainerView? = null
    var adpcAdContainerView: ADPCAdContainerView? = null
    lateinit var btExerciseCourse: View
    /**
     * Every view found with !! must exist in the layout, or binding throws. The ad containers are
     * looked up without !!, so layouts without them simply skip ads. showAd runs last because it
     * needs the container fields set.
     */
    override fun bindView(itemHolder: DslViewHolder) {

        ivRemind = itemHolder.v(R.id.ivRemind)!!
        btExerciseCourse = itemHolder.v(R.id.btExercise)!!
        btFirmwareRepair = itemHolder.v(R.id.btFirmwareRepair)!!
        btUiRepair = itemHolder.v(R.id.btUiRepair)!!
        btThemeSwitch = itemHolder.v(R.id.btSwitch)!!
        btFeedBack = itemHolder.v(R.id.btFeedBack)!!
        btFont = itemHolder.v(R.id.btFont)!!
        btPermissionSetting = itemHolder.v(R.id.btPermissionSetting)!!
        btHelp = itemHolder.v(R.id.btHelp)!!
        btTalk = itemHolder.v(R.id.btTalk)!!
        btContactUs = itemHolder.v(R.id.btContactUs)!!
        btFAQ = itemHolder.v(R.id.btFAQ)!!

        itemHolder.click(R.id.btExercise, mOnClick)
        itemHolder.click(R.id.btSwitch, mOnClick)
        itemHolder.click(R.id.btFont, mOnClick)
        itemHolder.click(R.id.btFirmwareRepair, mOnClick)
        itemHolder.click(R.id.btUiRepair, mOnClick)
        itemHolder.click(R.id.btSetting, mOnClick)
        itemHolder.click(R.id.btAbout, mOnClick)
        itemHolder.click(R.id.btFeedBack, mOnClick)
        itemHolder.click(R.id.btFont, mOnClick)
        itemHolder.click(R.id.btPermissionSetting, mOnClick)
        itemHolder.click(R.id.btHelp, mOnClick)
        itemHolder.click(R.id.btTalk, mOnClick)
        itemHolder.click(R.id.btContactUs, mOnClick)
        itemHolder.click(R.id.btFAQ, mOnClick)
        itemHolder.click(R.id.btTeamSports, mOnClick)
        itemHolder.click(R.id.btSportLive, mOnClick)

        adpAdContainerView = itemHolder.v(R.id.adpAdContainerView)
        adpcAdContainerView = itemHolder.v(R.id.adpcAdContainerView)

        showAd()
    }

    lateinit var btFirmwareRepair: View
    lateinit var btUiRepair: View
    lateinit var btThemeSwitch: View
    lateinit var btFeedBack: View
    private lateinit var btLanguageRepair: View
    lateinit var btPermissionSetting: View
    lateinit var btFont: View
    private lateinit var btHelp: LinearLayout
    private lateinit var btTalk: LinearLayout
    private lateinit var btContactUs: LinearLayout
    private lateinit var btFAQ: LinearLayout

}
