package com.android.mltcode.paycertificationapi

// Device model names and a few feature keys.
object DeviceConstants {
    /**
     * Each const val is copied into the compiled code that uses it. After changing a value, code
     * that was compiled against the old one still holds the old text until it is rebuilt.
     */
    const val DEVICE_MODEL_URBAN_2X = "Urban 2X"
    const val DEVICE_MODEL_X_AGE_ARC = "X-AGE ARC"
    const val DEVICE_MODEL_K98 = "K98"
    const val DEVICE_MODEL_N61 = "N61"
    const val DEVICE_MODEL_D4PRO_AMOLED = "D4PRO AMOLED"
    const val DEVICE_MODEL_IML = "IML"
    const val DEVICE_MODEL_TRXF_002 = "TRXF-002"
    const val DEVICE_MODEL_KONKA_WB10 = "KONKA WB10"
    const val DEVICE_MODEL_S1 = "S1"
    const val DEVICE_MODEL_GRC_STYLE = "GRC-STYLE"
    const val DEVICE_MODEL_SMARTR_PHY = "SmartR_Phy"
    const val DEVICE_MODEL_R16 = "R16"
    const val DEVICE_MODEL_W77_PRO_MAX = "W77 Pro MAX"
    const val DEVICE_MODEL_ITIME = "ITIME"
    const val DEVICE_MODEL_R1_PRO = "R1 pro"
    const val DEVICE_MODEL_SY04 = "SY04"
    const val DEVICE_MODEL_TEMPO_4R = "Tempo 4R"
    const val DEVICE_MODEL_NWF5 = "NWF5"
    const val TWO = 2
    const val DEVICE_MODEL_XO_J9 = "XO-J9"
    const val DEVICE_MODEL_HW22_PRO_LE = "HW22 Pro_LE"
    /**
     * Case and separators are kept as written. Kotlin string equality is case-sensitive by
     * default, so "aigo v6" does not equal "AIGO V6". Compare also "aigo-V2" further down, which
     * uses a hyphen and a capital.
     */
    const val DEVICE_MODEL_AIGO_V6 = "aigo v6"
    const val DEVICE_MODEL_GT4MAXPRO = "GT4MAXpro"
    const val DEVICE_MODEL_MOTIVE_7S = "Motive 7S"
    const val DEVICE_MODEL_FIREBOLTT_179 = "FireBoltt 179"
    const val DEVICE_MODEL_RIRO_WATCH_W1 = "RIRO WATCH W1"
    const val DEVICE_MODEL_FIT_GO_R1 = "FIT GO R1"
    const val DEVICE_MODEL_PLUTO_SW250 = "PLUTO SW250"
    const val DEVICE_MODEL_QCY_WATCH_GT2 = "QCY Watch GT2"
    const val DEVICE_MODEL_S5 = "S5"
    const val DEVICE_MODEL_R3H = "R3H"
    const val DEVICE_MODEL_GIZMORE_934 = "Gizmore 934"
    const val DEVICE_MODEL_M9030_PRO = "M9030 Pro"
    const val DEVICE_MODEL_W68_ULTRA = "W68 ULTRA"
    const val DEVICE_MODEL_HK95 = "HK95"
    const val DEVICE_MODEL_ZEUS_2_PRO = "ZEUS 2 PRO"
    const val DEVICE_MODEL_AIGO_V8 = "aigo v8"
    const val DEVICE_MODEL_AMPM_215 = "AMPM-215"
    const val DEVICE_MODEL_G_FORCE_SMART = "G-FORCE SMART"
    const val DEVICE_MODEL_Y3 = "Y3"
    const val DEVICE_MODEL_BEATXP_UNBOUND_NEO = "beatXP Unbound Neo"
    const val DEVICE_MODEL_KUMI_KU1PRO = "KUMI KU1PRO"
    const val DEVICE_MODEL_JETE_AM1 = "JETE-AM1"
    const val DEVICE_MODEL_GF07_01 = "GF07-01"
    const val DEVICE_MODEL_JETE_FR22 = "JETE-FR22"
    const val DEVICE_MODEL_BEATXP_NUKE = "beatXP nuke"
    const val DEVICE_MODEL_ST_R11 = "ST R11"
    const val DEVICE_MODEL_FT1_1 = "FT1-1"
    const val DEVICE_MODEL_R9J = "R9J"
    const val DEVICE_MODEL_L9_LE = "L9_LE"
    const val DEVICE_MODEL_F2C = "F2C"
    const val DEVICE_MODEL_AURANOTE_N1 = "AuraNote-N1"
    const val DEVICE_MODEL_FIREBOLTT_FBL08 = "FireBoltt FBL08"
    const val DEVICE_MODEL_OA300 = "OA300"
    const val DEVICE_MODEL_JX946C = "JX946C"
    const val DEVICE_MODEL_ULTRA_MAX = "ULTRA MAX"
    const val DEVICE_MODEL_YS09PRO = "YS09PRO"
    const val DEVICE_MODEL_ZERO_PRO = "ZERO PRO"
    /**
     * The decimal digits are 5, 10, 15 and 20 written one after another. The whole value fits
     * easily in an Int (max 2147483647).
     */
    const val DIGITS_5_10_15_20 = 5101520
    const val DEVICE_MODEL_PARIGI = "PARIGI"
    const val DEVICE_MODEL_MOJU_J12 = "MOJU J12"
    const val DEVICE_MODEL_NEW_YORK = "NEW YORK"
    const val DEVICE_MODEL_R4_T = "R4-T"
    const val DEVICE_MODEL_AWEI_H27 = "AWEI H27"
    const val DEVICE_MODEL_HY_J05 = "HY-J05"
    const val DEVICE_MODEL_CJ08 = "CJ08"
    const val DEVICE_MODEL_FIREBOLTT_151 = "FireBoltt 151"
    /**
     * This is a prefix of DEVICE_MODEL_R3_PRO and DEVICE_MODEL_R3H. Only exact equality keeps them
     * apart.
     */
    const val DEVICE_MODEL_R3 = "R3"
    const val DEVICE_MODEL_LUNAR_PEAK = "Lunar Peak"
    const val DEVICE_MODEL_H56 = "H56"
    const val DEVICE_MODEL_M9016_PRO = "M9016 Pro"
    const val DEVICE_MODEL_GT04_LE = "GT04_LE"
    const val DEVICE_MODEL_SPUNK = "SPUNK"
    /**
     * The colon is part of the value and must stay exactly as written.
     */
    const val DEVICE_MODEL_D_SMART = "d:smart"
    const val DEVICE_MODEL_G4 = "G4"
    const val DEVICE_MODEL_URBAN_3_PRO = "Urban 3 pro"
    const val DEVICE_MODEL_ERAFIT_BTC = "ERAFIT-BTC"
    const val DEVICE_MODEL_URBAN_8X = "Urban 8X"
    /**
     * The trailing underscore is part of the value. An equality test against a name without it
     * does not match, while a startsWith test does.
     */
    const val DEVICE_MODEL_LUNARSEEK = "LUNARSEEK_"
    const val DEVICE_MODEL_R9_ULTRA_MAX = "R9 ultra max"
    const val DEVICE_MODEL_HEARFIT_REX = "HearFit REX"
    const val DEVICE_MODEL_KUMI_NEWHRIC = "KUMI_NewHRIC"
    const val DEVICE_MODEL_RC10 = "RC10"
    const val DEVICE_MODEL_GK_S30A = "GK-S30A"
    const val DEVICE_MODEL_F12PRO = "F12Pro"
    const val DEVICE_MODEL_POWER = "POWER"
    const val DEVICE_MODEL_AIR5 = "Air5"
    const val DEVICE_MODEL_LUNAR_SPACE = "Lunar Space"
    const val DEVICE_MODEL_BLACK_SHARK_GT3_NEO = "Black Shark GT3 Neo"
    const val DEVICE_MODEL_AEROSMART_F = "Aerosmart F"
    const val DEVICE_MODEL_CONEKT_RACE_1I = "CONEKT Race 1i"
    const val DEVICE_MODEL_VIDVIE_1619 = "VIDVIE_1619"
    /**
     * Same text as DEVICE_MODEL_S1. A lookup by value cannot tell which of the two names was
     * meant, and a `when` over both matches the first branch only.
     */
    const val DEVICE_MODEL_S1_ALT = "S1"
    const val DEVICE_MODEL_A8_PLUS_F5 = "A8 Plus F5"
    const val DEVICE_MODEL_JX520C = "JX520C"
    const val DEVICE_MODEL_QD36 = "QD36"
    const val DEVICE_MODEL_R7 = "R7"
    /**
     * This is a prefix of DEVICE_MODEL_GT4MAXPRO ("GT4MAXpro"). Only exact equality keeps them
     * apart.
     */
    const val DEVICE_MODEL_GT4MAX = "GT4MAX"
    const val DEVICE_MODEL_AIR4 = "Air4"
    const val DEVICE_MODEL_DCW_01 = "DCW-01"
    const val DEVICE_MODEL_IS07 = "IS07"
    /**
     * The KEY_ constants are lower snake_case feature keys, not model names. Changing the text
     * changes the key itself, so every place that looks one up must use the same spelling.
     */
    const val KEY_RECOVERY_TIME_CARD = "recovery_time_card"
    const val DEVICE_MODEL_A7 = "A7"
    const val DEVICE_MODEL_R23 = "R23"
    const val DEVICE_MODEL_BEATXP_MARV_AURA = "beatXP Marv Aura"
    const val DEVICE_MODEL_HK87K = "HK87K"
    const val DEVICE_MODEL_JR_FT1 = "JR-FT1"
    const val DEVICE_MODEL_FUT88 = "FUT88"
    const val DEVICE_MODEL_KRONOS_ELITE = "KRONOS ELITE"
    const val DEVICE_MODEL_R21 = "R21"
    const val DEVICE_MODEL_POLO_YS02PRO = "POLO YS02PRO"
    const val DEVICE_MODEL_PT1 = "PT1"
    @JvmField
    var currentValue: Int = 0
    const val DEVICE_MODEL_ECK0_TECH = "ECK0-TECH"
    const val DEVICE_MODEL_DANX_DR50 = "DANX-DR50"
    const val DEVICE_MODEL_KUMI_KU1S = "KUMI KU1S"
    const val DEVICE_MODEL_A_SW_F07 = "A-SW F07"
    const val DEVICE_MODEL_AIGO_V2 = "aigo-V2"
    const val DEVICE_MODEL_PLAYFIT_SW71 = "PLAYFIT SW71"
    const val DEVICE_MODEL_SHAAIMU_EVOLVE = "Shaaimu Evolve"
    const val DEVICE_MODEL_P8_PRO_LE = "P8 Pro_LE"
    const val DEVICE_MODEL_HX05 = "HX05"
    const val DEVICE_MODEL_SBT_X = "SBT-X"
    const val DEVICE_MODEL_ACTIVE_PRO = "Active Pro"
    const val DEVICE_MODEL_F3_PLUS = "F3 Plus"
    const val DEVICE_MODEL_F6 = "F6"
    const val DEVICE_MODEL_SW37_LE = "SW37_LE"
    const val DEVICE_MODEL_SOUYIE_L1 = "SOUYIE L1"
    const val DEVICE_MODEL_ABYX_FIT8 = "Abyx-Fit-8"
    const val DEVICE_MODEL_LANE = "LANE"
    const val DEVICE_MODEL_AWS115 = "AWS115"
    const val DEVICE_MODEL_JETE_AM3 = "JETE-AM3"
    const val DEVICE_MODEL_BFIT = "bfit"
    const val DEVICE_MODEL_META_NEBULAS = "MetaNebulas"
    const val DEVICE_MODEL_X3 = "X3"
    const val DEVICE_MODEL_YH12 = "YH12"
    const val DEVICE_MODEL_GL_3 = "GL-3"
    const val DEVICE_MODEL_MS_GPSWATCH_LE = "MS-GPSWATCH_LE"
    const val DEVICE_MODEL_ION = "ION"
    const val DEVICE_MODEL_MOTIVE_6_PRO = "Motive 6 Pro"
    const val DEVICE_MODEL_FIREBOLTT_094 = "FireBoltt 094"
    const val DEVICE_MODEL_F33 = "F33"
    const val ONE = 1
    /**
     * This is a prefix of DEVICE_MODEL_BLACK_SHARK_GT3_NEO. A startsWith or contains test on this
     * value also matches the Neo name, so only exact equality separates them.
     */
    const val DEVICE_MODEL_BLACK_SHARK_GT3 = "Black Shark GT3"
    const val DEVICE_MODEL_AM05 = "AM05"
    const val DEVICE_MODEL_THE_OUTDOOR_WATCH = "The Outdoor Watch"
    const val DEVICE_MODEL_DANX_DR20 = "DANX-DR20"
    const val DEVICE_MODEL_ACEFIT = "AceFit"
    const val DEVICE_MODEL_R5_T = "R5-T"
    const val DEVICE_MODEL_SW203 = "SW203"
    const val DEVICE_MODEL_GEKO_WATCH_R = "GEKO WATCH R"
    const val DEVICE_MODEL_IS10 = "IS10"
    const val DEVICE_MODEL_AEROSMART_R = "Aerosmart R"
    const val DEVICE_MODEL_V6H = "V6H"
    const val DEVICE_MODEL_M82_ENC = "M82-ENC"
    /**
     * This is a prefix of DEVICE_MODEL_MI_10_PRO. Only exact equality keeps them apart.
     */
    const val DEVICE_MODEL_MI_10 = "MI 10"
    const val DEVICE_MODEL_IMS_754 = "IMS-754"
    const val DEVICE_MODEL_THULL_TW2 = "Thull TW2"
    /**
     * The trailing underscore is part of the value, as with DEVICE_MODEL_LUNARSEEK.
     */
    const val DEVICE_MODEL_ELEVATEPRO = "ELEVATEPRO_"
    const val DEVICE_MODEL_R3_PRO = "R3 Pro"
    const val DEVICE_MODEL_V62 = "V62"
    const val DEVICE_MODEL_S59MAX_WATCH = "S59MAX Watch"
    const val DEVICE_MODEL_KATA_SMARTWATCH_AM10 = "Kata Smartwatch AM10"
    const val DEVICE_MODEL_R7J = "R7J"
    const val DEVICE_MODEL_KW16 = "KW16"
    const val DEVICE_MODEL_PROWATCH_B18 = "ProWatch-B18"
    const val DEVICE_MODEL_BEATXP_UNBOUND_CURV = "BeatXP Unbound Curv"
    const val DEVICE_MODEL_RIRO_WATCH_W2 = "RIRO WATCH W2"
    const val DEVICE_MODEL_SIA_WOOH1 = "SIA-WOOH1"
    const val DEVICE_MODEL_CURVE = "Curve"
    const val DEVICE_MODEL_AM10B = "AM10B"
    const val DEVICE_MODEL_SY05 = "SY05"
    const val DEVICE_MODEL_ERATACTIC_BTC = "ERATACTIC-BTC"
    const val DEVICE_MODEL_POLO_YS10 = "POLO YS10"
    const val DEVICE_MODEL_COLORFIT_HEXA = "ColorFit Hexa"
    const val DEVICE_MODEL_LUNARVISTA = "LUNARVISTA"
    const val DEVICE_MODEL_TYME_JEWL = "TYME JEWL"
    const val DEVICE_MODEL_F13B = "F13B"
    const val DEVICE_MODEL_KW17 = "KW17"
    /**
     * This is a prefix of DEVICE_MODEL_S59MAX_WATCH. Only exact equality keeps them apart.
     */
    const val DEVICE_MODEL_S59MAX = "S59MAX"
    const val DEVICE_MODEL_S02 = "S02"
    const val DEVICE_MODEL_FITRIST_ICON_2E = "FitRist Icon 2E"
    const val DEVICE_MODEL_M4_LE = "M4_LE"
    const val DEVICE_MODEL_G5_TALK = "G5 TALK"
    const val DEVICE_MODEL_GF09_01 = "GF09-01"
    const val DEVICE_MODEL_ROMA = "ROMA"
    const val DEVICE_MODEL_EXPLOR_LE = "Explor_LE"
    const val DEVICE_MODEL_MANCITY = "ManCity"
    const val DEVICE_MODEL_ACTION_PLUS_GPS = "Action Plus GPS"
    const val DEVICE_MODEL_AW12 = "AW12"
    const val DEVICE_MODEL_S1836 = "S1836"
    const val DEVICE_MODEL_JX627 = "JX627"
    const val DEVICE_MODEL_FXS_3S = "FXS 3s"
    const val DEVICE_MODEL_YH04 = "YH04"
    const val DEVICE_MODEL_S1912A = "S1912A"
    const val DEVICE_MODEL_MI_10_PRO = "MI 10 Pro"
    const val DEVICE_MODEL_GOALTAGE_SW03 = "GOALTAGE-SW03"
    const val DEVICE_MODEL_SSW002 = "SSW002"
    /**
     * This differs from DEVICE_MODEL_KATA_SMARTWATCH_AM10 only by the middle word. Both end in
     * "AM10", so an endsWith test matches both.
     */
    const val DEVICE_MODEL_KATA_AM10 = "Kata AM10"
    const val DEVICE_MODEL_ZEB_HYDRA = "Zeb-Hydra"
    const val DEVICE_MODEL_XO_J6 = "XO-J6"
    const val DEVICE_MODEL_FWA11 = "FWA11"
    const val DEVICE_MODEL_R9_FLS_HR = "R9_FLS_HR"
    const val DEVICE_MODEL_KUFONE_M80 = "Kufone M80"
    const val DEVICE_MODEL_MILANO = "MILANO"
    const val DEVICE_MODEL_BEATXP_FLARE = "BeatXP Flare"
    const val DEVICE_MODEL_HK89 = "HK89"
    const val DEVICE_MODEL_YH11 = "YH11"
    const val DEVICE_MODEL_EDYSON = "Edyson"
    const val DEVICE_MODEL_KRONOS_X1 = "Kronos X1"
    const val DEVICE_MODEL_R20 = "R20"
    const val DEVICE_MODEL_GF010 = "GF010"
    const val DEVICE_MODEL_V63 = "V63"
    const val DEVICE_MODEL_MIBRO_ULTRA_8 = "mibro ultra 8"
    const val DEVICE_MODEL_MONSTER_ET1 = "Monster ET1"
    const val DEVICE_MODEL_S2016 = "S2016"
    /**
     * This text sits inside DEVICE_MODEL_THE_OUTDOOR_WATCH, so a contains or endsWith test also
     * matches that name.
     */
    const val DEVICE_MODEL_OUTDOOR_WATCH = "Outdoor Watch"
    const val DEVICE_MODEL_JR_FT5 = "JR-FT5"
    const val DEVICE_MODEL_WATCH_4 = "Watch 4"
    const val DEVICE_MODEL_F6_PLUS = "F6 Plus"
    /**
     * The hyphen followed by a space is part of the value. "Skyfit-Elevate" and "Skyfit Elevate"
     * are both different strings.
     */
    const val DEVICE_MODEL_SKYFIT_ELEVATE = "Skyfit- Elevate"
    const val DEVICE_MODEL_INFINITY = "Infinity"
    const val DEVICE_MODEL_JETE_AM2 = "JETE-AM2"
    const val DEVICE_MODEL_AW51 = "AW51"
    const val DEVICE_MODEL_GT5 = "GT5"
    const val DEVICE_MODEL_MOTIVE_9_PRO = "Motive 9 Pro"
    const val DEVICE_MODEL_FIREBOLTT_186 = "FireBoltt 186"
    const val DEVICE_MODEL_V8_LE = "V8_LE"
    const val DEVICE_MODEL_ALPS_4 = "ALPS 4"
    const val KEY_PHYSICAL_STRENGTH = "physical_strength"
    const val DEVICE_MODEL_FT1 = "FT1"
    const val DEVICE_MODEL_T88_LE = "T88_LE"
    const val DEVICE_MODEL_IK_WSBB9 = "IK-WSBB9"
    const val DEVICE_MODEL_SW_21V_PRO = "SW-21V PRO"
    const val DEVICE_MODEL_KRONOS_SPORT = "KRONOS SPORT"
    const val DEVICE_MODEL_IGNITE_S3 = "Ignite S3"
    const val DEVICE_MODEL_R1301 = "R1301"
    const val DEVICE_MODEL_B9C = "B9C"
    const val DEVICE_MODEL_CY500 = "CY500"
    const val DEVICE_MODEL_R10_PRO = "R10 Pro"
    const val KEY_TRAINING_EFFECT = "training_effect"
    const val DEVICE_MODEL_W113_PRO = "W113 PRO"
    const val DEVICE_MODEL_BEATXP_RAZE = "beatXP Raze"
    const val DEVICE_MODEL_TCRD_TGW1_LE = "TCRD_TGW1_LE"
    const val DEVICE_MODEL_C70 = "C70"
    const val DEVICE_MODEL_AFTWS_0521_LE = "AFTWS-0521_LE"
    /**
     * Same text as DEVICE_MODEL_A7, so the two constants cannot be told apart by value.
     */
    const val DEVICE_MODEL_A7_ALT = "A7"
    const val DEVICE_MODEL_R2_LE = "R2_LE"
    const val DEVICE_MODEL_HX08 = "HX08"
    const val DEVICE_MODEL_SMA_R5 = "SMA-R5"
    const val DEVICE_MODEL_MTS028_LE = "MTS028_LE"
    const val DEVICE_MODEL_HIMATE = "HiMate"
    const val DEVICE_MODEL_T_ROUND2 = "T-ROUND2"
    const val DEVICE_MODEL_I_WATCH_CLASSIC = "i-Watch Classic"
    const val DEVICE_MODEL_BLACK_SHARK_S3 = "Black Shark S3"
    const val DEVICE_MODEL_TICK_WSWD = "TICK-WSWD"
    const val DEVICE_MODEL_S55 = "S55"
    const val DEVICE_MODEL_LEMA = "Lema"
    const val DEVICE_MODEL_AMPM_217 = "AMPM-217"
    const val DEVICE_MODEL_OT_RL = "OT-RL"
    const val DEVICE_MODEL_KATA_SMARTWATCH_AM20 = "Kata Smartwatch AM20"
    const val DEVICE_MODEL_PRO = "Pro"
    const val DEVICE_MODEL_F24 = "F24"
    const val DEVICE_MODEL_KRONOS_OPTIMUM = "KRONOS OPTIMUM"
    const val DEVICE_MODEL_M1 = "M1"
    const val DEVICE_MODEL_HONG_KONG = "HONG KONG"
    const val DEVICE_MODEL_PW16 = "PW16"
    const val DEVICE_MODEL_T78 = "T78"
    /**
     * This is a prefix of DEVICE_MODEL_FXS_3S ("FXS 3s"). Only exact equality keeps them apart.
     */
    const val DEVICE_MODEL_FXS_3 = "FXS 3"
    const val DEVICE_MODEL_MK09 = "MK09"
    /**
     * Same text as DEVICE_MODEL_R7, so the two constants cannot be told apart by value.
     */
    const val DEVICE_MODEL_R7_ALT = "R7"
    const val DEVICE_MODEL_MICHELIN_LE = "Michelin_LE"
    const val DEVICE_MODEL_BEATXP_VECTOR = "beatXP vector"
    const val DEVICE_MODEL_SPUNK_PRO = "SPUNK PRO"
    const val DEVICE_MODEL_R11S = "R11S"
    const val DEVICE_MODEL_T97 = "T97"
    const val DEVICE_MODEL_CGV_GEKO_ELITE = "CGV GEKO ELITE"
    const val DEVICE_MODEL_HK48 = "HK48"
    const val DEVICE_MODEL_DUBAI = "DUBAI"
    const val DEVICE_MODEL_QUO_PLUS = "QUO Plus"
    const val DEVICE_MODEL_R9MAX = "R9max"
    const val DEVICE_MODEL_KSIX_CORE = "KSIX CORE"
    const val DEVICE_MODEL_SW_GIA102_PRO = "SW-GIA102 PRO"
    const val DEVICE_MODEL_FITSHOT_ZEST = "FitShot Zest"
    const val DEVICE_MODEL_OT_R4 = "OT-R4"
    const val DEVICE_MODEL_GT10PRO = "GT10PRO"
    const val DEVICE_MODEL_AM11 = "AM11"
    const val DEVICE_MODEL_TINI_2 = "TINI 2"
    const val DEVICE_MODEL_F32 = "F32"
    const val DEVICE_MODEL_GIZMORE_PRIME = "Gizmore PRIME"
    const val DEVICE_MODEL_FM_U_MAX = "FM U MAX"
    const val DEVICE_MODEL_M3 = "M3"
    const val DEVICE_MODEL_R10J = "R10J"
    const val DEVICE_MODEL_X_LEVEL_X_WEAR_ULTRA = "X-Level X-WearUltra"
    const val DEVICE_MODEL_AUKEY_SW1 = "AUKEY SW-1"
    const val DEVICE_MODEL_SVESTON_NITRO = "Sveston Nitro"
    const val DEVICE_MODEL_JX695 = "JX695"
    const val DEVICE_MODEL_BC1 = "BC-1"
    const val DEVICE_MODEL_FM_PRO_X = "FM PRO X"
    const val DEVICE_MODEL_VIDIVE_SW1603 = "VIDIVE-SW1603"
    const val DEVICE_MODEL_GRC_CLASSIC = "GRC_CLASSIC"
    const val DEVICE_MODEL_AM13 = "AM13"
    const val DEVICE_MODEL_A8_ULTRA = "A8 ultra"
    const val DEVICE_MODEL_F1RT = "F1RT"
    const val DEVICE_MODEL_ZEST_FIT = "ZEST FIT"
    const val DEVICE_MODEL_RIZTO_R10 = "Rizto R10"
    const val DEVICE_MODEL_GEKO_WATCH_S = "GEKO WATCH S"
    const val DEVICE_MODEL_W9 = "W9"
    const val KEY_HRV = "hrv"
    const val DEVICE_MODEL_M_WATCH_S = "M-Watch S"
    const val DEVICE_MODEL_IMS_757 = "IMS-757"
    const val DEVICE_MODEL_DANX_DR40 = "DANX-DR40"
    const val DEVICE_MODEL_HX_H08 = "HX-H08"
    const val DEVICE_MODEL_KODAK2012 = "KODAK201-2"
    const val DEVICE_MODEL_FIREBOLTT_174 = "FireBoltt 174"
    /**
     * The same run as DIGITS_5_10_15_20 with the leading 5 left off: 10, 15, 20 gives 101520.
     */
    const val DIGITS_10_15_20 = 101520
    /**
     * The '+' is literal text. If this value is ever used as a regular expression, '+' acts as a
     * quantifier there, so the pattern would not match this name.
     */
    const val DEVICE_MODEL_EON_PLUS = "Eon+"
    const val DEVICE_MODEL_DH_PRO = "DH PRO"
    const val DEVICE_MODEL_F13A = "F13A"
    const val DEVICE_MODEL_FM_ONE_MAX = "FM ONE MAX"
    const val DEVICE_MODEL_F3 = "F3"
    const val DEVICE_MODEL_M9016_LE = "M9016_LE"
    const val DEVICE_MODEL_BEAT_5 = "Beat 5"
    const val DEVICE_MODEL_R5 = "R5"
    const val DEVICE_MODEL_X_LEVEL_X_WEARSMART = "X-Level X-WearSmart"
    const val DEVICE_MODEL_W34_PRO_MAX = "W34 Pro MAX"
    const val DEVICE_MODEL_HOCO_Y10_PRO = "HOCO Y10 Pro"
    const val DEVICE_MODEL_REDLEMON_BT = "Redlemon BT"
}
