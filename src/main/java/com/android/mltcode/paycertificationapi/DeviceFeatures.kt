/*
 * Answers capability questions about the connected watch by reading values cached in BleCache,
 * such as prototype, BLE name, platform, firmware flag and numeric support flags, and by handing
 * some checks to DeviceCapabilities. Each check reads the cache at call time, and no method here
 * writes to it, so results follow whatever the cache holds at that moment. The companion object
 * holds state shared by all instances: two lazily built model lists and two mutable integers set
 * through setSelectedIndex and setWorkoutType. getWorkoutName turns a workout number into a
 * localized string by looking up an Android resource by name, with a fixed fallback.
 */
package com.android.mltcode.paycertificationapi

import com.android.mltcode.paycertificationapi.DeviceCapabilities.getEuModelNames
import com.android.mltcode.paycertificationapi.DeviceCapabilities.isGizfit910ProDevice as isTranslationDisabled
import com.android.mltcode.paycertificationapi.DeviceCapabilities.isMatchedDevice as isDeviceMatched
import com.android.mltcode.paycertificationapi.DeviceCapabilities.loadDeviceConfig
import com.android.mltcode.paycertificationapi.DeviceCapabilities.useWorkoutNameVariant
import com.android.mltcode.paycertificationapi.DeviceFeatureHelper.Companion.getAllSupportedModels
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache

/**
 * Feature checks based on the prototype, name and firmware of the connected device.
 */
class DeviceFeatures {

    /**
     * Members here are shared by every DeviceFeatures instance, so a value written through one
     * object is seen through all of them.
     */
    companion object {
        const val HUFIT2_MODEL = "HUFit2"

        /**
         * Written by setSelectedIndex, but as a public var it can also be set directly; the last
         * write wins for every instance.
         */
        var ModelSetting: Int = 0

        /**
         * Kotlin's default lazy is synchronized, so getEuModelNames runs once, on the first read
         * of value, and every later read returns that same list object; a caller that changes the
         * list returned by getPrimaryList changes it for all callers.
         */
        val hufit5Models = lazy { getEuModelNames() }

        /**
         * Same once-only caching as hufit5Models; this list backs getSecondaryList.
         */
        val secondaryListLazy = lazy { getAllSupportedModels() }

        /**
         * Starts at 1 and is overwritten by setWorkoutType.
         */
        var defaultState = 1


        const val m5sLeName = "M5S_LE"
        const val JX621_MODEL = "JX621"
        const val MODEL_SW_SPORT = "SW SPORT"
        const val V8_LE_MODEL = "V8_LE"
        const val SPACEFIT_PREFIX_MODEL = "SPACEFIT_"
        const val F2D_MODEL = "F2D"
        const val OT_F2_MODEL = "OT-F2"
        const val TT08_MODEL = "TT08"
        const val TK78G_MODEL = "TK78G"
        const val HS2000_MODEL = "HS2000"
        const val S2_LE_MODEL = "S2_LE"
        const val L8_LE_MODEL = "L8_LE"
        const val MODEL_OT_R3 = "OT-R3"
        const val GARETT_V10_MODEL = "GARETT_V10"
        const val T88_PRO_LE_MODEL = "T88 Pro_LE"
        const val AMPM_218_MODEL = "AMPM-218"
        const val HUFIT3_LE_MODEL = "HUFit3_LE"
        const val ARMODD_SIL3GPS_MODEL = "ARMODD Sil3GPS"
        const val THORTON_GENI_MODEL = "THORTON #Geni"
        const val KU1_PRO_MODEL = "KU1 Pro"
        const val HW33_MODEL = "HW33"
        const val ZEB_MAMBA_MODEL = "Zeb-Mamba"
        const val GIZFIT_910_PRO_MODEL = "GIZFIT 910 PRO"
        const val MAREA_31_MODEL = "MAREA 31"
        const val SB305_MODEL = "SB-305"
        const val W112_PLUS_MODEL = "W112 Plus"
    }

    fun getPrimaryList(): ArrayList<String> = hufit5Models.value

    fun isHuFit2Supported(): Boolean {
        return false
    }

    fun isPowerSaveModeOn(): Boolean {
        // Only a cached value of exactly 1 counts as on; 0 or any other number reads as off.
        return BleCache.getInt(BleKey.POWER_SAVE_MODE) == 1
    }

    fun setWorkoutType(workoutType: Int) {
        defaultState = workoutType
    }

    // Looks up "workout<n>" (or its "_2" variant) and falls back to workout9.
    fun getWorkoutName(value: Int): String {
        // Any exception from the lookup is printed and answered with the workout9 string instead
        // of reaching the caller.
        return try {
            // getIdentifier returns 0 when no string resource has that name; for value 3 the name
            // searched is workout3.
            val identifier = Utils.getApp().resources.getIdentifier(
                "workout" + value,
                "string",
                Utils.getApp().packageName
            )

            when {
                // An unknown number, e.g. 42 with no workout42 string, falls back to workout9.
                identifier == 0 -> Utils.getApp().getString(R.string.workout9)

                // When the variant applies, workout3_2 is preferred if it exists, otherwise
                // workout3 is used; the variant is only tried after the base name was found, so a
                // workout3_2 without a workout3 is never reached.
                useWorkoutNameVariant() -> {
                    val language2Id = Utils.getApp().resources.getIdentifier(
                        "workout" + value + "_2",
                        "string",
                        Utils.getApp().packageName
                    )
                    if (language2Id == 0) {
                        Utils.getApp().getString(identifier)
                    } else {
                        Utils.getApp().getString(language2Id)
                    }
                }

                else -> Utils.getApp().getString(identifier)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.getApp().getString(R.string.workout9)
        }
    }

    /**
     * As with the other support flags read from BleCache, only the value 1 enables the feature.
     */
    fun isWhatsAppSupported(): Boolean {
        return BleCache.mSupportWhatsApp == 1
    }

    fun getSecondaryList(): ArrayList<String> = secondaryListLazy.value

    /**
     * Each step is null-safe: a missing config, custom config or transModel yields an empty
     * string, and surrounding whitespace is trimmed, so " X1 " becomes "X1".
     */
    fun getTransModel(): String = loadDeviceConfig()?.customConfig?.transModel?.trim().orEmpty()

    fun isSyncAgpsInBackgroundSupported(): Boolean {
        return BleCache.mSupportSyncAGPSInBackground == 1
    }

    fun setSelectedIndex(index: Int) {
        ModelSetting = index
    }

    fun getFirmwareType(): Int {
        BleCache.mFirmwareFlag
        return 1
    }

    /**
     * The platform flips the meaning of index 0: on Goodix only index 0 passes, so 0 gives true
     * and 2 gives false; on any other platform index 0 fails and every other index, negatives
     * included, passes.
     */
    fun checkGoodixIndex(index: Int): Boolean {
        return if (BleCache.mPlatform == "Goodix") {
            index == 0
        } else {
            index != 0
        }
    }

    /**
     * Chooses between two string resource ids by platform; the SIFLI comparison is exact and
     * case-sensitive.
     */
    fun getShockStringRes(): Int =
        if (BleCache.mPlatform == "SIFLI") {
            R.string.notification_shock
        } else {
            R.string.shock
        }

    fun isM5sCompatible(): Boolean {
        BleCache.mPrototype
        return isDeviceMatched()
    }

    // Decided by prototype, for some prototypes also by the BLE name.
    fun supportsExtendedFeatures(): Boolean {
        val prototype = BleCache.mPrototype
        val bleName = BleCache.mBleName

        // Matching is exact and case-sensitive. The long first group passes whatever the BLE name.
        // SMA-R4, SMA-R5 and SMA-F1 pass only for the names listed, while F3 and SMA-F2R pass for
        // every name except the listed ones, so an F3 named F3_LE gives false and one named F3
        // gives true. Names such as SPACEFIT_ and MERCURY_ are compared whole, not as prefixes.
        // Any prototype not listed gives false.
        return when (prototype) {
            "REALTEK_GTM5",
            "JX621D",
            "R10Pro",
            "Explorer",
            "SMA-V1",
            "Sport4",
            "SMA-10G",
            "SMA-F13",
            "SMA_S03",
            "A8_Ultra_Pro",
            "A7",
            "A8",
            "B9",
            "F5",
            "F6",
            "F7",
            "M3",
            "M4",
            "M6",
            "M7",
            "R9",
            "S2",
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
            "F2K",
            "FC1",
            "FC2",
            "FT5",
            "K18",
            "K30",
            "M4C",
            "M4S",
            "M5C",
            "M6C",
            "M7C",
            "R10",
            "R11",
            "R16",
            "R3H",
            "R3Q",
            "R9J",
            "T78",
            "V61",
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
            "NY58",
            "R11S",
            "AM01J",
            "AM02J",
            "F3-LH",
            "F2Pro",
            "R3Pro",
            "SMA-ND08",
            "SMA-ND09",
            "SMA-SW01",
            "SMA-B5CRT",
            "Match_S1",
            "SMA_FA_86",
            "SMA_MC_11",
            "F12Pro" -> true

            "SMA-R4" ->
                bleName == "OT-R4" ||
                        bleName == "R4" ||
                        bleName == "d:smart"

            "F3" ->
                when (bleName) {
                    "F3_LE", "F3D_LE", "M9016_LE" -> false
                    else -> true
                }

            "SMA-R5" ->
                bleName == "SMA-R5" ||
                        bleName == "R6" ||
                        bleName == "LONDRA"

            "SMA-F1" ->
                bleName == "F1" || bleName == "V1"

            "SMA-F2R" ->
                when (bleName) {
                    "OT-F2",
                    "MERCURY_",
                    "GT WATCH PLUS",
                    "Redlemon BT",
                    "B2",
                    "Senturon",
                    "KUMI KU1S",
                    "SPACEFIT_",
                    "SW SPORT" -> false

                    else -> true
                }

            else -> false
        }
    }

    fun isContactSortSupported(): Boolean {
        return BleCache.mSupportContactSort == 1
    }

    /**
     * True only for the exact firmware flag TEST_AURA_FIT.
     */
    fun isTestAuraFit(): Boolean {
        return BleCache.mFirmwareFlag == "TEST_AURA_FIT"
    }

    /**
     * Returns 5 for the SIFLI platform and 1 for every other platform value.
     */
    fun getPlatformCode2(): Int {
        return if (BleCache.mPlatform == "SIFLI") 5 else 1
    }

    fun isMatchV3Supported(): Boolean {
        return BleCache.mSupportMatchV3 == 1
    }

    fun isM5sPaired(): Boolean {
        BleCache.mPrototype
        return isDeviceMatched()
    }

    /**
     * Needs the device flag at 1 and also a false result from the DeviceCapabilities check
     * imported here under the name isTranslationDisabled.
     */
    fun isSimultaneousTranslationSupported(): Boolean {
        return BleCache.mSupportSimultaneousTranslation == 1 && !isTranslationDisabled()
    }

    fun isAppStoreSupported(): Boolean {
        return BleCache.mSupportAppStore == 1
    }

    // Decided by prototype, for some prototypes also by the BLE name or firmware flag.
    fun supportsBasicFeatures(): Boolean {
        val prototype = BleCache.mPrototype
        val bleName = BleCache.mBleName

        // Uses the same exact matching as supportsExtendedFeatures, though the lists differ, e.g.
        // SMA-R4 passes here for any name. In the SMA-F1RT branch && binds tighter than ||, so F1R
        // passes only with firmware flag SMA_BP_6x_PMC and F1 only with SmartR_Phy, while B1,
        // MILANO, V1 and GT02 pass with any flag. Branches written with != pass every name except
        // those listed, e.g. B9 fails only for AMPM-215. AM05 is decided by firmware flag alone.
        return when (prototype) {
            "JX621D",
            "R10Pro",
            "Explorer",
            "SMA-R4",
            "SMA-V1",
            "Sport4",
            "R6_PRO_DK",
            "SF15GUC",
            "SMA-F13",
            "SMA-F2D",
            "SMA-F2R",
            "SMA-F3R",
            "A8_Ultra_Pro",
            "A7",
            "A8",
            "F1",
            "F5",
            "R9",
            "V2",
            "V3",
            "V5",
            "Y1",
            "Y2",
            "Y3",
            "F11",
            "F12",
            "F17",
            "F2R",
            "FC1",
            "FC2",
            "FT5",
            "K18",
            "K30",
            "R10",
            "R16",
            "R3H",
            "R3Q",
            "R9J",
            "V61",
            "AM01",
            "AM08",
            "AM11",
            "AM22",
            "AM25",
            "AW37",
            "F13A",
            "F13B",
            "F13J",
            "HW01",
            "R11S",
            "AM01J",
            "AM02J",
            "F3-LH",
            "F2Pro",
            "WS001",
            "SMA-ND09",
            "SMA-LG19T",
            "A9mini",
            "B9C_JL",
            "F12Pro" -> true

            "SMA-F1RT" ->
                bleName == "B1" ||
                        BleCache.mFirmwareFlag == "SMA_BP_6x_PMC" && bleName == "F1R" ||
                        BleCache.mFirmwareFlag == "SmartR_Phy" && bleName == "F1" ||
                        bleName == "MILANO" ||
                        bleName == "V1" ||
                        bleName == "GT02"

            "SMA-F1" ->
                bleName != "F1R" && bleName != "LANE"

            "SMA-F2" ->
                bleName != "W-01" && bleName != "TX_WA3V1_"

            "SMA-R5" ->
                bleName != "AMPM-216"

            "SMA-R7" ->
                bleName != "SECTOR S-01" && bleName != "GX-2"

            "SMA-F3C" ->
                bleName == "F3C" || bleName == "KUMI KU1"

            "SMA_S03" ->
                bleName != "SECTOR S-03 PRO"

            "B9" ->
                bleName != "AMPM-215"

            "F6" ->
                bleName != "AMPM-217"

            "F7" ->
                bleName != "eDiary Watch 1"

            "S4" ->
                if (bleName == "Air3") {
                    // On S4 the name Air3 is excluded whatever the firmware.
                    false
                } else if (bleName == "Air4") {
                    // Air4 passes unless its firmware flag is Air_SmartWatch.
                    BleCache.mFirmwareFlag != "Air_SmartWatch"
                } else {
                    // Any other S4 name passes.
                    true
                }

            "R11" ->
                bleName != "SW-700"

            "T78" ->
                bleName != "AceFit" && bleName != "F7"

            "AM05" ->
                BleCache.mFirmwareFlag != "BLACK_SHARK_NEW_105"

            "R3Pro" ->
                bleName != "AMPM-218"

            else -> false
        }
    }
}
