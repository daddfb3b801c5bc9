/*
 * Bridges the game SDK to the app's screens, its Bluetooth link to the device and its membership
 * pages. `init` picks SDK keys through `resolveKeys`, starts the SDK once and registers listeners
 * whose callbacks route back into the open-page methods here. Device game-control updates arrive
 * through `handleCallback` and are forwarded to the SDK as player movement using the stored region
 * mode. The shared `sessionActive` flag decides both whether the device is told to resume on
 * session activation and whether the SDK's G-sensor may report. `release` clears the flags and
 * unregisters the Bluetooth callback, so a later `init` runs in full again.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderManager
import com.telnevio.smartv3.model.UserMember
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.ui.device.GameCalibrationActivity
import com.telnevio.smartv3.ui.device.GameDetailActivity
import com.telnevio.smartv3.ui.device.GameMemberActivity
import com.telnevio.smartv3.ui.device.GameStoreActivity
import com.telnevio.smartv3.ui.me.GoogleWebViewActivity
import com.telnevio.smartv3.ui.me.WebViewActivity
import com.telnevio.smartv3.util.getString
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleGameControl
import com.tenmeter.smlibrary.entity.SMGameInfo
import com.tenmeter.smlibrary.entity.SMGameListParent
import com.tenmeter.smlibrary.entity.SMIconListParent
import com.tenmeter.smlibrary.utils.KLog
import com.tenmeter.smlibrary.utils.SMGameClient

object GameStoreManager {
    const val logTag = "GameStoreManager"
    /**
     * Base key from the last `resolveKeys` call; comparing against it detects a key change that
     * forces a new `init`.
     */
    var lastBaseKey: String = ""
    /**
     * Passed to the SDK on every `movePlayer` call; starts at 1 until `setRegionMode` changes it.
     */
    private var regionMode = 1

    var initialized = false

    /**
     * 初始化游戏 SDK，已初始化时直接返回。
     */
    fun init(app: Application) {
        // Runs before the early return on purpose: `resolveKeys` clears `initialized` when the key
        // differs from the last one, so a key switch lets this call initialize the SDK again.
        val (baseKey, defAppKey) = resolveKeys()
        BleLogger.debug("${logTag} init -> ${initialized}")
        // 游戏SDK初始化
        if (initialized) return
        // Registered here and removed in `release`; device game-control events reach the SDK only
        // while this callback is attached.
        BleConnector.addHandleCallback(handleCallback)
        SMGameClient.init(app, baseKey, defAppKey)
        // The SDK language follows the two-letter language of the app's current configuration
        // locale.
        val language = app.resources.configuration.locale.language
        setLanguage2(language)
        SMGameClient.getInstance().setGameGSensorListener(GSensorListener())
        // gameListItem点击回调
        SMGameClient.getInstance().setGameListItemClickListener { activity, gameInfo ->
            onGameListItemClick(activity, gameInfo)
        }
        // 跳转到会员付费界面回调
        SMGameClient.getInstance().setIVipPayClickListener {
            openVipPay(it)
        }
        KLog.init(false)
        // Set last, so if any earlier step throws, the next `init` call tries again.
        initialized = true
    }

    /**
     * 设置游戏侧用户信息。
     */
    fun setUserInfo2(userID: String, userName: String, userHeadImg: String) {
        SMGameClient.getInstance().setUserInfo(userID, userName, userHeadImg)
    }

    /**
     * 刷新游戏侧用户信息。
     */
    fun refreshUserInfo2(userID: String, userName: String, userHeadImg: String) {
        SMGameClient.getInstance().refreshUserInfo(userID, userName, userHeadImg)
    }

    /**
     * 设置游戏语言。
     */
    fun setLanguage2(languages: String) {
        SMGameClient.getInstance().setLanguage(languages)
    }

    /**
     * 重置初始化与会话状态，并移除蓝牙回调。
     */
    fun release() {
        initialized = false
        sessionActive = false
        BleConnector.removeHandleCallback(handleCallback)
    }

    /**
     * 判断当前用户的游戏会员是否仍在有效期内。
     */
    fun canUseGameMember(mUserMember: UserMember): Boolean {
        // All four must hold: with a membership end time of 2000 and a server time of 1500 the
        // result is true; a server time of 0 or of 2000 gives false.
        return mUserMember.latestGameMemberDateTime > 0
                && mUserMember.serverDateTime > 0
                && mUserMember.serverDateTime < mUserMember.latestGameMemberDateTime
                && FeatureGate.hasLastDeviceOrUser()
    }

    /**
     * 打开游戏支付页，未登录时统一提示先完成登录。
     */
    fun openPaymentPage(activity: Activity) {
        // Without a last device or user, only a toast is shown and no page opens.
        val enabled = FeatureGate.hasLastDeviceOrUser()
        if (enabled) {
            val url = buildGameUrl()
            // Both branches build the same extras and differ only in the target activity.
            if (FeatureGate.isAoEnabled()) {
                val bundle = Bundle().apply {
                    putString("mArg0", url)
                    putInt("mArg1", 2)
                    putParcelable("mArg2", null)
                    putSerializable("mArg3", null)
                }
                val intent = Intent(activity, GoogleWebViewActivity::class.java).apply {
                    putExtras(bundle)
                }
                activity.startActivity(intent)
            } else {
                val bundle = Bundle().apply {
                    putString("mArg0", url)
                    putInt("mArg1", 2)
                    putParcelable("mArg2", null)
                    putSerializable("mArg3", null)
                }
                val intent = Intent(activity, WebViewActivity::class.java).apply {
                    putExtras(bundle)
                }
                activity.startActivity(intent)
            }
        } else {
            ToastUtils.showLong(getString(R.string.login_required_tip))
        }
    }

    /**
     * 进入会员管理页，未登录时提示先登录。
     */
    fun openMemberCenter(activity: Activity) {
        val loginEnabled = FeatureGate.hasLastDeviceOrUser()
        if (loginEnabled) {
            activity.startActivity(Intent(activity, GameMemberActivity::class.java))
        } else {
            ToastUtils.showLong(getString(R.string.login_required_tip))
        }
    }

    /**
     * 返回游戏编码列表。
     */
    fun getGameCodes(): List<Int> {
        // Fixed codes returned in this order; callers get the same list on every call.
        val tags = listOf(
            148,
            1014,
            1021,
            151,
            156
        )
        return tags
    }

    /**
     * 拉取 iconList。
     */
    fun fetchIconLists(callBack: ResultCallback<List<SMIconListParent>>) {
        // `IconListCallback` adapts the SDK's success and failure callbacks to `ResultCallback`.
        SMGameClient.getInstance().getIconLists(IconListCallback(callBack))
    }

    /**
     * 打开游戏详情页。
     */
    fun openGameDetail(activity: Activity, gameInfo: SMGameInfo) {
        // Only the game info carries data; no `mArg1` is put here, unlike the payment page.
        val bundle = Bundle().apply {
            putString("mArg0", null)
            putParcelable("mArg2", gameInfo)
            putSerializable("mArg3", null)
        }
        val intent = Intent(activity, GameDetailActivity::class.java).apply {
            putExtras(bundle)
        }
        activity.startActivity(intent)
    }

    /**
     * 先向设备发送游戏控制状态，再启动游戏。
     */
    fun startGame(gameInfo: SMGameInfo, activity: Activity) {
        // The control state is sent to the device before the SDK starts the game.
        BleConnector.sendObject(BleKey.GAME_CONTROL, BleKeyFlag.UPDATE, BleGameControl(0))
        SMGameClient.getInstance().startGame(gameInfo, activity)
    }

    /**
     * Reacts only when a session turns active while `sessionActive` is already set; inactive
     * transitions send nothing.
     */
    val handleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(active: Boolean) {
            if (active && isSessionActive()) {
                BleConnector.sendObject(BleKey.GAME_CONTROL, BleKeyFlag.UPDATE, BleGameControl(2))
            }
        }

        override fun onGameControlUpdate(gameControl: BleGameControl) {
            // Updates in any other state are ignored; only state 1 moves the player, using the
            // current region mode with the X, Y and Z values.
            if (gameControl.mState == 1) {
                SMGameClient.getInstance().movePlayer(getRegionMode(), gameControl.mX, gameControl.mY, gameControl.mZ)
            }
        }
    }
    
    /**
     * Reporting is allowed only while no game session is active, the opposite of when device
     * control is resumed.
     */
    private class GSensorListener : ISMGameGSensorListener {
        override fun canReport(): Boolean {
            return !isSessionActive()
        }
    }

    /**
     * 更新区域模式。
     */
    @JvmStatic
    fun setRegionMode(mode: Int) {
        regionMode = mode
    }

    /**
     * 更新游戏会话状态。
     */
    @JvmStatic
    fun setSessionActive(active: Boolean) {
        sessionActive = active
    }

    /**
     * 返回当前游戏会话活跃状态。
     */
    @JvmStatic
    fun isSessionActive(): Boolean {
        return sessionActive
    }

    /**
     * 拼装订单的会员详情页地址。
     */
    fun buildOrderUrl(orderNum: String): String {
        // Combines the order base URL, the order number and the language-dependent member detail
        // path through `OrderManager`.
        return OrderManager.buildOrderUrl(orderNum, OrderManager.getOrderBaseUrl(), getMemberDetailPath())
    }

    /**
     * 返回当前区域模式。
     */
    @JvmStatic
    fun getRegionMode(): Int {
        return regionMode
    }

    // 游戏 SDK 初始化所用的 key，按机型与环境选择
    const val encodedKeyOne = "ndWVmRXV2xabFJsbDRWMjVHVm1KSGFHOVVWbWhEWlZaYWNWRnRkRlJOYXpVd1ZrZDBhMkZHU25WUmJHaFdZa1pLV0Zac1dtdFhSMDVHV2taa1RtSkZjRWhXUjNoaFdWW5WFJVcFhXV3hvYjAxc2NFVl"

    /**
     * Keys are chosen in `resolveKeys`: One and Two for the first device branch in test and other
     * environments, Four and Three for the other branch.
     */
    const val encodedKeyTwo = "pzYkRSV01qVkhWbTFLU0dGSE9WVldiV2hFV2xaYVlXTldSblJrUmxKT1lYcFZkMVpyWkRCaE1rWkhVMjVXVW1KSGFGZFphMXBMVjBaYWMxZHRkRmhTTURWSFYydGFhMVJ0U2taalJXaFhVak5vYUZkV"

    const val encodedKeyThree = "GVXdNVmRqUlhSWVZrVkthRnBFUmxwbFJtUlpXa1UxVkZJeWFGcFdiVEUwVXpGU1I"

    const val encodedKeyFour = "1J5WkVkMFUwMVdjRXRYVkVKaFpERlplRmRZWkU1VFIyaFpWbTE0UzFSR1ZqWlNhe"

    /**
     * 在会员选购页地址后追加 result 参数。
     */
    fun appendResult(result: String = "2"): String {
        // `trim` removes whitespace only at the two ends; `appendResult()` yields the member URL
        // ending in `&result=2`.
        return "${buildGameUrl()}&result=$result".trim()
    }

    /**
     * 游戏会话是否活跃。
     */
    private var sessionActive: Boolean = false

    /**
     * 按机型和环境选择 SDK 的 key 与应用名；key 变化时需重新初始化。
     */
    fun resolveKeys(): Pair<String, String> {
        // The device check picks the key pair and app name; within each branch the exact match on
        // `Api.BASE_URL` chooses the test or other key.
        val (baseKey, appKey) = if (DeviceCapabilities.isRn01OrRn06()) {
            val isTestEnv = Api.BASE_URL == "https://dev.vendor.example/kotlinweb"
            val baseKey = if (isTestEnv) {
                encodedKeyOne
            } else {
                encodedKeyTwo
            }
            val appKey = "示例—戒指"
            baseKey to appKey
        } else {
            val isTestEnv = Api.BASE_URL == "https://dev.vendor.example/kotlinweb"
            val baseKey = if (isTestEnv) {
                encodedKeyFour
            } else {
                encodedKeyThree
            }
            val appKey = "示例"
            baseKey to appKey
        }
        // Only an already initialized client is reset, and only when the key changed;
        // `lastBaseKey` is updated every time, so an unchanged key keeps the state.
        if(initialized) {
            if(lastBaseKey != baseKey) {
                initialized = false
            }
        }
        lastBaseKey = baseKey
        return baseKey to appKey
    }

    fun getBaseUrlRoot(): String {
        // Removes every occurrence of the text, so a base ending in `/kotlinweb` becomes a root
        // ending in `/` that the page paths are appended to.
        return Api.BASE_URL.replace("kotlinweb", "")
    }

    fun getMemberDetailPath(): String {
        // The `En` variant is chosen when `isFeatureAO` holds; this check is separate from
        // `isAoEnabled` used to pick the web view activity.
        return if (FeatureGate.isFeatureAO()) {
            "orderMember/#/memberDetailEn"
        } else {
            "orderMember/#/memberDetail"
        }
    }

    fun getSelectMemberPath(): String {
        return if (FeatureGate.isFeatureAO()) {
            "orderMember/#/selectMemberEn"
        } else {
            "orderMember/#/selectMember"
        }
    }

    fun openGameStore(activity: Activity) {
        // On the first device branch the calibration screen opens instead of the store.
        if (DeviceCapabilities.isRn01OrRn06()) {
            activity.startActivity(Intent(activity, GameCalibrationActivity::class.java))
        } else {
            activity.startActivity(Intent(activity, GameStoreActivity::class.java))
        }
    }

    private fun onGameListItemClick(activity: Activity, gameInfo: SMGameInfo) {
        BleLogger.debug("${logTag} gameListItemClickListener -> ${gameInfo}")
        openGameDetail(activity, gameInfo)
    }

    private fun openVipPay(activity: Activity) {
        BleLogger.debug("${logTag} IVipPayClickListener -> 支付界面")
        openPaymentPage(activity)
    }

    /**
     * 通过 icon 分类打开二级游戏列表页。
     */
    fun startIconGameList(
        iconListParent: SMIconListParent,
        activity: Activity
    ) {
        // Copies the icon's games, id and name into a list parent, so the SDK's sub-list page
        // shows the icon category like a tag.
        val listParent = SMGameListParent()
        listParent.gameList = iconListParent.gameList
        listParent.tagId = iconListParent.iconId
        listParent.tagName = iconListParent.iconName
        SMGameClient.getInstance()
            .startGameListSub(listParent, activity)
    }

    /**
     * 构建游戏会员选购页地址。
     */
    fun buildGameUrl(): String {
        // Colons are removed from the cached Bluetooth address, so `AA:BB:CC` becomes `AABBCC`.
        val code = BleCache.mBleAddress.replace(":", "")
        val userIdentity = FeatureGate.getUserIdentity()
        val supCreate = DeviceCapabilities.supportCreateFlag
        // The query always carries `pid=1` and `orderType=GameMember`; identity and flag values
        // are inserted as they come.
        return "${getBaseUrlRoot()}${getSelectMemberPath()}?identity=$userIdentity&mac=$code&supCreate=$supCreate&pid=1&orderType=GameMember"
    }

    /**
     * On failure only the message is passed on and the error code is dropped.
     */
    private class IconListCallback(val call: ResultCallback<List<SMIconListParent>>) : SMGameCallback<SMIconListParent>() {

        override fun onSuccess(data: List<SMIconListParent>) {
            call.handleResponse(data)
        }

        override fun onFail(errCode: Int, errMsg: String) {
            call.handleError(errMsg)
        }
    }
}
