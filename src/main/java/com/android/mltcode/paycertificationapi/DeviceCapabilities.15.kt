package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleCache

/**
 * Maps a device name to the image shown while pairing, and holds model-name constants. The only
 * outside state it reads is BleCache.mPrototype, and only for the "F10" name.
 */
object DeviceCapabilities {

    /**
     * This exact string also appears as a literal key in getPairDrawable, where it maps to
     * f3_pair. Changing the constant does not change that key, so the two must be edited together.
     * As a const val it is inlined into callers at compile time, so callers must be recompiled to
     * see a new value.
     */
    const val MODEL_HW22_PRO_LE: String = "HW22 Pro_LE"

    /**
     * No literal "SMA-R5" key exists in getPairDrawable. This name never gets an exact match and
     * always reaches the prefix lookup.
     */
    const val MODEL_SMA_R5: String = "SMA-R5"

    /**
     * Returns the pairing image for a device name; names not listed are matched by their prefix.
     */
    fun getPairDrawable(keyword: String?): Int {
        // Matching on a String uses equals, so it is case- and whitespace-sensitive. "A8 Plus"
        // gives f13b_pair while "A8 plus" gives a8_pair. "Infinity" and "infinity", and "KESSARIS"
        // and "Kessaris", also map to different images. "HAYLOU  Watch R8" with two spaces is a
        // separate key from "HAYLOU Watch R8". A new name must be added exactly as it is passed
        // in; a near miss falls through to the prefix lookup. A null keyword matches no key and
        // goes straight to the else branch. The same happens to an empty string. Every exact entry
        // wins over the prefix groups in the else branch, because those groups are only consulted
        // after all exact names fail.
        return when (keyword) {
            "IK-W55" -> R.drawable.f6_pair
            "HiMate" -> R.drawable.r3h_pair
            "M-Watch C" -> R.drawable.r9_pair
            "GARETT_V10" -> R.drawable.r9_pair
            "GARETT_V12" -> R.drawable.r9_pair
            "PALL S ONE PLUS" -> R.drawable.f12pro_pair
            "JOVIAL" -> R.drawable.r9_pair
            "JR-FC1" -> R.drawable.fc_pair
            "JR-FC2" -> R.drawable.fc_pair
            "JR-FT1" -> R.drawable.sma_f2_pair
            "JR-FT5" -> R.drawable.f6_pair
            "JR-FT6" -> R.drawable.f12pro_pair
            "JX621D" -> R.drawable.a8_pair
            "JX624C" -> R.drawable.a8_pair
            "JX624F" -> R.drawable.a8_pair
            "JX639C" -> R.drawable.r9_pair
            "JX946C" -> R.drawable.r9_pair
            "JX951C" -> R.drawable.r9_pair
            "RIRO WATCH W1" -> R.drawable.a8_pair_3
            "HOCO Y10 Pro" -> R.drawable.r9_pair
            "Active_LE" -> R.drawable.m7_pair
            "MetaNebulas" -> R.drawable.v2_pair
            "GIZFIT 953" -> R.drawable.a8_pair
            "ELEVATEPRO_" -> R.drawable.a8_pair
            "LEADER" -> R.drawable.a8_pair
            "TCRD_TGW1_LE" -> R.drawable.m7_pair
            "M5S_LE" -> R.drawable.m7_pair
            "M7 Pro" -> R.drawable.r9_pair
            "M8 Pro" -> R.drawable.r9_pair
            "KUMI GW6" -> R.drawable.r9_pair
            "KUMI KU1" -> R.drawable.f3_pair
            "KUMI KU7" -> R.drawable.a8_pair
            "SW-21V PRO" -> R.drawable.a8_pair
            "MILANO" -> R.drawable.sma_f2_pair
            "Ignite S3" -> R.drawable.f6_pair
            "MOTIVO" -> R.drawable.f6_pair
            "beatXP Unbound Neo" -> R.drawable.r9_pair
            "S80 PRO" -> R.drawable.a8_pair
            "eDiary Watch 1" -> R.drawable.f6_pair_2
            "G9 Signature" -> R.drawable.a8_pair
            "BeFit Watch Ultra 1" -> R.drawable.a8_pair
            "BeFit Watch Ultra 2" -> R.drawable.a8_pair
            "Explor_LE" -> R.drawable.m7_pair
            "OPTIMA" -> R.drawable.b5c_long_pair
            "FM PRO S" -> R.drawable.f6_pair_2
            "FM PRO X" -> R.drawable.f12pro_pair
            "FM U MAX" -> R.drawable.f13b_pair
            "AUKEY SW-1" -> R.drawable.f6_pair
            "PARIGI" -> R.drawable.r3h_pair
            "X-AGE BUZZ" -> R.drawable.f13b_pair
            "GSW-1020" -> R.drawable.a8_pair
            "GRC-STYLE" -> R.drawable.f17_pair
            "R6 Pro" -> R.drawable.r6_pair
            "R9 MAX" -> R.drawable.a8_pair_3
            "HAYLOU Watch R8" -> R.drawable.r9_pair
            "HAYLOU Watch S8" -> R.drawable.a8_pair
            "Motive 5pro" -> R.drawable.a8_pair
            "RNCF10" -> R.drawable.r9_pair
            "RNCF11" -> R.drawable.r9_pair
            "S1836A" -> R.drawable.f13b_pair
            "S1912A" -> R.drawable.a8_pair
            "S1961A" -> R.drawable.a8_pair
            "S2011A" -> R.drawable.a8_pair
            "S3 PRO" -> R.drawable.a8_pair
            "S5 PRO" -> R.drawable.a8_pair
            "S82_LE" -> R.drawable.m4_pair
            "smart time" -> R.drawable.f13b_pair
            "SK4Max" -> R.drawable.r9_pair
            "SMA-F2" -> R.drawable.sma_f2_pair
            "SMA-Q3" -> R.drawable.sma_q3_pair
            "SSW001" -> R.drawable.a8_pair
            "SSW002" -> R.drawable.r9_pair
            "T80_LE" -> R.drawable.m4_pair
            "T88_LE" -> R.drawable.f3_pair
            "TINI 2" -> R.drawable.v2_pair
            "IT Watch WR01" -> R.drawable.a8_pair
            "Spark Watch V1" -> R.drawable.r9_pair
            "ManCity" -> R.drawable.r9_pair
            "ENFIT PRO" -> R.drawable.f6_pair
            "Core Ultra" -> R.drawable.a8_pair
            "GRC_LIVE_G" -> R.drawable.b9_pair
            "V8 Pro" -> R.drawable.am08_pair
            "ultra k8" -> R.drawable.f13b_pair
            "Hapipola Curve" -> R.drawable.a8_pair
            "HAYLOU  Watch R8" -> R.drawable.r9_pair
            "PBL Dare" -> R.drawable.a8_pair
            "IMS-754" -> R.drawable.r9_pair
            "IMS-755" -> R.drawable.r9_pair
            "IMS-756" -> R.drawable.a8_pair
            "IMS-757" -> R.drawable.r9_pair
            "X-Level X-WearSmart" -> R.drawable.a8_pair
            "X-Level X-WearUltra" -> R.drawable.a8_pair
            "SF Lite" -> R.drawable.sma_f2_pair
            "TICK-WSWE" -> R.drawable.f6_pair
            "KRONOS OPTIMUM" -> R.drawable.a8_pair
            "TRXF-001" -> R.drawable.a8_pair
            "TRXF-002" -> R.drawable.r9_pair
            "TICK-R1A" -> R.drawable.r9_pair
            "MS-GPSWATCH_LE" -> R.drawable.m7_pair
            "SPUNK PRO" -> R.drawable.r9_pair
            "Black Shark S1 Lite" -> R.drawable.r9_pair
            "Mixx S1" -> R.drawable.sma_f2_pair
            "JM iTOUCH Air 4" -> R.drawable.s4_pair
            "alt GOAT_ Phone" -> R.drawable.v2_pair
            "Watch 4" -> R.drawable.r9_pair
            "Rhine 1" -> R.drawable.b9_pair
            "OMT E-Joy SE" -> R.drawable.f6_pair_2
            "WELEVATEBT" -> R.drawable.a8_pair
            "THORTON #Geni" -> R.drawable.a8_pair
            "THORTON #Klok" -> R.drawable.a8_pair
            "BeatXP Vega Neo" -> R.drawable.r9_pair
            "Black Shark GS3" -> R.drawable.r9_pair
            "Black Shark GT3" -> R.drawable.am08_pair
            "OLIKE OW-W2" -> R.drawable.f6_pair
            "OLIKE OW-W4" -> R.drawable.f6_pair
            "T-fit 400 C" -> R.drawable.a8_pair
            "Zeb-Force" -> R.drawable.f13b_pair
            "ERAFIT-BTC" -> R.drawable.v2_pair
            "SPECTRE AMO" -> R.drawable.r9_pair
            "W34 Pro MAX" -> R.drawable.r9_pair
            "R9 AMOLED" -> R.drawable.a8_pair
            "JETE-FR11" -> R.drawable.a8_pair
            "JETE-FR12" -> R.drawable.a8_pair
            "JETE-FR21" -> R.drawable.f13b_pair
            "JETE-FR22" -> R.drawable.a8_pair_3
            "JETE-MUSE" -> R.drawable.a8_pair
            "mibro ultra 8" -> R.drawable.a8_pair
            "G-Stayer" -> R.drawable.sma_f2_pair
            "Urban3 pro" -> R.drawable.f6_pair
            "M-GPS WATCH" -> R.drawable.m7_pair
            "Tempo 4R" -> R.drawable.r9_pair
            "AUKEY LS02 PRO" -> R.drawable.a8_pair
            "ZEUS 2 PRO" -> R.drawable.r9_pair
            "IGNITE-S2" -> R.drawable.f3_pair
            "ST AM05" -> R.drawable.r9_pair
            "BeatXP Marv Ultra" -> R.drawable.a8_pair
            "A8 Plus F5" -> R.drawable.a8_pair
            "Urban 2X" -> R.drawable.v1_pair
            "Urban 6X" -> R.drawable.v2_pair
            "SSW-004" -> R.drawable.a8_pair
            "MC-GPSWATCH_LE" -> R.drawable.m7_pair
            "STORM U" -> R.drawable.a8_pair
            "AWEI Watch" -> R.drawable.f6_pair
            "Lunar Peak" -> R.drawable.r9_pair
            "WGENESISBT" -> R.drawable.a8_pair
            "W112 Plus" -> R.drawable.v2_pair
            "SW-GTR9" -> R.drawable.r9_pair
            "SW37_LE" -> R.drawable.m7_pair
            "Monster ET1" -> R.drawable.r9_pair
            "SWIM 40" -> R.drawable.a8_pair
            "SWIM 50" -> R.drawable.a8_pair
            "magnus" -> R.drawable.f6_pair
            "T95 Pro" -> R.drawable.f13b_pair
            "Aerosmart F" -> R.drawable.f6_pair
            "W113 PRO" -> R.drawable.r9_pair
            "aigo-V2" -> R.drawable.r9_pair
            "HAYLOU WATCH" -> R.drawable.am08_pair
            "G-FORCE SMART" -> R.drawable.a8_pair
            "Thull TW1" -> R.drawable.a8_pair
            "Thull TW2" -> R.drawable.a8_pair
            "Apollo W1" -> R.drawable.a8_pair_3
            "Redlemon BT_LE" -> R.drawable.m4_pair
            "Motive 8 Ultra" -> R.drawable.a8_pair
            "KSIX CORE" -> R.drawable.r9_pair
            "CGWatch Round" -> R.drawable.r9_pair
            "CGWatch Sport" -> R.drawable.a8_pair
            "CURREN S1" -> R.drawable.f6_pair
            "F18Plus" -> R.drawable.r9_pair
            "S13 Ultra MAX" -> R.drawable.a8_pair_3
            "F29 Pro" -> R.drawable.a8_pair_3
            "F3 Plus" -> R.drawable.a8_pair
            "A8 Plus" -> R.drawable.f13b_pair
            "Wave Hype" -> R.drawable.f13b_pair
            "A8 plus" -> R.drawable.a8_pair
            "aigo GTS1" -> R.drawable.r9_pair
            "aigo GTV2" -> R.drawable.r9_pair
            "ERA DAY" -> R.drawable.a8_pair
            "Black Shark S1" -> R.drawable.r9_pair
            "AWEI H27" -> R.drawable.r9_pair
            "F6 Plus" -> R.drawable.a8_pair
            "AMPM-215" -> R.drawable.b9_pair
            "AMPM-217" -> R.drawable.f6_pair
            "AMPM-218" -> R.drawable.r3h_pair
            "GLORYPRO_" -> R.drawable.a8_pair
            "HML Snore Stopper" -> R.drawable.r9_pair
            "BeatXP Unbound Curv" -> R.drawable.a8_pair
            "BeatXP Unbound Nova" -> R.drawable.am08_pair
            "FitShot Ease" -> R.drawable.f6_pair
            "FitShot Zest" -> R.drawable.f6_pair
            "JETE-AM1" -> R.drawable.v2_pair
            "JETE-AM2" -> R.drawable.r9_pair
            "JETE-AM3" -> R.drawable.a8_pair
            "smawatch" -> R.drawable.r9_pair
            "A8 Ultra Pro" -> R.drawable.a8_pair_3
            "CGWatch Classic" -> R.drawable.r9_pair
            "HearFit REX" -> R.drawable.a8_pair
            "GRC_FENIX" -> R.drawable.am08_pair
            "SW SPORT" -> R.drawable.sma_f2_pair
            "GRC_STYLE" -> R.drawable.f17_pair
            "RIRO WATCH W1P" -> R.drawable.a8_pair_3
            "ERA CLASS" -> R.drawable.r9_pair
            "KONKA WB10" -> R.drawable.r9_pair
            "Cosmic X" -> R.drawable.f13b_pair
            "iTOUCH Air 4" -> R.drawable.s4_pair
            "PLUTO SW250" -> R.drawable.f6_pair
            "Gizmore Vogue" -> R.drawable.a8_pair
            "Smart Watch" -> R.drawable.pic_pair_confirm_2
            "MT05A_LE" -> R.drawable.m4_pair
            "Spark watch" -> R.drawable.r9_pair
            "Active Pro" -> R.drawable.a8_pair
            "KRONOS ELITE" -> R.drawable.am08_pair
            "BeatXP Terra" -> R.drawable.r9_pair
            "KRONOS PRIME" -> R.drawable.a8_pair
            "ERA DAY LINE" -> R.drawable.a8_pair
            "Edyson3" -> R.drawable.f6_pair
            "Black Shark S1 Classic" -> R.drawable.r9_pair
            "DIZO Watch R2" -> R.drawable.r9_pair
            "TOUCHMATE_500" -> R.drawable.a8_pair
            "QUO Plus" -> R.drawable.f6_pair
            "GENESISPRO_" -> R.drawable.a8_pair
            "FM U PLUS" -> R.drawable.f17_pair
            "ADYFHK IS8 ultra" -> R.drawable.a8_pair
            "Motive 7" -> R.drawable.a8_pair
            "Motive 8" -> R.drawable.a8_pair
            "Motive 9" -> R.drawable.am08_pair
            "SW-GIA102 PRO" -> R.drawable.f13b_pair
            "M9016 Pro" -> R.drawable.f6_pair
            "FM SP U" -> R.drawable.v2_pair
            "FM SOUL" -> R.drawable.fc_pair
            "ULTRA MAX" -> R.drawable.a8_pair_3
            "M9030 Pro" -> R.drawable.r9_pair
            "Abyx-Fit-8" -> R.drawable.v2_pair
            "SECTOR S-03 PRO" -> R.drawable.f6_pair
            "A6" -> R.drawable.f17_pair
            "A7" -> R.drawable.f13b_pair
            "A8" -> R.drawable.a8_pair
            "B1" -> R.drawable.sma_f2_pair
            "B2" -> R.drawable.sma_f2_pair
            "B8" -> R.drawable.b5c_pair
            "B9" -> R.drawable.b9_pair
            "F1" -> R.drawable.sma_f2_pair
            "F2" -> R.drawable.sma_f2_pair
            "F3" -> R.drawable.f3_pair
            "F5" -> R.drawable.f6_pair
            "F6" -> R.drawable.f6_pair
            "F7" -> R.drawable.f6_pair
            "F9" -> R.drawable.f6_pair
            "G3" -> R.drawable.f6_pair
            "H9" -> R.drawable.a8_pair
            "Go" -> R.drawable.r9_pair
            "K9" -> R.drawable.f13b_pair
            "L2" -> R.drawable.f6_pair
            "M1" -> R.drawable.f3_pair
            "M3" -> R.drawable.power_g1_pair
            "M5" -> R.drawable.a8_pair
            "M6" -> R.drawable.a8_pair
            "Q3" -> R.drawable.sma_q3_pair
            "R3" -> R.drawable.r3h_pair
            "R4" -> R.drawable.a8_pair_3
            "R5" -> R.drawable.r9_pair
            "R6" -> R.drawable.r6_pair
            "R7" -> R.drawable.a8_pair
            "R9" -> R.drawable.r9_pair
            "S1" -> R.drawable.f3_pair
            "S2" -> R.drawable.a8_pair
            "S3" -> R.drawable.r9_pair
            "S5" -> R.drawable.a8_pair
            "T9" -> R.drawable.f6_pair
            "U8" -> R.drawable.v2_pair
            "V1" -> R.drawable.v1_pair
            "V2" -> R.drawable.v2_pair
            "X7" -> R.drawable.a8_pair
            "A10" -> R.drawable.a8_pair
            "A19" -> R.drawable.am08_pair
            "A80" -> R.drawable.a8_pair
            "B06" -> R.drawable.a8_pair
            "B9C" -> R.drawable.b9_pair
            "C70" -> R.drawable.r9_pair
            "D3C" -> R.drawable.a8_pair
            "F10" -> {
                // The same name is shared by two devices; the prototype tells them apart.
                if (BleCache.mPrototype == "V61") {
                    // Chosen only when the cached prototype equals "V61" exactly. The value is
                    // read at call time, so the same name can give a different image once the
                    // cache changes.
                    R.drawable.a8_pair
                } else {
                    // Any other prototype, including a null one, lands here. A missing prototype
                    // therefore gives f6_pair rather than a8_pair.
                    R.drawable.f6_pair
                }
            }

            "F11" -> R.drawable.f3_pair
            "F12" -> R.drawable.v2_pair
            "F13" -> R.drawable.sma_f2_pair
            "F17" -> R.drawable.f17_pair
            "F18" -> R.drawable.r9_pair
            "F1N" -> R.drawable.sma_f2_pair
            "F1R" -> R.drawable.sma_f2_pair
            "F23" -> R.drawable.a8_pair
            "F24" -> R.drawable.f13b_pair
            "F25" -> R.drawable.a8_pair
            "F26" -> R.drawable.a8_pair_3
            "F27" -> R.drawable.a8_pair
            "F28" -> R.drawable.a8_pair
            "F2C" -> R.drawable.sma_f2_pair
            "F2D" -> R.drawable.sma_f2_pair
            "F2K" -> R.drawable.sma_f2_pair
            "F30" -> R.drawable.a8_pair_3
            "F32" -> R.drawable.f13b_pair
            "F2R" -> R.drawable.sma_f2_pair
            "F33" -> R.drawable.f13b_pair
            "F34" -> R.drawable.a8_pair
            "F3B" -> R.drawable.f3_pair
            "F3C" -> R.drawable.f3_pair
            "F3R" -> R.drawable.f3_pair
            "F6J" -> R.drawable.f6_pair
            "F7C" -> R.drawable.f6_pair
            "F95" -> R.drawable.f13b_pair
            "FC1" -> R.drawable.fc_pair
            "FC2" -> R.drawable.fc_pair
            "G16" -> R.drawable.sma_f2_pair
            "G30" -> R.drawable.r9_pair
            "GT5" -> R.drawable.r9_pair
            "H56" -> R.drawable.sma_f2_pair
            "HX8" -> R.drawable.a8_pair_3
            "IML" -> R.drawable.sma_f2_pair
            "ION" -> R.drawable.f13b_pair
            "JR-" -> R.drawable.sma_f2_pair
            "K96" -> R.drawable.a8_pair
            "K98" -> R.drawable.a8_pair
            "K99" -> R.drawable.f13b_pair
            "N61" -> R.drawable.sma_f2_pair
            "Neo" -> R.drawable.sma_f2_pair
            "PT2" -> R.drawable.r3h_pair
            "R16" -> R.drawable.r9_pair
            "R21" -> R.drawable.a8_pair
            "R23" -> R.drawable.fc_pair
            "R3H" -> R.drawable.r3h_pair
            "Pro" -> R.drawable.r9_pair
            "R9J" -> R.drawable.r9_pair
            "S55" -> R.drawable.f13b_pair
            "S99" -> R.drawable.a8_pair
            "T68" -> R.drawable.pic_pair_confirm_3
            "T78" -> R.drawable.f6_pair
            "T97" -> R.drawable.a8_pair
            "V63" -> R.drawable.r9_pair
            "V92" -> R.drawable.am08_pair
            "W16" -> R.drawable.v2_pair
            "W17" -> R.drawable.r9_pair
            "X29" -> R.drawable.nd08_pair
            "Y96" -> R.drawable.f13b_pair
            "AK01" -> R.drawable.r9_pair
            "AM01" -> R.drawable.v2_pair
            "AM05" -> R.drawable.r9_pair
            "AM06" -> R.drawable.r9_pair
            "AM07" -> R.drawable.r9_pair
            "AM08" -> R.drawable.am08_pair
            "AM09" -> R.drawable.am08_pair
            "AM11" -> R.drawable.v2_pair
            "AM12" -> R.drawable.r9_pair
            "AM13" -> R.drawable.r9_pair
            "AM18" -> R.drawable.r9_pair
            "AM19" -> R.drawable.a8_pair
            "AMMO" -> R.drawable.r9_pair
            "AW32" -> R.drawable.r9_pair
            "AW46" -> R.drawable.r9_pair
            "AW47" -> R.drawable.r9_pair
            "AW51" -> R.drawable.r9_pair
            "BC-1" -> R.drawable.r9_pair
            "Air3" -> R.drawable.a8_pair
            "Air4" -> R.drawable.s4_pair
            "Air8" -> R.drawable.a8_pair
            "AirX" -> R.drawable.r9_pair
            "CA07" -> R.drawable.r9_pair
            "CH08" -> R.drawable.r9_pair
            "DV05" -> R.drawable.r9_pair
            "DV07" -> R.drawable.r9_pair
            "DV08" -> R.drawable.r9_pair
            "DW01" -> R.drawable.v2_pair
            "DW05" -> R.drawable.r9_pair
            "DW07" -> R.drawable.r9_pair
            "Curv" -> R.drawable.a8_pair
            "F13A" -> R.drawable.f6_pair
            "F13B" -> R.drawable.f13b_pair
            "F13S" -> R.drawable.sma_f2_pair
            "F23C" -> R.drawable.a8_pair_3
            "F1RT" -> R.drawable.sma_f2_pair
            "FM U" -> R.drawable.a8_pair
            "Eon+" -> R.drawable.a8_pair
            "FW37" -> R.drawable.m7_pair
            "FW53" -> R.drawable.b9_pair
            "FW56" -> R.drawable.a8_pair
            "GL-3" -> R.drawable.r9_pair
            "GT02" -> R.drawable.sma_f2_pair
            "HK21" -> R.drawable.a8_pair
            "HK26" -> R.drawable.v2_pair
            "HK27" -> R.drawable.v2_pair
            "HK40" -> R.drawable.a8_pair
            "HK85" -> R.drawable.r9_pair
            "HK89" -> R.drawable.r9_pair
            "HK95" -> R.drawable.am08_pair
            "HK98" -> R.drawable.r9_pair
            "Go 2" -> R.drawable.a8_pair
            "HT12" -> R.drawable.r9_pair
            "HW33" -> R.drawable.sma_f2_pair
            "HX03" -> R.drawable.r9_pair
            "HX04" -> R.drawable.r9_pair
            "HX08" -> R.drawable.r9_pair
            "HX09" -> R.drawable.r9_pair
            "HX10" -> R.drawable.r9_pair
            "HX12" -> R.drawable.a8_pair_3
            "IS08" -> R.drawable.a8_pair
            "IS10" -> R.drawable.a8_pair
            "KUBE" -> R.drawable.f6_pair
            "LANE" -> R.drawable.sma_f2_pair
            "LG19" -> R.drawable.lg19t_pair
            "Lema" -> R.drawable.r9_pair
            "MS01" -> R.drawable.a8_pair
            "MS02" -> R.drawable.a8_pair
            "NK36" -> R.drawable.a8_pair
            "NWF5" -> R.drawable.f6_pair
            "NWF6" -> R.drawable.f6_pair
            "NY58" -> R.drawable.sma_f2_pair
            "OA88" -> R.drawable.am08_pair
            "OA89" -> R.drawable.am08_pair
            "P270" -> R.drawable.f6_pair
            "PA87" -> R.drawable.f6_pair
            "PW12" -> R.drawable.f6_pair
            "PW13" -> R.drawable.r9_pair
            "QD36" -> R.drawable.r9_pair
            "R18J" -> R.drawable.fc_pair
            "RC08" -> R.drawable.f6_pair
            "ROMA" -> R.drawable.f6_pair
            "S35P" -> R.drawable.a8_pair
            "RTER" -> R.drawable.r9_pair
            "S80K" -> R.drawable.a8_pair
            "SD-2" -> R.drawable.nd08_pair
            "SH23" -> R.drawable.r9_pair
            "SK24" -> R.drawable.r9_pair
            "SK29" -> R.drawable.r9_pair
            "SY04" -> R.drawable.r9_pair
            "SY05" -> R.drawable.a8_pair
            "TT08" -> R.drawable.a8_pair
            "UM88" -> R.drawable.um88_pair
            "W-01" -> R.drawable.sma_f2_pair
            "W102" -> R.drawable.f13b_pair
            "W111" -> R.drawable.a8_pair
            "W112" -> R.drawable.a8_pair_3
            "W113" -> R.drawable.r9_pair
            "X700" -> R.drawable.r9_pair
            "YH03" -> R.drawable.f6_pair
            "YH04" -> R.drawable.f6_pair
            "YH08" -> R.drawable.a8_pair
            "YH10" -> R.drawable.a8_pair
            "YH11" -> R.drawable.a8_pair
            "YH12" -> R.drawable.a8_pair
            "YH15" -> R.drawable.pic_pair_confirm_3
            "bfit" -> R.drawable.sma_f2_pair
            "muWATCH1" -> R.drawable.r9_pair
            "Elite 4" -> R.drawable.r9_pair
            "WAVE VAST" -> R.drawable.a8_pair
            "GEKO WATCH R" -> R.drawable.r9_pair
            "GEKO WATCH S" -> R.drawable.a8_pair
            "HOCO Y15" -> R.drawable.r9_pair
            "CONEKT Race 1i" -> R.drawable.v1_pair
            "Aerosmart F Pro" -> R.drawable.f13b_pair
            "AM01J" -> R.drawable.v2_pair
            "AM01S" -> R.drawable.v2_pair
            "AM02J" -> R.drawable.v2_pair
            "AM02S" -> R.drawable.v2_pair
            "AM05L" -> R.drawable.r9_pair
            "AM10A" -> R.drawable.am08_pair
            "AM10B" -> R.drawable.a8_pair
            "AT806" -> R.drawable.b9_pair
            "AWSF6" -> R.drawable.f6_pair
            "Air 4" -> R.drawable.s4_pair
            "CT-S2" -> R.drawable.sma_f2_pair_2
            "CY500" -> R.drawable.r9_pair
            "Capri" -> R.drawable.b9_pair
            "DOM 3" -> R.drawable.r9_pair
            "Curve" -> R.drawable.a8_pair
            "F3_LE" -> R.drawable.f3_pair
            "Active 3 Pro" -> R.drawable.a8_pair
            "FUT88" -> R.drawable.a8_pair_3
            "FWA10" -> R.drawable.a8_pair
            "FWA11" -> R.drawable.v2_pair
            "FWA24" -> R.drawable.f13b_pair
            "FXR 3" -> R.drawable.r9_pair
            "FXS 3" -> R.drawable.f13b_pair
            "Fit-S" -> R.drawable.v2_pair
            "GT-S4" -> R.drawable.a8_pair
            "HK87K" -> R.drawable.r9_pair
            "HVT02" -> R.drawable.f6_pair
            "ITIME" -> R.drawable.sma_f2_pair
            "JX621" -> R.drawable.a8_pair
            "JX627" -> R.drawable.a8_pair
            "JX683" -> R.drawable.a8_pair
            "JX695" -> R.drawable.a8_pair
            "JX696" -> R.drawable.f12pro_pair
            "JX943" -> R.drawable.r9_pair
            "L8_LE" -> R.drawable.m4_pair
            "L9_LE" -> R.drawable.m4_pair
            "LANE3" -> R.drawable.v2_pair
            "LG19T" -> R.drawable.lg19t_pair
            "M4_LE" -> R.drawable.m4_pair
            "M5_LE" -> R.drawable.m7_pair
            "M7_LE" -> R.drawable.m7_pair
            "M9030" -> R.drawable.r9_pair
            "M9039" -> R.drawable.r9_pair
            "MAX11" -> R.drawable.r9_pair
            "MH 75" -> R.drawable.a8_pair
            "MI 10" -> R.drawable.r9_pair
            "MIAMI" -> R.drawable.f13b_pair
            "OA300" -> R.drawable.r9_pair
            "OA88S" -> R.drawable.a8_pair_3
            "OT-F2" -> R.drawable.sma_f2_pair
            "OT-R3" -> R.drawable.r3h_pair
            "PB Z3" -> R.drawable.fc_pair
            "R1391" -> R.drawable.r9_pair
            "R1431" -> R.drawable.r9_pair
            "R1501" -> R.drawable.r1_fc1
            "R1502" -> R.drawable.r1_fc1
            "R2_LE" -> R.drawable.m4_pair
            "R9max" -> R.drawable.a8_pair_3
            "S1833" -> R.drawable.a8_pair
            "S1835" -> R.drawable.a8_pair
            "S1836" -> R.drawable.a8_pair
            "S1916" -> R.drawable.a8_pair
            "S1968" -> R.drawable.am08_pair
            "S2011" -> R.drawable.a8_pair
            "S2012" -> R.drawable.a8_pair
            "S2016" -> R.drawable.a8_pair
            "S2_LE" -> R.drawable.f3_pair
            "SBT-1" -> R.drawable.f6_pair
            "SBT-2" -> R.drawable.v2_pair
            "SBT-X" -> R.drawable.s4_pair
            "SENS5" -> R.drawable.f6_pair
            "T18_K" -> R.drawable.fc_pair
            "T30_K" -> R.drawable.r9_pair
            "SW-03" -> R.drawable.a8_pair
            "SW-2P" -> R.drawable.r9_pair
            "SW-2U" -> R.drawable.r9_pair
            "SW07C" -> R.drawable.sma_f2_pair
            "SW203" -> R.drawable.r3h_pair
            "SW250" -> R.drawable.f6_pair
            "TC002" -> R.drawable.a8_pair
            "TGP78" -> R.drawable.sma_f2_pair
            "TK78G" -> R.drawable.sma_f2_pair
            "V8_LE" -> R.drawable.m7_pair
            "GOALTAGE-SW03" -> R.drawable.r9_pair
            "XO-J5" -> R.drawable.r9_pair
            "XO-J6" -> R.drawable.r9_pair
            "XO-J8" -> R.drawable.v2_pair
            "XO-J9" -> R.drawable.a8_pair
            "YF120" -> R.drawable.f12pro_pair
            "AW-S006" -> R.drawable.a8_pair
            "PHANTOM" -> R.drawable.a8_pair
            "AWSAM05" -> R.drawable.r9_pair
            "AWSF13B" -> R.drawable.a8_pair
            "ProWatch-B18" -> R.drawable.f6_pair
            "ProWatch-M18" -> R.drawable.v2_pair
            "G5 TALK" -> R.drawable.f6_pair
            "buzz Watch PRO" -> R.drawable.r9_pair
            "SMA-F1RT" -> R.drawable.sma_f2_pair
            "infinity" -> R.drawable.f6_pair
            "LUNAR TIGON" -> R.drawable.r9_pair
            "Zeb-Winter" -> R.drawable.v2_pair
            "Motive 6C Pro" -> R.drawable.r9_pair
            "Infinity" -> R.drawable.a8_pair_2
            "X-AGE CLICK" -> R.drawable.f6_pair_2
            "KU1 Pro" -> R.drawable.f6_pair
            "KRONOS ULTIMATE" -> R.drawable.v2_pair
            "KUBE V2" -> R.drawable.a8_pair
            "KUMI KU1PRO" -> R.drawable.f3_pair
            "VIDVIE-SW1603" -> R.drawable.f6_pair
            "ALTSWAT1BLK" -> R.drawable.f3_pair
            "ALTSWAT2BLK" -> R.drawable.f3_pair
            "beatXP Vega X" -> R.drawable.r9_pair
            "IGNITE PRO" -> R.drawable.f6_pair
            "QOR9 TICKTALK" -> R.drawable.a8_pair
            "TX_WA10V1_" -> R.drawable.v2_pair
            "Kessaris" -> R.drawable.sma_f2_pair
            "Gizmore 934" -> R.drawable.f13b_pair
            "Gizmore 953" -> R.drawable.a8_pair
            "W68 ULTRA" -> R.drawable.a8_pair
            "NWF18PRO" -> R.drawable.f12pro_pair
            "Rizto R10" -> R.drawable.a8_pair_3
            "Rizto R15" -> R.drawable.am08_pair
            "HK8Ultra" -> R.drawable.f13b_pair
            "Rizto_R20" -> R.drawable.r9_pair
            "Trail Force Watch" -> R.drawable.r10_tf_pair
            "watch 10" -> R.drawable.r9_pair
            "watch 11" -> R.drawable.a8_pair
            "Michelin_LE" -> R.drawable.m7_pair
            "HOCO GA10" -> R.drawable.sma_f2_pair
            "CB-ATLAS" -> R.drawable.f6_pair
            "ARMODD Sil3GPS" -> R.drawable.b9_pair
            "Watch A1" -> R.drawable.f3_pair
            "X-AGE ARC" -> R.drawable.am08_pair
            "Skyfit- Elevate" -> R.drawable.a8_pair
            "GF03Pro" -> R.drawable.r9_pair
            "AFTWS-0521_LE" -> R.drawable.f3_pair
            "Kata Smartwatch AM10" -> R.drawable.a8_pair
            "Air5PRO" -> R.drawable.r9_pair
            "Veryfit V1 Ultra" -> R.drawable.f13b_pair
            "MTS028_LE" -> R.drawable.mts028_pair
            "G10 Professional" -> R.drawable.a8_pair
            "FM SP ULTRA" -> R.drawable.r9_pair
            "MI 10 Pro" -> R.drawable.r9_pair
            "Ultra Pro Max" -> R.drawable.a8_pair
            "UP! Smart Connect_LE" -> R.drawable.m4_pair
            "A8 Plus+" -> R.drawable.a8_pair_3
            "A8 Ultra" -> R.drawable.a8_pair
            "QCY Watch GT2" -> R.drawable.r9_pair
            "Wave Vivid" -> R.drawable.a8_pair
            "G7 Talk PRO" -> R.drawable.a8_pair
            "A8 ultra" -> R.drawable.a8_pair
            "H-WATCH" -> R.drawable.a8_pair
            "DSMART A8U" -> R.drawable.a8_pair_3
            "DSMART F3P" -> R.drawable.a8_pair
            "DSMART R16" -> R.drawable.r9_pair
            "Zewa AT3" -> R.drawable.b5c_pair
            "Zewa SW1" -> R.drawable.f6_pair
            "VIDIVE-SW1603" -> R.drawable.f6_pair
            "M5C-GPS WATCH" -> R.drawable.m7_pair
            "K900 Ultra" -> R.drawable.f13b_pair
            "HX8 Ultra" -> R.drawable.a8_pair_3
            "GRC_LITE" -> R.drawable.a8_pair_3
            "GRC_LIVE" -> R.drawable.b9_pair
            "GRC_MAXX" -> R.drawable.v2_pair
            "S12 Ultra MAX" -> R.drawable.a8_pair_3
            "KODAK203" -> R.drawable.f13b_pair
            "KODAK204" -> R.drawable.f13b_pair
            "KODAK209" -> R.drawable.f17_pair
            "KODAK210" -> R.drawable.a8_pair
            "P8 Pro_LE" -> R.drawable.f3_pair
            "GRC_WAY" -> R.drawable.f6_pair
            "GIZFT 910 PRO" -> R.drawable.f6_pair
            "FM ONE MAX" -> R.drawable.r9_pair
            "MAREA 31" -> R.drawable.f6_pair
            "MAREA 32" -> R.drawable.f13b_pair
            "MAREA 33" -> R.drawable.a8_pair
            "MAREA 34" -> R.drawable.a8_pair
            "MAREA 39" -> R.drawable.a8_pair
            "Watch Ultra" -> R.drawable.a8_pair
            "GT01_LE" -> R.drawable.m4_pair
            "GT04_LE" -> R.drawable.m7_pair
            "SW-WIA102 PRO" -> R.drawable.r9_pair
            "iTOUCH Sport 4" -> R.drawable.pic_pair_confirm
            "GRC_CLASSIC" -> R.drawable.v2_pair
            "W35 Pro MAX" -> R.drawable.r9_pair
            "KESSARIS" -> R.drawable.f3_pair
            "P8 ULTRA" -> R.drawable.a8_pair
            "BeatXP Marv-Ace" -> R.drawable.f13b_pair
            "Sones ISW-12U" -> R.drawable.a8_pair
            "i-Watch Classic" -> R.drawable.r9_pair
            "Tai8promax" -> R.drawable.f13b_pair
            "Madvell Talon" -> R.drawable.r9_pair
            "BeatExtrem" -> R.drawable.a8_pair
            "Urban 3 pro" -> R.drawable.f6_pair
            "SOUYIE L1" -> R.drawable.a8_pair
            "WAVEFURYBT" -> R.drawable.a8_pair
            "twhite one" -> R.drawable.a8_pair_3
            "WATCH 13" -> R.drawable.a8_pair
            "Senturon" -> R.drawable.sma_f2_pair
            "Black Shark S1 Pro" -> R.drawable.r9_pair
            "HW22 Pro_LE" -> R.drawable.f3_pair
            "Faster NERV Pro" -> R.drawable.v2_pair
            "Motive 5T" -> R.drawable.a8_pair
            "Motive 7C" -> R.drawable.r9_pair
            "Motive 7E" -> R.drawable.a8_pair
            "Motive 7S" -> R.drawable.a8_pair
            "KUMI KU1S" -> R.drawable.sma_f2_pair
            "Kata AM10_Gold" -> R.drawable.a8_pair
            "ZERO PRO" -> R.drawable.a8_pair
            "24-7 EVO" -> R.drawable.a8_pair
            "Boult Watch RI" -> R.drawable.r9_pair
            "Boult Watch SD" -> R.drawable.a8_pair
            "beatXP Raze" -> R.drawable.f13b_pair
            "beatXP nuke" -> R.drawable.r9_pair
            "M9016_LE" -> R.drawable.f3_pair
            "HONG KONG" -> R.drawable.b5c_pair
            "Motive 5 Pro" -> R.drawable.a8_pair
            "Motive 5 pro" -> R.drawable.a8_pair
            "Motive 6 Pro" -> R.drawable.a8_pair
            "iTIME F3 pro" -> R.drawable.f6_pair
            "Motive 9 Pro" -> R.drawable.r9_pair
            "Shaaimu Evolve" -> R.drawable.a8_pair
            "RIRO W1Pro" -> R.drawable.a8_pair_3
            "myPhone Watch LS" -> R.drawable.a8_pair
            "RIRO WATCH W1 SE" -> R.drawable.a8_pair_3
            "D-Chain" -> R.drawable.sma_f2_pair
            "GT WATCH PLUS" -> R.drawable.sma_f2_pair
            "PFB Dare" -> R.drawable.f13b_pair
            "POWER G1" -> R.drawable.power_g1_pair
            "sportaland-X1" -> R.drawable.r9_pair
            "S14 Ultra MAX" -> R.drawable.a8_pair
            "HK--CSS" -> R.drawable.f6_pair
            "Kronos X1" -> R.drawable.f6_pair
            "Kronos X2" -> R.drawable.v1_pair
            "Kronos X4" -> R.drawable.f13b_pair
            "Black Shark GT3 Neo" -> R.drawable.f3_pair
            "i-Watch S2" -> R.drawable.a8_pair
            "ColorFit Hexa" -> R.drawable.a8_pair
            "Phonemax Watch1" -> R.drawable.r9_pair
            "Kufone M80" -> R.drawable.r9_pair
            "SYSKA PROXIMA SW350" -> R.drawable.a8_pair_3
            "SW-2 Ultra" -> R.drawable.r9_pair
            "i-Watch Sport" -> R.drawable.f13b_pair
            "W37 Pro MAX" -> R.drawable.r9_pair
            "JXJS-AM01" -> R.drawable.v2_pair
            "Kata AM10" -> R.drawable.fc_pair
            "NINJA PRO" -> R.drawable.a8_pair
            "LINSAY EX-10L" -> R.drawable.pic_pair_confirm_2
            "LINSAY EX-11L" -> R.drawable.pic_pair_confirm_2
            "HORIZON" -> R.drawable.a8_pair
            "SW01 Ultra" -> R.drawable.a8_pair
            "CURVE 9" -> R.drawable.a8_pair
            "LCDLC WATCH" -> R.drawable.a8_pair_3
            "FireBoltt 094" -> R.drawable.r9_pair
            "FireBoltt 179" -> R.drawable.r9_pair
            "FireBoltt 186" -> R.drawable.a8_pair
            "FireBoltt 187" -> R.drawable.a8_pair
            "FireBoltt 210" -> R.drawable.r9_pair
            "RONIN WATCH R-012" -> R.drawable.r9_pair
            "IK-WSBB9" -> R.drawable.b9_pair
            "Synjones" -> R.drawable.b5c_long_pair
            "SIA-WOOH1" -> R.drawable.r9_pair
            "A8mini" -> R.drawable.a8_pair
            "AM02CE" -> R.drawable.v2_pair
            "AM05LE" -> R.drawable.r9_pair
            "ANUDHA" -> R.drawable.a8_pair
            "AT803T" -> R.drawable.sma_f2_pair
            "AWS115" -> R.drawable.b5c_pair
            "AWSF25" -> R.drawable.a8_pair
            "KUBE Pro" -> R.drawable.f6_pair
            "SPETRA Arc" -> R.drawable.a8_pair
            "MOJU M8" -> R.drawable.r9_pair
            "AceFit" -> R.drawable.f6_pair
            "Amazon" -> R.drawable.r3h_pair
            "BSW013" -> R.drawable.r9_pair
            "BSW015" -> R.drawable.f6_pair
            "ULTIMAVOGUE_" -> R.drawable.a8_pair
            "Beat 5" -> R.drawable.f13b_pair
            "DCW-01" -> R.drawable.f12pro_pair
            "DH PRO" -> R.drawable.r9_pair
            "iTOUCH Sport 4 SE" -> R.drawable.pic_pair_confirm
            "HX 4Pro" -> R.drawable.r9_pair
            "DANX-DR10" -> R.drawable.am08_pair
            "DANX-DR20" -> R.drawable.r9_pair
            "DANX-DR30" -> R.drawable.r9_pair
            "DANX-DR40" -> R.drawable.a8_pair
            "DANX-DR50" -> R.drawable.am08_pair
            "beatXP Marv Aura" -> R.drawable.a8_pair
            "F12Pro" -> R.drawable.f12pro_pair
            "F18Pro" -> R.drawable.f12pro_pair
            "F2 Pro" -> R.drawable.f3_pair
            "SX24 Pro_LE" -> R.drawable.f3_pair
            "F24 R5" -> R.drawable.a8_pair
            "F3 Pro" -> R.drawable.f6_pair
            "F3D_LE" -> R.drawable.f3_pair
            "F6 Pro" -> R.drawable.f13b_pair
            "Edyson" -> R.drawable.f13b_pair
            "ALTSWATCALLBK" -> R.drawable.a8_pair
            "GIZFIT 910 PRO" -> R.drawable.f6_pair
            "T88 Pro_LE" -> R.drawable.f3_pair
            "ROCK 31" -> R.drawable.r9_pair
            "MILANO OLED" -> R.drawable.r9_pair
            "GEN 9X" -> R.drawable.r9_pair
            "R9 ultra max" -> R.drawable.a8_pair
            "GT-V2H" -> R.drawable.r9_pair
            "Hammer Luxor" -> R.drawable.r9_pair
            "Salpido SW-66" -> R.drawable.r9_pair
            "Edyson 3" -> R.drawable.f6_pair
            "NEW YORK" -> R.drawable.f6_pair
            "FitRist Icon 2E" -> R.drawable.f13b_pair
            "HK9PRO" -> R.drawable.a8_pair
            "HS2000" -> R.drawable.f6_pair
            "HS2001" -> R.drawable.f13b_pair
            "HS2002" -> R.drawable.a8_pair
            "HS4_LE" -> R.drawable.f3_pair
            "WGLORYBT" -> R.drawable.a8_pair
            "HUFit1" -> R.drawable.sma_f2_pair
            "HUFit4" -> R.drawable.f6_pair_2
            "HUFit5" -> R.drawable.f13b_pair
            "HX08-S" -> R.drawable.r9_pair
            "SEEKEN GRAVITY N" -> R.drawable.a8_pair
            "HY-J05" -> R.drawable.a8_pair
            else -> {
                // Reached only when no exact name above matched. Here the result of
                // getNamePrefix(keyword) is compared by plain equality. The strings listed must
                // therefore match it character for character, including the trailing underscore.
                // Listing a full name above takes it out of its prefix group, as with
                // "TX_WA10V1_", which gets v2_pair from its own entry. Anything matching neither
                // an exact name nor a listed prefix gets pic_pair_confirm. That is the same image
                // the table assigns to "iTOUCH Sport 4".
                when (getNamePrefix(keyword)) {
                    "TX_WA3V1_", "MERCURY_", "SPACEFIT_" -> R.drawable.sma_f2_pair
                    "TX_WA9V1_" -> R.drawable.v1_pair
                    "PRIMIA_" -> R.drawable.r9_pair
                    else -> R.drawable.pic_pair_confirm

                }
            }
        }
    }
}
