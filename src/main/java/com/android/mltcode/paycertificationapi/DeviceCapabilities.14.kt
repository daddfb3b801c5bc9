package com.android.mltcode.paycertificationapi

import com.google.gson.Gson
import com.telnevio.smartv3.model.AppConfigInfo
import com.telnevio.smartv3.model.AppUser
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

object DeviceCapabilities {

    @JvmField
    val debugBuild = false

    @JvmField
    var isFirmwareWhitelistFun = 0
    @JvmField
    var deviceLevel = 1
    @JvmField
    var featureLevelB = 1
    @JvmField
    var featureLevelC = 1

    const val AMPM_218_MODEL = "AMPM-218"

    /**
     * The first read runs getR3Models once, and the result is kept for the life of the process.
     * Later changes to the source are not seen.
     */
    val deviceNames: ArrayList<String>
        get() = deviceNameList.value

    @JvmField
    val deviceNameList = lazy { getR3Models() }

    const val W01_MODEL = "W-01"

    const val f3LeModel = "F3_LE"

    const val m5cGpsWatchModel = "M5C-GPS WATCH"

    const val jeteFr12Model = "JETE-FR12"

    const val ModelBfit = "bfit"

    const val ModelMetaNebulas = "MetaNebulas"

    const val MODEL_MS_GPSWATCH_LE = "MS-GPSWATCH_LE"

    const val ModelTheOutdoorWatch = "The Outdoor Watch"

    const val ModelAceFit = "AceFit"

    const val ModelR5T = "R5-T"

    const val ModelSw203 = "SW203"

    const val ModelIs10 = "IS10"

    const val ModelAerosmartR = "Aerosmart R"

    const val ModelR3Pro = "R3 Pro"

    const val ModelR7J = "R7J"

    const val ModelProWatchB18 = "ProWatch-B18"

    const val ModelTymeJewl = "TYME JEWL"

    const val ModelF13B = "F13B"

    const val ModelM4Le = "M4_LE"

    const val ModelG5Talk = "G5 TALK"

    const val ModelRoma = "ROMA"

    const val ModelExplorLe = "Explor_LE"

    const val ModelManCity = "ManCity"

    const val ModelFxs3s = "FXS 3s"

    const val MODEL_YH04 = "YH04"

    const val ModelMilano = "MILANO"

    const val ModelEdyson = "Edyson"

    const val ModelKronosX1 = "Kronos X1"

    const val ModelMonsterEt1 = "Monster ET1"

    const val ModelOutdoorWatch = "Outdoor Watch"

    const val ModelF6Plus = "F6 Plus"

    const val ModelGt5 = "GT5"

    const val ModelV8Le = "V8_LE"

    const val ModelT88Le = "T88_LE"

    const val ModelIkWsbb9 = "IK-WSBB9"

    const val ModelKronosSport = "KRONOS SPORT"

    const val IGNITE_S3_MODEL = "Ignite S3"

    const val ModelR10Pro = "R10 Pro"

    const val ModelB9C = "B9C"

    const val ModelTcrdTgw1Le = "TCRD_TGW1_LE"

    const val ModelAftws0521Le = "AFTWS-0521_LE"

    const val ModelR2Le = "R2_LE"

    fun isAutoBindingSupported(bleName: String?): Boolean {
        // The server list is checked first. A name missing from it, or listed with the flag off,
        // still falls through to the fixed list below. Both checks use exact, case-sensitive name
        // equality.
        val onlineInfo = getOnlineDevices().firstOrNull { it.bleName == bleName }
        return (onlineInfo != null && BooleanPredicates.isEnabled(onlineInfo.supportAutoBinding)) || when (bleName) {
            "M8 Pro",
            "BeFit Watch Ultra 1",
            "BeFit Watch Ultra 2",
            "PBL Luxe 3",
            "RNCF11",
            "S5 PRO",
            "SK4Max",
            "IMS-754",
            "IMS-755",
            "IMS-756",
            "IMS-757",
            "IMS-758",
            "T-fit 400 C",
            "R9 AMOLED",
            "mibro ultra 8",
            "Lunar Peak",
            "aigo v8",
            "G-FORCE SMART",
            "KSIX CORE",
            "HML Snore Stopper",
            "JETE-AM3",
            "KONKA WB10",
            "R1",
            "S5",
            "A19",
            "HK4",
            "V92",
            "AW32",
            "AirX",
            "GF07",
            "GF09",
            "HK27",
            "HK40",
            "HK85",
            "HK89",
            "HK90",
            "HK95",
            "HK98",
            "HX05",
            "SK30",
            "HOCO Y15",
            "GF010",
            "HK87K",
            "JX943",
            "MAX11",
            "MH 75",
            "R1431",
            "GOALTAGE-SW03",
            "XO-J5",
            "XO-J6",
            "XO-J8",
            "XO-J9",
            "MOJU J12",
            "HK8Ultra",
            "watch 10",
            "Kata Smartwatch AM10",
            "Kata Smartwatch AM20",
            "Wave Vivid",
            "PLAYFIT SW71",
            "D4PRO AMOLED",
            "Kata AM10_Gold",
            "Motive 9 Pro",
            "ColorFit Hexa",
            "Phonemax Watch1",
            "Kata AM10",
            "ANUDHA",
            "SPETRA Arc",
            "Salpido SW-66" -> true

            else -> false
        }
    }

    /**
     * Firmware flags must match exactly; a flag with an extra suffix is not whitelisted.
     */
    fun isFirmwareWhitelisted(): Boolean =
        isBs2406Firmware() || when (BleCache.mFirmwareFlag) {
            "AC23H_W2410A" -> true
            "AC05D_W2411" -> true
            "BS_GS3_OS_W2412" -> true
            "AC15K_P3_W2413" -> true
            else -> false
        }

    /**
     * JETE-FR12 counts as low power whatever its platform.
     */
    fun isLowPowerPlatform() =
        BleCache.mPlatform == "SIFLI" || BleCache.mPlatform == "JL707" || isJeteFr12Model()
                || BleCache.mPlatform == "JL707Lite"

    fun isCa19Firmware2() = BleCache.mFirmwareFlag == "CA19" || BleCache.mFirmwareFlag == "CA19_2G"

    fun isOptimaDevice() = BleCache.mBleName == "OPTIMA"

    fun supportsDateFormatSet() = BleCache.mSupportDateFormatSet == 1

    fun isNotK10Argom() = BleCache.mFirmwareFlag != "K10_Argom"

    fun isNotBlackSharkFirmware() : Boolean = BleCache.mFirmwareFlag != "BLACK_SHARK_NEW_105"

    fun isHkCssDevice() = BleCache.mBleName == "HK--CSS"

    fun getTemperatureUnit() =
        if (BleCache.mBleName == "UM88") 1
        else BleCache.getInt(BleKey.TEMPERATURE_UNIT)

    /**
     * Whenever a stored device config exists, its alarmWithTag flag decides the result, even when
     * that flag is off. The W-01 model check is used only when no config is stored.
     */
    fun isAlarmSupported(): Boolean =
        loadDeviceConfig()?.let { BooleanPredicates.isEnabled(it.alarmWithTag) } ?: isW01Model()

    fun isSpecialCommandCode(commandcode: Int) =
        commandcode == 10
                || commandcode == 63
                || commandcode == 70
                || commandcode == 81
                || commandcode == 86
                || commandcode == 89
                || commandcode == 109
                || commandcode == 136
                || commandcode == 28
                || commandcode == 29
                || commandcode == 100
                || commandcode == 101
                || commandcode == 133
                || commandcode == 134
                || commandcode == 147
                || commandcode == 148
                || commandcode == 96
                || commandcode == 97
                || commandcode == 98

    /**
     * A missing config or macConfig yields false.
     */
    fun usesBaiduAi(): Boolean =
        loadDeviceConfig()?.macConfig?.aiModelService == "baiduAIService"

    /**
     * This is a substring match, so names with extra prefixes or suffixes still qualify.
     */
    fun hasAiNote(name: String): Boolean =
        name.contains("BK_AI_Note") || name.contains("AuraNote-N1")

    fun isNeverSupported() = false

    fun isAlwaysDisabled() = false

    fun supportsWatchface2() = BleCache.mSupportWatchface2 == 1

    fun supportsVoiceControl() = BleCache.mSupportVoiceControl == 1

    fun supportsVoiceMaxLength() = BleCache.mSupportVoiceMaxLength == 1

    fun supportsClassicBluetoothChange() = BleCache.mSupportChangeClassicBluetoothState == 1

    fun supportsAntiLostSwitch() = BleCache.mShowAntiLostSwitch == 1

    fun supportsStudyCards() = BleCache.mSupportStudyCards == 1

    fun supportsLaunchDeviceSport(): Boolean {
        // Being bound is checked first, so a device that is not bound returns false even when its
        // cached flag is 1.
        return BleConnector.isBound() && BleCache.mSupportLaunchDeviceSport == 1
    }

    fun supportsAiOngoingDialogue() = BleCache.mSupportAiOngoingDialogue == 1

    fun supportsWalkAndBike() = BleCache.mSupportWalkAndBike == 1

    fun supportsRealTimeMeasurement() = BleCache.mSupportRealTimeMeasurement == 1

    /**
     * 气压定时测量
     */
    fun supportsPressureTimingMeasurement(): Boolean {
        return BleCache.mSupportPressureTimingMeasurement == 1
    }

    fun supportsActivityRecognition() =
        BleCache.mSupportActivityRecognition == 1


    /**
     * debugBuild is a constant false, so this is always false.
     */
    fun isDebugMode() =
        debugBuild


    fun isAdTestModeShown() =
        SpStore.getDeveloperSp().getBoolean("IS_SHOW_AD_TEST_MODE", false)

    fun isFirmwareWhitelistFun() = isFirmwareWhitelistFun

    fun getDeviceLevel() = deviceLevel

    /**
     * Only the value 1 enables a level. Zero, negative and other values disable it.
     */
    fun supportsFeatureLevelB() = featureLevelB == 1

    fun supportsFeatureLevelC() = featureLevelC == 1

    fun loadAppConfig(): AppConfigInfo? {
        val appConfigSp = SpStore.getAppConfigSp()
        // The stored JSON is keyed by the class name, so renaming or moving AppConfigInfo leaves
        // earlier data unreachable. Gson returns null when nothing is stored under that key.
        return Gson().fromJson(appConfigSp.getString(AppConfigInfo::class.java.name), AppConfigInfo::class.java)
    }

    /**
     * The name that is excluded depends on the platform. An HK85 device on any platform other than
     * JL still returns true.
     */
    fun isNotHk85Device(): Boolean {
        return when (BleCache.mPlatform) {
            "JL" -> BleCache.mBleName != "HK85"
            else -> BleCache.mBleName != "R1502"
        }
    }

    fun addRecyclerViewTrainingField(list: MutableList<String>) {
    // Cards are appended and the list is never cleared, so calling this twice on the same list
    // adds every entry twice. When the gate is off, the list is left unchanged.
    if (FeatureGate.isTrainingCardsEnabled()) {
        list.add("training_load")
        list.add("training_status")
        list.add("training_effect")
        list.add("recovery_time_card")
        list.add("performance_condition")
        list.add("vo2_max")
        list.add("lactate_threshold")
        list.add("respiratory_rate")
        list.add("vitality_value")
        list.add("physical_strength")
        // 根据性别添加生理周期
        val appUserInfo = SpStore.getUserSp()
       // When no user is stored, a default AppUser is used, so its default gender decides whether
       // the cycle card is added.
       val info = Gson().fromJson(appUserInfo.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        if (info.gender == 0) {
            list.add("physiological_cycle")
        }
    }
}
}
