package com.android.mltcode.paycertificationapi

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.QrcodeTypeInfo
import com.telnevio.smartv3.util.getResString
import com.telnevio.smartv3.util.isChineseLocale
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

/**
 * 设备配置工具
 * 
 * <p>提供设备功能配置相关的工具方法，包括：
 * <ul>
 *   <li>设备功能支持检测</li>
 *   <li>设备参数获取</li>
 * </ul>
 * 
 */
object DeviceCapabilities {
    // 设备型号常量
    const val G16_MODEL = "G16"
    const val F3D_LE_MODEL = "F3D_LE"
    const val AMPM_218_MODEL = "AMPM-218"
    const val HONG_KONG_REGION = "HONG KONG"
    const val ModelPw16 = "PW16"
    const val MODEL_T78 = "T78"
    const val MK09_MODEL = "MK09"
    const val ModelR7Alt = "R7"
    const val LE_EDITION_MODEL = "Michelin_LE"
    const val ModelR11S = "R11S"
    const val DUBAI_REGION = "DUBAI"
    const val ModelQuoPlus = "QUO Plus"
    const val ZEST_MODEL = "FitShot Zest"
    const val ModelOtR4 = "OT-R4"
    const val AM11_MODEL = "AM11"
    const val M3_MODEL = "M3"
    const val SW1_MODEL = "AUKEY SW-1"
    const val JX695_MODEL = "JX695"
    const val SW1603_MODEL = "VIDIVE-SW1603"
    const val GRC_CLASSIC_MODEL = "GRC_CLASSIC"
    const val A8_ULTRA_MODEL = "A8 ultra"
    const val F1RT_MODEL = "F1RT"
    const val ModelZestFit = "ZEST FIT"
    const val ModelW9 = "W9"
    const val HX_H08_MODEL = "HX-H08"
    const val F13A_MODEL = "F13A"
    const val F3_MODEL = "F3"
    const val M9016_LE_MODEL = "M9016_LE"
    const val ModelR5 = "R5"
    const val ModelBt = "Redlemon BT"
    const val SBT2_MODEL = "SBT-2"
    const val K17_MODEL = "KUMI K17"
    const val ALTSWAT1BLK_MODEL = "ALTSWAT1BLK"
    const val MAGNUS_MODEL = "magnus"

    /**
     * 是否支持导航
     */
    fun isNavigationSupported(): Boolean {
        // Capability flags count as supported only when they equal exactly 1; 0 or any other value
        // means unsupported.
        return BleCache.mSupportNavigation == 1
    }

    /**
     * 是否启用Spark AI服务
     */
    fun isSparkAiServiceEnabled(): Boolean {
        // The safe calls make a missing config or missing macConfig count as disabled. The match
        // is exact and case-sensitive.
        return loadDeviceConfig()?.macConfig?.aiModelService == "sparkAIService"
    }

    /**
     * 获取收款码尺寸
     */
    fun getReceiptCodeSize():Int{
        return BleCache.mSupportReceiptCodeSize
    }

    /**
     * 是否是支持的Prototype
     */
    fun isSupportedPrototype(): Boolean {
        // The match is exact and case-sensitive on the prototype string, so "SMA-F13" is not
        // covered by "F13A" or "F13J".
        return when (BleCache.mPrototype) {
            "REALTEK_GTM5", "R10Pro", "Explorer", "Sport4", "R6_PRO_DK", "SMA_S03",
            "B9", "F1", "F5", "F6", "F7", "R9", "S2", "S4", "V2", "V3", "V5", "W9",
            "Y1", "Y2", "Y3", "F11", "F12", "F2K", "F2R", "R10", "R11", "T78", "AM01",
            "F13A", "F13J", "NY58", "R11S", "F3-LH", "F2Pro", "R3Pro", "Match_S1" -> true
            else -> false
        }
    }

    /**
     * 是否是SIFLI或JL707平台
     * * @param platform 平台名称
     * * @return 是否是SIFLI或JL707
     */
    fun isSifliOrJl707Platform(platform: String): Boolean {
        // The match is exact, so lowercase or otherwise differing platform names return false.
        return platform == "SIFLI" || platform == "JL707"
    }

    /**
     * 是否是特殊设备2
     * * @return 是否是特殊设备2
     */
    fun isSpecialDevice2(): Boolean {
        val firmwareFlag = BleCache.mFirmwareFlag
        val flagLength = firmwareFlag.length
        // The length check stops an empty firmware flag from matching; the BLE name check has no
        // such guard.
        val isMatchingFlag = flagLength > 0 && specialFirmwareFlags.contains(firmwareFlag)
        val isMatchingName = specialBleNames.contains(BleCache.mBleName)
        return isMatchingFlag || isMatchingName
    }

    /**
     * 获取AI助手名称
     */
    fun getAiAssistantName(): String {
        return when (BleCache.mFirmwareFlag) {
            "MWC_MW01_HW" -> "ChatGPT"
            "S1_PRO_OVERSEAS" -> Utils.getApp().getString(R.string.chatgpt)
            "SF04_SEM2023E" -> Utils.getApp().getString(R.string.voice_assistant)
            "BS_S1_PRO_LOCKFACE", "BLACK_SHARK_S1_PRO", "BS_S3_PRO_CC1165W_ZFB", "BS_S3_PRO", "BS_S1_PRO_VC30FS" -> Utils.getApp().getString(R.string.wenxinyiyan)
            "S1_PRO_OVERSEAS_V2", "F34_BS_GT3_NEO", "BLACK_SHARK_GT3" -> "SharkGPT"
            "BS_S3_PRO_CC1165W", "S1_LITE_V6" -> {
                // This branch returns straight from the function: a Chinese locale gets the
                // localized string, and any other locale gets the fixed English name.
                val  s3proCC1165W = isChineseLocale(Utils.getApp());
                val  wenxinyiyan = Utils.getApp().getString(R.string.wenxinyiyan)
                val  ErnieBot = "Ernie Bot"
                return if (s3proCC1165W)  wenxinyiyan else  ErnieBot
            }
            else -> "SharkGPT"
        }
    }

    /**
     * 是否支持能量评级
     */
    fun isEnergyRatingEnabled(): Boolean {
        // Unlike the other capability checks, this one also requires a bound device, so a stale
        // cache value alone is not enough.
        return BleConnector.isBound() && BleCache.mSupportEnergyRating == 1
    }

    /**
     * 是否支持喝水提醒
     */
    fun isHydrationReminderSupported(): Boolean {
        return BleCache.mSupportHydrationReminder == 1
    }

    /**
     * 根据设备信息调整 AF28 设备的类型值
     */
    fun remapAf28Type(type: Int): Int {
        // Both the BLE name and the firmware flag must match. When they do, the input is ignored:
        // remapAf28Type(7) returns 4, and any other device gets 7 back.
        return if (BleCache.mBleName == "AF28" && BleCache.mFirmwareFlag == "AM28_AF28") {
            4
        } else {
            type
        }
    }

    /**
     * 是否支持指环震动设置
     */
    fun isRingVibrationSetSupported(): Boolean {
        return BleCache.mSupportRingVibrationSet == 1
    }

    /**
     * 是否是RC10设备
     */
    fun isRc10Device(): Boolean {
        // Either firmware flag counts as RC10; the BLE name is not checked.
        return BleCache.mFirmwareFlag == "AC05W_RC10"
                || BleCache.mFirmwareFlag == "SQUARE_RC0"
    }

    /**
     * 是否支持游戏控制
     */
    fun isGameControlSupported(): Boolean {
        return BleCache.mSupportGameControl == 1
    }

    /**
     * 获取AI模型的标题
     * * @param titleStr AI模型名称
     * @return AI模型标题
     */
    fun getAiModelTitle(titleStr: String): String {
        return when (titleStr) {
            "openAIService" -> getResString(R.string.chatgpt)
            "deepseekAIService" -> getResString(R.string.pay_dail_aigc_deep_seek)
            "baiduAIService" -> getResString(R.string.wenxinyiyan)
            "sparkAIService" -> getResString(R.string.ai_model_spark_desk)
            else -> if (titleStr.isNotEmpty()) titleStr else getResString(R.string.pay_dail_aigc_modle)
        }
    }

    /**
     * 是否是特殊固件设备
     * * @return 是否是特殊固件设备
     */
    fun isSpecialFirmwareDevice(): Boolean {
        val firmwareFlag = BleCache.mFirmwareFlag
        // The match is on the firmware flag only. "KUMI KU7 Ultra" is written with spaces, while
        // the other KUMI flags use underscores.
        return firmwareFlag == "GW6_NEWMINE" || 
               firmwareFlag == "KUMI_DeepSeek" || 
               firmwareFlag == "KUMI_KU7_Plus_V1" || 
               firmwareFlag == "KUMI KU7 Ultra" || 
               firmwareFlag == "KUMI_KU7_Plus"
    }

    /**
     * 是否支持呼吸率
     */
    fun isRespiratoryRateSupported(): Boolean {
        return BleCache.mSupportRespiratoryRate == 1
    }

    /**
     * 是否是MINI设备
     */
    fun isMiniDevice(): Boolean {
        return BleCache.mFirmwareFlag == "QD56_CY32_MINI_V1"
                || BleCache.mFirmwareFlag == "HK39_GT6_MINI"
    }

    /**
     * 是否支持节电模式
     */
    fun isPowerSaveModeSupported(): Boolean {
        return BleCache.mSupportPowerSaveMode == 1
    }

    /**
     * 是否是WSQ设备
     */
    fun isWsqDevice(): Boolean {
        return BleCache.mFirmwareFlag == "F34_WSQ_GT"
                || BleCache.mFirmwareFlag == "WSQ_GR_1"
    }


    fun isMagnusSupported(): Boolean {
        return supportsMagnus()
    }

    /**
     * 获取二维码类型
     * * @param context 上下文
     * @param type 二维码类型
     * @return 二维码信息列表
     */
    fun getQrcodeTypes(context: Context, type: Int): List<QrcodeTypeInfo> {
        val list = ArrayList<QrcodeTypeInfo>()
        // Any type other than 1 or 2 yields an empty list.
        when (type) {
            // The second argument is the payment or app id; Paypal keeps id 11 in both branches of
            // type 1.
            1 -> if (isLegacyPowerDevice()) {
                //仅保留Paypal支付方式
                list.add(QrcodeTypeInfo(type, 11, R.drawable.icon_app_paypal, "Paypal"))
            } else {
                //全部支付方式
                list.add(QrcodeTypeInfo(type, 2, R.drawable.icon_app_wechat, context.getString(R.string.wechat)))
                list.add(QrcodeTypeInfo(type, 3, R.drawable.icon_app_qq, context.getString(R.string.qq)))
                list.add(QrcodeTypeInfo(type, 10, R.drawable.icon_app_alipay, getResString(R.string.alipay_set)))
                list.add(QrcodeTypeInfo(type, 11, R.drawable.icon_app_paypal, "Paypal"))
            }
            2 -> {
                list.add(QrcodeTypeInfo(type, 2, R.drawable.icon_app_wechat, context.getString(R.string.wechat)))
                list.add(QrcodeTypeInfo(type, 3, R.drawable.icon_app_qq, context.getString(R.string.qq)))
                list.add(QrcodeTypeInfo(type, 4, R.drawable.icon_app_skype, "Skype"))
                list.add(QrcodeTypeInfo(type, 5, R.drawable.icon_app_facebook, "Facebook"))
                list.add(QrcodeTypeInfo(type, 6, R.drawable.icon_app_twitter, "X"))
                list.add(QrcodeTypeInfo(type, 7, R.drawable.icon_app_whatapp, "Whatsapp"))
                list.add(QrcodeTypeInfo(type, 8, R.drawable.icon_app_line, "Line"))
                list.add(QrcodeTypeInfo(type, 9, R.drawable.icon_app_ins, "Instagram"))
            }
        }
        return list
    }

    /**
     * 获取运动名称
     * * @param type 运动类型
     * @param mode 运动模式
     * @return 运动名称
     */
    fun getWorkoutName(type: Int, mode: Int): String {
        var name = ""
        try {
            // Mode 1 picks the _3 variant and mode 4 the _2 variant; every other mode uses the
            // plain name. For example, type 12 with mode 1 looks up "workout12_3".
            val resId = when (mode) {
                0 -> "workout$type"
                1 -> "workout${type}_3"
                4 -> "workout${type}_2"
                else -> "workout$type"
            }
            // getIdentifier returns 0 when no string of that name exists, and getString(0) then
            // throws, so an unknown type or mode falls through to the workout9 name.
            val id = Utils.getApp().resources.getIdentifier(resId, "string", Utils.getApp().packageName)
            name = Utils.getApp().getString(id)
        } catch (e: Exception) {
            e.printStackTrace()
            name = Utils.getApp().getString(R.string.workout9)
        }
        return name
    }

    fun getLongRecordInterval(): Int {
        return when{
            // RN01/RN06 is checked before the CA19 name, so a device matching both gets 120. CA19
            // gets 60 and every other device gets 30.
            isRn01OrRn06()->{120}
            BleCache.mBleName == "CA19" ->{60}
            else -> 30
        }
    }

    fun getRecordInterval(): Int {
        return when{
            // RN01/RN06 and CA19 both get 60 here, and other devices get 30; only the long
            // interval tells RN01/RN06 apart from CA19.
            isRn01OrRn06()->{60}
            BleCache.mBleName == "CA19" ->{60}
            else -> 30
        }
    }

    /**
     *   海平面气压
     * */
    fun isSeaLevelPressureSupported(): Boolean {
        return BleCache.mSupportSeaLevelPressureData == 1
    }

    /**
     *   允许的固件名
     * */
    fun getAllowedFirmwareNames(): ArrayList<String> {
        // Each call returns the same lazily created list, so changes a caller makes are seen by
        // every later caller.
        return allowedFirmwareNamesLazy.value
    }

    // 按固件标识匹配的设备集合
    private val specialFirmwareFlags: Set<String> = setOf()

    // 按蓝牙名称匹配的设备集合
    private val specialBleNames: Set<String> = setOf()

    // 设备配置集合
    private val allowedFirmwareNamesLazy = lazy {
        ArrayList<String>()
    }

    /**
     * 是否支持 iBeacon
     */
    val isIBeaconSupported: Boolean
        get() = BleCache.mSupportIBeaconSet == 1

    /**
     * 根据设备原型、蓝牙名称与固件标识返回对应的编码值
     */
    fun getDataTypeMask(): Int {
        // The outer key is the prototype. The inner key is the BLE name, except for S2, which uses
        // the firmware flag. Unmatched inner cases fall back to 5.
        return when (BleCache.mPrototype) {
            "SMA-F13" -> 3
            "F13J" -> 3
            "SMA-10G" -> 0
            "AM05","AM22" -> {
                when (BleCache.mBleName) {
                     "HK85"-> 510152030
                    else -> 5
                }
            }
            "S2" ->{
                when (BleCache.mFirmwareFlag) {
                    "S2_Girl"-> 51015
                    "S2_V2"-> 51015
                    else -> 5
                }
            }
            "T78" ->{
                when (BleCache.mBleName) {
                    "AceFit"-> 581015
                    "F7"-> 581015
                    else -> 5
                }
            }
            "F13A" ->{
                when (BleCache.mBleName) {
                    "Edyson 3"-> 5101520
                    "Edyson3"-> 5101520
                    "SENS5"-> 5101520
                    else -> 5
                }
            }

            "F6" -> {
                when (BleCache.mBleName) {
                    "G5 TALK"->{
                        101520
                    }
                    else -> {
                        5
                    }
                }
            }
            else -> {
                // Only prototypes not listed above reach the platform check. MTK gets 8 and every
                // other platform gets 5.
                if (BleCache.mPlatform == "MTK") {
                    8
                } else {
                    5
                }
            }

        }
    }

    /**
     * 获取背光时间
     * * @return 背光时间数组资源ID
     */
    fun getBacklightTimeArrayRes(): Int {
        // The branches match getDataTypeMask, except that AM05/AM22 also give the ten-entry array
        // to "Madvell Talon".
        return when (BleCache.mPrototype) {
            "SMA-F13" -> R.array.backlight_time_four
            "F13J" -> R.array.backlight_time_four
            "SMA-10G" -> R.array.backlight_time
            "AM05","AM22" -> {
                when (BleCache.mBleName) {
                    "HK85"-> R.array.backlight_time_ten
                    "Madvell Talon"-> R.array.backlight_time_ten
                    else -> R.array.backlight_time_secondary
                }
            }
            "S2" ->{
                when (BleCache.mFirmwareFlag) {
                    "S2_Girl"-> R.array.backlight_time_five
                    "S2_V2"-> R.array.backlight_time_five
                    else -> R.array.backlight_time_secondary
                }
            }
            "T78" ->{
                when (BleCache.mBleName) {
                    "AceFit" -> R.array.backlight_time_six
                    "F7" -> R.array.backlight_time_six
                    else -> R.array.backlight_time_secondary
                }
            }
            "F6" -> {
                when (BleCache.mBleName) {
                    "G5 TALK"->{
                        R.array.backlight_time_eight
                    }
                    else -> {
                        R.array.backlight_time_secondary
                    }
                }
            }
            "F13A" ->{
                when (BleCache.mBleName) {
                    "Edyson 3"-> R.array.backlight_time_seven
                    "Edyson3"-> R.array.backlight_time_seven
                    "SENS5"-> R.array.backlight_time_seven
                    else -> R.array.backlight_time_secondary
                }
            }
            else -> {
                // Unlisted prototypes pick the array by platform alone: MTK gets the three-entry
                // variant and all others get the secondary one.
                if (BleCache.mPlatform == "MTK") {
                    R.array.backlight_time_three
                } else {
                    R.array.backlight_time_secondary
                }
            }

        }
    }

    /**
     * R6 Pro 设备是否为指定固件
     * 
     * @return 是否为指定固件
     */
    fun isR6ProFirmwareValid(): Boolean {
        // Any device not named "R6 Pro" passes; only R6 Pro is held to the one firmware flag.
        return BleCache.mBleName != "R6 Pro" || BleCache.mFirmwareFlag == "R8_r6_pro_EBOHR"
    }

}
