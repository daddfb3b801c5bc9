package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.DeviceConfigInfo
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleDeviceInfo

// Model-name constants and the predicates that check a watch's platform, prototype,
// firmware and feature support.
object DeviceCapabilities {
    const val MODEL_G16 = "G16"
    const val MODEL_M5S_LE = "M5S_LE"
    const val MODEL_F2R = "F2R"
    const val MODEL_YH03 = "YH03"
    const val MODEL_SMART_WATCH = "Smart Watch"
    const val MODEL_ZEWA_SW1 = "Zewa SW1"
    const val MODEL_HS4_LE = "HS4_LE"
    const val MODEL_ADYFHK_IS8_ULTRA = "ADYFHK IS8 ultra"
    const val MODEL_X83 = "X83"
    const val MODEL_TRAIL_FORCE_WATCH = "Trail Force Watch"
    const val MODEL_QUID_PLUS = "QUID Plus"
    const val MODEL_KRONOS_ULTIMATE = "KRONOS ULTIMATE"
    const val MODEL_NOISEFIT_BUZZ = "NoiseFit Buzz"
    const val MODEL_GRC_LIVE = "GRC_LIVE"
    const val MODEL_HK26 = "HK26"
    const val MODEL_HUFIT6 = "HUFit6"
    const val MODEL_F7 = "F7"
    const val MODEL_UP_SMART_ACTIVE = "UP! Smart Active"
    const val MODEL_FM_SP_U = "FM SP U"
    const val MODEL_FXR_2 = "FXR 2"
    const val MODEL_CAPRI = "Capri"
    const val MODEL_PA87 = "PA87"
    const val MODEL_AMPM_218 = "AMPM-218"
    const val MODEL_FXS_2 = "FXS 2"
    const val MODEL_JR_PREFIX = "JR-"
    const val MODEL_GX_2 = "GX-2"
    const val MODEL_F6_PRO = "F6 Pro"
    const val MODEL_PB_Z5 = "PB Z5"
    const val MODEL_ZEWA_AT3 = "Zewa AT3"
    const val MODEL_ZBOANK_R4 = "Zboank-R4"
    const val MODEL_ACTIVE_1 = "ACTIVE 1"
    const val MODEL_HK24 = "HK24"
    const val MODEL_MOTIVO = "MOTIVO"
    const val MODEL_A80 = "A80"
    const val MODEL_V2 = "V2"
    const val MODEL_GT02 = "GT02"
    const val MODEL_SW300 = "SW300"
    const val MODEL_G_STAYER = "G-Stayer"
    const val MODEL_AM01 = "AM01"
    const val MODEL_HUFIT4 = "HUFit4"
    const val MODEL_M5_LE = "M5_LE"
    const val MODEL_M9030 = "M9030"
    const val MODEL_LG19 = "LG19"
    const val MODEL_B2 = "B2"
    const val MODEL_MT05A_LE = "MT05A_LE"
    const val MODEL_R6 = "R6"
    const val MODEL_A8_ULTRA = "A8 Ultra"
    const val MODEL_A8_PLUS = "A8 Plus"
    const val MODEL_B1 = "B1"
    const val MODEL_ALTSWAT2BLK = "ALTSWAT2BLK"
    const val MODEL_POLAR_SW300 = "POLAR SW300"
    const val MODEL_HK4 = "HK4"
    const val MODEL_F3_PRO = "F3 Pro"
    const val MODEL_ACTIVE_LE = "Active_LE"
    const val MODEL_GIZFT_910_PRO = "GIZFT 910 PRO"
    const val MODEL_POWER_G1 = "POWER G1"
    const val MODEL_JETE_FR12 = "JETE-FR12"
    const val MODEL_GT04_LE = "GT04_LE"
    const val MODEL_SW37_LE = "SW37_LE"
    const val MODEL_MS_GPSWATCH_LE = "MS-GPSWATCH_LE"
    const val MODEL_YH04 = "YH04"
    const val MODEL_V8_LE = "V8_LE"
    const val MODEL_I_WATCH_CLASSIC = "i-Watch Classic"
    const val MODEL_T78 = "T78"
    const val MODEL_GIZFIT_910_PRO = "GIZFIT 910 PRO"
    const val MODEL_SW_SPORT = "SW SPORT"
    const val MODEL_OT_R3 = "OT-R3"

    /**
     * variantFlag, optionFlag and featureFlag count as on only when exactly 1. featureFlag starts
     * on.
     */
    @JvmField
    var variantFlag = 0

    @JvmField
    var optionFlag = 0

    @JvmField
    var featureFlag = 1

    @JvmField
    val fallbackLevel: Int

    /**
     * The default list is built on the first read of modelNames, and the same instance is returned
     * afterwards.
     */
    @JvmField
    val modelNamesLazy: Lazy<ArrayList<String>> = lazy { getDefaultModelNames() }
    val modelNames: ArrayList<String> get() = modelNamesLazy.value

    /**
     * These BleCache fields count only when exactly 1; any other value means unsupported.
     */
    val supportsNetwork get() = BleCache.mSupportNetwork == 1
    val supportsWearWay get() = BleCache.mSupportWearWay == 1
    /**
     * Reported off whenever isGizfit910ProDevice() is true, even if the watch reports support.
     */
    val supportsAiTranslation get() = BleCache.mSupportAITranslation == 1 && !isGizfit910ProDevice()
    val supportsMeetingReminder get() = BleCache.mSupportMeetingReminder == 1
    val supportsCyWeeAlgorithm get() = BleCache.mSupportCyWeeAlgorithm == 1
    val supportsCyWeeGpsPush get() = BleCache.mSupportCyWeeAlgorithmGpsPush == 1
    val supportsNotSaveAppSport get() = BleCache.mSupportNotSaveAPPSport == 1
    val supportsTemperatureUnitSet get() = BleCache.mSupportTemperatureUnitSet == 1
    val supportsMedicationAlarm get() = BleCache.mSupportMedicationAlarm == 1
    val supportsGoMoreSet get() = BleCache.mSupportGoMoreSet == 1
    val supportsStandbySet get() = BleCache.mSupportStandbySet == 1
    val supportsReadLanguages2 get() = BleCache.mSupportReadLanguages2 == 1
    val supportsTeamSport: Boolean
        get() {
            BleCache.mSupportTeamSport
            return false
        }

    /**
     * Whether a stored config exists, not what it holds, picks the source. With a config its flag
     * decides; without one, isKnownWatchModel() decides.
     */
    val supportsSyncContact: Boolean
        get() {
            val deviceConfig = loadDeviceConfig()
            return if (deviceConfig != null) FeatureFlags.isOn(deviceConfig.supportSyncContact) else isKnownWatchModel()
        }

    val supportsGirlCare: Boolean
        get() {
            val deviceConfig = loadDeviceConfig()
            return if (deviceConfig != null) FeatureFlags.isOn(deviceConfig.supportGirlCare) else supportsBasicFeatures()
        }

    /**
     * Without a stored config this is always false.
     */
    val supportsWf: Boolean
        get() {
            val deviceConfig = loadDeviceConfig()
            return if (deviceConfig != null) FeatureFlags.isOn(deviceConfig.supWf) else false
        }

    /**
     * Only the exact string "1" enables this. A null config, customConfig or value gives false.
     */
    val supportsFallDetection: Boolean
        get() {
            val deviceConfig = loadDeviceConfig()
            return deviceConfig?.customConfig?.supFallDetection?.let { it == "1" } ?: false
        }

    /**
     * The config is JSON stored under the DeviceConfigInfo class name as key. Gson returns null
     * when nothing is stored, and malformed JSON throws JsonSyntaxException.
     */
    fun loadDeviceConfig(): DeviceConfigInfo? {
        val spUtils: SPUtils = SpStore.getSpUtils()
        return Gson().fromJson(spUtils.getString(DeviceConfigInfo::class.java.name), DeviceConfigInfo::class.java)
    }

    /**
     * SENS5 firmware gets a fixed English title instead of the localized string.
     */
    fun getHealthCareTitle(): String =
        if (BleCache.mFirmwareFlag == "SENS5") "Woman Health Tracker"
        else Utils.getApp().getString(R.string.health_care)

    /**
     * MTK is checked first, so a listed name on MTK still gets 3. Example: "HK24" gives 10 on
     * other platforms but 3 on MTK. Unlisted names get 15 when isSupportedDefault() is true, else
     * 5.
     */
    fun getPacketSizeLimit(): Int {
        if (BleCache.mPlatform == "MTK") {
            return 3
        }

        return when (BleCache.mBleName) {

            "G9 Signature", "CLASSIC 6", "Apollo W1", "Elle Soleil", "Elite 4", "DOM 3", "G5 TALK",
            "G10 Professional", "G7 Talk PRO", "ALPS 3", "ALPS 4" -> 15

            "S5 PRO", "Watch 4", "Romance", "A6", "R5", "A10", "HK24", "HK85", "POWER", "WATCH5 PRO",
            "A-SW F07", "HK9PRO" -> 10

            "TOUCHMATE_500" -> 8

            "RC09", "RC10" -> 30

            else -> if (!isSupportedDefault()) 5 else 15
        }
    }

    /**
     * A null info gives false, because a null prototype is not in the set.
     */
    fun isXSeriesPrototype(info: BleDeviceInfo?): Boolean =
        info?.mPrototype in setOf("X2", "X3", "X6", "X5L")

    fun isW952OrOe5(name: String): Boolean = (name == "W952" || name == "OE5")

    fun isXSeriesName(name: String): Boolean = (name == "X2" || name == "X3" || name == "X6" || name == "X5L")

    /**
     * When isSparkAiServiceEnabled() is true the result is true. Otherwise isActiveLe() decides
     * only when neither Baidu nor the OpenAI model service is in use.
     */
    fun supportsAiService(): Boolean = when {
        isSparkAiServiceEnabled() -> isSparkAiServiceEnabled()
        !usesBaiduAi() && !isOpenAiModelService() -> isActiveLe()
        else -> false
    }

    /**
     * Codes not listed return false. flag matters only for the six codes in the first group, and
     * code 21 depends on isV8LeSupported().
     */
    fun supportsCommandCode(code: Int, flag: Boolean): Boolean = when (code) {
        // flag-dependent codes
        28, 29, 30, 68, 81, 109 -> flag

        // always-supported codes
        7, 8, 9, 10, 12, 13, 16, 17, 18, 19, 20, 22, 23, 33, 37, 40, 49, 50, 51, 53,
        61, 63, 65, 66, 86, 88, 89, 91, 92, 96, 97, 98, 100, 101, 102, 103, 133,
        134, 136, 147, 148, 223 -> true

        21 -> !isV8LeSupported()
        else -> false
    }

    fun isAc15kP1OnFit(): Boolean = BleCache.mFirmwareFlag == "AC15K_P1_ON_FIT"

    fun isNotAstrumSw200t(): Boolean = BleCache.mFirmwareFlag != "AC15K_P8_Astrum_SW200T"

    /**
     * Non-Realtek platforms always pass. On Realtek only the listed prototypes fail.
     */
    fun isNotExcludedRealtekPrototype(): Boolean {
        if (BleCache.mPlatform == "Realtek") {
            return BleCache.mPrototype != "R10"
                    && BleCache.mPrototype != "F7"
                    && BleCache.mPrototype != "F5"
                    && BleCache.mPrototype != "R9"
                    && BleCache.mPrototype != "R10Pro"
                    && BleCache.mPrototype != "R11"
                    && BleCache.mPrototype != "R11S"
                    && BleCache.mPrototype != "F6"
        }
        return true
    }

    fun isNotUpSmartConnectDevice(): Boolean = !isUpSmartConnectDevice()

    fun isReservedFeatureEnabled(): Boolean = false

    /**
     * R10 and T78 count only when paired with the given BLE name.
     */
    fun isLegacyPrototypeDevice(): Boolean = when (BleCache.mPrototype) {
        "F3", "R2", "Y3", "R3H", "R3Q" -> true
        "R10" -> BleCache.mBleName == "Smart Watch"
        "T78" -> BleCache.mBleName == "AceFit"
        else -> false
    }

    fun isDefaultFeatureEnabled(): Boolean = true

    /**
     * True when supports2DAcceleration() holds, or the platform is SIFLI or JL707.
     */
    fun supports2DAccelerationOrSifliPlatform(): Boolean {
        if (!supports2DAcceleration()) {
            if (BleCache.mPlatform != "SIFLI" && BleCache.mPlatform != "JL707") {
                return false
            }
        }
        return true
    }

    fun getFallbackValue(): Int = fallbackLevel

    fun isFeatureFlagOn(): Boolean = featureFlag == 1

    /**
     * These names fail only on the Realtek platform; on others they pass.
     */
    fun isNotRealtekRestrictedModel(): Boolean = when (BleCache.mBleName) {
        "S1", "F2K", "F3B", "NY58", "CT-S2", "Watch A1" -> BleCache.mPlatform != "Realtek"
        else -> true
    }

    fun isNotOtDevice(): Boolean {
        return BleCache.mBleName != "OT-F2" && BleCache.mBleName != "OT-R3" && !isBc01()
    }

    fun isExtraFeatureEnabled(): Boolean = false

    fun isJeteFr12Variant(): Boolean {
        BleCache.mFirmwareFlag
        return isJeteFr12()
    }

    fun isVariantFlagOn(): Boolean = variantFlag == 1

    /**
     * Prototypes S2, F2K and NY58 always give false, whatever isAiSupported() says.
     */
    fun isNonS2SeriesWithoutAi(): Boolean = when (BleCache.mPrototype) {
        "S2", "F2K", "NY58" -> false
        else -> !isAiSupported()
    }

    fun isRtos4GAgpsModule(): Boolean {
        return BleCache.mFirmwareFlag == "JL04_G6_JETE_V3" || BleCache.mFirmwareFlag == "G6_NEW_CF2_V2"
    }

    fun isNotCa19OrRc10Firmware(): Boolean {
        val firmwareFlag = BleCache.mFirmwareFlag
        return firmwareFlag != "AC05W_RC10" && firmwareFlag != "CA19" && firmwareFlag != "CA19_2G"
    }

    /**
     * The addresses are compared only after isClassicAddressValid() passes.
     */
    fun isClassicAddressSame(): Boolean {
        return isClassicAddressValid() && BleCache.mBleAddress == BleCache.mClassicAddress
    }

    /**
     * 1 when isRn01OrRn06() is false, else 0.
     */
    fun getNonRnFlag(): Int = if (!isRn01OrRn06()) 1 else 0

    /**
     * Both firmware flags return true without consulting supportsAiOngoingDialogue().
     */
    fun isCgWatchOrAiOngoingDialogue(): Boolean {
        val firmwareFlag = BleCache.mFirmwareFlag
        if (firmwareFlag != "SF04_CGWatch" && firmwareFlag != "G6_NEW_CF2") {
            return supportsAiOngoingDialogue()
        }
        return true
    }

    /**
     * && binds tighter than ||, so the firmware test against getPrimaryList() applies only to the
     * Realtek platform check. Any listed prototype qualifies on any platform, and then the BLE
     * name can still exclude it.
     */
    fun isRealtekStyleDevice(): Boolean {
        if (BleCache.mPlatform == "Realtek" && !getPrimaryList().contains(BleCache.mFirmwareFlag)
            || BleCache.mPrototype == "R10"
            || BleCache.mPrototype == "REALTEK_GTM5"
            || BleCache.mPrototype == "F6" || BleCache.mPrototype == "F7"
            || BleCache.mPrototype == "SMA-ND08"
            || BleCache.mPrototype == "SMA-ND09"
            || BleCache.mPrototype == "F3-LH"
            || BleCache.mPrototype == "Y3"
            || BleCache.mPrototype == "R10Pro"
            || BleCache.mPrototype == "R11"
            || BleCache.mPrototype == "R11S"
            || BleCache.mPrototype == "SMA_S03"
        ) {
            // Excluded names return false even when the outer test matched. A watch named "F6"
            // qualifies unless its firmware flag is "F6_V3_64M_Ignite_S3".
            return when (BleCache.mBleName) {
                "Rhine 1", "NY58", "RC08", "Trail Force Watch", "AFWG0721", "BSW015" -> false
                "F6" -> BleCache.mFirmwareFlag != "F6_V3_64M_Ignite_S3"
                else -> true
            }
        }
        return false
    }

    fun isOptionFlagOn(): Boolean = optionFlag == 1
}
