/*
 * Receives every event and read result that the smable3 BLE layer reports through
 * BleHandleCallback. For each one, it calls the interface's own default method with exactly the
 * arguments it got, so an instance behaves the same as the bare interface defaults. The class
 * declares no fields and keeps no state, so the callbacks need no call order and no setup before
 * the first one arrives. Each method is the place to add app-specific handling before or after its
 * forwarding call. A subclass can also override a method and call super to keep the forwarding.
 */
package com.baidu.mapclient.liteapp.listener;

import android.bluetooth.BluetoothDevice;

import com.android.mltcode.paycertificationapi.NonNull2;
import com.android.mltcode.paycertificationapi.Nullable2;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleAICoachBeforePlan;
import com.valrevia.smable3.entity.BleAICoachBeforePlanV2;
import com.valrevia.smable3.entity.BleAICoachGeneratePlan;
import com.valrevia.smable3.entity.BleAICoachGeneratePlanV2;
import com.valrevia.smable3.entity.BleAICommand;
import com.valrevia.smable3.entity.BleActivity;
import com.valrevia.smable3.entity.BleActivityDetail;
import com.valrevia.smable3.entity.BleAddressBook;
import com.valrevia.smable3.entity.BleAlarm;
import com.valrevia.smable3.entity.BleAlipayBindInfo;
import com.valrevia.smable3.entity.BleAlipaySettings;
import com.valrevia.smable3.entity.BleAppAudioBookList;
import com.valrevia.smable3.entity.BleAppInfoList;
import com.valrevia.smable3.entity.BleAppOp;
import com.valrevia.smable3.entity.BleAppSportState;
import com.valrevia.smable3.entity.BleAvgHeartRate;
import com.valrevia.smable3.entity.BleBAC;
import com.valrevia.smable3.entity.BleBWNaviInfo;
import com.valrevia.smable3.entity.BleBacCalibration;
import com.valrevia.smable3.entity.BleBandKey;
import com.valrevia.smable3.entity.BleBatteryUsage;
import com.valrevia.smable3.entity.BleBloodGlucose;
import com.valrevia.smable3.entity.BleBloodOxyGenSettings;
import com.valrevia.smable3.entity.BleBloodOxygen;
import com.valrevia.smable3.entity.BleBloodPressure;
import com.valrevia.smable3.entity.BleBloodPressureCalibration;
import com.valrevia.smable3.entity.BleBodyStatus;
import com.valrevia.smable3.entity.BleCPChat;
import com.valrevia.smable3.entity.BleCPGiftsInfo;
import com.valrevia.smable3.entity.BleCPListener;
import com.valrevia.smable3.entity.BleCPMissYou;
import com.valrevia.smable3.entity.BleCPTodo;
import com.valrevia.smable3.entity.BleCPUserInfo;
import com.valrevia.smable3.entity.BleCalibrationData;
import com.valrevia.smable3.entity.BleCalorieIntake;
import com.valrevia.smable3.entity.BleChatApp;
import com.valrevia.smable3.entity.BleChatMessage;
import com.valrevia.smable3.entity.BleChatVoice;
import com.valrevia.smable3.entity.BleCheckInEveryDay;
import com.valrevia.smable3.entity.BleCoachingIds;
import com.valrevia.smable3.entity.BleCyWeeAlgorithm;
import com.valrevia.smable3.entity.BleDeviceFile;
import com.valrevia.smable3.entity.BleDeviceFile2;
import com.valrevia.smable3.entity.BleDeviceInfo;
import com.valrevia.smable3.entity.BleDeviceInfo2;
import com.valrevia.smable3.entity.BleDeviceLanguages;
import com.valrevia.smable3.entity.BleDeviceLanguages2;
import com.valrevia.smable3.entity.BleDeviceSportData;
import com.valrevia.smable3.entity.BleDeviceUniqueDataSettings;
import com.valrevia.smable3.entity.BleDoubleScreenSettings;
import com.valrevia.smable3.entity.BleDrinkWaterSettings;
import com.valrevia.smable3.entity.BleECGRealtime;
import com.valrevia.smable3.entity.BleEarphoneAncSettings;
import com.valrevia.smable3.entity.BleEarphoneInfo;
import com.valrevia.smable3.entity.BleEarphoneKey;
import com.valrevia.smable3.entity.BleEarphonePower;
import com.valrevia.smable3.entity.BleEarphoneSoundEffectsSettings;
import com.valrevia.smable3.entity.BleEarphoneState;
import com.valrevia.smable3.entity.BleEcg;
import com.valrevia.smable3.entity.BleEcgSettings;
import com.valrevia.smable3.entity.BleEnergyRating;
import com.valrevia.smable3.entity.BleFactoryTest;
import com.valrevia.smable3.entity.BleFindEarphone;
import com.valrevia.smable3.entity.BleFoodBalance;
import com.valrevia.smable3.entity.BleGSensorMotion;
import com.valrevia.smable3.entity.BleGSensorRaw;
import com.valrevia.smable3.entity.BleGSensorSHSY;
import com.valrevia.smable3.entity.BleGameControl;
import com.valrevia.smable3.entity.BleGestureWake;
import com.valrevia.smable3.entity.BleGestureWake2;
import com.valrevia.smable3.entity.BleGirlCareMonthly;
import com.valrevia.smable3.entity.BleGirlCareSettings;
import com.valrevia.smable3.entity.BleGoMoreSettings;
import com.valrevia.smable3.entity.BleGolfMapCacheInfo;
import com.valrevia.smable3.entity.BleGolfScore;
import com.valrevia.smable3.entity.BleGolfSportSwitch;
import com.valrevia.smable3.entity.BleGolfWatchMapInfo;
import com.valrevia.smable3.entity.BleGolfWatchScore;
import com.valrevia.smable3.entity.BleGolfWatchVersionInfo;
import com.valrevia.smable3.entity.BleGoogleNaviInfo;
import com.valrevia.smable3.entity.BleHRRaw;
import com.valrevia.smable3.entity.BleHanBaoSettings;
import com.valrevia.smable3.entity.BleHanBaoVibration;
import com.valrevia.smable3.entity.BleHeartRate;
import com.valrevia.smable3.entity.BleHeartRateZones;
import com.valrevia.smable3.entity.BleHrMonitoringSettings;
import com.valrevia.smable3.entity.BleHrWarningSettings;
import com.valrevia.smable3.entity.BleHrv;
import com.valrevia.smable3.entity.BleHrvBaseLine;
import com.valrevia.smable3.entity.BleHrvMonitoringSettings;
import com.valrevia.smable3.entity.BleHydrationSettings;
import com.valrevia.smable3.entity.BleIPCException;
import com.valrevia.smable3.entity.BleIPCInfo;
import com.valrevia.smable3.entity.BleIPCOTAState;
import com.valrevia.smable3.entity.BleIPCState;
import com.valrevia.smable3.entity.BleIPCStoresInfo;
import com.valrevia.smable3.entity.BleIPCWifiInfo;
import com.valrevia.smable3.entity.BleLactateThreshold;
import com.valrevia.smable3.entity.BleLanguagePackVersion;
import com.valrevia.smable3.entity.BleLeaveDay;
import com.valrevia.smable3.entity.BleLocation;
import com.valrevia.smable3.entity.BleLocationGga;
import com.valrevia.smable3.entity.BleLocationGsv;
import com.valrevia.smable3.entity.BleLogText;
import com.valrevia.smable3.entity.BleLoveTap;
import com.valrevia.smable3.entity.BleLoveTapUser;
import com.valrevia.smable3.entity.BleMapFileList;
import com.valrevia.smable3.entity.BleMatchRecord;
import com.valrevia.smable3.entity.BleMatchRecord2;
import com.valrevia.smable3.entity.BleMatchRecord3;
import com.valrevia.smable3.entity.BleMeasurement;
import com.valrevia.smable3.entity.BleMedicationAlarm;
import com.valrevia.smable3.entity.BleMedicationReminder;
import com.valrevia.smable3.entity.BleMeetingReminder;
import com.valrevia.smable3.entity.BleMindStatus;
import com.valrevia.smable3.entity.BleNaviInfo;
import com.valrevia.smable3.entity.BleNoDisturbSettings;
import com.valrevia.smable3.entity.BleNotificationSettings2;
import com.valrevia.smable3.entity.BleOfflineAsrSettings;
import com.valrevia.smable3.entity.BleOptionalMapAuthInfo;
import com.valrevia.smable3.entity.BlePackageStatus;
import com.valrevia.smable3.entity.BlePersonalizedReminderClick;
import com.valrevia.smable3.entity.BlePhysicalPower;
import com.valrevia.smable3.entity.BlePower2;
import com.valrevia.smable3.entity.BlePpgSHSY;
import com.valrevia.smable3.entity.BlePressure;
import com.valrevia.smable3.entity.BlePressureTimingMeasurement;
import com.valrevia.smable3.entity.BleQiblaSettings;
import com.valrevia.smable3.entity.BleRealTimeMeasurement;
import com.valrevia.smable3.entity.BleRealtimeLog;
import com.valrevia.smable3.entity.BleReceiveFilePacket;
import com.valrevia.smable3.entity.BleRecordControl;
import com.valrevia.smable3.entity.BleRecordPacket;
import com.valrevia.smable3.entity.BleRelaxReminder;
import com.valrevia.smable3.entity.BleRespiratoryRate;
import com.valrevia.smable3.entity.BleRingVibrationSettings;
import com.valrevia.smable3.entity.BleRri;
import com.valrevia.smable3.entity.BleSDCardInfo;
import com.valrevia.smable3.entity.BleSGCameraSet;
import com.valrevia.smable3.entity.BleSGKeySet;
import com.valrevia.smable3.entity.BleSGKeywordAwake;
import com.valrevia.smable3.entity.BleSGSet;
import com.valrevia.smable3.entity.BleSGTest;
import com.valrevia.smable3.entity.BleSGTts;
import com.valrevia.smable3.entity.BleSMSQuickReply;
import com.valrevia.smable3.entity.BleSOSSettings;
import com.valrevia.smable3.entity.BleSedentarinessSettings;
import com.valrevia.smable3.entity.BleSettingWatchPassword;
import com.valrevia.smable3.entity.BleSleep;
import com.valrevia.smable3.entity.BleSleepNotify;
import com.valrevia.smable3.entity.BleSleepQuality;
import com.valrevia.smable3.entity.BleSosCallLog;
import com.valrevia.smable3.entity.BleSosContact;
import com.valrevia.smable3.entity.BleSportLiveCode;
import com.valrevia.smable3.entity.BleSportLiveData;
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet;
import com.valrevia.smable3.entity.BleStock;
import com.valrevia.smable3.entity.BleTeamSportData;
import com.valrevia.smable3.entity.BleTeamSportState;
import com.valrevia.smable3.entity.BleTemperature;
import com.valrevia.smable3.entity.BleTemperatureDetecting;
import com.valrevia.smable3.entity.BleThirdPartyData;
import com.valrevia.smable3.entity.BleTrainingStatus;
import com.valrevia.smable3.entity.BleTuyaKey;
import com.valrevia.smable3.entity.BleUserProfile;
import com.valrevia.smable3.entity.BleVideoCallInfo;
import com.valrevia.smable3.entity.BleVitality;
import com.valrevia.smable3.entity.BleWatchFaceId;
import com.valrevia.smable3.entity.BleWatchFaceIndex;
import com.valrevia.smable3.entity.BleWatchFaceMaxSize;
import com.valrevia.smable3.entity.BleWechatPaySettings;
import com.valrevia.smable3.entity.BleWorkout;
import com.valrevia.smable3.entity.BleWorkout2;
import com.valrevia.smable3.entity.BleWorkout3;
import com.valrevia.smable3.entity.BleWorkout4;
import com.valrevia.smable3.entity.BleWorkout4Segmentation;
import com.valrevia.smable3.entity.BleWorldClock;
import com.valrevia.smable3.entity.BleXMLYBandSet;
import com.valrevia.smable3.entity.MusicCommand;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

/**
 * Every method below has the form BleHandleCallback.super.m(args). That form compiles only while
 * BleHandleCallback is named directly in this implements clause and each m is a default method of
 * that interface. If the interface is dropped from the clause, or one of its methods loses its
 * default body, the matching calls here stop compiling. Because there are no fields, separate
 * instances share nothing.
 */
public class BleListener implements BleHandleCallback {
    @Override
    public void onAICoachGeneratePlanUpdate(int i) {
        // Put handling for this event before or after this call. Nothing else in the class invokes
        // the default, so deleting the call drops the default's behaviour for the event.
        BleHandleCallback.super.onAICoachGeneratePlanUpdate(i);
    }

    @Override
    public void onAICommandUpdate(@NonNull2 BleAICommand bleAICommand) {
        // The object is forwarded as the same reference, and no copy is made here. Any change made
        // to it in this method before the call is what the default receives.
        BleHandleCallback.super.onAICommandUpdate(bleAICommand);
    }

    @Override
    public void onActivityRecognitionUpdate(int i) {
        // The int is passed through untouched, with no range check. If code added here relies on
        // particular values, it has to validate them itself.
        BleHandleCallback.super.onActivityRecognitionUpdate(i);
    }

    @Override
    public void onAlarmAdd(@NonNull2 BleAlarm bleAlarm) {
        // onAlarmAdd, onAlarmUpdate, onAlarmDelete and onReadAlarm are four separate entry points.
        // Code placed in one never runs for the others, so logic that must see every alarm change
        // has to go into each of them.
        BleHandleCallback.super.onAlarmAdd(bleAlarm);
    }

    @Override
    public void onAlarmDelete(int i) {
        // A delete delivers only an int, not the removed object, and the int is forwarded
        // unchanged. Any lookup of what was removed has to rely on data held outside this class,
        // since the class stores none.
        BleHandleCallback.super.onAlarmDelete(i);
    }

    @Override
    public void onAlarmUpdate(@NonNull2 BleAlarm bleAlarm) {
        // An update arrives as a single BleAlarm, while onReadAlarm further down delivers a List.
        // Code shared between the two must accept both a lone item and a list.
        BleHandleCallback.super.onAlarmUpdate(bleAlarm);
    }

    @Override
    public void onAppOpUpdate(@NonNull2 BleAppOp bleAppOp) {
        BleHandleCallback.super.onAppOpUpdate(bleAppOp);
    }

    @Override
    public void onAppSportDataResponse(boolean b) {
        // The boolean is forwarded exactly as received; it is neither checked nor inverted here.
        BleHandleCallback.super.onAppSportDataResponse(b);
    }

    @Override
    public void onAutoPowerOffState(int i) {
        // The blank lines after the call hold no statements. Anything added below the call runs
        // only after the default has returned.
        BleHandleCallback.super.onAutoPowerOffState(i);


    }

    @Override
    public void onBWNaviInfoUpdate(@NonNull2 BleBWNaviInfo bleBWNaviInfo) {
        BleHandleCallback.super.onBWNaviInfoUpdate(bleBWNaviInfo);
    }

    @Override
    public void onBacklightUpdate(int i) {
        // This change notification is separate from onReadBacklight. Logic placed here does not
        // run when the value arrives as a read result, and the reverse is also true.
        BleHandleCallback.super.onBacklightUpdate(i);
    }

    @Override
    public void onBandKeyUpdate(@NonNull2 BleBandKey bleBandKey) {
        // Forwarded as the same reference. If this override must keep the object after returning,
        // it has to store it somewhere itself, because the class has no field for it.
        BleHandleCallback.super.onBandKeyUpdate(bleBandKey);
    }

    @Override
    public void onBleGolfScore(@NonNull2 BleGolfScore bleGolfScore) {
        BleHandleCallback.super.onBleGolfScore(bleGolfScore);
    }

    @Override
    public void onBleThirdPartyDataUpdate(@NonNull2 BleThirdPartyData bleThirdPartyData) {
        // The parameter is marked @NonNull2, as almost every object parameter in this class is.
        // The override adds no null check before forwarding.
        BleHandleCallback.super.onBleThirdPartyDataUpdate(bleThirdPartyData);
    }

    @Override
    public void onBleVideoCallInfo(@NonNull2 BleVideoCallInfo bleVideoCallInfo) {
        BleHandleCallback.super.onBleVideoCallInfo(bleVideoCallInfo);
    }

    @Override
    public void onCPChatUpdate(@NonNull2 BleCPChat bleCPChat) {
        // onCPChatUpdate, onCPGiftsInfoUpdate, onCPListenerUpdate, onCPMissYouUpdate and
        // onCPTodoUpdate each take a different entity type. The compiler picks the right one by
        // name and type, so a handler for one of them never receives another's payload.
        BleHandleCallback.super.onCPChatUpdate(bleCPChat);
    }

    @Override
    public void onCPGiftsInfoUpdate(@NonNull2 BleCPGiftsInfo bleCPGiftsInfo) {
        BleHandleCallback.super.onCPGiftsInfoUpdate(bleCPGiftsInfo);
    }

    @Override
    public void onCPListenerUpdate(@NonNull2 BleCPListener bleCPListener) {
        BleHandleCallback.super.onCPListenerUpdate(bleCPListener);
    }

    @Override
    public void onCPMissYouUpdate(@NonNull2 BleCPMissYou bleCPMissYou) {
        BleHandleCallback.super.onCPMissYouUpdate(bleCPMissYou);
    }

    @Override
    public void onCPTodoUpdate(@NonNull2 BleCPTodo bleCPTodo) {
        BleHandleCallback.super.onCPTodoUpdate(bleCPTodo);
    }

    @Override
    public void onCaloriesGoalUpdate(int i) {
        // The goal value is forwarded unchanged. This update entry point is separate from
        // onReadCaloriesGoal, which receives the same kind of int.
        BleHandleCallback.super.onCaloriesGoalUpdate(i);
    }

    @Override
    public void onCameraResponse(boolean b, int i) {
        // Both arguments are forwarded in declared order. Their types differ, so swapping them
        // would not compile, which protects this call from accidental reordering.
        BleHandleCallback.super.onCameraResponse(b, i);
    }

    @Override
    public void onCameraStateChange(int i) {
        // This state change and onCameraResponse are independent callbacks. Logic placed in one
        // does not see the values passed to the other.
        BleHandleCallback.super.onCameraStateChange(i);
    }

    @Override
    public void onChatAppUpdate(@NonNull2 BleChatApp bleChatApp) {
        BleHandleCallback.super.onChatAppUpdate(bleChatApp);
    }

    @Override
    public void onChatMessageUpdate(@NonNull2 BleChatMessage bleChatMessage) {
        // The chat message object is forwarded as is. Only onChatVoiceUpdate, the method after the
        // next one, declares a checked exception among the chat callbacks.
        BleHandleCallback.super.onChatMessageUpdate(bleChatMessage);
    }

    @Override
    public void onChatVoiceUpdate(@NonNull2 BleChatVoice bleChatVoice) throws IOException {
        // An override cannot add checked exceptions, so the interface method itself declares
        // IOException. The super call may therefore throw it, and this throws clause lets it
        // propagate to the caller. Removing the clause would fail to compile unless the call were
        // wrapped in a try/catch.
        BleHandleCallback.super.onChatVoiceUpdate(bleChatVoice);
    }

    @Override
    public void onCheckInEveryDayUpdate(@NonNull2 BleCheckInEveryDay bleCheckInEveryDay) {
        BleHandleCallback.super.onCheckInEveryDayUpdate(bleCheckInEveryDay);
    }

    @Override
    public void onClassicBluetoothStateChange(int i) {
        // Forwards the classic Bluetooth state int. This change callback is separate from
        // onReadClassicBluetoothState, which receives an int when the state is read.
        BleHandleCallback.super.onClassicBluetoothStateChange(i);
    }

    @Override
    public void onCommandReply(@NonNull2 BleKey bleKey, @NonNull2 BleKeyFlag bleKeyFlag, boolean b) {
        // The compiler checks the order of BleKey and BleKeyFlag because their types differ. The
        // trailing boolean is the only primitive and must stay last.
        BleHandleCallback.super.onCommandReply(bleKey, bleKeyFlag, b);
    }

    @Override
    public void onCommandSendTimeout(@NonNull2 BleKey bleKey, @NonNull2 BleKeyFlag bleKeyFlag) {
        // This method receives the same BleKey and BleKeyFlag pair as onCommandReply. A handler
        // tracking outstanding commands can compare both values to pair a timeout with its
        // request. Code in one of the two does not run for the other.
        BleHandleCallback.super.onCommandSendTimeout(bleKey, bleKeyFlag);
    }

    @Override
    public void onContactUsStateChange(int i) {
        // The int is forwarded without interpretation. Do not add branching on particular values
        // unless the meaning of those values is established elsewhere.
        BleHandleCallback.super.onContactUsStateChange(i);
    }

    @Override
    public void onDeleteAICoachPlan() {
        // This event has no payload, so the call forwards nothing. Any data a handler needs must
        // come from outside the method; the class declares no fields.
        BleHandleCallback.super.onDeleteAICoachPlan();
    }

    @Override
    public void onDeleteFileResponse(int i) {
        // The delete-file response arrives as a bare int and goes to the default unchanged.
        BleHandleCallback.super.onDeleteFileResponse(i);
    }

    @Override
    public void onDeviceConnected(@NonNull2 BluetoothDevice bluetoothDevice) {
        // The device object is forwarded as is. On Android 12 and later, reading its name or bond
        // state needs the BLUETOOTH_CONNECT runtime permission. Code added here that calls those
        // getters must hold that permission or catch SecurityException.
        BleHandleCallback.super.onDeviceConnected(bluetoothDevice);
    }

    @Override
    public void onDeviceConnecting(boolean b) {
        // The connecting flag is forwarded alone. No device object comes with it, unlike
        // onDeviceConnected.
        BleHandleCallback.super.onDeviceConnecting(b);
    }

    @Override
    public void onDeviceFileUpdate(@NonNull2 BleDeviceFile bleDeviceFile) {
        // This update callback takes a BleDeviceFile. The read callbacks onReadDeviceFile and
        // onReadDeviceFileV2 take BleDeviceFile and BleDeviceFile2 respectively.
        BleHandleCallback.super.onDeviceFileUpdate(bleDeviceFile);
    }

    @Override
    public void onDeviceLanguages2Update(@NonNull2 BleDeviceLanguages2 bleDeviceLanguages2) {
        // onDeviceLanguages2Update and onReadDeviceLanguages2 share the BleDeviceLanguages2 type
        // but are separate entry points.
        BleHandleCallback.super.onDeviceLanguages2Update(bleDeviceLanguages2);
    }

    @Override
    public void onDeviceOpUpdate(int i) {
        BleHandleCallback.super.onDeviceOpUpdate(i);
    }

    @Override
    public void onDeviceRequestAGpsFile(@NonNull2 String s) {
        // Strings are immutable in Java. Forwarding this one cannot let the default change the
        // value this method holds.
        BleHandleCallback.super.onDeviceRequestAGpsFile(s);
    }

    @Override
    public void onDeviceSMSQuickReply(@NonNull2 BleSMSQuickReply bleSMSQuickReply) {
        // Forwards the quick-reply object unchanged. Any reply logic added here runs on whatever
        // thread the dispatcher uses, which this class does not control.
        BleHandleCallback.super.onDeviceSMSQuickReply(bleSMSQuickReply);
    }

    @Override
    public void onDeviceSportDataUpdate(@NonNull2 BleDeviceSportData bleDeviceSportData) {
        // Forwarded as the same reference. Whether the default keeps it beyond this call is not
        // decided here.
        BleHandleCallback.super.onDeviceSportDataUpdate(bleDeviceSportData);
    }

    @Override
    public void onDistanceGoalUpdate(int i) {
        BleHandleCallback.super.onDistanceGoalUpdate(i);
    }

    @Override
    public void onDoubleScreenSettingsUpdate(@NonNull2 BleDoubleScreenSettings bleDoubleScreenSettings) {
        // onDoubleScreenSettingsUpdate and onReadDoubleScreenSettings carry the same type. Code
        // that must react to both a pushed change and a read result has to live in both methods.
        BleHandleCallback.super.onDoubleScreenSettingsUpdate(bleDoubleScreenSettings);
    }

    @Override
    public void onDrinkWaterUpdate(@NonNull2 BleDrinkWaterSettings bleDrinkWaterSettings) {
        // The update and the read of drink-water settings (onReadDrinkWater) are separate entry
        // points that share the BleDrinkWaterSettings type.
        BleHandleCallback.super.onDrinkWaterUpdate(bleDrinkWaterSettings);
    }

    @Override
    public void onEarphoneAncSettingsUpdate(@NonNull2 BleEarphoneAncSettings bleEarphoneAncSettings) {
        // The earphone callbacks are split by direction. The update methods here are matched by
        // onReadEarphoneAncSettings, onReadEarphoneKey, onReadEarphoneSoundEffectsSettings and
        // onReadEarphoneState further down, and each pair shares a type.
        BleHandleCallback.super.onEarphoneAncSettingsUpdate(bleEarphoneAncSettings);
    }

    @Override
    public void onEarphoneCallUpdate(int i) {
        // The int for an earphone call update is forwarded unchanged. onReadEarphoneCall receives
        // its read counterpart.
        BleHandleCallback.super.onEarphoneCallUpdate(i);
    }

    @Override
    public void onEarphoneKeyUpdate(@NonNull2 BleEarphoneKey bleEarphoneKey) {
        BleHandleCallback.super.onEarphoneKeyUpdate(bleEarphoneKey);
    }

    @Override
    public void onEarphoneSoundEffectsSettingsUpdate(@NonNull2 BleEarphoneSoundEffectsSettings bleEarphoneSoundEffectsSettings) {
        BleHandleCallback.super.onEarphoneSoundEffectsSettingsUpdate(bleEarphoneSoundEffectsSettings);
    }

    @Override
    public void onEarphoneStateUpdate(@NonNull2 BleEarphoneState bleEarphoneState) {
        BleHandleCallback.super.onEarphoneStateUpdate(bleEarphoneState);
    }

    @Override
    public void onFactoryTestUpdate(@NonNull2 BleFactoryTest bleFactoryTest) {
        // The factory-test object is forwarded to the default with no filtering.
        BleHandleCallback.super.onFactoryTestUpdate(bleFactoryTest);
    }

    @Override
    public void onFallSetUpdate(int i) {
        // This update is paired with onReadFallSet, which also receives an int. They are separate
        // methods, so logic in one does not cover the other.
        BleHandleCallback.super.onFallSetUpdate(i);
    }

    @Override
    public void onFindEarphoneUpdate(@NonNull2 BleFindEarphone bleFindEarphone) {
        // onFindEarphoneUpdate takes an object, while onFindPhone takes a boolean and
        // onFindWatchUpdate takes an int. Each is dispatched independently.
        BleHandleCallback.super.onFindEarphoneUpdate(bleFindEarphone);
    }

    @Override
    public void onFindPhone(boolean b) {
        BleHandleCallback.super.onFindPhone(b);
    }

    @Override
    public void onFindWatchUpdate(int i) {
        BleHandleCallback.super.onFindWatchUpdate(i);
    }

    @Override
    public void onFollowSystemDateFormat() {
        // This method and onFollowSystemHour carry no arguments; the event itself is the signal.
        // onFollowSystemLanguage, by contrast, carries a boolean.
        BleHandleCallback.super.onFollowSystemDateFormat();
    }

    @Override
    public void onFollowSystemHour() {
        BleHandleCallback.super.onFollowSystemHour();
    }

    @Override
    public void onFollowSystemLanguage(boolean b) {
        // The boolean goes to the default unchanged.
        BleHandleCallback.super.onFollowSystemLanguage(b);
    }

    @Override
    public void onGameControlUpdate(@NonNull2 BleGameControl bleGameControl) {
        BleHandleCallback.super.onGameControlUpdate(bleGameControl);
    }

    @Override
    public void onGestureWake2Update(@NonNull2 BleGestureWake2 bleGestureWake2) {
        // The 2 variant has its own entity type, BleGestureWake2, and its own method. A device
        // that reports through one of the two does not trigger the other handler.
        BleHandleCallback.super.onGestureWake2Update(bleGestureWake2);
    }

    @Override
    public void onGestureWakeUpdate(@NonNull2 BleGestureWake bleGestureWake) {
        BleHandleCallback.super.onGestureWakeUpdate(bleGestureWake);
    }

    @Override
    public void onGoogleNaviInfoUpdate(@NonNull2 BleGoogleNaviInfo bleGoogleNaviInfo) {
        // Navigation info arrives through this method and through onBWNaviInfoUpdate and
        // onNaviInfoUpdate, each with a distinct type. A handler for navigation must be placed in
        // every variant it needs.
        BleHandleCallback.super.onGoogleNaviInfoUpdate(bleGoogleNaviInfo);
    }

    @Override
    public void onHIDState(int i) {
        // onHIDState and onHIDValueChange both take an int but are separate callbacks. Because the
        // signatures match, code placed in the wrong one still compiles.
        BleHandleCallback.super.onHIDState(i);
    }

    @Override
    public void onHIDValueChange(int i) {
        BleHandleCallback.super.onHIDValueChange(i);
    }

    @Override
    public void onHRWarningSet(@NonNull2 BleHrWarningSettings bleHrWarningSettings) {
        // The heart-rate warning settings are forwarded as is. The matching read path goes through
        // a different method name.
        BleHandleCallback.super.onHRWarningSet(bleHrWarningSettings);
    }

    @Override
    public void onHanBaoVibrationStateChange(int i) {
        // The int is forwarded. onReadHanBaoVibration supplies the List form of the related data.
        BleHandleCallback.super.onHanBaoVibrationStateChange(i);
    }

    @Override
    public void onHighAntiAssistChange(int i) {
        BleHandleCallback.super.onHighAntiAssistChange(i);
    }

    @Override
    public void onHourSystemUpdate(int i) {
        // The hour-system update and onReadHourSystem both pass a bare int and are dispatched
        // separately.
        BleHandleCallback.super.onHourSystemUpdate(i);
    }

    @Override
    public void onHydrationUpdate(@NonNull2 BleHydrationSettings bleHydrationSettings) {
        // onHydrationUpdate and onReadHydrationSettings share BleHydrationSettings but are
        // distinct methods.
        BleHandleCallback.super.onHydrationUpdate(bleHydrationSettings);
    }

    @Override
    public void onIPCExceptionUpdate(@NonNull2 BleIPCException bleIPCException) {
        // The IPC callbacks each take their own entity type, so the compiler keeps their payloads
        // apart. This method, together with OTA state, state, stores info and wifi info, handles
        // the pushed updates. The onReadIPC methods further down handle the read results.
        BleHandleCallback.super.onIPCExceptionUpdate(bleIPCException);
    }

    @Override
    public void onIPCOTAStateUpdate(@NonNull2 BleIPCOTAState bleIPCOTAState) {
        BleHandleCallback.super.onIPCOTAStateUpdate(bleIPCOTAState);
    }

    @Override
    public void onIPCStateUpdate(@NonNull2 BleIPCState bleIPCState) {
        BleHandleCallback.super.onIPCStateUpdate(bleIPCState);
    }

    @Override
    public void onIPCStoresInfoUpdate(@NonNull2 BleIPCStoresInfo bleIPCStoresInfo) {
        BleHandleCallback.super.onIPCStoresInfoUpdate(bleIPCStoresInfo);
    }

    @Override
    public void onIPCWifiInfoUpdate(@NonNull2 BleIPCWifiInfo bleIPCWifiInfo) {
        BleHandleCallback.super.onIPCWifiInfoUpdate(bleIPCWifiInfo);
    }

    @Override
    public void onIdentityCreate(boolean b, @Nullable2 BleDeviceInfo bleDeviceInfo) {
        // This is the only parameter in the class marked @Nullable2; the others are marked
        // @NonNull2. It is forwarded unchanged, and code added here must check bleDeviceInfo for
        // null before dereferencing it. The boolean always arrives, whether or not an info object
        // does.
        BleHandleCallback.super.onIdentityCreate(b, bleDeviceInfo);
    }

    @Override
    public void onIdentityDelete(boolean b) {
        // Identity deletion from the app side and from the device side arrive through two methods
        // with the same boolean signature. Logic meant for both must go in both.
        BleHandleCallback.super.onIdentityDelete(b);
    }

    @Override
    public void onIdentityDeleteByDevice(boolean b) {
        BleHandleCallback.super.onIdentityDeleteByDevice(b);
    }

    @Override
    public void onIncomingCallRingUpdate(int i) {
        // This incoming-call ring update is paired with onReadIncomingCallRing.
        // onIncomingCallStatus is a separate event, even though all three take an int.
        BleHandleCallback.super.onIncomingCallRingUpdate(i);
    }

    @Override
    public void onIncomingCallStatus(int i) {
        BleHandleCallback.super.onIncomingCallStatus(i);
    }

    @Override
    public void onLoveTapUpdate(@NonNull2 BleLoveTap bleLoveTap) {
        // The love-tap callbacks mirror the alarm pattern: an update with an object, a user delete
        // with an int, a user update with an object, and a List read further down.
        BleHandleCallback.super.onLoveTapUpdate(bleLoveTap);
    }

    @Override
    public void onLoveTapUserDelete(int i) {
        BleHandleCallback.super.onLoveTapUserDelete(i);
    }

    @Override
    public void onLoveTapUserUpdate(@NonNull2 BleLoveTapUser bleLoveTapUser) {
        BleHandleCallback.super.onLoveTapUserUpdate(bleLoveTapUser);
    }

    @Override
    public void onMeasurementUpdate(@NonNull2 BleMeasurement bleMeasurement) {
        // A measurement object is forwarded as received. onRealTimeMeasurement further down is a
        // separate entry point with its own type.
        BleHandleCallback.super.onMeasurementUpdate(bleMeasurement);
    }

    @Override
    public void onMedicationAlarmAdd(@NonNull2 BleMedicationAlarm bleMedicationAlarm) {
        // The medication alarm add, delete and update methods, and the List read
        // onReadMedicationAlarm, are four separate methods. Changes handled in one are invisible
        // to the rest.
        BleHandleCallback.super.onMedicationAlarmAdd(bleMedicationAlarm);
    }

    @Override
    public void onMedicationAlarmDelete(int i) {
        BleHandleCallback.super.onMedicationAlarmDelete(i);
    }

    @Override
    public void onMedicationAlarmUpdate(@NonNull2 BleMedicationAlarm bleMedicationAlarm) {
        BleHandleCallback.super.onMedicationAlarmUpdate(bleMedicationAlarm);
    }

    @Override
    public void onMedicationReminderDelete(int i) {
        // Medication reminders have delete and update methods here but no add.
        // onReadMedicationReminder delivers the List form.
        BleHandleCallback.super.onMedicationReminderDelete(i);
    }

    @Override
    public void onMedicationReminderUpdate(@NonNull2 BleMedicationReminder bleMedicationReminder) {
        BleHandleCallback.super.onMedicationReminderUpdate(bleMedicationReminder);
    }

    @Override
    public void onMeetingReminderAdd(@NonNull2 BleMeetingReminder bleMeetingReminder) {
        // The meeting reminder add, delete and update methods are matched by onReadMeetingReminder
        // for the List read.
        BleHandleCallback.super.onMeetingReminderAdd(bleMeetingReminder);
    }

    @Override
    public void onMeetingReminderDelete(int i) {
        BleHandleCallback.super.onMeetingReminderDelete(i);
    }

    @Override
    public void onMeetingReminderUpdate(@NonNull2 BleMeetingReminder bleMeetingReminder) {
        BleHandleCallback.super.onMeetingReminderUpdate(bleMeetingReminder);
    }

    @Override
    public void onMultiFileTransferReadFile(int i) {
        // The read-file and response events of the multi-file transfer both pass a bare int. Keep
        // them apart, because the compiler cannot tell the two ints apart by type.
        BleHandleCallback.super.onMultiFileTransferReadFile(i);
    }

    @Override
    public void onMultiFileTransferResponse(int i) {
        BleHandleCallback.super.onMultiFileTransferResponse(i);
    }

    @Override
    public void onNaviInfoUpdate(@NonNull2 BleNaviInfo bleNaviInfo) {
        BleHandleCallback.super.onNaviInfoUpdate(bleNaviInfo);
    }

    @Override
    public void onNoDisturbUpdate(@NonNull2 BleNoDisturbSettings bleNoDisturbSettings) {
        // Do-not-disturb settings arrive here as updates and through onReadNoDisturb as read
        // results, both typed BleNoDisturbSettings.
        BleHandleCallback.super.onNoDisturbUpdate(bleNoDisturbSettings);
    }

    @Override
    public void onNotificationLightScreenSetUpdate(int i) {
        BleHandleCallback.super.onNotificationLightScreenSetUpdate(i);
    }

    @Override
    public void onNotificationSettings2Update(@NonNull2 BleNotificationSettings2 bleNotificationSettings2) {
        // The 2 suffix belongs to the type BleNotificationSettings2. Both this update and
        // onReadNotificationSettings2 use it.
        BleHandleCallback.super.onNotificationSettings2Update(bleNotificationSettings2);
    }

    @Override
    public void onOTA(boolean b) {
        // The OTA flag is forwarded unchanged.
        BleHandleCallback.super.onOTA(b);
    }

    @Override
    public void onPersonalizedReminderClick(@NonNull2 BlePersonalizedReminderClick blePersonalizedReminderClick) {
        BleHandleCallback.super.onPersonalizedReminderClick(blePersonalizedReminderClick);
    }

    @Override
    public void onPowerSaveModeState(int i) {
        // onPowerSaveModeState and onPowerSaveModeStateChange have nearly identical names and the
        // same int parameter. A handler placed in the wrong one compiles but never sees the other
        // event.
        BleHandleCallback.super.onPowerSaveModeState(i);
    }

    @Override
    public void onPowerSaveModeStateChange(int i) {
        BleHandleCallback.super.onPowerSaveModeStateChange(i);
    }

    @Override
    public void onProbeCommandSet(boolean b) {
        // The probe-command callbacks take three forms: a boolean for set, no argument for update,
        // and an int for onReadProbeCommand. Each has to be handled on its own.
        BleHandleCallback.super.onProbeCommandSet(b);
    }

    @Override
    public void onProbeCommandUpdate() {
        BleHandleCallback.super.onProbeCommandUpdate();
    }

    @Override
    public void onQiblaSettingsUpdate() {
        // The settings update carries no object, while onReadQiblaSettings delivers a
        // BleQiblaSettings. Code that needs the values can only get them from the read callback.
        BleHandleCallback.super.onQiblaSettingsUpdate();
    }

    @Override
    public void onReadAICoachGenerateBeforeInfo(@NonNull2 BleAICoachBeforePlan bleAICoachBeforePlan) {
        // The AI coach callbacks come in V1 and V2 forms with distinct entity types:
        // BleAICoachBeforePlan and V2, and BleAICoachGeneratePlan and V2. A handler written for
        // one version receives nothing from the other.
        BleHandleCallback.super.onReadAICoachGenerateBeforeInfo(bleAICoachBeforePlan);
    }

    @Override
    public void onReadAICoachGenerateBeforeInfoV2(@NonNull2 BleAICoachBeforePlanV2 bleAICoachBeforePlanV2) {
        BleHandleCallback.super.onReadAICoachGenerateBeforeInfoV2(bleAICoachBeforePlanV2);
    }

    @Override
    public void onReadAICoachPlan(@NonNull2 BleAICoachGeneratePlan bleAICoachGeneratePlan) {
        BleHandleCallback.super.onReadAICoachPlan(bleAICoachGeneratePlan);
    }

    @Override
    public void onReadAICoachPlanV2(@NonNull2 BleAICoachGeneratePlanV2 bleAICoachGeneratePlanV2) {
        BleHandleCallback.super.onReadAICoachPlanV2(bleAICoachGeneratePlanV2);
    }

    @Override
    public void onReadActivity(@NonNull2 List<BleActivity> list) {
        // The List is forwarded as the same reference without being iterated here. An empty list
        // passes through with no special case, so any loop added here must cope with size zero.
        BleHandleCallback.super.onReadActivity(list);
    }

    @Override
    public void onReadActivityDetail(@NonNull2 BleActivityDetail bleActivityDetail) {
        // Activity detail arrives as a single object, while onReadActivity, just above, delivers a
        // List of BleActivity.
        BleHandleCallback.super.onReadActivityDetail(bleActivityDetail);
    }

    @Override
    public void onReadAddressBook(@NonNull2 BleAddressBook bleAddressBook) {
        BleHandleCallback.super.onReadAddressBook(bleAddressBook);
    }

    @Override
    public void onReadAlarm(@NonNull2 List<BleAlarm> list) {
        // The list of alarms read from the device is forwarded whole. Per-item handling belongs
        // here, while single-item changes belong in onAlarmAdd and onAlarmUpdate.
        BleHandleCallback.super.onReadAlarm(list);
    }

    @Override
    public void onReadAlipayBindInfo(@NonNull2 List<BleAlipayBindInfo> list) {
        // The bind-info list and the settings read in the next method use two different entity
        // types and are dispatched separately.
        BleHandleCallback.super.onReadAlipayBindInfo(list);
    }

    @Override
    public void onReadAlipaySettings(@NonNull2 BleAlipaySettings bleAlipaySettings) {
        BleHandleCallback.super.onReadAlipaySettings(bleAlipaySettings);
    }

    @Override
    public void onReadAppApiVersion(@NonNull2 String s) {
        // This method and the other version-string reads (firmware, GPS firmware, IPC, network
        // firmware, UI pack) each receive a plain String. Compare versions as text only, because
        // no parsing happens here.
        BleHandleCallback.super.onReadAppApiVersion(s);
    }

    @Override
    public void onReadAppInfoList(@NonNull2 BleAppInfoList bleAppInfoList) {
        BleHandleCallback.super.onReadAppInfoList(bleAppInfoList);
    }

    @Override
    public void onReadAppSportState(@NonNull2 BleAppSportState bleAppSportState) {
        BleHandleCallback.super.onReadAppSportState(bleAppSportState);
    }

    @Override
    public void onReadAvgHeartRate(@NonNull2 List<BleAvgHeartRate> list) {
        // Average heart rate comes as a List. onReadHeartRate and onUpdateHeartRate use different
        // element and parameter shapes.
        BleHandleCallback.super.onReadAvgHeartRate(list);
    }

    @Override
    public void onReadBAC(@NonNull2 List<BleBAC> list) {
        // The BAC readings list is forwarded as is. Single BAC samples come through onUpdateBAC,
        // and calibration comes through onReadBacCalibration.
        BleHandleCallback.super.onReadBAC(list);
    }

    @Override
    public void onReadBacCalibration(@NonNull2 BleBacCalibration bleBacCalibration, @NonNull2 BleKeyFlag bleKeyFlag) {
        // Calibration data and a BleKeyFlag are forwarded in declared order. Their types differ,
        // so swapping them would not compile.
        BleHandleCallback.super.onReadBacCalibration(bleBacCalibration, bleKeyFlag);
    }

    @Override
    public void onReadBacklight(int i) {
        BleHandleCallback.super.onReadBacklight(i);
    }

    @Override
    public void onReadBatteryUsage(@NonNull2 BleBatteryUsage bleBatteryUsage) {
        // Battery usage arrives as an object. onReadPower gives an int, and onReadPower2 gives a
        // BlePower2.
        BleHandleCallback.super.onReadBatteryUsage(bleBatteryUsage);
    }

    @Override
    public void onReadBleAddress(@NonNull2 String s) {
        // The address is a String handed over unchanged. Nothing here checks its format or length.
        BleHandleCallback.super.onReadBleAddress(s);
    }

    @Override
    public void onReadBleGolfMapCacheInfo(@NonNull2 BleGolfMapCacheInfo bleGolfMapCacheInfo) {
        // The golf map cache, sport switch, watch map and version reads each have their own type
        // and method, so golf handling has to be added to each one it concerns.
        BleHandleCallback.super.onReadBleGolfMapCacheInfo(bleGolfMapCacheInfo);
    }

    @Override
    public void onReadBleGolfSportSwitch(@NonNull2 BleGolfSportSwitch bleGolfSportSwitch) {
        BleHandleCallback.super.onReadBleGolfSportSwitch(bleGolfSportSwitch);
    }

    @Override
    public void onReadBleGolfWatchMapInfo(@NonNull2 BleGolfWatchMapInfo bleGolfWatchMapInfo) {
        BleHandleCallback.super.onReadBleGolfWatchMapInfo(bleGolfWatchMapInfo);
    }

    @Override
    public void onReadBleGolfWatchVersionInfo(@NonNull2 BleGolfWatchVersionInfo bleGolfWatchVersionInfo) {
        BleHandleCallback.super.onReadBleGolfWatchVersionInfo(bleGolfWatchVersionInfo);
    }

    @Override
    public void onReadBleHrv(@NonNull2 List<BleHrv> list) {
        // Forwards the HRV list. The baseline and the monitoring settings arrive through
        // onReadHrvBaseLine and onReadHrvMonitoringSettings.
        BleHandleCallback.super.onReadBleHrv(list);
    }

    @Override
    public void onReadBleLogText(@NonNull2 List<BleLogText> list) {
        BleHandleCallback.super.onReadBleLogText(list);
    }

    @Override
    public void onReadBloodGlucose(@NonNull2 List<BleBloodGlucose> list) {
        // Forwarded as the same List. Blood oxygen, blood pressure and body status have separate
        // list callbacks just below.
        BleHandleCallback.super.onReadBloodGlucose(list);
    }

    @Override
    public void onReadBloodOxyGenSettings(@NonNull2 BleBloodOxyGenSettings bleBloodOxyGenSettings) {
        BleHandleCallback.super.onReadBloodOxyGenSettings(bleBloodOxyGenSettings);
    }

    @Override
    public void onReadBloodOxygen(@NonNull2 List<BleBloodOxygen> list) {
        BleHandleCallback.super.onReadBloodOxygen(list);
    }

    @Override
    public void onReadBloodPressure(@NonNull2 List<BleBloodPressure> list) {
        // Blood pressure reads arrive as a List here, and single pushed values arrive through
        // onUpdateBloodPressure. Keep both in step if they feed the same store.
        BleHandleCallback.super.onReadBloodPressure(list);
    }

    @Override
    public void onReadBloodPressureCalibration(@NonNull2 BleBloodPressureCalibration bleBloodPressureCalibration) {
        BleHandleCallback.super.onReadBloodPressureCalibration(bleBloodPressureCalibration);
    }

    @Override
    public void onReadBodyStatus(@NonNull2 List<BleBodyStatus> list) {
        BleHandleCallback.super.onReadBodyStatus(list);
    }

    @Override
    public void onReadCPUserInfo(@NonNull2 BleCPUserInfo bleCPUserInfo) {
        BleHandleCallback.super.onReadCPUserInfo(bleCPUserInfo);
    }

    @Override
    public void onReadCalibrationData(@NonNull2 BleCalibrationData bleCalibrationData) {
        // The calibration-data object goes to the default unchanged.
        BleHandleCallback.super.onReadCalibrationData(bleCalibrationData);
    }

    @Override
    public void onReadCalorieIntake(@NonNull2 List<BleCalorieIntake> list) {
        BleHandleCallback.super.onReadCalorieIntake(list);
    }

    @Override
    public void onReadCaloriesGoal(int i) {
        // The calories goal read passes an int, just like onCaloriesGoalUpdate. Put logic in both
        // if a goal change must be seen regardless of how it arrives.
        BleHandleCallback.super.onReadCaloriesGoal(i);
    }

    @Override
    public void onReadChatApp(@NonNull2 BleChatApp bleChatApp) {
        BleHandleCallback.super.onReadChatApp(bleChatApp);
    }

    @Override
    public void onReadCheckInEveryDay(@NonNull2 BleCheckInEveryDay bleCheckInEveryDay) {
        BleHandleCallback.super.onReadCheckInEveryDay(bleCheckInEveryDay);
    }

    @Override
    public void onReadClassicBluetoothState(int i) {
        BleHandleCallback.super.onReadClassicBluetoothState(i);
    }

    @Override
    public void onReadCoachingIds(@NonNull2 BleCoachingIds bleCoachingIds) {
        // Coaching ids are forwarded as one object.
        BleHandleCallback.super.onReadCoachingIds(bleCoachingIds);
    }

    @Override
    public void onReadCyWeeAlgorithm(@NonNull2 BleCyWeeAlgorithm bleCyWeeAlgorithm) {
        BleHandleCallback.super.onReadCyWeeAlgorithm(bleCyWeeAlgorithm);
    }

    @Override
    public void onReadDailyPower(@NonNull2 List<BlePhysicalPower> list) {
        // The parameter type is a List of BlePhysicalPower, even though the method name says daily
        // power.
        BleHandleCallback.super.onReadDailyPower(list);
    }

    @Override
    public void onReadDateFormat(int i) {
        BleHandleCallback.super.onReadDateFormat(i);
    }

    @Override
    public void onReadDeviceFile(@NonNull2 BleDeviceFile bleDeviceFile) {
        // The V2 read, onReadDeviceFileV2, uses BleDeviceFile2. Devices answering with one form do
        // not trigger the other handler.
        BleHandleCallback.super.onReadDeviceFile(bleDeviceFile);
    }

    @Override
    public void onReadDeviceFileV2(@NonNull2 BleDeviceFile2 bleDeviceFile2) {
        BleHandleCallback.super.onReadDeviceFileV2(bleDeviceFile2);
    }

    @Override
    public void onReadDeviceInfo(@NonNull2 BleDeviceInfo bleDeviceInfo) {
        // onReadDeviceInfo and onReadDeviceInfo2 receive different types and are separate methods.
        // The first's type is the same BleDeviceInfo that onIdentityCreate may deliver as null.
        BleHandleCallback.super.onReadDeviceInfo(bleDeviceInfo);
    }

    @Override
    public void onReadDeviceInfo2(@NonNull2 BleDeviceInfo2 bleDeviceInfo2) {
        BleHandleCallback.super.onReadDeviceInfo2(bleDeviceInfo2);
    }

    @Override
    public void onReadDeviceLanguages(@NonNull2 BleDeviceLanguages bleDeviceLanguages) {
        // Languages arrive either as BleDeviceLanguages here or as BleDeviceLanguages2 in the next
        // method. A handler must cover whichever form the device uses.
        BleHandleCallback.super.onReadDeviceLanguages(bleDeviceLanguages);
    }

    @Override
    public void onReadDeviceLanguages2(@NonNull2 BleDeviceLanguages2 bleDeviceLanguages2) {
        BleHandleCallback.super.onReadDeviceLanguages2(bleDeviceLanguages2);
    }

    @Override
    public void onReadDeviceUniqueDataSettings(@NonNull2 BleDeviceUniqueDataSettings bleDeviceUniqueDataSettings) {
        BleHandleCallback.super.onReadDeviceUniqueDataSettings(bleDeviceUniqueDataSettings);
    }

    @Override
    public void onReadDistanceGoal(int i) {
        BleHandleCallback.super.onReadDistanceGoal(i);
    }

    @Override
    public void onReadDoubleScreenSettings(@NonNull2 BleDoubleScreenSettings bleDoubleScreenSettings) {
        BleHandleCallback.super.onReadDoubleScreenSettings(bleDoubleScreenSettings);
    }

    @Override
    public void onReadDrinkWater(@NonNull2 BleDrinkWaterSettings bleDrinkWaterSettings) {
        BleHandleCallback.super.onReadDrinkWater(bleDrinkWaterSettings);
    }

    @Override
    public void onReadECGRealtime(@NonNull2 BleECGRealtime bleECGRealtime) {
        // The realtime ECG object is forwarded as received. onReadEcg delivers the stored list
        // form.
        BleHandleCallback.super.onReadECGRealtime(bleECGRealtime);
    }

    @Override
    public void onReadEarphoneAncSettings(@NonNull2 BleEarphoneAncSettings bleEarphoneAncSettings) {
        BleHandleCallback.super.onReadEarphoneAncSettings(bleEarphoneAncSettings);
    }

    @Override
    public void onReadEarphoneCall(int i) {
        BleHandleCallback.super.onReadEarphoneCall(i);
    }

    @Override
    public void onReadEarphoneInfo(@NonNull2 BleEarphoneInfo bleEarphoneInfo) {
        BleHandleCallback.super.onReadEarphoneInfo(bleEarphoneInfo);
    }

    @Override
    public void onReadEarphoneKey(@NonNull2 BleEarphoneKey bleEarphoneKey) {
        BleHandleCallback.super.onReadEarphoneKey(bleEarphoneKey);
    }

    @Override
    public void onReadEarphonePower(@NonNull2 BleEarphonePower bleEarphonePower) {
        // Earphone power comes as an object, unlike the int from onReadPower for the device
        // itself.
        BleHandleCallback.super.onReadEarphonePower(bleEarphonePower);
    }

    @Override
    public void onReadEarphoneSoundEffectsSettings(@NonNull2 BleEarphoneSoundEffectsSettings bleEarphoneSoundEffectsSettings) {
        BleHandleCallback.super.onReadEarphoneSoundEffectsSettings(bleEarphoneSoundEffectsSettings);
    }

    @Override
    public void onReadEarphoneState(@NonNull2 BleEarphoneState bleEarphoneState) {
        BleHandleCallback.super.onReadEarphoneState(bleEarphoneState);
    }

    @Override
    public void onReadEcg(@NonNull2 List<BleEcg> list) {
        // The ECG list and onReadEcgSettings, which follows, are independent reads.
        BleHandleCallback.super.onReadEcg(list);
    }

    @Override
    public void onReadEcgSettings(@NonNull2 BleEcgSettings bleEcgSettings) {
        BleHandleCallback.super.onReadEcgSettings(bleEcgSettings);
    }

    @Override
    public void onReadEnergyRating(@NonNull2 List<BleEnergyRating> list) {
        BleHandleCallback.super.onReadEnergyRating(list);
    }

    @Override
    public void onReadFallSet(int i) {
        BleHandleCallback.super.onReadFallSet(i);
    }

    @Override
    public void onReadFilePath(@NonNull2 BleAppAudioBookList bleAppAudioBookList) {
        // Despite the method name, the value received is a BleAppAudioBookList object, not a
        // String path. It is forwarded as is.
        BleHandleCallback.super.onReadFilePath(bleAppAudioBookList);
    }

    @Override
    public void onReadFirmwareVersion(@NonNull2 String s) {
        // The firmware version String is passed through untouched.
        BleHandleCallback.super.onReadFirmwareVersion(s);
    }

    @Override
    public void onReadFoodBalance(@NonNull2 List<BleFoodBalance> list) {
        BleHandleCallback.super.onReadFoodBalance(list);
    }

    @Override
    public void onReadGestureWake(@NonNull2 BleGestureWake bleGestureWake) {
        BleHandleCallback.super.onReadGestureWake(bleGestureWake);
    }

    @Override
    public void onReadGestureWake2(@NonNull2 BleGestureWake2 bleGestureWake2) {
        BleHandleCallback.super.onReadGestureWake2(bleGestureWake2);
    }

    @Override
    public void onReadGirlCareMonthly(@NonNull2 BleGirlCareMonthly bleGirlCareMonthly) {
        // The monthly data and the settings in the next method are separate reads with separate
        // types.
        BleHandleCallback.super.onReadGirlCareMonthly(bleGirlCareMonthly);
    }

    @Override
    public void onReadGirlCareSettings(@NonNull2 BleGirlCareSettings bleGirlCareSettings) {
        BleHandleCallback.super.onReadGirlCareSettings(bleGirlCareSettings);
    }

    @Override
    public void onReadGoMoreSettings(@NonNull2 BleGoMoreSettings bleGoMoreSettings) {
        BleHandleCallback.super.onReadGoMoreSettings(bleGoMoreSettings);
    }

    @Override
    public void onReadGolfWatchScore(@NonNull2 BleGolfWatchScore bleGolfWatchScore) {
        // A golf watch score is read here as BleGolfWatchScore. onBleGolfScore, near the top,
        // takes the different type BleGolfScore.
        BleHandleCallback.super.onReadGolfWatchScore(bleGolfWatchScore);
    }

    @Override
    public void onReadGpsFirmwareVersion(@NonNull2 String s) {
        BleHandleCallback.super.onReadGpsFirmwareVersion(s);
    }

    @Override
    public void onReadHanBaoSettings(@NonNull2 BleHanBaoSettings bleHanBaoSettings) {
        BleHandleCallback.super.onReadHanBaoSettings(bleHanBaoSettings);
    }

    @Override
    public void onReadHanBaoVibration(@NonNull2 List<BleHanBaoVibration> list) {
        // Forwards the vibration list. Pushed changes of the related state arrive through
        // onHanBaoVibrationStateChange.
        BleHandleCallback.super.onReadHanBaoVibration(list);
    }

    @Override
    public void onReadHeartRate(@NonNull2 List<BleHeartRate> list) {
        // Heart rate reads arrive as a List here, while single pushed samples use
        // onUpdateHeartRate. An empty list reaches the default unchanged.
        BleHandleCallback.super.onReadHeartRate(list);
    }

    @Override
    public void onReadHeartRateZones(@NonNull2 BleHeartRateZones bleHeartRateZones) {
        BleHandleCallback.super.onReadHeartRateZones(bleHeartRateZones);
    }

    @Override
    public void onReadHourSystem(int i) {
        BleHandleCallback.super.onReadHourSystem(i);
    }

    @Override
    public void onReadHrMonitoringSettings(@NonNull2 BleHrMonitoringSettings bleHrMonitoringSettings) {
        // The V1 read delivers a BleHrMonitoringSettings object, and the V2 read in the next
        // method delivers only an int. Code supporting both must handle the two shapes separately.
        BleHandleCallback.super.onReadHrMonitoringSettings(bleHrMonitoringSettings);
    }

    @Override
    public void onReadHrMonitoringSettingsV2(int i) {
        BleHandleCallback.super.onReadHrMonitoringSettingsV2(i);
    }

    @Override
    public void onReadHrvBaseLine(@NonNull2 BleHrvBaseLine bleHrvBaseLine) {
        BleHandleCallback.super.onReadHrvBaseLine(bleHrvBaseLine);
    }

    @Override
    public void onReadHrvMonitoringSettings(@NonNull2 BleHrvMonitoringSettings bleHrvMonitoringSettings) {
        BleHandleCallback.super.onReadHrvMonitoringSettings(bleHrvMonitoringSettings);
    }

    @Override
    public void onReadHydrationSettings(@NonNull2 BleHydrationSettings bleHydrationSettings) {
        BleHandleCallback.super.onReadHydrationSettings(bleHydrationSettings);
    }

    @Override
    public void onReadIPCInfo(@NonNull2 BleIPCInfo bleIPCInfo) {
        // The IPC info, state, stores info and version reads have their own methods. The state and
        // stores types match those of the update callbacks above.
        BleHandleCallback.super.onReadIPCInfo(bleIPCInfo);
    }

    @Override
    public void onReadIPCState(@NonNull2 BleIPCState bleIPCState) {
        BleHandleCallback.super.onReadIPCState(bleIPCState);
    }

    @Override
    public void onReadIPCStoresInfo(@NonNull2 BleIPCStoresInfo bleIPCStoresInfo) {
        BleHandleCallback.super.onReadIPCStoresInfo(bleIPCStoresInfo);
    }

    @Override
    public void onReadIPCVersion(@NonNull2 String s) {
        BleHandleCallback.super.onReadIPCVersion(s);
    }

    @Override
    public void onReadIncomingCallRing(int i) {
        // The ring read returns an int, the same type as onIncomingCallRingUpdate.
        BleHandleCallback.super.onReadIncomingCallRing(i);
    }

    @Override
    public void onReadLactateThreshold(@NonNull2 List<BleLactateThreshold> list) {
        BleHandleCallback.super.onReadLactateThreshold(list);
    }

    @Override
    public void onReadLanguage(int i) {
        // The language arrives as a bare int, while the language pack version arrives as an object
        // in the next method.
        BleHandleCallback.super.onReadLanguage(i);
    }

    @Override
    public void onReadLanguagePackVersion(@NonNull2 BleLanguagePackVersion bleLanguagePackVersion) {
        BleHandleCallback.super.onReadLanguagePackVersion(bleLanguagePackVersion);
    }

    @Override
    public void onReadLocation(@NonNull2 List<BleLocation> list) {
        // Location reads arrive as a List here. Streamed GGA and GSV data use onReceiveLocationGga
        // and onReceiveLocationGsv.
        BleHandleCallback.super.onReadLocation(list);
    }

    @Override
    public void onReadLoveTapUser(@NonNull2 List<BleLoveTapUser> list) {
        BleHandleCallback.super.onReadLoveTapUser(list);
    }

    @Override
    public void onReadMatchRecord(@NonNull2 List<BleMatchRecord> list) {
        // Match records come in three versions, each with its own element type and method. A
        // handler for one version sees nothing sent through another.
        BleHandleCallback.super.onReadMatchRecord(list);
    }

    @Override
    public void onReadMatchRecord2(@NonNull2 List<BleMatchRecord2> list) {
        BleHandleCallback.super.onReadMatchRecord2(list);
    }

    @Override
    public void onReadMatchRecord3(@NonNull2 List<BleMatchRecord3> list) {
        BleHandleCallback.super.onReadMatchRecord3(list);
    }

    @Override
    public void onReadMedicationAlarm(@NonNull2 List<BleMedicationAlarm> list) {
        BleHandleCallback.super.onReadMedicationAlarm(list);
    }

    @Override
    public void onReadMedicationReminder(@NonNull2 List<BleMedicationReminder> list) {
        BleHandleCallback.super.onReadMedicationReminder(list);
    }

    @Override
    public void onReadMeetingReminder(@NonNull2 List<BleMeetingReminder> list) {
        BleHandleCallback.super.onReadMeetingReminder(list);
    }

    @Override
    public void onReadMindStatus(@NonNull2 List<BleMindStatus> list) {
        // The mind status list is forwarded unchanged.
        BleHandleCallback.super.onReadMindStatus(list);
    }

    @Override
    public void onReadMtkOtaMeta() {
        // The event has no payload, so nothing is passed to the default.
        BleHandleCallback.super.onReadMtkOtaMeta();
    }

    @Override
    public void onReadMultiFileTransfer(@NonNull2 BleMapFileList bleMapFileList) {
        // The multi-file transfer read delivers a BleMapFileList. Its progress ints arrive through
        // the two onMultiFileTransfer methods above.
        BleHandleCallback.super.onReadMultiFileTransfer(bleMapFileList);
    }

    @Override
    public void onReadNetworkFirmwareVersion(@NonNull2 String s) {
        BleHandleCallback.super.onReadNetworkFirmwareVersion(s);
    }

    @Override
    public void onReadNoDisturb(@NonNull2 BleNoDisturbSettings bleNoDisturbSettings) {
        BleHandleCallback.super.onReadNoDisturb(bleNoDisturbSettings);
    }

    @Override
    public void onReadNotificationLightScreenSet(int i) {
        BleHandleCallback.super.onReadNotificationLightScreenSet(i);
    }

    @Override
    public void onReadNotificationSettings2(@NonNull2 BleNotificationSettings2 bleNotificationSettings2) {
        BleHandleCallback.super.onReadNotificationSettings2(bleNotificationSettings2);
    }

    @Override
    public void onReadOfflineAsrSettings(@NonNull2 BleOfflineAsrSettings bleOfflineAsrSettings) {
        BleHandleCallback.super.onReadOfflineAsrSettings(bleOfflineAsrSettings);
    }

    /**
     * The int is forwarded as received.
     */
    @Override
    public void onReadOngoingDialogue(int i) {
        BleHandleCallback.super.onReadOngoingDialogue(i);
    }

    @Override
    public void onReadOptionalMapAuthInfo(@NonNull2 BleOptionalMapAuthInfo bleOptionalMapAuthInfo) {
        BleHandleCallback.super.onReadOptionalMapAuthInfo(bleOptionalMapAuthInfo);
    }

    @Override
    public void onReadPackageStatus(@NonNull2 BlePackageStatus bleePackageStatus) {
        BleHandleCallback.super.onReadPackageStatus(bleePackageStatus);
    }

    @Override
    public void onReadPower(int i) {
        // The int power read and the object read onReadPower2 are separate entry points.
        BleHandleCallback.super.onReadPower(i);
    }

    @Override
    public void onReadPower2(@NonNull2 BlePower2 blePower2) {
        BleHandleCallback.super.onReadPower2(blePower2);
    }

    @Override
    public void onReadPressure(@NonNull2 List<BlePressure> list) {
        BleHandleCallback.super.onReadPressure(list);
    }

    @Override
    public void onReadPressureTimingMeasurement(@NonNull2 BlePressureTimingMeasurement blePressureTimingMeasurement) {
        // Timing-measurement settings for pressure are read as one object. Pressure samples
        // themselves arrive as a List in onReadPressure, the method just above.
        BleHandleCallback.super.onReadPressureTimingMeasurement(blePressureTimingMeasurement);
    }

    @Override
    public void onReadProbeCommand(int i) {
        BleHandleCallback.super.onReadProbeCommand(i);
    }

    @Override
    public void onReadQiblaSettings(@NonNull2 BleQiblaSettings bleQiblaSettings) {
        BleHandleCallback.super.onReadQiblaSettings(bleQiblaSettings);
    }

    @Override
    public void onReadRecordControl(@NonNull2 BleRecordControl bleRecordControl) {
        // The record-control read and onRecordControlUpdate share the BleRecordControl type but
        // are dispatched separately.
        BleHandleCallback.super.onReadRecordControl(bleRecordControl);
    }

    @Override
    public void onReadRelaxReminder(@NonNull2 BleRelaxReminder bleRelaxReminder) {
        BleHandleCallback.super.onReadRelaxReminder(bleRelaxReminder);
    }

    @Override
    public void onReadRespiratoryRate(@NonNull2 List<BleRespiratoryRate> list) {
        BleHandleCallback.super.onReadRespiratoryRate(list);
    }

    @Override
    public void onReadRestingHeartRate(int i) {
        // The resting heart rate arrives as a single int rather than inside a list.
        BleHandleCallback.super.onReadRestingHeartRate(i);
    }

    @Override
    public void onReadRingVibrationSet(@NonNull2 BleRingVibrationSettings bleRingVibrationSettings) {
        BleHandleCallback.super.onReadRingVibrationSet(bleRingVibrationSettings);
    }

    @Override
    public void onReadRri(@NonNull2 List<BleRri> list) {
        // The RRI list is forwarded without inspection, so an empty list is not treated specially
        // here.
        BleHandleCallback.super.onReadRri(list);
    }

    @Override
    public void onReadSDCardInfo(@NonNull2 BleSDCardInfo bleSDCardInfo) {
        BleHandleCallback.super.onReadSDCardInfo(bleSDCardInfo);
    }

    @Override
    public void onReadSGCameraSet(@NonNull2 BleSGCameraSet bleSGCameraSet) {
        // The SG reads each carry a distinct type, except onReadSGSleepSet, which carries an int.
        // Their update counterparts onSGTestUpdate and onSGTtsUpdate use different types again.
        BleHandleCallback.super.onReadSGCameraSet(bleSGCameraSet);
    }

    @Override
    public void onReadSGKeySet(@NonNull2 BleSGKeySet bleSGKeySet) {
        BleHandleCallback.super.onReadSGKeySet(bleSGKeySet);
    }

    @Override
    public void onReadSGKeywordAwake(@NonNull2 BleSGKeywordAwake bleSGKeywordAwake) {
        BleHandleCallback.super.onReadSGKeywordAwake(bleSGKeywordAwake);
    }

    @Override
    public void onReadSGSet(@NonNull2 BleSGSet bleSGSet) {
        BleHandleCallback.super.onReadSGSet(bleSGSet);
    }

    @Override
    public void onReadSGSleepSet(int i) {
        BleHandleCallback.super.onReadSGSleepSet(i);
    }

    @Override
    public void onReadSOSSettings(@NonNull2 BleSOSSettings bleSOSSettings) {
        // The SOS settings read and onSOSSettingsUpdate share BleSOSSettings. SOS contacts and the
        // call log have their own methods.
        BleHandleCallback.super.onReadSOSSettings(bleSOSSettings);
    }

    @Override
    public void onReadScreenBrightnessSet(int i) {
        BleHandleCallback.super.onReadScreenBrightnessSet(i);
    }

    @Override
    public void onReadSedentariness(@NonNull2 BleSedentarinessSettings bleSedentarinessSettings) {
        BleHandleCallback.super.onReadSedentariness(bleSedentarinessSettings);
    }

    @Override
    public void onReadSleep(@NonNull2 List<BleSleep> list) {
        // Sleep data arrives through several reads: a List here, a quality object, and several
        // ints. The raw bytes arrive in onReadSleepRaw.
        BleHandleCallback.super.onReadSleep(list);
    }

    @Override
    public void onReadSleepGoal(int i) {
        BleHandleCallback.super.onReadSleepGoal(i);
    }

    @Override
    public void onReadSleepMonitoringMode(int i) {
        BleHandleCallback.super.onReadSleepMonitoringMode(i);
    }

    @Override
    public void onReadSleepQuality(@NonNull2 BleSleepQuality bleSleepQuality) {
        BleHandleCallback.super.onReadSleepQuality(bleSleepQuality);
    }

    @Override
    public void onReadSleepQualityScore(int i) {
        BleHandleCallback.super.onReadSleepQualityScore(i);
    }

    @Override
    public void onReadSleepRaw(@NonNull2 byte[] bytes) {
        // The array is passed by reference, and this override neither copies nor reads it, so a
        // zero-length array reaches the default unchecked. Bytes read here are signed: 0xC8 reads
        // as -56 unless masked with & 0xFF, which gives 200.
        BleHandleCallback.super.onReadSleepRaw(bytes);
    }

    @Override
    public void onReadSleepRespiratoryRate(int i) {
        BleHandleCallback.super.onReadSleepRespiratoryRate(i);
    }

    @Override
    public void onReadSleepRiskLevel(int i) {
        BleHandleCallback.super.onReadSleepRiskLevel(i);
    }

    @Override
    public void onReadSleepSet(int i) {
        BleHandleCallback.super.onReadSleepSet(i);
    }

    @Override
    public void onReadSosCallLog(@NonNull2 List<BleSosCallLog> list) {
        // The SOS call log arrives as a List. The contact arrives as a single object in the next
        // method.
        BleHandleCallback.super.onReadSosCallLog(list);
    }

    @Override
    public void onReadSosContact(@NonNull2 BleSosContact bleSosContact) {
        BleHandleCallback.super.onReadSosContact(bleSosContact);
    }

    @Override
    public void onReadSportDurationGoal(int i) {
        BleHandleCallback.super.onReadSportDurationGoal(i);
    }

    @Override
    public void onReadStandbyWatchFaceSet(@NonNull2 BleStandbyWatchFaceSet bleStandbyWatchFaceSet) {
        BleHandleCallback.super.onReadStandbyWatchFaceSet(bleStandbyWatchFaceSet);
    }

    @Override
    public void onReadStepGoal(int i) {
        // The step goal read passes an int, matching onStepGoalUpdate. The two are separate
        // methods.
        BleHandleCallback.super.onReadStepGoal(i);
    }

    @Override
    public void onReadStock(@NonNull2 List<BleStock> list) {
        // This overload takes a List of BleStock. The other overload, at the end of the class,
        // takes a boolean. Java picks between them at compile time by argument type, so a List
        // argument always reaches this one.
        BleHandleCallback.super.onReadStock(list);
    }

    @Override
    public void onReadTemperature(@NonNull2 List<BleTemperature> list) {
        // Temperature reads arrive as a List, and single samples arrive through
        // onUpdateTemperature. The unit is read separately as an int.
        BleHandleCallback.super.onReadTemperature(list);
    }

    @Override
    public void onReadTemperatureDetecting(@NonNull2 BleTemperatureDetecting bleTemperatureDetecting) {
        BleHandleCallback.super.onReadTemperatureDetecting(bleTemperatureDetecting);
    }

    @Override
    public void onReadTemperatureUnit(int i) {
        BleHandleCallback.super.onReadTemperatureUnit(i);
    }

    @Override
    public void onReadTrainingStatus(@NonNull2 List<BleTrainingStatus> list) {
        // The training status list is forwarded unchanged.
        BleHandleCallback.super.onReadTrainingStatus(list);
    }

    @Override
    public void onReadTuyaKey(@NonNull2 BleTuyaKey bleTuyaKey) {
        BleHandleCallback.super.onReadTuyaKey(bleTuyaKey);
    }

    @Override
    public void onReadUiPackVersion(@NonNull2 String s) {
        BleHandleCallback.super.onReadUiPackVersion(s);
    }

    @Override
    public void onReadUnit(int i) {
        BleHandleCallback.super.onReadUnit(i);
    }

    @Override
    public void onReadUserProfile(@NonNull2 BleUserProfile bleUserProfile) {
        // The profile read and onUserProfileUpdate share BleUserProfile but run independently.
        BleHandleCallback.super.onReadUserProfile(bleUserProfile);
    }

    @Override
    public void onReadVitalityValue(@NonNull2 List<BleVitality> list) {
        BleHandleCallback.super.onReadVitalityValue(list);
    }

    @Override
    public void onReadVoiceControl(int i) {
        BleHandleCallback.super.onReadVoiceControl(i);
    }

    @Override
    public void onReadWatchFaceId(@NonNull2 BleWatchFaceId bleWatchFaceId) {
        // The watch face id, index and max size each arrive as their own object type. The face
        // switch read, in its own method below, is an int.
        BleHandleCallback.super.onReadWatchFaceId(bleWatchFaceId);
    }

    @Override
    public void onReadWatchFaceIndex(@NonNull2 BleWatchFaceIndex bleWatchFaceIndex) {
        BleHandleCallback.super.onReadWatchFaceIndex(bleWatchFaceIndex);
    }

    @Override
    public void onReadWatchFaceMaxSize(@NonNull2 BleWatchFaceMaxSize bleWatchFaceMaxSize) {
        BleHandleCallback.super.onReadWatchFaceMaxSize(bleWatchFaceMaxSize);
    }

    @Override
    public void onReadWatchFaceSwitch(int i) {
        BleHandleCallback.super.onReadWatchFaceSwitch(i);
    }

    @Override
    public void onReadWatchPassword(@NonNull2 BleSettingWatchPassword bleSettingWatchPassword) {
        // The password settings object is forwarded as received. The class does not keep or log
        // it.
        BleHandleCallback.super.onReadWatchPassword(bleSettingWatchPassword);
    }

    @Override
    public void onReadWearWayState(int i) {
        BleHandleCallback.super.onReadWearWayState(i);
    }

    @Override
    public void onReadWeatherRealTime(boolean b) {
        // The boolean is forwarded as received.
        BleHandleCallback.super.onReadWeatherRealTime(b);
    }

    @Override
    public void onReadWechatPaySettings(@NonNull2 BleWechatPaySettings bleWechatPaySettings) {
        BleHandleCallback.super.onReadWechatPaySettings(bleWechatPaySettings);
    }

    @Override
    public void onReadWorkout(@NonNull2 List<BleWorkout> list) {
        // Workouts come in four versions with distinct element types and methods. A handler added
        // for one version receives nothing sent through the others.
        BleHandleCallback.super.onReadWorkout(list);
    }

    @Override
    public void onReadWorkout2(@NonNull2 List<BleWorkout2> list) {
        BleHandleCallback.super.onReadWorkout2(list);
    }

    @Override
    public void onReadWorkout3(@NonNull2 List<BleWorkout3> list) {
        BleHandleCallback.super.onReadWorkout3(list);
    }

    @Override
    public void onReadWorkout4(@NonNull2 List<BleWorkout4> list) {
        BleHandleCallback.super.onReadWorkout4(list);
    }

    @Override
    public void onReadWorkout4Segmentation(@NonNull2 BleWorkout4Segmentation bleWorkout4Segmentation) {
        // Segmentation for version 4 arrives as a single object, while the workout reads above
        // arrive as lists.
        BleHandleCallback.super.onReadWorkout4Segmentation(bleWorkout4Segmentation);
    }

    @Override
    public void onReadWorldClock(@NonNull2 List<BleWorldClock> list) {
        // World clock reads arrive as a List. Deletions arrive through onWorldClockDelete with an
        // int.
        BleHandleCallback.super.onReadWorldClock(list);
    }

    @Override
    public void onRealTimeMeasurement(@NonNull2 BleRealTimeMeasurement bleRealTimeMeasurement) {
        BleHandleCallback.super.onRealTimeMeasurement(bleRealTimeMeasurement);
    }

    @Override
    public void onReceiveCmTrace(@NonNull2 byte[] bytes, boolean b) {
        // The byte array and the boolean are forwarded in order; the types differ, so they cannot
        // be swapped by mistake. The array reference is shared with the default, not copied here.
        BleHandleCallback.super.onReceiveCmTrace(bytes, b);
    }

    @Override
    public void onReceiveFilePacket(@NonNull2 BleReceiveFilePacket bleReceiveFilePacket) {
        // File packets are forwarded one at a time. Any reassembly would have to keep state
        // outside this class, since it has no fields.
        BleHandleCallback.super.onReceiveFilePacket(bleReceiveFilePacket);
    }

    @Override
    public void onReceiveGSensorMotion(@NonNull2 List<BleGSensorMotion> list) {
        // The GSensor motion, raw and SHSY lists, along with the HR raw and PPG SHSY lists, each
        // have their own callback. An empty list is passed on without a check.
        BleHandleCallback.super.onReceiveGSensorMotion(list);
    }

    @Override
    public void onReceiveGSensorRaw(@NonNull2 List<BleGSensorRaw> list) {
        BleHandleCallback.super.onReceiveGSensorRaw(list);
    }

    @Override
    public void onReceiveGSensorSHSY(@NonNull2 List<BleGSensorSHSY> list) {
        BleHandleCallback.super.onReceiveGSensorSHSY(list);
    }

    @Override
    public void onReceiveHRRaw(@NonNull2 List<BleHRRaw> list) {
        BleHandleCallback.super.onReceiveHRRaw(list);
    }

    @Override
    public void onReceiveLocationGga(@NonNull2 BleLocationGga bleLocationGga) {
        // GGA data arrives as a single object, while GSV data arrives as a List in the next
        // method.
        BleHandleCallback.super.onReceiveLocationGga(bleLocationGga);
    }

    @Override
    public void onReceiveLocationGsv(@NonNull2 List<BleLocationGsv> list) {
        BleHandleCallback.super.onReceiveLocationGsv(list);
    }

    @Override
    public void onReceiveMusicCommand(@NonNull2 MusicCommand musicCommand) {
        // The music command object is forwarded unchanged.
        BleHandleCallback.super.onReceiveMusicCommand(musicCommand);
    }

    @Override
    public void onReceivePpgSHSY(@NonNull2 List<BlePpgSHSY> list) {
        BleHandleCallback.super.onReceivePpgSHSY(list);
    }

    @Override
    public void onReceiveRealtimeLog(@NonNull2 BleRealtimeLog bleRealtimeLog) {
        // The realtime log object is handed to the default as the same reference.
        BleHandleCallback.super.onReceiveRealtimeLog(bleRealtimeLog);
    }

    @Override
    public void onReceiveRecordPacket(@NonNull2 BleRecordPacket bleRecordPacket) throws IllegalAccessException, InstantiationException, JSONException {
        // The interface method declares IllegalAccessException, InstantiationException and
        // JSONException, so the super call may throw any of them. This clause lets them propagate.
        // JSONException from org.json is a checked exception on Android, so dropping it from the
        // clause would break compilation.
        BleHandleCallback.super.onReceiveRecordPacket(bleRecordPacket);
    }

    @Override
    public void onRecordControlUpdate(@NonNull2 BleRecordControl bleRecordControl) {
        BleHandleCallback.super.onRecordControlUpdate(bleRecordControl);
    }

    @Override
    public void onRequestAgpsPrerequisite() {
        // The prerequisite request carries no data. onRequestLocation, by contrast, passes an int.
        BleHandleCallback.super.onRequestAgpsPrerequisite();
    }

    @Override
    public void onRequestLocation(int i) {
        BleHandleCallback.super.onRequestLocation(i);
    }

    @Override
    public void onRingVibrationSetUpdate(@NonNull2 BleRingVibrationSettings bleRingVibrationSettings) {
        // The ring vibration update and onReadRingVibrationSet share BleRingVibrationSettings but
        // are separate entry points.
        BleHandleCallback.super.onRingVibrationSetUpdate(bleRingVibrationSettings);
    }

    @Override
    public void onSDCardInfoUpdate(@NonNull2 BleSDCardInfo bleSDCardInfo) {
        // The SD card update and onReadSDCardInfo share BleSDCardInfo.
        BleHandleCallback.super.onSDCardInfoUpdate(bleSDCardInfo);
    }

    @Override
    public void onSGTestUpdate(@NonNull2 BleSGTest bleSGTest) {
        BleHandleCallback.super.onSGTestUpdate(bleSGTest);
    }

    @Override
    public void onSGTtsUpdate(@NonNull2 BleSGTts bleSGTts) {
        BleHandleCallback.super.onSGTtsUpdate(bleSGTts);
    }

    @Override
    public void onSOSSettingsUpdate(@NonNull2 BleSOSSettings bleSOSSettings) {
        BleHandleCallback.super.onSOSSettingsUpdate(bleSOSSettings);
    }

    @Override
    public void onScreenBrightnessSetUpdate(int i) {
        // The brightness update passes an int, matching onReadScreenBrightnessSet.
        BleHandleCallback.super.onScreenBrightnessSetUpdate(i);
    }

    @Override
    public void onSeaLevelPressureSet(boolean b) {
        // This set result and onSessionStateChange both take a boolean. Keep their handlers
        // distinct, because swapping them would still compile.
        BleHandleCallback.super.onSeaLevelPressureSet(b);
    }

    @Override
    public void onSessionStateChange(boolean b) {
        BleHandleCallback.super.onSessionStateChange(b);
    }

    @Override
    public void onSleepNotifyUpdate(@NonNull2 BleSleepNotify bleSleepNotify) {
        // The sleep notify object is forwarded as is.
        BleHandleCallback.super.onSleepNotifyUpdate(bleSleepNotify);
    }

    @Override
    public void onSosContactUpdate(@NonNull2 BleSosContact bleSosContact) {
        BleHandleCallback.super.onSosContactUpdate(bleSosContact);
    }

    @Override
    public void onSportEndNotifyUpdate(int i) {
        BleHandleCallback.super.onSportEndNotifyUpdate(i);
    }

    @Override
    public void onSportLiveCodeUpdate(@NonNull2 BleSportLiveCode bleSportLiveCode) {
        // The live code and live data updates have separate types and methods. Logic for a live
        // sport session may need both.
        BleHandleCallback.super.onSportLiveCodeUpdate(bleSportLiveCode);
    }

    @Override
    public void onSportLiveDataUpdate(@NonNull2 BleSportLiveData bleSportLiveData) {
        BleHandleCallback.super.onSportLiveDataUpdate(bleSportLiveData);
    }

    @Override
    public void onStandbyWatchFaceSetUpdate(@NonNull2 BleStandbyWatchFaceSet bleStandbyWatchFaceSet) {
        // The standby watch face update and onReadStandbyWatchFaceSet share
        // BleStandbyWatchFaceSet.
        BleHandleCallback.super.onStandbyWatchFaceSetUpdate(bleStandbyWatchFaceSet);
    }

    @Override
    public void onStepGoalUpdate(int i) {
        BleHandleCallback.super.onStepGoalUpdate(i);
    }

    @Override
    public void onStockDelete(int i) {
        // A stock deletion passes an int, while stock reads arrive through the two onReadStock
        // overloads.
        BleHandleCallback.super.onStockDelete(i);
    }

    @Override
    public void onStreamProgress(boolean b, int i, int i1, int i2, @NonNull2 BleKey bleKey) {
        // Three int parameters sit next to each other, so the compiler cannot catch a reordering
        // of i, i1 and i2. Swapping any two in this call would compile but hand the default
        // different values, so keep them in declared order.
        BleHandleCallback.super.onStreamProgress(b, i, i1, i2, bleKey);
    }

    @Override
    public void onSyncData(int i, @NonNull2 BleKey bleKey) {
        // The int comes first and the BleKey second. Their types differ, so a swap would not
        // compile.
        BleHandleCallback.super.onSyncData(i, bleKey);
    }

    @Override
    public void onTeamSportDataUpdate(@NonNull2 BleTeamSportData bleTeamSportData) {
        // The team sport data and state updates carry separate types.
        BleHandleCallback.super.onTeamSportDataUpdate(bleTeamSportData);
    }

    @Override
    public void onTeamSportStateUpdate(@NonNull2 BleTeamSportState bleTeamSportState) {
        BleHandleCallback.super.onTeamSportStateUpdate(bleTeamSportState);
    }

    @Override
    public void onTimeUpdate() {
        // The time update carries no arguments; any current time a handler needs must be read
        // locally.
        BleHandleCallback.super.onTimeUpdate();
    }

    @Override
    public void onUpdateAICoachGenerateBeforeInfoV2(@NonNull2 BleAICoachBeforePlanV2 bleAICoachBeforePlanV2) {
        // Only the V2 before-plan has an update callback here. The V1 type appears only in the
        // read method.
        BleHandleCallback.super.onUpdateAICoachGenerateBeforeInfoV2(bleAICoachBeforePlanV2);
    }

    @Override
    public void onUpdateAICoachLeaveDay(@NonNull2 BleLeaveDay bleLeaveDay) {
        BleHandleCallback.super.onUpdateAICoachLeaveDay(bleLeaveDay);
    }

    @Override
    public void onUpdateAppSportState(@NonNull2 BleAppSportState bleAppSportState) {
        BleHandleCallback.super.onUpdateAppSportState(bleAppSportState);
    }

    @Override
    public void onUpdateBAC(@NonNull2 BleBAC bleBAC) {
        // Single-sample updates for BAC, blood pressure, heart rate and temperature arrive one
        // object at a time. Their list reads are separate methods.
        BleHandleCallback.super.onUpdateBAC(bleBAC);
    }

    @Override
    public void onUpdateBloodPressure(@NonNull2 BleBloodPressure bleBloodPressure) {
        BleHandleCallback.super.onUpdateBloodPressure(bleBloodPressure);
    }

    @Override
    public void onUpdateHeartRate(@NonNull2 BleHeartRate bleHeartRate) {
        BleHandleCallback.super.onUpdateHeartRate(bleHeartRate);
    }

    @Override
    public void onUpdateTemperature(@NonNull2 BleTemperature bleTemperature) {
        BleHandleCallback.super.onUpdateTemperature(bleTemperature);
    }

    @Override
    public void onUpdateWatchFaceSwitch(boolean b) {
        // The watch face switch update is a boolean, while its read, onReadWatchFaceSwitch, is an
        // int. Code mirroring one must convert between the two types.
        BleHandleCallback.super.onUpdateWatchFaceSwitch(b);
    }

    @Override
    public void onUserProfileUpdate(@NonNull2 BleUserProfile bleUserProfile) {
        BleHandleCallback.super.onUserProfileUpdate(bleUserProfile);
    }

    @Override
    public void onVibrationUpdate(int i) {
        // onVibrationUpdate and onVibrationUpdateV2 both take an int. A handler placed in the
        // wrong one compiles and silently misses the other.
        BleHandleCallback.super.onVibrationUpdate(i);
    }

    @Override
    public void onVibrationUpdateV2(int i) {
        BleHandleCallback.super.onVibrationUpdateV2(i);
    }

    @Override
    public void onWatchFaceIdUpdate(boolean b) {
        // The id update and the index create both pass a boolean. onWatchFaceIndexUpdate, by
        // contrast, passes a full BleWatchFaceIndex.
        BleHandleCallback.super.onWatchFaceIdUpdate(b);
    }

    @Override
    public void onWatchFaceIndexCreate(boolean b) {
        BleHandleCallback.super.onWatchFaceIndexCreate(b);
    }

    @Override
    public void onWatchFaceIndexUpdate(@NonNull2 BleWatchFaceIndex bleWatchFaceIndex) {
        BleHandleCallback.super.onWatchFaceIndexUpdate(bleWatchFaceIndex);
    }

    @Override
    public void onWatchPasswordUpdate(@NonNull2 BleSettingWatchPassword bleSettingWatchPassword) {
        // The password update object is forwarded as received, with the same type as
        // onReadWatchPassword.
        BleHandleCallback.super.onWatchPasswordUpdate(bleSettingWatchPassword);
    }

    @Override
    public void onWearWayUpdate(int i) {
        // The wear-way update is an int, matching onReadWearWayState.
        BleHandleCallback.super.onWearWayUpdate(i);
    }

    @Override
    public void onWorldClockDelete(int i) {
        // The world clock deletion passes only an int and is forwarded unchanged.
        BleHandleCallback.super.onWorldClockDelete(i);
    }

    @Override
    public void onXMLYBandSetUpdate(@NonNull2 BleXMLYBandSet bleXMLYBandSet) {
        BleHandleCallback.super.onXMLYBandSetUpdate(bleXMLYBandSet);
    }

    @Override
    public void onXModem(byte b) {
        // Java bytes are signed, so a byte value above 127 arrives negative: 0x86 becomes -122.
        // Code added here that compares against an unsigned value must mask with & 0xFF first.
        BleHandleCallback.super.onXModem(b);
    }

    @Override
    public void onReadStock(boolean b) {
        // The boolean overload of onReadStock is chosen at compile time whenever the argument is a
        // boolean. It never receives the stock list, which goes to the List overload.
        BleHandleCallback.super.onReadStock(b);
    }
}
