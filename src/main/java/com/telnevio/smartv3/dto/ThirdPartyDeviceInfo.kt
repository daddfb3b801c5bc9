/*
 * Keeps one third-party Bluetooth device record as Gson JSON in the device store under a single
 * fixed key. updateFrom merges a server result into the record and writes it back. The companion
 * reads the same key for usability checks, BleInfo JSON and the cached chat model, and falls back
 * to defaults when nothing is stored. DEVICE_MAC is a companion val, so it is read once when the
 * companion initializes and does not follow later saves.
 */
package com.telnevio.smartv3.dto

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.EventNotifier
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.BleInfo

data class ThirdPartyDeviceInfo (
    var name: String = "",              // 设备蓝牙名
    var mac: String = "",               // 设备蓝牙地址
    var connected: Boolean = false,     // 设备激活状态，true（激活） / false（未激活）
    var modelId: Int = 3,               // 模型ID
    var modelName: String = ChatAiMode.SPARK_CHAIN.modelName,    // 模型名称
    var activeCode: String = "",        // 激活码
    var duration: Int = 0,              // 有效天数
    var state: Int = 0,                 // 有效状态，1（有效） / 0（无效）

    // 特征值
    var cid: Int = 0,
    var bid: Int = 0,
    var pid: Int = 0,
) {

    // 是否可用
    fun isUsable() = state == 1 &&
            (!DeviceCapabilities.isW952OrOe5(name) ||
                    (cid == EXPECTED_CID && bid == EXPECTED_BID && pid == EXPECTED_PID))

    // 从网络返回值中更新
    fun updateFrom(device: ThirdPartyDeviceData?) {
        // A null result leaves both the fields and the cache untouched.
        if (device == null || this == device) return
        modelId = device.modelId
        // A missing server name falls back to the SPARK_CHAIN name and is not derived from
        // modelId.
        modelName = device.aiServerName ?: ChatAiMode.SPARK_CHAIN.modelName
        activeCode = device.code
        state = device.status
        duration = device.duration
        BleLogger.debug("NetTransfer:" + this.toString())
        // Writes the merged record back so that the companion readers see the new state.
        saveToCache(true)
    }

    // 请求头：语言与蓝牙信息（蓝牙地址保留冒号）
    fun buildHeaders(): HashMap<String, String> {
        val gson = Gson()
        val appVersionName = AppUtils.getAppVersionName()
        // When no stored user parses, a default AppUser supplies the identity.
        val identity = (Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()).identity
        // The header keeps the mac with its colons, unlike toBleInfo.
        val bleInfo = gson.toJson(BleInfo(identity, name, "", "1", "", appVersionName, mac, 0))
        val headers = HashMap<String, String>()
        val locale = Utils.getApp().resources.configuration.locale
        headers["language"] = locale.language
        headers["BleInfo"] = bleInfo
        return headers
    }

    fun toBleInfo(): BleInfo {
        // bleAdd drops colons, for example "12:34:56:78:9A:BC" becomes "123456789ABC".
        return BleInfo(
            appVersion = AppUtils.getAppVersionName(),
            userId = (Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()).identity,
            bleAdd = mac.replace(":",""),
            bleName = name,
            registrationId = "1",
        )
    }

    fun saveToCache(commit: Boolean = false) {
        // loadFromCache and clearCache must build this exact key string, or they miss the stored
        // record.
        SpStore.getDeviceSp().put("THIRD_PARTY_DEVICE_${ThirdPartyDeviceInfo::class.java.name}", Gson().toJson(this), commit)
    }

    companion object {
        // 设备特征值
        const val EXPECTED_CID = 17220
        const val EXPECTED_BID = 1
        const val EXPECTED_PID = 1

        // 是否存在设备蓝牙
        fun hasSavedDevice(): Boolean {
            // Presence means only that a record parsed; it says nothing about activation.
            return loadFromCache() != null
        }

        // 是否激活
        fun isDeviceUsable(): Boolean {
            // With no cache this is false. For names that isW952OrOe5 matches, cid, bid and pid
            // must also equal the expected constants.
            return loadFromCache()?.isUsable() == true
        }

        // 读取缓存的设备
        fun loadFromCache(): ThirdPartyDeviceInfo? {
            return Gson().fromJson(SpStore.getDeviceSp().getString("THIRD_PARTY_DEVICE_${ThirdPartyDeviceInfo::class.java.name}"), ThirdPartyDeviceInfo::class.java)
        }

        fun clearCache(commit: Boolean = false) {
            SpStore.getDeviceSp().remove("THIRD_PARTY_DEVICE_${ThirdPartyDeviceInfo::class.java.name}", commit)
        }

        // 缓存设备蓝牙地址
        val DEVICE_MAC = loadFromCache()?.mac?.replace(":", "") ?: ""

        // 无缓存设备时使用的假蓝牙信息
        private val FAKE_BLE_INFO = BleInfo(bleName = "FakeBle", bleAdd = "")

        // 读取缓存的设备蓝牙信息
        fun getBleInfoJson(): String {
            // FAKE_BLE_INFO is used only when no cached record exists.
            val bleInfo = loadFromCache()?.toBleInfo() ?: FAKE_BLE_INFO
            val gson = Gson()
            return gson.toJson(bleInfo)
        }

        // 读取缓存的设备模型名称
        fun getCachedModelName(): String {
            // With no cached device, id 2 is looked up, and an unmapped id yields the SPARK_CHAIN
            // name.
            val id = loadFromCache()?.modelId ?: 2
            return ChatAiMode.getModelNameById(id) ?: ChatAiMode.SPARK_CHAIN.modelName
        }

        // 读取缓存的设备模型类型
        fun getCachedChatAiMode(): ChatAiMode {
            // Uses the same fallback chain as getCachedModelName, but returns the enum value.
            val id = loadFromCache()?.modelId ?: 2
            return ChatAiMode.getModeById(id) ?: ChatAiMode.SPARK_CHAIN
        }

        // 清除缓存并通知刷新主页
        fun notifyRefresh() {
            // The cache is cleared before the post, so listeners of refresh_main read no saved
            // device.
            clearCache(true)
            EventNotifier.post("refresh_main")
        }
    }
}
