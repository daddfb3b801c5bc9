package com.android.mltcode.paycertificationapi

import com.valrevia.smable3.component.BleCache

/**
 * The object is initialized on first access, so debugBuild reads BleCache.mPrototype only once
 * then; a prototype reported later is never seen by it.
 */
object DeviceCapabilities {

    /**
     * These vars are public static fields, shared by every caller in the process.
     */
    @JvmField
    var defaultState: Int = 0x01
    @JvmField
    var deviceType: Int = 0x01

    /** True when the connected device reports the "M100" prototype. */
    @JvmField
    val debugBuild = BleCache.mPrototype == "M100"

    @JvmField
    val DEFAULT_LEVEL = 0x01

    const val ZERO_VALUE = 0x00

    const val MAGIC_CODE = 510152030

    /**
     * This has the same value as DEFAULT_COUNT, but they are separate constants, and changing one
     * leaves the other as it is.
     */
    @JvmField
    val MAX_ATTEMPTS = 5

    const val LACTATE_THRESHOLD_KEY = "lactate_threshold"
    const val BLOOD_GLUCOSE_KEY = "blood_glucose"
    const val VO2_MAX_KEY = "vo2_max"
    const val TRAINING_LOAD_KEY = "training_load"

    @JvmField
    val DEFAULT_COUNT = 0x05

    /**
     * Anchored at both ends: "RN01" matches, while "RN1", "RN001" and "xRN01" do not.
     */
    @JvmField
    val FIRMWARE_NAME_PATTERN = kotlin.text.Regex("^RN\\d{2}$")

    @JvmField
    var featureLevelD: Int = 0x01

    /**
     * Names are kept exactly as written, including case, spaces and punctuation. "UP! S. Slim" and
     * "UP! S.Slim" differ only by a space, so they are distinct strings.
     */
    const val HI_WAVE_MODEL = "HiWave"

    const val HUFIT5_MODEL = "HUFit5"
    const val TCRD_TBW1_MODEL = "TCRD_TBW1"
    const val UP_S_SLIM_SPACED_MODEL = "UP! S. Slim"
    const val UP_S_SLIM_MODEL = "UP! S.Slim"
    const val ModelR4T = "R4-T"
    const val ModelPt1 = "PT1"
    const val SBT2_MODEL = "SBT-2"
    const val BEATXP_VEGA_X_MODEL = "beatXP Vega X"
    const val X6_MODEL = "X6"
    const val G7_TALK_PRO_MODEL = "G7 Talk PRO"
    const val ITOUCH_SPORT_4_SE_MODEL = "iTOUCH Sport 4 SE"
    const val SMARTX_MINI_MODEL = "SmartX Mini"
    const val KUMI_K17_MODEL = "KUMI K17"
    const val SMA_BP_6X_PMC_MODEL = "SMA_BP_6x_PMC"
    const val ALTSWAT1BLK_MODEL = "ALTSWAT1BLK"
    const val FIT_S_MODEL = "Fit-S"
    const val WAVE_VIVID_MODEL = "Wave Vivid"
    const val SPARK_WATCH_V1_MODEL = "Spark Watch V1"
    const val F11_MODEL = "F11"
    const val FC1_MODEL = "FC1"
    const val ITECH_GLADIATOR2_MODEL = "iTechGladiator2"
    const val REDLEMON_BT_LE_MODEL = "Redlemon BT_LE"
    const val IS08_MODEL = "IS08"
    const val NINJA_PRO_MODEL = "NINJA PRO"
    const val UP_SMART_CONNECT_LE_MODEL = "UP! Smart Connect_LE"
    const val GIZFIT_953_MODEL = "GIZFIT 953"
    const val JR_FT6_MODEL = "JR-FT6"
    const val HK8ULTRA_MODEL = "HK8Ultra"
    const val CURREN_R3_PRO_MODEL = "CURREN R3 PRO"
    const val LINSAY_EX_10L_MODEL = "LINSAY EX-10L"
    const val CB_ATLAS_MODEL = "CB-ATLAS"
    const val WGENESISBT_MODEL = "WGENESISBT"
    const val F2_PRO_MODEL = "F2 Pro"
    const val AW28_MODEL = "AW28"
    const val WATCH_10_MODEL = "watch 10"
    const val JXJS_AM01_MODEL = "JXJS-AM01"
    /**
     * The trailing underscore is part of the value. The same literal also appears in
     * modelPrefixSet, so editing one does not change the other.
     */
    const val ASCEND_PREFIX_MODEL = "ASCEND_"
    const val INFINITY_MODEL = "infinity"
    const val ITOUCH_SPORT_4_MODEL = "iTOUCH Sport 4"
    const val ELITE_4_MODEL = "Elite 4"
    const val THULL_TW3_MODEL = "Thull TW3"
    const val LONDRA_MODEL = "LONDRA"
    const val AM01J_MODEL = "AM01J"
    const val HX_4PRO_MODEL = "HX 4Pro"
    const val SW_GTR9_MODEL = "SW-GTR9"
    const val CT_S2_MODEL = "CT-S2"
    const val AMPM_216_MODEL = "AMPM-216"
    const val M5_MODEL = "M5"
    const val W17_MODEL = "W17"
    const val SLEEP_MODEL = "sleep"
    const val FITME_SPECTRE_MODEL = "Fitme Spectre"
    const val SENTURON_MODEL = "Senturon"
    const val HML_SNORE_STOPPER_MODEL = "HML Snore Stopper"
    const val IMS_756_MODEL = "IMS-756"
    const val XO_J8_MODEL = "XO-J8"
    const val GRC_MAXX_MODEL = "GRC_MAXX"
    const val BEATXP_TERRA_MODEL = "BeatXP Terra"
    const val Q3_MODEL = "Q3"
    const val FW53_MODEL = "FW53"
    const val EXPLORE_LE_MODEL = "Explore_LE"
    const val GRC_LIVE_G_MODEL = "GRC_LIVE_G"
    const val MOTIVE_8_MODEL = "Motive 8"
    const val DW05_MODEL = "DW05"
    const val WAVE_HYPE_MODEL = "Wave Hype"
    const val HK9PRO_MODEL = "HK9PRO"
    const val MOTIVE_5_PRO_MODEL = "Motive 5 Pro"
    const val NEO_MODEL = "Neo"
    const val ALTSWATCALLBK_MODEL = "ALTSWATCALLBK"
    const val RIZTO_R19_MODEL = "Rizto R19"
    const val MAREA_32_MODEL = "MAREA 32"
    const val SEEKEN_GRAVITY_N_MODEL = "SEEKEN GRAVITY N"
    const val YS01PRO_MODEL = "YS01PRO"
    const val EVO_24_7_MODEL = "24-7 EVO"
    const val OE5_MODEL = "OE5"
    const val URBAN3_PRO_MODEL = "Urban3 pro"
    const val ELLE_SOLEIL_MODEL = "Elle Soleil"
    const val DOM_3_MODEL = "DOM 3"
    const val SMA_F2_MODEL = "SMA-F2"
    const val W01_MODEL = "W-01"
    const val FITSHOT_EASE_MODEL = "FitShot Ease"
    const val IGNITE_S2_MODEL = "IGNITE-S2"
    const val WELEVATEBT_MODEL = "WELEVATEBT"
    const val RIRO_WATCH_W5_MODEL = "RIRO WATCH W5"
    const val V8_PRO_MODEL = "V8 Pro"
    const val V1_MODEL = "V1"
    const val TICK_WSWE_MODEL = "TICK-WSWE"
    const val DV05_MODEL = "DV05"
    /**
     * This value is repeated as a literal in modelPrefixSet, so both must change together.
     */
    const val TX_WA9V1_PREFIX_MODEL = "TX_WA9V1_"
    const val GT03_MODEL = "GT03"
    const val ZEB_FORCE_MODEL = "Zeb-Force"
    const val MAGNUS_MODEL = "magnus"
    const val M9039_MODEL = "M9039"
    const val ALPS_3_MODEL = "ALPS 3"
    const val FM_PRO_S_MODEL = "FM PRO S"
    const val ZEST_PRO_MODEL = "ZEST PRO"
    const val TICK_R1A_MODEL = "TICK-R1A"
    const val GIZFIT_910_PRO_MODEL = "GIZFIT 910 PRO"
    const val MODEL_SW_SPORT = "SW SPORT"
    const val BSW013_MODEL = "BSW013"
    const val YH10_MODEL = "YH10"
    const val WATCH5_PRO_MODEL = "WATCH5 PRO"
    const val S2_LE_MODEL = "S2_LE"
    const val DV07_MODEL = "DV07"

    const val K10_MODEL = "K10"
    const val MAREA_31_MODEL = "MAREA 31"
    const val W112_PLUS_MODEL = "W112 Plus"
    const val GARETT_V10_MODEL = "GARETT_V10"
    const val HS2000_MODEL = "HS2000"
    const val WATCH_11_MODEL = "watch 11"
    const val MOJU_M8_MODEL = "MOJU M8"
    const val BOULT_WATCH_SD_MODEL = "Boult Watch SD"
    const val CORN_RW5_MODEL = "CORN RW5"
    const val TK78G_MODEL = "TK78G"
    const val TT08_MODEL = "TT08"
    const val MOTIVE_6_GT_MODEL = "Motive 6 GT"
    const val JX621_MODEL = "JX621"
    const val F17_MODEL = "F17"
    const val S1836A_MODEL = "S1836A"
    const val AMOLED_SQUARE_VOICE_MODEL = "Amoled Square Voice"
    const val S1835_MODEL = "S1835"
    const val SB305_MODEL = "SB-305"
    const val F28_MODEL = "F28"
    const val IMS_755_MODEL = "IMS-755"
    /**
     * This value is repeated as a literal in modelPrefixSet, so both must change together.
     */
    const val SPACEFIT_PREFIX_MODEL = "SPACEFIT_"
    const val RIRO_WATCH_W1_SE_MODEL = "RIRO WATCH W1 SE"
    const val HUFIT3_LE_MODEL = "HUFit3_LE"
    const val F27_MODEL = "F27"
    const val PFB_DARE_MODEL = "PFB Dare"
    const val POLO_YS01PRO_MODEL = "POLO YS01PRO"
    const val CLASSIC_6_MODEL = "CLASSIC 6"
    const val OA89_MODEL = "OA89"
    const val S2011A_MODEL = "S2011A"
    const val F2R_SMARTR_MODEL = "F2R_SMARTR"
    const val ST_AM05_MODEL = "ST AM05"
    const val ERA_CLASS_MODEL = "ERA CLASS"
    const val JR_FC2_MODEL = "JR-FC2"
    const val T88_PRO_LE_MODEL = "T88 Pro_LE"
    const val LANE3_MODEL = "LANE3"
    const val KUMI_KU8_PLUS_MODEL = "KUMI KU8 Plus"
    const val ARMODD_SIL3GPS_MODEL = "ARMODD Sil3GPS"
    const val MODEL_OT_R3 = "OT-R3"
    const val OT_F2_MODEL = "OT-F2"
    const val L8_LE_MODEL = "L8_LE"
    const val LUNAR_LINK_MODEL = "Lunar Link"

    const val HUFIT2_MODEL = "HUFit2"
    const val FM_U_PLUS_MODEL = "FM U PLUS"
    const val AIR_4_MODEL = "Air 4"
    const val PW12_MODEL = "PW12"
    const val HW33_MODEL = "HW33"


    const val WAVE_VAST_MODEL = "WAVE VAST"
    const val F2D_MODEL = "F2D"
    const val AIR5_PRO_MODEL = "Air5PRO"

    const val KU1_PRO_MODEL = "KU1 Pro"
    const val HAYLOU_WATCH_R8_MODEL = "HAYLOU Watch R8"
    const val THORTON_GENI_MODEL = "THORTON #Geni"
    const val GF03PRO_MODEL = "GF03Pro"
    const val M8_PRO_MODEL = "M8 Pro"
    const val ZEB_MAMBA_MODEL = "Zeb-Mamba"
    const val GRC_STYLE_MODEL = "GRC_STYLE"
    const val WATCH3_PRO_MODEL = "Watch3 Pro"

    /**
     * Each list is built on the first .value and then cached. The default lazy mode is
     * synchronized, so concurrent first reads build it once; if the builder throws, the next read
     * tries again.
     */
    @JvmField
    val smartWatchAmazonModelsLazy = lazy { getSmartWatchAmazonModels() }

    @JvmField
    val euModelNamesLazy = lazy { getEuModelNames() }

    /**
     * Entries differ by case, as in "Radiant_" and "RADIANT_", so both spellings are kept. Whole
     * names such as "Green Vector I40" sit beside underscore prefixes, and duplicates collapse
     * into one element.
     */
    @JvmField
    val modelPrefixSet = setOf(
        "TX_WA3V1_", "MERCURY_", "TX_WA9V1_","PRIMIA_","TX_WA10V1_","SPACEFIT_",
        WGENESISBT_MODEL,
        "WGLORYBT",
        "ELEVATEPRO_",
        "GENESISPRO_",
        "GLORYPRO_",
        "ULTIMAVOGUE_",
        "LUNARCOMET_",
        "LUNARSEEK_",
        "LUNARVELOCITY_"
        ,"HORIZON"
        ,"Radiant_"
        ,"RADIANT_"
        ,"ENIGMAORION_"
        ,"ASCEND_"
        ,"YE02"
        ,"Green Vector I40","Green Vector I50","AntDT","Whilelife"
        , "B11"
    )

    @JvmField
    val compatModelCollectionLazy = lazy { getCompatModelCollection() }

    @JvmField
    val broadModelNamesLazy = lazy { getBroadModelNames() }

    @JvmField
    val allSupportedModelsLazy = lazy { getAllSupportedModels() }


    @JvmField
    val r3ModelsLazy = lazy {
        getR3Models()
    }

    @JvmField
    val q3ModelsLazy = lazy { getQ3Models() }

    @JvmField
    val extraModelNamesLazy = lazy { getExtraModelNames() }

    /**
     * The cached ArrayList is one shared mutable instance, so a change made through it is seen by
     * every later reader.
     */
    @JvmField
    val allowedFirmwareNamesLazy: Lazy<ArrayList<String>> =
        lazy { getRn01Models() }


    /**
     * setOf keeps insertion order when iterated, and membership is exact, case-sensitive string
     * equality.
     */
    @JvmField
    val aurafitModels: Set<String> = setOf(
        "AM12_Aurafit_NEW_V4", "AURAFIT_SIS", "JL13_AM18_AM18_WA", "AM26_AURAFIT", "AM18P_AM28_AURAFIT_V5_WA",
        "G6_NEW_3V7_7013A6_V9", "AM05_AM32_NEW_ANATEL_V6", "AM29_ANATEL_NEW_AURAFIT", "AM35_ANATEL_WA",
        "A10MINI_F36_AURAFIT_V0", "AC23_AM34_THATS_APP", "A10MINI_FRH_A10PRO_V1","AM18_AM18A","AM23_ANATEL_V4","AM13_SIS","F24","AM05_AM25_V2","F39Pro_5","AURAFIT_AM10B_V2",
        "SmartWatch_R13_64M","JL09_A11TMINI_T","JL09_A11C_1","F39C_F39C","AM39A_AURAFIT_V1","JL07_G15","JL05_G13","UB6Pro_Aurafit","UB6mini_Aurafit","MEMO_NONTC","JL09D_FLEX_AURAFIT"
        ,"AC15K_P_WATCH"
    )


    @JvmField
    val a11SeriesModels: Set<String> = setOf("G12", "A11C", "A11MINI", "A11T-MINI", "A11PRO")

}
