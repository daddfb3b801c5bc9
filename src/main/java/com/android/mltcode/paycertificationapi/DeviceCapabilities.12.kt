package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.otherdevice.charge.ChargeMainActivity
import com.telnevio.smartv3.ui.main.MainActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import java.util.Locale

object DeviceCapabilities {

    const val M5S_LE = "M5S_LE"
    const val MODEL_910_PRO = "GIZFT 910 PRO"
    const val MODEL_SD_2 = "SD-2"
    const val MODEL_F6J = "F6J"
    const val MODEL_S2_PRO = "Spintso S2 Pro"
    const val MODEL_SMART_TIME = "smart time"
    const val MODEL_URBAN_2X = "Urban 2X"
    const val MODEL_K98 = "K98"
    const val MODEL_N61 = "N61"
    const val MODEL_IML = "IML"
    const val TRXF_002_NAME = "TRXF-002"
    const val MODEL_S1 = "S1"
    const val MODEL_ITIME = "ITIME"
    const val MODEL_NWF5 = "NWF5"
    const val HW22_PRO_LE_NAME = "HW22 Pro_LE"
    const val MODEL_FIT_GO_R1 = "FIT GO R1"
    const val MODEL_SW250 = "PLUTO SW250"
    const val MODEL_GT04_LE = "GT04_LE"
    const val V8_LE_MODEL = "V8_LE"
    const val MODEL_I_WATCH_CLASSIC = "i-Watch Classic"
    const val M_LE_MODEL = "Michelin_LE"

    @JvmField
    var activeModelIndex = 0

    /**
     * Returns the first entry of knownPrefixes that input starts with, so iteration order decides
     * between overlapping prefixes. A null input never matches and yields null.
     */
    fun findKnownPrefix(input: String?): String? {
        for (prefix in knownPrefixes) {
            if (input?.startsWith(prefix) == true) return prefix
        }
        return null
    }

    /**
     * With a valid classic address, the platform name alone decides, matched exactly and
     * case-sensitively. MTK counts only for the Michelin_LE and V8_LE BLE names.
     */
    fun isPlatformEligible(): Boolean {
        if (isClassicAddressValid()) {
            return when (BleCache.mPlatform) {
                "SIFLI", "Realtek", "JL", "JL707", "JL707Lite" -> true
                "MTK" -> BleCache.mBleName == M_LE_MODEL || BleCache.mBleName == V8_LE_MODEL
                else -> false
            }
        }
        // Without a valid classic address, F2K, NY58 and S2 are always rejected. Any other
        // prototype is eligible exactly when isAiSupported() is false.
        return when (BleCache.mPrototype) {
            "F2K", "NY58", "S2" -> false
            else -> !isAiSupported()
        }
    }

    /**
     * When Gson returns null for the stored JSON, a new AppUser stands in, so the result then
     * rests on that object's gender field. Gender 0 counts as female.
     */
    fun isFemaleUser(): Boolean {
        val user = Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java)
            ?: AppUser()
        return user.gender == 0
    }

    fun isSpecialPlatform(prototype: Int, platform: String): Boolean {
        // Both conditions must hold: prototype must be exactly 10, and either V8_LE support or the
        // SIFLI/JL707 platform check must pass.
        return prototype == 10 && (isV8LeSupported() || isSifliOrJl707Platform(platform))
    }

    fun isAm22OrM5sLe(): Boolean = BleCache.mPrototype == "AM22" || isM5sLe()

    fun getCachedValue(): Int = activeModelIndex

    fun isFirmwareSupported(): Boolean {
        return when (BleCache.mFirmwareFlag) {
            "BS_GS3_KR_GM_LITE",
            "BS_GS3_OS_GM_LITE",
            "AC23H_W2410A",
            "BS_W2406", "BS_W2406_OVERSEA" -> false
            else -> true
        }
    }

    fun isAvailable(): Boolean {
        return true
    }

    fun isSupported(): Boolean {
        return true
    }

    // Devices matched by BLE name, firmware flag or name prefix never get swimming reminders.
    fun isSwimReminderAllowed(): Boolean {
        when (BleCache.mBleName) {
            "HOCO Y10 Pro", "GT4 mini", "Ultima classic", "RIMLO-RS1", "PS-WT7", "Kratos Octane Pro", "R-5010",
            "RBK-QB", "RNCF11", "S3 PRO", "S5 PRO", "STRIKE", "jbtx801", "jbtx802", "VIRGIN", "Amoled Action Voice",
            "XO-J10", "YS8MAX", "IMS-754", "IMS-755", "IMS-756", "IMS-758", "Alewa Strike", "Watch 4", "FOXBOX | ZEON",
            "PiXAi HK89 Pro", "PixAi HK84pro", "Romance", "Lunar Link", "Lunar Peak", "GARETT_LOVE", "G-FORCE SMART",
            "Mypower M707", "ys8pro+", "GT4mini-HK42", "KSIX CORE", "Wave Hype", "K-Watch", "GEKO WATCHG",
            "HML Snore Stopper", "Enigma X700", "TOG2002", "KONKA WB10", "XO-Watch4", "Amoled Square Voice",
            "OG PEARL", "VL41 PRO", "KICK NEKXA NEBULA", "G6", "R5", "SY", "BD8", "D95", "D98", "G12", "HK4", "MT4", "V92",
            "WAY", "X38", "X83", "Y15", "Y16", "Y18", "Y20", "Y21", "Air3", "AirX", "CXT1", "CXT6", "CXT7", "CXT8", "CXT9",
            "DUEL", "GD85", "HK21", "HK26", "HK40", "HK41", "HK42", "HK85", "HK89", "HK90", "HK95", "HK98", "Glow", "ICON",
            "KM19", "SH23", "Spovan Apeiron", "HOCO BD8", "HOCO Y15", "CAT98", "CENTA", "CXT10", "Active 3 Pro", "HK4-A",
            "M9039", "MAX11", "MH 75", "NH-01", "Mento", "OA300", "POWER", "SWW17", "SWW18", "XO-J5", "XO-J6", "XO-J8",
            "XO-J9", "Ultima magnum E400", "Ultima magnum E500", "COMMANDO", "FTXUB6M", "MOJU J12", "MOJU J20",
            "GEKO WATCH 3 PRO", "WATCH5 PRO", "PS-WT15", "HK89 PRO", "Amoled Round Voice", "G-FRC GS-60", "watch 11",
            "T-Fit 430 A", "T-Fit 458 A", "Watch 10", "XO-GT4 mini", "BLP5254", "V92plus", "Wave Vivid",
            "RONIN WATCH", "Madvell Frontier", "GT4mini", "t-fit 335", "iWatch10", "Madvell Talon", "Zedx z4",
            "SIA SW-8002", "Faster NERV Pro", "Axon Clever", "DEFENDER", "Boult Watch RI", "HML-II Snore Arrester",
            "Pepsi Watch", "RS TEMPO PRO", "RBK-SBQ", "Phonemax Watch1", "VS43 PRO", "Kufone M80",
            "RONIN WATCH R-012", "RONIN WATCH R-013", "RONIN WATCH R-014", "MOJU M8", "DESIRE",
            "TimeSqr-8", "MILANO OLED", "GT4PRO", "Salpido SW-66", "HK21-A", "HK9PRO",
            -> return false

            else -> {}
        }

        // Firmware flags here are matched exactly. The substring checks below catch wider
        // families.
        when (BleCache.mFirmwareFlag) {
            "V61_HK39_ROMANCE",
            "AC02_HK89_ZFB_PIXAI",
            "JL_PULSE02",
            "JX621D_S2015_HK21_S3_PRO",
            "AC02_HK95_S5_PRO",
            "HK4_16_PixAi_V1",
            "HK4_6_POWER",
            "HK4_4",
            "HK89_ZFB_R5_PRO"
            -> return false

            else -> {}
        }

        // Substring matching means any flag containing "G6", "SF04", "G12" or "SF12" anywhere is
        // blocked. Names are upper-cased with Locale.ROOT, so "ys8pro+" and "YS8MAX" both start
        // with "YS8", and a device locale's case rules cannot change the result. Any non-zero
        // mBlockSwimmingReminders also disables the reminder.
        return !(BleCache.mFirmwareFlag.contains("G6") ||
                BleCache.mFirmwareFlag.contains("SF04") ||
                BleCache.mFirmwareFlag.contains("G12") ||
                BleCache.mFirmwareFlag.contains("SF12")) &&
                !BleCache.mBleName.uppercase(Locale.ROOT).startsWith("YS11") &&
                !BleCache.mBleName.uppercase(Locale.ROOT).startsWith("YS8") &&
                BleCache.mBlockSwimmingReminders == 0
    }

    /**
     * Returns 1 only for the exact prototype "SMA-10G", otherwise 0.
     */
    fun getSma10gFlag(): Int = if (BleCache.mPrototype == "SMA-10G") 1 else 0

    /**
     * finish() runs only after startActivity returns. If the start throws, the exception is
     * printed and the current activity stays open.
     */
    fun openMainOrChargeActivity(activity: Activity) {
        try {
            if (isM5sLe()) {
                activity.startActivity(Intent(activity, ChargeMainActivity::class.java))
            } else {
                activity.startActivity(Intent(activity, MainActivity::class.java))
            }
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hasTemperatureSensor(): Boolean {
        // The TEMPERATURE data key is required first. The name rules below can only take support
        // away: F7C loses it only with the exact flag "F7C_notemperature", and Gizmore 953 only
        // with "GIZFIT_953".
        if (BleCache.mDataKeys.contains(BleKey.TEMPERATURE.mKey)) {
            return when (BleCache.mBleName) {
                "IK-W55", "OLIKE OW-W2", "OLIKE OW-W4" -> false
                "F7C" -> BleCache.mFirmwareFlag != "F7C_notemperature"
                "Gizmore 953" -> BleCache.mFirmwareFlag != "GIZFIT_953"
                else -> isSpecialPlatformDefault()
            }
        }
        return false
    }

    // Resolves the screen resource variant from the prototype and the BLE name.
    fun getScreenVariant(): String {
        // The prototype and name comparisons are exact and case-sensitive, so "HAYLOU  Watch R8"
        // with two spaces is a separate entry. Unknown prototypes or names fall back to "default".
        // For F12Pro and FireBoltt 094 the 2D check is inverted: "default" when
        // supports2DAcceleration() is true, and "n2d" or "FireBoltt" otherwise.
        return when (BleCache.mPrototype) {
            "R16" -> when (BleCache.mBleName) {
                "UM88", "aigo GTV2" -> "GTV2"
                else -> "default"
            }

            "K18" -> when (BleCache.mBleName) {
                "AW28", "FireBoltt 151" -> "notched_screen"
                else -> if (supports2DAcceleration()) "2d" else "default"
            }

            "JX621D" -> when (BleCache.mBleName) {
                "Sveston Nitro" -> "Sveston_Nitro"
                else -> "default"
            }

            "AM08" -> when (BleCache.mBleName) {
                "LANE3" -> "RTER"
                "HAYLOU Watch S8" -> "HAYLOU"
                "IT Watch WR01" -> "it avtive wr01"
                "Kata Smartwatch AM10" -> "kata"
                "KW16" -> "KW16"
                else -> "default"
            }

            "SMA-R5" -> when (BleCache.mBleName) {
                "SB-305", "R6", "R8" -> "half_screen"
                "AMPM-216" -> "AMPM"
                else -> "default"
            }

            "SMA-F13" -> when (BleCache.mBleName) {
                "F13S" -> "F13S"
                else -> "default"
            }

            "AM05", "AM22" -> when (BleCache.mBleName) {
                "IT Watch WR02" -> "IT_WATCH_WR02"
                "KW17" -> "KW17"
                "KW18" -> "KW18"
                "RTER" -> "RTER"
                "HAYLOU Watch R8", "HAYLOU  Watch R8", "HAYLOU WATCH" -> "HAYLOU"
                "Black Shark GS3" -> "GS3"
                "FireBoltt 094" -> if (supports2DAcceleration()) "default" else "FireBoltt"
                else -> "default"
            }

            "A8" -> when (BleCache.mBleName) {
                "HK40" -> "HK40"
                else -> if (supports2DAcceleration()) "2d" else "default"
            }

            "AM02J" -> when (BleCache.mBleName) {
                "SEEKEN GRAVITY 2" -> "2d"
                else -> if (supports2DAcceleration()) "2d" else "default"
            }

            "A8_Ultra_Pro" -> when (BleCache.mBleName) {
                "FXS 3" -> "FTWX"
                else -> "default"
            }

            "FC1", "FC2" -> if (supports2DAcceleration()) "2d" else "default"
            "F12Pro" -> if (supports2DAcceleration()) "default" else "n2d"
            "F13B" -> when (BleCache.mBleName) {
                "Motive 8 Ultra" -> "2d"
                "Boult Watch SD" -> "JX683"
                else -> if (supports2DAcceleration()) "2d" else "default"
            }

            "AM01J" -> when (BleCache.mBleName) {
                "KRONOS ULTIMATE" -> "2d"
                else -> if (supports2DAcceleration()) "2d" else "default"
            }

            "V61" -> when (BleCache.mBleName) {
                "GT4 mini", "POLO YS02PRO", "POLO YS01PRO", "YS05PRO",
                "YS04PRO", "YS01PRO", "POLOYS04PRO", "GT10PRO", "GT4MAX", "GT4MAXpro",
                "H03", "GT5", "Watch4 mini", "Watch4pro", "YS09PRO" -> "default_2_peng"

                "ORCHID", "POLO YS04PRO", "POLO YS10", "Z02 Pro", "S02" -> "default_1"
                "aigo v8" -> "aigo v8"
                else -> "default"
            }

            else -> "default"
        }
    }

}
