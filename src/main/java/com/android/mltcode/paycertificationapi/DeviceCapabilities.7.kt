package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.R
import com.valrevia.smable3.entity.BleDeviceInfo

/**
 * Maps a device's advertised BLE name to the drawable that pictures it. The class holds no state,
 * so any instance gives the same answer for the same input. A name can be added by adding one
 * branch to the when below. Several names share a drawable. For example, "R1 pro", "aigo v6",
 * "V6H", "W15" and "X2" all resolve to v61_22, so a drawable must not be removed or renamed while
 * any branch still points at it.
 */
class DeviceCapabilities {
    /**
     * Picks the drawable that shows the device, by its BLE name and, for some names, by its
     * prototype, firmware flag or platform. Unknown names fall back to sma_q3.
     */
    fun getDeviceImageRes(deviceInfo: BleDeviceInfo): Int {
        // Matching is exact, whole-string equality on this name. It is case-sensitive,
        // space-sensitive and does no prefix matching. "A8 Plus" gives f13b_2 while "A8 plus"
        // gives jx621d, and "KESSARIS" gives f2_pro while "Kessaris" gives sma_f2. "HAYLOU  Watch
        // R8", with two spaces, is a separate entry from "HAYLOU Watch R8". "JR-" matches only the
        // three-character name "JR-", never "JR-FC1", which has its own branch. Names ending in
        // "_" or "_LE", such as "ELEVATEPRO_" and "M5_LE", must arrive with that suffix to hit
        // their branch; any other spelling falls through to sma_q3.
        val id = deviceInfo.mBleName
        when (id) {
            "IK-W55" -> return R.drawable.f7
            "HiMate" -> return R.drawable.r3h
            "HiWave" -> return R.drawable.sma_r4
            "M-Watch C" -> return R.drawable.r9_8
            "M-Watch S" -> return R.drawable.f13b_35
            "RS-9188" -> return R.drawable.s03
            "GARETT_V10" -> return R.drawable.r9
            "GARETT_V12" -> return R.drawable.am05_33
            "PALL S ONE PLUS" -> return R.drawable.f12pro_3
            "JOVIAL" -> return R.drawable.dv07
            "JR-FC1" -> return R.drawable.fc1
            "JR-FC2" -> return R.drawable.fc2_2
            "JR-FT1" -> return R.drawable.f1rt
            "JR-FT5" -> return R.drawable.ft5
            "JR-FT6" -> return R.drawable.f12pro_2
            "JX520C" -> return R.drawable.v61_22
            "JX521C" -> return R.drawable.v61_22
            "JX621D" -> return R.drawable.jx621d
            "JX624C" -> return R.drawable.jx624c
            "JX624F" -> return R.drawable.jx624f
            "JX639C" -> return R.drawable.v61_4
            "JX946C" -> return R.drawable.am05_36
            "JX951C" -> return R.drawable.r16_6
            "RIRO WATCH W1" -> return R.drawable.f13b_15
            "RIRO WATCH W2" -> return R.drawable.r16
            "HOCO Y10 Pro" -> return R.drawable.dv07
            "Active_LE" -> return R.drawable.m5
            "MetaNebulas" -> return R.drawable.am01j_2
            "GIZFIT 953" -> return R.drawable.gizfit_953
            "ELEVATEPRO_" -> return R.drawable.am08_8
            "LEADER" -> return R.drawable.f13b_42
            "UP! Smart Active" -> return R.drawable.r7
            "ERA ARMY EROS" -> return R.drawable.v61_23
            "TCRD_TGW1_LE" -> return R.drawable.m7
            "LONDRA" -> return R.drawable.sma_r5
            "M5S_LE" -> return R.drawable.m5
            "M7 Pro" -> return R.drawable.r16_6
            "M8 Pro" -> return R.drawable.r16_6
            "M9019G" -> return R.drawable.afwg0720_2
            "KUMI GW6" -> return R.drawable.dv07
            "KUMI K17" -> return R.drawable.r8
            "KUMI KU1" -> return R.drawable.f3
            "KUMI KU7" -> return R.drawable.it_watch_wr01
            "SW-21V PRO" -> return R.drawable.f13b_2
            "MILANO" -> return R.drawable.f1rt
            "Ignite S3" -> return R.drawable.f6
            "MOTIVO" -> if (deviceInfo.mPrototype == "AM05") return R.drawable.am05 else return R.drawable.f7
            "beatXP Unbound Neo" -> return R.drawable.am01j_5
            "S80 PRO" -> return R.drawable.a8_7
            "eDiary Watch 1" -> return R.drawable.f7
            "G9 Signature" -> return R.drawable.g9_signature
            "BeFit Watch Ultra 1" -> return R.drawable.am08
            "BeFit Watch Ultra 2" -> return R.drawable.am08
            "Explor_LE" -> return R.drawable.m5
            "OPTIMA" -> return R.drawable.b5c
            "FM PRO S" -> return R.drawable.f7
            "FM PRO X" -> return R.drawable.f12pro
            "FM U MAX" -> return R.drawable.f13b_8
            "AUKEY SW-1" -> return R.drawable.f7c_5
            "PARIGI" -> return R.drawable.r3h
            "X-AGE BUZZ" -> return R.drawable.f13b_2
            "GSW-1020" -> return R.drawable.gsw_1020
            "TEMPUS SW70.3" -> return R.drawable.afwg0720
            "R1 MAX" -> return R.drawable.v61_6
            "R1 pro" -> return R.drawable.v61_22
            "R3 Pro" -> return R.drawable.r3_pro
            "GRC-STYLE" -> return R.drawable.f17_3
            "R6 Pro" ->
                if (deviceInfo.mFirmwareFlag == "R8_r6_pro_EBOHR")
                    // Only the exact firmware flag "R8_r6_pro_EBOHR" selects sma_r6_1; every other
                    // flag value under "R6 Pro" gets sma_r6. The plain "R6" name never checks the
                    // flag and always returns sma_r6.
                    return R.drawable.sma_r6_1
                else return R.drawable.sma_r6
            "R9 MAX" -> return R.drawable.f13b_2
            "HAYLOU Watch R8" -> return R.drawable.r16_6
            "HAYLOU Watch S8" -> return R.drawable.it_watch_wr01
            "Motive 6 GT" -> return R.drawable.k18_8
            "Motive 5pro" -> return R.drawable.f13b_22
            "RNCF10" -> return R.drawable.am05_27
            "RNCF11" -> return R.drawable.am05
            "S1 Pro" -> return R.drawable.afwg0720
            "S1836A" -> return R.drawable.f13b_2
            "S1912A" -> if (deviceInfo.mPrototype == "A8 ultra") return R.drawable.f13b_43 else return R.drawable.jx621d
            "S1961A" -> return R.drawable.f13b_26
            "S2011A" -> return R.drawable.jx621d
            "S3 PRO" -> return R.drawable.jx621d
            "S5 PRO" -> return R.drawable.it_watch_wr01
            "S59MAX" -> return R.drawable.v61_10
            "S82_LE" -> return R.drawable.l9
            "smart time" -> return R.drawable.f13b_2
            "SB-305" -> return R.drawable.sma_r5_3
            "SK4Max" -> return R.drawable.am05_31
            "SMA-F2" -> return R.drawable.sma_f2
            "SMA-R4" -> return R.drawable.sma_r4
            "SMA-R5" ->
                if (deviceInfo.mFirmwareFlag == "R5_Ben")
                    // Only firmware flag "R5_Ben" selects sma_r5_2; any other flag under "SMA-R5"
                    // gets sma_r5. The names "R5", "MK09" and "ZH02" also return sma_r5 without
                    // looking at the flag, so this variant appears only for the exact name
                    // "SMA-R5".
                    return R.drawable.sma_r5_2
                else return R.drawable.sma_r5
            "Roam 4" -> return R.drawable.v61_19
            "ST R11" -> return R.drawable.r11
            "SSW001" -> return R.drawable.it_watch_wr01
            "SSW002" -> return R.drawable.r16_6
            "SW-700" -> return R.drawable.r11_4
            "T80_LE" -> return R.drawable.l9
            "T88_LE" -> return R.drawable.t88
            "IT Watch WR01" -> return R.drawable.it_watch_wr01
            "Spark Watch V1" -> return R.drawable.r9_7
            "iTechGladiator2" -> return R.drawable.ep01
            "ManCity" -> return R.drawable.r9_6
            "ENFIT PRO" -> return R.drawable.t9_2
            "TX_WA3V1_" -> return R.drawable.sma_f2
            "TX_WA9V1_" -> return R.drawable.v1
            "Core Ultra" -> return R.drawable.f13b_17
            "GRC_LIVE_G" -> return R.drawable.b9
            "V61_DR" -> return R.drawable.v61_3
            "V8 Pro" -> return R.drawable.am08
            "ultra k8" -> return R.drawable.f13b_2
            "Hapipola Curve" -> return R.drawable.am08
            "HAYLOU  Watch R8" -> return R.drawable.r16_6
            "PBL Dare" -> return R.drawable.jx621d
            "IMS-754" -> return R.drawable.am05_34
            "IMS-755" -> return R.drawable.am05
            "IMS-756" -> return R.drawable.am08
            "IMS-757" -> return R.drawable.am05
            "IMS-758" -> return R.drawable.v61_6
            "X-Level X-WearSmart" -> return R.drawable.jx621d_13
            "X-Level X-WearUltra" -> return R.drawable.f13b_2
            "SF Lite" -> return R.drawable.sma_f2
            "TICK-WSWD" -> return R.drawable.r11
            "TICK-WSWE" -> return R.drawable.f6_2
            "KRONOS OPTIMUM" -> return R.drawable.f13b_18
            "TRXF-001" -> return R.drawable.a8
            "TRXF-002" -> return R.drawable.r9_3
            "TICK-R1A" -> return R.drawable.r9_4
            "MS-GPSWATCH_LE", "SW37_LE" -> if (deviceInfo.mPrototype == "M4S") return R.drawable.m4 else return R.drawable.m7
            "SPUNK PRO" -> return R.drawable.am05_7
            "Black Shark S1 Lite" -> return R.drawable.am05_35
            "Mixx S1" -> return R.drawable.sma_f2
            "JM iTOUCH Air 4" -> return R.drawable.air4
            "alt GOAT_ Phone" -> return R.drawable.am01j_6
            "Watch 4" -> return R.drawable.am05
            "Rhine 1" -> return R.drawable.b9_rhine_1
            "OMT E-Joy SE" -> return R.drawable.f7
            "WELEVATEBT" -> return R.drawable.f13b_10
            "THORTON #Geni" -> return R.drawable.f13b_2
            "THORTON #Klok" -> return R.drawable.f13b_6
            "BeatXP Vega Neo" -> return R.drawable.am05_19
            "HX02 mini" -> return R.drawable.k18
            "OLIKE OW-W2" -> return R.drawable.f7
            "OLIKE OW-W4" -> return R.drawable.f7_2
            "T-fit 400 C" -> return R.drawable.am08
            "Zeb-Force" -> return R.drawable.f13b_56
            "Zeb-Hydra" -> return R.drawable.r16_22
            "Zeb-Mamba" -> return R.drawable.am02j_4
            "ERAFIT-BTC" -> return R.drawable.am11_2
            "SPECTRE AMO" -> return R.drawable.r9_2
            "W34 Pro MAX" -> return R.drawable.dv07
            "R9 AMOLED" -> return R.drawable.it_watch_wr01
            "JETE-AURA" -> return R.drawable.k18
            "JETE-FR11" -> return R.drawable.f13b_20
            "JETE-FR12" -> return R.drawable.f13b_21
            "JETE-FR21" -> return R.drawable.f13b_2
            "JETE-FR22" -> return R.drawable.f13b_2
            "JETE-MUSE" -> return R.drawable.jete_muse
            "mibro ultra 8" -> return R.drawable.f13b_6
            "G-Stayer" -> if (deviceInfo.mFirmwareFlag == "Geozon_new") return R.drawable.sma_w_f2 else return R.drawable.sma_f2
            "Urban3 pro" -> if (deviceInfo.mFirmwareFlag == "Urban3_pro_KSIX") return R.drawable.f7_7 else return R.drawable.f7_6
            "M-GPS WATCH", "MC-GPSWATCH_LE", "HUFit3_LE", "Explore_LE", "FW37", "V8_LE", "Michelin_LE", "M5C-GPS WATCH" ->
                when (deviceInfo.mPrototype) {
                    "M6C" -> return R.drawable.m6
                    "M4C" -> return R.drawable.m4
                    else -> return R.drawable.m7
                }

            "LUNARVELOCITY_" -> return R.drawable.fc2_3
            "CURREN R3 PRO" -> return R.drawable.r3_pro_4
            "Tempo 4R" -> return R.drawable.tempo_4r
            "Lunar Space" -> return R.drawable.k18_8
            "AUKEY LS02 PRO" -> return R.drawable.f13b_2
            "ZEUS 2 PRO" -> return R.drawable.r16_3
            "IGNITE-S2" -> return R.drawable.f3r
            "ST AM05" -> return R.drawable.am05_24
            "BeatXP Marv Ultra" -> return R.drawable.jx621d_9
            "A8 Plus F5" -> return R.drawable.jx621d
            "Urban 2X" -> return R.drawable.v1
            "Urban 4X" -> return R.drawable.w9
            "Urban 6X" -> return R.drawable.v2_2
            "Urban 8X" -> return R.drawable.afwg0720
            "SSW-004" -> return R.drawable.jx621d
            "STORM U" -> return R.drawable.jx621d_16
            "AWEI Watch" -> return R.drawable.lc201
            "Lunar Link" -> return R.drawable.fc2_3
            "Lunar Peak" -> return R.drawable.am05
            "WGENESISBT" -> return R.drawable.f13b_30
            "W112 Plus" -> return R.drawable.am01j
            "BeatXP Flux" -> return R.drawable.r16_16
            "SW-GTR9" -> return R.drawable.am05
            "UBON SW 81" -> return R.drawable.f6
            "Monster ET1" -> return R.drawable.r9
            "SWIM 40" -> return R.drawable.am08
            "SWIM 50" -> return R.drawable.it_watch_wr01
            "magnus" -> return R.drawable.f7c_4
            "T95 Pro" -> return R.drawable.f13b_24
            "FIT GO R1" -> return R.drawable.r10_2
            "SPORTY 1" -> return R.drawable.r10_2
            "Aerosmart F" -> return R.drawable.f6_5
            "Aerosmart R" -> return R.drawable.r11
            "W113 PRO" -> return R.drawable.r16_6
            "aigo v6" -> return R.drawable.v61_22
            "aigo v8" -> return R.drawable.v61_22
            "aigo-V2" -> return R.drawable.r16_10
            "HAYLOU WATCH" -> return R.drawable.am05_25
            "G-FORCE SMART" -> return R.drawable.am08
            "LUNARSPACEBT" -> return R.drawable.k18_9
            "Thull TW1" -> if (deviceInfo.mPrototype == "R16") return R.drawable.r16_10 else return R.drawable.f13b_2
            "Thull TW2" -> return R.drawable.f13b_15
            "Thull TW3" -> return R.drawable.r16_10
            "Apollo W1" -> return R.drawable.f13b_2
            "Redlemon BT_LE" -> return R.drawable.r2
            "Motive 8 Ultra" -> return R.drawable.f13b_58
            "KSIX CORE" -> return R.drawable.am05
            "ACTIVE 1" -> return R.drawable.r7_active_1
            "Reloj M9014" -> return R.drawable.sma_r4
            "CGWatch Round" -> return R.drawable.r9
            "CGWatch Sport" -> return R.drawable.f13b_2
            "CURREN S1" -> return R.drawable.f7c_2
            "F18Plus" -> return R.drawable.r16_6
            "S13 Ultra MAX" -> return R.drawable.f13b_2
            "F29 Pro" -> return R.drawable.f13b_2
            "F3 Plus" -> return R.drawable.f13b_53
            "A8 Plus" -> return R.drawable.f13b_2
            "Wave Hype" -> return R.drawable.f13b_2
            "A8 plus" -> return R.drawable.jx621d
            "aigo GTS1" -> return R.drawable.r16_12
            "aigo GTV2" -> return R.drawable.r16_14
            "ERA DAY" -> return R.drawable.f13b_45
            "Black Shark S1" -> return R.drawable.am05_22
            "AWEI H27" -> return R.drawable.am05
            "F6 Plus" -> return R.drawable.f13b_2
            "AMPM-215" -> return R.drawable.b9_2
            "AMPM-216" -> return R.drawable.sma_r6_2
            "AMPM-217" -> return R.drawable.f6_7
            "AMPM-218" -> if (deviceInfo.mPrototype == "R3Pro") return R.drawable.r3_pro_2 else return R.drawable.r3h
            "GLORYPRO_" -> return R.drawable.am08_8
            "HML Snore Stopper" -> return R.drawable.am05
            "BeatXP Unbound Curv" -> return R.drawable.am08_12
            "BeatXP Unbound Nova" -> return R.drawable.am08_11
            "FitShot Curl" -> return R.drawable.r3_pro_3
            "FitShot Ease" -> return R.drawable.f6
            "FitShot Zest" -> return R.drawable.f6
            "KODAK201-2" -> return R.drawable.r16_19
            "CURREN R2S" -> return R.drawable.r11_5
            "JETE-AM1" -> return R.drawable.am01j_7
            "JETE-AM2" -> return R.drawable.am05_8
            "JETE-AM3" -> return R.drawable.am08
            "smawatch" -> return R.drawable.am05
            "A8 Ultra Pro" -> return R.drawable.a8_9
            "buzz Watch S1" -> return R.drawable.r16_21
            "buzz Watch S2" -> return R.drawable.k18_14
            "CGWatch Classic" -> return R.drawable.r9
            "HearFit REX" -> return R.drawable.a8_12
            "SECTOR S-01" -> return R.drawable.sector
            "GRC_FENIX" -> return R.drawable.am08
            "SW SPORT", "AT803T" -> if (deviceInfo.mPrototype == "F2Pro") return R.drawable.f2_pro else return R.drawable.sma_f2
            "GRC_STYLE" -> return R.drawable.f17_3
            "RIRO WATCH W1P" -> return R.drawable.f13b_15
            "ERA CLASS" -> return R.drawable.am05_26
            "beatXP Sigma" -> return R.drawable.r24_1
            "KONKA WB10" -> return R.drawable.am05_11
            "Cosmic X" -> return R.drawable.f13b_2
            "iTOUCH Air 4" -> return R.drawable.air4
            "The Outdoor Watch" -> return R.drawable.r10
            "PLUTO SW250" -> return R.drawable.f7_3
            "Gizmore PRIME" -> return R.drawable.r16_15
            "Gizmore Vogue" -> return R.drawable.v61_14
            "Smart Watch" -> if (deviceInfo.mPrototype == "F6") return R.drawable.lc201 else return R.drawable.lc302
            "FLASHGEN2BT" -> return R.drawable.k18_10
            "MT05A_LE" -> return R.drawable.m4
            "Spark watch" -> return R.drawable.r16_6
            "Active Pro" -> return R.drawable.jx621d
            "BeatXP Flare" -> return R.drawable.fc2_3
            "KRONOS ELITE" -> return R.drawable.am08
            "BeatXP Terra" -> return R.drawable.v61_9
            "KRONOS PRIME" -> return R.drawable.jx621d_6
            "KRONOS SPORT" -> return R.drawable.r3_pro
            "T-ROUND2" -> return R.drawable.k18_11
            "QUID Plus" -> return R.drawable.r3_pro_3
            "ERA DAY LINE" -> return R.drawable.am08_10
            "Edyson3" -> return R.drawable.f13a
            "Black Shark S1 Classic" -> return R.drawable.am05_22_2
            "DIZO Watch R2" -> return R.drawable.am05_5
            "TOUCHMATE_500" -> return R.drawable.f13b_27
            "QUO Plus" -> return R.drawable.f7c
            "ERA ONE LITE" -> return R.drawable.k18_12
            "GENESISPRO_" -> return R.drawable.am08_8
            "SW-2 PRO" -> return R.drawable.r16_10
            "FM U PLUS" -> return R.drawable.f17
            "ADYFHK IS8 ultra" -> return R.drawable.f13b_15
            "ECK0-TECH" -> return R.drawable.fa86
            "Motive 7" -> return R.drawable.jx621d_12
            "Motive 8" -> return R.drawable.jx621d_2
            "Motive 9" -> return R.drawable.motive_9
            "SW-GIA102 PRO" -> return R.drawable.f13b_2
            "M9016 Pro" -> return R.drawable.hvt01
            "FM SP U" -> return R.drawable.am01j_4
            "FM SOUL" -> return R.drawable.fc1
            "ULTRA MAX" -> return R.drawable.f13b_2
            "M9030 Pro" -> return R.drawable.am05_14
            "Abyx-Fit-8" -> return R.drawable.am01j
            "SECTOR S-03 PRO" -> return R.drawable.s03
            "86" -> return R.drawable.fa86
            "A6" -> return R.drawable.f13b_38
            "A7" -> return R.drawable.f13b_2
            "A8" -> return R.drawable.f13b_2
            "B1" -> return R.drawable.f1rt
            "B2" -> return R.drawable.sma_f2
            "B8" -> return R.drawable.b5c
            "B9" -> return R.drawable.b9
            "F1" -> return R.drawable.f1rt
            "F2" -> if (deviceInfo.mFirmwareFlag == "F2R_SMARTR") return R.drawable.sma_f2r else return R.drawable.sma_f2
            "F3" -> if (deviceInfo.mPrototype == "T78") return R.drawable.f6 else return R.drawable.f3
            "F5" -> return R.drawable.f7
            "F6" -> return R.drawable.f6
            "F7" -> return R.drawable.f7
            "F9" -> if (deviceInfo.mFirmwareFlag == "F9_64M_7789V3_P270") return R.drawable.f9 else return R.drawable.t9
            "G3" -> if (deviceInfo.mPrototype == "F6") return R.drawable.g3 else return R.drawable.s03
            "G4" -> return R.drawable.r10_5
            "H9" -> return R.drawable.jx621d
            "Go" -> return R.drawable.r16_6
            "K9" -> return R.drawable.f13b_2
            "L1" -> return R.drawable.r7_l1
            "L2" -> return R.drawable.l2
            "M1" -> return R.drawable.f13b_2
            "M3" -> return R.drawable.m3
            "M5" -> return R.drawable.jx621d
            "M6" -> return R.drawable.jx621d
            "R1" -> return R.drawable.fc2_3
            "R3" -> return R.drawable.r3h
            "R4" -> return R.drawable.sma_r4
            "R5" -> return R.drawable.sma_r5
            "R6" -> return R.drawable.sma_r6
            "R7" -> return R.drawable.r7
            "R8" -> return R.drawable.r8
            "R9" -> if (deviceInfo.mFirmwareFlag == "R9_LFC") return R.drawable.r9_5 else return R.drawable.r9
            "S1" -> return R.drawable.jx621d
            "S2" -> return R.drawable.jx621d
            "S3" -> return R.drawable.am05
            "S5" -> return R.drawable.am08
            "T9" -> return R.drawable.f6
            "U8" -> return R.drawable.am02j
            "V1" -> return R.drawable.v1
            "V2" -> return R.drawable.v2
            "V8" -> return R.drawable.v61_22
            "W9" -> return R.drawable.w9
            "X2" -> return R.drawable.v61_22
            "X7" -> return R.drawable.a8_6
            "Y1" -> if (deviceInfo.mPrototype == "F13B") if (deviceInfo.mFirmwareFlag == "A8_Ultra_Y1") return R.drawable.f13b_38 else return R.drawable.f13b_39 else return R.drawable.y1
            "Y2" -> return R.drawable.y1
            "Y3" -> if (deviceInfo.mPlatform == "JL") return R.drawable.y3_2 else return R.drawable.y3
            "v6" -> return R.drawable.v61_22
            "v8" -> return R.drawable.v61_6
            "A10" -> return R.drawable.jx621d_10
            "A19" -> return R.drawable.am08
            "A80" -> return R.drawable.f13b_10
            "B06" -> return R.drawable.a8
            "B9C" -> return R.drawable.b9
            "C30" -> return R.drawable.c30
            "C70" -> return R.drawable.c70
            "D3C" -> return R.drawable.f13b_50
            "F10" -> when (deviceInfo.mPrototype) {
                "F6" -> return R.drawable.v61_20
                "V61" -> return R.drawable.f10
                else -> return R.drawable.s03
            }
            "F11" -> return R.drawable.f11
            "F12" -> if (deviceInfo.mFirmwareFlag == "SmartWatch_F12") return R.drawable.f13b_5 else return R.drawable.f12
            "F13" -> return R.drawable.f13
            "F17" -> return R.drawable.f17
            "F18" -> return R.drawable.am05_16
            "F1N" -> return R.drawable.f1rt
            "F1R" -> return R.drawable.f1rt
            "F23" -> return R.drawable.a8_9
            "F24" -> return R.drawable.f13b_5
            "F25" -> return R.drawable.jete_muse
            "F26" -> return R.drawable.f13b_2
            "F27" -> return R.drawable.a8_9
            "F28" -> return R.drawable.f13b_40
            "F2C" -> return R.drawable.sma_f2
            "F2D" -> return R.drawable.sma_f2
            "F2K" -> return R.drawable.f2k
            "F30" -> return R.drawable.f13b_2
            "F32" -> return R.drawable.f13b_2
            "F2R" -> return R.drawable.sma_f2
            "F33" -> return R.drawable.f13b_2
            "F34" -> return R.drawable.f13b_2
            "F3B" -> return R.drawable.f3
            "F3C" -> return R.drawable.f3
            "F3R" -> return R.drawable.f3r
            "F6J" -> return R.drawable.f6
            "F7C" -> if (deviceInfo.mFirmwareFlag == "F7C_DK_SmartQWatch") return R.drawable.lc201 else return R.drawable.f7c
            "F95" -> return R.drawable.f13b_2
            "FC1" -> return R.drawable.fc1
            "FC2" -> return R.drawable.fc2
            "G16" -> return R.drawable.g16
            "G26" -> return R.drawable.r7
            "G30" -> return R.drawable.g30
            "FT1" -> return R.drawable.r8
            "GT5" -> return R.drawable.r9
            "H56" -> return R.drawable.h56
            "GT9" -> return R.drawable.r16_7
            "HX8" -> return R.drawable.f13b_2
            "IML" -> return R.drawable.sma_f2
            "ION" -> return R.drawable.f13b_2
            "JR-" -> return R.drawable.f1rt
            "K96" -> return R.drawable.jx621d
            "K98" -> return R.drawable.f13b_2
            "K99" -> return R.drawable.f13b_15
            "N61" -> return R.drawable.f1rt
            "Neo" -> return R.drawable.sma_f2
            "PT1" -> return R.drawable.sma_r4
            "PT2" -> return R.drawable.r3h
            "R10" -> return R.drawable.r10
            "R11" -> if (deviceInfo.mPrototype == "R11") return R.drawable.r11 else return R.drawable.r7
            "R12" -> return R.drawable.r11
            "R13" -> return R.drawable.k18_13
            "R15" -> return R.drawable.r7
            "R16" -> return R.drawable.f13b_2
            "R17" -> return R.drawable.c30
            "R20" -> return R.drawable.v61_5
            "R21" -> return R.drawable.r16
            "R22" -> return R.drawable.k18_8
            "R23" -> return R.drawable.fc1
            "R3H" -> return R.drawable.r3h
            "Pro" -> return R.drawable.dv07
            "R7J" -> return R.drawable.r7
            "R9J" -> return R.drawable.r9
            "S55" -> return R.drawable.s55
            "S99" -> return R.drawable.jx621d
            "T68" -> return R.drawable.k18_2
            "T78" -> return R.drawable.f6
            "T97" -> return R.drawable.jx621d_3
            "V61" -> return R.drawable.v61_6
            "V62" -> return R.drawable.v61_5
            "V63" -> return R.drawable.am05_17
            "V6H" -> return R.drawable.v61_22
            "V92" -> return R.drawable.am08_2
            "W15" -> return R.drawable.v61_22
            "W16" -> return R.drawable.am02j
            "W17" -> return R.drawable.dv07
            "X29" -> return R.drawable.nd08
            "X83" -> return R.drawable.am02j_4
            "Y96" -> return R.drawable.f13b_19
            "AK01" -> return R.drawable.am05
            "AM01" -> return R.drawable.v2
            "AM05" -> return R.drawable.am05
            "AM06" -> return R.drawable.am05_4
            "AM07" -> return R.drawable.am05
            "AM08" -> return R.drawable.am08
            "AM09" -> return R.drawable.am08_3
            "AM11" -> if (deviceInfo.mPrototype == "AM11") return R.drawable.am11 else return R.drawable.am01j
            "AM12" -> return R.drawable.am05
            "AM13" -> return R.drawable.am05_30
            "AM18" -> return R.drawable.am05
            "AM19" -> return R.drawable.it_watch_wr01
            "AMMO" -> return R.drawable.am05
            "AW12" -> return R.drawable.k18
            "AW28" -> return R.drawable.k18_4
            "AW32" -> return R.drawable.am05
            "AW46" -> return R.drawable.r16_6
            "AW47" -> return R.drawable.r16_6
            "AW51" -> return R.drawable.am05
            "BC-1" -> return R.drawable.r16_10
            "Air3" -> return R.drawable.air4
            "Air4" -> return R.drawable.air4
            "Air5" -> return R.drawable.air5
            "Air8" -> return R.drawable.a8_3
            "AirX" -> return R.drawable.am05_29
            "CA07" -> return R.drawable.am05
            "CH08" -> return R.drawable.ch08
            "CJ08" -> return R.drawable.s03
            "D12C" -> return R.drawable.v61_6
            "DV05" -> return R.drawable.r16_2
            "DV06" -> return R.drawable.r16_4
            "DV07" -> return R.drawable.dv07
            "DV08" -> return R.drawable.r16_6
            "DW01" -> return R.drawable.am01j
            "DW05" -> return R.drawable.am05_20
            "DW07" -> return R.drawable.am05_20
            "Curv" -> return R.drawable.am08
            "F13A" -> return R.drawable.f13a
            "F13B" -> return R.drawable.f13b_2
            "F13S" -> return R.drawable.f13
            "F23C" -> return R.drawable.f13b_2
            "F1RT" -> return R.drawable.f1rt
            "FM U" -> return R.drawable.f13b
            "Eon+" -> return R.drawable.jx621d
            "FW47" -> return R.drawable.fw47
            "FW53" -> return R.drawable.b9_4
            "FW56" -> return R.drawable.f13b_2
            "GF07" -> return R.drawable.v61_1
            "GF08" -> return R.drawable.v61_2
            "GF09" -> return R.drawable.v61_16
            "GL-3" -> return R.drawable.gl_3
            "GT02" -> return R.drawable.f1rt
            "GT03" -> return R.drawable.gt_03
            "GW60" -> return R.drawable.k18
            "GX-2" -> return R.drawable.r7
            "HK21" -> return R.drawable.jx621d
            "HK26" -> return R.drawable.am01j_12
            "HK27" -> return R.drawable.am01j_9
            "HK39" -> return R.drawable.v61_7
            "HK40" -> return R.drawable.a8_10
            "HK48" -> return R.drawable.v61_7
            "HK85" -> if (deviceInfo.mFirmwareFlag == "AM07_HK89<>HK85") return R.drawable.am05_13 else return R.drawable.am05_11
            "HK89" -> return R.drawable.am05_13
            "HK95" -> if (deviceInfo.mFirmwareFlag == "AC02_HK95_ZFB") return R.drawable.sma_q3 else return R.drawable.am08_2
            "HK98" -> return R.drawable.dv07
            "Go 2" -> return R.drawable.f13b_46
            "HT12" -> return R.drawable.am05
            "HW33" -> return R.drawable.hw33
            "HX03" -> return R.drawable.v61_15
            "HX04" -> return R.drawable.v61_6
            "HX05" -> return R.drawable.v61_22
            "HX08" -> return R.drawable.r16_8
            "HX09" -> return R.drawable.dv07
            "HX10" -> return R.drawable.dv07
            "HX12" -> return R.drawable.f13b_2
            "IS07" -> return R.drawable.k18_5
            "IS08" -> return R.drawable.f13b_3
            "IS10" -> return R.drawable.f13b_7
            "KUBE" -> return R.drawable.f6_4
            "LANE" -> return R.drawable.f1rt_lane
            "LG19" -> return R.drawable.lg19t
            "MC11" -> return R.drawable.y1
            "Lema" -> return R.drawable.am05_10
            "MK09" -> return R.drawable.sma_r5
            "MS01" -> return R.drawable.ms01
            "MS02" -> return R.drawable.jx621d
            "MT37" -> return R.drawable.mt37
            "NK36" -> return R.drawable.nk36
            "NWF5" -> return R.drawable.f5
            "NWF6" -> return R.drawable.f6
            "NY58" -> return R.drawable.ny58
            "OA88" -> return R.drawable.am08_7
            "OA89" -> return R.drawable.am08_6
            "P270" -> return R.drawable.f6_8
            "P280" -> return R.drawable.r11_6
            "PA87" -> return R.drawable.f7
            "PA89" -> return R.drawable.r7
            "PW12" -> return R.drawable.f7
            "PW13" -> return R.drawable.r9
            "PW16" -> return R.drawable.r11
            "QD36" -> return R.drawable.dv07
            "R10J" -> return R.drawable.r10j
            "R11S" -> return R.drawable.r11
            "R18J" -> return R.drawable.fc2_2
            "R4-T" -> return R.drawable.sma_r4
            "R5-T" -> return R.drawable.sma_r4
            "RC08" -> return R.drawable.rc08
            "ROMA" -> return R.drawable.t9
            "S35P" -> return R.drawable.jx621d_15
            "RTER" -> return R.drawable.am05_18
            "S80K" -> return R.drawable.f13b_42
            "SD-2" -> return R.drawable.nd08
            "SH23" -> return R.drawable.am05
            "SK24" -> return R.drawable.r16_6
            "SK29" -> return R.drawable.dv07
            "SK30" -> return R.drawable.v61_22
            "SY04" -> return R.drawable.r16_10
            "SY05" -> return R.drawable.jx621d
            "TIME" -> return R.drawable.r7_m_watch
            "TM09" -> return R.drawable.v61_22
            "TM10" -> return R.drawable.v61_6
            "TT08" -> return R.drawable.f13b_4
            "UM88" -> return R.drawable.um88
            "W-01" -> return R.drawable.sma_w_f2
            "W102" -> return R.drawable.f13b_2
            "W111" -> return R.drawable.jx621d
            "W112" -> return R.drawable.f13b_2
            "W113" -> return R.drawable.dv07
            "X700" -> return R.drawable.r16_6
            "YH03" -> return R.drawable.f6
            "YH04" -> return R.drawable.f6
            "YH08" -> return R.drawable.a8_5
            "YH10" -> return R.drawable.jx621d_4
            "YH11" -> return R.drawable.jx621d_7
            "YH12" -> return R.drawable.a8_4
            "YH15" -> return R.drawable.k18_3
            "ZH02" -> return R.drawable.sma_r5
            "bfit" -> return R.drawable.sma_f2
            "muWATCH1" -> return R.drawable.am05
            "Elite 4" -> return R.drawable.am05_25
            "WAVE VAST" -> return R.drawable.jx621d
            "GEKO WATCH R" -> return R.drawable.dv07
            "GEKO WATCH S" -> return R.drawable.it_watch_wr01
            "HOCO Y15" -> return R.drawable.am05_13
            "CONEKT Race 1i" -> return R.drawable.v1
            "Aerosmart F Pro" -> return R.drawable.f13b_53
            "UP! S.Slim" -> return R.drawable.up_smart_watch
            "AM01J" -> return R.drawable.am01j
            "AM01S" -> return R.drawable.am01j
            "AM02J" -> return R.drawable.am02j
            "AM02S" -> return R.drawable.v2
            "AM05L" -> return R.drawable.am05
            "AM10A" -> return R.drawable.am08_4
            "AM10B" -> return R.drawable.it_watch_wr01
            "AT806" -> return R.drawable.b9
            "AWSF6" -> return R.drawable.f6_3
            "Air 4" -> return R.drawable.air4
            "Air10" -> return R.drawable.v61_13
            "CT-S2" -> return R.drawable.s2
            "CY500" -> return R.drawable.dv07
            "Capri" -> return R.drawable.b9
            "DOM 3" -> return R.drawable.am05_25
            "DUBAI" -> return R.drawable.r7
            "Curve" -> return R.drawable.it_watch_wr01
            "F3_LE" -> return R.drawable.f3
            "Active 3 Pro" -> return R.drawable.active_3_pro
            "FT1-1" -> return R.drawable.r8
            "FUT88" -> return R.drawable.f13b_2
            "FWA10" -> return R.drawable.am08
            "FWA11" -> return R.drawable.am11
            "FWA24" -> return R.drawable.f13b_2
            "FXR 2" -> return R.drawable.r10
            "FXR 3" -> return R.drawable.am05
            "FXS 2" -> return R.drawable.t9_3
            "FXS 3" -> return R.drawable.f13b_2
            "GF010" -> return R.drawable.v61_8
            "Fit-S" -> return R.drawable.am11_2
            "GT-03" -> return R.drawable.gt_03
            "GT-M5" -> return R.drawable.afwg0720
            "GT-S1" -> return R.drawable.r16_7
            "GT-S4" -> return R.drawable.jx621d
            "HK87K" -> return R.drawable.am05_23
            "HVT02" -> return R.drawable.f6
            "ITIME" -> return R.drawable.sma_f2
            "JX621" -> return R.drawable.f13b_12
            "JX623" -> return R.drawable.v61_17
            "JX627" -> return R.drawable.jx621d
            "JX683" -> return R.drawable.a8_11
            "JX695" -> return R.drawable.f13b_13
            "JX696" -> return R.drawable.f13b_14
            "JX943" -> return R.drawable.am05_21
            "L8_LE" -> return R.drawable.l9
            "L9_LE" -> return R.drawable.l9
            "LG19T" -> return R.drawable.lg19t
            "M4_LE" -> return R.drawable.m4
            "M5_LE" -> return R.drawable.m5
            "M7_LE" -> return R.drawable.m7
            "M9014" -> return R.drawable.r4_watch
            "M9015" -> return R.drawable.r8
            "M9030" -> return R.drawable.r9_1
            "M9039" -> return R.drawable.dv07
            "MAX11" -> return R.drawable.am05_28
            "MH 75" -> return R.drawable.it_watch_wr01
            "MI 10" -> return R.drawable.am05_12
            "MIAMI" -> return R.drawable.f13b_2
            "OA300" -> return R.drawable.dv07
            "OA88S" -> return R.drawable.f13b_2
            "OT-F2" -> return R.drawable.f2_ot
            "OT-R3" -> return R.drawable.r3_ot
            "OT-R4" -> return R.drawable.r4_ot
            "OT-RL" -> return R.drawable.r5_ot
            "PB Z3" -> return R.drawable.fc1
            "PB Z5" -> return R.drawable.r11
            "R1301" -> return R.drawable.k18_6
            "R1391" -> return R.drawable.v61_22
            "R1431" -> return R.drawable.am05_25
            "R1501" -> return R.drawable.fc2_3
            "R1521" -> return R.drawable.r1521
            "R1522" -> return R.drawable.v61_18
            "R1523" -> return R.drawable.v61_22
            "R2_LE" -> return R.drawable.r2
            "R6pro" -> return R.drawable.v61_6
            "R9max" -> return R.drawable.f13b_2
            "S1833" -> return R.drawable.a8
            "S1835" -> return R.drawable.a8
            "S1836" -> return R.drawable.a8
            "S1916" -> return R.drawable.jx621d
            "S1968" -> return R.drawable.am08_3
            "S2011" -> return R.drawable.jx621d
            "S2012" -> return R.drawable.jx621d
            "S2016" -> return R.drawable.jx621d
            "S2_LE" -> return R.drawable.f3
            "SBT-1" -> return R.drawable.f7c_3
            "SBT-2" -> return R.drawable.am02j
            "SBT-X" -> return R.drawable.air4
            "SENS5" -> return R.drawable.f13a
            "T18_K" -> return R.drawable.t18
            "SPUNK" -> return R.drawable.r16_9
            "T30_K" -> return R.drawable.am05
            "SW-03" -> return R.drawable.it_watch_wr01
            "SW-2P" -> return R.drawable.r16_10
            "SW-2U" -> return R.drawable.am05
            "SW07C" -> return R.drawable.f13
            "SW203" -> return R.drawable.r3h
            "SW250" -> return R.drawable.f7_3
            "SW300" -> return R.drawable.r11_2
            "TC002" -> return R.drawable.am08
            "TGP78" -> return R.drawable.g16
            "TK78G" -> return R.drawable.hw33
            "GOALTAGE-SW03" -> return R.drawable.am05_27
            "XO-J5" -> return R.drawable.am05_25
            "XO-J6" -> return R.drawable.r16_6
            "XO-J8" -> return R.drawable.am01j
            "XO-J9" -> return R.drawable.it_watch_wr01
            "YF120" -> return R.drawable.f12pro
            "AW-S006" -> return R.drawable.am08_13
            "PHANTOM" -> return R.drawable.f13b_42
            "AWSAM05" -> return R.drawable.am05
            "AWSF13B" -> return R.drawable.f13b_2
            "AWSFR19" -> return R.drawable.v61_22
            "ProWatch-B18" -> return R.drawable.f13a_2
            "ProWatch-M18" -> return R.drawable.am01j_3
            "G5 TALK" -> return R.drawable.f6_9
            "buzz Watch PRO" -> return R.drawable.buzz_watch_pro
            "SMA-F1RT" -> return R.drawable.f1rt
            "infinity" -> return R.drawable.f3_pro
            "LUNAR TIGON" -> return R.drawable.am05
            "Zeb-Winter" -> return R.drawable.am11_2
            "Motive 6C Pro" -> return R.drawable.k18_7
            "Infinity" -> return R.drawable.f13b_2
            "MERCURY_" -> return R.drawable.sma_f2
            "X-AGE CLICK" -> return R.drawable.f7
            "KU1 Pro" -> return R.drawable.f6
            "d:smart" -> if (deviceInfo.mPrototype == "SMA-R7") return R.drawable.r7j_dsmart else return R.drawable.sma_r4
            "KRONOS ULTIMATE" -> return R.drawable.am01j_8
            "KUBE V2" -> return R.drawable.kube_v2
            "KUMI KU1PRO" -> return R.drawable.f3r
            "Exk Vip" -> return R.drawable.f3_lh
            "MOJU J12" -> return R.drawable.v61_22
            "VIDVIE-SW1603" -> return R.drawable.lc201
            "ALTSWAT1BLK" -> return R.drawable.f13b_2
            "ALTSWAT2BLK" -> return R.drawable.f11
            "beatXP Vega X" -> return R.drawable.am05_9
            "IGNITE PRO" -> return R.drawable.f7
            "QOR9 TICKTALK" -> return R.drawable.jx621d_7
            "PRIMIA_" -> return R.drawable.r9
            "TX_WA10V1_" -> return R.drawable.v2
            "Kessaris" -> return R.drawable.sma_f2
            "Gizmore 934" -> return R.drawable.f13b_2
            "Gizmore 953" -> return R.drawable.gizfit_953
            "Gizmore 966" -> return R.drawable.v61_22
            "S59MAX Watch" -> return R.drawable.v61_12
            "W68 ULTRA" -> return R.drawable.f13b_15
            "NWF18PRO" -> return R.drawable.f13b_34
            "Rizto R10" -> return R.drawable.f13b_44
            "Rizto R15" -> return R.drawable.am08_5
            "Rizto R19" -> return R.drawable.rizto_r19
            "HK8Ultra" -> return R.drawable.f13b_6
            "Rizto_R20" -> return R.drawable.am05_6
            "Trail Force Watch" -> return R.drawable.r10_5
            "Seeken Gravity" -> return R.drawable.r10_3
            "watch 10" -> return R.drawable.r16_6
            "watch 11" -> return R.drawable.it_watch_wr01
            "Outdoor Watch" -> return R.drawable.r10
            "KRONOS EVOLUTION" -> return R.drawable.r16_11
            "HOCO GA10" -> return R.drawable.f13
            "CB-ATLAS" -> return R.drawable.s03_2
            "ARMODD Sil3GPS" -> return R.drawable.b9_3
            "Watch A1" -> return R.drawable.f3
            "CB-ORBIT" -> return R.drawable.r7
            "TYME JEWL" -> return R.drawable.r8
            "M WATCH" -> return R.drawable.r7_m_watch
            "Skyfit- Elevate" -> return R.drawable.am08
            "GEN 9SE" -> return R.drawable.fc2_3
            "GF03Pro" -> return R.drawable.r16_6
            "GF07-01" -> return R.drawable.v61_1
            "GF09-01" -> return R.drawable.v61_6
            "AFTWS-0521_LE" -> return R.drawable.f3
            "Kata Smartwatch AM10" -> return R.drawable.kata_smartwatch
            "Air5PRO" -> return R.drawable.r16_6
            "Veryfit V1 Ultra" -> return R.drawable.f13b_2
            "MTS028_LE" -> return R.drawable.mts028
            "G10 Professional" -> return R.drawable.jx621d
            "FM SP ULTRA" -> return R.drawable.am05_3
            "MI 10 Pro" -> return R.drawable.dv07
            "Ultra Pro Max" -> return R.drawable.it_watch_wr01
            "UP! Smart Connect_LE" -> return R.drawable.r2
            "A8 Plus+" -> return R.drawable.f13b_52
            "A8 Ultra" -> return R.drawable.f13b_33
            "QCY Watch GT2" -> return R.drawable.r16_6
            "GK-S30A" -> return R.drawable.v61_22
            "Wave Vivid" -> return R.drawable.am08
            "G7 Talk PRO" -> return R.drawable.f13b_2
            "A8 ultra" -> return R.drawable.f13b_33
            "NoiseFit Buzz" -> return R.drawable.r10_n
            "H-WATCH" -> return R.drawable.jx621d
            "DSMART A8U" -> return R.drawable.f13b_47
            "DSMART F3P" -> return R.drawable.smart_f3p
            "DSMART R16" -> return R.drawable.r16_17
            "Parlent" -> return R.drawable.v61_22
            "Zewa AT3" -> return R.drawable.b5c
            "Zewa SW1" -> return R.drawable.f7
            "VIDIVE-SW1603" -> return R.drawable.lc201
            "K900 Ultra" -> return R.drawable.f13b_2
            "HX8 Ultra" -> return R.drawable.f13b_2
            "GRC_LITE" -> return R.drawable.a8_9
            "GRC_LIVE" -> return R.drawable.b9
            "GRC_MAXX" -> return R.drawable.am02j_3
            "S12 Ultra MAX" -> return R.drawable.f13b_2
            "PRIMIACELESTIAL" -> return R.drawable.v61_6
            "KODAK203" -> return R.drawable.f13b_36
            "KODAK204" -> return R.drawable.f13b_37
            "KODAK205" -> return R.drawable.k18_15
            "KODAK209" -> return R.drawable.f17_2
            "KODAK210" -> return R.drawable.jx621d_11
            "P8 Pro_LE" -> return R.drawable.p8
            "GRC_WAY" -> return R.drawable.s03_4
            "GIZFT 910 PRO" -> return R.drawable.f6
            "FM ONE MAX" -> return R.drawable.r16_5
            "MAREA 31" -> return R.drawable.g3_2
            "MAREA 32" -> return R.drawable.marea_32
            "MAREA 33" -> return R.drawable.a8_14
            "Watch Ultra" -> return R.drawable.jx621d_8
            "GT01_LE" -> return R.drawable.r2_2
            "GT04_LE" -> return R.drawable.m5_2
            "SW-WIA102 PRO" -> return R.drawable.am05
            "Fitme Spectre" -> return R.drawable.r10
            "TCRD_TBW1" -> if (deviceInfo.mFirmwareFlag == "R4_T_TCRD") return R.drawable.r4_tcrd else return R.drawable.sma_r4
            "GRC_CLASSIC" -> return R.drawable.am01j_10
            "W35 Pro MAX" -> return R.drawable.dv07
            "KESSARIS" -> return R.drawable.f2_pro
            "P8 ULTRA" -> return R.drawable.f13b_2
            "BeatXP Marv-Ace" -> return R.drawable.f33b_1
            "Sones ISW-12U" -> return R.drawable.f13b_57
            "LUNARCOMET_" -> return R.drawable.fc2_3
            "i-Watch Classic" -> return R.drawable.r9
            "R10 Pro" -> return R.drawable.r10_pro
            "Tai8promax" -> return R.drawable.f13b_15
            "Madvell Talon" -> return R.drawable.am05
            "RIZTO R11" -> return R.drawable.r11_7
            "BeatExtrem" -> return R.drawable.f13b_32
            "Urban 3 pro" -> return R.drawable.f7_4
            "W-Round" -> return R.drawable.r16_8
            "beatXP vector" -> return R.drawable.r13e_1
            "SOUYIE L1" -> return R.drawable.f13b_2
            "WAVEFURYBT" -> return R.drawable.a8_13
            "twhite one" -> return R.drawable.f13b_2
            "WATCH 13" -> return R.drawable.it_watch_wr01
            "Senturon" -> return R.drawable.sma_f2
            "Black Shark S1 Pro" -> return R.drawable.am05_22_3
            "HW22 Pro_LE" -> return R.drawable.f3
            "Faster NERV Pro" -> return R.drawable.am02j
            "Motive 5T" -> return R.drawable.f13b_58
            "Motive 7C" -> return R.drawable.v61_21
            "Motive 7E" -> return R.drawable.motive_7e
            "Motive 7S" -> return R.drawable.jx621d_2
            "KUMI KU1S" -> return R.drawable.sma_f2
            "LUNARMIRAGE" -> return R.drawable.v61_6
            "UP! S. Slim" -> return R.drawable.up_smart_watch
            "Kata AM10_Gold" -> return R.drawable.it_watch_wr01
            "ZERO PRO" -> return R.drawable.jx621d_5
            "24-7 EVO" -> return R.drawable.f13b_5
            "Boult Watch RI" -> return R.drawable.dv07_2
            "Boult Watch SD" -> return R.drawable.f13b_54
            "ZEST FIT" -> return R.drawable.r7
            "ZEST PRO" -> return R.drawable.t9_2
            "beatXP Raze" -> return R.drawable.f13b_29
            "beatXP nuke" -> return R.drawable.dv07
            "M9016_LE" -> return R.drawable.hvt01
            "HONG KONG" -> return R.drawable.b5c
            "Motive 5 Pro" -> return R.drawable.f13b_22
            "Motive 5 pro" -> return R.drawable.f13b_22
            "Motive 6 Pro" -> return R.drawable.a8_10
            "iTIME F3 pro" -> return R.drawable.f7_5
            "Motive 9 Pro" -> return R.drawable.motive_9_pro
            "Shaaimu Evolve" -> return R.drawable.a8_5
            "RIRO W1Pro" -> return R.drawable.f13b_2
            "myPhone Watch LS" -> return R.drawable.f13b_25
            "RIRO WATCH W1 SE" -> return R.drawable.f13b_2
            "RIRO WATCH W2 SE" -> return R.drawable.fc2_3
            "D-Chain" -> return R.drawable.f1rt
            "GT WATCH PLUS" -> return R.drawable.sma_f2
            "PFB Dare" -> return R.drawable.f13b_2
            "Polartec POLS11" -> return R.drawable.r11_3
            "POWER G1" -> return R.drawable.power_g1
            "sportaland-X1" -> return R.drawable.am05
            "S14 Ultra MAX" -> return R.drawable.it_watch_wr01
            "HK--CSS" -> return R.drawable.f7
            "Kronos X1" -> return R.drawable.f7
            "Kronos X2" -> return R.drawable.v1_x2
            "Kronos X4" -> return R.drawable.f13b_2
            "FireBoltt" -> return R.drawable.k18
            "LUNARSEEK_" -> return R.drawable.fc2_3
            "LUNARVISTA" -> return R.drawable.v61_11
            "i-Watch S2" -> return R.drawable.f13b_10
            "ColorFit Hexa" -> return R.drawable.am08_14
            "ERATACTIC-BTC" -> return R.drawable.v61_23
            "Phonemax Watch1" -> return R.drawable.dv07
            "Kufone M80" -> return R.drawable.am05_11
            "SYSKA PROXIMA SW350" -> return R.drawable.f13b_48
            "SW-2 Ultra" -> return R.drawable.am05
            "i-Watch Sport" -> return R.drawable.f13b_2
            "W37 Pro MAX" -> return R.drawable.r16_6
            "JXJS-AM01" -> return R.drawable.am01j_11
            "Kata AM10" -> return R.drawable.fc1
            "NINJA PRO" -> return R.drawable.jx621d
            "LINSAY EX-10L" -> return R.drawable.v5
            "LINSAY EX-11L" -> return R.drawable.v3
            "HORIZON" -> return R.drawable.it_watch_wr01
            "SW01 Ultra" -> return R.drawable.jx621d
            "SPACEFIT_" -> return R.drawable.sma_f2
            "CURVE 9" -> return R.drawable.it_watch_wr01
            "Watch3 Pro" -> return R.drawable.k18_8
            "Watch5 Pro" -> return R.drawable.k18_8
            "Redlemon BT" -> when (deviceInfo.mPrototype) {
                "SMA-F2" -> return R.drawable.sma_f2
                "SMA-F2R" -> return R.drawable.sma_f2
                "F2R" -> return R.drawable.f2r
                else -> return R.drawable.sma_r5
            }
            "TYME ELITE" -> return R.drawable.tyme_elite
            "AFWG0720" -> return R.drawable.afwg0720
            "AFWG0721" -> return R.drawable.afwg0720
            "LCDLC WATCH" -> return R.drawable.f13b_2
            "FireBoltt 094" -> return R.drawable.am05_2
            "FireBoltt 151" -> return R.drawable.k18_4
            "FireBoltt 179" -> return R.drawable.fireboltt_179
            "FireBoltt 186" -> return R.drawable.fireboltt_186
            "FireBoltt 187" -> return R.drawable.fireboltt_187
            "FireBoltt 210" -> return R.drawable.r16_6
            "RONIN WATCH R-012" -> return R.drawable.dv07
            "IK-WSBB9" -> return R.drawable.b9
            "Synjones" -> return R.drawable.b5c
            "SIA-WOOH1" -> return R.drawable.am05
            "A8mini" -> return R.drawable.f13b_15
            "AM02CE" -> return R.drawable.am02j
            "AM05LE" -> return R.drawable.am05
            "ANUDHA" -> return R.drawable.am08
            "AWS115" -> return R.drawable.b5c
            "AWSF25" -> return R.drawable.jx621d
            "AWSR10" -> return R.drawable.r10
            "AWSR13" -> return R.drawable.k18
            "KUBE Pro" -> return R.drawable.s03_3
            "SPETRA Arc" -> return R.drawable.am08
            "MOJU M8" -> return R.drawable.r16_6
            "AceFit" -> return R.drawable.f7_2
            "Amazon" -> return R.drawable.r3h
            "alt Woke" -> return R.drawable.alt_woke
            "BSW013" -> return R.drawable.r9
            "BSW015" -> return R.drawable.f6
            "ULTIMAVOGUE_" -> return R.drawable.am08_9
            "dv06Pro" -> return R.drawable.r16
            "Beat 5" -> return R.drawable.f13b_51
            "DCW-01" -> return R.drawable.f12pro
            "DH PRO" -> return R.drawable.am05_15
            "HX 4Pro" -> return R.drawable.r16_6
            "DANX-DR10" -> return R.drawable.it_watch_wr01
            "DANX-DR20" -> return R.drawable.r16_6
            "DANX-DR30" -> return R.drawable.r16_6
            "DANX-DR40" -> return R.drawable.it_watch_wr01
            "DANX-DR50" -> return R.drawable.it_watch_wr01
            "beatXP Marv Aura" -> return R.drawable.f13b_49
            "F12Pro" -> return R.drawable.f12pro_4
            "F18Pro" -> return R.drawable.f18pro
            "F2 Pro" -> return R.drawable.f2_pro
            "SX24 Pro_LE" -> return R.drawable.f3
            "F24 R5" -> return R.drawable.f13b_2
            "F3 Pro" -> return R.drawable.f3_pro
            "F3D_LE" -> return R.drawable.f3
            "F6 Pro" -> return R.drawable.f13b_2
            "Edyson" -> return R.drawable.f13b
            "POLAR SW300" -> return R.drawable.r11_2
            "ALTSWATCALLBK" -> return R.drawable.jx621d
            "GIZFIT 910 PRO" -> return R.drawable.f6
            "G3 Pro" -> return R.drawable.k18
            "T88 Pro_LE" -> return R.drawable.t88
            "G5 MAX" -> return R.drawable.v61_6
            "EraOne" -> return R.drawable.r10_4
            "ROCK 31" -> return R.drawable.r16_6
            "FXS 2s" -> return R.drawable.t9_4
            "FXS 3s" -> return R.drawable.am02j
            "Call Watch" -> return R.drawable.f6
            "MILANO OLED" -> return R.drawable.dv07
            "GEN 9X" -> return R.drawable.r16_6
            "R9 ultra max" -> return R.drawable.jx621d_14
            "GT-V2H" -> return R.drawable.r16_6
            "Hammer Luxor" -> return R.drawable.r16_20
            "Salpido SW-66" -> return R.drawable.am05_13
            "Edyson 3" -> return R.drawable.f13a
            "NEW YORK" -> return R.drawable.f6
            "FitRist Icon 2E" -> return R.drawable.f13b_2
            "HK9PRO" -> return R.drawable.jx621d
            "HS2000" -> return R.drawable.s03_4
            "HS2001" -> return R.drawable.f13b_2
            "HS2002" -> return R.drawable.hs2002
            "HS4_LE" -> return R.drawable.f3
            "WGLORYBT" -> return R.drawable.f13b_31
            "HUFit1" -> return R.drawable.sma_f2
            "HUFit2" -> return R.drawable.r7
            "HUFit4" -> return R.drawable.f7
            "HUFit5" -> return R.drawable.f13b_2
            "HUFit6" -> return R.drawable.r11
            "HX-H08" -> return R.drawable.r8
            "HX08-S" -> return R.drawable.r16_8
            "SEEKEN GRAVITY 2" -> return R.drawable.am02j_2
            "SEEKEN GRAVITY N" -> return R.drawable.f13b_9
            "HY-J05" -> return R.drawable.a8_2
            "Zboank-R4" -> return R.drawable.sma_r4
            else -> return R.drawable.sma_q3
        }
    }

    /**
     * getDeviceImageRes matches "M9015" with its own string literal and does not read this
     * constant. Changing the constant's value therefore has no effect on which drawable a device
     * named "M9015" receives, which stays r8.
     */
    companion object {
        const val BLE_NAME_M9015 = "M9015"
    }
}
