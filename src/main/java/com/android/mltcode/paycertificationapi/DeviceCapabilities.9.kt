package com.android.mltcode.paycertificationapi

import android.Manifest
import com.blankj.utilcode.util.PermissionUtils
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleDeviceInfo

// Model and device-name constants and feature-support checks keyed on the BLE name,
// prototype and firmware flag of the connected device.
class DeviceCapabilities {

    /**
     * Checks if the device from BleCache is configured to be excluded from certain features.
     * These devices are judged by prototype and name, requiring BleCache access.
     *
     * @return `true` if the device is not in the exclusion list, `false` otherwise
     */
    fun isNotExcludedDevice(): Boolean {
        // Matched on prototype first, then on BLE name. Any prototype not listed counts as not
        // excluded, and the exact-match name lists exclude only those names within their
        // prototype.
        return when (BleCache.mPrototype) {
            "SMA-R5" -> {
                BleCache.mBleName != "R6" && BleCache.mBleName != "R6 Pro"
                        && BleCache.mBleName != "KUMI K17" && BleCache.mBleName != "M9015"
                        && BleCache.mBleName != "R8" && BleCache.mBleName != "OT-RL"
                        && BleCache.mBleName != "TYME JEWL" && BleCache.mBleName != "SB-305"
                        && BleCache.mBleName != AMPM_216_MODEL
            }

            "SMA-F2R" -> {
                BleCache.mBleName != "OT-F2" && BleCache.mBleName != "MERCURY_"
                        && BleCache.mBleName != "GT WATCH PLUS"
                        && BleCache.mBleName != "Redlemon BT"
                        && BleCache.mBleName != "B2" && BleCache.mBleName != "Senturon"
                        && BleCache.mBleName != "KUMI KU1S"
                        && BleCache.mBleName != "SPACEFIT_" && BleCache.mBleName != "SW SPORT"
            }

            "SMA-F2D", "SMA-F2", "R6_PRO_DK", "SMA-GTM5",
            "GB1", "R3Q", "R3H" -> {
                // Every device with these prototypes counts as excluded, whatever its name.
                false
            }

            "SMA-V1" -> {
                BleCache.mBleName != "TX_WA9V1_" && BleCache.mBleName != "Kronos X2" &&
                        BleCache.mBleName != "CONEKT Race 1i" && BleCache.mBleName != "Urban 2X"
            }

            "F3" -> BleCache.mBleName != "MTS028_LE" && BleCache.mBleName != "T88_LE" &&
                    BleCache.mBleName != "T88 Pro_LE" && BleCache.mBleName != "HW22 Pro_LE" &&
                    BleCache.mBleName != "HS4_LE" && BleCache.mBleName != "S2_LE"

            else -> true
        }
    }

    /**
     * The first matching branch wins. RN01/RN06 gets 120 even if it also matches a later check,
     * and the CA19 name is tested before the JL_B10 flag. For example, a B10 named "CA19" gets 60,
     * not 30.
     */
    fun getSyncIntervalMinutes(): Int = when {
        isRn01OrRn06() -> 120
        BleCache.mBleName == "CA19" -> 60
        BleCache.mFirmwareFlag == "JL_B10" || isB10OrB11() -> 30
        else -> 60
    }

    /**
     * This is an allow-list. Prototypes not named here, including a null prototype, are
     * unsupported.
     */
    fun isPrototypeSupported(): Boolean {
        return when (BleCache.mPrototype) {
            "SMA-F1" -> BleCache.mBleName == "F1" || BleCache.mBleName == "V1"

            "SMA-R4" -> BleCache.mBleName == "GT03" ||
                    BleCache.mBleName == "R4" && BleCache.mFirmwareFlag == "E_LAND" ||
                    BleCache.mBleName == "OT-R4"

            "SMA-F2R" -> {
                // This is the same name list as the SMA-F2R branch of isNotExcludedDevice; keep
                // the two in step.
                BleCache.mBleName != "OT-F2" && BleCache.mBleName != "MERCURY_"
                        && BleCache.mBleName != "GT WATCH PLUS"
                        && BleCache.mBleName != "Redlemon BT"
                        && BleCache.mBleName != "B2" && BleCache.mBleName != "Senturon"
                        && BleCache.mBleName != "KUMI KU1S"
                        && BleCache.mBleName != "SPACEFIT_" && BleCache.mBleName != "SW SPORT"
            }

            "F7" -> BleCache.mBleName != EDIARY_WATCH_1_NAME

            "R10" -> BleCache.mFirmwareFlag != "noisefit_r10j_8080a"

            "REALTEK_GTM5", "JX621D", "R10Pro", "Explorer",
            "SMA-R5", "SMA-R7", "SMA-V1", "Sport4", "SMA-F13", "SMA-F3R", "SMA_S03" -> true

            "A8_Ultra_Pro",
            "A7",
            "A8",
            "F5",
            "F6",
            "R9",
            "S4",
            "V2",
            "V3",
            "V5",
            "W9",
            "Y1",
            "Y2",
            "Y3",
            "F11",
            "F12",
            "F17",
            "FC1",
            "FC2",
            "FT5",
            "K18",
            "K30",
            "R11",
            "R16",
            "R3H",
            "R3Q",
            "R9J",
            "T78",
            "V61" -> true

            "AM01",
            "AM05",
            "AM08",
            "AM11",
            "AM22",
            "AW37",
            "F13A",
            "F13B",
            "F13J",
            "HW01",
            "R11S" -> true

            "AM01J",
            "AM02J" -> true

            "F3-LH",
            "F2Pro",
            "R3Pro",
            "SMA-ND08",
            "SMA-ND09",
            "SMA-SW01",
            "SMA-B5CRT",
            "SMA-LG19T",
            "Match_S1",
            "SMA_FA_86",
            "SMA_MC_11",
            "F12Pro" -> true

            // 其他不支持的型号
            else -> {
                false
            }
        }
    }

    /**
     * This covers everything isNervOrSpecial covers, plus devices that support factory restore.
     */
    fun isSpecialDevice(): Boolean {
        return isRn01OrRn06() || isBc01() || supportsRestoreFactory() || isB10OrB11() ||
                isDebugMode
    }

    fun isUpSmartConnectDevice(): Boolean {
        return isUpSmartConnectLe()
    }

    /**
     * 判断是否不是 AC15K 固件
     */
    fun isNotAc15KFirmware(): Boolean = !isAc15kFirmware()

    /**
     * 原型不是 X5L 或 X6
     */
    fun isNotX5LOrX6(): Boolean {
        return BleCache.mPrototype !=
                "X5L"
                && BleCache.mPrototype != "X6"
    }

    fun isNervOrSpecial(): Boolean {
        return isRn01OrRn06() || isBc01() || isDebugMode || isB10OrB11()
    }

    /**
     * 判断是否是 Azure 语言服务
     */
    fun isAzureTransService(): Boolean {
        // A missing config or transModel makes the comparison false. Surrounding whitespace in the
        // configured value is ignored.
        return loadDeviceConfig()?.customConfig?.transModel?.trim() == "azureTransService"
    }

    fun isAigoV8Device(): Boolean {
        return BleCache.mBleName == "aigo v8"
    }

    /**
     * 字库文件
     */
    fun getFontFileName(): String {
        return if (BleCache.mBleName == "LANE") "korean_lane.bin" else "arialuni_U24.bin"
    }

    fun disableStreamLogForHw01() {
        if (BleCache.mPrototype == "HW01") {
            BleConnector.setDisableStreamLog(false)
        }
    }

    fun isHuFitOrAbyx(): Boolean {
        return supportsGoMoreSet() || isShsyAlgorithmSupported()
    }

    fun isEventCode116(eventCode: Int): Boolean = eventCode == 116

    /**
     * For these flag checks, only the value 1 means supported; 0 or any other value means
     * unsupported.
     */
    fun supportsGoogleNavigation(): Boolean = BleCache.mSupportGoogleNavigation == 1

    fun supportsSleepSet(): Boolean = BleCache.mSupportSleepSet == 1

    fun supports2DAcceleration(): Boolean = BleCache.mSupport2DAcceleration == 1

    fun supportsGestureWake2(): Boolean = BleCache.mSupportGestureWake2 == 1

    /**
     * Support is taken from the device's advertised data keys rather than from a flag.
     */
    fun supportsMatchRecord2(): Boolean = BleCache.mDataKeys.contains(BleKey.MATCH_RECORD2.mKey)

    fun supportsHid(): Boolean = BleCache.mSupportHID == 1

    fun supportsConnectReminder(): Boolean = BleCache.mSupportConnectReminder == 1

    fun supportsFallSet(): Boolean = BleCache.mSupportFallSet == 1

    fun supportsCustomWatchFace(): Boolean {
        // Types 2, 3, 6, 7, 9..13 and 15..21 qualify on any prototype. Type 99 qualifies only for
        // the prototypes listed below. Every other type, including 8 and 14, falls through to
        // false.
        when (BleCache.mWatchFaceType) {
            2, 3, 6, 7 -> {
                return true
            }

            in 9..13, in 15..21 -> {
                return true
            }

            99 -> when (BleCache.mPrototype) {
                "JX621D", "UB6Pro", "AC05E_S1838B", "SF15GUC", "AM23Pro", "A8_Ultra_Pro" -> return true
                "A7", "A8", "B9", "F1", "P2", "P4", "P5", "P6", "P8",
                "S2", "S4", "V2", "W9" -> return true

                "C31", "F12", "F17", "F2K", "F2R", "F35", "F36",
                "FC1", "FC2", "FT5", "K10", "K18", "R16", "S10", "V61" -> return true

                "AM01", "AM05", "AM08", "AM11", "AM22", "AM25", "AM36", "AW37",
                "F13A", "F13B", "HW01", "NY58", "QD66", "SF12" -> return true

                "AC06C", "AM01J", "AM02J", "UB6Mini", "R1386", "WS001",
                "A9mini", "B9C_JL" -> {
                    return true
                }

                "F12Pro", "F36Pro" -> return true
            }
        }
        // Also reached for type 99 on any prototype not listed above.
        return false
    }

    fun hasSmsQuickReply(): Boolean {
        // Both conditions must hold. The SEND_SMS permission must be in the list PermissionUtils
        // returns, and the device must report SMS quick reply.
        return PermissionUtils.getPermissions()
            .contains(Manifest.permission.SEND_SMS) && BleCache.mSupportSMSQuickReply == 1
    }

    /**
     * The listed firmware flags are always false, even when the watch-face type would qualify. All
     * other flags defer to supportsCustomWatchFace.
     */
    fun isFirmwareExcluded(): Boolean = when (BleCache.mFirmwareFlag) {
        "S1_LITE_OVERSEAS_300",
            "AIGO_V6H_V8_V51",
            "AC15K_P1_ON_FIT",
            "BLACK_SHARK",
            "BLACK_SHARK_S1_LITE",
            "BLACK_SHARK_NEW_105",
            "S1_LITE_OVERSEAS",
            "BLACK_SHARK_NEW",
            "JL31D_C31_NO_ZFB",
            "BS_W2406_OVERSEA" -> false
        else -> supportsCustomWatchFace()
    }

    fun isAlwaysEnabled(): Boolean {
        return true
    }

    fun getDefaultCount(): Int {
        return 1
    }

    /**
     * Only these three exact spellings match, so "Ca19" would not.
     */
    fun isCa19Firmware(): Boolean = when (BleCache.mFirmwareFlag) {
        "CA19", "ca19", "CA19_2G" -> true
        else -> false
    }

    /**
     * 按设备蓝牙名返回两张设备图片
     */
    fun getDeviceImages(deviceInfo: BleDeviceInfo): Pair<Int, Int> {
        // This is keyed on the name of the passed device info, not on BleCache. Any name other
        // than X6 or X5L gets the x3 images.
        return when (deviceInfo.mBleName) {
            "X6" -> Pair(R.drawable.x6_1, R.drawable.x6_2)
            "X5L" -> Pair(R.drawable.x5l_1, R.drawable.x5l_2)
            else -> Pair(R.drawable.x3_1, R.drawable.x3_2)
        }
    }

    /**
     * The list is built once on first access and the same instance is returned afterwards, so
     * changes made by one caller are seen by every caller.
     */
    fun getQ3ModelList(): ArrayList<String> = q3ModelCache

    fun getMaxItemCount(): Int {
        BleCache.mPrototype
        return 12
    }

    fun isAlwaysDisabled(): Boolean {
        return false
    }

    fun getSmartWatchAmazonModelList(): ArrayList<String> = smartWatchAmazonModelCache

    fun getModelSetting(): Int = ModelSetting

    /**
     * Both the BLE name and the firmware flag must match exactly.
     */
    fun isKumiKu7Meta(): Boolean {
        if (BleCache.mBleName == "KUMI KU7 Meta") {
            return BleCache.mFirmwareFlag == "KUMI_KU7_META"
        }
        return false
    }

    fun isDisabledByDefault(): Boolean {
        return false
    }

    fun isSparkService(): Boolean {
        return getAmpm216Model() == "sparkAIService" || getSb305Model() == "sparkTransService"
    }

    companion object {
        const val G16_MODEL = "G16"
        const val JETE_FR11_MODEL = "JETE-FR11"
        const val HUFIT4_MODEL = "HUFit4"
        const val M9019G_MODEL = "M9019G"
        const val RELOJ_M9014_NAME = "Reloj M9014"
        const val DW01_MODEL = "DW01"
        const val M_WATCH_C_MODEL = "M-Watch C"
        const val HK90_MODEL = "HK90"
        const val ZH02_MODEL = "ZH02"
        const val CALL_WATCH_NAME = "Call Watch"

        const val TX_WA10V1_PREFIX = "TX_WA10V1_"
        const val SMA_F1RT_MODEL = "SMA-F1RT"
        const val F3_PRO_MODEL = "F3 Pro"
        const val T80_LE_MODEL = "T80_LE"
        const val L2_MODEL = "L2"
        const val PT2_MODEL = "PT2"
        const val GT_WATCH_PLUS_NAME = "GT WATCH PLUS"
        const val LINSAY_EX11L_NAME = "LINSAY EX-11L"
        const val SW07C_MODEL = "SW07C"
        const val URBAN_6X_MODEL = "Urban 6X"
        const val F3C_MODEL = "F3C"
        const val T95_PRO_MODEL = "T95 Pro"
        const val OPTIMA_MODEL = "OPTIMA"
        const val GT_WATCH_PLUS_ALT_NAME = "GT WATCH PLUS"
        const val BSW015_MODEL = "BSW015"
        const val AMAZON_NAME = "Amazon"
        const val SW700_MODEL = "SW-700"
        const val R15_MODEL = "R15"
        const val F2K_MODEL = "F2K"
        const val W16_MODEL = "W16"
        const val F10_MODEL = "F10"
        const val URBAN_4X_MODEL = "Urban 4X"
        const val ACTIVE_LE_NAME = "Active_LE"
        const val AT806_MODEL = "AT806"
        const val EDIARY_WATCH_1_NAME = "eDiary Watch 1"

        const val AWEI_WATCH_NAME = "AWEI Watch"
        const val CGWATCH_CLASSIC_NAME = "CGWatch Classic"
        const val FASTER_NERV_PRO_NAME = "Faster NERV Pro"
        const val CURREN_S1_NAME = "CURREN S1"
        const val GIZFT_910_PRO_NAME = "GIZFT 910 PRO"
        const val POWER_G1_MODEL = "POWER G1"
        const val PROTO_SD_2 = "SD-2"
        const val ALT_GOAT_PHONE_MODEL = "alt GOAT_ Phone"
        /**
         * This is held in the companion, so one value is shared by every instance.
         */
        var ModelSetting = 0
        const val ABYX_FIT_8_MODEL = "Abyx-Fit-8"
        const val UP_SMART_CONNECT_LE_NAME = "UP! Smart Connect_LE"
        const val AMPM_216_MODEL = "AMPM-216"
        const val SB_305_MODEL = "SB-305"

        const val AMPM_218_MODEL = "AMPM-218"

        val smartWatchAmazonModelCache: ArrayList<String> by lazy { getSmartWatchAmazonModels() }

        val q3ModelCache: ArrayList<String> by lazy { getQ3Models() }

        /**
         * This is fixed at build time. In debug builds every device counts as special in
         * isSpecialDevice and isNervOrSpecial.
         */
        @JvmField
        val isDebugMode: Boolean = BuildConfig.DEBUG
    }
}
