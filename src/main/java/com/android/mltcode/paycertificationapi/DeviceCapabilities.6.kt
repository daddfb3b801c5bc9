package com.android.mltcode.paycertificationapi

import com.valrevia.smable3.component.BleCache

/**
 * 设备能力信息
 */
object DeviceCapabilities {

    const val MC_GPSWATCH_LE = "MC-GPSWATCH_LE"

    const val D_CHAIN = "D-Chain"

    const val F3D_LE = "F3D_LE"

    const val MODEL_8_ULTRA = "Motive 8 Ultra"

    const val F2R = "F2R"

    const val RHINE_1 = "Rhine 1"

    const val F3_PRO = "iTIME F3 pro"

    const val OW_W4 = "OLIKE OW-W4"

    const val PA89 = "PA89"

    const val S03_PRO = "SECTOR S-03 PRO"

    @JvmField
    var deviceType: Int = 1

    // 在对象的静态初始化中赋值
    @JvmField
    val MAX_ATTEMPTS: Int
    
    /**
     * True only for the fixed set of codes listed; any other value, including 0 and negatives,
     * gives false.
     */
    fun isListedCode(code: Int): Boolean {
        return code == 7 || code == 9 || code == 10 || code == 12 || code == 13 || code == 19 || code == 28 || code == 29 || code == 33 || code == 50 || code == 63 || code == 70 || code == 81 || code == 86 || code == 89 || code == 96 || code == 97 || code == 98 || code == 100 || code == 101 || code == 109 || code == 133 || code == 134 || code == 136 || code == 147 || code == 148
    }
    
    fun getDeviceType(): Int {
        return DeviceCapabilities.deviceType
    }
    
    /**
     * Either the name or the firmware flag alone is enough to match.
     */
    fun isLegacyPowerDevice(): Boolean {
        return BleCache.mBleName == "itel ISW-O43" || BleCache.mFirmwareFlag == "HK4_6_POWER_V4"
    }
    
    fun setDeviceType(i: Int) {
        DeviceCapabilities.deviceType = i
    }
    
    /**
     * Matches on exact, case-sensitive strings, some by mBleName and some by mPrototype. Several
     * prototype matches carry exclusions: prototype F6 counts unless the name is YH04 or the
     * firmware flag is SmartWatch_LC201_64M_NOCALL, and A8 counts unless the name is Motive 5 Pro.
     */
    fun isKnownWatchModel(): Boolean {
        return BleCache.mBleName == "F3R" || BleCache.mBleName == "KUMI KU1PRO" || BleCache.mBleName == "IGNITE-S2" || BleCache.mBleName == "R7" || BleCache.mBleName == "G26" || BleCache.mBleName == "CB-ORBIT" || BleCache.mBleName == "MK09" || BleCache.mBleName == "TIME" || BleCache.mBleName == "M WATCH" || BleCache.mBleName == "R10" || BleCache.mBleName == "SECTOR S-01" || BleCache.mBleName == "L1" || BleCache.mBleName == "DUBAI" || ((BleCache.mPrototype == "F6" && BleCache.mBleName != "YH04") && BleCache.mFirmwareFlag != "SmartWatch_LC201_64M_NOCALL") || BleCache.mBleName == "R9" || BleCache.mBleName == "PRIMIA_" || BleCache.mBleName == "F13S" || BleCache.mPrototype == "T78" || BleCache.mBleName == "LG19T" || BleCache.mBleName == "ACTIVE 1" || BleCache.mBleName == "HUFit2" || BleCache.mBleName == "PA89" || BleCache.mBleName == "R7J" || BleCache.mBleName == "Fitme Spectre" || BleCache.mBleName == "FIT GO R1" || BleCache.mBleName == "SPORTY 1" || BleCache.mBleName == "NoiseFit Buzz" || BleCache.mBleName == "AWSR10" || BleCache.mBleName == "Y1" || BleCache.mBleName == "Exk Vip" || BleCache.mPrototype == "V2" || BleCache.mBleName == "Y3" || BleCache.mBleName == "R10 Pro" || BleCache.mBleName == "BSW013" || BleCache.mBleName == "SW37_LE" || BleCache.mPrototype == "R11" || BleCache.mPrototype == "R11S" || BleCache.mPrototype == "V5" || BleCache.mPrototype == "V3" || (BleCache.mBleName == "d:smart" && BleCache.mPrototype == "SMA-R7") || BleCache.mBleName == "R15" || BleCache.mBleName == "UP! Smart Active" || BleCache.mBleName == "MS-GPSWATCH_LE" || BleCache.mBleName == "SECTOR S-03 PRO" || BleCache.mBleName == "KUBE Pro" || BleCache.mBleName == "HS2000" || BleCache.mBleName == "M7_LE" || (BleCache.mBleName == "Smart Watch" && BleCache.mFirmwareFlag != "SmartWatch_LC201_64M_NOCALL") || BleCache.mBleName == "ZEST FIT" || BleCache.mBleName == "Seeken Gravity" || BleCache.mBleName == "EraOne" || BleCache.mBleName == "PW13" || BleCache.mBleName == "FXR 2" || BleCache.mPrototype == "F12" || BleCache.mBleName == "M9030" || BleCache.mPrototype == "R9J" || BleCache.mBleName == "SPECTRE AMO" || BleCache.mBleName == "CB-ATLAS" || BleCache.mBleName == "TRXF-002" || BleCache.mPrototype == "F13A" || BleCache.mBleName == "GX-2" || BleCache.mBleName == "G3" || (BleCache.mPrototype == "F13B" && BleCache.mBleName != "HS2001" && BleCache.mBleName != "AUKEY LS02 PRO" && BleCache.mBleName != "F24" && BleCache.mFirmwareFlag != "JL08_F27" && BleCache.mBleName != "MAREA 33") || (BleCache.mPrototype == "A8" && BleCache.mBleName != "Motive 5 Pro") || BleCache.mPrototype == "AM01" || BleCache.mBleName == "TICK-R1A" || BleCache.mPrototype == "A7" || BleCache.mPrototype == "AM01J" || BleCache.mPrototype == "AM02J" || BleCache.mPrototype == "F17" || BleCache.mBleName == "Spark Watch V1" || BleCache.mBleName == "GT5" || BleCache.mPrototype == "HW01" || BleCache.mPrototype == "F12Pro" || BleCache.mPrototype == "K18" || BleCache.mPrototype == "AM05" || BleCache.mPrototype == "K30" || BleCache.mPrototype == "AM22" || BleCache.mPrototype == "FC1" || BleCache.mPrototype == "FC2" || BleCache.mBleName == "ManCity" || BleCache.mPrototype == "FT5" || BleCache.mPrototype == "R16" || BleCache.mBleName == "The Outdoor Watch" || BleCache.mBleName == "Outdoor Watch" || BleCache.mBleName == "i-Watch Classic" || BleCache.mBleName == "CGWatch Classic" || BleCache.mBleName == "CGWatch Round" || BleCache.mBleName == "GARETT_V10" || BleCache.mPrototype == "A8_Ultra_Pro" || BleCache.mBleName == "G4" || BleCache.mPrototype == "AM08" || BleCache.mPrototype == "JX621D" || BleCache.mBleName == "M-Watch C" || BleCache.mBleName == "Trail Force Watch" || BleCache.mPrototype == "V61" || BleCache.mPrototype == "AM11" || BleCache.mPrototype == "AW37" || BleCache.mPrototype == "B9"
    }
    
    /**
     * Only the value 1 counts as supported; any other value means unsupported.
     */
    fun supportsMusicTransfer(): Boolean {
        return BleCache.mSupportMusicTransfer == 1
    }
    
    /**
     * Both the name and the firmware flag must match; the name alone is not enough.
     */
    fun isKumiKu7Firmware(): Boolean {
        return BleCache.mBleName == "KUMI KU7" && BleCache.mFirmwareFlag == "JL14_AM08_AM10A_V12_KUMI_KU7"
    }
    
    /**
     * Only the value 1 counts as supported; any other value means unsupported.
     */
    fun supportsDeviceSportData(): Boolean {
        return BleCache.mSupportDeviceSportData == 1
    }
    
    /**
     * Returns MAX_ATTEMPTS unchanged; being a val, it cannot change after the object is
     * initialized.
     */
    fun getFeatureMask(): Int {
        return DeviceCapabilities.MAX_ATTEMPTS
    }
    
    fun supportsAlipay(): Boolean {
        // This firmware flag reports no Alipay support whatever mSupportAlipay holds; every other
        // device relies on that flag being exactly 1.
        return if (BleCache.mFirmwareFlag == "AM07_HK89<>HK85") {
            false
        } else BleCache.mSupportAlipay == 1
    }
}
