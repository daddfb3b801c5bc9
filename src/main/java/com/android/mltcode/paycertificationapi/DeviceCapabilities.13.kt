package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.util.isChineseLocale
import com.telnevio.smartv3.util.macSuffix
import com.telnevio.smartv3.util.toResString
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

object DeviceCapabilities
{
    // The list is built on first access and then cached for the life of the process. Every caller
    // gets the same ArrayList instance.
    val knownDevicesLazy = lazy { getBroadModelNames() }

    fun getVoiceAssistantName(): String {
        // The first matching branch wins. Every firmware-specific branch sits above
        // isDeepSeekSelected(), so those watches keep their fixed assistant name even when that
        // option is selected. The first branch needs prototype, BLE name and firmware flag to all
        // match.
        return when {
            BleCache.mPrototype== "JX621D" && BleCache.mBleName=="Air10" && BleCache.mFirmwareFlag=="JX621D_Air10" -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="AC05W_HK75K" -> Utils.getApp().getString(R.string.wenxinyiyan)
            BleCache.mFirmwareFlag=="AC15D_P8_PRO_NEWMINE" -> Utils.getApp().getString(R.string.doubao)
            BleCache.mFirmwareFlag=="MWC_MW01" || BleCache.mFirmwareFlag=="MWC_MW01_HW"  -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="AM05_AURAFIT"  || BleCache.mFirmwareFlag=="AURAFIT_AM10B"   -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="AM05_AURAFIT_NEW" -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="R13E_Sveston2"  -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="AM18P_AM28_AURAFIT" -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="AM18P_AM28_AURAFIT_V2" -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="AM18P_AM28_AURAFIT_KO" -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="AM18P_AM39_AURAFIT_V0" -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="A9MINI_AM28_A10_PROMAX" -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="Y66_V1_NEW" -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="AM35_SHSY_2"  -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="K10_FTXK10"  -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="A10C_2_AURAFIT_IW11PRO"  -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="G6_NEW_Ultimate_OB06"  -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="JL13_AM18_AM18_V1"  -> Utils.getApp().getString(R.string.chatgpt)

            BleCache.mFirmwareFlag=="Smart_AW38B_1"  -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="FitPro_OB39"  -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="A9MINI_AM28_FTXA10Pro_V1"  -> Utils.getApp().getString(R.string.chatgpt)

            BleCache.mFirmwareFlag=="SF04_FTXG12"  -> Utils.getApp().getString(R.string.chatgpt)

            //RIRO
            BleCache.mFirmwareFlag=="SF04_RIRO" || BleCache.mFirmwareFlag=="AM10B_RIRO" || BleCache.mFirmwareFlag=="AM07_RIRO" || BleCache.mFirmwareFlag=="AM10B_RIRO_V1" -> {
                // These firmware flags pick the assistant name by app locale, giving one string
                // for a Chinese locale and another otherwise.
                if(Utils.getApp().isChineseLocale()) Utils.getApp().getString(R.string.wenxinyiyan) else Utils.getApp().getString(R.string.chatgpt)
            }

            BleCache.mFirmwareFlag=="A10MINI_F36_AURAFIT_V0" -> Utils.getApp().getString(R.string.chatgpt)

            // This is only reached when no firmware flag above matched. The generic name is the
            // final fallback.
            isDeepSeekSelected() -> R.string.pay_dail_aigc_deep_seek.toResString()
            else -> { Utils.getApp().getString(R.string.voice_assistant) }
        }
    }

    fun isLoveTapSupported(): Boolean {
        return BleCache.mSupportLoveTap == 1
    }

    fun isAliPayHardwareSupported(): Boolean {
        val deviceConfigInfo = getDeviceConfigInfo()
        // A missing config or field is read as "0", so only an exact "1" enables this.
        return (deviceConfigInfo?.customConfig?.supHardwareAliPay ?: "0") =="1"
    }

    fun isRecordNoteSupported(): Boolean {
        return BleCache.mSupportRecordNote == 1
    }

    fun getConstantOne(): Int {
        return 1
    }

    fun isSpecialBleDevice(): Boolean {
        // Listed names return true whatever their firmware. "Smart Watch" depends on its firmware
        // flag. Every other name falls back to supportsNoDisturbSet().
        when (BleCache.mBleName) {
            "VIDVIE-SW1603", "VIDIVE-SW1603",
                "ENFIT PRO",
                "Trail Force Watch", "L2", "L1", "AWEI Watch", "R4",
                "TCRD_TBW1", "OT-F2", "AM02S", "OT-R3", "OT-R4",
                "OT-RL", -> return true

            "A8 Plus" -> return true
            "RIZTO R11" -> return true
        }

        return if ("Smart Watch" == BleCache.mBleName) {
            BleCache.mFirmwareFlag.equals("SmartWatch_LC201_64M") ||
                    BleCache.mFirmwareFlag.equals("SmartWatch_lc302") ||
                    BleCache.mFirmwareFlag.equals("SmartWatch_LC201_64M_NOCALL")

        } else supportsNoDisturbSet()
    }


    fun getDeviceDisplayName(): String {
        // A custom name is used only when it is non-null and non-empty.
        val displayName = if (!BleCache.mBleCustomName.isNullOrEmpty()) {
            BleCache.mBleCustomName
        } else {
            BleCache.mBleName
        }

        // These firmware flags override any custom name. The last group shows mBleName followed by
        // the MAC suffix, so watches with the same name can be told apart.
        when (BleCache.mFirmwareFlag) {
            "SENS5" -> return "SENS5"
            "ENIGMA_X400_Radiant",
            "R1382_ENIGMA",
            "FT5Plus_ASCEND",
            "AM24_Radiant",
            "S1833D_WAVECALL2_XXXX"  -> {
                return BleCache.mBleName + BleCache.mBleAddress.macSuffix()
            }
        }

        return requireBleName(displayName)
    }

    fun isTimerStandbySetSupported(): Boolean {
        return BleCache.mSupportTimerStandbySet == 1
    }

    fun getKnownDeviceNames(): ArrayList<String> {
        return knownDevicesLazy.value
    }

    fun getBacklightDisplayName(): String {
        return if (BleCache.mPrototype == "S2") {
            Utils.getApp().getString(R.string.backlight_never)
        } else {
            Utils.getApp().getString(R.string.off_text)
        }
    }

    fun getWatchFaceList(): List<WatchFaceInfo> {
        return try {
            val type = object : TypeToken<HashMap<Int, Int>>() {}.type
            // The test and dev API hosts share one file host. Any other base URL falls to the last
            // host.
            val baseUrl = when (Api.BASE_URL) {
                "https://test.api-host.example/kotlinweb",
                "https://dev.api-host.example/kotlinweb" -> "https://test-oss.api-host.example"
                "https://api-usa.api-host.example/kotlinweb" -> "https://coding-usa-oss.api-host.example"
                else -> "https://api-oss.api-host.example"
            } + "/watchFace/WatchFaceType"
            // The "wft" asset maps a watch face type to its dial count. Any read or parse failure
            // lands in the catch and yields an empty list.
            val map: HashMap<Int, Int> = Gson().fromJson(ResourceUtils.readAssets2String("wft"), type)
            val count = map[BleCache.mWatchFaceType] ?: 0
            val result = ArrayList<WatchFaceInfo>(count)
            // For example, a count of 3 for type 7 gives ids 101 to 103, previews dial_7_1.webp to
            // dial_7_3.webp, and bins dial_7/dial1.bin onward. A missing type gives a count of 0,
            // and 1..0 is an empty range.
            for (i in 1..count) {
                // ids start at 101 for the first dial
                result.add(WatchFaceInfo(i + 100, "$baseUrl/preview/dial_${BleCache.mWatchFaceType}_$i.webp", "$baseUrl/bin/dial_${BleCache.mWatchFaceType}/dial$i.bin"))
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    fun shouldShowAds(): Boolean {
        if (isBoundAndReady()) {
            // A missing config or a missing field also counts as "not 1", so a bound, ready device
            // without config always shows ads.
            if (getDeviceConfigInfo()?.customConfig?.supOtherAds != "1") return true
        }
        // This is reached when the device is not bound and ready, or when its config sets
        // supOtherAds to "1".
        return isDefaultAdsEnabled()
    }

    fun shouldHideChatService(): Boolean {
        // Order matters, and true means hide. The first check always hides and wins over
        // everything below. An OpenAI model service in the MAC config always shows. Only after
        // these does the per-name table apply.
        if (getVersionCode()=="baiduAIService" || usesBaiduAi() )  return true

        if (isOpenAiModelService()) return false

        if (getVersionCode()=="openAIService" && !isConfiguredFeatureEnabled()) return false

        // For each listed name, chat is hidden unless the firmware flag matches the one paired
        // with it. Names not listed are always hidden.
        return when (BleCache.mBleName)
        {
            "RIRO WATCH W3" -> {
                // With the paired firmware, this watch hides chat only under a Chinese locale.
                if (BleCache.mFirmwareFlag == "AM10B_RIRO")  {
                    Utils.getApp().isChineseLocale()
                }
                else{ true }
            }
            "RIRO WATCH W5" -> {
                if (BleCache.mFirmwareFlag == "AM07_RIRO")  {
                    Utils.getApp().isChineseLocale()
                }
                else{ true }
            }
            "CORN RW5" -> BleCache.mFirmwareFlag != "W114_CORN_RW5"
            "W77 Pro MAX" -> BleCache.mFirmwareFlag !="AM13 BASIKE"
            "S2012" -> BleCache.mFirmwareFlag !="S2012_chatgpt"
            "KW16" -> BleCache.mFirmwareFlag !="AM10B_KW16"
            "BOSS" -> BleCache.mFirmwareFlag !="AM24_BOSS"
            "VIDVIE-1620" -> BleCache.mFirmwareFlag !="W114_VIDVIE_1620"
            "Air10" -> BleCache.mFirmwareFlag != "JX621D_Air10"
            else -> true
        }
    }

    fun getMaxPayloadLength(): Int {
        return 400
    }

    fun isAiSupported(): Boolean {
        return isRn01OrRn06() || isBc01()
    }

    fun getOpenAiKey(): String? {
        return PreferenceHolder.getUserSp().getString("OPENAI_KEY")
    }

    fun isNotNy58Prototype(): Boolean {
        return BleCache.mPrototype != "NY58"
    }

    fun isG6C80Firmware(): Boolean {
        return BleCache.mFirmwareFlag == "G6_C80"
    }

    fun getVoiceIconResId2(): Int {
        return when (BleCache.mFirmwareFlag) {
            "G6_NEW_Ultimate_OB06" -> R.drawable.icon_voice_gpt_2
            "G6_NEW_AURA_V3","AURAFIT_AM10B","Y66_V1_NEW","FitPro_OB39" -> R.drawable.icon_voice_gpt_2
            "AC15D_P8_PRO_NEWMINE" -> R.drawable.icon_voice_doubao
            "AM35_ANATEL_V4" -> R.drawable.icon_voice_gpt_3
            "JL05_G13" -> R.drawable.icon_voice_gpt_3
            "A10TMini_ULTRA_AURA" -> R.drawable.icon_voice_gpt_2
            "SF04_RIRO", "AM10B_RIRO_V1" -> {
                // The icon follows the same locale split used for these firmware flags in
                // getVoiceAssistantName().
                if (Utils.getApp().isChineseLocale()) R.drawable.icon_voice else R.drawable.icon_voice_gpt
            }
            else -> when {
                isDeepSeekSelected() -> R.drawable.icon_voice_ds
                else -> R.drawable.icon_voice
            }
        }
    }

    fun isAlwaysEnabled2(): Boolean {
        return true
    }

    fun supportsPeriodicHeartRate(): Boolean {
        val deviceConfigInfo = getDeviceConfigInfo()
        // When a config exists, its flag decides even if it is off. Only the absence of a config
        // falls back to the TX_WA3V1 check.
        return if (deviceConfigInfo != null) {
            deviceConfigInfo.supportPeriodicHeartRateMonitoring.isFlagEnabled()
        } else {
            isTxWa3v1Supported()
        }
    }

    fun isWatchFaceMaxSizeSupported(): Boolean {
        return BleCache.mSupportGetWatchFaceMaxSize == 1
    }

    fun isNotS1ProOverseas(): Boolean {
        return when (BleCache.mFirmwareFlag) {
            "S1_PRO_OVERSEAS" -> false
            else -> true
        }
    }

    fun isNotSpecialPrototype(): Boolean {
        // This returns false only for the listed name or firmware combinations within each
        // prototype. Any other prototype is true.
        return when (BleCache.mPrototype) {
            "F13B" -> (BleCache.mBleName == "GSW-1020").not()
            "K18" -> ((BleCache.mFirmwareFlag == "SmartWatch_AW12_W3_HR3301") || (BleCache.mFirmwareFlag == "AW12_W3_FireBoltt")).not()
            "A8" -> ((BleCache.mBleName == "IS08") || (BleCache.mBleName == "IS10")).not()
            else -> true
        }
    }

    fun isJl707Platform(): Boolean {
        return BleCache.mPlatform == "JL707"
    }

    fun isBoundAndReady(): Boolean {
        // All three must hold: the device is bound, the server date is not newer, and the API
        // level is not negative.
        return BleConnector.isBound() && !RunningStateChecker.isServerDateNewer() && ApiLevelProvider.getApiLevel() >= 0
    }

    fun isOpenAiModelService(): Boolean {
        return getDeviceConfigInfo()?.macConfig?.aiModelService == "openAIService"
    }

    fun isRegionalFallbackLocale(): Boolean {
        val language: String = Utils.getApp().resources.configuration.locale.language
        // This is true only when chat is not hidden and the language is neither "zh" nor "en".
        return !shouldHideChatService() && language != "zh" && language != "en"
    }

    fun isShsyAlgorithmSupported(): Boolean {
        return BleCache.mSupportSHSYAlgorithm == 1
    }

    fun supportsEcg(): Boolean {
        return BleCache.mDataKeys.contains(BleKey.ECG.mKey)
    }

    fun getKumiKu8PlusCode(): Int {
        return if (BleCache.mFirmwareFlag == "AM10A_KUMI_KU8_PLUS") 2 else -1
    }

    const val POWER_G1_MODEL = "POWER G1"
    const val P8_ULTRA_MODEL = "P8 ULTRA"
    const val M9014_MODEL = "M9014"
    const val TX_WA3V1_MODEL = "TX_WA3V1_"
    const val ModelStR11: String = "ST R11"
    const val ModelY3: String = "Y3"
    const val ModelParigi: String = "PARIGI"
    const val ModelNewYork: String = "NEW YORK"
    const val ModelUrban3Pro: String = "Urban 3 pro"
    const val ModelUrban8X: String = "Urban 8X"

    const val L9_LE_MODEL = "L9_LE"
    const val ModelR9J: String = "R9J"
    const val AMPM_216_MODEL = "AMPM-216"
    const val AMPM_215_MODEL = "AMPM-215"
    const val AMPM_218_MODEL = "AMPM-218"
    const val ModelR3H = "R3H"
    const val KUMI_KU1PRO_MODEL = "KUMI KU1PRO"
    const val ECK0_TECH_MODEL = "ECK0-TECH"
    const val CONEKT_RACE_1I_MODEL = "CONEKT Race 1i"
    const val AEROSMART_F_MODEL = "Aerosmart F"
    const val JR_FT1_MODEL = "JR-FT1"
    const val KUMI_KU1S_MODEL = "KUMI KU1S"
    const val FT1_1_MODEL = "FT1-1"
    const val ABYX_FIT8_MODEL = "Abyx-Fit-8"
    const val MODEL_SW37_LE = "SW37_LE"
    const val MODEL_MS_GPSWATCH_LE = "MS-GPSWATCH_LE"
    const val F2C_MODEL = "F2C"
    const val F3_PLUS_MODEL = "F3 Plus"
    const val AWS115_MODEL = "AWS115"
    const val G4_MODEL = "G4"
    const val G16_MODEL = "G16"
    const val M9016_PRO_MODEL = "M9016 Pro"
    const val ModelSouyieL1 = "SOUYIE L1"
    const val H56_MODEL = "H56"
    const val beatXP_UNBOUND_NEO_MODEL = "beatXP Unbound Neo"
    const val F6_MODEL = "F6"
    const val IGNITE_S3_MODEL = "Ignite S3"
    const val GT04_LE_MODEL = "GT04_LE"
    const val POLARTEC_POLS11_MODEL = "Polartec POLS11"
    const val DEVICE_SMART_PREFIX = "d:smart"
    const val VIDIVE_SW1603_MODEL = "VIDIVE-SW1603"
    const val LANE_MODEL = "LANE"


}
