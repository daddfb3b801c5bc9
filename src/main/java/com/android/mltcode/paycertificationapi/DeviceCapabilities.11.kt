package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache

// This file shows part of the class DeviceCapabilities. It holds the model-name constants
// and the checks that map a device's prototype, firmware flag, BLE name and feature codes
// to the capabilities it supports. Members it uses from other parts of the class:
//   fun isMatchedDevice(info: BleDeviceInfo? = null): Boolean
//   fun createModelNames(): Collection<String>   (companion)
//   fun isRn01OrPowerG1(): Boolean
//   fun loadDeviceConfig(): DeviceConfigInfo?
//   fun isB10OrB11(): Boolean
//   fun isBoundAndReady(): Boolean
//   fun loadAppConfig(): AppConfigInfo?
//   fun isLiteDevice(): Boolean
//   fun isAdTestModeShown(): Boolean
//   fun isSupportedByDefault(): Boolean
class DeviceCapabilities {
    /**
     * Digital power shows only when the BLE name is not in this list and the device reports
     * mHideDigitalPower as exactly 0. Any non-zero value hides it.
     */
    val isDigitalPowerVisible: Boolean
        get() = BleCache.mBleName != "AFWG0720" &&
                BleCache.mBleName != "FW47" &&
                BleCache.mBleName != "S1 Pro" && BleCache.mBleName != "GT-M5" &&
                BleCache.mBleName != "TEMPUS SW70.3" && BleCache.mBleName != "Urban 8X"
                && BleCache.mHideDigitalPower == 0

    val classicNoteContentRes: Int
        get() {
            BleCache.mPrototype
            return R.string.classic_note_content_middle
        }

    val isNotF3OrR2: Boolean
        get() = BleCache.mPrototype != "F3" && BleCache.mPrototype != "R2"

    /**
     * Capability flags count only when the value is exactly 1. A value of 0, 2 or anything else
     * means unsupported. The other supports* properties follow the same rule.
     */
    val supportsPackageStatusRead: Boolean
        get() {
            val supportReadPackageStatus = BleCache.mSupportReadPackageStatus
            return supportReadPackageStatus == 1
        }

    val matchesFirmwareFlag: Boolean
        get() {
            // Any BLE name other than the two listed is checked against the single remaining
            // firmware flag. An unknown name with a different flag gives false.
            return when (BleCache.mBleName) {
                "itel ISW-O43" -> BleCache.mFirmwareFlag == "itel_ISW_O43"
                "C80" -> BleCache.mFirmwareFlag == "G6_C80"
                else -> BleCache.mFirmwareFlag == "ENIGMA_X400_Radiant"
            }
        }

    val supportsCustomLogo: Boolean
        get() {
            val supportCustomLogo = BleCache.mSupportCustomLogo
            return supportCustomLogo == 1
        }

    val supportsSosSet2: Boolean
        get() {
            val supportSOSSet2 = BleCache.mSupportSOSSet2
            return supportSOSSet2 == 1
        }

    fun isFeatureCodeSupported(code: Int): Boolean {
        // Each code sits in one branch only. Unlisted codes give false. Some codes depend on the
        // B10/B11 and lite checks, so the answer can change with the connected device.
        return when (code) {
            7, 8, 9, 12, 13, 19, 20, 27, 33, 34, 37, 39, 40, 45, 49, 50, 51, 53, 61, 66, 88, 91, 92, 102, 105, 106 -> true
            16, 17, 18, 23, 42, 43, 46 -> !isB10OrB11()
            21, 25, 26 -> !isLiteDevice() && !isB10OrB11()
            47 -> isLiteDevice()
            else -> false
        }
    }

    val contactSize: Int
        get() {
            if (BleCache.mBleName == "LINSAY EX-10L" || BleCache.mBleName == "LINSAY EX-11L") {
                return 100
            }
            val supportContactSize = BleCache.mSupportContactSize
            // A reported size of 0 falls back to 20. For example, 0 gives 20 and 50 gives 50. The
            // two LINSAY names are checked first, so they always get 100 whatever the device
            // reports.
            return if (supportContactSize == 0) 20 else supportContactSize
        }

    val isSupportedForPrototype: Boolean
        get() {
            // The first matching branch wins. Prototypes outside these cases count as supported.
            // For "SMA-R5" and "F7" the BLE name acts as a deny list, while "K18" is decided by
            // firmware flag alone.
            return when (BleCache.mPrototype) {
                "R6_PRO_DK", "GB1", "SMA-GTM5" -> false
                "SMA-R5" -> BleCache.mBleName != "R6" && BleCache.mBleName != "R6 Pro" && BleCache.mBleName != "KUMI K17"
                        && BleCache.mBleName != "M9015" && BleCache.mBleName != "R8" && BleCache.mBleName != "OT-RL"
                        && BleCache.mBleName != "TYME JEWL" && BleCache.mBleName != "SB-305" && BleCache.mBleName != "AMPM-216"

                "F7" -> BleCache.mBleName != "eDiary Watch 1"
                "K18" -> BleCache.mFirmwareFlag != "CY30_WATCH3_V4_PRO"
                else -> true
            }
        }

    val myCardCodeSize: Int
        get() {
            // The raw reported value is returned with no fallback, so 0 stays 0, unlike
            // contactSize.
            return BleCache.mSupportMyCardCodeSize
        }

    val dialStringRes: Int
        get() = when (BleCache.mPrototype) {
            "X2", "X3", "X6", "X5L" -> R.string.online_screensavers
            else -> R.string.dial
        }

    /**
     * 打开引导页广告
     */
    fun shouldShowOpenScreenAds(): Boolean {
        var openAdSwitch = false
        if (isBoundAndReady()) {
            // When bound, a missing device config, custom config or flag gives null, and null !=
            // "1" is true, so the switch turns on. Only an explicit "1" keeps it off. Unbound
            // devices skip the config read entirely.
            openAdSwitch = loadDeviceConfig()?.customConfig?.supOpenScreenAds != "1"
        }
        // The ad test mode forces a true result whatever the bound state or config says.
        return openAdSwitch || isAdTestModeShown()
    }

    val supportsDrinkWaterSet: Boolean
        get() {
            val supportDrinkWaterSet = BleCache.mSupportDrinkWaterSet
            return supportDrinkWaterSet == 1
        }

    val defaultState: Int
        get() = type

    val supportsBloodOxygenSet: Boolean
        get() {
            val supportBloodOxyGenSet = BleCache.mSupportBloodOxyGenSet
            return supportBloodOxyGenSet == 1
        }

    val isSupportedBleName: Boolean
        get() {
            when (BleCache.mBleName) {
                "THORTON #Geni", "TOUCHMATE_500", "UM88", "Noise Fit Defender", "alt Woke" -> return false
            }
            return isSupportedByDefault()
        }

    val hasWorkoutDataKey: Boolean
        get() {
            // Any one of the three workout key generations is enough.
            return BleCache.mDataKeys.contains(BleKey.WORKOUT.mKey) ||
                    BleCache.mDataKeys.contains(BleKey.WORKOUT2.mKey) ||
                    BleCache.mDataKeys.contains(BleKey.WORKOUT3.mKey)
        }

    val supportsWeChat: Boolean
        get() {
            val supportWeChat = BleCache.mSupportWeChat
            return supportWeChat == 1
        }

    /**
     * 獲取匹配的 OTA 更新 URL
     * 適用於特定的設備型號與固件組合
     */
    fun getFirmwareUpdateUrls(): List<String> {
        // The two URLs are returned in this order for one name and flag pair only. Every other
        // combination yields an empty list, never null.
        return when (BleCache.mBleName) {
            "KUMI KU1S" ->
                when (BleCache.mFirmwareFlag) {
                    "KUMI_NewHRIC" ->
                        listOf(
                            "https://firmware.example/firmwareVersion/f2_NewHRIC_MP_repair_0.0.0.7.bin",
                            "https://firmware.example/firmwareVersion/f2_NewHRIC_MP_repair_0.0.0.8.bin"
                        )

                    else -> emptyList()
                }
            else -> emptyList()
        }
    }

    val connectionHintRes: Int
        get() {
            // The FAQ hint appears only when both device checks fail. Otherwise the plain
            // not-connected text is used.
            if (!isMatchedDevice() && !isRn01OrPowerG1()) {
                return R.string.goto_faq_solutions
            }
            return R.string.not_connected
        }

    val isW2406Firmware: Boolean
        get() = BleCache.mFirmwareFlag == "BS_W2406_OVERSEA" || BleCache.mFirmwareFlag == "BS_W2406"

    val supportsStringQrcode: Boolean
        get() {
            val supportStringQrcode = BleCache.mSupportStringQrcode
            return supportStringQrcode == 1
        }

    val modelNames: Collection<String>
        get() = modelNameCollection.value

    fun resolveBleName(bleName: String): String {
        return bleName
    }

    val supportsNoDisturbSet2: Boolean
        get() {
            val supportNoDisturbSet2 = BleCache.mSupportNoDisturbSet2
            return supportNoDisturbSet2 == 1
        }

    val usesAzureTranslation: Boolean
        get() = loadDeviceConfig()?.customConfig?.transModel?.trim() == "azureTransService"

    val isWsqFirmware: Boolean
        get() = BleCache.mFirmwareFlag == "F34_WSQ_GT" || BleCache.mFirmwareFlag == "WSQ_GR_1"

    val isW241xFirmware: Boolean
        get() = BleCache.mFirmwareFlag == "JL_B10_W2417" || BleCache.mFirmwareFlag == "SF12P_W2416"

    val supportsWorldClock: Boolean
        get() {
            val supportWorldClock = BleCache.mSupportWorldClock
            return supportWorldClock == 1
        }

    /**
     * Only a value of exactly 1 counts as on.
     */
    val isSwitchOn: Boolean
        get() = switchState == 1

    val isKnownPrototype: Boolean
        get() {
            // Unlike isSupportedForPrototype, unknown prototypes here give false. For "SMA-R4",
            // "SMA-R5", "SMA-R7" and "F6", the BLE name must appear in the allow list. "F7"
            // instead accepts every name except the two listed.
            return when (BleCache.mPrototype) {
                "JX621D", "Explorer", "SMA-F1", "SMA-F2" -> true
                "SMA-R4" -> BleCache.mBleName == "Zboank-R4" || BleCache.mBleName == "R5-T"
                        || BleCache.mBleName == "R4-T" || BleCache.mBleName == "TCRD_TBW1"

                "SMA-R5" -> BleCache.mBleName == "R6" || BleCache.mBleName == "R6 Pro" || BleCache.mBleName == "KUMI K17"
                        || BleCache.mBleName == "M9015" || BleCache.mBleName == "FT1" || BleCache.mBleName == "R8"
                        || BleCache.mBleName == "ZH02" || BleCache.mBleName == "FT1-1" || BleCache.mBleName == "HX-H08"
                        || BleCache.mBleName == "OT-RL" || BleCache.mBleName == "TYME JEWL" || BleCache.mBleName == "SB-305"
                        || BleCache.mBleName == "AMPM-216"

                "SMA-R7" -> BleCache.mBleName == "MK09" || BleCache.mBleName == "TIME" || BleCache.mBleName == "M WATCH"
                "SMA-V1", "R6_PRO_DK", "SMA-F13", "SMA-F1N", "SMA-F2D", "SMA-F2R", "SMA-F3C", "SMA-F3R",
                "A8_Ultra_Pro", "A7", "A8", "B9", "F1", "F3", "F5" -> true

                "F6" -> BleCache.mBleName == "T9" || BleCache.mBleName == "ROMA" || BleCache.mBleName == "UBON SW 81"
                        || BleCache.mBleName == "Smart Watch" || BleCache.mBleName == "F9" || BleCache.mBleName == "Call Watch"
                        || BleCache.mBleName == "ZEST PRO" || BleCache.mBleName == "FXS 2" || BleCache.mBleName == "GIZFIT 910 PRO"
                        || BleCache.mBleName == "VIDIVE-SW1603" || BleCache.mBleName == "GIZFT 910 PRO"
                        || BleCache.mBleName == "VIDVIE-SW1603" || BleCache.mBleName == "KUBE" || BleCache.mBleName == "YH03"
                        || BleCache.mBleName == "ENFIT PRO" || BleCache.mBleName == "YH04" || BleCache.mBleName == "P270"
                        || BleCache.mBleName == "AWEI Watch"

                "F7" -> BleCache.mBleName != "HK--CSS" && BleCache.mBleName != "eDiary Watch 1"
                "M3", "M4", "M6", "M7", "R2", "R9", "S2", "V2", "V3", "V5", "W9", "Y1", "Y2",
                "F12", "F17", "F2K", "F2R", "FC1", "FC2", "FT5", "K18", "K30", "M4C", "M4S", "M5C", "M6C", "M7C", "M7S",
                "R11", "R16", "R3H", "R3Q", "T78", "V61", "AM01", "AM05", "AM08", "AM11", "AM22", "AW37",
                "F13A", "F13B", "F13J", "HW01", "NY58", "R11S", "RN01", "AM01J", "AM02J", "F3-LH", "F2Pro",
                "SMA-F1RT", "SMA-GTM5", "SMA-B5CRT", "Match_S1", "SMA_FA_86", "SMA_MC_11", "F12Pro" -> true

                else -> false
            }
        }

    fun isExtraFeatureCodeSupported(code: Int): Boolean {
        return when (code) {
            7, 9, 10, 13, 50 -> true
            // These codes are refused only on B10/B11 devices. Code 65 also needs a non-lite
            // device.
            12, 19, 21, 28, 29, 30, 33, 51, 63, 81, 84, 86, 89, 96, 97, 98, 100, 101, 109, 223 -> !isB10OrB11()
            65 -> !isLiteDevice() && !isB10OrB11()
            else -> false
        }
    }

    val supportCreateFlag: String
        get() = loadAppConfig()?.supCreate ?: "0"

    val preset: Int
        get() = presetValue

    val supportsSportLive: Boolean
        get() {
            BleCache.mSupportSportLive
            return false
        }


    companion object {
        const val PROTO_SD_2: String = "SD-2"

        const val m5sLeName: String = "M5S_LE"

        const val AMPM_218_MODEL = "AMPM-218"
        const val f9Model: String = "F9"
        const val b8Model: String = "B8"
        const val kronosX2Model: String = "Kronos X2"
        const val proWatchM18Model = "ProWatch-M18"
        const val sbt1Model = "SBT-1"
        const val ignitePROModel = "IGNITE PRO"
        const val u8Model: String = "U8"
        const val seekenGravity2: String = "SEEKEN GRAVITY 2"
        const val huFit1Model: String = "HUFit1"
        const val s1ProModel: String = "S1 Pro"
        const val f3rModel: String = "F3R"
        const val r3Model: String = "R3"
        const val t9Model: String = "T9"
        const val hkCssModel: String = "HK--CSS"
        const val f1Model: String = "F1"
        const val spectreAmo: String = "SPECTRE AMO"
        const val am01sModel: String = "AM01S"
        const val ultraK8: String = "ultra k8"
        const val fmUModel: String = "FM U"
        const val kessarisModel: String = "Kessaris"
        const val f13Model: String = "F13"
        const val m5cGpsWatchModel: String = "M5C-GPS WATCH"
        const val eraOne: String = "EraOne"
        const val s82LeModel: String = "S82_LE"
        const val M9014_MODEL = "M9014"
        const val riztoR11: String = "RIZTO R11"
        const val f2Model: String = "F2"
        const val kubePro: String = "KUBE Pro"
        const val ITECH_GLADIATOR2_MODEL: String = "iTechGladiator2"

        const val jeteFr12Model = "JETE-FR12"
        const val iWatchSportModel = "i-Watch Sport"
        const val p270Model = "P270"
        const val txWa3V1Prefix = "TX_WA3V1_"
        const val exkVipModel = "Exk Vip"
        const val rc08Model = "RC08"
        const val l1Model = "L1"
        const val fxs2sModel = "FXS 2s"

        /**
         * The default lazy mode builds the collection once, under a lock, on first read. Later
         * reads return the same instance.
         */
        val modelNameCollection: Lazy<Collection<String>> = lazy { createModelNames() }
        const val F6_MODEL: String = "F6"
        const val ModelSw203: String = "SW203"

        const val v8LeModel: String = "V8_LE"
        const val IGNITE_S3_MODEL: String = "Ignite S3"

        /**
         * These companion values are shared by every instance, so a change through one instance is
         * seen by all.
         */
        var switchState: Int = 0
        var type: Int = 1

        // Set once during class initialization.
        val presetValue: Int

        const val PROTO_X29: String = "X29"
    }
}
