/*
 * Decides, for the watch whose identity is cached in BleCache, which app features, limits, images,
 * text and editors apply. Almost every check reads BleCache fields (BLE name, prototype, platform,
 * firmware flag, the mSupport* flags and mDataKeys) at the moment it is called, so answers change
 * as soon as the cache holds another device. Many checks also parse DeviceConfigInfo or
 * AppConfigInfo JSON from preferences through loadDeviceConfig or loadAppConfig on every call, and
 * fall back to a BleCache rule only when no config is stored. Long model-name lists are built on
 * demand and cached in lazy fields, while the @JvmField vars hold process-wide state that any
 * caller can read or overwrite. A few members start activities or show a toast, chosen by the same
 * cached fields.
 */
package com.android.mltcode.paycertificationapi

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.android.mltcode.paycertificationapi.AppFeatureGate.RunningStateChecker
import com.android.mltcode.paycertificationapi.DeviceFeatureHelper.Companion.getAllSupportedModels
import com.android.mltcode.paycertificationapi.DeviceFeatureHelper.Companion.getQ3Models
import com.android.mltcode.paycertificationapi.DeviceFeatureHelper.Companion.getR3Models
import com.android.mltcode.paycertificationapi.DeviceFeatureHelper.Companion.getRn01Models
import com.android.mltcode.paycertificationapi.DeviceFeatureHelper.Companion.getSmartWatchAmazonModels
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppConfigInfo
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.DeviceConfigInfo
import com.telnevio.smartv3.model.DeviceOnlineInfo
import com.telnevio.smartv3.model.QrcodeTypeInfo
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.otherdevice.charge.ChargeMainActivity
import com.telnevio.smartv3.ui.device.DialCustomize240_283Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize128Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize172_320Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize240Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize240_280Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize240_286Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize240_296Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize320Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize320_386Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize336_480Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize360_400Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize368_448Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize390Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize390_450Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize410_502Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize412Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize466Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize10Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize11Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize12Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize15Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize17Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize18Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize21Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize2Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize3Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize6Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize7Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize9Activity
import com.telnevio.smartv3.ui.device.watchface.WatchFaceCustomActivity
import com.telnevio.smartv3.ui.main.MainActivity
import com.telnevio.smartv3.util.DateTimeFormat
import com.telnevio.smartv3.util.getResString
import com.telnevio.smartv3.util.isChineseLocale
import com.telnevio.smartv3.util.macSuffix
import com.telnevio.smartv3.util.toResString
import com.telnevio.smartv3.util.usesDayMonthYearOrder
import com.telnevio.smartv3.util.usesYearMonthDayOrder
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleDeviceInfo
import java.util.Locale

// Watch model names and health data type keys.
/**
 * The object is initialized on first access, so debugBuild reads BleCache.mPrototype only once
 * then; a prototype reported later is never seen by it.
 */
// Model-name constants and the lists of known device names.
/**
 * Known *device type* capabilities (e.g. supported device models).
 */
// Model and prototype name constants, and capability checks that read the BLE cache and the
// device configuration.
/**
 * 设备能力信息
 */
/**
 * Maps a device's advertised BLE name to the drawable that pictures it. The class holds no state,
 * so any instance gives the same answer for the same input. A name can be added by adding one
 * branch to the when below. Several names share a drawable. For example, "R1 pro", "aigo v6",
 * "V6H", "W15" and "X2" all resolve to v61_22, so a drawable must not be removed or renamed while
 * any branch still points at it.
 */
// Model-name constants and the predicates that check a watch's platform, prototype,
// firmware and feature support.
// Model and device-name constants and feature-support checks keyed on the BLE name,
// prototype and firmware flag of the connected device.
// This file shows part of the class DeviceCapabilities. It holds the model-name constants
// and the checks that map a device's prototype, firmware flag, BLE name and feature codes
// to the capabilities it supports. Members it uses from other parts of the class:
//   fun isMatchedDevice(info: BleDeviceInfo? = null): Boolean
//   fun createModelNames(): Collection<String>   (companion)
//   fun isRn01OrPowerG1(): Boolean
//   fun loadDeviceConfig(): DeviceConfigInfo?
//   fun isB10OrB11(): Boolean
//   fun isBoundAndReady(): Boolean
//   fun loadAppConfig(): AppConfigInfo?
//   fun isLiteDevice(): Boolean
//   fun isAdTestModeShown(): Boolean
//   fun isSupportedByDefault(): Boolean
/**
 * Device model constants and helpers for device capabilities and the watch-face editor.
 */
/**
 * 设备配置工具
 * 
 * <p>提供设备功能配置相关的工具方法，包括：
 * <ul>
 *   <li>设备功能支持检测</li>
 *   <li>设备参数获取</li>
 * </ul>
 * 
 */
object DeviceCapabilities {
    /**
     * Model-name constants are compared elsewhere with exact, case-sensitive equality against
     * BleCache.mBleName, so a value must keep its exact spelling, spacing and case. Several
     * constants hold the same string under different names: a8Model and A8_MODEL both hold "A8",
     * r9Model and R9_MODEL both hold "R9". Changing one of a pair leaves the other, and every
     * check that reads it, on the old string.
     */
    const val callWatchModel = "Call Watch"
    const val bkAiNoteModel = "BK_AI_Note"
    const val fw47Model = "FW47"
    const val amoledRoundVoiceModel = "Amoled Round Voice"
    const val miamiModel = "MIAMI"
    const val s2011Model = "S2011"
    const val itWatchWr01Model = "IT Watch WR01"
    const val r1Model = "R1"
    /**
     * Values ending in an underscore are name prefixes rather than whole names. The same strings
     * appear in modelPrefixSet, where findKnownPrefix and matchKnownPrefix match them with
     * startsWith, so a scanned name such as "TX_WA10V1_01" resolves to this prefix there.
     */
    const val txWa10v1Prefix = "TX_WA10V1_"
    const val fireBoltt210Model = "FireBoltt 210"
    const val smaF1rtModel = "SMA-F1RT"
    const val f3ProModel = "F3 Pro"
    const val am18Model = "AM18"
    /**
     * Another prefix value with a trailing underscore. getDeviceImageRes lists this string only as
     * an exact key, so an advertised name that merely starts with it falls to the default sma_q3
     * image. getPairDrawable's prefix fallback gives it no image of its own either, so such a name
     * gets the generic pairing picture.
     */
    const val lunarVelocityModel = "LUNARVELOCITY_"
    const val a8PlusPlusModel = "A8 Plus+"
    const val greyBandHorizonModel = "GreyBand Horizon"
    const val t80LeModel = "T80_LE"
    const val f1nModel = "F1N"
    const val a10Model = "A10"
    const val v8Model = "V8"
    const val dv08Model = "DV08"
    const val yf120Model = "YF120"
    const val l2Model = "L2"
    const val pt2Model = "PT2"
    const val gtWatchPlusModel = "GT WATCH PLUS"
    const val m6Model = "M6"
    const val g3Model = "G3"
    const val linsayEx11lModel = "LINSAY EX-11L"
    const val sw07cModel = "SW07C"
    const val awsr13Model = "AWSR13"
    const val madvellTalonModel = "Madvell Talon"
    const val urban6xModel = "Urban 6X"
    const val F3C_MODEL = "F3C"
    const val watch5ProModel = "Watch5 Pro"
    const val roninWatchR012Model = "RONIN WATCH R-012"
    const val t95ProModel = "T95 Pro"
    const val radiantPrefix = "Radiant_"
    const val optimaModel = "OPTIMA"
    const val smartWatchModel = "SmartWatch"
    const val beatXpSigmaModel = "beatXP Sigma"
    const val xoJ5Model = "XO-J5"
    const val gtWatchPlusAltModel = "GT WATCH PLUS"
    const val smaQ3Model = "SMA-Q3"
    const val v6LowerModel = "v6"
    const val bsw015Model = "BSW015"
    const val parlentModel = "Parlent"
    const val sw01UltraModel = "SW01 Ultra"
    const val amazonModel = "Amazon"
    const val gizmore966Model = "Gizmore 966"
    const val milanoOledModel = "MILANO OLED"
    const val sparkWatchModel = "Spark watch"
    const val ssw004Model = "SSW-004"
    const val hx04Model = "HX04"
    const val sw700Model = "SW-700"
    const val R15_MODEL = "R15"
    const val s35pModel = "S35P"
    const val am12Model = "AM12"
    const val hk21Model = "HK21"
    const val f2kModel = "F2K"
    const val am05LeModel = "AM05LE"
    const val wGloryBtModel = "WGLORYBT"
    const val watch4ProModel = "Watch4pro"
    const val W16_MODEL = "W16"
    const val F10_MODEL = "F10"
    const val urban4xModel = "Urban 4X"
    const val f95Model = "F95"
    const val danxDr10Model = "DANX-DR10"
    /**
     * Data-type keys such as this one are the same strings that addRecyclerViewTrainingField and
     * getDataTypesString append. Those methods write string literals rather than reading these
     * constants, so renaming or editing a value here does not change what they produce.
     */
    const val physiologicalCycle = "physiological_cycle"
    const val hapipolaCurveModel = "Hapipola Curve"
    const val r1521Model = "R1521"
    const val r17Model = "R17"
    const val am10aModel = "AM10A"
    const val ultraProMaxModel = "Ultra Pro Max"
    const val syskaProximaSw350Model = "SYSKA PROXIMA SW350"
    const val activeLeModel = "Active_LE"
    const val m3Model = "M3"
    const val AT806_MODEL = "AT806"
    const val eDiaryWatch1Model = "eDiary Watch 1"
    const val r9MaxModel = "R9 MAX"
    const val thortonKlokModel = "THORTON #Klok"
    const val sk29Model = "SK29"
    const val air3Model = "Air3"
    const val aweiWatchModel = "AWEI Watch"
    const val cgwatchClassicModel = "CGWatch Classic"
    const val am07Model = "AM07"
    const val fasterNervProModel = "Faster NERV Pro"
    const val currenS1Model = "CURREN S1"
    const val gizft910ProModel = "GIZFT 910 PRO"
    const val rncf10Model = "RNCF10"
    const val sk4MaxModel = "SK4Max"
    const val gt03Model = "GT-03"
    const val kumiKu7Model = "KUMI KU7"
    /**
     * Like physiologicalCycle, a data-type key equal to a literal that getDataTypesString adds
     * when the watch reports the matching capability.
     */
    const val bloodPressure = "blood_pressure"
    const val z02ProModel = "Z02 Pro"
    const val respiratoryRate = "respiratory_rate"
    const val gtM5Model = "GT-M5"
    const val am02jModel = "AM02J"
    const val stormUModel = "STORM U"
    const val r1501Model = "R1501"
    /**
     * Same kind of key. getDataTypesString adds the "ecg" literal when supportsEcg finds the ECG
     * data key, not by reading this constant.
     */
    const val ecg = "ecg"
    const val blackSharkLiteModel = "Black Shark S1 Lite"
    const val ms01Model = "MS01"
    const val zebWinterModel = "Zeb-Winter"
    const val m7LeModel = "M7_LE"
    const val R12_MODEL = "R12"
    const val riroWatchW3Model = "RIRO WATCH W3"
    const val awsf6Model = "AWSF6"
    const val riztoR20Model = "Rizto_R20"
    /**
     * This value has two spaces between its first two words. getDeviceImageRes, getPairDrawable
     * and the model lists carry the two-space and the one-space spellings as separate entries,
     * because the BLE name is compared character for character.
     */
    const val haylouWatchR8Model = "HAYLOU  Watch R8"
    const val smawatchModel = "smawatch"
    const val touchMate500Model = "TOUCHMATE_500"
    const val y2Model = "Y2"
    const val curvModel = "Curv"
    const val kumiKu1Model = "KUMI KU1"
    const val r6ProModel = "R6 Pro"
    const val buzzWatchProModel = "buzz Watch PRO"
    const val VIDVIE_SW1603_MODEL = "VIDVIE-SW1603"
    const val jeteAuraModel = "JETE-AURA"
    /**
     * Differs from upSSlimCompactModel only by the space after the period. Both spellings sit in
     * getBroadModelNames and supportedModelNames, and each has its own branch in
     * getDeviceImageRes, both returning the same drawable.
     */
    const val upSSlimModel = "UP! S. Slim"
    const val xAgeClickModel = "X-AGE CLICK"
    const val fwa10Model = "FWA10"
    const val jx621dModel = "JX621D"
    const val fc2Model = "FC2"
    const val sens5Model = "SENS5"
    const val hx12Model = "HX12"
    const val r1523Model = "R1523"
    const val mWatchModel = "M WATCH"
    const val blackSharkClassicModel = "Black Shark S1 Classic"
    const val F12_MODEL = "F12"
    const val pbZ3Model = "PB Z3"
    const val bossModel = "BOSS"
    const val noiseFitDefenderModel = "Noise Fit Defender"
    const val hk27Model = "HK27"
    const val ca07Model = "CA07"
    const val beatExtremModel = "BeatExtrem"
    const val powerG1Model = "POWER G1"
    const val jx521cModel = "JX521C"
    const val trainingStatus = "training_status"
    const val hvt02Model = "HVT02"
    const val yh08Model = "YH08"
    /**
     * The unspaced spelling; it equals UP_S_SLIM_MODEL, while the spaced spelling equals
     * UP_S_SLIM_SPACED_MODEL and upSlimModel.
     */
    const val upSSlimCompactModel = "UP! S.Slim"
    const val s2012Model = "S2012"
    const val f3LeModel = "F3_LE"
    const val aigoGts1Model = "aigo GTS1"
    const val tgp78Model = "TGP78"
    const val tm09Model = "TM09"
    const val amoledActionVoiceModel = "Amoled Action Voice"
    const val ys04ProModel = "YS04PRO"
    const val r21Model = "R21"
    const val kumiGw6Model = "KUMI GW6"
    const val A8_MODEL = "A8"
    const val aukeyLs02ProModel = "AUKEY LS02 PRO"
    const val beatXpVegaNeoModel = "BeatXP Vega Neo"
    const val wRoundModel = "W-Round"
    const val kodak205Model = "KODAK205"
    const val motive5ProModel = "Motive 5 pro"
    const val awsf13bModel = "AWSF13B"
    const val F3B_MODEL = "F3B"
    /**
     * Holds 5, the same number as MAX_ATTEMPTS and DEFAULT_COUNT, but it is a separate constant;
     * editing one of them leaves the others at 5.
     */
    const val retryLimit = 5
    const val WATCH_A1_MODEL = "Watch A1"
    const val R9_MODEL = "R9"
    const val ENFIT_PRO_MODEL = "ENFIT PRO"
    const val p8UltraModel = "P8 ULTRA"
    const val t30KModel = "T30_K"
    const val air8Model = "Air8"
    const val s80kModel = "S80K"
    const val sw2pModel = "SW-2P"
    const val timeModel = "TIME"
    const val gw60Model = "GW60"
    const val gloryProModel = "GLORYPRO_"
    const val aigoGtv2Model = "aigo GTV2"
    const val swim50Model = "SWIM 50"
    const val synjonesModel = "Synjones"
    const val sw03Model = "SW-03"
    const val sd2Model = "SD-2"
    const val riroW2SEModel = "RIRO WATCH W2 SE"
    const val a8MiniModel = "A8mini"
    const val afwg0720Model = "AFWG0720"
    const val blackSharkGs3Model = "Black Shark GS3"
    const val r13Model = "R13"
    const val r1522Model = "R1522"
    const val AW37_MODEL = "AW37"

    /**
     * Process-wide mutable state exposed to Java as a plain static field. Nothing in this object
     * resets it, so a value written by any caller persists for the life of the process.
     */
    @JvmField
    var status: Int = 0

    const val G7_TALK_PRO_MODEL = "G7 Talk PRO"
    const val f23Model = "F23"
    const val beFitWatchUltra2Model = "BeFit Watch Ultra 2"
    const val y1Model = "Y1"
    const val w102Model = "W102"
    const val a8PlusModel = "A8 plus"
    const val go2Model = "Go 2"
    const val buzzWatchS1Model = "buzz Watch S1"
    const val eraArmyEros = "ERA ARMY EROS"
    const val f13sModel = "F13S"
    const val nk36Model = "NK36"
    const val r9AmoledModel = "R9 AMOLED"
    const val R11_MODEL = "R11"
    const val r6proCompactModel = "R6pro"
    const val g10ProfessionalModel = "G10 Professional"
    const val aw47Model = "AW47"
    const val gtS1Model = "GT-S1"
    const val k96Model = "K96"
    const val sfLiteModel = "SF Lite"
    const val ALT_GOAT_PHONE_MODEL = "alt GOAT_ Phone"
    const val r9Model = "R9"
    const val swWia102ProModel = "SW-WIA102 PRO"
    const val kronosPrimeModel = "KRONOS PRIME"
    const val anudhaModel = "ANUDHA"
    const val x700Model = "X700"
    const val sw250Model = "SW250"
    const val fitShotCurlModel = "FitShot Curl"
    const val jx696Model = "JX696"
    const val lunarMirageModel = "LUNARMIRAGE"
    const val active3ProModel = "Active 3 Pro"
    const val olikeOwW2Model = "OLIKE OW-W2"
    const val b9Model = "B9"
    const val hk85Model = "HK85"
    const val f9Model = "F9"
    const val b8Model = "B8"
    const val gtS4Model = "GT-S4"
    const val haylouWatchS8Model = "HAYLOU Watch S8"
    const val kronosX2Model = "Kronos X2"
    const val proWatchM18Model = "ProWatch-M18"
    const val riroW1ProModel = "RIRO W1Pro"
    const val r22Model = "R22"
    const val sbt1Model = "SBT-1"
    const val salpidoSw66Model = "Salpido SW-66"
    const val ignitePROModel = "IGNITE PRO"
    const val enigmaOrionModel = "ENIGMAORION_"
    const val gen9xModel = "GEN 9X"
    const val swim40Model = "SWIM 40"
    const val u8Model = "U8"
    const val seekenGravity2 = "SEEKEN GRAVITY 2"
    const val hx8UltraModel = "HX8 Ultra"
    const val iswO43Model = "ISW-O43"
    const val huFit1Model = "HUFit1"
    const val kataAm10GoldModel = "Kata AM10_Gold"
    const val s1ProModel = "S1 Pro"
    const val w112Model = "W112"
    const val r4DaewooModel = "R4_DAEWOO"
    /**
     * Equals the literal that getDataTypeMask returns on its T78 branch for the two listed names.
     * That method writes the number inline, so changing this constant does not change its result.
     */
    const val modelCode581015 = 581015
    const val f3rModel = "F3R"
    const val jx624cModel = "JX624C"
    const val s99Model = "S99"
    const val r3Model = "R3"
    const val gen9seModel = "GEN 9SE"
    const val t9Model = "T9"
    const val f18ProModel = "F18Pro"
    const val dw07Model = "DW07"
    const val kubeV2Model = "KUBE V2"
    const val hkCssModel = "HK--CSS"
    const val s14UltraMaxModel = "S14 Ultra MAX"
    const val watchUltraModel = "Watch Ultra"
    const val f1Model = "F1"
    const val gtV2hModel = "GT-V2H"
    const val w952Model = "W952"
    const val r1MaxModel = "R1 MAX"
    const val m82AncModel = "M82-ANC"
    const val spectreAmoModel = "SPECTRE AMO"
    const val romanceModel = "Romance"
    const val am01sModel = "AM01S"
    /**
     * Equals the literal getDataTypeMask returns for the S2 prototype with either of its two
     * listed firmware flags; that method does not read this constant.
     */
    const val productCodeB = 51015
    const val ultraK8 = "ultra k8"
    const val hx09Model = "HX09"
    const val tFit400CModel = "T-fit 400 C"
    const val fmUModel = "FM U"
    const val kessarisModel = "Kessaris"
    const val sonesIsw12uModel = "Sones ISW-12U"
    const val f13Model = "F13"
    const val fxr3Model = "FXR 3"
    const val hs2001Model = "HS2001"
    const val x2Model = "X2"
    const val goModel = "Go"
    const val motive7Model = "Motive 7"
    const val m5cGpsWatchModel = "M5C-GPS WATCH"
    const val watch13Model = "WATCH 13"
    const val gizmore953Model = "Gizmore 953"
    const val eraOne = "EraOne"
    const val s82LeModel = "S82_LE"
    const val v92Model = "V92"
    const val f23cModel = "F23C"
    const val fwa24Model = "FWA24"
    const val gw6Model = "GW6"
    const val m9014Model = "M9014"
    const val lunarSpaceBtModel = "LUNARSPACEBT"
    const val riztoR11 = "RIZTO R11"
    const val f2Model = "F2"
    const val a8Model = "A8"
    const val hocoY15Model = "HOCO Y15"
    const val bloodOxygen = "blood_oxygen"
    const val rncf11Model = "RNCF11"
    const val v8LowerModel = "v8"
    const val jeteFr21Model = "JETE-FR21"
    const val iTouchAir4Model = "iTOUCH Air 4"
    const val r18jModel = "R18J"
    const val jx623Model = "JX623"
    const val x5lModel = "X5L"
    const val blackSharkS1ProModel = "Black Shark S1 Pro"
    const val d12cModel = "D12C"
    const val h9Model = "H9"
    const val apolloW1Model = "Apollo W1"
    const val sh23Model = "SH23"
    const val rs9188Model = "RS-9188"
    const val sw2ProModel = "SW-2 PRO"
    const val a6Model = "A6"
    const val kubePro = "KUBE Pro"
    const val motive7eModel = "Motive 7E"
    const val unknownCode = 0
    const val jeteFr12Model = "JETE-FR12"
    const val aw32Model = "AW32"
    const val heartRate = "heart_rate"
    const val motive7cModel = "Motive 7C"
    const val hx10Model = "HX10"
    const val f25Model = "F25"
    const val iWatchSportModel = "i-Watch Sport"
    const val p270Model = "P270"
    const val txWa3v1Prefix = "TX_WA3V1_"
    const val r5Model = "R5"
    const val am19Model = "AM19"
    const val exkVipModel = "Exk Vip"
    const val r16Model = "R16"
    const val air10Model = "Air10"
    const val ws001Model = "WS001"
    const val phantomModel = "PHANTOM"
    const val rc08Model = "RC08"
    const val eraOneLiteModel = "ERA ONE LITE"
    const val l1Model = "L1"
    const val motive6cProModel = "Motive 6C Pro"
    const val f29ProModel = "F29 Pro"
    const val fxs2sModel = "FXS 2s"
    const val f6jModel = "F6J"
    const val jmITouchAir4Model = "JM iTOUCH Air 4"
    const val spintsoS2ProModel = "Spintso S2 Pro"
    const val tai8PromaxModel = "Tai8promax"
    const val smartTimeModel = "smart time"

    @JvmField
    var defaultState: Int = 0x01
    /**
     * Read by getDeviceType and overwritten by setDeviceType without any range check, so whatever
     * integer the last caller passed is what every later reader sees; with no writer it stays 1.
     */
    @JvmField
    var deviceType: Int = 0x01

    /** True when the connected device reports the "M100" prototype. */
    @JvmField
    val debugBuild = BleCache.mPrototype == "M100"

    /**
     * Holds 1 as a field rather than a const, so Java callers read the field each time instead of
     * an inlined copy.
     */
    @JvmField
    val DEFAULT_LEVEL = 0x01

    const val ZERO_VALUE = 0x00

    /**
     * Equals the literal getDataTypeMask returns for the AM05 and AM22 prototypes with their one
     * listed BLE name. That method uses the literal, not this constant, so the two are tied only
     * by value.
     */
    const val MAGIC_CODE = 510152030

    /**
     * getFeatureMask returns this field, so that method yields 5 whatever watch is cached;
     * DEFAULT_COUNT and retryLimit also hold 5 on their own.
     */
    @JvmField
    val MAX_ATTEMPTS = 5

    /**
     * Data-type keys in the same style as the training keys addRecyclerViewTrainingField appends;
     * for example VO2_MAX_KEY holds "vo2_max", the sixth key that method adds, and
     * LACTATE_THRESHOLD_KEY the seventh.
     */
    const val LACTATE_THRESHOLD_KEY = "lactate_threshold"
    const val BLOOD_GLUCOSE_KEY = "blood_glucose"
    const val VO2_MAX_KEY = "vo2_max"
    const val TRAINING_LOAD_KEY = "training_load"

    /**
     * Holds 5, while getDefaultCount returns 1; the two are unrelated despite the similar names,
     * so code that wants one must not read the other.
     */
    @JvmField
    val DEFAULT_COUNT = 0x05

    /**
     * The anchors make the whole string match: "RN" followed by exactly two digits. "RN01" and
     * "RN06" match; "RN1", "RN100" and "rn01" do not, because the pattern is case-sensitive and
     * needs exactly two digits.
     */
    @JvmField
    val FIRMWARE_NAME_PATTERN = kotlin.text.Regex("^RN\\d{2}$")

    /**
     * Starts at 1; like featureLevelB and featureLevelC, a process-wide flag that any caller may
     * overwrite and that is never persisted.
     */
    @JvmField
    var featureLevelD: Int = 0x01

    /**
     * Same string as HIWAVE_MODEL further down; getBroadModelNames reads HIWAVE_MODEL, not this
     * one, so the list follows that constant.
     */
    const val HI_WAVE_MODEL = "HiWave"

    const val HUFIT5_MODEL = "HUFit5"
    const val TCRD_TBW1_MODEL = "TCRD_TBW1"
    /**
     * The spaced and unspaced spellings differ by one space and are separate names to an exact
     * comparison; UP_S_SLIM_SPACED_MODEL holds the same text as upSSlimModel and upSlimModel.
     */
    const val UP_S_SLIM_SPACED_MODEL = "UP! S. Slim"
    const val UP_S_SLIM_MODEL = "UP! S.Slim"
    const val ModelR4T = "R4-T"
    const val ModelPt1 = "PT1"
    const val SBT2_MODEL = "SBT-2"
    const val BEATXP_VEGA_X_MODEL = "beatXP Vega X"
    const val X6_MODEL = "X6"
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
     * Prefix value; "ASCEND_" is in modelPrefixSet, so findKnownPrefix returns it for any BLE name
     * that starts with it.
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
     * Prefix value also found in modelPrefixSet. getPairDrawable maps every name starting with it
     * to v1_pair through its prefix fallback, while getDeviceImageRes maps only the bare string
     * itself to v1.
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
     * Prefix value; names that start with it get sma_f2_pair from getPairDrawable's fallback, but
     * only the bare string has a branch in getDeviceImageRes.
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
     * Built on the first read of .value and kept afterwards; Kotlin's lazy is synchronized by
     * default, so concurrent first reads still call getSmartWatchAmazonModels once.
     * smartWatchAmazonModelCache further down is a second, separate lazy over the same function,
     * so the two hold different list instances.
     */
    @JvmField
    val smartWatchAmazonModelsLazy = lazy { getSmartWatchAmazonModels() }

    /**
     * Lazily holds getEuModelNames(). That function returns a fresh one-entry list on each call,
     * while this field returns the same instance every time.
     */
    @JvmField
    val euModelNamesLazy = lazy { getEuModelNames() }

    /**
     * Prefix table behind knownPrefixes. setOf keeps insertion order, and findKnownPrefix and
     * matchKnownPrefix return the first entry the name starts with, so order decides overlaps.
     * Matching is case-sensitive, which is why both "Radiant_" and "RADIANT_" are listed. Entries
     * without an underscore act as prefixes too: "B110" yields "B11" and "YE02X" yields "YE02".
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

    /**
     * Lazy copy of supportedModelNames(), a sorted list built once on first read.
     * modelNameCollection and nameSet are separate lazies over the same source, so each holds its
     * own copy.
     */
    @JvmField
    val compatModelCollectionLazy = lazy { getCompatModelCollection() }

    /**
     * Cached getBroadModelNames() list; knownDevicesLazy caches another copy of the same list, and
     * the two are not the same object.
     */
    @JvmField
    val broadModelNamesLazy = lazy { getBroadModelNames() }

    /**
     * Holds the getAllSupportedModels result from the first read; the list is not rebuilt
     * afterwards for the life of the process.
     */
    @JvmField
    val allSupportedModelsLazy = lazy { getAllSupportedModels() }


    /**
     * Lazy over getR3Models; deviceNameList is a second lazy over the same function, so
     * deviceNames and this field return different list instances.
     */
    @JvmField
    val r3ModelsLazy = lazy {
        getR3Models()
    }

    /**
     * Lazy over getQ3Models; getQ3ModelList reads q3ModelCache instead, a separate lazy over the
     * same function.
     */
    @JvmField
    val q3ModelsLazy = lazy { getQ3Models() }

    /**
     * Lazy over getExtraModelNames, which returns getDefaultModelNames(); modelNamesLazy caches a
     * separate copy of that same list.
     */
    @JvmField
    val extraModelNamesLazy = lazy { getExtraModelNames() }

    /**
     * Cached list that getAllowedFirmwareNames and getBleNameList return. isFirmwareInBleNameList
     * tests BleCache.mFirmwareFlag against it, so its entries are compared with firmware flags,
     * not BLE names.
     */
    @JvmField
    val allowedFirmwareNamesLazy: Lazy<ArrayList<String>> =
        lazy { getRn01Models() }


    /**
     * Firmware-flag strings. Set.contains is an exact, case-sensitive test, so "AM18_AM18A"
     * matches but the same text with any prefix or suffix does not.
     */
    @JvmField
    val aurafitModels: Set<String> = setOf(
        "AM12_Aurafit_NEW_V4", "AURAFIT_SIS", "JL13_AM18_AM18_WA", "AM26_AURAFIT", "AM18P_AM28_AURAFIT_V5_WA",
        "G6_NEW_3V7_7013A6_V9", "AM05_AM32_NEW_ANATEL_V6", "AM29_ANATEL_NEW_AURAFIT", "AM35_ANATEL_WA",
        "A10MINI_F36_AURAFIT_V0", "AC23_AM34_THATS_APP", "A10MINI_FRH_A10PRO_V1","AM18_AM18A","AM23_ANATEL_V4","AM13_SIS","F24","AM05_AM25_V2","F39Pro_5","AURAFIT_AM10B_V2",
        "SmartWatch_R13_64M","JL09_A11TMINI_T","JL09_A11C_1","F39C_F39C","AM39A_AURAFIT_V1","JL07_G15","JL05_G13","UB6Pro_Aurafit","UB6mini_Aurafit","MEMO_NONTC","JL09D_FLEX_AURAFIT"
        ,"AC15K_P_WATCH"
    )


    /**
     * Five codes; like aurafitModels, membership is an exact string test.
     */
    @JvmField
    val a11SeriesModels: Set<String> = setOf("G12", "A11C", "A11MINI", "A11T-MINI", "A11PRO")




        /**
         * These constants sit at deeper indentation but belong to the same object. HIWAVE_MODEL is
         * the one getBroadModelNames inserts, and M9016_LE_MODEL and modelSx24ProLe are inserted
         * there too, so editing them changes that list.
         */
        const val HIWAVE_MODEL = "HiWave"
        /**
         * Same string as M5S_LE, the value isM5sLe compares against; the two are separate
         * constants.
         */
        const val m5sLeName = "M5S_LE"
        const val modelSx24ProLe = "SX24 Pro_LE"
        const val cgWatchSportName = "CGWatch Sport"
        const val MODEL_MT05A_LE = "MT05A_LE"
        const val F24_NAME = "F24"
        const val M9016_LE_MODEL = "M9016_LE"

        /**
         * Returns a new ArrayList on every call, so callers may change their copy; modelNamesLazy
         * and extraModelNamesLazy each cache one result instead. The list keeps repeated entries
         * (for example "F24 R5", "GF03Pro", "R16", "A7" and "KUBE V2" each appear twice), so
         * size() overcounts distinct names and contains() is a linear scan of several hundred
         * strings.
         */
        @JvmStatic
        fun getDefaultModelNames(): ArrayList<String> {
            return arrayListOf(
                "AM01J", "ProWatch-M18", "MetaNebulas", "AM01S", "KRONOS ULTIMATE",
                "SEEKEN GRAVITY 2", "FXS 3s", "beatXP Unbound Neo",
                "HK27", "HK26", "U8",
                "GRC_CLASSIC",
                "AM11", "JXJS-AM01",
                "Abyx-Fit-8", "DW01", "alt GOAT_ Phone", "alt GOAT_ Phone", "R9J", "F13B",
                "Edyson", "smart time", "Kronos X4", "F6 Pro", "IS08",
                "FM U", "F3 Plus",
                "JETE-FR11", "JETE-FR12",
                "A7", "A8", "Air8",
                "YH08", "HY-J05", "YH12",
                "X7", "S80 PRO", "Shaaimu Evolve", "TRXF-001",
                "HK40", "Motive 6 Pro", "JX683", "HearFit REX", "S1836",
                "S1835", "S1833", "WAVEFURYBT", "B06",
                "F17", "FM U PLUS", "GRC_STYLE", "GRC-STYLE",
                "KODAK209", "AM02J", "AM02S", "FM SP U", "JETE-AM1", "GRC_MAXX",
                "Zeb-Mamba", "X83", "G3", "CJ08", "RS-9188", "R10J",
                "F13", "F12Pro", "DCW-01", "F18Pro",
                "JR-FT6", "YF120", "PALL S ONE PLUS",
                "FM PRO X",
                "JX696", "NWF18PRO", "A6",
                "T18_K", "AW12", "T68",
                "YH15", "R13", "AW28", "IS07", "V61", "R1301", "Motive 6C Pro",
                "Motive 6 GT", "AWSR13", "Lunar Space", "LUNARSPACEBT",
                "Watch5 Pro",
                "KODAK205", "T-ROUND2",
                "FLASHGEN2BT",
                "Watch3 Pro", "R22",
                "ERA ONE LITE",
                "buzz Watch S2", "G3 Pro", "FireBoltt 151", "AM05",
                "AM07", "FireBoltt 094",
                "HK85",
                "JETE-AM2",
                "FM SP ULTRA", "AM06",
                "smawatch", "beatXP Vega X", "DIZO Watch R2",
                "SPUNK PRO", "Rizto_R20",
                "SW-2 Ultra",
                "GARETT_V12",
                "Lema", "MI 10", "SW-WIA102 PRO",
                "SW-GTR9", "FXR 3",
                "HK89", "AWSAM05", "AW32",
                "AWEI H27", "DV07",
                "M9030 Pro", "AM12",
                "F18", "DH PRO", "sportaland-X1", "SIA-WOOH1",
                "SH23", "AM05L", "KONKA WB10",
                "V63", "BeatXP Vega Neo",
                "Kufone M80", "RTER", "Salpido SW-66",
                "SW-2U",
                "HOCO Y15", "HK87K", "DW05", "DW07",
                "Black Shark S1 Classic",
                "Black Shark S1", "ST AM05",
                "Lunar Peak", "SK4Max",
                "XO-J5", "Elite 4", "R5", "HAYLOU WATCH", "JX943",
                "AM13", "ERA CLASS",
                "AirX", "HML Snore Stopper",
                "RNCF11", "RNCF10", "GOALTAGE-SW03", "AM18", "CA07",
                "IMS-757", "IMS-755", "IMS-754", "AW51", "Motive 9 Pro",
                "KSIX CORE", "MAX11",
                "Madvell Talon",
                "FireBoltt 179", "LUNAR TIGON",
                "Watch 4","muWATCH1","S3","G30","CH08", "Black Shark S1 Lite",
                "AK01", "JX946C","T30_K","FC1","JR-FC1","FM SOUL",
                "PB Z3", "Kata AM10", "Hapipola Curve", "KRONOS ELITE",
                "GRC_FENIX", "TC002", "Motive 9", "ERA DAY LINE", "IMS-756", "DOM 3",
                "BeatXP Unbound Nova", "BeatXP Unbound Curv", "SWIM 40", "FireBoltt 186", "FWA10",
                "FireBoltt 187", "AW-S006", "Skyfit- Elevate", "ColorFit Hexa", "G-FORCE SMART", "Wave Vivid",
                "ELEVATEPRO_", "GENESISPRO_", "GLORYPRO_", "ULTIMAVOGUE_", "R23",
                "LUNARCOMET_", "LUNARSEEK_", "LUNARVELOCITY_",
                "FC2", "JR-FC2", "R18J", "JR-FT5", "R16", "DV05", "FM ONE MAX", "RIRO WATCH W2",
                "ZEUS 2 PRO", "DV06","DV08", "GT9", "GT-S1", "aigo GTS1",
                "KRONOS EVOLUTION","SPUNK", "W-Round", "HX08",
                "SW-2 PRO",
                "Thull TW3",
                "Air5", "HS2001", "M-Watch S", "aigo-V2", "aigo GTV2",
                "dv06Pro", "Gizmore PRIME", "KODAK201-2", "HX08-S", "R21",
                "BeatXP Flux", "SW-2P", "DSMART R16", "Hammer Luxor",
                "GL-3", "buzz Watch S1", "Zeb-Hydra", "UM88", "A8 Plus",
                "HK8Ultra", "TT08", "ultra k8", "X-AGE BUZZ", "i-Watch Sport",
                "A8 ultra", "A8 Ultra","ADYFHK IS8 ultra","S1961A",
                "Thull TW2", "myPhone Watch LS", "FW56", "SW-21V PRO",
                "Thull TW1", "AUKEY LS02 PRO", "AWSF13B", "X-Level X-WearUltra",
                "Motive 5T", "BeatExtrem", "S80K", "F27",
                "A8mini", "MAREA 33", "mibro ultra 8",
                "THORTON #Klok", "D3C", "Aerosmart F Pro", "Zeb-Force", "FWA24",
                "F28", "NK36", "beatXP Marv Aura", "Boult Watch SD",
                "24-7 EVO", "MIAMI", "Cosmic X",
                "Beat 5", "Y1",
                "KODAK203", "KODAK204", "WGENESISBT", "WELEVATEBT",
                "WGLORYBT", "R1431",
                "W77 Pro MAX",
                "PBL Luxe 3", "P8 ULTRA", "IS10",
                "JX695", "Motive 5pro","Motive 5 pro",
                "Motive 5 Pro", "A80",
                "SOUYIE L1", "HUFit5",
                "SEEKEN GRAVITY N", "KRONOS OPTIMUM",
                "THORTON #Geni", "i-Watch S2", "Motive 8 Ultra",
                "JX621","Core Ultra",
                "K98", "TOUCHMATE_500", "F24", "CGWatch Sport",
                "T95 Pro", "F6 Plus", "A8 Ultra Pro", "FM U MAX",
                "F23",
                "RIRO WATCH W1", "Infinity", "Y96", "K99",
                "A8 Plus+",
                "K9", "FXS 3", "MAREA 32",
                "SW-GIA102 PRO", "Tai8promax", "beatXP Raze",
                "G7 Talk PRO", "S55", "F26",
                "Go 2", "Rizto R10", "SYSKA PROXIMA SW350", "ERA DAY", "DSMART A8U",
                "RIRO W1Pro", "F29 Pro", "F30",
                "F23C", "RIRO WATCH W1P",
                "GRC_LITE", "F12", "AM08",
                "HK95", "HK90",
                "D4PRO AMOLED", "HK4",
                "AM09", "AM10A",
                "Rizto R15", "OA88", "OA89", "V8 Pro",
                "S1968", "V92", "A19",
                "JX621D", "T97", "ZERO PRO",
                "Motive 8", "Motive 7S",
                "Motive 7", "YH10",
                "K96", "S1912A",
                "S1916", "KRONOS PRIME",
                "Watch Ultra", "S99", "YH11", "QOR9 TICKTALK", "X-Level X-WearSmart",
                "KODAK210", "A10", "W68 ULTRA", "H9", "S2011", "S2012","BeatXP Marv Ultra",
                "A8 Plus F5", "S35P", "Motive 7E", "R9 ultra max", "Air10", "Gizmore Vogue",
                "JX623", "Eon+",
                "A8 plus","F25", "GF07",
                "GF08", "HK39",
                "HK48", "JX639C", "GF07-01",
                "V62", "R1521",
                "LUNARVISTA", "GF09",
                "D12C", "GF010",
                "F10", "Y3","X-AGE ARC",
                "SmartX Mini","BeatXP Terra",
                "S59MAX", "S59MAX Watch",
                "LUNARMIRAGE", "PRIMIACELESTIAL",
                "IMS-758", "HX03", "HX04",
                "G5 MAX", "R1 MAX", "R1522",
                "Roam 4", "TM10",
                "alt Woke" , "v8", "GF09-01",
                "Motive 7C", "R6pro", "MT37", "HX05",
                "R20", "V61_DR", "AW37", "AW50",
                "FWA11", "Zeb-Winter",
                "K900 Ultra", "JETE-FR22", "ANUDHA", "JETE-MUSE",
                "G9 Signature", "W15",
                "v6", "buzz Watch PRO",
                "DSMART F3P", "HS2002", "AMMO", "Tempo 4R",
                "BC-1", "JX624C", "GIZFIT 953", "SPETRA Arc",
                "BeFit Watch Ultra 1", "BeFit Watch Ultra 2", "JETE-AM3",
                "T-fit 400 C", "SBT-2"
                , "GSW-1020", "LEADER", "PHANTOM", "F24 R5", "ERAFIT-BTC",
                "SW01 Ultra", "W111",
                "X2", "AWSFR19", "S5", "S2011A",
                "W102", "AM05LE", "HT12", "AWSAM05",
                "JETE-AURA", "AWSR13", "F24 R5", "HX12",
                "ALTSWAT1BLK", "AWSF13B", "S1", "S2", "SY05",
                "AWSF25", "Active Pro", "KUBE V2", "Curv",
                "IT Watch WR01", "FitRist Icon 2E", "OA300", "HX09",
                "Pro", "MILANO OLED", "HX10", "S1836A",
                "SY04", "DV08", "F33", "GW60",
                "BeatXP Flare", "HX8", "OA88S",
                "ERATACTIC-BTC", "ERA ARMY EROS",
                "CGWatch Round", "CGWatch Classic",
                "RONIN WATCH R-012", "BeatXP Marv-Ace",
                "R16", "AM19"
                , "beatXP Sigma", "M9039"
                , "Phonemax Watch1"
                , "SK29"
                , "HOCO Y10 Pro"
                ,"R7", "SK30",
                "TM09", "Rizto R19",
                "C70", "R1391",
                "KUBE V2", "WAVE VAST",
                "GT-S4"
                , "HK21"
                , "F95", "ION", "Veryfit V1 Ultra"
                , "W16", "AM02CE", "W37 Pro MAX"
                , "FireBoltt FBL08", "S14 Ultra MAX", "R9"
                , "WS001", "Gizmore 953", "MS01", "MS02"
                , "S12 Ultra MAX"

                ,"Black Shark S1 Pro"
                ,"R1523"
                ,"NINJA PRO"
                ,"JX624F"
                ,"Go"
                ,"HX 4Pro"
                ,"RIRO WATCH W2 SE"
                ,"Fit-S"
                ,"STORM U"
                ,"Active 3 Pro"
                ,"FireBoltt 174"
                ,"FireBoltt 175"
                ,"PFB Dare"
                , "JOVIAL"
                , "MI 10 Pro"
                , "W34 Pro MAX"
                ,"W35 Pro MAX"
                ,"beatXP nuke"
                ,"S13 Ultra MAX"
                ,"RIRO WATCH W1 SE"
                ,"HX8 Ultra"
                ,"A7"
                ,"G7 Talk PRO"
                ,"Apollo W1"
                ,"Wave Hype"
                ,"W17"
                ,"W113"
                ,"LCDLC WATCH"
                , "W112"

                , "R4"
                , "GF03Pro"
                ,"GEKO WATCH S"
                ,"Kata AM10_Gold"
                ,"MH 75"
                ,"QD36"
                ,"GEKO WATCH R"
                ,"Boult Watch RI"
                ,"HK98"
                ,"KUMI GW6"
                , "GF03Pro"
                ,"JX520C"
                ,"SSW-004"
                , "R3"

                , "JETE-FR21"
                ,"KUMI KU7"
                ,"SW-03"
                ,"beatXP vector"
                ,"HX02 mini"
                ,"CY500"
                ,"S2016"
                ,"R1 pro"
                ,"R1501"
                ,"R1"
                ,"R1502"
                ,"ROCK 31"
                ,"F32"
                ,"F34"
                ,"SWIM 50"
                , "Faster NERV Pro"
                , "Sones ISW-12U"
                ,"twhite one"
                ,"Air5PRO"
                ,"GT-V2H"
                ,"F18Plus"
                ,"AW46"
                ,"AW47"
                ,"watch 10"
                ,"HAYLOU Watch R8"
                ,"HAYLOU  Watch R8"
                ,"QCY Watch GT2"
                ,"Kata Smartwatch AM10"

                ,"Ultra Pro Max"
                ,"R21"
                ,"A8"
                ,"Watch Ultra"
                ,"M5"
                ,"H-WATCH"
                ,"Lunar Link"
                ,"GEN 9SE"
                ,"FireBoltt"
                ,"C30","R17","R9max","FUT88"
                ,"R9 MAX","ULTRA MAX","watch 11"
                ,"R9 AMOLED"
                ,"Curve"
                ,"XO-J9"
                ,"S5 PRO","SSW001"
                ,"WATCH 13","DANX-DR50","DANX-DR40","CURVE 9"
                ,"AM10B","DANX-DR10"
                ,"HORIZON"
                ,"HAYLOU Watch S8"
                ,"PBL Dare"
                ,"S3 PRO","ALTSWATCALLBK","M6"
                ,"JX627"
                ,"RIRO WATCH W3"
                ,"V6H"
                ,"aigo v6"
                ,"Gizmore 966"
                ,"M3","GK-S30A"
                ,"Parlent","MOJU J12"
                ,"Romance"
                ,"JX521C"
                ,"aigo v8","V8","Gizmore 934","M8 Pro","M7 Pro","M1"
                ,"W112 Plus"
                ,"XO-J8"
                ,"HK9PRO"
                ,"G10 Professional"
                ,"Black Shark GT3 Neo"
                ,"Black Shark GT3"

                ,"Black Shark GS3"
                ,"SmartX03"
                ,"RIRO WATCH W5","XO-J6","X700"
                ,"FireBoltt 210"
                ,"MOJU M8"
                ,"SSW002"
                ,"W113 PRO"
                ,"JX951C"
                ,"DANX-DR20","DANX-DR30","GEN 9X"
                ,"SK24"
                ,"Spark watch","PLAYFIT SW71"
                ,"ISW-O43"
            )
        }

        /**
         * Like getDefaultModelNames, builds a new list per call and keeps duplicates such as "GT
         * WATCH PLUS". Several entries are read from constants (HIWAVE_MODEL, TCRD_TBW1_MODEL,
         * M9016_LE_MODEL, modelSx24ProLe), so changing those constants changes this list.
         */
        @JvmStatic
        fun getBroadModelNames(): ArrayList<String> {
            return arrayListOf(
                "SMA-R4", "M9014", "OT-R4", "R4", "d:smart","TYME ELITE",
                "Reloj M9014", "GT-03", "GT03", HIWAVE_MODEL, "PT1",
                TCRD_TBW1_MODEL, "UP! S.Slim", "UP! S. Slim", "Zboank-R4",
                "R5-T", "R4-T", "SMA-R5", "R5", "R6", "R8",
                "Redlemon BT", "ZH02", "R6 Pro",
                "AMPM-216", "KUMI K17", "M9015", "FT1", "LONDRA", "FT1-1",
                "HX-H08",
                "OT-RL", "TYME JEWL", "SB-305", "Zewa AT3",
                "HONG KONG",
                "Synjones",
                "B8", "AWS115",
                "SMA-F2", "F2", "F2C", "G-Stayer",
                "B2", "Senturon", "HUFit1", "Mixx S1",
                "W-01",
                "KUMI KU1S", "OT-F2",
                "GT WATCH PLUS", "Neo",
                "F3C", "F3B",
                "Watch A1", "KUMI KU1", "F3R", "KUMI KU1PRO",
                "IGNITE-S2",
                "R7",
                "MK09",
                "TIME",
                "M WATCH",
                "G26",
                "CB-ORBIT", "SECTOR S-01", "L1",
                "R11",
                "DUBAI", "LG19T", "LG19",
                "ACTIVE 1", "R15",
                "UP! Smart Active", "ZEST FIT",
                "GX-2", "HUFit2", "PA89", "R7J",
                "SMA-F1RT", "F1RT", "LANE", "F1R", "JR-FT1", "N61",
                "D-Chain", "F1", "JR-", "B1",
                "F13", "F13S",
                "HOCO GA10", "SW07C",
                "R10", "Fitme Spectre", "FIT GO R1",
                "SPORTY 1", "NoiseFit Buzz",
                "AWSR10", "Seeken Gravity", "EraOne", "FXR 2",
                "The Outdoor Watch",
                "Outdoor Watch", "Trail Force Watch",
                "G4",
                "AFWG0721", "M9019G",
                "F6", "T9", "NEW YORK", "Ignite S3",
                "L2", "AWSF6",
                "ROMA",
                "BSW015", "NWF6", "F6J",
                "FitShot Zest", "FitShot Ease", "Aerosmart F", "AMPM-217",
                "G5 TALK",
                "UBON SW 81",
                "Smart Watch",
                "F9", "Call Watch", "ZEST PRO", "FXS 2s", "FXS 2",
                "GIZFIT 910 PRO",
                "TICK-WSWE", "VIDIVE-SW1603",
                "GIZFT 910 PRO", "VIDVIE-SW1603", "KUBE", "YH03", "ENFIT PRO",
                "YH04",
                "P270", "AWEI Watch", "SW SPORT",
                "AT803T", "TX_WA3V1_",
                "F2R", "SF Lite", "MERCURY_", "SPACEFIT_" ,"bfit"
                , "GT WATCH PLUS"
                ,"MILANO" ,"GT02", "V1", "TX_WA9V1_"
                , "Kronos X2", "CONEKT Race 1i", "Urban 2X"
                , "R9", "PRIMIA_", "Monster ET1"
                , "BSW013", "PW13", "M9030","SPECTRE AMO"
                , "TRXF-002"
                , "TICK-R1A", "Spark Watch V1"
                , "GT5","ManCity","i-Watch Classic"
                ,"CGWatch Classic"
                ,"GARETT_V10","M-Watch C"
                , "F7","RC08"
                ,"F7C","IGNITE PRO","Zewa SW1","PA87","Kronos X1"
                ,"OLIKE OW-W2", "OLIKE OW-W4", "IK-W55","MOTIVO","PW12","PLUTO SW250"
                ,"HK--CSS", "SW250","OMT E-Joy SE", "X-AGE CLICK"
                ,"FM PRO S", "eDiary Watch 1", "HUFit4", "QUO Plus"
                ,"CURREN S1", "SBT-1"
                ,"magnus", "AUKEY SW-1"
                ,"OPTIMA", "F2D", "IML", "ITIME", "Kessaris","HW22 Pro_LE","HS4_LE", "S2_LE", M9016_LE_MODEL
                , modelSx24ProLe,"T78"
                , "F3 Pro","KU1 Pro","M9016 Pro"
                , "HVT02"
                ,"AceFit"
                ,"Urban 3 pro", "iTIME F3 pro"
                ,"infinity","Urban3 pro","F5", "NWF5"
                ,"Y1","Exk Vip"
                ,"V2"
                ,"TX_WA10V1_"
                ,"Urban 6X"
                ,"Y3","FitShot Curl"
                ,"R3 Pro","QUID Plus","CURREN R3 PRO"
                ,"KRONOS SPORT","R10 Pro","Y2"
                ,"F2 Pro"
                ,"KESSARIS","ALTSWAT1BLK"
                ,"CT-S2","B9","B9C","Capri","AMPM-215"
                ,"IK-WSBB9","AT806","ARMODD Sil3GPS"
                ,"GRC_LIVE_G","GRC_LIVE","FW53"
                ,"MC11","LINSAY EX-10L","LINSAY EX-11L"
                ,"S1 Pro"
                ,"GT-M5"
                ,"TEMPUS SW70.3"
                ,"Urban 8X"
                ,"S1"
                ,"SECTOR S-03 PRO"
                ,"KUBE Pro","F10"
                ,"CB-ATLAS"
                ,"G3"
                ,"MAREA 31"
                ,"GRC_WAY"
                ,"HS2000"
                ,"F2K"
                ,"W9"
                ,"Urban 4X"
                ,"R11S"
                ,"CURREN R2S"
                ,"P280"
                ,"iTechGladiator2"
                ,"PW16"
                ,"POLAR SW300"
                ,"TICK-WSWD"
                ,"SW-700","SW300"
                ,"Aerosmart R"
                ,"R12"
                ,"Polartec POLS11"
                ,"RIZTO R11"
                ,"ST R11"
                ,"PB Z5"
                ,"HUFit6"
                ,"NY58"
                ,"F12","AM01", "F11"
                ,"ALTSWAT2BLK"
                ,"F13A", "Edyson 3", "Edyson3", "SENS5"
                ,"ProWatch-B18"
                , "Air4", "Air3", "iTOUCH Air 4","JM iTOUCH Air 4", "Air 4"
                , "iTOUCH Sport 4","iTOUCH Sport 4 SE"
                , "AMPM-218"
                , "F3"
                , "CJ08", "RS-9188"
                , "R10J"
                , "GreyBand Horizon"
                , "CGWatch Round"
                , "SBT-X"
                , "Rhine 1"
            )

        }

        /**
         * Returns a fresh one-element list on every call; euModelNamesLazy caches one instance.
         */
        @JvmStatic
        fun getEuModelNames(): ArrayList<String> {
            return arrayListOf(
                "ZX1662_EU"
            )
        }
    

    /** Model name for the UP! S. Slim. */
    const val upSlimModel = "UP! S. Slim"

    /**
     * @return sorted list of supported device model names.
     */
    @JvmStatic
    fun supportedModelNames(): Collection<String> {
      // Builds a list of about eight hundred literals and returns sorted(), a new list in natural
      // String order. That order is case-sensitive: names starting with digits come first, then
      // uppercase, and names starting with a lowercase letter, such as "bfit" or "v6", come after
      // all of those. Duplicates survive sorting, so "GT WATCH PLUS", "R16" and "KUBE V2" appear
      // twice; nameSet removes them with toSet(). The whole list is rebuilt and re-sorted on each
      // call, so code that checks names often should read nameSet or compatModelCollectionLazy.
      return listOf(
        "Black Shark S3",
        "SMA-Q3",
        "Q3",
        "SMA-R4",
        "HiWave",
        "PT1",
        "TCRD_TBW1",
        "UP! S.Slim",
        upSlimModel,
        "Zboank-R4",
        "R5-T",
        "R4-T",
        "M9014",
        "OT-R4",
        "R4",
        "d:smart",
        "TYME ELITE",
        "Reloj M9014",
        "SMA-R5",
        "Redlemon BT",
        "R5",
        "Zewa AT3",
        "HONG KONG",
        "Synjones",
        "B8",
        "AWS115",
        "R6",
        "R8",
        "ZH02",
        "R6 Pro",
        "AMPM-216",
        "KUMI K17",
        "M9015",
        "FT1",
        "LONDRA",
        "FT1-1",
        "HX-H08",
        "OT-RL",
        "TYME JEWL",
        "SB-305",
        "SMA-F2",
        "B2",
        "Senturon",
        "HUFit1",
        "Mixx S1",
        "W-01",
        "KUMI KU1S",
        "G-Stayer",
        "GT WATCH PLUS",
        "Neo",
        "SW SPORT",
        "AT803T",
        "TX_WA3V1_",
        "F2R",
        "SF Lite",
        "MERCURY_",
        "SPACEFIT_",
        "bfit",
        "GT WATCH PLUS",
        "F2",
        "OT-F2",
        "F2C",
        "R10",
        "Fitme Spectre",
        "FIT GO R1",
        "SPORTY 1",
        "NoiseFit Buzz",
        "AWSR10",
        "Seeken Gravity",
        "EraOne",
        "FXR 2",
        "The Outdoor Watch",
        "Outdoor Watch",
        "Trail Force Watch",
        "G4",
        "AFWG0721",
        "M9019G",
        "F3C",
        "F3B",
        "Watch A1",
        "KUMI KU1",
        "F3R",
        "KUMI KU1PRO",
        "IGNITE-S2",
        "R7",
        "MK09",
        "TIME",
        "M WATCH",
        "G26",
        "CB-ORBIT",
        "SECTOR S-01",
        "L1",
        "R11",
        "DUBAI",
        "LG19T",
        "LG19",
        "ACTIVE 1",
        "HUFit2",
        "PA89",
        "R7J",
        "AFWG0720",
        "F1N",
        "FW47",
        "S1 Pro",
        "GT-M5",
        "TEMPUS SW70.3",
        "Urban 8X",
        "R3H",
        "OT-R3",
        "Amazon",
        "PARIGI",
        "SW203",
        "AMPM-218",
        "HiMate",
        "PT2",
        "R3",
        "SMA-F1RT",
        "N61",
        "D-Chain",
        "F1",
        "JR-FT1",
        "JR-",
        "F1R",
        "F1RT",
        "B1",
        "MILANO",
        "GT02",
        "V1",
        "TX_WA9V1_",
        "Kronos X2",
        "CONEKT Race 1i",
        "Urban 2X",
        "F3_LE",
        "F3",
        "F3D_LE",
        "LANE",
        "POWER G1",
        "M3",
        "L9_LE",
        "L8_LE",
        "S82_LE",
        "MTS028_LE",
        "T80_LE",
        "P8 Pro_LE",
        "T88_LE",
        "T88 Pro_LE",
        "AFTWS-0521_LE",
        "HW22 Pro_LE",
        "HS4_LE",
        "S2_LE",
        "M9016_LE",
        "SX24 Pro_LE",
        "GT-03",
        "GT03",
        "M4_LE",
        "MT05A_LE",
        "MS-GPSWATCH_LE",
        "SW37_LE",
        "M5_LE",
        "M5S_LE",
        "Active_LE",
        "Explor_LE",
        "GT04_LE",
        "M7_LE",
        "M-GPS WATCH",
        "MC-GPSWATCH_LE",
        "M5C-GPS WATCH",
        "TCRD_TGW1_LE",
        "FW37",
        "V8_LE",
        "Michelin_LE",
        "Explore_LE",
        "HUFit3_LE",
        "R2_LE",
        "Redlemon BT_LE",
        "UP! Smart Connect_LE",
        "GT01_LE",
        "F13",
        "F13S",
        "HOCO GA10",
        "SW07C",
        "H56",
        "HW33",
        "TK78G",
        "G16",
        "TGP78",
        "X29",
        "SD-2",
        "F6",
        "T9",
        "NEW YORK",
        "Ignite S3",
        "L2",
        "AWSF6",
        "ROMA",
        "BSW015",
        "NWF6",
        "F6J",
        "FitShot Zest",
        "FitShot Ease",
        "Aerosmart F",
        "AMPM-217",
        "G5 TALK",
        "UBON SW 81",
        "Smart Watch",
        "F9",
        "Call Watch",
        "ZEST PRO",
        "FXS 2s",
        "FXS 2",
        "GIZFIT 910 PRO",
        "TICK-WSWE",
        "VIDIVE-SW1603",
        "GIZFT 910 PRO",
        "VIDVIE-SW1603",
        "KUBE",
        "YH03",
        "ENFIT PRO",
        "YH04",
        "P270",
        "AWEI Watch",
        "R9",
        "PRIMIA_",
        "Monster ET1",
        "BSW013",
        "PW13",
        "M9030",
        "SPECTRE AMO",
        "TRXF-002",
        "TICK-R1A",
        "Spark Watch V1",
        "GT5",
        "ManCity",
        "i-Watch Classic",
        "CGWatch Classic",
        "GARETT_V10",
        "M-Watch C",
        "F7",
        "RC08",
        "F7C",
        "IGNITE PRO",
        "Zewa SW1",
        "PA87",
        "Kronos X1",
        "OLIKE OW-W2",
        "OLIKE OW-W4",
        "IK-W55",
        "MOTIVO",
        "PW12",
        "PLUTO SW250",
        "HK--CSS",
        "SW250",
        "OMT E-Joy SE",
        "X-AGE CLICK",
        "FM PRO S",
        "eDiary Watch 1",
        "HUFit4",
        "QUO Plus",
        "CURREN S1",
        "SBT-1",
        "magnus",
        "AUKEY SW-1",
        "OPTIMA",
        "F2D",
        "IML",
        "ITIME",
        "Kessaris",
        "T78",
        "F3 Pro",
        "KU1 Pro",
        "M9016 Pro",
        "HVT02",
        "AceFit",
        "Urban 3 pro",
        "iTIME F3 pro",
        "infinity",
        "Urban3 pro",
        "F5",
        "NWF5",
        "Y1",
        exkVipModel,
        "V2",
        "TX_WA10V1_",
        "Urban 6X",
        "Y3",
        "86",
        "ECK0-TECH",
        "FitShot Curl",
        "R3 Pro",
        "QUID Plus",
        "CURREN R3 PRO",
        "KRONOS SPORT",
        "R10 Pro",
        "Y2",
        "F2 Pro",
        "KESSARIS",
        "ALTSWAT1BLK",
        "CT-S2",
        "B9",
        "B9C",
        "Capri",
        "AMPM-215",
        "IK-WSBB9",
        "AT806",
        "ARMODD Sil3GPS",
        "GRC_LIVE_G",
        "GRC_LIVE",
        "FW53",
        "MC11",
        "LINSAY EX-10L",
        "LINSAY EX-11L",
        "S1",
        "R15",
        "UP! Smart Active",
        "ZEST FIT",
        "GX-2",
        "SECTOR S-03 PRO",
        "KUBE Pro",
        "F10",
        CB_ATLAS_MODEL,
        g3Model,
        "MAREA 31",
        "GRC_WAY",
        "HS2000",
        "F2K",
        "W9",
        "Urban 4X",
        "R11S",
        "CURREN R2S",
        "P280",
        "iTechGladiator2",
        "PW16",
        "POLAR SW300",
        "TICK-WSWD",
        "SW-700",
        "SW300",
        "Aerosmart R",
        "R12",
        "Polartec POLS11",
        "RIZTO R11",
        "ST R11",
        "PB Z5",
        "HUFit6",
        "NY58",
        "F12",
        "AM01",
        "AM01J",
        "ProWatch-M18",
        "MetaNebulas",
        "AM01S",
        "HK27",
        "HK26",
        "U8",
        "GRC_CLASSIC",
        "AM11",
        "JXJS-AM01",
        "Abyx-Fit-8",
        "DW01",
        "alt GOAT_ Phone",
        "alt GOAT_ Phone",
        "beatXP Unbound Neo",
        "KRONOS ULTIMATE",
        "SEEKEN GRAVITY 2",
        "FXS 3s",
        "MAREA 32",
        "SW-GIA102 PRO",
        "Tai8promax",
        "beatXP Raze",
        "G7 Talk PRO",
        "S55",
        "F26",
        "Go 2",
        "Rizto R10",
        "SYSKA PROXIMA SW350",
        "ERA DAY",
        "DSMART A8U",
        "RIRO W1Pro",
        "F29 Pro",
        "F30",
        "F23C",
        "RIRO WATCH W1P",
        "GRC_LITE",
        "AM02J",
        "AM02S",
        "FM SP U",
        "JETE-AM1",
        "GRC_MAXX",
        "Zeb-Mamba",
        "X83",
        "R9J",
        "F11",
        "ALTSWAT2BLK",
        "F13A",
        "Edyson 3",
        "Edyson3",
        "SENS5",
        "ProWatch-B18",
        "F13B",
        "Edyson",
        "smart time",
        "Kronos X4",
        "F6 Pro",
        "IS08",
        "FM U",
        "F3 Plus",
        "JETE-FR11",
        "JETE-FR12",
        "A8 Plus",
        "HK8Ultra",
        "TT08",
        "ultra k8",
        "X-AGE BUZZ",
        "i-Watch Sport",
        "A8 ultra",
        "A8 Ultra",
        "ADYFHK IS8 ultra",
        "S1961A",
        "Thull TW2",
        "myPhone Watch LS",
        "FW56",
        "SW-21V PRO",
        "Thull TW1",
        "AUKEY LS02 PRO",
        "AWSF13B",
        "X-Level X-WearUltra",
        "Motive 5T",
        "BeatExtrem",
        "S80K",
        "F27",
        "A8mini",
        "MAREA 33",
        "mibro ultra 8",
        "THORTON #Klok",
        "D3C",
        "Aerosmart F Pro",
        "Zeb-Force",
        "FWA24",
        "F28",
        "NK36",
        "beatXP Marv Aura",
        "Boult Watch SD",
        "24-7 EVO",
        "MIAMI",
        "Cosmic X",
        "Beat 5",
        "KODAK203",
        "KODAK204",
        "WGENESISBT",
        "WELEVATEBT",
        "WGLORYBT",
        "P8 ULTRA",
        "IS10",
        "JX695",
        "Motive 5pro",
        "Motive 5 pro",
        "Motive 5 Pro",
        "A80",
        "SOUYIE L1",
        "HUFit5",
        "SEEKEN GRAVITY N",
        "KRONOS OPTIMUM",
        "THORTON #Geni",
        "i-Watch S2",
        "Motive 8 Ultra",
        "JX621",
        "Core Ultra",
        "K98",
        "F24",
        "CGWatch Sport",
        "T95 Pro",
        "F6 Plus",
        "TOUCHMATE_500",
        "A7",
        "A8",
        "Air8",
        "YH08",
        "HY-J05",
        "YH12",
        "X7",
        "S80 PRO",
        "Shaaimu Evolve",
        "TRXF-001",
        "HK40",
        "Motive 6 Pro",
        "JX683",
        "S1836",
        "S1835",
        "S1833",
        "WAVEFURYBT",
        "B06",
        "HearFit REX",
        "F17",
        "FM U PLUS",
        "GRC_STYLE",
        "GRC-STYLE",
        "KODAK209",
        "Air4",
        "Air3",
        "iTOUCH Air 4",
        "JM iTOUCH Air 4",
        "Air 4",
        "iTOUCH Sport 4",
        "iTOUCH Sport 4 SE",
        "F12Pro",
        "DCW-01",
        "F18Pro",
        "JR-FT6",
        "YF120",
        "PALL S ONE PLUS",
        "FM PRO X",
        "JX696",
        "NWF18PRO",
        "A6",
        "T18_K",
        "AW12",
        "T68",
        "YH15",
        "R13",
        "AW28",
        "IS07",
        "V61",
        "R1301",
        "Motive 6C Pro",
        "Motive 6 GT",
        "AWSR13",
        "Lunar Space",
        "LUNARSPACEBT",
        "Watch5 Pro",
        "KODAK205",
        "T-ROUND2",
        "FLASHGEN2BT",
        "Watch3 Pro",
        "R22",
        "ERA ONE LITE",
        "buzz Watch S2",
        "G3 Pro",
        "FireBoltt 151",
        "AM05",
        "AM07",
        "FireBoltt 094",
        "HK85",
        "JETE-AM2",
        "FM SP ULTRA",
        "AM06",
        "smawatch",
        "beatXP Vega X",
        "DIZO Watch R2",
        "SPUNK PRO",
        "Rizto_R20",
        "SW-2 Ultra",
        "GARETT_V12",
        "Lema",
        "MI 10",
        "SW-WIA102 PRO",
        "SW-GTR9",
        "FXR 3",
        "HK89",
        "AWSAM05",
        "AW32",
        "AWEI H27",
        "DV07",
        "M9030 Pro",
        "AM12",
        "F18",
        "DH PRO",
        "sportaland-X1",
        "SIA-WOOH1",
        "SH23",
        "AM05L",
        "KONKA WB10",
        "V63",
        "BeatXP Vega Neo",
        "Kufone M80",
        "RTER",
        "Salpido SW-66",
        "SW-2U",
        "HOCO Y15",
        "HK87K",
        "DW05",
        "DW07",
        "Black Shark S1 Classic",
        "Black Shark S1",
        "ST AM05",
        "Lunar Peak",
        "SK4Max",
        "XO-J5",
        "Elite 4",
        "R5",
        "HAYLOU WATCH",
        "JX943",
        "AM13",
        "ERA CLASS",
        "AirX",
        "HML Snore Stopper",
        "RNCF11",
        "RNCF10",
        "GOALTAGE-SW03",
        "AM18",
        "CA07",
        "IMS-757",
        "IMS-755",
        "IMS-754",
        "DOM 3",
        "R1431",
        "W77 Pro MAX",
        "PBL Luxe 3",
        "AW51",
        "Motive 9 Pro",
        "KSIX CORE",
        "MAX11",
        "Madvell Talon",
        "FireBoltt 179",
        "LUNAR TIGON",
        "Watch 4",
        "muWATCH1",
        "S3",
        "G30",
        "CH08",
        "Black Shark S1 Lite",
        "AK01",
        "JX946C",
        "T30_K",
        "FC1",
        "JR-FC1",
        "FM SOUL",
        "PB Z3",
        "Kata AM10",
        "Hapipola Curve",
        "KRONOS ELITE",
        "GRC_FENIX",
        "TC002",
        "Motive 9",
        "ERA DAY LINE",
        "IMS-756",
        "BeatXP Unbound Nova",
        "BeatXP Unbound Curv",
        "SWIM 40",
        "FireBoltt 186",
        "FWA10",
        "FireBoltt 187",
        "AW-S006",
        "Skyfit- Elevate",
        "ColorFit Hexa",
        "G-FORCE SMART",
        "Wave Vivid",
        "ELEVATEPRO_",
        "GENESISPRO_",
        "GLORYPRO_",
        "ULTIMAVOGUE_",
        "R23",
        "LUNARCOMET_",
        "LUNARSEEK_",
        "LUNARVELOCITY_",
        "FC2",
        "JR-FC2",
        "R18J",
        "JR-FT5",
        "R16",
        "DV05",
        "FM ONE MAX",
        "RIRO WATCH W2",
        "ZEUS 2 PRO",
        "DV06",
        "DV08",
        "GT9",
        "GT-S1",
        "aigo GTS1",
        "KRONOS EVOLUTION",
        "SPUNK",
        "W-Round",
        "HX08",
        "SW-2 PRO",
        "Thull TW3",
        "Air5",
        "HS2001",
        "M-Watch S",
        "aigo-V2",
        "aigo GTV2",
        "dv06Pro",
        "Gizmore PRIME",
        "KODAK201-2",
        "HX08-S",
        "R21",
        "BeatXP Flux",
        "SW-2P",
        "DSMART R16",
        "Hammer Luxor",
        "GL-3",
        "buzz Watch S1",
        "Zeb-Hydra",
        "UM88",
        "CJ08",
        "RS-9188",
        "R10J",
        "GreyBand Horizon",
        "A8 Ultra Pro",
        "FM U MAX",
        "F23",
        "RIRO WATCH W1",
        "Infinity",
        "Y96",
        "K99",
        "A8 Plus+",
        "K9",
        "FXS 3",
        "MAREA 32",
        "SW-GIA102 PRO",
        "Tai8promax",
        "beatXP Raze",
        "G7 Talk PRO",
        "S55",
        "F26",
        "Go 2",
        "Rizto R10",
        "SYSKA PROXIMA SW350",
        "ERA DAY",
        "DSMART A8U",
        "RIRO W1Pro",
        "F29 Pro",
        "F30",
        "F23C",
        "RIRO WATCH W1P",
        "GRC_LITE",
        "AM08",
        "HK95",
        "HK90",
        "D4PRO AMOLED",
        "HK4",
        "AM09",
        "AM10A",
        "Rizto R15",
        "OA88",
        "OA89",
        "A19",
        "V8 Pro",
        "S1968",
        "V92",
        "JX621D",
        "T97",
        "ZERO PRO",
        "Motive 8",
        "Motive 7S",
        "Motive 7",
        "YH10",
        "K96",
        "S1912A",
        "S1916",
        "KRONOS PRIME",
        "Watch Ultra",
        "S99",
        "YH11",
        "QOR9 TICKTALK",
        "X-Level X-WearSmart",
        "X-AGE ARC",
        "SmartX Mini",
        "KODAK210",
        "A10",
        "W68 ULTRA",
        "H9",
        "S2011",
        "S2012",
        "BeatXP Marv Ultra",
        "A8 Plus F5",
        "S35P",
        "Motive 7E",
        "R9 ultra max",
        "Air10",
        "Gizmore Vogue",
        "JX623",
        "Eon+",
        "A8 plus",
        "F25",
        "GF07",
        "GF08",
        "R20",
        "V61_DR",
        "HK39",
        "HK48",
        "JX639C",
        "GF07-01",
        "V62",
        "R1521",
        "LUNARVISTA",
        "GF09",
        "D12C",
        "GF010",
        "BeatXP Terra",
        "S59MAX",
        "S59MAX Watch",
        "LUNARMIRAGE",
        "PRIMIACELESTIAL",
        "IMS-758",
        "HX03",
        "HX04",
        "G5 MAX",
        "R1 MAX",
        "R1522",
        "Roam 4",
        "TM10",
        "alt Woke",
        "v8",
        "GF09-01",
        "Motive 7C",
        "R6pro",
        "MT37",
        "HX05",
        "AW37",
        "AW50",
        "FWA11",
        "Zeb-Winter",
        "K900 Ultra",
        "JETE-FR22",
        "ANUDHA",
        "JETE-MUSE",
        "G9 Signature",
        "W15",
        "v6",
        "buzz Watch PRO",
        "DSMART F3P",
        "HS2002",
        "CGWatch Round",
        "AMMO",
        "Tempo 4R",
        "BC-1",
        "JX624C",
        "GIZFIT 953",
        "SPETRA Arc",
        "BeFit Watch Ultra 1",
        "BeFit Watch Ultra 2",
        "JETE-AM3",
        "T-fit 400 C",
        "SBT-2",
        "GSW-1020",
        "LEADER",
        "PHANTOM",
        "F24 R5",
        "SBT-X",
        "ERAFIT-BTC",
        "SW01 Ultra",
        "W111",
        "AWSFR19",
        "S5",
        "S2011A",
        "W102",
        "AM05LE",
        "HT12",
        "AWSAM05",
        "JETE-AURA",
        "AWSR13",
        "F24 R5",
        "HX12",
        "ALTSWAT1BLK",
        "AWSF13B",
        "S1",
        "S2",
        "SY05",
        "AWSF25",
        "Active Pro",
        "KUBE V2",
        "Curv",
        "IT Watch WR01",
        "FitRist Icon 2E",
        "OA300",
        "HX09",
        "Pro",
        "MILANO OLED",
        "HX10",
        "S1836A",
        "SY04",
        "F33",
        "GW60",
        "BeatXP Flare",
        "HX8",
        "OA88S",
        "ERATACTIC-BTC",
        "ERA ARMY EROS",
        "RONIN WATCH R-012",
        "BeatXP Marv-Ace",
        "R16",
        "AM19",
        "beatXP Sigma",
        "M9039",
        "Phonemax Watch1",
        "SK29",
        "HOCO Y10 Pro",
        "R7",
        "SK30",
        "TM09",
        "Rizto R19",
        "C70",
        "R1391",
        "KUBE V2",
        "WAVE VAST",
        "GT-S4",
        "HK21",
        "F95",
        "ION",
        "Veryfit V1 Ultra",
        "W16",
        "AM02CE",
        "W37 Pro MAX",
        "FireBoltt FBL08",
        "S14 Ultra MAX",
        "R9",
        "WS001",
        "Gizmore 953",
        "MS01",
        "MS02",
        "S12 Ultra MAX",
        "Black Shark S1 Pro",
        "R1523",
        "NINJA PRO",
        "JX624F",
        "Go",
        "HX 4Pro",
        "RIRO WATCH W2 SE",
        "Fit-S",
        "STORM U",
        "Active 3 Pro",
        "FireBoltt 174",
        "FireBoltt 175",
        "PFB Dare",
        "JOVIAL",
        "MI 10 Pro",
        "W34 Pro MAX",
        "W35 Pro MAX",
        "beatXP nuke",
        "S13 Ultra MAX",
        "RIRO WATCH W1 SE",
        "HX8 Ultra",
        "A7",
        "G7 Talk PRO",
        "Apollo W1",
        "Wave Hype",
        "W17",
        "W113",
        "LCDLC WATCH",
        "W112",
        "R4",
        "GF03Pro",
        "GEKO WATCH S",
        "Kata AM10_Gold",
        "MH 75",
        "QD36",
        "GEKO WATCH R",
        "Boult Watch RI",
        "HK98",
        "KUMI GW6",
        "GF03Pro",
        "JX520C",
        "SSW-004",
        "R3",
        "JETE-FR21",
        "KUMI KU7",
        "SW-03",
        "beatXP vector",
        "HX02 mini",
        "CY500",
        "S2016",
        "R1 pro",
        "R1501",
        "R1",
        "R1502",
        "ROCK 31",
        "F32",
        "F34",
        "SWIM 50",
        "Faster NERV Pro",
        "Rhine 1",
        "Sones ISW-12U",
        "twhite one",
        "Air5PRO",
        "GT-V2H",
        "F18Plus",
        "AW46",
        "AW47",
        "watch 10",
        "HAYLOU Watch R8",
        "HAYLOU  Watch R8",
        "QCY Watch GT2",
        "Kata Smartwatch AM10",
        "Ultra Pro Max",
        "R21",
        "A8",
        "Watch Ultra",
        "M5",
        "H-WATCH",
        "Lunar Link",
        "GEN 9SE",
        "FireBoltt",
        "C30",
        "R17",
        "R9max",
        "FUT88",
        "R9 MAX",
        "ULTRA MAX",
        "watch 11",
        "R9 AMOLED",
        "Curve",
        "XO-J9",
        "S5 PRO",
        "SSW001",
        "WATCH 13",
        "DANX-DR50",
        "DANX-DR40",
        "CURVE 9",
        "AM10B",
        "DANX-DR10",
        "HORIZON",
        "HAYLOU Watch S8",
        "PBL Dare",
        "S3 PRO",
        "ALTSWATCALLBK",
        "JX627",
        "HK9PRO",
        "G10 Professional",
        "Black Shark GT3 Neo",
        "Black Shark GT3",
        "Black Shark GS3",
        "SmartX03",
        "RIRO WATCH W5",
        "RIRO WATCH W3",
        "M6",
        "V6H",
        "aigo v6",
        "Gizmore 966",
        "M3",
        "GK-S30A",
        "Parlent",
        "MOJU J12",
        "Romance",
        "JX521C",
        "aigo v8",
        "V8",
        "Gizmore 934",
        "M8 Pro",
        "M7 Pro",
        "M1",
        "W112 Plus",
        "XO-J8",
        "XO-J6",
        "X700",
        "FireBoltt 210",
        "MOJU M8",
        "SSW002",
        "W113 PRO",
        "JX951C",
        "DANX-DR20",
        "DANX-DR30",
        "GEN 9X",
        "SK24",
        "Spark watch",
        "PLAYFIT SW71",
        "ISW-O43",
      ).sorted()
    }
  

    // --- Model and prototype names ---
    const val PROTO_F1R = "F1R"
    /**
     * Prototype and name constants. The PROTO_ values are compared with BleCache.mPrototype, for
     * example isSpecialPrototypeSupported uses PROTO_F5 and PROTO_R10 as when labels.
     */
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
    /**
     * Returns true at once for the JL707 platform, before any name or prototype is read. Otherwise
     * it is true when the BLE name is "LANE" or the prototype equals one of the listed codes; for
     * example platform "Realtek" with prototype "F7" gives true, and prototype "SMA-R5" gives
     * false unless the name is "LANE".
     */
    fun isPrototypeInLegacyList(): Boolean {
        val platform = BleCache.mPlatform
        if (platform == "JL707") return true
        val ble = BleCache.mBleName
        val proto = BleCache.mPrototype
        // One boolean expression. The first comparison is on the BLE name and all the rest on the
        // prototype, so a prototype listed here passes whatever name the watch advertises.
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

    /**
     * One firmware flag always turns the feature off, even if the watch reports support. Every
     * other device depends on mSupportSetWatchPassword being exactly 1, so 0, 2 or any other value
     * means unsupported.
     */
    fun supportsWatchPasswordSet(): Boolean {

        if (BleCache.mFirmwareFlag == "AM10A_KUMI_KU7_L02A") return false

        return BleCache.mSupportSetWatchPassword == 1
    }

    /**
     * Constant false; callers get no device-dependent answer from it.
     */
    fun isUnsupportedLegacy(): Boolean = false

    // Always false; the platform comparison result is not used
    fun isJlPlatformLegacy(): Boolean = BleCache.mPlatform == "JL" && false

    /**
     * A SIFLI platform returns true before the prototype is read. Otherwise the prototype picks
     * the answer: most listed codes give true, "SMA-R5" is true unless the BLE name is one of
     * eleven excluded names, and "SMA-GTM5" is true unless the name is "S1 Pro". Unlisted
     * prototypes give false. isMusicSupported uses this as its fallback when no device config is
     * stored.
     */
    fun isSpecialPrototypeSupported(): Boolean {
        val cache = BleCache
        if (cache.mPlatform == "SIFLI") return true

        return when (cache.mPrototype) {
            "REALTEK_GTM5" -> true
            "JX621D" -> true
            "R10Pro" -> true
            "Explorer" -> true
            "SMA-F1" -> true
            "SMA-F2" -> true
            "SMA-R4" -> true
            "SMA-R5" -> {
                // This exclusion list is its own literal and differs from the one in
                // isNotExcludedDevice: name "R8" passes here but fails there, while "FT1" fails
                // here but passes there. Example: prototype "SMA-R5" with name "R5" gives true,
                // with name "R6" false.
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
            // PROTO_F5 holds "F5" and PROTO_R10 holds "R10"; as when labels they act exactly like
            // the literal strings around them.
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
                // Only this one name is excluded; every other name with the SMA-GTM5 prototype
                // gives true.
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

    /**
     * Exact comparisons on two codes. FIRMWARE_NAME_PATTERN also accepts them but is not consulted
     * here, so "RN02" gives false.
     */
    fun isRn01OrRn06(): Boolean = BleCache.mPrototype == "RN01" || BleCache.mPrototype == "RN06"

    /**
     * Reads the flag at call time; only the value 1 means supported, as with the other mSupport*
     * checks in this object.
     */
    fun supportsHrvSet() = BleCache.mSupportHrvSet == 1

    /**
     * Each call parses the stored device config again. When a config exists its requireReadAlarm
     * flag decides alone, even when it is off; only when no config is stored does
     * supportsExtendedFeatures() decide. A stored config with malformed JSON makes Gson throw, and
     * the exception reaches the caller.
     */
    fun shouldReadAlarm(): Boolean {
        val config = loadDeviceConfig()
        return config?.run { requireReadAlarm.isEnabled() } ?: supportsExtendedFeatures()
    }

    fun supportsOtaFile() = BleCache.mSupportOTAFile == 1

    /**
     * Same pattern as shouldReadAlarm: a stored config's defHeartRateMonitoringSwitch wins;
     * without one, isNotSpecialPrototype() decides, which is false only for a few
     * prototype-and-name or prototype-and-flag pairs.
     */
    fun isHeartRateMonitoringDefault(): Boolean {
        val config = loadDeviceConfig()
        return config?.run { defHeartRateMonitoringSwitch.isEnabled() } ?: isNotSpecialPrototype()
    }

    /**
     * True for exactly two firmware flags; other flags with similar text do not match.
     */
    fun isWhatsAppFirmware(): Boolean = BleCache.mFirmwareFlag == "AC23_AM34_WHATS_APP_V5" || BleCache.mFirmwareFlag == "AM29_ANATEL_NEW_AURA_WA"

    /**
     * A null app config or a null supMember gives false; otherwise only the exact string "0" gives
     * true, so "00" or " 0" gives false.
     */
    fun hasSupMemberZero(): Boolean {
        val appConfig = loadAppConfig()
        if (appConfig != null) {
            val supMember = appConfig.supMember
            if (supMember != null) {
                return supMember == "0"
            }
        }
        return false
    }

    /**
     * Goes by the code, not the name: true for the RN01 and RN06 prototypes (isRn01OrRn06) or the
     * BC01 prototype (isBc01). connectionHintRes uses it to pick its not-connected text.
     */
    fun isRn01OrPowerG1(): Boolean = isRn01OrRn06() || isBc01()

    /**
     * A stored config's requireReadNoDisturb decides; without one, isPrototypeSupported() decides.
     */
    fun shouldReadNoDisturb(): Boolean {
        val config = loadDeviceConfig()
        return config?.run { requireReadNoDisturb.isEnabled() } ?: isPrototypeSupported()
    }

    /**
     * Returns a comma-joined list of data-type keys. With no data keys cached it returns a fixed
     * default: "heart_rate,sleep,pressure", then whatever addTrainingFields appends, then "weight"
     * when RunningStateChecker.isNotPrototypeR1386() is true.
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
        // With keys present, each type is added only for its capability and in this fixed order.
        // Example: keys holding only HEART_RATE and SLEEP, with no ECG key, no blood-pressure
        // support, no second glucose measurement and training cards off, give
        // "heart_rate,sleep,weight" when the weight check passes. "pressure" appears in this path
        // only when the PRESSURE key is cached.
        val types = mutableListOf<String>()
        if (keys.contains(BleKey.HEART_RATE.mKey)) types.add("heart_rate")
        if (supportsEcg()) types.add("ecg")
        if (keys.contains(BleKey.HRV.mKey)) types.add("hrv")
        if (RunningStateChecker.isBloodPressureSupported()) types.add("blood_pressure")
        // Blood oxygen needs both the cached key and isBloodOxygenEnabled(), which returns true,
        // so in practice the key alone decides.
        if (keys.contains(BleKey.BLOOD_OXYGEN.mKey) && isBloodOxygenEnabled()) types.add("blood_oxygen")
        if (keys.contains(BleKey.SLEEP.mKey)) types.add("sleep")
        if (keys.contains(BleKey.TEMPERATURE.mKey)) types.add("temperature")
        if (keys.contains(BleKey.PRESSURE.mKey)) types.add("pressure")
        if (keys.contains(BleKey.BLOOD_GLUCOSE.mKey)) types.add("blood_glucose")
        // The second glucose entry comes from mSupportMeasurementBloodGlucose, not from a data
        // key, so it can appear without "blood_glucose" and the other way round.
        if (supportsBloodGlucose2()) types.add("blood_glucose2")
        addTrainingFields(types)
        if (RunningStateChecker.isNotPrototypeR1386()) {
            types.add("weight")
        }
        return types.joinToString(",")
    }

    /**
     * Goes by the code, not the name: true when the chat service is not hidden
     * (shouldHideChatService false) and the watch reports voice support.
     */
    fun isSens5WithoutH56(): Boolean = !shouldHideChatService() && supportsVoice()

    /**
     * True for two firmware flags, or for the B10 and B11 prototypes through isB10OrB11.
     */
    fun isJl04OrJlB10Firmware(): Boolean = BleCache.mFirmwareFlag == "JL04_S2Pro_Spintso" || BleCache.mFirmwareFlag == "JL_B10" || isB10OrB11()

    // Always 0; the BLE name is read but not used
    fun getDefaultZero(): Int {
        BleCache.mBleName
        return 0
    }

    fun isAlwaysSupported2(): Boolean = true

    /**
     * Each loadDeviceConfig() call re-reads and re-parses the preference, so this method can parse
     * the JSON up to three times. Example: a mac-config supDirectAI of "  1 " returns "1"; a blank
     * mac value with a custom-config value of "0" returns "0"; no config at all returns "".
     */
    fun getDirectAiConfig(): String {
        // A non-blank value from the MAC config wins, then the custom config value, else an empty string
        if (!loadDeviceConfig()?.macConfig?.supDirectAI?.trim().isNullOrEmpty()) {
            // The !! operators rely on the line above having just found a non-blank mac value in a
            // fresh parse of the same stored string.
            return loadDeviceConfig()!!.macConfig!!.supDirectAI.trim()
        }
        return loadDeviceConfig()?.customConfig?.supDirectAI?.trim() ?: ""
    }

    /**
     * Exact match on eight firmware flags; isNotAc15KFirmware negates it. Other AC15K flags, such
     * as the one isAc15kP1OnFit checks, are not in this list and give false.
     */
    fun isAc15kFirmware(): Boolean = when (BleCache.mFirmwareFlag) {
        "AC15K_P2_AM30", "AC15K_P5_AM32", "AC15K_P1", "AC15K_P2", "AC15K_P5_SW_S5GT_PRO",
        "AC15K_P5_SmartX_IW11pro", "AC15K_P1_Kronos_Odyssey", "AC15K_P4_Kronos_Ultra" -> true
        else -> false
    }

    /**
     * Also true for the two flags isMiniDevice accepts, so it covers four firmware flags in all.
     */
    fun isKumiKu8OrG16Firmware(): Boolean = BleCache.mFirmwareFlag == "AM10A_KUMI_KU8_PLUS" || BleCache.mFirmwareFlag == "Energy_G16" || isMiniDevice()

    /**
     * One exact firmware flag; the plain "JL_B10" flag does not match it.
     */
    fun isJlB10CentaFirmware(): Boolean = BleCache.mFirmwareFlag == "JL_B10_CENTA"

    fun supportsWeather2() = BleCache.mSupportWeather2 == 1

    /**
     * Nordic counts only for four prototypes, while every Realtek and every JL-family watch
     * counts. Example: Nordic with "SMA-ND08" gives true, Nordic with "SMA-F2" gives false, and
     * SIFLI or MTK always give false.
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

    /**
     * More name constants. A value ending in _LE is a different name from the same text without
     * it, so "F3D_LE" never equals "F3".
     */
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

    /**
     * Exact membership in 26 listed codes. isExcludedType accepts the same codes plus 8, 20, 40,
     * 42 and 43, and isSpecialCommandCode accepts this set minus 7, 9, 12, 13, 19, 33 and 50, so
     * editing one list does not update the others.
     */
    fun isListedCode(code: Int): Boolean {
        return code == 7 || code == 9 || code == 10 || code == 12 || code == 13 || code == 19 || code == 28 || code == 29 || code == 33 || code == 50 || code == 63 || code == 70 || code == 81 || code == 86 || code == 89 || code == 96 || code == 97 || code == 98 || code == 100 || code == 101 || code == 109 || code == 133 || code == 134 || code == 136 || code == 147 || code == 148
    }
    
    /**
     * Returns whatever setDeviceType stored last, or 1 if nothing was stored in this process.
     */
    fun getDeviceType(): Int {
        return DeviceCapabilities.deviceType
    }
    
    /**
     * True for one BLE name or one firmware flag. getQrcodeTypes uses it to cut the type-1 list
     * down to a single entry.
     */
    fun isLegacyPowerDevice(): Boolean {
        return BleCache.mBleName == "itel ISW-O43" || BleCache.mFirmwareFlag == "HK4_6_POWER_V4"
    }
    
    fun setDeviceType(i: Int) {
        DeviceCapabilities.deviceType = i
    }
    
    /**
     * One long OR over BLE names, prototypes and a few guarded pairs; the first true term ends
     * evaluation. Prototype "F6" counts unless the name is "YH04" or the firmware flag is
     * "SmartWatch_LC201_64M_NOCALL"; prototype "F13B" counts unless one of four names or one
     * firmware flag applies; prototype "A8" counts for all but one name. Example: prototype "F6"
     * named "YH04" gives false, since no other term names it. supportsSyncContact uses this only
     * when no device config is stored.
     */
    fun isKnownWatchModel(): Boolean {
        return BleCache.mBleName == "F3R" || BleCache.mBleName == "KUMI KU1PRO" || BleCache.mBleName == "IGNITE-S2" || BleCache.mBleName == "R7" || BleCache.mBleName == "G26" || BleCache.mBleName == "CB-ORBIT" || BleCache.mBleName == "MK09" || BleCache.mBleName == "TIME" || BleCache.mBleName == "M WATCH" || BleCache.mBleName == "R10" || BleCache.mBleName == "SECTOR S-01" || BleCache.mBleName == "L1" || BleCache.mBleName == "DUBAI" || ((BleCache.mPrototype == "F6" && BleCache.mBleName != "YH04") && BleCache.mFirmwareFlag != "SmartWatch_LC201_64M_NOCALL") || BleCache.mBleName == "R9" || BleCache.mBleName == "PRIMIA_" || BleCache.mBleName == "F13S" || BleCache.mPrototype == "T78" || BleCache.mBleName == "LG19T" || BleCache.mBleName == "ACTIVE 1" || BleCache.mBleName == "HUFit2" || BleCache.mBleName == "PA89" || BleCache.mBleName == "R7J" || BleCache.mBleName == "Fitme Spectre" || BleCache.mBleName == "FIT GO R1" || BleCache.mBleName == "SPORTY 1" || BleCache.mBleName == "NoiseFit Buzz" || BleCache.mBleName == "AWSR10" || BleCache.mBleName == "Y1" || BleCache.mBleName == "Exk Vip" || BleCache.mPrototype == "V2" || BleCache.mBleName == "Y3" || BleCache.mBleName == "R10 Pro" || BleCache.mBleName == "BSW013" || BleCache.mBleName == "SW37_LE" || BleCache.mPrototype == "R11" || BleCache.mPrototype == "R11S" || BleCache.mPrototype == "V5" || BleCache.mPrototype == "V3" || (BleCache.mBleName == "d:smart" && BleCache.mPrototype == "SMA-R7") || BleCache.mBleName == "R15" || BleCache.mBleName == "UP! Smart Active" || BleCache.mBleName == "MS-GPSWATCH_LE" || BleCache.mBleName == "SECTOR S-03 PRO" || BleCache.mBleName == "KUBE Pro" || BleCache.mBleName == "HS2000" || BleCache.mBleName == "M7_LE" || (BleCache.mBleName == "Smart Watch" && BleCache.mFirmwareFlag != "SmartWatch_LC201_64M_NOCALL") || BleCache.mBleName == "ZEST FIT" || BleCache.mBleName == "Seeken Gravity" || BleCache.mBleName == "EraOne" || BleCache.mBleName == "PW13" || BleCache.mBleName == "FXR 2" || BleCache.mPrototype == "F12" || BleCache.mBleName == "M9030" || BleCache.mPrototype == "R9J" || BleCache.mBleName == "SPECTRE AMO" || BleCache.mBleName == "CB-ATLAS" || BleCache.mBleName == "TRXF-002" || BleCache.mPrototype == "F13A" || BleCache.mBleName == "GX-2" || BleCache.mBleName == "G3" || (BleCache.mPrototype == "F13B" && BleCache.mBleName != "HS2001" && BleCache.mBleName != "AUKEY LS02 PRO" && BleCache.mBleName != "F24" && BleCache.mFirmwareFlag != "JL08_F27" && BleCache.mBleName != "MAREA 33") || (BleCache.mPrototype == "A8" && BleCache.mBleName != "Motive 5 Pro") || BleCache.mPrototype == "AM01" || BleCache.mBleName == "TICK-R1A" || BleCache.mPrototype == "A7" || BleCache.mPrototype == "AM01J" || BleCache.mPrototype == "AM02J" || BleCache.mPrototype == "F17" || BleCache.mBleName == "Spark Watch V1" || BleCache.mBleName == "GT5" || BleCache.mPrototype == "HW01" || BleCache.mPrototype == "F12Pro" || BleCache.mPrototype == "K18" || BleCache.mPrototype == "AM05" || BleCache.mPrototype == "K30" || BleCache.mPrototype == "AM22" || BleCache.mPrototype == "FC1" || BleCache.mPrototype == "FC2" || BleCache.mBleName == "ManCity" || BleCache.mPrototype == "FT5" || BleCache.mPrototype == "R16" || BleCache.mBleName == "The Outdoor Watch" || BleCache.mBleName == "Outdoor Watch" || BleCache.mBleName == "i-Watch Classic" || BleCache.mBleName == "CGWatch Classic" || BleCache.mBleName == "CGWatch Round" || BleCache.mBleName == "GARETT_V10" || BleCache.mPrototype == "A8_Ultra_Pro" || BleCache.mBleName == "G4" || BleCache.mPrototype == "AM08" || BleCache.mPrototype == "JX621D" || BleCache.mBleName == "M-Watch C" || BleCache.mBleName == "Trail Force Watch" || BleCache.mPrototype == "V61" || BleCache.mPrototype == "AM11" || BleCache.mPrototype == "AW37" || BleCache.mPrototype == "B9"
    }
    
    fun supportsMusicTransfer(): Boolean {
        return BleCache.mSupportMusicTransfer == 1
    }
    
    /**
     * Both the BLE name and the firmware flag must match; the same name with any other flag gives
     * false.
     */
    fun isKumiKu7Firmware(): Boolean {
        return BleCache.mBleName == "KUMI KU7" && BleCache.mFirmwareFlag == "JL14_AM08_AM10A_V12_KUMI_KU7"
    }
    
    fun supportsDeviceSportData(): Boolean {
        return BleCache.mSupportDeviceSportData == 1
    }
    
    /**
     * Returns MAX_ATTEMPTS, so the value is 5 whatever device is cached.
     */
    fun getFeatureMask(): Int {
        return DeviceCapabilities.MAX_ATTEMPTS
    }
    
    /**
     * One firmware flag forces false even when the watch reports support; otherwise mSupportAlipay
     * must be exactly 1.
     */
    fun supportsAlipay(): Boolean {
        return if (BleCache.mFirmwareFlag == "AM07_HK89<>HK85") {
            false
        } else BleCache.mSupportAlipay == 1
    }

    /**
     * Picks the drawable that shows the device, by its BLE name and, for some names, by its
     * prototype, firmware flag or platform. Unknown names fall back to sma_q3.
     */
    fun getDeviceImageRes(deviceInfo: BleDeviceInfo): Int {
        // Lookup is by exact, case-sensitive equality on the BLE name in deviceInfo, not on
        // BleCache. Prefix families are not matched here: a name such as "TX_WA3V1_A1" falls to
        // sma_q3, while getPairDrawable maps it to sma_f2_pair through its prefix fallback. Some
        // branches also look at the prototype, firmware flag or platform of the same deviceInfo.
        val id = deviceInfo.mBleName
        // Each branch returns, so the first label equal to the name decides. The "Y1" branch nests
        // two ifs: prototype "F13B" with flag "A8_Ultra_Y1" gives f13b_38, "F13B" with any other
        // flag gives f13b_39, and any other prototype gives y1. "F10" is split three ways by
        // prototype: "F6", "V61" and anything else, which gets s03.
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
                    // The firmware flag alone selects the variant drawable; every other flag,
                    // including an empty one, gets sma_r6.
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
                    // Same shape: one firmware flag gets sma_r5_2 and every other flag sma_r5.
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
         * Same string as other "M9015" entries in the lists; declared here under its own name.
         */
        const val BLE_NAME_M9015 = "M9015"
    

    /**
     * Names starting with MODEL_ repeat values other constants already hold, e.g. MODEL_F2R and
     * F2R are both "F2R"; equality checks cannot tell which constant a string came from.
     */
    const val MODEL_G16 = "G16"
    const val MODEL_M5S_LE = "M5S_LE"
    const val MODEL_F2R = "F2R"
    const val MODEL_YH03 = "YH03"
    const val MODEL_SMART_WATCH = "Smart Watch"
    const val MODEL_ZEWA_SW1 = "Zewa SW1"
    const val MODEL_HS4_LE = "HS4_LE"
    const val MODEL_ADYFHK_IS8_ULTRA = "ADYFHK IS8 ultra"
    const val MODEL_X83 = "X83"
    const val MODEL_TRAIL_FORCE_WATCH = "Trail Force Watch"
    const val MODEL_QUID_PLUS = "QUID Plus"
    const val MODEL_KRONOS_ULTIMATE = "KRONOS ULTIMATE"
    const val MODEL_NOISEFIT_BUZZ = "NoiseFit Buzz"
    const val MODEL_GRC_LIVE = "GRC_LIVE"
    const val MODEL_HK26 = "HK26"
    const val MODEL_HUFIT6 = "HUFit6"
    const val MODEL_F7 = "F7"
    const val MODEL_UP_SMART_ACTIVE = "UP! Smart Active"
    const val MODEL_FM_SP_U = "FM SP U"
    const val MODEL_FXR_2 = "FXR 2"
    const val MODEL_CAPRI = "Capri"
    const val MODEL_PA87 = "PA87"
    const val MODEL_AMPM_218 = "AMPM-218"
    const val MODEL_FXS_2 = "FXS 2"
    const val MODEL_JR_PREFIX = "JR-"
    const val MODEL_GX_2 = "GX-2"
    const val MODEL_F6_PRO = "F6 Pro"
    const val MODEL_PB_Z5 = "PB Z5"
    const val MODEL_ZEWA_AT3 = "Zewa AT3"
    const val MODEL_ZBOANK_R4 = "Zboank-R4"
    const val MODEL_ACTIVE_1 = "ACTIVE 1"
    const val MODEL_HK24 = "HK24"
    const val MODEL_MOTIVO = "MOTIVO"
    const val MODEL_A80 = "A80"
    const val MODEL_V2 = "V2"
    const val MODEL_GT02 = "GT02"
    const val MODEL_SW300 = "SW300"
    const val MODEL_G_STAYER = "G-Stayer"
    const val MODEL_AM01 = "AM01"
    const val MODEL_HUFIT4 = "HUFit4"
    const val MODEL_M5_LE = "M5_LE"
    const val MODEL_M9030 = "M9030"
    const val MODEL_LG19 = "LG19"
    const val MODEL_B2 = "B2"
    const val MODEL_R6 = "R6"
    const val MODEL_A8_ULTRA = "A8 Ultra"
    const val MODEL_A8_PLUS = "A8 Plus"
    const val MODEL_B1 = "B1"
    const val MODEL_ALTSWAT2BLK = "ALTSWAT2BLK"
    const val MODEL_POLAR_SW300 = "POLAR SW300"
    const val MODEL_HK4 = "HK4"
    const val MODEL_F3_PRO = "F3 Pro"
    const val MODEL_ACTIVE_LE = "Active_LE"
    /**
     * MODEL_GIZFT_910_PRO and MODEL_GIZFIT_910_PRO differ by one letter in their values; the
     * lookup tables treat the two spellings as separate BLE names.
     */
    const val MODEL_GIZFT_910_PRO = "GIZFT 910 PRO"
    const val MODEL_POWER_G1 = "POWER G1"
    const val MODEL_JETE_FR12 = "JETE-FR12"
    const val MODEL_GT04_LE = "GT04_LE"
    const val MODEL_SW37_LE = "SW37_LE"
    const val MODEL_MS_GPSWATCH_LE = "MS-GPSWATCH_LE"
    const val MODEL_YH04 = "YH04"
    const val MODEL_V8_LE = "V8_LE"
    const val MODEL_I_WATCH_CLASSIC = "i-Watch Classic"
    const val MODEL_T78 = "T78"
    const val MODEL_GIZFIT_910_PRO = "GIZFIT 910 PRO"
    /**
     * Read through isVariantFlagOn, which tests for exactly 1; it starts at 0, so that method
     * returns false until a caller sets it.
     */
    @JvmField
    var variantFlag = 0

    /**
     * Same pattern: isOptionFlagOn is false until a caller writes 1 here.
     */
    @JvmField
    var optionFlag = 0

    /**
     * Starts at 1, so isFeatureFlagOn returns true until a caller writes another value.
     */
    @JvmField
    var featureFlag = 1

    /**
     * A val fixed at 0; getFallbackValue returns it.
     */
    @JvmField
    val fallbackLevel: Int = 0

    /**
     * Lazily holds getDefaultModelNames(). modelNames below returns this same ArrayList instance
     * every time, so an element one caller adds or removes is seen by all later readers.
     */
    @JvmField
    val modelNamesLazy: Lazy<ArrayList<String>> = lazy { getDefaultModelNames() }
    val modelNames: ArrayList<String> get() = modelNamesLazy.value

    /**
     * These getters read BleCache on every access and are true only for the value 1; nothing is
     * cached, so each answer follows the device info currently in BleCache.
     */
    val supportsNetwork get() = BleCache.mSupportNetwork == 1
    val supportsWearWay get() = BleCache.mSupportWearWay == 1
    /**
     * Also false for the BLE name GIZFIT_910_PRO_MODEL, even when that watch reports translation
     * support.
     */
    val supportsAiTranslation get() = BleCache.mSupportAITranslation == 1 && !isGizfit910ProDevice()
    val supportsMeetingReminder get() = BleCache.mSupportMeetingReminder == 1
    val supportsCyWeeAlgorithm get() = BleCache.mSupportCyWeeAlgorithm == 1
    val supportsCyWeeGpsPush get() = BleCache.mSupportCyWeeAlgorithmGpsPush == 1
    val supportsNotSaveAppSport get() = BleCache.mSupportNotSaveAPPSport == 1
    val supportsTemperatureUnitSet get() = BleCache.mSupportTemperatureUnitSet == 1
    val supportsMedicationAlarm get() = BleCache.mSupportMedicationAlarm == 1
    val supportsGoMoreSet get() = BleCache.mSupportGoMoreSet == 1
    val supportsStandbySet get() = BleCache.mSupportStandbySet == 1
    val supportsReadLanguages2 get() = BleCache.mSupportReadLanguages2 == 1
    /**
     * Reads the team-sport flag but returns false whatever it holds.
     */
    val supportsTeamSport: Boolean
        get() {
            BleCache.mSupportTeamSport
            return false
        }

    /**
     * A stored device config decides through FeatureFlags.isOn on its supportSyncContact value;
     * only when no config is stored does isKnownWatchModel decide.
     */
    val supportsSyncContact: Boolean
        get() {
            val deviceConfig = loadDeviceConfig()
            return if (deviceConfig != null) FeatureFlags.isOn(deviceConfig.supportSyncContact) else isKnownWatchModel()
        }

    /**
     * Same pattern with supportGirlCare; without a config, supportsBasicFeatures decides.
     */
    val supportsGirlCare: Boolean
        get() {
            val deviceConfig = loadDeviceConfig()
            return if (deviceConfig != null) FeatureFlags.isOn(deviceConfig.supportGirlCare) else supportsBasicFeatures()
        }

    /**
     * No stored config means false; there is no BleCache fallback here.
     */
    val supportsWf: Boolean
        get() {
            val deviceConfig = loadDeviceConfig()
            return if (deviceConfig != null) FeatureFlags.isOn(deviceConfig.supWf) else false
        }

    /**
     * True only when the custom config holds exactly "1"; a missing config, custom section or
     * field gives false.
     */
    val supportsFallDetection: Boolean
        get() {
            val deviceConfig = loadDeviceConfig()
            return deviceConfig?.customConfig?.supFallDetection?.let { it == "1" } ?: false
        }

    /**
     * Reads the JSON stored under the class's fully qualified name and parses it with a new Gson.
     * Gson returns null for empty input, so an absent entry gives null and each caller applies its
     * own fallback. Malformed JSON makes fromJson throw JsonSyntaxException, which is not caught
     * here, so it reaches every check built on this method. Nothing is cached; each call reads and
     * parses again.
     */
    fun loadDeviceConfig(): DeviceConfigInfo? {
        val spUtils: SPUtils = SpStore.getSpUtils()
        return Gson().fromJson(spUtils.getString(DeviceConfigInfo::class.java.name), DeviceConfigInfo::class.java)
    }

    /**
     * The SENS5 firmware flag gets a fixed English title that does not come from resources and so
     * is not localized; every other watch gets the health_care string.
     */
    fun getHealthCareTitle(): String =
        if (BleCache.mFirmwareFlag == "SENS5") "Woman Health Tracker"
        else Utils.getApp().getString(R.string.health_care)

    /**
     * Platform "MTK" returns 3 before the name is read, so an MTK watch whose name is in the
     * 15-list still gets 3. Otherwise the name table applies, e.g. "TOUCHMATE_500" gives 8 and
     * "RC09" gives 30. Unlisted names reach the else branch, where isSupportedDefault() returns
     * true, so they get 15.
     */
    fun getPacketSizeLimit(): Int {
        if (BleCache.mPlatform == "MTK") {
            return 3
        }

        return when (BleCache.mBleName) {

            "G9 Signature", "CLASSIC 6", "Apollo W1", "Elle Soleil", "Elite 4", "DOM 3", "G5 TALK",
            "G10 Professional", "G7 Talk PRO", "ALPS 3", "ALPS 4" -> 15

            "S5 PRO", "Watch 4", "Romance", "A6", "R5", "A10", "HK24", "HK85", "POWER", "WATCH5 PRO",
            "A-SW F07", "HK9PRO" -> 10

            "TOUCHMATE_500" -> 8

            "RC09", "RC10" -> 30

            else -> if (!isSupportedDefault()) 5 else 15
        }
    }

    /**
     * A null info makes the safe call yield null, and null is not in the set, so the result is
     * false. A new four-element set is built on every call.
     */
    fun isXSeriesPrototype(info: BleDeviceInfo?): Boolean =
        info?.mPrototype in setOf("X2", "X3", "X6", "X5L")

    /**
     * Exact match on two names; any other spelling gives false.
     */
    fun isW952OrOe5(name: String): Boolean = (name == "W952" || name == "OE5")

    /**
     * Same four codes as isXSeriesPrototype, tested against a plain string;
     * isDeviceSupportedByInfo passes the cached prototype into it.
     */
    fun isXSeriesName(name: String): Boolean = (name == "X2" || name == "X3" || name == "X6" || name == "X5L")

    /**
     * Checks run in order. If the mac config names the spark service the result is true; else, if
     * it names neither the "baiduAIService" nor the "openAIService" value, the result is whether
     * the BLE name is activeLeModel; otherwise false. Each check parses the stored config again.
     */
    fun supportsAiService(): Boolean = when {
        isSparkAiServiceEnabled() -> isSparkAiServiceEnabled()
        !usesBaiduAi() && !isOpenAiModelService() -> isActiveLe()
        else -> false
    }

    /**
     * Codes in the first group follow the flag argument, the second group is always true, code 21
     * is true except on the V8_LE watch, and anything else is false. Example:
     * supportsCommandCode(28, false) is false, supportsCommandCode(7, false) is true.
     */
    fun supportsCommandCode(code: Int, flag: Boolean): Boolean = when (code) {
        // flag-dependent codes
        28, 29, 30, 68, 81, 109 -> flag

        // always-supported codes
        7, 8, 9, 10, 12, 13, 16, 17, 18, 19, 20, 22, 23, 33, 37, 40, 49, 50, 51, 53,
        61, 63, 65, 66, 86, 88, 89, 91, 92, 96, 97, 98, 100, 101, 102, 103, 133,
        134, 136, 147, 148, 223 -> true

        21 -> !isV8LeSupported()
        else -> false
    }

    /**
     * One exact firmware flag; isAc15kFirmware does not list it.
     */
    fun isAc15kP1OnFit(): Boolean = BleCache.mFirmwareFlag == "AC15K_P1_ON_FIT"

    /**
     * True for every firmware flag except the one listed, including an empty flag.
     */
    fun isNotAstrumSw200t(): Boolean = BleCache.mFirmwareFlag != "AC15K_P8_Astrum_SW200T"

    /**
     * Only Realtek watches can fail: on that platform the eight listed prototypes give false.
     * Every other platform returns true without looking at the prototype.
     */
    fun isNotExcludedRealtekPrototype(): Boolean {
        if (BleCache.mPlatform == "Realtek") {
            return BleCache.mPrototype != "R10"
                    && BleCache.mPrototype != "F7"
                    && BleCache.mPrototype != "F5"
                    && BleCache.mPrototype != "R9"
                    && BleCache.mPrototype != "R10Pro"
                    && BleCache.mPrototype != "R11"
                    && BleCache.mPrototype != "R11S"
                    && BleCache.mPrototype != "F6"
        }
        return true
    }

    /**
     * Negates isUpSmartConnectDevice, which is an exact BLE-name check, so every other name gives
     * true.
     */
    fun isNotUpSmartConnectDevice(): Boolean = !isUpSmartConnectDevice()

    fun isReservedFeatureEnabled(): Boolean = false

    /**
     * "R10" and "T78" count only with one specific BLE name each; the five codes of the first
     * group count for any name. usesLegacyProtocol returns this result.
     */
    fun isLegacyPrototypeDevice(): Boolean = when (BleCache.mPrototype) {
        "F3", "R2", "Y3", "R3H", "R3Q" -> true
        "R10" -> BleCache.mBleName == "Smart Watch"
        "T78" -> BleCache.mBleName == "AceFit"
        else -> false
    }

    /**
     * Constant true.
     */
    fun isDefaultFeatureEnabled(): Boolean = true

    /**
     * True when the watch reports 2D acceleration, or otherwise when the platform is SIFLI or
     * JL707; any other platform without the flag gives false.
     */
    fun supports2DAccelerationOrSifliPlatform(): Boolean {
        if (!supports2DAcceleration()) {
            if (BleCache.mPlatform != "SIFLI" && BleCache.mPlatform != "JL707") {
                return false
            }
        }
        return true
    }

    /**
     * Returns fallbackLevel, fixed at 0.
     */
    fun getFallbackValue(): Int = fallbackLevel

    fun isFeatureFlagOn(): Boolean = featureFlag == 1

    /**
     * The six listed names are allowed only off the Realtek platform; every other name is allowed
     * on any platform.
     */
    fun isNotRealtekRestrictedModel(): Boolean = when (BleCache.mBleName) {
        "S1", "F2K", "F3B", "NY58", "CT-S2", "Watch A1" -> BleCache.mPlatform != "Realtek"
        else -> true
    }

    /**
     * False for two BLE names and for the BC01 prototype; true otherwise.
     */
    fun isNotOtDevice(): Boolean {
        return BleCache.mBleName != "OT-F2" && BleCache.mBleName != "OT-R3" && !isBc01()
    }

    /**
     * Constant false.
     */
    fun isExtraFeatureEnabled(): Boolean = false

    /**
     * Reads the firmware flag but the result comes only from isJeteFr12, an exact BLE-name check.
     */
    fun isJeteFr12Variant(): Boolean {
        BleCache.mFirmwareFlag
        return isJeteFr12()
    }

    /**
     * True only while variantFlag holds exactly 1.
     */
    fun isVariantFlagOn(): Boolean = variantFlag == 1

    /**
     * S2, F2K and NY58 prototypes always give false; any other prototype gives true unless
     * isAiSupported (RN01, RN06 or BC01).
     */
    fun isNonS2SeriesWithoutAi(): Boolean = when (BleCache.mPrototype) {
        "S2", "F2K", "NY58" -> false
        else -> !isAiSupported()
    }

    /**
     * Exactly two firmware flags count.
     */
    fun isRtos4GAgpsModule(): Boolean {
        return BleCache.mFirmwareFlag == "JL04_G6_JETE_V3" || BleCache.mFirmwareFlag == "G6_NEW_CF2_V2"
    }

    /**
     * False for three firmware flags. isCa19Firmware also accepts the lowercase "ca19", which
     * passes this check.
     */
    fun isNotCa19OrRc10Firmware(): Boolean {
        val firmwareFlag = BleCache.mFirmwareFlag
        return firmwareFlag != "AC05W_RC10" && firmwareFlag != "CA19" && firmwareFlag != "CA19_2G"
    }

    /**
     * Needs a classic address that isClassicAddressValid accepts and that is the exact same string
     * as the BLE address; addresses differing only in letter case count as different.
     */
    fun isClassicAddressSame(): Boolean {
        return isClassicAddressValid() && BleCache.mBleAddress == BleCache.mClassicAddress
    }

    /**
     * 1 for any prototype other than RN01 and RN06, else 0.
     */
    fun getNonRnFlag(): Int = if (!isRn01OrRn06()) 1 else 0

    /**
     * Two firmware flags give true without reading the device flag; all others follow
     * supportsAiOngoingDialogue.
     */
    fun isCgWatchOrAiOngoingDialogue(): Boolean {
        val firmwareFlag = BleCache.mFirmwareFlag
        if (firmwareFlag != "SF04_CGWatch" && firmwareFlag != "G6_NEW_CF2") {
            return supportsAiOngoingDialogue()
        }
        return true
    }

    /**
     * && binds tighter than ||, so the guard is true either for a Realtek platform whose firmware
     * flag is not in getPrimaryList(), or for any of the listed prototypes on any platform. Only
     * then are the name exceptions below applied; otherwise the result is false.
     */
    fun isRealtekStyleDevice(): Boolean {
        if (BleCache.mPlatform == "Realtek" && !getPrimaryList().contains(BleCache.mFirmwareFlag)
            || BleCache.mPrototype == "R10"
            || BleCache.mPrototype == "REALTEK_GTM5"
            || BleCache.mPrototype == "F6" || BleCache.mPrototype == "F7"
            || BleCache.mPrototype == "SMA-ND08"
            || BleCache.mPrototype == "SMA-ND09"
            || BleCache.mPrototype == "F3-LH"
            || BleCache.mPrototype == "Y3"
            || BleCache.mPrototype == "R10Pro"
            || BleCache.mPrototype == "R11"
            || BleCache.mPrototype == "R11S"
            || BleCache.mPrototype == "SMA_S03"
        ) {
            // Example: prototype "F6" with BLE name "F6" gives true unless its firmware flag is
            // the one listed; a listed name such as "NY58" gives false even on a Realtek platform.
            return when (BleCache.mBleName) {
                "Rhine 1", "NY58", "RC08", "Trail Force Watch", "AFWG0721", "BSW015" -> false
                "F6" -> BleCache.mFirmwareFlag != "F6_V3_64M_Ignite_S3"
                else -> true
            }
        }
        return false
    }

    /**
     * True only while optionFlag holds exactly 1.
     */
    fun isOptionFlagOn(): Boolean = optionFlag == 1

    /**
     * Checks if the device from BleCache is configured to be excluded from certain features.
     * These devices are judged by prototype and name, requiring BleCache access.
     *
     * @return `true` if the device is not in the exclusion list, `false` otherwise
     */
    fun isNotExcludedDevice(): Boolean {
        // Each prototype keeps its own exclusion literal. The SMA-R5 list here excludes "R8" but
        // not "FT1", unlike isSpecialPrototypeSupported, and the SMA-F2R list is repeated in
        // isPrototypeSupported, so a name added to one list is not added to the other.
        return when (BleCache.mPrototype) {
            "SMA-R5" -> {
                BleCache.mBleName != "R6" && BleCache.mBleName != "R6 Pro"
                        && BleCache.mBleName != "KUMI K17" && BleCache.mBleName != "M9015"
                        && BleCache.mBleName != "R8" && BleCache.mBleName != "OT-RL"
                        && BleCache.mBleName != "TYME JEWL" && BleCache.mBleName != "SB-305"
                        && BleCache.mBleName != AMPM_216_MODEL
            }

            "SMA-F2R" -> {
                BleCache.mBleName != "OT-F2" && BleCache.mBleName != "MERCURY_"
                        && BleCache.mBleName != "GT WATCH PLUS"
                        && BleCache.mBleName != "Redlemon BT"
                        && BleCache.mBleName != "B2" && BleCache.mBleName != "Senturon"
                        && BleCache.mBleName != "KUMI KU1S"
                        && BleCache.mBleName != "SPACEFIT_" && BleCache.mBleName != "SW SPORT"
            }

            "SMA-F2D", "SMA-F2", "R6_PRO_DK", "SMA-GTM5",
            "GB1", "R3Q", "R3H" -> {
                // These seven prototypes are excluded outright, whatever the name.
                false
            }

            "SMA-V1" -> {
                BleCache.mBleName != "TX_WA9V1_" && BleCache.mBleName != "Kronos X2" &&
                        BleCache.mBleName != "CONEKT Race 1i" && BleCache.mBleName != "Urban 2X"
            }

            "F3" -> BleCache.mBleName != "MTS028_LE" && BleCache.mBleName != "T88_LE" &&
                    BleCache.mBleName != "T88 Pro_LE" && BleCache.mBleName != "HW22 Pro_LE" &&
                    BleCache.mBleName != "HS4_LE" && BleCache.mBleName != "S2_LE"

            else -> true
        }
    }

    /**
     * Branches are tried in order, so an RN01 or RN06 prototype gets 120 even if its name is
     * "CA19". The JL_B10 flag or a B10/B11 prototype gives 30; every other watch gets 60, which
     * differs from getLongRecordInterval's default of 30.
     */
    fun getSyncIntervalMinutes(): Int = when {
        isRn01OrRn06() -> 120
        BleCache.mBleName == "CA19" -> 60
        BleCache.mFirmwareFlag == "JL_B10" || isB10OrB11() -> 30
        else -> 60
    }

    /**
     * Same shape as isSpecialPrototypeSupported but with its own lists and no SIFLI shortcut. In
     * the SMA-R4 branch && binds tighter than ||, so it means "GT03", or "R4" with flag "E_LAND",
     * or "OT-R4": name "R4" with any other flag gives false. shouldReadNoDisturb falls back to
     * this.
     */
    fun isPrototypeSupported(): Boolean {
        return when (BleCache.mPrototype) {
            "SMA-F1" -> BleCache.mBleName == "F1" || BleCache.mBleName == "V1"

            "SMA-R4" -> BleCache.mBleName == "GT03" ||
                    BleCache.mBleName == "R4" && BleCache.mFirmwareFlag == "E_LAND" ||
                    BleCache.mBleName == "OT-R4"

            "SMA-F2R" -> {
                // Same nine excluded names as the SMA-F2R branch of isNotExcludedDevice.
                BleCache.mBleName != "OT-F2" && BleCache.mBleName != "MERCURY_"
                        && BleCache.mBleName != "GT WATCH PLUS"
                        && BleCache.mBleName != "Redlemon BT"
                        && BleCache.mBleName != "B2" && BleCache.mBleName != "Senturon"
                        && BleCache.mBleName != "KUMI KU1S"
                        && BleCache.mBleName != "SPACEFIT_" && BleCache.mBleName != "SW SPORT"
            }

            "F7" -> BleCache.mBleName != EDIARY_WATCH_1_NAME

            "R10" -> BleCache.mFirmwareFlag != "noisefit_r10j_8080a"

            "REALTEK_GTM5", "JX621D", "R10Pro", "Explorer",
            "SMA-R5", "SMA-R7", "SMA-V1", "Sport4", "SMA-F13", "SMA-F3R", "SMA_S03" -> true

            "A8_Ultra_Pro",
            "A7",
            "A8",
            "F5",
            "F6",
            "R9",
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
            "FC1",
            "FC2",
            "FT5",
            "K18",
            "K30",
            "R11",
            "R16",
            "R3H",
            "R3Q",
            "R9J",
            "T78",
            "V61" -> true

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
            "R11S" -> true

            "AM01J",
            "AM02J" -> true

            "F3-LH",
            "F2Pro",
            "R3Pro",
            "SMA-ND08",
            "SMA-ND09",
            "SMA-SW01",
            "SMA-B5CRT",
            "SMA-LG19T",
            "Match_S1",
            "SMA_FA_86",
            "SMA_MC_11",
            "F12Pro" -> true

            // 其他不支持的型号
            else -> {
                // Unlisted prototypes, an empty one included, are treated as unsupported.
                false
            }
        }
    }

    /**
     * The bare isDebugMode here is the property set from BuildConfig.DEBUG, not the isDebugMode()
     * function, which returns debugBuild; a debug build therefore makes this true for every watch.
     */
    fun isSpecialDevice(): Boolean {
        return isRn01OrRn06() || isBc01() || supportsRestoreFactory() || isB10OrB11() ||
                isDebugMode
    }

    fun isUpSmartConnectDevice(): Boolean {
        return isUpSmartConnectLe()
    }

    /**
     * 判断是否不是 AC15K 固件
     */
    fun isNotAc15KFirmware(): Boolean = !isAc15kFirmware()

    /**
     * 原型不是 X5L 或 X6
     */
    fun isNotX5LOrX6(): Boolean {
        return BleCache.mPrototype !=
                "X5L"
                && BleCache.mPrototype != "X6"
    }

    /**
     * Same terms as isSpecialDevice without supportsRestoreFactory; again the debug term is
     * BuildConfig.DEBUG, not the prototype check.
     */
    fun isNervOrSpecial(): Boolean {
        return isRn01OrRn06() || isBc01() || isDebugMode || isB10OrB11()
    }

    /**
     * 判断是否是 Azure 语言服务
     */
    fun isAzureTransService(): Boolean {
        // Compares the trimmed custom-config translation model with "azureTransService" exactly;
        // usesAzureTranslation repeats the same test as a property.
        return loadDeviceConfig()?.customConfig?.transModel?.trim() == "azureTransService"
    }

    /**
     * Exact, case-sensitive name test; "Aigo V8" in another case gives false.
     */
    fun isAigoV8Device(): Boolean {
        return BleCache.mBleName == "aigo v8"
    }

    /**
     * 字库文件
     */
    fun getFontFileName(): String {
        // Returns an asset file name: only the BLE name "LANE" gets the Korean font file, every
        // other watch the default one.
        return if (BleCache.mBleName == "LANE") "korean_lane.bin" else "arialuni_U24.bin"
    }

    /**
     * Only ever turns stream logging off; this method never turns it back on, so after an HW01
     * watch the setting stays as this call left it unless other code changes it.
     */
    fun disableStreamLogForHw01() {
        if (BleCache.mPrototype == "HW01") {
            BleConnector.setDisableStreamLog(true)
        }
    }

    /**
     * Goes by the code: true when the watch reports the GoMore setting flag or the SHSY algorithm;
     * showsAllDaySleep relies on it.
     */
    fun isHuFitOrAbyx(): Boolean {
        return supportsGoMoreSet || isShsyAlgorithmSupported()
    }

    fun isEventCode116(eventCode: Int): Boolean = eventCode == 116

    fun supportsGoogleNavigation(): Boolean = BleCache.mSupportGoogleNavigation == 1

    fun supportsSleepSet(): Boolean = BleCache.mSupportSleepSet == 1

    fun supports2DAcceleration(): Boolean = BleCache.mSupport2DAcceleration == 1

    fun supportsGestureWake2(): Boolean = BleCache.mSupportGestureWake2 == 1

    /**
     * Reads a data key rather than a support flag: true when MATCH_RECORD2's key is among
     * mDataKeys.
     */
    fun supportsMatchRecord2(): Boolean = BleCache.mDataKeys.contains(BleKey.MATCH_RECORD2.mKey)

    fun supportsHid(): Boolean = BleCache.mSupportHID == 1

    fun supportsConnectReminder(): Boolean = BleCache.mSupportConnectReminder == 1

    fun supportsFallSet(): Boolean = BleCache.mSupportFallSet == 1

    /**
     * Types 2, 3, 6, 7, 9 to 13 and 15 to 21 are supported outright, 99 depends on the prototype
     * list below, and anything else, such as 1, 8 or 14, is not. Example: type 99 with prototype
     * "AM05" gives true, with "M7" false. openWatchFaceEditor has no branch of its own for types 2
     * and 13, so they open its default DialCustomize2Activity.
     */
    fun supportsCustomWatchFace(): Boolean {
        when (BleCache.mWatchFaceType) {
            2, 3, 6, 7 -> {
                return true
            }

            in 9..13, in 15..21 -> {
                return true
            }

            99 -> when (BleCache.mPrototype) {
                "JX621D", "UB6Pro", "AC05E_S1838B", "SF15GUC", "AM23Pro", "A8_Ultra_Pro" -> return true
                "A7", "A8", "B9", "F1", "P2", "P4", "P5", "P6", "P8",
                "S2", "S4", "V2", "W9" -> return true

                "C31", "F12", "F17", "F2K", "F2R", "F35", "F36",
                "FC1", "FC2", "FT5", "K10", "K18", "R16", "S10", "V61" -> return true

                "AM01", "AM05", "AM08", "AM11", "AM22", "AM25", "AM36", "AW37",
                "F13A", "F13B", "HW01", "NY58", "QD66", "SF12" -> return true

                "AC06C", "AM01J", "AM02J", "UB6Mini", "R1386", "WS001",
                "A9mini", "B9C_JL" -> {
                    return true
                }

                "F12Pro", "F36Pro" -> return true
            }
        }
        return false
    }

    /**
     * PermissionUtils.getPermissions() lists the permissions the app declares, not the ones
     * granted, so this checks that SEND_SMS is declared and that the watch reports quick-reply
     * support.
     */
    fun hasSmsQuickReply(): Boolean {
        return PermissionUtils.getPermissions()
            .contains(Manifest.permission.SEND_SMS) && BleCache.mSupportSMSQuickReply == 1
    }

    /**
     * Returns false for the ten listed firmware flags and otherwise whatever
     * supportsCustomWatchFace says, so a true result means custom watch faces are allowed, not
     * that the firmware is excluded.
     */
    fun isFirmwareExcluded(): Boolean = when (BleCache.mFirmwareFlag) {
        "S1_LITE_OVERSEAS_300",
            "AIGO_V6H_V8_V51",
            "AC15K_P1_ON_FIT",
            "BLACK_SHARK",
            "BLACK_SHARK_S1_LITE",
            "BLACK_SHARK_NEW_105",
            "S1_LITE_OVERSEAS",
            "BLACK_SHARK_NEW",
            "JL31D_C31_NO_ZFB",
            "BS_W2406_OVERSEA" -> false
        else -> supportsCustomWatchFace()
    }

    /**
     * Constant true.
     */
    fun isAlwaysEnabled(): Boolean {
        return true
    }

    /**
     * Returns 1, unrelated to DEFAULT_COUNT, which holds 5.
     */
    fun getDefaultCount(): Int {
        return 1
    }

    /**
     * Also accepts the lowercase "ca19"; isCa19Firmware2 accepts only "CA19" and "CA19_2G".
     */
    fun isCa19Firmware(): Boolean = when (BleCache.mFirmwareFlag) {
        "CA19", "ca19", "CA19_2G" -> true
        else -> false
    }

    /**
     * 按设备蓝牙名返回两张设备图片
     */
    fun getDeviceImages(deviceInfo: BleDeviceInfo): Pair<Int, Int> {
        // Only "X6" and "X5L" have their own pair; every other name, including ones outside the X
        // series, gets the x3 pair.
        return when (deviceInfo.mBleName) {
            "X6" -> Pair(R.drawable.x6_1, R.drawable.x6_2)
            "X5L" -> Pair(R.drawable.x5l_1, R.drawable.x5l_2)
            else -> Pair(R.drawable.x3_1, R.drawable.x3_2)
        }
    }

    /**
     * Returns the lazily built q3ModelCache instance, the same ArrayList on every call, so edits
     * by one caller show up for all.
     */
    fun getQ3ModelList(): ArrayList<String> = q3ModelCache

    /**
     * Reads the prototype but always returns 12; stockMaxCount returns this.
     */
    fun getMaxItemCount(): Int {
        BleCache.mPrototype
        return 12
    }

    /**
     * Constant false.
     */
    fun isAlwaysDisabled(): Boolean {
        return false
    }

    /**
     * Returns smartWatchAmazonModelCache, the same list on every call, separate from
     * smartWatchAmazonModelsLazy.
     */
    fun getSmartWatchAmazonModelList(): ArrayList<String> = smartWatchAmazonModelCache

    /**
     * Returns ModelSetting, 0 until a caller writes it.
     */
    fun getModelSetting(): Int = ModelSetting

    /**
     * Both the exact BLE name and the matching firmware flag are needed; either alone gives false.
     */
    fun isKumiKu7Meta(): Boolean {
        if (BleCache.mBleName == "KUMI KU7 Meta") {
            return BleCache.mFirmwareFlag == "KUMI_KU7_META"
        }
        return false
    }

    /**
     * Constant false.
     */
    fun isDisabledByDefault(): Boolean {
        return false
    }

    /**
     * Reads the custom config, since getAmpm216Model returns getAiModelService and getSb305Model
     * the trimmed translation model, and is true if either names the spark service.
     * isSparkAiServiceEnabled reads the mac config instead, so the two can disagree.
     */
    fun isSparkService(): Boolean {
        return getAmpm216Model() == "sparkAIService" || getSb305Model() == "sparkTransService"
    }


        /**
         * Another block of name constants at deeper indentation; EDIARY_WATCH_1_NAME is the value
         * isPrototypeSupported compares against for prototype F7.
         */
        const val HUFIT4_MODEL = "HUFit4"
        const val M9019G_MODEL = "M9019G"
        const val RELOJ_M9014_NAME = "Reloj M9014"
        const val DW01_MODEL = "DW01"
        const val M_WATCH_C_MODEL = "M-Watch C"
        const val HK90_MODEL = "HK90"
        const val ZH02_MODEL = "ZH02"
        const val CALL_WATCH_NAME = "Call Watch"

        const val TX_WA10V1_PREFIX = "TX_WA10V1_"
        const val SMA_F1RT_MODEL = "SMA-F1RT"
        const val F3_PRO_MODEL = "F3 Pro"
        const val T80_LE_MODEL = "T80_LE"
        const val L2_MODEL = "L2"
        const val PT2_MODEL = "PT2"
        const val GT_WATCH_PLUS_NAME = "GT WATCH PLUS"
        const val LINSAY_EX11L_NAME = "LINSAY EX-11L"
        const val SW07C_MODEL = "SW07C"
        const val URBAN_6X_MODEL = "Urban 6X"
        const val T95_PRO_MODEL = "T95 Pro"
        const val OPTIMA_MODEL = "OPTIMA"
        const val BSW015_MODEL = "BSW015"
        const val AMAZON_NAME = "Amazon"
        const val SW700_MODEL = "SW-700"
        const val F2K_MODEL = "F2K"
        const val URBAN_4X_MODEL = "Urban 4X"
        const val ACTIVE_LE_NAME = "Active_LE"
        const val EDIARY_WATCH_1_NAME = "eDiary Watch 1"

        const val AWEI_WATCH_NAME = "AWEI Watch"
        const val CGWATCH_CLASSIC_NAME = "CGWatch Classic"
        const val FASTER_NERV_PRO_NAME = "Faster NERV Pro"
        const val CURREN_S1_NAME = "CURREN S1"
        const val GIZFT_910_PRO_NAME = "GIZFT 910 PRO"
        /**
         * Mutable and process-wide; getModelSetting returns it.
         */
        @JvmField
        var ModelSetting = 0
        const val ABYX_FIT_8_MODEL = "Abyx-Fit-8"
        const val UP_SMART_CONNECT_LE_NAME = "UP! Smart Connect_LE"
        const val SB_305_MODEL = "SB-305"

        /**
         * Separate lazy from smartWatchAmazonModelsLazy; getSmartWatchAmazonModelList returns this
         * one.
         */
        val smartWatchAmazonModelCache: ArrayList<String> by lazy { getSmartWatchAmazonModels() }

        /**
         * Separate lazy from q3ModelsLazy; getQ3ModelList returns this one.
         */
        val q3ModelCache: ArrayList<String> by lazy { getQ3Models() }

        /**
         * Fixed at class initialization from BuildConfig.DEBUG, so it reflects how the app was
         * built, while debugBuild reflects the prototype cached when the object was first used.
         */
        @JvmField
        val isDebugMode: Boolean = BuildConfig.DEBUG
    

        /**
         * The three DeviceSkuDecoder values are inserted into the pattern without escaping, so any
         * regex metacharacters in them act as syntax. The ^ anchors the start, but
         * matchesNamePattern calls Regex.matches, which needs the whole input to match, so a name
         * passes only if it matches one of the alternatives in full.
         */
        @JvmField
        val NAME_PATTERN: Regex = "^(${DeviceSkuDecoder.skuCode}|${DeviceSkuDecoder.skuCodeNew}|${DeviceSkuDecoder.skuCodeBleName})".toRegex()

        const val GT_M5_MODEL = "GT-M5"
        const val KUMI_KU1_MODEL = "KUMI KU1"
        const val R6_PRO_MODEL = "R6 Pro"
        const val X_AGE_CLICK_MODEL = "X-AGE CLICK"
        const val HK27_MODEL = "HK27"
        const val TIME_MODEL = "TIME"
        const val SYNJONES_MODEL = "Synjones"
        const val Y1_MODEL = "Y1"
        const val F13S_MODEL = "F13S"
        const val SF_LITE_MODEL = "SF Lite"
        const val OLIKE_OW_W2_MODEL = "OLIKE OW-W2"
        const val B9_MODEL = "B9"
        const val F13B_MODEL = "F13B"
        const val AM02J_MODEL = "AM02J"
        const val M7_LE_MODEL = "M7_LE"
        const val AWSF6_MODEL = "AWSF6"
        const val Y2_MODEL = "Y2"
        const val M_WATCH_MODEL = "M WATCH"
        const val HVT02_MODEL = "HVT02"
        const val TGP78_MODEL = "TGP78"
        const val P8_ULTRA_MODEL = "P8 ULTRA"
        const val KESSARIS_MODEL = "Kessaris"
        const val SW250_MODEL = "SW250"
        const val FITSHOT_CURL_MODEL = "FitShot Curl"
        /**
         * File-private constants used as when labels by isSpecialBleName, isJlPlatform and
         * isJlOrSifliPlatform.
         */
        private const val SPARK_WATCH_V1 = "Spark Watch V1"
        private const val TX_WA9V1 = "TX_WA9V1_"
        private const val TRX_F_002 = "TRXF-002"
        private const val TICK_R1A = "TICK-R1A"
        private const val SPECTRE_AMO = "SPECTRE AMO"
        private const val URBAN_2X = "Urban 2X"
        private const val MONSTER_ET1 = "Monster ET1"
        private const val R9 = "R9"
        private const val F13S = "F13S"
        private const val PW13 = "PW13"
        private const val CONEKT_RACE_1I = "CONEKT Race 1i"
        private const val M9030 = "M9030"
        private const val MERCURY = "MERCURY_"
        private const val PRIMIA = "PRIMIA_"
        private const val R10_PRO = "R10 Pro"
        private const val KRONOS_X2 = "Kronos X2"
        private const val SPACE_FIT = "SPACEFIT_"
        private const val BSW013 = "BSW013"
        private const val JL = "JL"
        private const val JL707 = "JL707"
        private const val JL707Lite = "JL707Lite"
        private const val SIFLI = "SIFLI"
    


    /**
     * Exact match of the cached BLE name against eighteen names; MERCURY_, PRIMIA_ and SPACEFIT_
     * match only as whole names here, not as prefixes.
     */
    fun isSpecialBleName(): Boolean {
        return when (BleCache.mBleName) {
            SPARK_WATCH_V1, TX_WA9V1, TRX_F_002, TICK_R1A, SPECTRE_AMO, URBAN_2X, MONSTER_ET1 -> true
            R9 -> true
            F13S -> true
            PW13, CONEKT_RACE_1I, M9030 -> true
            MERCURY, PRIMIA, R10_PRO, KRONOS_X2, SPACE_FIT, BSW013 -> true
            else -> false
        }
    }

    /**
     * JL, JL707 and JL707Lite count; SIFLI does not, unlike isJlOrSifliPlatform.
     */
    fun isJlPlatform(): Boolean {
        return when (BleCache.mPlatform) {
            JL, JL707, JL707Lite -> true
            else -> false
        }
    }

    /**
     * See isListedCode: this set adds 8, 20, 40, 42 and 43 to that one.
     */
    fun isExcludedType(type: Int): Boolean =
        when (type) {
            7, 8, 9, 10, 12, 13, 19, 20, 28, 29, 33, 40, 42, 43, 50, 63, 70, 81, 86, 89, 96, 97, 98, 100, 101, 109, 133, 134, 136, 147, 148 -> true
            else -> false
        }

    fun supportsNewsfeed(): Boolean = BleCache.mSupportNewsfeed == 1

    /**
     * Either the stored IS_SHOW_ALLDAYSLEEP preference, false when never written, or isHuFitOrAbyx
     * makes it true.
     */
    fun showsAllDaySleep(): Boolean = PreferenceHolder.getSpUtils().getBoolean("IS_SHOW_ALLDAYSLEEP", false) || isHuFitOrAbyx()

    fun supportsHighAntiAssist(): Boolean = BleCache.mSupportHighAntiAssist == 1

    /**
     * The when has only an else branch, so the result is 9 for every prototype.
     */
    fun getDefaultPrototypeValue(): Int =
        when (BleCache.mPrototype) {
            else -> 9
        }

    /**
     * Six listed names always get day-month-year. Others follow the phone locale helpers in order:
     * year-month-day first, then day-month-year, and month-day-year when neither helper is true.
     */
    fun getDateFormat(): DateTimeFormat =
        when (BleCache.mBleName) {
            TOUCHMATE_500, "Amoled Round Voice", "Amoled Square Voice", "Amoled Action Voice", "Action Plus GPS", CGV_GEKO_ELITE -> DateTimeFormat.ddMMyyyy
            else -> if (usesYearMonthDayOrder(Utils.getApp())) DateTimeFormat.yyyyMMdd else if (usesDayMonthYearOrder(Utils.getApp())) DateTimeFormat.ddMMyyyy else DateTimeFormat.MMddyyyy
        }

    /**
     * Constant false.
     */
    fun isFeatureDisabled(): Boolean = false

    /**
     * CT_S2 is the file-private constant "CT-S2"; both that name and the firmware flag "S2_V2" are
     * needed.
     */
    fun isCtS2Firmware(): Boolean {
        val cache = BleCache
        return cache.mBleName == CT_S2 && cache.mFirmwareFlag == "S2_V2"
    }

    /**
     * Reads the voice flag; sibling checks such as isSens5WithoutH56 build on it.
     */
    fun supportsVoice(): Boolean = BleCache.mSupportVoice == 1

    /**
     * Realtek gives 1 only for the listed prototypes and 0 for others; JL-family and Nordic give
     * 1; every other platform, SIFLI and MTK included, gives 2. Example: Realtek with "AM08" gives
     * 0.
     */
    fun getPlatformType(): Int =
        when (BleCache.mPlatform) {
            "Realtek" -> when (BleCache.mPrototype) {
                "R9", "R10", "REALTEK_GTM5", "F7", "F6", "F5", "Y1", "F3-LH", "Y3", "V2", "T78", "SMA_S03", "R10Pro",
                "Y2", "F2Pro", "S2", "B9", "F13J", "R11", "V5", "V3", "Match_S1", "F2K", "W9", "R11S", "Explorer",
                "R3Pro", "NY58", "F12", "F11", "F13A", "AM01", "F2R", "F1", "S4", "R6_PRO_DK", "Sport4" -> 1
                else -> 0
            }
            "JL", "JL707", "JL707Lite" -> 1
            "Nordic" -> 1
            else -> 2
        }

    /**
     * Returns a service id string for four firmware flags and an empty string otherwise.
     */
    fun getAiServiceName(): String =
        when (BleCache.mFirmwareFlag) {
            "KW17_WSQ_GR" -> "ChatGpt"
            "F34_WSQ_GT", "AM05_AURAFIT" -> "openAIService"
            "WSQ_GR_1" -> "ChatGpt"
            else -> ""
        }

    /**
     * True when the receipt-code size is positive; maxQrcodeCount and getReceiptCodeSize return
     * the same field unchanged.
     */
    fun supportsReceiptCode(): Boolean {
        return BleCache.mSupportReceiptCodeSize > 0
    }

    /**
     * BC01 is the file-private constant at the end of the file.
     */
    fun isBc01(): Boolean {
        return BleCache.mPrototype == BC01
    }

    /**
     * The F13B prototype check runs first, so it wins over the M5S_LE name; other watches get 150.
     * getMaxPayloadLength is a separate fixed 400.
     */
    fun getPayloadLimit(): Int {
        return when {
            isF13bDevice() -> 250
            isM5sLeDevice() -> 50
            else -> 150
        }
    }

    /**
     * Parses the stored ONLINE_DEVICE_LIST_OBJECT JSON array into DeviceOnlineInfo objects. A
     * missing entry parses to JSON null, so asJsonArray throws; that, malformed JSON or a
     * non-array value is caught and yields an empty list. A new Gson is made per element, and
     * isAutoBindingSupported calls this on every check.
     */
    fun getOnlineDevices(): List<DeviceOnlineInfo> {
        val spUtils = PreferenceHolder.getSpUtils()
        return try {
            val jsonArray = JsonParser.parseString(spUtils.getString("ONLINE_DEVICE_LIST_OBJECT")).asJsonArray
            jsonArray.map { jsonElement ->
                Gson().fromJson(jsonElement, DeviceOnlineInfo::class.java)
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Delegates to NAME_PATTERN with a whole-string match; see that field for how partial names
     * fare.
     */
    fun matchesNamePattern(name: String): Boolean {
        return NAME_PATTERN.matches(name)
    }

    /**
     * 0 only for the BLE name "LANE", 1 for every other name.
     */
    fun getLaneFlag(): Int {
        return if (BleCache.mBleName == "LANE") 0 else 1
    }

    /**
     * 0 for three BLE names, 1 for all others.
     */
    fun getBleVariant(): Int {
        return when (BleCache.mBleName) {
            "HW22 Pro_LE", "RC10" -> 0
            "T88 Pro_LE" -> 0
            else -> 1
        }
    }

    /** The firmware version the watch reported (what the device records keep as its BLE version). */
    fun getBleVersion(): String = BleCache.getString(BleKey.FIRMWARE_VERSION)

    /**
     * Only an app config whose supAdsc_ is exactly "1" gives true.
     */
    fun isSupAdscEnabled(): Boolean {
        val appConfigInfo = loadAppConfig()
        if (appConfigInfo?.supAdsc_ != null) {
            return appConfigInfo.supAdsc_ == "1"
        }
        return false
    }

    /**
     * Exact prototype test; many feature-code checks below refuse codes on these two prototypes.
     */
    fun isB10OrB11(): Boolean {
        return BleCache.mPrototype == "B10" || BleCache.mPrototype == "B11"
    }

    /**
     * Treats the direct-AI setting as a number: a non-empty value other than "-1" goes through
     * toInt to FeatureFlags.isEnabled, while "" or "-1" falls back to isFw37Device. A non-numeric
     * value such as "on" makes toInt throw NumberFormatException, which is not caught here.
     * Example: "1" calls FeatureFlags.isEnabled(1).
     */
    fun isConfiguredFeatureEnabled(): Boolean {
        val directAiConfig = getDirectAiConfig()
        return if (directAiConfig.isNotEmpty() && directAiConfig != "" && directAiConfig != "-1") {
            FeatureFlags.isEnabled(directAiConfig.toInt())
        } else {
            isFw37Device()
        }
    }

    /**
     * True for the Nordic, JL, JL707, JL707Lite or SIFLI platform, the R3Q prototype, or any watch
     * for which getFirmwareUpdateUrls returns entries; Realtek and MTK watches can pass only
     * through the last two terms.
     */
    fun isSpecialPlatform(): Boolean {
        val cache = BleCache
        return cache.mPlatform == "Nordic" || cache.mPrototype == "R3Q" || !getFirmwareUpdateUrls().isEmpty() || cache.mPlatform == JL || cache.mPlatform == JL707 || cache.mPlatform == JL707Lite || cache.mPlatform == SIFLI
    }

    /**
     * 5 for MTK, 0 for every other platform.
     */
    fun getPlatformCode(): Int {
        return if (BleCache.mPlatform == "MTK") 5 else 0
    }

    fun isUnsupported(): Boolean {
        return false
    }

    /**
     * Trims the mac-config value. isOpenAiModelService, usesBaiduAi and isSparkAiServiceEnabled
     * compare the same field untrimmed, so a value with surrounding spaces matches here and in
     * isDeepSeekSelected but not there.
     */
    fun getAiModelServiceName(): String {
        return loadDeviceConfig()?.macConfig?.aiModelService?.trim() ?: ""
    }

    /**
     * Maps firmware flags to one of three voice icons; flags not listed get icon_voice_gpt.
     */
    fun getVoiceIconResId(): Int {
        return when (BleCache.mFirmwareFlag) {
            "BLACK_SHARK_S1_PRO", "BS_S1_PRO_LOCKFACE", "BS_S1_PRO_VC30FS", "BS_S3_PRO", "BS_S3_PRO_CC1165W", "BS_S3_PRO_CC1165W_ZFB", "S1_LITE_V6" -> R.drawable.icon_voice_bd
            "BLACK_SHARK_GT3_V101", "F34_BS_GT3_NEO", "BLACK_SHARK_GT3", "S1_PRO_OVERSEAS_V2", "S1_PRO_OVERSEAS_V5", "BS_GT3_NEO_KV", "BS_S3_PRO_OVERSEAS_CC1165W", "BS_S3_PRO_KOREAN_CC1165W" -> R.drawable.icon_voice_gpt_2
            else -> R.drawable.icon_voice_gpt
        }
    }

    /**
     * The when has only an else branch, so every prototype gets 5; getMedicationAlarmCount returns
     * this.
     */
    fun getFixedCode(): Int =
        when (BleCache.mPrototype) {
            else -> 5
        }

    /** The medication alarms a watch keeps, as many as its alarms. */
    fun getMedicationAlarmCount(): Int = getFixedCode()

    /**
     * Calls the property of the same name declared above, which reads mSupportMedicationAlarm;
     * Kotlin tells the property and the function apart by the call syntax.
     */
    fun supportsMedicationAlarm(): Boolean = supportsMedicationAlarm

    fun supportsRestoreFactory(): Boolean {
        return BleCache.mSupportRestoreFactory == 1
    }

    fun supportsAudioBooks(): Boolean {
        return BleCache.mSupportAudioBooks == 1
    }

    fun supportsDoubleScreen(): Boolean {
        return BleCache.mSupportDoubleScreen == 1
    }

    /**
     * Only a custom config whose supRideCode is exactly "1" gives true.
     */
    fun isRideCodeSupported(): Boolean {
        val deviceConfigInfo = loadDeviceConfig()
        if (deviceConfigInfo?.customConfig?.supRideCode != null) {
            return deviceConfigInfo.customConfig?.supRideCode == "1"
        }
        return false
    }

    /**
     * Same as isJlPlatform with SIFLI added.
     */
    fun isJlOrSifliPlatform(): Boolean {
        return when (BleCache.mPlatform) {
            JL, JL707, JL707Lite, SIFLI -> true
            else -> false
        }
    }

    fun supportsJlTransport(): Boolean {
        return BleCache.mSupportJLTransport == 1
    }

    /**
     * Hidden for six BLE names whatever the watch reports; for others it shows only while
     * mHideDigitalPower is 0, so any nonzero value hides it.
     */
    val isDigitalPowerVisible: Boolean
        get() = BleCache.mBleName != "AFWG0720" &&
                BleCache.mBleName != "FW47" &&
                BleCache.mBleName != "S1 Pro" && BleCache.mBleName != "GT-M5" &&
                BleCache.mBleName != "TEMPUS SW70.3" && BleCache.mBleName != "Urban 8X"
                && BleCache.mHideDigitalPower == 0

    /**
     * Reads the prototype but always returns the same string resource.
     */
    val classicNoteContentRes: Int
        get() {
            BleCache.mPrototype
            return R.string.classic_note_content_middle
        }

    /**
     * False for two prototypes; legacy prototype checks treat the same two codes specially.
     */
    val isNotF3OrR2: Boolean
        get() = BleCache.mPrototype != "F3" && BleCache.mPrototype != "R2"

    val supportsPackageStatusRead: Boolean
        get() {
            val supportReadPackageStatus = BleCache.mSupportReadPackageStatus
            return supportReadPackageStatus == 1
        }

    /**
     * Two names each need their own firmware flag; every other name passes only with one fixed
     * flag, so a watch with that flag passes whatever its name.
     */
    val matchesFirmwareFlag: Boolean
        get() {
            return when (BleCache.mBleName) {
                "itel ISW-O43" -> BleCache.mFirmwareFlag == "itel_ISW_O43"
                "C80" -> BleCache.mFirmwareFlag == "G6_C80"
                else -> BleCache.mFirmwareFlag == "ENIGMA_X400_Radiant"
            }
        }

    val supportsCustomLogo: Boolean
        get() {
            val supportCustomLogo = BleCache.mSupportCustomLogo
            return supportCustomLogo == 1
        }

    val supportsSosSet2: Boolean
        get() {
            val supportSOSSet2 = BleCache.mSupportSOSSet2
            return supportSOSSet2 == 1
        }

    /**
     * Example: code 21 on a JL707Lite watch gives false, code 47 gives true there and false
     * elsewhere, and codes 16 to 18 fail on B10 and B11 prototypes. Unlisted codes give false.
     */
    fun isFeatureCodeSupported(code: Int): Boolean {
        return when (code) {
            7, 8, 9, 12, 13, 19, 20, 27, 33, 34, 37, 39, 40, 45, 49, 50, 51, 53, 61, 66, 88, 91, 92, 102, 105, 106 -> true
            16, 17, 18, 23, 42, 43, 46 -> !isB10OrB11()
            21, 25, 26 -> !isLiteDevice() && !isB10OrB11()
            47 -> isLiteDevice()
            else -> false
        }
    }

    /**
     * Two names get 100 regardless of what the watch reports; a reported size of 0 becomes 20; any
     * other value, negative included, is returned unchanged.
     */
    fun getContactSize(): Int {
            if (BleCache.mBleName == "LINSAY EX-10L" || BleCache.mBleName == "LINSAY EX-11L") {
                return 100
            }
            val supportContactSize = BleCache.mSupportContactSize
            return if (supportContactSize == 0) 20 else supportContactSize
    }

    /**
     * Three prototypes fail outright; SMA-R5 fails for nine names, F7 for one name, and K18 for
     * one firmware flag; everything else passes.
     */
    fun isSupportedForPrototype(): Boolean {
            return when (BleCache.mPrototype) {
                "R6_PRO_DK", "GB1", "SMA-GTM5" -> false
                "SMA-R5" -> BleCache.mBleName != "R6" && BleCache.mBleName != "R6 Pro" && BleCache.mBleName != "KUMI K17"
                        && BleCache.mBleName != "M9015" && BleCache.mBleName != "R8" && BleCache.mBleName != "OT-RL"
                        && BleCache.mBleName != "TYME JEWL" && BleCache.mBleName != "SB-305" && BleCache.mBleName != "AMPM-216"

                "F7" -> BleCache.mBleName != "eDiary Watch 1"
                "K18" -> BleCache.mFirmwareFlag != "CY30_WATCH3_V4_PRO"
                else -> true
            }
    }

    val myCardCodeSize: Int
        get() {
            return BleCache.mSupportMyCardCodeSize
        }

    /**
     * X-series prototypes label the feature as online screensavers; all others as dials.
     */
    val dialStringRes: Int
        get() = when (BleCache.mPrototype) {
            "X2", "X3", "X6", "X5L" -> R.string.online_screensavers
            else -> R.string.dial
        }

    /**
     * 打开引导页广告
     */
    fun shouldShowOpenScreenAds(): Boolean {
        // When isBoundAndReady is true, ads show unless the custom config sets supOpenScreenAds to
        // "1"; a missing config or field compares null with "1" and also shows them. When not
        // bound and ready, only the developer ad test mode shows them.
        var openAdSwitch = false
        if (isBoundAndReady()) {
            openAdSwitch = loadDeviceConfig()?.customConfig?.supOpenScreenAds != "1"
        }
        return openAdSwitch || isAdTestModeShown()
    }

    val supportsDrinkWaterSet: Boolean
        get() {
            val supportDrinkWaterSet = BleCache.mSupportDrinkWaterSet
            return supportDrinkWaterSet == 1
        }

    val supportsBloodOxygenSet: Boolean
        get() {
            val supportBloodOxyGenSet = BleCache.mSupportBloodOxyGenSet
            return supportBloodOxyGenSet == 1
        }

    /**
     * Five names give false; all others get isSupportedByDefault(), which returns true.
     */
    val isSupportedBleName: Boolean
        get() {
            when (BleCache.mBleName) {
                "THORTON #Geni", "TOUCHMATE_500", "UM88", "Noise Fit Defender", "alt Woke" -> return false
            }
            return isSupportedByDefault()
        }

    /**
     * Any one of the three workout keys is enough.
     */
    val hasWorkoutDataKey: Boolean
        get() {
            return BleCache.mDataKeys.contains(BleKey.WORKOUT.mKey) ||
                    BleCache.mDataKeys.contains(BleKey.WORKOUT2.mKey) ||
                    BleCache.mDataKeys.contains(BleKey.WORKOUT3.mKey)
        }

    val supportsWeChat: Boolean
        get() {
            val supportWeChat = BleCache.mSupportWeChat
            return supportWeChat == 1
        }

    /**
     * 獲取匹配的 OTA 更新 URL
     * 適用於特定的設備型號與固件組合
     */
    fun getFirmwareUpdateUrls(): List<String> {
        // Only one BLE name with one firmware flag gets a non-empty result, two entries in the
        // order listed; every other pair gets an empty list. isSpecialPlatform treats a non-empty
        // result as a reason to return true.
        return when (BleCache.mBleName) {
            "KUMI KU1S" ->
                when (BleCache.mFirmwareFlag) {
                    "KUMI_NewHRIC" ->
                        listOf(
                            "https://firmware.example/firmwareVersion/f2_NewHRIC_MP_repair_0.0.0.7.bin",
                            "https://firmware.example/firmwareVersion/f2_NewHRIC_MP_repair_0.0.0.8.bin"
                        )

                    else -> emptyList()
                }
            else -> emptyList()
        }
    }

    /**
     * isMatchedDevice() with no argument is just BleConnector.isBound(). Unbound watches that are
     * not RN01, RN06 or BC01 get the FAQ hint; bound watches, and those prototypes, get the plain
     * not-connected text.
     */
    val connectionHintRes: Int
        get() {
            if (!isMatchedDevice() && !isRn01OrPowerG1()) {
                return R.string.goto_faq_solutions
            }
            return R.string.not_connected
        }

    /**
     * Two exact flags; isFirmwareExcluded and isFirmwareSupported treat the same pair specially.
     */
    val isW2406Firmware: Boolean
        get() = BleCache.mFirmwareFlag == "BS_W2406_OVERSEA" || BleCache.mFirmwareFlag == "BS_W2406"

    val supportsStringQrcode: Boolean
        get() {
            val supportStringQrcode = BleCache.mSupportStringQrcode
            return supportStringQrcode == 1
        }

    /**
     * Function form of the property above; both read mSupportStringQrcode at call time.
     */
    fun supportsStringQrcode(): Boolean = supportsStringQrcode

    /** The receipt codes the watch keeps. */
    fun maxQrcodeCount(): Int = BleCache.mSupportReceiptCodeSize

    /**
     * Returns its argument unchanged.
     */
    fun resolveBleName(bleName: String): String {
        return bleName
    }

    val supportsNoDisturbSet2: Boolean
        get() {
            val supportNoDisturbSet2 = BleCache.mSupportNoDisturbSet2
            return supportNoDisturbSet2 == 1
        }

    val usesAzureTranslation: Boolean
        get() = loadDeviceConfig()?.customConfig?.transModel?.trim() == "azureTransService"

    /**
     * Same two flags as isWsqDevice.
     */
    val isWsqFirmware: Boolean
        get() = BleCache.mFirmwareFlag == "F34_WSQ_GT" || BleCache.mFirmwareFlag == "WSQ_GR_1"

    /**
     * Exact match on two firmware flags.
     */
    val isW241xFirmware: Boolean
        get() = BleCache.mFirmwareFlag == "JL_B10_W2417" || BleCache.mFirmwareFlag == "SF12P_W2416"

    val supportsWorldClock: Boolean
        get() {
            val supportWorldClock = BleCache.mSupportWorldClock
            return supportWorldClock == 1
        }

    /**
     * Reads switchState from the block below; true only when it is 1, and it starts at 0.
     */
    val isSwitchOn: Boolean
        get() = switchState == 1

    /**
     * Each prototype family has its own rule: several are known outright, SMA-R4, SMA-R5, SMA-R7
     * and F6 only for listed names, and F7 for all but two names. Example: prototype "F6" with
     * name "T9" gives true, with "G3" false. Unlisted prototypes give false.
     */
    val isKnownPrototype: Boolean
        get() {
            return when (BleCache.mPrototype) {
                "JX621D", "Explorer", "SMA-F1", "SMA-F2" -> true
                "SMA-R4" -> BleCache.mBleName == "Zboank-R4" || BleCache.mBleName == "R5-T"
                        || BleCache.mBleName == "R4-T" || BleCache.mBleName == "TCRD_TBW1"

                "SMA-R5" -> BleCache.mBleName == "R6" || BleCache.mBleName == "R6 Pro" || BleCache.mBleName == "KUMI K17"
                        || BleCache.mBleName == "M9015" || BleCache.mBleName == "FT1" || BleCache.mBleName == "R8"
                        || BleCache.mBleName == "ZH02" || BleCache.mBleName == "FT1-1" || BleCache.mBleName == "HX-H08"
                        || BleCache.mBleName == "OT-RL" || BleCache.mBleName == "TYME JEWL" || BleCache.mBleName == "SB-305"
                        || BleCache.mBleName == "AMPM-216"

                "SMA-R7" -> BleCache.mBleName == "MK09" || BleCache.mBleName == "TIME" || BleCache.mBleName == "M WATCH"
                "SMA-V1", "R6_PRO_DK", "SMA-F13", "SMA-F1N", "SMA-F2D", "SMA-F2R", "SMA-F3C", "SMA-F3R",
                "A8_Ultra_Pro", "A7", "A8", "B9", "F1", "F3", "F5" -> true

                "F6" -> BleCache.mBleName == "T9" || BleCache.mBleName == "ROMA" || BleCache.mBleName == "UBON SW 81"
                        || BleCache.mBleName == "Smart Watch" || BleCache.mBleName == "F9" || BleCache.mBleName == "Call Watch"
                        || BleCache.mBleName == "ZEST PRO" || BleCache.mBleName == "FXS 2" || BleCache.mBleName == "GIZFIT 910 PRO"
                        || BleCache.mBleName == "VIDIVE-SW1603" || BleCache.mBleName == "GIZFT 910 PRO"
                        || BleCache.mBleName == "VIDVIE-SW1603" || BleCache.mBleName == "KUBE" || BleCache.mBleName == "YH03"
                        || BleCache.mBleName == "ENFIT PRO" || BleCache.mBleName == "YH04" || BleCache.mBleName == "P270"
                        || BleCache.mBleName == "AWEI Watch"

                "F7" -> BleCache.mBleName != "HK--CSS" && BleCache.mBleName != "eDiary Watch 1"
                "M3", "M4", "M6", "M7", "R2", "R9", "S2", "V2", "V3", "V5", "W9", "Y1", "Y2",
                "F12", "F17", "F2K", "F2R", "FC1", "FC2", "FT5", "K18", "K30", "M4C", "M4S", "M5C", "M6C", "M7C", "M7S",
                "R11", "R16", "R3H", "R3Q", "T78", "V61", "AM01", "AM05", "AM08", "AM11", "AM22", "AW37",
                "F13A", "F13B", "F13J", "HW01", "NY58", "R11S", "RN01", "AM01J", "AM02J", "F3-LH", "F2Pro",
                "SMA-F1RT", "SMA-GTM5", "SMA-B5CRT", "Match_S1", "SMA_FA_86", "SMA_MC_11", "F12Pro" -> true

                else -> false
            }
        }

    /**
     * Example: code 50 is always true; code 65 needs a watch that is neither lite nor B10/B11;
     * code 12 fails only on B10 and B11. Unlisted codes give false.
     */
    fun isExtraFeatureCodeSupported(code: Int): Boolean {
        return when (code) {
            7, 9, 10, 13, 50 -> true
            12, 19, 21, 28, 29, 30, 33, 51, 63, 81, 84, 86, 89, 96, 97, 98, 100, 101, 109, 223 -> !isB10OrB11()
            65 -> !isLiteDevice() && !isB10OrB11()
            else -> false
        }
    }

    /**
     * Returns "0" when there is no app config or no supCreate value.
     */
    val supportCreateFlag: String
        get() = loadAppConfig()?.supCreate ?: "0"

    /**
     * presetValue is a val fixed at 0, so this is always 0.
     */
    val preset: Int
        get() = presetValue

    /**
     * Reads the sport-live flag but always returns false.
     */
    val supportsSportLive: Boolean
        get() {
            BleCache.mSupportSportLive
            return false
        }


        const val spectreAmo: String = "SPECTRE AMO"
        const val M9014_MODEL = "M9014"
        const val txWa3V1Prefix = "TX_WA3V1_"
        /**
         * A third lazy copy of supportedModelNames, kept apart from compatModelCollectionLazy and
         * nameSet.
         */
        val modelNameCollection: Lazy<Collection<String>> = lazy { createModelNames() }
        const val F6_MODEL: String = "F6"
        const val v8LeModel: String = "V8_LE"
        const val IGNITE_S3_MODEL: String = "Ignite S3"

        /**
         * Mutable, process-wide values; isSwitchOn tests switchState for exactly 1.
         */
        var switchState: Int = 0
        var type: Int = 1

        // Set once during class initialization.
        val presetValue: Int = 0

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
    /**
     * Holds "PLUTO SW250", not "SW250" as SW250_MODEL does, so the two constants name different
     * watches.
     */
    const val MODEL_SW250 = "PLUTO SW250"
    /**
     * V8_LE_MODEL is the value isV8LeModel compares against; M_LE_MODEL, tested with it in
     * isPlatformEligible, holds the same string as LE_EDITION_MODEL.
     */
    const val V8_LE_MODEL = "V8_LE"
    const val M_LE_MODEL = "Michelin_LE"

    /**
     * Returned by getCachedValue; starts at 0 and is not persisted.
     */
    @JvmField
    var activeModelIndex = 0

    /**
     * Walks knownPrefixes in set order and returns the first prefix the input starts with. A null
     * input makes the safe call null, which is not == true, so the loop finds nothing and null is
     * returned. Example: "PRIMIA_S1" gives "PRIMIA_", "B110" gives "B11", "F6" gives null.
     */
    fun findKnownPrefix(input: String?): String? {
        for (prefix in knownPrefixes) {
            if (input?.startsWith(prefix) == true) return prefix
        }
        return null
    }

    /**
     * With a valid classic address the platform decides: SIFLI, Realtek and the JL family pass,
     * MTK passes only for the two LE names, and anything else fails. Without one, S2, F2K and NY58
     * fail and other prototypes pass unless isAiSupported.
     */
    fun isPlatformEligible(): Boolean {
        if (isClassicAddressValid()) {
            return when (BleCache.mPlatform) {
                "SIFLI", "Realtek", "JL", "JL707", "JL707Lite" -> true
                "MTK" -> BleCache.mBleName == M_LE_MODEL || BleCache.mBleName == V8_LE_MODEL
                else -> false
            }
        }
        return when (BleCache.mPrototype) {
            "F2K", "NY58", "S2" -> false
            else -> !isAiSupported()
        }
    }

    /**
     * Parses the stored AppUser JSON; a missing entry parses to null and a default AppUser is used
     * instead. Only gender 0 counts.
     */
    fun isFemaleUser(): Boolean {
        val user = Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java)
            ?: AppUser()
        return user.gender == 0
    }

    /**
     * Reads the platform from its argument, not from BleCache. Example: isSpecialPlatform(10,
     * "SIFLI") is true, isSpecialPlatform(9, "SIFLI") false.
     */
    fun isSpecialPlatform(prototype: Int, platform: String): Boolean {
        return prototype == 10 && (isV8LeSupported() || isSifliOrJl707Platform(platform))
    }

    /**
     * Prototype AM22 or the exact M5S_LE BLE name.
     */
    fun isAm22OrM5sLe(): Boolean = BleCache.mPrototype == "AM22" || isM5sLe()

    fun getCachedValue(): Int = activeModelIndex

    /**
     * False for five listed firmware flags, true for all others, an empty flag included.
     */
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
        // First pass: exact, case-sensitive BLE names; a listed name returns false at once.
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

        // Second pass: exact firmware flags.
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

        // Last pass uses substrings and prefixes: any firmware flag containing "G6", "SF04", "G12"
        // or "SF12" anywhere fails, e.g. "JL04_G6_JETE_V3". Names are upper-cased with Locale.ROOT
        // before the YS11 and YS8 prefix tests, so "ys8pro+" fails too. Finally the watch must
        // report mBlockSwimmingReminders as 0.
        return !(BleCache.mFirmwareFlag.contains("G6") ||
                BleCache.mFirmwareFlag.contains("SF04") ||
                BleCache.mFirmwareFlag.contains("G12") ||
                BleCache.mFirmwareFlag.contains("SF12")) &&
                !BleCache.mBleName.uppercase(Locale.ROOT).startsWith("YS11") &&
                !BleCache.mBleName.uppercase(Locale.ROOT).startsWith("YS8") &&
                BleCache.mBlockSwimmingReminders == 0
    }

    /**
     * 1 only for prototype SMA-10G.
     */
    fun getSma10gFlag(): Int = if (BleCache.mPrototype == "SMA-10G") 1 else 0

    /**
     * The M5S_LE name opens the charge activity, every other watch MainActivity. finish() runs
     * only after startActivity returns, so if starting throws, the exception is printed and the
     * current activity stays open.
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

    /**
     * Needs the TEMPERATURE data key first. Three names are refused outright, two only with one
     * specific firmware flag each, and every other name gets isSpecialPlatformDefault(), which
     * returns true.
     */
    fun hasTemperatureSensor(): Boolean {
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
        // Returns a resource-variant key; strings such as "it avtive wr01" are used exactly as
        // written. Two branches invert the 2D rule: F12Pro returns "default" with 2D acceleration
        // and "n2d" without, and one name in the AM05/AM22 branch returns "default" with 2D and
        // its own key without. Example: prototype "K18" named "AW28" gives "notched_screen";
        // another K18 name gives "2d" or "default" by the 2D flag.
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

    /**
     * Lazy over getBroadModelNames; getKnownDeviceNames returns this same list instance on every
     * call.
     */
    val knownDevicesLazy = lazy { getBroadModelNames() }

    /**
     * Branches are tested in order and the first true one wins, so any firmware flag listed here
     * overrides the "deepseekAIService" check that comes last. The flags grouped under the short
     * label choose their string by locale.
     */
    fun getVoiceAssistantName(): String {
        return when {
            BleCache.mPrototype== "JX621D" && BleCache.mBleName=="Air10" && BleCache.mFirmwareFlag=="JX621D_Air10" -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="AC05W_HK75K" -> Utils.getApp().getString(R.string.wenxinyiyan)
            BleCache.mFirmwareFlag=="AC15D_P8_PRO_NEWMINE" -> Utils.getApp().getString(R.string.doubao)
            BleCache.mFirmwareFlag=="MWC_MW01" || BleCache.mFirmwareFlag=="MWC_MW01_HW"  -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="AM05_AURAFIT"  || BleCache.mFirmwareFlag=="AURAFIT_AM10B"   -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="AM05_AURAFIT_NEW" -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="R13E_Sveston2"  -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="AM18P_AM28_AURAFIT" -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="AM18P_AM28_AURAFIT_V2" -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="AM18P_AM28_AURAFIT_KO" -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="AM18P_AM39_AURAFIT_V0" -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="A9MINI_AM28_A10_PROMAX" -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="Y66_V1_NEW" -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="AM35_SHSY_2"  -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="K10_FTXK10"  -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="A10C_2_AURAFIT_IW11PRO"  -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="G6_NEW_Ultimate_OB06"  -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="JL13_AM18_AM18_V1"  -> Utils.getApp().getString(R.string.chatgpt)

            BleCache.mFirmwareFlag=="Smart_AW38B_1"  -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="FitPro_OB39"  -> Utils.getApp().getString(R.string.chatgpt)
            BleCache.mFirmwareFlag=="A9MINI_AM28_FTXA10Pro_V1"  -> Utils.getApp().getString(R.string.chatgpt)

            BleCache.mFirmwareFlag=="SF04_FTXG12"  -> Utils.getApp().getString(R.string.chatgpt)

            //RIRO
            BleCache.mFirmwareFlag=="SF04_RIRO" || BleCache.mFirmwareFlag=="AM10B_RIRO" || BleCache.mFirmwareFlag=="AM07_RIRO" || BleCache.mFirmwareFlag=="AM10B_RIRO_V1" -> {
                // A Chinese locale gives the wenxinyiyan string, any other locale the chatgpt
                // string.
                if(Utils.getApp().isChineseLocale()) Utils.getApp().getString(R.string.wenxinyiyan) else Utils.getApp().getString(R.string.chatgpt)
            }

            BleCache.mFirmwareFlag=="A10MINI_F36_AURAFIT_V0" -> Utils.getApp().getString(R.string.chatgpt)

            // Reached only when no firmware flag above matched; it reads the trimmed mac-config AI
            // service.
            isDeepSeekSelected() -> R.string.pay_dail_aigc_deep_seek.toResString()
            else -> { Utils.getApp().getString(R.string.voice_assistant) }
        }
    }

    fun isLoveTapSupported(): Boolean {
        return BleCache.mSupportLoveTap == 1
    }

    /**
     * Only a custom config whose supHardwareAliPay is exactly "1" gives true; no config counts as
     * "0".
     */
    fun isAliPayHardwareSupported(): Boolean {
        val deviceConfigInfo = getDeviceConfigInfo()
        return (deviceConfigInfo?.customConfig?.supHardwareAliPay ?: "0") =="1"
    }

    fun isRecordNoteSupported(): Boolean {
        return BleCache.mSupportRecordNote == 1
    }

    /**
     * Constant 1.
     */
    fun getConstantOne(): Int {
        return 1
    }

    /**
     * Fourteen names in the first group, and two more in their own branches, return true outright.
     * For the name "Smart Watch" only three firmware flags give true. Any other name falls to
     * supportsNoDisturbSet().
     */
    fun isSpecialBleDevice(): Boolean {
        when (BleCache.mBleName) {
            "VIDVIE-SW1603", "VIDIVE-SW1603",
                "ENFIT PRO",
                "Trail Force Watch", "L2", "L1", "AWEI Watch", "R4",
                "TCRD_TBW1", "OT-F2", "AM02S", "OT-R3", "OT-R4",
                "OT-RL", -> return true

            "A8 Plus" -> return true
            "RIZTO R11" -> return true
        }

        // equals is exact, so the mixed-case "SmartWatch_lc302" must match letter for letter.
        return if ("Smart Watch" == BleCache.mBleName) {
            BleCache.mFirmwareFlag.equals("SmartWatch_LC201_64M") ||
                    BleCache.mFirmwareFlag.equals("SmartWatch_lc302") ||
                    BleCache.mFirmwareFlag.equals("SmartWatch_LC201_64M_NOCALL")

        } else supportsNoDisturbSet()
    }


    /**
     * A non-empty custom name wins over the BLE name. Firmware flags then override: "SENS5"
     * returns that literal, and five others return the BLE name (not the custom name) with
     * macSuffix of the address appended. Otherwise the chosen name goes through requireBleName,
     * which turns null into an empty string.
     */
    fun getDeviceDisplayName(): String {
        val displayName = if (!BleCache.mBleCustomName.isNullOrEmpty()) {
            BleCache.mBleCustomName
        } else {
            BleCache.mBleName
        }

        when (BleCache.mFirmwareFlag) {
            "SENS5" -> return "SENS5"
            "ENIGMA_X400_Radiant",
            "R1382_ENIGMA",
            "FT5Plus_ASCEND",
            "AM24_Radiant",
            "S1833D_WAVECALL2_XXXX"  -> {
                return BleCache.mBleName + BleCache.mBleAddress.macSuffix()
            }
        }

        return requireBleName(displayName)
    }

    /**
     * Reads the flag at call time; only 1 counts.
     */
    fun isTimerStandbySetSupported(): Boolean {
        return BleCache.mSupportTimerStandbySet == 1
    }

    fun getKnownDeviceNames(): ArrayList<String> {
        return knownDevicesLazy.value
    }

    /**
     * Prototype S2 labels the off setting as never; every other watch uses the generic off text.
     */
    fun getBacklightDisplayName(): String {
        return if (BleCache.mPrototype == "S2") {
            Utils.getApp().getString(R.string.backlight_never)
        } else {
            Utils.getApp().getString(R.string.off_text)
        }
    }

    /**
     * Builds the watch-face catalogue for the cached watch-face type from a bundled asset and the
     * selected file host.
     */
    fun getWatchFaceList(): List<WatchFaceInfo> {
        return try {
            val type = object : TypeToken<HashMap<Int, Int>>() {}.type
            // The test and dev API hosts share one file host. Any other base URL falls to the host
            // the WATCHFACE_URL preference names, else to the last host.
            val baseUrl = when (Api.BASE_URL) {
                "https://test.api-host.example/kotlinweb",
                "https://dev.api-host.example/kotlinweb" -> "https://test-oss.api-host.example"
                "https://api-usa.api-host.example/kotlinweb" -> "https://coding-usa-oss.api-host.example"
                else -> SpStore.defaultSp.getString(PreferenceKeys.WATCHFACE_URL, "https://api-oss.api-host.example")
            } + "/watchFace/WatchFaceType"
            // The "wft" asset is a JSON object whose keys Gson turns into Int watch-face types and
            // whose values are counts. A type absent from the map gives count 0 and an empty list.
            // A missing asset or bad JSON throws inside the try, is printed, and also gives an
            // empty list.
            val map: HashMap<Int, Int> = Gson().fromJson(ResourceUtils.readAssets2String("wft"), type)
            val count = map[BleCache.mWatchFaceType] ?: 0
            val result = ArrayList<WatchFaceInfo>(count)
            // Example: type 20 with count 3 yields ids 101, 102 and 103, preview paths from
            // "/preview/dial_20_1.webp" to "dial_20_3.webp" and files from
            // "/bin/dial_20/dial1.bin" to "dial3.bin".
            for (i in 1..count) {
                // ids start at 101 for the first dial
                result.add(WatchFaceInfo(i + 100, "$baseUrl/preview/dial_${BleCache.mWatchFaceType}_$i.webp", "$baseUrl/bin/dial_${BleCache.mWatchFaceType}/dial$i.bin"))
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Same pattern as shouldShowOpenScreenAds with the supOtherAds field; when not bound and
     * ready, isDefaultAdsEnabled, which is the ad test mode, decides.
     */
    fun shouldShowAds(): Boolean {
        if (isBoundAndReady()) {
            if (getDeviceConfigInfo()?.customConfig?.supOtherAds != "1") return true
        }
        return isDefaultAdsEnabled()
    }

    /**
     * Steps in order: the "baiduAIService" value in either config hides the chat service;
     * "openAIService" in the mac config shows it; "openAIService" in the custom config shows it
     * when isConfiguredFeatureEnabled is false. Only then do name and firmware pairs decide, and
     * any name not listed hides it.
     */
    fun shouldHideChatService(): Boolean {
        if (getVersionCode()=="baiduAIService" || usesBaiduAi() )  return true

        if (isOpenAiModelService()) return false

        if (getVersionCode()=="openAIService" && !isConfiguredFeatureEnabled()) return false

        // Example: name "Air10" with flag "JX621D_Air10" gives false, so the service shows; the
        // same name with any other flag gives true. Two names hide it only in a Chinese locale
        // when their flag matches, and always with any other flag.
        return when (BleCache.mBleName)
        {
            "RIRO WATCH W3" -> {
                if (BleCache.mFirmwareFlag == "AM10B_RIRO")  {
                    Utils.getApp().isChineseLocale()
                }
                else{ true }
            }
            "RIRO WATCH W5" -> {
                if (BleCache.mFirmwareFlag == "AM07_RIRO")  {
                    Utils.getApp().isChineseLocale()
                }
                else{ true }
            }
            "CORN RW5" -> BleCache.mFirmwareFlag != "W114_CORN_RW5"
            "W77 Pro MAX" -> BleCache.mFirmwareFlag !="AM13 BASIKE"
            "S2012" -> BleCache.mFirmwareFlag !="S2012_chatgpt"
            "KW16" -> BleCache.mFirmwareFlag !="AM10B_KW16"
            "BOSS" -> BleCache.mFirmwareFlag !="AM24_BOSS"
            "VIDVIE-1620" -> BleCache.mFirmwareFlag !="W114_VIDVIE_1620"
            "Air10" -> BleCache.mFirmwareFlag != "JX621D_Air10"
            else -> true
        }
    }

    /**
     * Fixed at 400, independent of getPayloadLimit.
     */
    fun getMaxPayloadLength(): Int {
        return 400
    }

    /**
     * True for RN01, RN06 and BC01 prototypes.
     */
    fun isAiSupported(): Boolean {
        return isRn01OrRn06() || isBc01()
    }

    /**
     * Reads the OPENAI_KEY entry from the user preferences as stored.
     */
    fun getOpenAiKey(): String? {
        return PreferenceHolder.getUserSp().getString("OPENAI_KEY")
    }

    /**
     * Exact test; the NY58 prototype gives false.
     */
    fun isNotNy58Prototype(): Boolean {
        return BleCache.mPrototype != "NY58"
    }

    fun isG6C80Firmware(): Boolean {
        return BleCache.mFirmwareFlag == "G6_C80"
    }

    /**
     * Firmware flags pick a voice icon; two flags choose by locale; all others get the DeepSeek
     * icon when the mac config selects "deepseekAIService", else the plain icon.
     */
    fun getVoiceIconResId2(): Int {
        return when (BleCache.mFirmwareFlag) {
            "G6_NEW_Ultimate_OB06" -> R.drawable.icon_voice_gpt_2
            "G6_NEW_AURA_V3","AURAFIT_AM10B","Y66_V1_NEW","FitPro_OB39" -> R.drawable.icon_voice_gpt_2
            "AC15D_P8_PRO_NEWMINE" -> R.drawable.icon_voice_doubao
            "AM35_ANATEL_V4" -> R.drawable.icon_voice_gpt_3
            "JL05_G13" -> R.drawable.icon_voice_gpt_3
            "A10TMini_ULTRA_AURA" -> R.drawable.icon_voice_gpt_2
            "SF04_RIRO", "AM10B_RIRO_V1" -> {
                if (Utils.getApp().isChineseLocale()) R.drawable.icon_voice else R.drawable.icon_voice_gpt
            }
            else -> when {
                isDeepSeekSelected() -> R.drawable.icon_voice_ds
                else -> R.drawable.icon_voice
            }
        }
    }

    /**
     * Constant true.
     */
    fun isAlwaysEnabled2(): Boolean {
        return true
    }

    /**
     * A stored config's supportPeriodicHeartRateMonitoring decides; without one, only a BLE name
     * equal to txWa3v1Prefix qualifies.
     */
    fun supportsPeriodicHeartRate(): Boolean {
        val deviceConfigInfo = getDeviceConfigInfo()
        return if (deviceConfigInfo != null) {
            deviceConfigInfo.supportPeriodicHeartRateMonitoring.isFlagEnabled()
        } else {
            isTxWa3v1Supported()
        }
    }

    fun isWatchFaceMaxSizeSupported(): Boolean {
        return BleCache.mSupportGetWatchFaceMaxSize == 1
    }

    /**
     * False for one firmware flag, true for every other flag.
     */
    fun isNotS1ProOverseas(): Boolean {
        return when (BleCache.mFirmwareFlag) {
            "S1_PRO_OVERSEAS" -> false
            else -> true
        }
    }

    /**
     * Three prototypes can give false, each for one or two names or firmware flags; every other
     * prototype gives true.
     */
    fun isNotSpecialPrototype(): Boolean {
        return when (BleCache.mPrototype) {
            "F13B" -> (BleCache.mBleName == "GSW-1020").not()
            "K18" -> ((BleCache.mFirmwareFlag == "SmartWatch_AW12_W3_HR3301") || (BleCache.mFirmwareFlag == "AW12_W3_FireBoltt")).not()
            "A8" -> ((BleCache.mBleName == "IS08") || (BleCache.mBleName == "IS10")).not()
            else -> true
        }
    }

    fun isJl707Platform(): Boolean {
        return BleCache.mPlatform == "JL707"
    }

    /**
     * All three must hold: bound, RunningStateChecker.isServerDateNewer() false, and
     * ApiLevelProvider.getApiLevel() not negative.
     */
    fun isBoundAndReady(): Boolean {
        return BleConnector.isBound() && !RunningStateChecker.isServerDateNewer() && ApiLevelProvider.getApiLevel() >= 0
    }

    /**
     * Exact, untrimmed comparison with the mac-config service.
     */
    fun isOpenAiModelService(): Boolean {
        return getDeviceConfigInfo()?.macConfig?.aiModelService == "openAIService"
    }

    /**
     * Uses Configuration.locale, deprecated since API 24. Example: language "fr" with the chat
     * service shown gives true; "en" or "zh" give false.
     */
    fun isRegionalFallbackLocale(): Boolean {
        val language: String = Utils.getApp().resources.configuration.locale.language
        return !shouldHideChatService() && language != "zh" && language != "en"
    }

    fun isShsyAlgorithmSupported(): Boolean {
        return BleCache.mSupportSHSYAlgorithm == 1
    }

    fun supportsEcg(): Boolean {
        return BleCache.mDataKeys.contains(BleKey.ECG.mKey)
    }

    /**
     * 2 for one firmware flag, -1 for all others.
     */
    fun getKumiKu8PlusCode(): Int {
        return if (BleCache.mFirmwareFlag == "AM10A_KUMI_KU8_PLUS") 2 else -1
    }

    /**
     * More name constants; ModelUrban3Pro ("Urban 3 pro") is the second spelling isUrban3 accepts
     * besides URBAN3_PRO_MODEL.
     */
    const val TX_WA3V1_MODEL = "TX_WA3V1_"
    const val ModelStR11: String = "ST R11"
    const val ModelY3: String = "Y3"
    const val ModelParigi: String = "PARIGI"
    const val ModelNewYork: String = "NEW YORK"
    const val ModelUrban3Pro: String = "Urban 3 pro"
    const val ModelUrban8X: String = "Urban 8X"

    const val L9_LE_MODEL = "L9_LE"
    const val ModelR9J: String = "R9J"
    const val AMPM_215_MODEL = "AMPM-215"
    const val ModelR3H = "R3H"
    const val KUMI_KU1PRO_MODEL = "KUMI KU1PRO"
    const val ECK0_TECH_MODEL = "ECK0-TECH"
    const val CONEKT_RACE_1I_MODEL = "CONEKT Race 1i"
    const val AEROSMART_F_MODEL = "Aerosmart F"
    const val JR_FT1_MODEL = "JR-FT1"
    const val FT1_1_MODEL = "FT1-1"
    const val ABYX_FIT8_MODEL = "Abyx-Fit-8"
    const val F2C_MODEL = "F2C"
    const val F3_PLUS_MODEL = "F3 Plus"
    const val AWS115_MODEL = "AWS115"
    const val G4_MODEL = "G4"
    const val M9016_PRO_MODEL = "M9016 Pro"
    const val ModelSouyieL1 = "SOUYIE L1"
    const val beatXP_UNBOUND_NEO_MODEL = "beatXP Unbound Neo"
    const val GT04_LE_MODEL = "GT04_LE"
    const val POLARTEC_POLS11_MODEL = "Polartec POLS11"
    const val DEVICE_SMART_PREFIX = "d:smart"
    const val VIDIVE_SW1603_MODEL = "VIDIVE-SW1603"
    /**
     * A field and a function share this name: isFirmwareWhitelistFun() returns this value, 0 until
     * a caller sets it.
     */
    @JvmField
    var isFirmwareWhitelistFun = 0
    /**
     * Returned by getDeviceLevel; 1 until a caller writes it.
     */
    @JvmField
    var deviceLevel = 1
    /**
     * Read by supportsFeatureLevelB and supportsFeatureLevelC, which test for exactly 1.
     */
    @JvmField
    var featureLevelB = 1
    @JvmField
    var featureLevelC = 1

    /**
     * Returns the lazily built getR3Models list, a separate copy from r3ModelsLazy's.
     */
    val deviceNames: ArrayList<String>
        get() = deviceNameList.value

    @JvmField
    val deviceNameList = lazy { getR3Models() }

    const val ModelBfit = "bfit"

    const val ModelMetaNebulas = "MetaNebulas"

    const val ModelTheOutdoorWatch = "The Outdoor Watch"

    const val ModelAceFit = "AceFit"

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

    const val ModelR10Pro = "R10 Pro"

    const val ModelB9C = "B9C"

    const val ModelTcrdTgw1Le = "TCRD_TGW1_LE"

    const val ModelAftws0521Le = "AFTWS-0521_LE"

    const val ModelR2Le = "R2_LE"

    /**
     * An entry in the stored online-device list for this name with supportAutoBinding enabled
     * gives true; otherwise the static list decides. A null name matches an online entry only if
     * its bleName is null too and matches no static label, so otherwise it gives false. The online
     * list is parsed again on every call.
     */
    fun isAutoBindingSupported(bleName: String?): Boolean {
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
     * isBs2406Firmware runs first; it needs a flag that starts with "BS_" and ends with "_W2406",
     * so "BS_W2406" passes but "BS_W2406_OVERSEA" does not. Four more flags pass through the when.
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
     * True on SIFLI, JL707 or JL707Lite, or for the BLE name jeteFr12Model on any platform.
     */
    fun isLowPowerPlatform() =
        BleCache.mPlatform == "SIFLI" || BleCache.mPlatform == "JL707" || isJeteFr12Model()
                || BleCache.mPlatform == "JL707Lite"

    /**
     * Unlike isCa19Firmware, the lowercase "ca19" gives false here.
     */
    fun isCa19Firmware2() = BleCache.mFirmwareFlag == "CA19" || BleCache.mFirmwareFlag == "CA19_2G"

    fun isOptimaDevice() = BleCache.mBleName == "OPTIMA"

    fun supportsDateFormatSet() = BleCache.mSupportDateFormatSet == 1

    fun isNotK10Argom() = BleCache.mFirmwareFlag != "K10_Argom"

    fun isNotBlackSharkFirmware() : Boolean = BleCache.mFirmwareFlag != "BLACK_SHARK_NEW_105"

    fun isHkCssDevice() = BleCache.mBleName == "HK--CSS"

    /**
     * One BLE name always reports unit 1; every other watch reads the stored TEMPERATURE_UNIT
     * value from BleCache.
     */
    fun getTemperatureUnit() =
        if (BleCache.mBleName == "UM88") 1
        else BleCache.getInt(BleKey.TEMPERATURE_UNIT)

    /**
     * A stored config's alarmWithTag decides; without one, only the W01_MODEL name qualifies.
     */
    fun isAlarmSupported(): Boolean =
        loadDeviceConfig()?.let { BooleanPredicates.isEnabled(it.alarmWithTag) } ?: isW01Model()

    /**
     * Nineteen codes: the same set as isListedCode without 7, 9, 12, 13, 19, 33 and 50.
     */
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
     * Untrimmed, exact match on the mac config.
     */
    fun usesBaiduAi(): Boolean =
        loadDeviceConfig()?.macConfig?.aiModelService == "baiduAIService"

    /**
     * Case-sensitive substring tests, so the name may carry text before or after either marker.
     */
    fun hasAiNote(name: String): Boolean =
        name.contains("BK_AI_Note") || name.contains("AuraNote-N1")

    /**
     * Constant false.
     */
    fun isNeverSupported() = false

    fun supportsWatchface2() = BleCache.mSupportWatchface2 == 1

    fun supportsVoiceControl() = BleCache.mSupportVoiceControl == 1

    fun supportsVoiceMaxLength() = BleCache.mSupportVoiceMaxLength == 1

    fun supportsClassicBluetoothChange() = BleCache.mSupportChangeClassicBluetoothState == 1

    fun supportsAntiLostSwitch() = BleCache.mShowAntiLostSwitch == 1

    fun supportsStudyCards() = BleCache.mSupportStudyCards == 1

    /**
     * Needs a bound connector as well as the flag.
     */
    fun supportsLaunchDeviceSport(): Boolean {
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
     * Returns debugBuild, true only when the prototype cached at class initialization was "M100";
     * the isDebugMode property without parentheses is BuildConfig.DEBUG instead.
     */
    fun isDebugMode() =
        debugBuild


    /**
     * Developer preference, false when never set; isDefaultAdsEnabled and both ad checks read it.
     */
    fun isAdTestModeShown() =
        SpStore.getDeveloperSp().getBoolean("IS_SHOW_AD_TEST_MODE", false)

    fun isFirmwareWhitelistFun() = isFirmwareWhitelistFun

    fun getDeviceLevel() = deviceLevel

    fun supportsFeatureLevelB() = featureLevelB == 1

    fun supportsFeatureLevelC() = featureLevelC == 1

    /**
     * Same shape as loadDeviceConfig but reads the app-config preferences: null when nothing is
     * stored, an exception on malformed JSON, and a fresh parse on every call.
     */
    fun loadAppConfig(): AppConfigInfo? {
        val appConfigSp = SpStore.getAppConfigSp()
        return Gson().fromJson(appConfigSp.getString(AppConfigInfo::class.java.name), AppConfigInfo::class.java)
    }

    /**
     * The name checked depends on the platform: on JL only "HK85" gives false, elsewhere only
     * "R1502" does.
     */
    fun isNotHk85Device(): Boolean {
        return when (BleCache.mPlatform) {
            "JL" -> BleCache.mBleName != "HK85"
            else -> BleCache.mBleName != "R1502"
        }
    }

    /**
     * Appends, without removing duplicates, ten training keys in fixed order when
     * FeatureGate.isTrainingCardsEnabled() is true, then "physiological_cycle" when the stored
     * user's gender is 0. With the gate off nothing is added. Example: an empty list and gender 0
     * end with eleven entries, the last being "physiological_cycle".
     */
    fun addRecyclerViewTrainingField(list: MutableList<String>) {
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
       // A missing user entry parses to null and a default AppUser takes its place.
       val info = Gson().fromJson(appUserInfo.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        if (info.gender == 0) {
            list.add("physiological_cycle")
        }
    }
}

    const val MODEL_HW22_PRO_LE: String = "HW22 Pro_LE"

    const val MODEL_SMA_R5: String = "SMA-R5"

    /**
     * Returns the pairing image for a device name; names not listed are matched by their prefix.
     */
    fun getPairDrawable(keyword: String?): Int {
        // Exact, case-sensitive name lookup; a name with no branch reaches the prefix check at the
        // end. A null keyword matches no label, so getNamePrefix(null) returns null and the
        // generic pic_pair_confirm image is used.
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
                    // BleCache holds the cached device's prototype, not anything taken from
                    // keyword, so for a name from a scan list this choice follows whichever watch
                    // is currently cached.
                    R.drawable.a8_pair
                } else {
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
                // Only five prefixes get specific images. Example: "MERCURY_01" gives sma_f2_pair
                // and "PRIMIA_X" r9_pair; a name starting with another known prefix, such as
                // "LUNARSEEK_", still gets pic_pair_confirm.
                when (getNamePrefix(keyword)) {
                    "TX_WA3V1_", "MERCURY_", "SPACEFIT_" -> R.drawable.sma_f2_pair
                    "TX_WA9V1_" -> R.drawable.v1_pair
                    "PRIMIA_" -> R.drawable.r9_pair
                    else -> R.drawable.pic_pair_confirm

                }
            }
        }
    }

    /**
     * Written by setLastWatchFaceType and set back to 0 by resetWatchFaceSync; private to this
     * object.
     */
    private var lastWatchFaceType: Int = 0
    const val MTS028_LE = "MTS028_LE"
    const val KRONOS_OPTIMUM_NAME = "KRONOS OPTIMUM"
    const val I_WATCH_CLASSIC_NAME = "i-Watch Classic"
    const val ModelOtRl = "OT-RL"
    const val TICK_WSWD = "TICK-WSWD"
    const val AMPM_217_NAME = "AMPM-217"
    const val HiMate = "HiMate"
    /**
     * Returns nameSet, the deduplicated set of supportedModelNames built once; coming from a
     * sorted list, it iterates in sorted order.
     */
    fun getNames(): Set<String> {
        return nameSet
    }

    // Reads the prototype but always reports 5.
    val prototype: Int
        get() {
            BleCache.mPrototype
            return 5
        }

    /**
     * Rejects an empty address and the two listed sentinel strings; the comparison is exact, so a
     * lowercase "ff:ff:..." address passes.
     */
    fun isClassicAddressValid(): Boolean {
        val addr = BleCache.mClassicAddress
        return addr.isNotEmpty() && addr != "FF:FF:FF:FF:FF:FF" && addr != "00:00:00:00:00:00"
    }

    /**
     * Reads mSupportAMapOfflineMap with no binding check; isOfflineMapSupported reads a different
     * flag.
     */
    fun supportsOfflineMap(): Boolean {
        return BleCache.mSupportAMapOfflineMap == 1
    }

    /**
     * Only gender 1 can pass; a missing user uses a default AppUser. Then one of six names must
     * come with its matching firmware flag, except one name that passes by itself. Example: name
     * "G9" with flag "JL04_G9" gives true, with any other flag false.
     */
    fun isFirmwareSupportedForMale(): Boolean {
        val userSpS: SPUtils = SpStore.getUserSp()
        val defaultUser = AppUser()
        val appUserS : AppUser? =  Gson().fromJson(
            /* json = */userSpS.getString(AppUser::class.java.name),
            /* classOfT = */ AppUser::class.java
        )
        val user = appUserS ?: defaultUser
        return when {
            user.gender != 1 -> {
                false
            }

            "WATCH4" == BleCache.mBleName -> {
                BleCache.mFirmwareFlag == "GT10PRO_WATCH4"
            }

            "Swiss International" == BleCache.mBleName -> {
                true
            }

            "G9" == BleCache.mBleName -> {
                BleCache.mFirmwareFlag == "JL04_G9"
            }

            "C80" == BleCache.mBleName -> {
                BleCache.mFirmwareFlag == "G6_C80" || BleCache.mFirmwareFlag == "G6_C80_V2" || BleCache.mFirmwareFlag == "G6_C80_V3"
            }
            "Watch4 mini" == BleCache.mBleName -> {
                BleCache.mFirmwareFlag == "V61_WATCH4_MINI"
            }
            "PulseOne" == BleCache.mBleName -> {
                BleCache.mFirmwareFlag == "A10MINI_F36_PULSEONE"
            }

            else -> {
                false
            }
        }
    }

    /**
     * Copies extras into the intent only when given; startActivity is called on the passed
     * Activity, so no new-task flag is needed.
     */
    private fun launchWatchFaceEditor(
        activity: Activity,
        target: Class<*>,
        extras: Bundle?
    ) {
        val intent = Intent(activity, target)
        if (extras != null) {
            intent.putExtras(extras)
        }
        activity.startActivity(intent)
    }

    /**
     * Picks the editor by the cached watch-face type: listed types map to fixed activities, type
     * 99 looks at the prototype, and every other type, 2, 13, 14 and 0 included, opens
     * DialCustomize2Activity. Example: type 16 opens DialCustomize10Activity.
     */
    fun openWatchFaceEditor(
        activity: Activity,
        extras: Bundle?
    ) {
        when (BleCache.mWatchFaceType) {
            3 -> launchWatchFaceEditor(activity, DialCustomize3Activity::class.java, extras)
            6 -> launchWatchFaceEditor(activity, DialCustomize6Activity::class.java, extras)
            7 -> launchWatchFaceEditor(activity, DialCustomize7Activity::class.java, extras)
            9 -> launchWatchFaceEditor(activity, DialCustomize9Activity::class.java, extras)
            10, 16, 19, 20 -> launchWatchFaceEditor(activity, DialCustomize10Activity::class.java, extras)
            11 -> launchWatchFaceEditor(activity, DialCustomize11Activity::class.java, extras)
            12 -> launchWatchFaceEditor(activity, DialCustomize12Activity::class.java, extras)
            15 -> launchWatchFaceEditor(activity, DialCustomize15Activity::class.java, extras)
            17 -> launchWatchFaceEditor(activity, DialCustomize17Activity::class.java, extras)
            18 -> launchWatchFaceEditor(activity, DialCustomize18Activity::class.java, extras)
            21 -> launchWatchFaceEditor(activity, DialCustomize21Activity::class.java, extras)
            // Custom watch face chosen by the device prototype.
            99 -> {
                // Prototypes with a custom-editor option open WatchFaceCustomActivity when
                // WatchFaceSettings.isWatchFaceCustomEnabled() is true and a size-specific
                // activity otherwise; others open one activity unconditionally; an unlisted
                // prototype only shows the stay_tuned toast and opens nothing.
                val watchFacePrototype = BleCache.mPrototype
                when (watchFacePrototype) {
                    "JX621D", "P4", "P5", "F36" -> if (WatchFaceSettings.isWatchFaceCustomEnabled()) {
                        launchWatchFaceEditor(activity, WatchFaceCustomActivity::class.java, extras)
                    } else {
                        launchWatchFaceEditor(
                            activity,
                            DialCustomize240_296Activity::class.java,
                            extras
                        )
                    }
                    "UB6Pro", "AM08" -> if (WatchFaceSettings.isWatchFaceCustomEnabled()) {
                        launchWatchFaceEditor(activity, WatchFaceCustomActivity::class.java, extras)
                    } else {
                        launchWatchFaceEditor(
                            activity,
                            DialCustomize410_502Activity::class.java,
                            extras
                        )
                    }
                    "AC05E_S1838B", "SF15GUC", "P6", "P8", "S10", "AM36", "SF12", "AC06C", "R1386", "F36Pro" -> launchWatchFaceEditor(
                        activity,
                        WatchFaceCustomActivity::class.java,
                        extras
                    )
                    "B9", "B9C_JL" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize172_320Activity::class.java,
                        extras
                    )
                    "F1", "W9", "F2R", "AW37", "NY58" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize240Activity::class.java,
                        extras
                    )
                    "P2", "FC2", "V61", "HW01", "QD66" -> if (WatchFaceSettings.isWatchFaceCustomEnabled()) {
                        launchWatchFaceEditor(activity, WatchFaceCustomActivity::class.java, extras)
                    } else {
                        launchWatchFaceEditor(
                            activity,
                            DialCustomize15Activity::class.java,
                            extras
                        )
                    }
                    "K18" -> if (WatchFaceSettings.isWatchFaceCustomEnabled()) {
                        launchWatchFaceEditor(activity, WatchFaceCustomActivity::class.java, extras)
                    } else {
                        launchWatchFaceEditor(
                            activity,
                            DialCustomize320Activity::class.java,
                            extras
                        )
                    }
                    "R16" -> if (WatchFaceSettings.isWatchFaceCustomEnabled()) {
                        launchWatchFaceEditor(activity, WatchFaceCustomActivity::class.java, extras)
                    } else {
                        launchWatchFaceEditor(
                            activity,
                            DialCustomize412Activity::class.java,
                            extras
                        )
                    }
                    "S4" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize240_280Activity::class.java,
                        extras
                    )
                    "V2", "F17" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize360_400Activity::class.java,
                        extras
                    )
                    "F12", "AM01", "AM01J", "AM02J" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize368_448Activity::class.java,
                        extras
                    )
                    "A7", "A8", "FT5", "F13B" -> if (WatchFaceSettings.isWatchFaceCustomEnabled()) {
                        launchWatchFaceEditor(activity, WatchFaceCustomActivity::class.java, extras)
                    } else {
                        launchWatchFaceEditor(
                            activity,
                            DialCustomize240_286Activity::class.java,
                            extras
                        )
                    }
                    "F13A" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize240_286Activity::class.java,
                        extras
                    )
                    "S2", "F2K" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize128Activity::class.java,
                        extras
                    )
                    "F35", "A8_Ultra_Pro", "F12Pro" -> if (WatchFaceSettings.isWatchFaceCustomEnabled()) {
                        launchWatchFaceEditor(activity, WatchFaceCustomActivity::class.java, extras)
                    } else {
                        launchWatchFaceEditor(
                            activity,
                            DialCustomize320_386Activity::class.java,
                            extras
                        )
                    }
                    "AM22", "AM05", "AM23Pro" -> if (WatchFaceSettings.isWatchFaceCustomEnabled()) {
                        launchWatchFaceEditor(activity, WatchFaceCustomActivity::class.java, extras)
                    } else {
                        launchWatchFaceEditor(
                            activity,
                            DialCustomize466Activity::class.java,
                            extras
                        )
                    }
                    "FC1" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize18Activity::class.java,
                        extras
                    )
                    "AM25" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize390Activity::class.java,
                        extras
                    )
                    "AM11" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize336_480Activity::class.java,
                        extras
                    )
                    "C31", "A9mini", "UB6Mini" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize390_450Activity::class.java,
                        extras
                    )
                    "K10" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize240_283Activity::class.java,
                        extras
                    )
                    else -> ToastUtils.showLong(R.string.stay_tuned)
                }
            }
            else -> launchWatchFaceEditor(activity, DialCustomize2Activity::class.java, extras)
        }
    }

    fun setLastWatchFaceType(lastWatchFaceType: Int) {
        this.lastWatchFaceType = lastWatchFaceType
    }

    /**
     * Same as setLastWatchFaceType(0).
     */
    fun resetWatchFaceSync() = setLastWatchFaceType(0)

    const val F3D_LE_MODEL = "F3D_LE"
    const val HONG_KONG_REGION = "HONG KONG"
    const val ModelPw16 = "PW16"
    const val MK09_MODEL = "MK09"
    const val ModelR7Alt = "R7"
    /**
     * Same string as M_LE_MODEL.
     */
    const val LE_EDITION_MODEL = "Michelin_LE"
    const val ModelR11S = "R11S"
    const val DUBAI_REGION = "DUBAI"
    const val ModelQuoPlus = "QUO Plus"
    const val ZEST_MODEL = "FitShot Zest"
    const val ModelOtR4 = "OT-R4"
    const val AM11_MODEL = "AM11"
    const val M3_MODEL = "M3"
    const val SW1_MODEL = "AUKEY SW-1"
    const val JX695_MODEL = "JX695"
    const val SW1603_MODEL = "VIDIVE-SW1603"
    const val GRC_CLASSIC_MODEL = "GRC_CLASSIC"
    const val F1RT_MODEL = "F1RT"
    const val ModelZestFit = "ZEST FIT"
    const val ModelW9 = "W9"
    const val HX_H08_MODEL = "HX-H08"
    const val F13A_MODEL = "F13A"
    const val F3_MODEL = "F3"
    const val ModelR5 = "R5"
    const val ModelBt = "Redlemon BT"
    const val K17_MODEL = "KUMI K17"
    /**
     * 是否支持导航
     */
    fun isNavigationSupported(): Boolean {
        return BleCache.mSupportNavigation == 1
    }

    /**
     * 是否启用Spark AI服务
     */
    fun isSparkAiServiceEnabled(): Boolean {
        // Exact, untrimmed match on the mac config's AI service.
        return loadDeviceConfig()?.macConfig?.aiModelService == "sparkAIService"
    }

    /**
     * 获取收款码尺寸
     */
    fun getReceiptCodeSize():Int{
        // Same field as maxQrcodeCount; supportsReceiptCode tests it for a positive value.
        return BleCache.mSupportReceiptCodeSize
    }

    /**
     * 是否是支持的Prototype
     */
    fun isSupportedPrototype(): Boolean {
        // A separate prototype list from isPrototypeSupported and isSpecialPrototypeSupported;
        // unlisted prototypes give false.
        return when (BleCache.mPrototype) {
            "REALTEK_GTM5", "R10Pro", "Explorer", "Sport4", "R6_PRO_DK", "SMA_S03",
            "B9", "F1", "F5", "F6", "F7", "R9", "S2", "S4", "V2", "V3", "V5", "W9",
            "Y1", "Y2", "Y3", "F11", "F12", "F2K", "F2R", "R10", "R11", "T78", "AM01",
            "F13A", "F13J", "NY58", "R11S", "F3-LH", "F2Pro", "R3Pro", "Match_S1" -> true
            else -> false
        }
    }

    /**
     * 是否是SIFLI或JL707平台
     * * @param platform 平台名称
     * * @return 是否是SIFLI或JL707
     */
    fun isSifliOrJl707Platform(platform: String): Boolean {
        // Tests the argument, not BleCache; isSifliOrJl707 is the BleCache version.
        return platform == "SIFLI" || platform == "JL707"
    }

    /**
     * 是否是特殊设备2
     * * @return 是否是特殊设备2
     */
    fun isSpecialDevice2(): Boolean {
        // Both sets are declared empty further down, so the result is false until entries are
        // added there; the length check keeps an empty firmware flag from matching even then.
        val firmwareFlag = BleCache.mFirmwareFlag
        val flagLength = firmwareFlag.length
        val isMatchingFlag = flagLength > 0 && specialFirmwareFlags.contains(firmwareFlag)
        val isMatchingName = specialBleNames.contains(BleCache.mBleName)
        return isMatchingFlag || isMatchingName
    }

    /**
     * 获取AI助手名称
     */
    fun getAiAssistantName(): String {
        // Firmware flags decide; two flags choose by whether the app locale is Chinese, and any
        // unlisted flag gets the same literal as the last named group.
        return when (BleCache.mFirmwareFlag) {
            "MWC_MW01_HW" -> "ChatGPT"
            "S1_PRO_OVERSEAS" -> Utils.getApp().getString(R.string.chatgpt)
            "SF04_SEM2023E" -> Utils.getApp().getString(R.string.voice_assistant)
            "BS_S1_PRO_LOCKFACE", "BLACK_SHARK_S1_PRO", "BS_S3_PRO_CC1165W_ZFB", "BS_S3_PRO", "BS_S1_PRO_VC30FS" -> Utils.getApp().getString(R.string.wenxinyiyan)
            "S1_PRO_OVERSEAS_V2", "F34_BS_GT3_NEO", "BLACK_SHARK_GT3" -> "SharkGPT"
            "BS_S3_PRO_CC1165W", "S1_LITE_V6" -> {
                val  s3proCC1165W = isChineseLocale(Utils.getApp());
                val  wenxinyiyan = Utils.getApp().getString(R.string.wenxinyiyan)
                val  ErnieBot = "Ernie Bot"
                return if (s3proCC1165W)  wenxinyiyan else  ErnieBot
            }
            else -> "SharkGPT"
        }
    }

    /**
     * 是否支持能量评级
     */
    fun isEnergyRatingEnabled(): Boolean {
        // Needs a bound connector and the device flag.
        return BleConnector.isBound() && BleCache.mSupportEnergyRating == 1
    }

    /**
     * 是否支持喝水提醒
     */
    fun isHydrationReminderSupported(): Boolean {
        return BleCache.mSupportHydrationReminder == 1
    }

    /**
     * 根据设备信息调整 AF28 设备的类型值
     */
    fun remapAf28Type(type: Int): Int {
        // Example: remapAf28Type(2) returns 4 when both the BLE name "AF28" and the flag
        // "AM28_AF28" match, and 2 otherwise.
        return if (BleCache.mBleName == "AF28" && BleCache.mFirmwareFlag == "AM28_AF28") {
            4
        } else {
            type
        }
    }

    /**
     * 是否支持指环震动设置
     */
    fun isRingVibrationSetSupported(): Boolean {
        return BleCache.mSupportRingVibrationSet == 1
    }

    /**
     * 是否是RC10设备
     */
    fun isRc10Device(): Boolean {
        // Two firmware flags; isNotCa19OrRc10Firmware also rejects the first of them.
        return BleCache.mFirmwareFlag == "AC05W_RC10"
                || BleCache.mFirmwareFlag == "SQUARE_RC0"
    }

    /**
     * 是否支持游戏控制
     */
    fun isGameControlSupported(): Boolean {
        return BleCache.mSupportGameControl == 1
    }

    /**
     * 获取AI模型的标题
     * * @param titleStr AI模型名称
     * @return AI模型标题
     */
    fun getAiModelTitle(titleStr: String): String {
        // Known service ids map to localized strings; an unknown non-empty id is shown as it is;
        // an empty id gets the generic model title.
        return when (titleStr) {
            "openAIService" -> getResString(R.string.chatgpt)
            "deepseekAIService" -> getResString(R.string.pay_dail_aigc_deep_seek)
            "baiduAIService" -> getResString(R.string.wenxinyiyan)
            "sparkAIService" -> getResString(R.string.ai_model_spark_desk)
            else -> if (titleStr.isNotEmpty()) titleStr else getResString(R.string.pay_dail_aigc_modle)
        }
    }

    /**
     * 是否是特殊固件设备
     * * @return 是否是特殊固件设备
     */
    fun isSpecialFirmwareDevice(): Boolean {
        // Exact match on five flags; one of them contains spaces rather than underscores and must
        // be matched as written.
        val firmwareFlag = BleCache.mFirmwareFlag
        return firmwareFlag == "GW6_NEWMINE" || 
               firmwareFlag == "KUMI_DeepSeek" || 
               firmwareFlag == "KUMI_KU7_Plus_V1" || 
               firmwareFlag == "KUMI KU7 Ultra" || 
               firmwareFlag == "KUMI_KU7_Plus"
    }

    /**
     * 是否支持呼吸率
     */
    fun isRespiratoryRateSupported(): Boolean {
        return BleCache.mSupportRespiratoryRate == 1
    }

    /**
     * 是否是MINI设备
     */
    fun isMiniDevice(): Boolean {
        // isKumiKu8OrG16Firmware also accepts these two flags.
        return BleCache.mFirmwareFlag == "QD56_CY32_MINI_V1"
                || BleCache.mFirmwareFlag == "HK39_GT6_MINI"
    }

    /**
     * 是否支持节电模式
     */
    fun isPowerSaveModeSupported(): Boolean {
        return BleCache.mSupportPowerSaveMode == 1
    }

    /**
     * 是否是WSQ设备
     */
    fun isWsqDevice(): Boolean {
        return BleCache.mFirmwareFlag == "F34_WSQ_GT"
                || BleCache.mFirmwareFlag == "WSQ_GR_1"
    }


    /**
     * True only for the BLE name "magnus" (MAGNUS_MODEL).
     */
    fun isMagnusSupported(): Boolean {
        return supportsMagnus()
    }

    /**
     * 获取二维码类型
     * * @param context 上下文
     * @param type 二维码类型
     * @return 二维码信息列表
     */
    fun getQrcodeTypes(context: Context, type: Int): List<QrcodeTypeInfo> {
        // Type 1 builds the payment list, type 2 the social list, and any other type an empty
        // list. The second argument of each QrcodeTypeInfo is an id from 2 to 11. Example: type 1
        // on most watches yields ids 2, 3, 10 and 11 in that order; on a watch isLegacyPowerDevice
        // accepts, only 11.
        val list = ArrayList<QrcodeTypeInfo>()
        when (type) {
            1 -> if (isLegacyPowerDevice()) {
                //仅保留Paypal支付方式
                list.add(QrcodeTypeInfo(type, 11, R.drawable.icon_app_paypal, "Paypal"))
            } else {
                //全部支付方式
                list.add(QrcodeTypeInfo(type, 2, R.drawable.icon_app_wechat, context.getString(R.string.wechat)))
                list.add(QrcodeTypeInfo(type, 3, R.drawable.icon_app_qq, context.getString(R.string.qq)))
                list.add(QrcodeTypeInfo(type, 10, R.drawable.icon_app_alipay, getResString(R.string.alipay_set)))
                list.add(QrcodeTypeInfo(type, 11, R.drawable.icon_app_paypal, "Paypal"))
            }
            2 -> {
                list.add(QrcodeTypeInfo(type, 2, R.drawable.icon_app_wechat, context.getString(R.string.wechat)))
                list.add(QrcodeTypeInfo(type, 3, R.drawable.icon_app_qq, context.getString(R.string.qq)))
                list.add(QrcodeTypeInfo(type, 4, R.drawable.icon_app_skype, "Skype"))
                list.add(QrcodeTypeInfo(type, 5, R.drawable.icon_app_facebook, "Facebook"))
                list.add(QrcodeTypeInfo(type, 6, R.drawable.icon_app_twitter, "X"))
                list.add(QrcodeTypeInfo(type, 7, R.drawable.icon_app_whatapp, "Whatsapp"))
                list.add(QrcodeTypeInfo(type, 8, R.drawable.icon_app_line, "Line"))
                list.add(QrcodeTypeInfo(type, 9, R.drawable.icon_app_ins, "Instagram"))
            }
        }
        return list
    }

    /**
     * 获取运动名称
     * * @param type 运动类型
     * @param mode 运动模式
     * @return 运动名称
     */
    fun getWorkoutName(type: Int, mode: Int): String {
        // Mode 0 and unknown modes use "workout<type>", mode 1 adds "_3" and mode 4 adds "_2".
        // getIdentifier returns 0 when no such string exists, getString(0) then throws, and the
        // catch falls back to workout9. Example: type 12 with mode 1 looks up "workout12_3".
        var name = ""
        try {
            val resId = when (mode) {
                0 -> "workout$type"
                1 -> "workout${type}_3"
                4 -> "workout${type}_2"
                else -> "workout$type"
            }
            val id = Utils.getApp().resources.getIdentifier(resId, "string", Utils.getApp().packageName)
            name = Utils.getApp().getString(id)
        } catch (e: Exception) {
            e.printStackTrace()
            name = Utils.getApp().getString(R.string.workout9)
        }
        return name
    }

    /**
     * RN01 and RN06 give 120 and the BLE name "CA19" 60; every other watch 30. getRecordInterval
     * uses 60 for the RN prototypes instead.
     */
    fun getLongRecordInterval(): Int {
        return when{
            isRn01OrRn06()->{120}
            BleCache.mBleName == "CA19" ->{60}
            else -> 30
        }
    }

    fun getRecordInterval(): Int {
        return when{
            isRn01OrRn06()->{60}
            BleCache.mBleName == "CA19" ->{60}
            else -> 30
        }
    }

    /**
     *   海平面气压
     * */
    fun isSeaLevelPressureSupported(): Boolean {
        return BleCache.mSupportSeaLevelPressureData == 1
    }

    /**
     *   允许的固件名
     * */
    fun getAllowedFirmwareNames(): ArrayList<String> {
        // Returns the cached allowedFirmwareNamesLazy list, the same instance every time.
        return allowedFirmwareNamesLazy.value
    }

    // 按固件标识匹配的设备集合
    private val specialFirmwareFlags: Set<String> = setOf()

    // 按蓝牙名称匹配的设备集合
    private val specialBleNames: Set<String> = setOf()

    /**
     * 是否支持 iBeacon
     */
    val isIBeaconSupported: Boolean
        get() = BleCache.mSupportIBeaconSet == 1

    /**
     * 根据设备原型、蓝牙名称与固件标识返回对应的编码值
     */
    fun getDataTypeMask(): Int {
        // Returns fixed integers chosen by prototype, then by name or firmware flag inside a few
        // prototypes. Example: prototype "S2" with flag "S2_V2" gives 51015, prototype "SMA-10G"
        // gives 0, and an unlisted prototype gives 8 on MTK and 5 elsewhere. MAGIC_CODE,
        // productCodeB and modelCode581015 equal three of these literals but are not read here.
        return when (BleCache.mPrototype) {
            "SMA-F13" -> 3
            "F13J" -> 3
            "SMA-10G" -> 0
            "AM05","AM22" -> {
                when (BleCache.mBleName) {
                     "HK85"-> 510152030
                    else -> 5
                }
            }
            "S2" ->{
                when (BleCache.mFirmwareFlag) {
                    "S2_Girl"-> 51015
                    "S2_V2"-> 51015
                    else -> 5
                }
            }
            "T78" ->{
                when (BleCache.mBleName) {
                    "AceFit"-> 581015
                    "F7"-> 581015
                    else -> 5
                }
            }
            "F13A" ->{
                when (BleCache.mBleName) {
                    "Edyson 3"-> 5101520
                    "Edyson3"-> 5101520
                    "SENS5"-> 5101520
                    else -> 5
                }
            }

            "F6" -> {
                when (BleCache.mBleName) {
                    "G5 TALK"->{
                        101520
                    }
                    else -> {
                        5
                    }
                }
            }
            else -> {
                if (BleCache.mPlatform == "MTK") {
                    8
                } else {
                    5
                }
            }

        }
    }

    /**
     * 获取背光时间
     * * @return 背光时间数组资源ID
     */
    fun getBacklightTimeArrayRes(): Int {
        // Mirrors getDataTypeMask branch by branch with array resources, but the AM05/AM22 branch
        // here gives the ten-entry array to two names, while getDataTypeMask singles out only one.
        return when (BleCache.mPrototype) {
            "SMA-F13" -> R.array.backlight_time_four
            "F13J" -> R.array.backlight_time_four
            "SMA-10G" -> R.array.backlight_time
            "AM05","AM22" -> {
                when (BleCache.mBleName) {
                    "HK85"-> R.array.backlight_time_ten
                    "Madvell Talon"-> R.array.backlight_time_ten
                    else -> R.array.backlight_time_secondary
                }
            }
            "S2" ->{
                when (BleCache.mFirmwareFlag) {
                    "S2_Girl"-> R.array.backlight_time_five
                    "S2_V2"-> R.array.backlight_time_five
                    else -> R.array.backlight_time_secondary
                }
            }
            "T78" ->{
                when (BleCache.mBleName) {
                    "AceFit" -> R.array.backlight_time_six
                    "F7" -> R.array.backlight_time_six
                    else -> R.array.backlight_time_secondary
                }
            }
            "F6" -> {
                when (BleCache.mBleName) {
                    "G5 TALK"->{
                        R.array.backlight_time_eight
                    }
                    else -> {
                        R.array.backlight_time_secondary
                    }
                }
            }
            "F13A" ->{
                when (BleCache.mBleName) {
                    "Edyson 3"-> R.array.backlight_time_seven
                    "Edyson3"-> R.array.backlight_time_seven
                    "SENS5"-> R.array.backlight_time_seven
                    else -> R.array.backlight_time_secondary
                }
            }
            else -> {
                if (BleCache.mPlatform == "MTK") {
                    R.array.backlight_time_three
                } else {
                    R.array.backlight_time_secondary
                }
            }

        }
    }

    /**
     * R6 Pro 设备是否为指定固件
     * 
     * @return 是否为指定固件
     */
    fun isR6ProFirmwareValid(): Boolean {
        // True for every BLE name other than "R6 Pro"; that name needs the one firmware flag.
        return BleCache.mBleName != "R6 Pro" || BleCache.mFirmwareFlag == "R8_r6_pro_EBOHR"
    }

    fun isTouchSupported(): Boolean {
        return BleCache.mSupportTouchSet == 1
    }

    fun isQrcodeSupported(): Boolean {
        return BleCache.mSupportQrcode == 1
    }

    fun isNotAceFit(): Boolean {
        return BleCache.mBleName != "AceFit"
    }

    fun isWatchFaceIdSupported(): Boolean {
        return BleCache.mSupportWatchFaceId == 1
    }

    // 固件标识是YM03_O18B，或者蓝牙名称符合特殊型号
    fun isYm03OrSpecialBleName(): Boolean {
        // The firmware flag is checked first; FeatureGate.isBleNameSpecial() decides only for
        // other flags.
        if (BleCache.mFirmwareFlag == "YM03_O18B") {
            return true
        }
        return FeatureGate.isBleNameSpecial()
    }

    fun isWechatPaySupported(): Boolean {
        return BleCache.mSupportWechatPay == 1
    }

    // 一直返回false
    fun isNotSupported(): Boolean {
        // Constant false.
        return false
    }

    // 设置通知亮屏
    fun isNotificationLightScreenSupported(): Boolean {
        return BleCache.mSupportNotificationLightScreenSet == 1
    }

    /**
     * Listed codes are blocked only when hasSpecialFlag is true and the prototype is not B10 or
     * B11; code 65 ignores the flag and is blocked on every watch except V8_LE.
     */
    fun isSettingBlocked(settingId: Int, hasSpecialFlag: Boolean): Boolean {
        return when (settingId) {
            7, 9, 10, 12, 13, 19, 22, 28, 29, 30, 33, 50, 63, 68, 81, 84, 86,
            89, 96, 97, 98, 100, 101, 109, 223 -> hasSpecialFlag && !isB10OrB11()
            65 -> !isV8LeModel()
            else -> false
        }
    }

    fun isHrWarnSupported(): Boolean {
        return BleCache.mSupportHrWarnSet == 1
    }

    fun isSdCardInfoSupported(): Boolean {
        return BleCache.mSupportSDCardInfo == 1
    }

    /**
     * Reads BleCache.mPlatform; isSifliOrJl707Platform does the same test on a passed string.
     */
    fun isSifliOrJl707(): Boolean = BleCache.mPlatform.let { it == "SIFLI" || it == "JL707" }


    /**
     * Like findKnownPrefix but returns the name itself when no prefix matches. Example:
     * "SPACEFIT_12" gives "SPACEFIT_", "F6" gives "F6".
     */
    fun matchKnownPrefix(name: String): String {
        return knownPrefixes.firstOrNull { name.startsWith(it) } ?: name
    }

    // 是否支持离线地图
    fun isOfflineMapSupported(): Boolean {
        // Reads mSupportOfflineMap and needs a bound connector; supportsOfflineMap reads a
        // different flag, mSupportAMapOfflineMap, with no binding check.
        return BleConnector.isBound() && BleCache.mSupportOfflineMap == 1
    }

    /**
     * One firmware flag forces false before the device flag is read.
     */
    fun isIncomingCallRingSupported(): Boolean {
        if (BleCache.mFirmwareFlag == "JL09_A10TMini_bazik") {
            return false
        }
        return BleCache.mSupportIncomingCallRing == 1
    }


    /**
     * Trimmed custom-config value, empty when absent; getVersionCode and getAmpm216Model return
     * this.
     */
    fun getAiModelService(): String {
        return loadDeviceConfig()?.customConfig?.aiModelService?.trim().orEmpty()
    }

    fun isRealtimeWeatherSupported(): Boolean {
        return BleCache.mSupportRequestRealtimeWeather == 1
    }

    /**
     * The empty when does nothing; every prototype gets 6.
     */
    fun getPrototypeCode(): Int {
        when (BleCache.mPrototype) {
        }
        return 6
    }

    // 是否支持设置睡眠时间
    fun isSleepSetSupported(): Boolean {
        // Needs a bound connector; supportsSleepSet reads the same flag without that check.
        return BleConnector.isBound() && BleCache.mSupportSleepSet == 1
    }

    fun isStockSupported(): Boolean {
        return BleCache.mSupportStock == 1
    }

    fun isMedicationReminderSupported(): Boolean {
        return BleCache.mSupportMedicationReminder == 1
    }

    // 判断该action是否支持
    fun isSpecialCodeSupported(actionCode: Int): Boolean {
        // Codes 65 and 10 are refused only on the V8_LE watch, the listed group is always
        // accepted, and any other code is refused.
        when (actionCode) {
            65 -> return !isV8LeModel()
            10 -> return !isV8LeModel()
            16, 18, 49, 68, 89, 109, 133, 134, 136, 147, 223,
            148, 33, 97, 102 -> return true
        }
        return false
    }



    /**
     * Same field as supportsBloodGlucose2.
     */
    fun isBloodGlucoseSupported(): Boolean {
        return BleCache.mSupportMeasurementBloodGlucose == 1
    }



    // 列出的原型（或匹配的蓝牙名称）返回0，其余返回5
    fun getPrototypeVariant(): Int {
        // Returns 0 for listed prototypes or name matches and 5 otherwise. Two branches invert the
        // pattern: AM08 gives 5 for its one listed name and 0 for all others, and AM01J likewise.
        // Example: prototype "M7S" named "MS-GPSWATCH_LE" gives 0, any other M7S name 5.
        when (BleCache.mPrototype) {
            "F7" -> return if (BleCache.mBleName == "eDiary Watch 1") 0 else 5
            "T78" -> return if (BleCache.mBleName != "AceFit" && BleCache.mBleName != "F7") 5 else 0
            "Sport4", "R6_PRO_DK", "A7", "A8", "SMA-GTM5", "AM11", "FC1", "SMA-ND08", "FC2",
            "AM22", "F17", "K18", "K30", "AM05", "A8_Ultra_Pro", "F13B", "Match_S1", "F12Pro" -> return 0
            "SMA-B5CRT", "M4", "JX621D", "AW37", "SMA-F1N" -> return 0
            "R16", "AM02J", "HW01", "V61" -> return 0
            "S4", "A9mini", "M6", "M7" -> return 0
            "FT5", "REALTEK_GTM5", "M3", "R2", "GB1", "M4C", "M4S", "M5C", "M6C", "M7C", "R9J" -> return 0
            "SMA-F3C" -> return if (BleCache.mBleName != "F3B" && BleCache.mBleName != "Watch A1") 5 else 0
            "F3" -> {
                return if (BleCache.mBleName == "F3D_LE" || BleCache.mBleName == "L9_LE" ||
                    BleCache.mBleName == "L8_LE" || BleCache.mBleName == "T80_LE" ||
                    BleCache.mBleName == "P8 Pro_LE" || BleCache.mBleName == "AFTWS-0521_LE" ||
                    BleCache.mBleName == "M9016_LE" || BleCache.mBleName == "SX24 Pro_LE") {
                    0
                } else {
                    5
                }
            }
            "R9" -> return if (BleCache.mBleName == "Monster ET1") 0 else 5
            "AM08" -> return if (BleCache.mBleName == "ColorFit Hexa") {
                5
            } else {
                0
            }
            "AM01J" -> return if (BleCache.mBleName == "ProWatch-M18") 5 else 0
            "M7S" -> return if (BleCache.mBleName == "MS-GPSWATCH_LE") 0 else 5
            "SMA-SW01" -> return if (BleCache.mBleName == "OPTIMA") 0 else 5
            "SMA-R5" -> return if (BleCache.mBleName == "R6" || BleCache.mBleName == "R6 Pro" || BleCache.mBleName == "KUMI K17" ||
                BleCache.mBleName == "M9015" || BleCache.mBleName == "FT1" || BleCache.mBleName == "R8" ||
                BleCache.mBleName == "ZH02" || BleCache.mBleName == "FT1-1" || BleCache.mBleName == "HX-H08" ||
                BleCache.mBleName == "OT-RL" || BleCache.mBleName == "TYME JEWL" || BleCache.mBleName == "SB-305" || BleCache.mBleName == "AMPM-216" ) 0 else 5
            "SMA-F1RT" -> return if (BleCache.mBleName == "D-Chain") 0 else 5
        }
        return 5
    }



    /**
     * Checks in order: the AM22 prototype, an X-series prototype (isDeviceSupportedByInfo) and
     * three firmware flags all refuse; only then does the address validity decide.
     * isSupportClassicBluetooth returns this.
     */
    fun isClassicAddressAllowed(): Boolean {
        if (BleCache.mPrototype == "AM22") return false
        if (isDeviceSupportedByInfo()) return false
        if (BleCache.mFirmwareFlag in listOf("F24_ION_F5", "AC05W_RC10", "F24_ION_IOPLEE_SW_F5")) return false
        return isClassicAddressValid()
    }





    /**
     * Empty when there is no app config or no prompt.
     */
    fun getAiPrompt(): String {
        return loadAppConfig()?.aiPrompt ?: ""
    }


    // 判断是否已知的手表型号
    fun isWatchPrototypeKnown(): Boolean {
        // For R3Q, five name and flag pairs decide, two of them by name alone; the other listed
        // prototypes are known outright.
        when (BleCache.mPrototype) {
            "F11", "V2", "B9",
            "HW01", "AM08", "SMA-B5CRT",
            "AM11", "F17", "AM22", "FC1", "F12Pro", "K18", "K30", "AM02J", "AM05", "A7", "A8", "A8_Ultra_Pro", "AW37","FC2",
            "V61", "F12", "R16","AM01J","F13A","F13B", "FT5" -> return true
            "R3Q" -> return (BleCache.mFirmwareFlag == "E_LAND" && BleCache.mBleName == "OT-R3") || (BleCache.mFirmwareFlag == "SmartWatch" && BleCache.mBleName == "R3") || (BleCache.mFirmwareFlag == "PARIGI" && BleCache.mBleName == "PARIGI") ||BleCache.mBleName == "SW203" || BleCache.mBleName == "AMPM-218"
            "JX621D", "AM01" -> return true
        }
        return false
    }

    /**
     * Compares the firmware flag, not the BLE name, with the list getBleNameList returns.
     */
    fun isFirmwareInBleNameList(): Boolean {
        return getBleNameList().contains(BleCache.mFirmwareFlag)
    }


    /**
     * 获取deviceName标识
     */
    fun getDeviceNameFlag(): Int {
        // 0 only for one BLE name, 1 for all others.
        return if (BleCache.mBleName != "IT Exceed Pro WR03") 1 else 0
    }

    fun isMusicSupported(): Boolean {
        // A stored config's supportMusic decides; without one, isSpecialPrototypeSupported does.
        // isNfcSupported below has no fallback and gives false without a config.
        return loadDeviceConfig()?.let { it.supportMusic.isTrue() } ?: isSpecialPrototypeSupported()
    }
    /**
     * 是否打开nfc功能
     */
    fun isNfcSupported(): Boolean {
        return loadDeviceConfig()?.let { it.supportNFC.isTrue() } ?: false
    }



    /**
     * gps定位场景的固件文件是否支持
     */
    fun isGpsFirmwareFileSupported(): Boolean {
        return BleCache.mSupportGPSFirmwareFile == 1
    }

    /**
     * 是否支持游戏时间提醒
     */
    fun isGameTimeReminderSupported(): Boolean {
        return BleCache.mSupportGameTimeReminder == 1
    }

    /**
     * Four prototypes refuse; K10 refuses only with a CA19 flag; every other prototype is allowed.
     */
    fun isPrototypeAllowed(): Boolean {
        when (BleCache.mPrototype) {
            "S2", "F2K", "NY58", "AC05E_S1838B" -> return false
            "K10" -> return !isCa19Firmware2()
        }
        return true
    }

    /**
     * 血压校准
     */
    fun isBloodPressureCalibrationSupported(): Boolean {
        return  BleCache.mSupportBloodPressureCalibration == 1
    }

    /**
     * Exact membership in three flags; a new list is built on each call.
     */
    fun isJl09FlexFlag(): Boolean {
        return BleCache.mFirmwareFlag in listOf("JL09D_FLEX", "JL09D_FLEX_AURAFIT", "YZ01_C13_NEW_SDK")
    }


    // ---- Members the rest of this object calls under these names ----

    /** The name prefixes that stand for a whole family of watches (modelPrefixSet). */
    val knownPrefixes: Set<String>
        get() = modelPrefixSet

    /** The known prefix [name] starts with, or null. */
    fun getNamePrefix(name: String?): String? = findKnownPrefix(name)

    /** [matchKnownPrefix] under the names the developer tools call it: a listed name narrows their scan to its model. */
    fun formatBleName(bleName: String): String = matchKnownPrefix(bleName)

    /**
     * These aliases all return matchKnownPrefix(bleName), so they give identical results for the
     * same input.
     */
    fun normalizeBleName(bleName: String): String = matchKnownPrefix(bleName)

    fun parseBleName(bleName: String): String = matchKnownPrefix(bleName)

    fun getOldBleName(bleName: String): String = matchKnownPrefix(bleName)

    /** The known prefix the BLE name [name] starts with (the name itself when none): the model a developer tool narrows to. */
    fun blePrefix(name: String): String = matchKnownPrefix(name)

    /** Whether the bound watch has a classic side the app may connect ([isClassicAddressAllowed]). */
    fun isSupportClassicBluetooth(): Boolean = isClassicAddressAllowed()

    /**
     * Alias of supportsHid.
     */
    fun isSupportHid(): Boolean = supportsHid()

    /**
     * Built once from supportedModelNames with toSet, which drops the duplicates the list keeps.
     */
    val nameSet: Set<String> by lazy { supportedModelNames().toSet() }

    fun createModelNames(): Collection<String> = supportedModelNames()

    fun getCompatModelCollection(): Collection<String> = supportedModelNames()

    /**
     * Each call builds a fresh list; extraModelNamesLazy caches one.
     */
    fun getExtraModelNames(): ArrayList<String> = getDefaultModelNames()

    /**
     * Despite the name, returns the allowed firmware-name list, which isFirmwareInBleNameList
     * compares with the firmware flag.
     */
    fun getBleNameList(): ArrayList<String> = getAllowedFirmwareNames()

    /**
     * Alias of loadDeviceConfig: each call parses the stored JSON again.
     */
    fun getDeviceConfigInfo(): DeviceConfigInfo? = loadDeviceConfig()

    /** The AI model service the custom config names ("openAIService", "baiduAIService", ...). */
    fun getVersionCode(): String = getAiModelService()

    /**
     * Returns the custom-config AI service; isSparkService compares it with "sparkAIService".
     */
    fun getAmpm216Model(): String = getAiModelService()

    /** The translation service the custom config names. */
    fun getSb305Model(): String = loadDeviceConfig()?.customConfig?.transModel?.trim().orEmpty()

    /**
     * Reads the trimmed mac-config value, unlike isOpenAiModelService's untrimmed comparison.
     */
    fun isDeepSeekSelected(): Boolean = getAiModelServiceName() == "deepseekAIService"

    /** WeChat Pay is offered on the HK8Ultra. */
    fun isHk8UltraSupported(): Boolean = BleCache.mBleName == HK8ULTRA_MODEL

    fun addTrainingFields(list: MutableList<String>) = addRecyclerViewTrainingField(list)

    /**
     * These delegates build a new DeviceFeatures or DeviceFeatureHelper on every call and return
     * its answer; no instance is kept between calls.
     */
    fun supportsExtendedFeatures(): Boolean = DeviceFeatures().supportsExtendedFeatures()

    fun supportsBasicFeatures(): Boolean = DeviceFeatures().supportsBasicFeatures()

    fun getPrimaryList(): ArrayList<String> = DeviceFeatures().getPrimaryList()

    fun supportsNoDisturbSet(): Boolean = DeviceFeatureHelper().supportsNoDisturbSet()

    fun supportsQibla(): Boolean = DeviceFeatureHelper().supportsQiblaSet()

    fun getScheduleLimit(): Int = DeviceFeatureHelper().getScheduleLimit()

    fun supportsWashSet(): Boolean = DeviceFeatureHelper().supportsWashSet()

    fun isNotLegacyPrototype(): Boolean = DeviceFeatureHelper().isNotLegacyPrototype()

    fun isSpecialFeatureDevice(): Boolean = DeviceFeatureHelper().isSpecialFeatureDevice()

    fun isAppStoreSupported(): Boolean = DeviceFeatures().isAppStoreSupported()

    fun supportsAppSport(): Boolean = DeviceFeatureHelper().supportsAppSport()

    fun isWhatsAppSupported(): Boolean = DeviceFeatures().isWhatsAppSupported()

    /** After a bind the AGPS file is synced in the background where the watch takes it so. */
    fun isAgpsSyncRequired(): Boolean = DeviceFeatures().isSyncAgpsInBackgroundSupported()

    /** Qibla reminders start off until the user turns them on. */
    fun getDefaultQiblaEnabled(): Int = 0

    /** The blood oxygen monitoring range starts enabled, as the other timed measurements do. */
    fun getPrimaryFlagValue(): Int = 1

    /** Activity recognition starts on where the watch has it. */
    fun getDefaultActivityRecognition(): Int = if (supportsActivityRecognition()) 1 else 0

    /** Earphone commands go out only where the preference asks for them. */
    fun supportsEarphone(): Boolean = SpStore.defaultSp.getBoolean(PreferenceKeys.IS_NEED_EARPHONE_COMMAND, false)

    // No watch reports the second vibration setting or the calorie and distance goals in its device info.
    fun supportsVibrationV2(): Boolean = false

    /** The first vibration setting is the one a watch without the second has. */
    fun isShockSupported(): Boolean = !supportsVibrationV2()

    // No model of the app's lists is known to lack the vibration setting.
    fun isShockUnsupportedDevice(): Boolean = false

    val shockStringRes: Int get() = DeviceFeatures().getShockStringRes()

    fun supportsCaloriesGoal(): Boolean = false

    /** Nor does any report a distance unit for the workouts whose record shows calories without GPS. */
    fun usesDistanceUnit(): Boolean = false

    /** The BLE name to show for [name]: empty when there is none. */
    fun requireBleName(name: String?): String = name ?: ""

    /** The bound watch, or the one [info] describes if it is the bound one. */
    fun isMatchedDevice(info: BleDeviceInfo? = null): Boolean =
        BleConnector.isBound() && (info == null || info.mBleAddress == BleCache.mBleAddress)

    /** The X-series watches, told apart by their prototype. */
    fun isDeviceSupportedByInfo(): Boolean = isXSeriesName(BleCache.mPrototype)

    /** Watches on the JL707 Lite platform. */
    fun isLiteDevice(): Boolean = BleCache.mPlatform == JL707Lite

    /**
     * These defaults always return true, so the branches that use them as fallbacks, such as
     * getPacketSizeLimit, isSupportedBleName and hasTemperatureSensor, always take the true path.
     */
    fun isSupportedDefault(): Boolean = true

    fun isSupportedByDefault(): Boolean = true

    fun isSpecialPlatformDefault(): Boolean = true

    /**
     * Always true, so getDataTypesString adds blood oxygen whenever its key is present.
     */
    fun isBloodOxygenEnabled(): Boolean = true

    /** Ads are on by default only in the developer's ad test mode. */
    fun isDefaultAdsEnabled(): Boolean = isAdTestModeShown()

    fun supportsBloodGlucose2(): Boolean = BleCache.mSupportMeasurementBloodGlucose == 1

    /**
     * Exact BLE-name checks; isV8LeSupported and isM5sLeDevice are aliases of these.
     */
    fun isV8LeModel(): Boolean = BleCache.mBleName == V8_LE_MODEL

    fun isV8LeSupported(): Boolean = isV8LeModel()

    fun isM5sLe(): Boolean = BleCache.mBleName == M5S_LE

    fun isM5sLeDevice(): Boolean = isM5sLe()

    /**
     * URBAN3_PRO_MODEL is "Urban3 pro"; isUrban3 adds the spaced spelling.
     */
    fun isUrban3Pro(): Boolean = BleCache.mBleName == URBAN3_PRO_MODEL

    /** The Urban 3 goes by both names, "Urban3 pro" and "Urban 3 pro". */
    fun isUrban3(): Boolean = isUrban3Pro() || BleCache.mBleName == ModelUrban3Pro

    /**
     * Exact platform comparison with "MainRou".
     */
    fun isMainRou(): Boolean = BleCache.mPlatform == "MainRou"

    /** Switches of the voice stack, on in this app, as isAlwaysEnabled. */
    fun supportsDeviceAIMode(): Boolean = true

    fun supportsPhoneAIChat(): Boolean = true

    fun isWebSocketEnabled(): Boolean = true

    /** On in this app: a watch-face transfer refused with error 2 shows its own popup. */
    fun needsCertification(): Boolean = true

    /**
     * Prototype check; getPayloadLimit uses it to pick 250.
     */
    fun isF13bDevice(): Boolean = BleCache.mPrototype == "F13B"

    fun isFw37Device(): Boolean = BleCache.mBleName == FW37_MODEL

    /**
     * Exact name checks against the constants named; a name that only starts with the same text
     * gives false.
     */
    fun isW01Model(): Boolean = BleCache.mBleName == W01_MODEL

    fun isActiveLe(): Boolean = BleCache.mBleName == activeLeModel

    fun isJeteFr12(): Boolean = BleCache.mBleName == jeteFr12Model

    fun isJeteFr12Model(): Boolean = isJeteFr12()

    fun isGizfit910ProDevice(): Boolean = BleCache.mBleName == GIZFIT_910_PRO_MODEL

    fun isUpSmartConnectLe(): Boolean = BleCache.mBleName == UP_SMART_CONNECT_LE_MODEL

    /**
     * Compares the whole BLE name with the prefix string "TX_WA3V1_", so a longer name that starts
     * with it gives false.
     */
    fun isTxWa3v1Supported(): Boolean = BleCache.mBleName == txWa3v1Prefix

    fun supportsMagnus(): Boolean = BleCache.mBleName == MAGNUS_MODEL

    /** Black Shark firmware of the 2406 build, named like the others of isFirmwareWhitelisted. */
    fun isBs2406Firmware(): Boolean = BleCache.mFirmwareFlag.startsWith("BS_") && BleCache.mFirmwareFlag.endsWith("_W2406")

    fun supportStock(): Boolean = isStockSupported()

    /** How many stocks the watch shows. */
    fun stockMaxCount(): Int = getMaxItemCount()

    /** The watch takes the AGPS file under its second key. */
    fun isAgpsFile2Supported(): Boolean = BleCache.mDataKeys.contains(BleKey.AGPS_FILE2.mKey)

    // ---- the names the status, AGPS and measurement files call these under ----

    /** The other ads (the status tab's banner): as shouldShowAds decides them. */
    fun shouldShowOtherAds(): Boolean = shouldShowAds()

    /**
     * Exact match on SPARK_WATCH_V1_MODEL; isSpecialBleName matches the same name through its
     * private constant.
     */
    fun isSparkWatchV1(): Boolean = BleCache.mBleName == SPARK_WATCH_V1_MODEL

    /** Whether the watch is in power-saving mode now. */
    fun isPowerSaveMode(): Boolean = DeviceFeatures().isPowerSaveModeOn()

    /** What to tell the user when the bound watch is not connected. */
    fun getConnectionErrorRes(): Int = R.string.device_disconnected

    /** Whether the watch speaks the old protocol, which wants the sleep quality sent back: the legacy prototypes. */
    fun usesLegacyProtocol(): Boolean = isLegacyPrototypeDevice()

    /** No workout has a second name in this app's strings. */
    fun useWorkoutNameVariant(): Boolean = false

}

/**
 * File-private constants: getDateFormat, isCtS2Firmware and isBc01 read them by these names.
 */
private const val CT_S2 = "CT-S2"
private const val BC01 = "BC01"
private const val CGV_GEKO_ELITE = "CGV GEKO ELITE"
private const val TOUCHMATE_500 = "TOUCHMATE_500"
