/*
 * DeviceFeatureHelper answers questions about the connected watch, such as which features it has,
 * which layout or string resource to show and which numeric limits apply. It reads fields cached
 * in BleCache, and it delegates some checks to DeviceCapabilities functions imported under local
 * aliases. Most methods are stateless lookups, so their answers change whenever BleCache's fields
 * change. The only mutable state is two companion fields written through instance setters, so
 * every instance shares them. The companion also holds model-name constants and lists of model
 * names.
 */
package com.android.mltcode.paycertificationapi

import com.android.mltcode.paycertificationapi.DeviceCapabilities.getMaxItemCount as getDefaultScheduleLimit
import com.android.mltcode.paycertificationapi.DeviceCapabilities.isExtraFeatureCodeSupported as defaultFeatureSupport
import com.android.mltcode.paycertificationapi.DeviceCapabilities.isNotExcludedDevice
import com.android.mltcode.paycertificationapi.DeviceCapabilities.isRn01OrRn06
import com.android.mltcode.paycertificationapi.DeviceCapabilities.isSupportedForPrototype
import com.android.mltcode.paycertificationapi.DeviceCapabilities.isV8LeModel as isV8LeDevice
import com.android.mltcode.paycertificationapi.DeviceCapabilities.loadDeviceConfig
import com.android.mltcode.paycertificationapi.DeviceCapabilities.supportsCommandCode
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

/**
 * Instances keep no state of their own, so any instance gives the same answers for the same
 * BleCache contents.
 */
class DeviceFeatureHelper {


    companion object {

        const val modelSectorS01 = "SECTOR S-01"

        const val kronosX4Model = "Kronos X4"

        const val grcWayModel = "GRC_WAY"

        const val am02sModel = "AM02S"

        const val modelSporty1 = "SPORTY 1"

        const val gt01LeModel = "GT01_LE"

        const val modelNwf6 = "NWF6"

        const val afwg0721Model = "AFWG0721"

        const val awsr10Model = "AWSR10"

        const val hocoGa10Model = "HOCO GA10"

        const val coreUltraModel = "Core Ultra"

        const val modelP280 = "P280"

        const val POLARTEC_POLS11_MODEL = "Polartec POLS11"

        const val modelNy58 = "NY58"

        const val modelTempusSw70Dot3 = "TEMPUS SW70.3"

        const val modelIWatchS2 = "i-Watch S2"

        const val modelMc11 = "MC11"

        const val modelMixxS1 = "Mixx S1"

        const val modelUbonSw81 = "UBON SW 81"

        const val currenR2sModel = "CURREN R2S"

        const val modelTymeElite = "TYME ELITE"

        const val G16_MODEL = "G16"

        const val modelM9015 = "M9015"

        const val AMPM_218_MODEL = "AMPM-218"

        const val MODEL_MOTIVO = "MOTIVO"

        const val M9019G_MODEL = "M9019G"

        const val modelT80Le = "T80_LE"

        const val UP_S_SLIM_MODEL = "UP! S.Slim"

        const val s1ProModel = "S1 Pro"

        const val exkVipModel = "Exk Vip"

        const val ModelJeteAm1 = "JETE-AM1"

        const val ModelR4T = "R4-T"

        const val ModelPt1 = "PT1"

        const val ModelP8ProLe = "P8 Pro_LE"

        const val modelMonsterEt1 = "Monster ET1"

        const val modelV8Le = "V8_LE"

        const val ModelFt1 = "FT1"

        const val NEO_MODEL = "Neo"

        const val SEEKEN_GRAVITY_N_MODEL = "SEEKEN GRAVITY N"

        const val GT03_MODEL = "GT03"

        const val BSW013_MODEL = "BSW013"

        const val PW12_MODEL = "PW12"

        /**
         * Starts at 0 and is written in this file only by setActiveModelIndex.
         */
        @JvmField
        var activeModelIndex: Int = 0

        /**
         * Starts at 1 and is written in this file only by setSupportLevel.
         */
        @JvmField
        var featureLevelD: Int = 1

        /**
         * A new ArrayList is built on each call, so a caller that mutates the result does not
         * affect later calls. A name may also appear in the other lists below, for example "MC11"
         * and "NWF6".
         */
        @JvmStatic
        fun getAllSupportedModels(): ArrayList<String> =
            arrayListOf(
                "F6", "T9", "NEW YORK", "Ignite S3", "L2", "AWSF6", "ROMA", "BSW015", "NWF6", "F6J",
                "F5", "F7", "RC08", "F7C", "IGNITE PRO", "Zewa SW1", "PA87", "Kronos X1", "OLIKE OW-W2",
                "OLIKE OW-W4", "IK-W55", "R10", "MOTIVO", "Fitme Spectre", "FIT GO R1", "SPORTY 1",
                "NoiseFit Buzz", "AWSR10", "Seeken Gravity", "EraOne", "FXR 2", "The Outdoor Watch",
                "Outdoor Watch", "Trail Force Watch", "G4", "Exk Vip", "Y3", "PRIMIA_", "T78", "F3 Pro",
                "V2", "FitShot Curl", "R10 Pro", "BSW013", "R9", "M9019G", "R3 Pro", "QUID Plus",
                "CURREN R3 PRO", "KRONOS SPORT", "FitShot Zest", "FitShot Ease", "F2 Pro", "CT-S2",
                "B9", "B9C", "Capri", "TX_WA10V1_", "MC11", "UBON SW 81", "F9", "Call Watch",
                "ZEST PRO", "FXS 2s", "FXS 2", "GIZFIT 910 PRO", "TICK-WSWE", "VIDIVE-SW1603",
                "GIZFT 910 PRO", "VIDVIE-SW1603", "KUBE", "YH03", "ENFIT PRO", "YH04", "P270",
                "AWEI Watch", "KU1 Pro", "LINSAY EX-10L", "Smart Watch", "LINSAY EX-11L", "M9016 Pro",
                "HVT02", "S1 Pro", "S1", "SECTOR S-03 PRO", "KUBE Pro", "F10", "CB-ATLAS", "G3",
                "MAREA 31", "GRC_WAY", "HS2000", "AceFit", "Urban 3 pro", "Urban3 pro", "iTIME F3 pro",
                "infinity", "F2K", "GT-M5", "W9", "Urban 4X", "iTechGladiator2", "TEMPUS SW70.3",
                "PW13", "PW12", "NY58", "F12", "AM01", "PLUTO SW250", "HK--CSS", "M9030", "Urban 6X",
                "Urban 8X", "SPECTRE AMO", "NWF5", "SW250", "PLUTO SW250", "OMT E-Joy SE", "X-AGE CLICK",
                "FM PRO S", "eDiary Watch 1", "HUFit4", "QUO Plus", "CURREN S1", "SBT-1", "magnus",
                "AUKEY SW-1", "F11", "ALTSWAT2BLK", "TRXF-002", "F13A", "Edyson 3", "Edyson3", "SENS5",
                "ProWatch-B18", "AMPM-215", "TICK-R1A", "Spark Watch V1", "GT5", "ManCity",
                "i-Watch Classic", "CGWatch Classic", "GARETT_V10", "M-Watch C", "Aerosmart F",
                "AMPM-217", "G5 TALK", "IK-WSBB9", "AT806", "ARMODD Sil3GPS", "GRC_LIVE_G", "GRC_LIVE",
                "FW53", "KESSARIS", "ALTSWAT1BLK", "Air4", "Air3", "iTOUCH Air 4", "JM iTOUCH Air 4",
                "Air 4", "iTOUCH Sport 4", "iTOUCH Sport 4 SE", "CGWatch Round", "SBT-X",
                "Rhine 1"
            )

        /**
         * Returns a one-element list, built fresh on each call like the other list getters.
         */
        @JvmStatic
        fun getRn01Models(): ArrayList<String> = arrayListOf("RN01")

        /**
         * "MC11" and "G16" also appear elsewhere in this file, so membership in this list does not
         * exclude membership in others.
         */
        @JvmStatic
        fun getQ3Models(): ArrayList<String> = arrayListOf(
            "SMA-Q3", "Q3", "AFWG0720", "F1N", "FW47", "H56", "HW33", "TK78G", "X29", "SD-2", "86",
            "ECK0-TECH", "MC11", "G16", "TGP78"
        )

        /**
         * "Amazon" is also in getR3Models, so a device named that way matches both groups.
         */
        @JvmStatic
        fun getSmartWatchAmazonModels(): ArrayList<String> = arrayListOf(
            "SmartWatch101", "SmartWatch", "SmartWatch_8007", "SmartWatch_New", "SmartWatch_pah8007",
            "Amazon", "SmartCare", "Amazon_A", "SmartWatch_A", "SMA_Amazon_SCRN", "SMA-Amazon",
            "F2Pro_DK_AT803T", "SmartWatch_JD9851", "R11_Sergio", "R11_Sergio_ST"
        )

        /**
         * Entries are exact strings, so "R3" and "R3H" are separate entries and neither matches
         * the other.
         */
        @JvmStatic
        fun getR3Models(): ArrayList<String> = arrayListOf(
            "R3H", "R3", "HiMate", "PT2", "OT-R3", "Amazon", "PARIGI", "SW203"
        )
    }

    /**
     * Falls back to the DeviceCapabilities default whenever the safe-call chain yields null,
     * either because no config was loaded or because it carries no scheduleMax.
     */
    fun getScheduleLimit(): Int = loadDeviceConfig()?.scheduleMax ?: getDefaultScheduleLimit()

    /**
     * The flag must equal exactly 1. Any other value, including 0 or 2, reads as unsupported, and
     * the same rule applies to the other mSupport* checks.
     */
    fun supportsWashSet(): Boolean = BleCache.mSupportWashSet == 1

    fun supportsAppSport(): Boolean = BleCache.mSupportAppSport == 1

    /**
     * The default for allowDefaultPass is evaluated per call from featureId, and only when the
     * caller omits it. Feature 12 ignores that argument completely: for example,
     * isFeatureAvailable(12, true) on a V8_LE device still returns false.
     */
    fun isFeatureAvailable(featureId: Int, allowDefaultPass: Boolean = defaultFeatureSupport(featureId)): Boolean {
        return if (featureId == 12) {
            !isV8LeDevice()
        } else {
            supportsCommandCode(featureId, allowDefaultPass)
        }
    }

    /**
     * The result is inverted. The three listed prototypes give false, and every other prototype
     * gives true.
     */
    fun isNotLegacyPrototype(): Boolean {
        return when (BleCache.mPrototype) {
            "S2", "F2K", "NY58" -> false
            else -> true
        }
    }

    /**
     * This is a case-sensitive exact match, so "spm01" or "SPM01 " returns false.
     */
    fun isSpm01Device(name: String): Boolean = name == "SPM01"

    fun supportsFindWatch(): Boolean = BleCache.mSupportFindWatch == 1

    /**
     * The check short-circuits: isNotExcludedDevice runs only when isSupportedForPrototype returns
     * false.
     */
    fun isSpecialFeatureDevice(): Boolean = isSupportedForPrototype() || isNotExcludedDevice()

    /**
     * Checks the current device prototype (and, for F3 and M7, the BLE name) against a fixed list.
     *
     * @return true if the device is in the list
     */
    fun usesLegacyProtocol(): Boolean {
        // The with block lets mPrototype and mBleName be read from BleCache without qualification.
        with(BleCache) {
            // F3 works as an allow-list on the BLE name, while M7 works as a deny-list. For
            // example, prototype F3 with name "P8 Pro_LE" gives true, and prototype M7 with name
            // "V8_LE" gives false. Prototype M7 with any unlisted name gives true.
            return when (mPrototype) {
                // Explicitly listed devices
                "F5", "F6", "F7",
                "R2", "R3H", "R3Q", "R9",
                "M3", "M4", "M4C", "M5C", "M6C", "M7C",
                "T78",
                "SMA-F1", "SMA-F2",
                "SMA-F13", "SMA-F1N", "SMA-F1RT", "SMA-F2D", "SMA-F2R", "SMA-F3C", "SMA-F3R",
                "SMA_S03", "REALTEK_GTM5",
                "SMA-GTM5", "SMA-R4", "SMA-R5", "SMA-R7", "SMA-V1",
                "SMA-ND08", "SMA-ND09", "SMA-B5CRT", "SMA-LG19T" -> true

                // Special handling for F3 / M7 devices
                "F3" -> mBleName in arrayOf(
                    "F3D_LE",
                    "MTS028_LE",
                    "P8 Pro_LE",
                    "AFTWS-0521_LE",
                    "T88_LE",
                    "T88 Pro_LE",
                    "M9016_LE",
                    "SX24 Pro_LE"
                )

                "M7" -> mBleName !in arrayOf(
                    "MC-GPSWATCH_LE",
                    "TCRD_TGW1_LE",
                    "V8_LE",
                    "Michelin_LE",
                    "Explore_LE",
                    "HUFit3_LE"
                )

                else -> false
            }
        }
    }

    /**
     * Gets the resource ID for the guide tip text.
     *
     * @return the string resource ID
     */
    fun getGuideWarmTipRes(): Int {
        // Only the RN01/RN06 check chooses between the two tip strings, and no other device data
        // is consulted.
        return if (isRn01OrRn06()) {
            R.string.guide_warm_tip_2
        } else {
            R.string.guide_warm_tip
        }
    }

    /**
     * The write goes to the companion field, so the new level is seen through every instance.
     */
    fun setSupportLevel(featureLevel: Int) {
        featureLevelD = featureLevel
    }

    fun supportsQiblaSet(): Boolean = BleCache.mSupportQiblaSet == 1

    fun supportsNoDisturbSet(): Boolean = BleCache.mSupportNoDisturbSet == 1

    fun supportsQuran(): Boolean = BleCache.mSupportQuran == 1


    /**
     * A watch face type of 10 is remapped only for BLE names "F13" (to 19) and "F13S" (to 20). All
     * other combinations return the cached type unchanged; for example, F13 with type 3 returns 3.
     */
    fun getWatchFaceTypeAdjusted(): Int {
        with(BleCache) {
            // This when has no else branch, so any unmatched name, or a matched name whose type is
            // not 10, falls through to the plain return.
            when (mBleName) {
                "F13" -> if (mWatchFaceType == 10) return 19
                "F13S" -> if (mWatchFaceType == 10) return 20
            }
            return mWatchFaceType
        }
    }

    /**
     * Like setSupportLevel, this writes shared companion state rather than anything on this
     * instance.
     */
    fun setActiveModelIndex(index: Int) {
        activeModelIndex = index
    }

    /**
     * The result is true only for a positive size, so zero or any negative size means unsupported.
     */
    fun supportsMyCardCode(): Boolean = BleCache.mSupportMyCardCodeSize > 0

    fun getDialBackgroundLayout(): Int {
        // This reads the raw cached mWatchFaceType, not getWatchFaceTypeAdjusted. The 19 and 20
        // branches are therefore reached only when the cache itself holds those values. Types 3
        // and 12 share one layout, and types 10, 16, 19, 20 and 21 share another.
        return when (BleCache.mWatchFaceType) {
            3 -> R.layout.pop_dial_bg_3
            6 -> R.layout.pop_dial_bg_6
            10 -> R.layout.pop_dial_bg_10
            12 -> R.layout.pop_dial_bg_3
            16 -> R.layout.pop_dial_bg_10
            19, 20, 21 -> R.layout.pop_dial_bg_10

            // Type 99 is resolved by prototype instead. For example, prototype "B9" gives
            // pop_dial_bg_172, and an unlisted prototype falls back to pop_dial_bg_2, the same
            // layout as an unlisted face type.
            99 -> when (BleCache.mPrototype) {
                "F17", "F36Pro", "F12", "F12Pro", "AM08" -> R.layout.pop_dial_bg_10
                "W9", "F1", "F2R", "F35", "AW37", "AM36", "NY58" -> R.layout.pop_dial_bg_3
                "B9", "B9C_JL" -> R.layout.pop_dial_bg_172
                "A8_Ultra_Pro", "A8", "A7", "P8", "S4", "V2", "P5",
                "AM01", "AM01J", "AM02J", "AM11", "JX621D",
                "UB6Mini", "UB6Pro", "FT5", "A9mini", "F13A", "F13B",
                "AC05E_S1838B", "P4" -> {
                    R.layout.pop_dial_bg_10
                }

                // S2 / F2K
                "S2", "F2K"
                -> {
                    R.layout.pop_dial_bg_128
                }

                else -> R.layout.pop_dial_bg_2
            }
            else -> R.layout.pop_dial_bg_2
        }
    }

    /**
     * The method returns true unconditionally and reads no device state.
     */
    fun isAlwaysSupported(): Boolean = true

    // Check if QCY protocol is supported
    fun supportsQcyProtocol(): Boolean = BleConnector.isBound() && BleCache.mSupportQcyProtocol == 1


    /**
     * Two values are possible, 30 or 20. Platform takes precedence over BLE name.
     */
    fun getPowerLevel(): Int {
        with(BleCache) {
            // On a SIFLI platform the result is 30 whatever the BLE name is, so the name table
            // below is consulted only on other platforms. For example, name "C80" gives 30 and any
            // unlisted name gives 20.
            if (mPlatform == "SIFLI") return 30

            return when (mBleName) {
                "Black Shark GSX", "Black Shark S1", "Black Shark S1 Classic",
                "C80", "R1502" -> 30

                else -> 20
            }
        }
    }

}
