package com.android.mltcode.paycertificationapi

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache

// Model and prototype name constants, and capability checks that read the BLE cache and the
// device configuration.
object DeviceCapabilities {

    // --- Model and prototype names ---
    const val PROTO_F1R = "F1R"
    const val PROTO_AM02CE = "AM02CE"
    const val PROTO_F7C = "F7C"
    const val PROTO_EDYSON3 = "Edyson3"
    const val PROTO_AT803T = "AT803T"
    const val G16_MODEL = "G16"
    const val PROTO_KESSARIS = "KESSARIS"
    const val PROTO_G26 = "G26"
    const val PROTO_LG19T = "LG19T"
    const val PROTO_R8 = "R8"
    const val PRIMIA_PREFIX = "PRIMIA_"
    const val FW37_MODEL = "FW37"
    const val PROTO_X29 = "X29"
    const val CB_ORBIT_MODEL = "CB-ORBIT"
    const val NAME_SEEKEN_GRAVITY = "Seeken Gravity"
    const val PROTO_F5 = "F5"
    const val NAME_EDYSON_3 = "Edyson 3"
    const val PROTO_MERCURY = "MERCURY_"
    const val NAME_M_GPS_WATCH = "M-GPS WATCH"
    const val IK_W55_MODEL = "IK-W55"
    const val JETE_FR11_MODEL = "JETE-FR11"
    const val PROTO_KUBE = "KUBE"
    const val PROTO_86 = "86"
    const val NAME_X_AGE_BUZZ = "X-AGE BUZZ"
    const val PROTO_R10 = "R10"
    const val NAME_OMT_E_JOY_SE = "OMT E-Joy SE"
    const val PROTO_PW13 = "PW13"
    const val AMPM_218_MODEL = "AMPM-218"
    const val GT_WATCH_PLUS_ALT_NAME = "GT WATCH PLUS"
    const val PROTO_SENS5 = "SENS5"
    const val POWER_G1_MODEL = "POWER G1"
    const val PROTO_SD_2 = "SD-2"
    const val TRXF_002_MODEL = "TRXF-002"
    const val H56_MODEL = "H56"
    const val KUMI_KU1S_MODEL = "KUMI KU1S"
    const val LANE_MODEL = "LANE"
    const val ModelR5T = "R5-T"
    const val ModelSw203 = "SW203"
    const val A8_ULTRA_MODEL = "A8 ultra"
    const val GRC_LIVE_G_MODEL = "GRC_LIVE_G"
    const val OT_F2_MODEL = "OT-F2"

    fun isPrototypeInLegacyList(): Boolean {
        val platform = BleCache.mPlatform
        // The JL707 platform returns true before the name or prototype is read.
        if (platform == "JL707") return true
        val ble = BleCache.mBleName
        val proto = BleCache.mPrototype
        // LANE is matched on the BLE name and every other entry on the prototype.
        return (ble == LANE_MODEL || proto == PROTO_R10 || proto == "REALTEK_GTM5" || proto == "SMA-ND08" ||
            proto == "R9" || proto == "F7" || proto == "F6" || proto == "SMA-ND09" ||
            proto == "Y1" || proto == "F3-LH" || proto == "V2" || proto == "T78" ||
            proto == "R3Pro" || proto == "R10Pro" || proto == "Y2" || proto == "F2Pro" ||
            proto == "B9" || proto == "F13J" || proto == "R11" || proto == "V5" || proto == "V3" ||
            proto == "Match_S1" || proto == "SMA_FA_86" || proto == "SMA_S03" || proto == "Y3" ||
            proto == "W9" || proto == "R11S" || proto == "Explorer" || proto == "F12" ||
            proto == "F2K" || proto == "F11" || proto == "F13A" || proto == "F13B" || proto == "R9J" ||
            proto == "AM01" || proto == "A7" || proto == "A8" || proto == "AM01J" || proto == "F17" ||
            proto == "S4" || proto == "AM02J" || proto == "S2" || proto == "HW01" || proto == "F12Pro" ||
            proto == "K18" || proto == "AM05" || proto == "AM22" || proto == "K30" || proto == "FC1" ||
            proto == "FC2" || proto == "FT5" || proto == "R16" || proto == "A8_Ultra_Pro" ||
            proto == "Sport4" || proto == "JX621D" || proto == "AM08" || proto == "V61" || proto == "AM11" ||
            proto == "AW37" || proto == "X3" || proto == "X6" || proto == "X2"
        )
    }

    fun supportsWatchPasswordSet(): Boolean {

        // This firmware returns false even when the cache reports password support.
        if (BleCache.mFirmwareFlag == "AM10A_KUMI_KU7_L02A") return false

        // Only the value 1 enables the feature, and the other flag checks below follow the same
        // rule.
        return BleCache.mSupportSetWatchPassword == 1
    }

    fun isUnsupportedLegacy(): Boolean = false

    // Always false; the platform comparison result is not used
    fun isJlPlatformLegacy(): Boolean = BleCache.mPlatform == "JL" && false

    fun isSpecialPrototypeSupported(): Boolean {
        val cache = BleCache
        // The SIFLI platform returns true whatever the prototype.
        if (cache.mPlatform == "SIFLI") return true

        // Matching is exact and case-sensitive, and any prototype not listed returns false.
        return when (cache.mPrototype) {
            "REALTEK_GTM5" -> true
            "JX621D" -> true
            "R10Pro" -> true
            "Explorer" -> true
            "SMA-F1" -> true
            "SMA-F2" -> true
            "SMA-R4" -> true
            "SMA-R5" -> {
                // SMA-R5 counts as supported unless the BLE name is one of these exact names.
                val name = cache.mBleName
                name != "R6" && name != "R6 Pro" && name != "KUMI K17" &&
                    name != "M9015" && name != "FT1" && name != "FT1-1" &&
                    name != "HX-H08" && name != "OT-RL" && name != "TYME JEWL" &&
                    name != "SB-305" && name != "AMPM-216"
            }
            "SMA-R7" -> true
            "SMA-V1" -> true
            "Sport4" -> true
            "SMA-10G" -> true
            "SMA-F13" -> true
            "SMA-F1N" -> true
            "SMA-F2D" -> true
            "SMA-F2R" -> true
            "SMA-F3C" -> true
            "SMA-F3R" -> true
            "SMA_S03" -> true
            "A8_Ultra_Pro" -> true
            "A7" -> true
            "A8" -> true
            "B9" -> true
            "F1" -> true
            "F3" -> true
            // This branch matches through the constant, so changing PROTO_F5 changes which
            // prototype is accepted.
            PROTO_F5 -> true
            "F6" -> true
            "F7" -> true
            "M3" -> true
            "M4" -> true
            "M6" -> true
            "M7" -> true
            "R2" -> true
            "R9" -> true
            "S4" -> true
            "V2" -> true
            "V3" -> true
            "V5" -> true
            "W9" -> true
            "Y1" -> true
            "Y2" -> true
            "Y3" -> true
            "F11" -> true
            "F12" -> true
            "F17" -> true
            "F2R" -> true
            "FC1" -> true
            "FC2" -> true
            "FT5" -> true
            "K18" -> true
            "K30" -> true
            "M4C" -> true
            "M4S" -> true
            "M5C" -> true
            "M6C" -> true
            "M7C" -> true
            "M7S" -> true
            // PROTO_R10 is also matched in isPrototypeInLegacyList, so changing it affects both
            // checks.
            PROTO_R10 -> true
            "R11" -> true
            "R16" -> true
            "R3H" -> true
            "R3Q" -> true
            "R9J" -> true
            "T78" -> true
            "V61" -> true
            "AM01" -> true
            "AM05" -> true
            "AM08" -> true
            "AM11" -> true
            "AM22" -> true
            "AW37" -> true
            "F13A" -> true
            "F13B" -> true
            "F13J" -> true
            "HW01" -> true
            "R11S" -> true
            "AM01J" -> true
            "AM02J" -> true
            "F3-LH" -> true
            "F2Pro" -> true
            "R3Pro" -> true
            "SMA-F1RT" -> true
            "SMA-GTM5" -> {
                // SMA-GTM5 is excluded only when the BLE name is exactly "S1 Pro".
                cache.mBleName != "S1 Pro"
            }
            "SMA-ND08" -> true
            "SMA-ND09" -> true
            "SMA-LG19T" -> true
            "SMA_FA_86" -> true
            "SMA_MC_11" -> true
            "F12Pro" -> true
            else -> false
        }
    }

    fun isRn01OrRn06(): Boolean = BleCache.mPrototype == "RN01" || BleCache.mPrototype == "RN06"

    fun supportsHrvSet() = BleCache.mSupportHrvSet == 1

    fun shouldReadAlarm(): Boolean {
        val config = loadDeviceConfig()
        // The fallback runs only when no device config loads. A loaded config decides on its own
        // flag, even when that flag is off.
        return config?.run { requireReadAlarm.isEnabled() } ?: supportsExtendedFeatures()
    }

    fun supportsOtaFile() = BleCache.mSupportOTAFile == 1

    fun isHeartRateMonitoringDefault(): Boolean {
        val config = loadDeviceConfig()
        // The same rule applies here: a loaded config's switch wins, and isNotSpecialPrototype()
        // is used only without a config.
        return config?.run { defHeartRateMonitoringSwitch.isEnabled() } ?: isNotSpecialPrototype()
    }

    fun isWhatsAppFirmware(): Boolean = BleCache.mFirmwareFlag == "AC23_AM34_WHATS_APP_V5" || BleCache.mFirmwareFlag == "AM29_ANATEL_NEW_AURA_WA"

    fun hasSupMemberZero(): Boolean {
        val appConfig = loadAppConfig()
        if (appConfig != null) {
            val supMember = appConfig.supMember
            if (supMember != null) {
                // Only the exact string "0" returns true. A missing app config or a null supMember
                // returns false.
                return supMember == "0"
            }
        }
        return false
    }

    fun isRn01OrPowerG1(): Boolean = isRn01OrRn06() || isBc01()

    fun shouldReadNoDisturb(): Boolean {
        val config = loadDeviceConfig()
        // Without a device config, isPrototypeSupported() decides.
        return config?.run { requireReadNoDisturb.isEnabled() } ?: isPrototypeSupported()
    }

    /**
     * With no data keys, a fixed default list is used. With keys, types are appended in this order
     * and joined with commas and no spaces. For example, keys for heart rate and sleep only, with
     * no other check passing, give "heart_rate,sleep" followed by any training fields and
     * "weight".
     */
    fun getDataTypesString(): String {
        val keys = BleCache.mDataKeys
        if (keys.isEmpty()) {
            val types = mutableListOf("heart_rate", "sleep", "pressure")
            addTrainingFields(types)
            if (RunningStateChecker.isNotPrototypeR1386()) {
                types.add("weight")
            }
            return types.joinToString(",")
        }
        val types = mutableListOf<String>()
        if (keys.contains(BleKey.HEART_RATE.mKey)) types.add("heart_rate")
        // ECG, blood pressure and blood_glucose2 come only from their own checks; the cached data
        // keys do not gate them.
        if (supportsEcg()) types.add("ecg")
        if (keys.contains(BleKey.HRV.mKey)) types.add("hrv")
        if (RunningStateChecker.isBloodPressureSupported()) types.add("blood_pressure")
        // Blood oxygen needs both the data key and isBloodOxygenEnabled().
        if (keys.contains(BleKey.BLOOD_OXYGEN.mKey) && isBloodOxygenEnabled()) types.add("blood_oxygen")
        if (keys.contains(BleKey.SLEEP.mKey)) types.add("sleep")
        if (keys.contains(BleKey.TEMPERATURE.mKey)) types.add("temperature")
        if (keys.contains(BleKey.PRESSURE.mKey)) types.add("pressure")
        if (keys.contains(BleKey.BLOOD_GLUCOSE.mKey)) types.add("blood_glucose")
        if (supportsBloodGlucose2()) types.add("blood_glucose2")
        addTrainingFields(types)
        if (RunningStateChecker.isNotPrototypeR1386()) {
            types.add("weight")
        }
        return types.joinToString(",")
    }

    /**
     * True only when the chat service is not hidden and voice is supported.
     */
    fun isSens5WithoutH56(): Boolean = !shouldHideChatService() && supportsVoice()

    /**
     * Also true whenever isB10OrB11() is true, whatever the firmware flag.
     */
    fun isJl04OrJlB10Firmware(): Boolean = BleCache.mFirmwareFlag == "JL04_S2Pro_Spintso" || BleCache.mFirmwareFlag == "JL_B10" || isB10OrB11()

    // Always 0; the BLE name is read but not used
    fun getDefaultZero(): Int {
        BleCache.mBleName
        return 0
    }

    fun isAlwaysSupported2(): Boolean = true

    fun getDirectAiConfig(): String {
        // A non-blank value from the MAC config wins, then the custom config value, else an empty string
        if (!loadDeviceConfig()?.macConfig?.supDirectAI?.trim().isNullOrEmpty()) {
            // The !! relies on loadDeviceConfig() returning, on this second call, a config whose
            // MAC value is still non-blank; the check above and this read are separate calls.
            return loadDeviceConfig()!!.macConfig!!.supDirectAI.trim()
        }
        // A MAC value of only whitespace counts as blank and falls through to here. The custom
        // value is returned trimmed even if that leaves it empty; an absent config or custom
        // config gives "".
        return loadDeviceConfig()?.customConfig?.supDirectAI?.trim() ?: ""
    }

    fun isAc15kFirmware(): Boolean = when (BleCache.mFirmwareFlag) {
        "AC15K_P2_AM30", "AC15K_P5_AM32", "AC15K_P1", "AC15K_P2", "AC15K_P5_SW_S5GT_PRO",
        "AC15K_P5_SmartX_IW11pro", "AC15K_P1_Kronos_Odyssey", "AC15K_P4_Kronos_Ultra" -> true
        else -> false
    }

    /**
     * isMiniDevice() alone is enough to return true.
     */
    fun isKumiKu8OrG16Firmware(): Boolean = BleCache.mFirmwareFlag == "AM10A_KUMI_KU8_PLUS" || BleCache.mFirmwareFlag == "Energy_G16" || isMiniDevice()

    fun isJlB10CentaFirmware(): Boolean = BleCache.mFirmwareFlag == "JL_B10_CENTA"

    fun supportsWeather2() = BleCache.mSupportWeather2 == 1

    /**
     * On Nordic, only these four prototypes count. Every Realtek or JL-family device counts, and
     * any other platform returns false.
     */
    fun isNordicOrRealtekPlatform(): Boolean = when (BleCache.mPlatform) {
        "Nordic" -> BleCache.mPrototype == "SMA-ND09" || BleCache.mPrototype == "SMA-ND08" ||
            BleCache.mPrototype == "SMA_FA_86" || BleCache.mPrototype == "SMA_MC_11"
        "Realtek" -> true
        "JL", "JL707", "JL707Lite" -> true
        else -> false
    }

    fun supportsEbookTransfer() = BleCache.mSupportEbookTransfer == 1

    // Always false; the prototype comparison result is not used
    fun isPrototypeGb1(): Boolean = BleCache.mPrototype == "GB1" && false

}
