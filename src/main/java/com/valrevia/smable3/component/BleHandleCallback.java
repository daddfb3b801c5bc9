/*
 * Declares the receiving side of the device link as hook methods named after device data and
 * events, each taking a typed entity, a list of entities, a primitive, a string or raw bytes.
 * Because every method has a body, the interface has no abstract method, so it is not a functional
 * interface and cannot be written as a lambda; an implementer is a named or anonymous class. Many
 * topics have both an onRead form and an Update form, often with the same parameter type, and
 * neither default forwards to the other, so code that wants every delivery of a value must
 * override both. Adding a method here breaks no implementer, but renaming one or changing its
 * parameters silently cuts off any override that lacks @Override.
 */
package com.valrevia.smable3.component;

import android.bluetooth.BluetoothDevice;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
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
 * What the connector reports to the app: each parsed reply, update and state change of the device.
 * Every method has an empty default, so a receiver overrides only what it handles; {@link BleConnector}
 * calls each registered callback from the main thread.
 */
public interface BleHandleCallback {
    /**
     * Carries only an int, while onReadAICoachPlan and onReadAICoachPlanV2 deliver whole plan
     * entities, so plan contents cannot be taken from this hook.
     */
    default void onAICoachGeneratePlanUpdate(int i) {
    }

    default void onAICommandUpdate(BleAICommand bleAICommand) {
    }

    default void onActivityRecognitionUpdate(int i) {
    }

    /**
     * Add and update take a full BleAlarm while onAlarmDelete takes only an int, so a handler that
     * mirrors alarms must find the entry to drop by that number alone; onReadAlarm delivers the
     * whole set as a list.
     */
    default void onAlarmAdd(BleAlarm bleAlarm) {
    }

    /**
     * Holds a bare int, not a BleAlarm, so nothing but that number identifies what went away.
     */
    default void onAlarmDelete(int i) {
    }

    default void onAlarmUpdate(BleAlarm bleAlarm) {
    }

    default void onAppOpUpdate(BleAppOp bleAppOp) {
    }

    default void onAppSportDataResponse(boolean b) {
    }

    default void onAutoPowerOffState(int i) {
    }

    default void onBWNaviInfoUpdate(BleBWNaviInfo bleBWNaviInfo) {
    }

    default void onBacklightUpdate(int i) {
    }

    default void onBandKeyUpdate(BleBandKey bleBandKey) {
    }

    default void onBleGolfScore(BleGolfScore bleGolfScore) {
    }

    default void onBleThirdPartyDataUpdate(BleThirdPartyData bleThirdPartyData) {
    }

    default void onBleVideoCallInfo(BleVideoCallInfo bleVideoCallInfo) {
    }

    default void onCPChatUpdate(BleCPChat bleCPChat) {
    }

    default void onCPGiftsInfoUpdate(BleCPGiftsInfo bleCPGiftsInfo) {
    }

    default void onCPListenerUpdate(BleCPListener bleCPListener) {
    }

    default void onCPMissYouUpdate(BleCPMissYou bleCPMissYou) {
    }

    default void onCPTodoUpdate(BleCPTodo bleCPTodo) {
    }

    default void onCaloriesGoalUpdate(int i) {
    }

    /**
     * Both values arrive together in one call, so a handler can check the boolean before acting on
     * the int without waiting for a second hook.
     */
    default void onCameraResponse(boolean b, int i) {
    }

    default void onCameraStateChange(int i) {
    }

    default void onChatAppUpdate(BleChatApp bleChatApp) {
    }

    default void onChatMessageUpdate(BleChatMessage bleChatMessage) {
    }

    /**
     * Declares IOException, so an override may do stream or file work and let the failure escape;
     * whoever calls the hook must catch or declare it. An override may also drop the throws
     * clause, since Java lets an override narrow its checked exceptions.
     */
    default void onChatVoiceUpdate(BleChatVoice bleChatVoice) throws IOException {
    }

    default void onCheckInEveryDayUpdate(BleCheckInEveryDay bleCheckInEveryDay) {
    }

    default void onClassicBluetoothStateChange(int i) {
    }

    /**
     * One hook receives the reply for every command, so an override has to branch on bleKey and
     * bleKeyFlag to tell commands apart before it reads b.
     */
    default void onCommandReply(BleKey bleKey, BleKeyFlag bleKeyFlag, boolean b) {
    }

    /**
     * Shares the bleKey and bleKeyFlag pair with onCommandReply but carries no boolean; matching
     * on that pair is how a handler can tell which command got a reply and which ran out of time.
     */
    default void onCommandSendTimeout(BleKey bleKey, BleKeyFlag bleKeyFlag) {
    }

    default void onContactUsStateChange(int i) {
    }

    default void onDeleteAICoachPlan() {
    }

    default void onDeleteFileResponse(int i) {
    }

    /**
     * Reading the device's name or bond state through the platform BluetoothDevice API needs the
     * Bluetooth connect runtime permission on newer Android releases, so an override that does so
     * must be ready for a SecurityException.
     */
    default void onDeviceConnected(BluetoothDevice bluetoothDevice) {
    }

    default void onDeviceConnecting(boolean b) {
    }

    /**
     * Takes the same BleDeviceFile type as onReadDeviceFile, so one private method can serve both
     * overrides; onReadDeviceFileV2 uses BleDeviceFile2 and needs its own code.
     */
    default void onDeviceFileUpdate(BleDeviceFile bleDeviceFile) {
    }

    /**
     * Shares BleDeviceLanguages2 with onReadDeviceLanguages2, while onReadDeviceLanguages takes
     * the older BleDeviceLanguages type and is a separate hook.
     */
    default void onDeviceLanguages2Update(BleDeviceLanguages2 bleDeviceLanguages2) {
    }

    default void onDeviceOpUpdate(int i) {
    }

    default void onDeviceRequestAGpsFile(String s) {
    }

    default void onDeviceSMSQuickReply(BleSMSQuickReply bleSMSQuickReply) {
    }

    default void onDeviceSportDataUpdate(BleDeviceSportData bleDeviceSportData) {
    }

    default void onDistanceGoalUpdate(int i) {
    }

    /**
     * Paired with onReadDoubleScreenSettings through the shared BleDoubleScreenSettings type;
     * overriding only one of them misses the other delivery.
     */
    default void onDoubleScreenSettingsUpdate(BleDoubleScreenSettings bleDoubleScreenSettings) {
    }

    /**
     * The names do not match in form (onDrinkWaterUpdate against onReadDrinkWater), but both take
     * BleDrinkWaterSettings and belong together when tracking one value.
     */
    default void onDrinkWaterUpdate(BleDrinkWaterSettings bleDrinkWaterSettings) {
    }

    default void onEarphoneAncSettingsUpdate(BleEarphoneAncSettings bleEarphoneAncSettings) {
    }

    default void onEarphoneCallUpdate(int i) {
    }

    default void onEarphoneKeyUpdate(BleEarphoneKey bleEarphoneKey) {
    }

    /**
     * Same pattern as the ANC pair above it: the update and the read share
     * BleEarphoneSoundEffectsSettings and must both be overridden to see every delivery.
     */
    default void onEarphoneSoundEffectsSettingsUpdate(BleEarphoneSoundEffectsSettings bleEarphoneSoundEffectsSettings) {
    }

    default void onEarphoneStateUpdate(BleEarphoneState bleEarphoneState) {
    }

    default void onFactoryTestUpdate(BleFactoryTest bleFactoryTest) {
    }

    default void onFallSetUpdate(int i) {
    }

    default void onFindEarphoneUpdate(BleFindEarphone bleFindEarphone) {
    }

    default void onFindPhone(boolean b) {
    }

    default void onFindWatchUpdate(int i) {
    }

    /**
     * Unlike onFollowSystemLanguage, this hook and onFollowSystemHour carry no argument, so an
     * override has nothing beyond the call itself to act on.
     */
    default void onFollowSystemDateFormat() {
    }

    default void onFollowSystemHour() {
    }

    /**
     * The only one of the three follow-system hooks that carries a boolean.
     */
    default void onFollowSystemLanguage(boolean b) {
    }

    default void onGameControlUpdate(BleGameControl bleGameControl) {
    }

    /**
     * BleGestureWake2 and BleGestureWake are distinct types with their own hooks, and the read
     * side repeats the split in onReadGestureWake and onReadGestureWake2.
     */
    default void onGestureWake2Update(BleGestureWake2 bleGestureWake2) {
    }

    default void onGestureWakeUpdate(BleGestureWake bleGestureWake) {
    }

    default void onGoogleNaviInfoUpdate(BleGoogleNaviInfo bleGoogleNaviInfo) {
    }

    default void onHIDState(int i) {
    }

    default void onHIDValueChange(int i) {
    }

    default void onHRWarningSet(BleHrWarningSettings bleHrWarningSettings) {
    }

    default void onHanBaoVibrationStateChange(int i) {
    }

    default void onHighAntiAssistChange(int i) {
    }

    default void onHourSystemUpdate(int i) {
    }

    default void onHydrationUpdate(BleHydrationSettings bleHydrationSettings) {
    }

    default void onIPCExceptionUpdate(BleIPCException bleIPCException) {
    }

    default void onIPCOTAStateUpdate(BleIPCOTAState bleIPCOTAState) {
    }

    default void onIPCStateUpdate(BleIPCState bleIPCState) {
    }

    default void onIPCStoresInfoUpdate(BleIPCStoresInfo bleIPCStoresInfo) {
    }

    default void onIPCWifiInfoUpdate(BleIPCWifiInfo bleIPCWifiInfo) {
    }

    default void onIdentityCreate(boolean b, BleDeviceInfo bleDeviceInfo) {
    }

    /**
     * onIdentityDelete and onIdentityDeleteByDevice have the same boolean shape yet are separate
     * hooks, and neither default calls the other, so a handler that reacts to both overrides each.
     */
    default void onIdentityDelete(boolean b) {
    }

    default void onIdentityDeleteByDevice(boolean b) {
    }

    default void onIncomingCallRingUpdate(int i) {
    }

    default void onIncomingCallStatus(int i) {
    }

    default void onLoveTapUpdate(BleLoveTap bleLoveTap) {
    }

    /**
     * Like the other delete hooks, hands over only an int, while onLoveTapUserUpdate delivers a
     * full BleLoveTapUser.
     */
    default void onLoveTapUserDelete(int i) {
    }

    default void onLoveTapUserUpdate(BleLoveTapUser bleLoveTapUser) {
    }

    default void onMeasurementUpdate(BleMeasurement bleMeasurement) {
    }

    default void onMedicationAlarmAdd(BleMedicationAlarm bleMedicationAlarm) {
    }

    /**
     * Takes an int, where the add and update hooks around it take a BleMedicationAlarm.
     */
    default void onMedicationAlarmDelete(int i) {
    }

    default void onMedicationAlarmUpdate(BleMedicationAlarm bleMedicationAlarm) {
    }

    /**
     * Medication reminders have their own delete hook, separate from medication alarms, though
     * both pass a bare int.
     */
    default void onMedicationReminderDelete(int i) {
    }

    default void onMedicationReminderUpdate(BleMedicationReminder bleMedicationReminder) {
    }

    default void onMeetingReminderAdd(BleMeetingReminder bleMeetingReminder) {
    }

    /**
     * Meeting reminders follow the same add, delete and update split: full entity for add and
     * update, int for delete.
     */
    default void onMeetingReminderDelete(int i) {
    }

    default void onMeetingReminderUpdate(BleMeetingReminder bleMeetingReminder) {
    }

    default void onMultiFileTransferReadFile(int i) {
    }

    default void onMultiFileTransferResponse(int i) {
    }

    default void onNaviInfoUpdate(BleNaviInfo bleNaviInfo) {
    }

    default void onNoDisturbUpdate(BleNoDisturbSettings bleNoDisturbSettings) {
    }

    default void onNotificationLightScreenSetUpdate(int i) {
    }

    default void onNotificationSettings2Update(BleNotificationSettings2 bleNotificationSettings2) {
    }

    default void onOTA(boolean b) {
    }

    default void onPersonalizedReminderClick(BlePersonalizedReminderClick blePersonalizedReminderClick) {
    }

    /**
     * onPowerSaveModeState and onPowerSaveModeStateChange both carry one int and are separate
     * hooks; overriding one does not catch calls to the other.
     */
    default void onPowerSaveModeState(int i) {
    }

    default void onPowerSaveModeStateChange(int i) {
    }

    /**
     * The probe command has three hooks of different shapes: a boolean here, no argument in
     * onProbeCommandUpdate, and an int in onReadProbeCommand.
     */
    default void onProbeCommandSet(boolean b) {
    }

    /**
     * With no parameter, an override learns only that the call happened; any value has to come
     * from onReadProbeCommand.
     */
    default void onProbeCommandUpdate() {
    }

    /**
     * Carries no settings object, unlike onReadQiblaSettings, which delivers a BleQiblaSettings.
     */
    default void onQiblaSettingsUpdate() {
    }

    /**
     * The first and second coach-plan versions use different entity types, so V1 and V2 readers
     * need separate overrides.
     */
    default void onReadAICoachGenerateBeforeInfo(BleAICoachBeforePlan bleAICoachBeforePlan) {
    }

    /**
     * The same BleAICoachBeforePlanV2 type also arrives through
     * onUpdateAICoachGenerateBeforeInfoV2.
     */
    default void onReadAICoachGenerateBeforeInfoV2(BleAICoachBeforePlanV2 bleAICoachBeforePlanV2) {
    }

    default void onReadAICoachPlan(BleAICoachGeneratePlan bleAICoachGeneratePlan) {
    }

    default void onReadAICoachPlanV2(BleAICoachGeneratePlanV2 bleAICoachGeneratePlanV2) {
    }

    /**
     * Many onRead hooks take a List of entities rather than one, so an override walks the list;
     * records of one kind come in one call, not one call per record.
     */
    default void onReadActivity(List<BleActivity> list) {
    }

    default void onReadActivityDetail(BleActivityDetail bleActivityDetail) {
    }

    default void onReadAddressBook(BleAddressBook bleAddressBook) {
    }

    default void onReadAlarm(List<BleAlarm> list) {
    }

    default void onReadAlipayBindInfo(List<BleAlipayBindInfo> list) {
    }

    default void onReadAlipaySettings(BleAlipaySettings bleAlipaySettings) {
    }

    default void onReadAppApiVersion(String s) {
    }

    default void onReadAppInfoList(BleAppInfoList bleAppInfoList) {
    }

    default void onReadAppSportState(BleAppSportState bleAppSportState) {
    }

    default void onReadAvgHeartRate(List<BleAvgHeartRate> list) {
    }

    default void onReadBAC(List<BleBAC> list) {
    }

    /**
     * The only onRead hook here that also takes a BleKeyFlag, which lets one override tell apart
     * the operations that produced the calibration.
     */
    default void onReadBacCalibration(BleBacCalibration bleBacCalibration, BleKeyFlag bleKeyFlag) {
    }

    default void onReadBacklight(int i) {
    }

    default void onReadBatteryUsage(BleBatteryUsage bleBatteryUsage) {
    }

    default void onReadBleAddress(String s) {
    }

    default void onReadBleGolfMapCacheInfo(BleGolfMapCacheInfo bleGolfMapCacheInfo) {
    }

    default void onReadBleGolfSportSwitch(BleGolfSportSwitch bleGolfSportSwitch) {
    }

    default void onReadBleGolfWatchMapInfo(BleGolfWatchMapInfo bleGolfWatchMapInfo) {
    }

    default void onReadBleGolfWatchVersionInfo(BleGolfWatchVersionInfo bleGolfWatchVersionInfo) {
    }

    default void onReadBleHrv(List<BleHrv> list) {
    }

    default void onReadBleLogText(List<BleLogText> list) {
    }

    default void onReadBloodGlucose(List<BleBloodGlucose> list) {
    }

    default void onReadBloodOxyGenSettings(BleBloodOxyGenSettings bleBloodOxyGenSettings) {
    }

    default void onReadBloodOxygen(List<BleBloodOxygen> list) {
    }

    default void onReadBloodPressure(List<BleBloodPressure> list) {
    }

    default void onReadBloodPressureCalibration(BleBloodPressureCalibration bleBloodPressureCalibration) {
    }

    default void onReadBodyStatus(List<BleBodyStatus> list) {
    }

    default void onReadCPUserInfo(BleCPUserInfo bleCPUserInfo) {
    }

    default void onReadCalibrationData(BleCalibrationData bleCalibrationData) {
    }

    default void onReadCalorieIntake(List<BleCalorieIntake> list) {
    }

    default void onReadCaloriesGoal(int i) {
    }

    default void onReadChatApp(BleChatApp bleChatApp) {
    }

    default void onReadCheckInEveryDay(BleCheckInEveryDay bleCheckInEveryDay) {
    }

    default void onReadClassicBluetoothState(int i) {
    }

    default void onReadCoachingIds(BleCoachingIds bleCoachingIds) {
    }

    default void onReadCyWeeAlgorithm(BleCyWeeAlgorithm bleCyWeeAlgorithm) {
    }

    default void onReadDailyPower(List<BlePhysicalPower> list) {
    }

    default void onReadDateFormat(int i) {
    }

    default void onReadDeviceFile(BleDeviceFile bleDeviceFile) {
    }

    default void onReadDeviceFileV2(BleDeviceFile2 bleDeviceFile2) {
    }

    default void onReadDeviceInfo(BleDeviceInfo bleDeviceInfo) {
    }

    default void onReadDeviceInfo2(BleDeviceInfo2 bleDeviceInfo2) {
    }

    default void onReadDeviceLanguages(BleDeviceLanguages bleDeviceLanguages) {
    }

    default void onReadDeviceLanguages2(BleDeviceLanguages2 bleDeviceLanguages2) {
    }

    default void onReadDeviceUniqueDataSettings(BleDeviceUniqueDataSettings bleDeviceUniqueDataSettings) {
    }

    default void onReadDistanceGoal(int i) {
    }

    default void onReadDoubleScreenSettings(BleDoubleScreenSettings bleDoubleScreenSettings) {
    }

    default void onReadDrinkWater(BleDrinkWaterSettings bleDrinkWaterSettings) {
    }

    default void onReadECGRealtime(BleECGRealtime bleECGRealtime) {
    }

    default void onReadEarphoneAncSettings(BleEarphoneAncSettings bleEarphoneAncSettings) {
    }

    default void onReadEarphoneCall(int i) {
    }

    default void onReadEarphoneInfo(BleEarphoneInfo bleEarphoneInfo) {
    }

    default void onReadEarphoneKey(BleEarphoneKey bleEarphoneKey) {
    }

    default void onReadEarphonePower(BleEarphonePower bleEarphonePower) {
    }

    default void onReadEarphoneSoundEffectsSettings(BleEarphoneSoundEffectsSettings bleEarphoneSoundEffectsSettings) {
    }

    default void onReadEarphoneState(BleEarphoneState bleEarphoneState) {
    }

    default void onReadEcg(List<BleEcg> list) {
    }

    default void onReadEcgSettings(BleEcgSettings bleEcgSettings) {
    }

    default void onReadEnergyRating(List<BleEnergyRating> list) {
    }

    default void onReadFallSet(int i) {
    }

    default void onReadFilePath(BleAppAudioBookList bleAppAudioBookList) {
    }

    default void onReadFirmwareVersion(String s) {
    }

    default void onReadFoodBalance(List<BleFoodBalance> list) {
    }

    default void onReadGestureWake(BleGestureWake bleGestureWake) {
    }

    default void onReadGestureWake2(BleGestureWake2 bleGestureWake2) {
    }

    default void onReadGirlCareMonthly(BleGirlCareMonthly bleGirlCareMonthly) {
    }

    default void onReadGirlCareSettings(BleGirlCareSettings bleGirlCareSettings) {
    }

    default void onReadGoMoreSettings(BleGoMoreSettings bleGoMoreSettings) {
    }

    default void onReadGolfWatchScore(BleGolfWatchScore bleGolfWatchScore) {
    }

    default void onReadGpsFirmwareVersion(String s) {
    }

    default void onReadHanBaoSettings(BleHanBaoSettings bleHanBaoSettings) {
    }

    default void onReadHanBaoVibration(List<BleHanBaoVibration> list) {
    }

    default void onReadHeartRate(List<BleHeartRate> list) {
    }

    default void onReadHeartRateZones(BleHeartRateZones bleHeartRateZones) {
    }

    default void onReadHourSystem(int i) {
    }

    /**
     * Version one delivers a BleHrMonitoringSettings entity; onReadHrMonitoringSettingsV2 below
     * delivers a single int instead.
     */
    default void onReadHrMonitoringSettings(BleHrMonitoringSettings bleHrMonitoringSettings) {
    }

    /**
     * An int, not an entity, so code moving between the two versions cannot reuse one handler
     * body.
     */
    default void onReadHrMonitoringSettingsV2(int i) {
    }

    default void onReadHrvBaseLine(BleHrvBaseLine bleHrvBaseLine) {
    }

    default void onReadHrvMonitoringSettings(BleHrvMonitoringSettings bleHrvMonitoringSettings) {
    }

    default void onReadHydrationSettings(BleHydrationSettings bleHydrationSettings) {
    }

    default void onReadIPCInfo(BleIPCInfo bleIPCInfo) {
    }

    default void onReadIPCState(BleIPCState bleIPCState) {
    }

    default void onReadIPCStoresInfo(BleIPCStoresInfo bleIPCStoresInfo) {
    }

    default void onReadIPCVersion(String s) {
    }

    default void onReadIncomingCallRing(int i) {
    }

    default void onReadLactateThreshold(List<BleLactateThreshold> list) {
    }

    default void onReadLanguage(int i) {
    }

    default void onReadLanguagePackVersion(BleLanguagePackVersion bleLanguagePackVersion) {
    }

    default void onReadLocation(List<BleLocation> list) {
    }

    default void onReadLoveTapUser(List<BleLoveTapUser> list) {
    }

    /**
     * Three match-record types each have their own list hook; an override of one never receives
     * the lists of the others.
     */
    default void onReadMatchRecord(List<BleMatchRecord> list) {
    }

    default void onReadMatchRecord2(List<BleMatchRecord2> list) {
    }

    default void onReadMatchRecord3(List<BleMatchRecord3> list) {
    }

    default void onReadMedicationAlarm(List<BleMedicationAlarm> list) {
    }

    default void onReadMedicationReminder(List<BleMedicationReminder> list) {
    }

    default void onReadMeetingReminder(List<BleMeetingReminder> list) {
    }

    default void onReadMindStatus(List<BleMindStatus> list) {
    }

    default void onReadMtkOtaMeta() {
    }

    default void onReadMultiFileTransfer(BleMapFileList bleMapFileList) {
    }

    default void onReadNetworkFirmwareVersion(String s) {
    }

    default void onReadNoDisturb(BleNoDisturbSettings bleNoDisturbSettings) {
    }

    default void onReadNotificationLightScreenSet(int i) {
    }

    default void onReadNotificationSettings2(BleNotificationSettings2 bleNotificationSettings2) {
    }

    default void onReadOfflineAsrSettings(BleOfflineAsrSettings bleOfflineAsrSettings) {
    }

    default void onReadOngoingDialogue(int i) {
    }

    default void onReadOptionalMapAuthInfo(BleOptionalMapAuthInfo bleOptionalMapAuthInfo) {
    }

    /**
     * The parameter name is spelled bleePackageStatus; it is only a local name and does not affect
     * overriding.
     */
    default void onReadPackageStatus(BlePackageStatus bleePackageStatus) {
    }

    default void onReadPower(int i) {
    }

    default void onReadPower2(BlePower2 blePower2) {
    }

    default void onReadPressure(List<BlePressure> list) {
    }

    default void onReadPressureTimingMeasurement(BlePressureTimingMeasurement blePressureTimingMeasurement) {
    }

    default void onReadProbeCommand(int i) {
    }

    default void onReadQiblaSettings(BleQiblaSettings bleQiblaSettings) {
    }

    default void onReadRecordControl(BleRecordControl bleRecordControl) {
    }

    default void onReadRelaxReminder(BleRelaxReminder bleRelaxReminder) {
    }

    default void onReadRespiratoryRate(List<BleRespiratoryRate> list) {
    }

    default void onReadRestingHeartRate(int i) {
    }

    default void onReadRingVibrationSet(BleRingVibrationSettings bleRingVibrationSettings) {
    }

    default void onReadRri(List<BleRri> list) {
    }

    default void onReadSDCardInfo(BleSDCardInfo bleSDCardInfo) {
    }

    default void onReadSGCameraSet(BleSGCameraSet bleSGCameraSet) {
    }

    default void onReadSGKeySet(BleSGKeySet bleSGKeySet) {
    }

    default void onReadSGKeywordAwake(BleSGKeywordAwake bleSGKeywordAwake) {
    }

    default void onReadSGSet(BleSGSet bleSGSet) {
    }

    default void onReadSGSleepSet(int i) {
    }

    default void onReadSOSSettings(BleSOSSettings bleSOSSettings) {
    }

    default void onReadScreenBrightnessSet(int i) {
    }

    default void onReadSedentariness(BleSedentarinessSettings bleSedentarinessSettings) {
    }

    default void onReadSleep(List<BleSleep> list) {
    }

    default void onReadSleepGoal(int i) {
    }

    default void onReadSleepMonitoringMode(int i) {
    }

    default void onReadSleepQuality(BleSleepQuality bleSleepQuality) {
    }

    default void onReadSleepQualityScore(int i) {
    }

    /**
     * Delivers raw bytes rather than parsed entities; Java bytes are signed, so a stored value of
     * 0xC8 reads as -56 unless masked with 0xFF to get 200.
     */
    default void onReadSleepRaw(byte[] bytes) {
    }

    default void onReadSleepRespiratoryRate(int i) {
    }

    default void onReadSleepRiskLevel(int i) {
    }

    default void onReadSleepSet(int i) {
    }

    default void onReadSosCallLog(List<BleSosCallLog> list) {
    }

    default void onReadSosContact(BleSosContact bleSosContact) {
    }

    default void onReadSportDurationGoal(int i) {
    }

    default void onReadStandbyWatchFaceSet(BleStandbyWatchFaceSet bleStandbyWatchFaceSet) {
    }

    default void onReadStepGoal(int i) {
    }

    /**
     * Overloaded by onReadStock(boolean) at the end of the interface; overriding this list form
     * does not catch calls to the boolean form, and a call passing null can only resolve here,
     * since boolean cannot hold null.
     */
    default void onReadStock(List<BleStock> list) {
    }

    default void onReadTemperature(List<BleTemperature> list) {
    }

    default void onReadTemperatureDetecting(BleTemperatureDetecting bleTemperatureDetecting) {
    }

    default void onReadTemperatureUnit(int i) {
    }

    default void onReadTrainingStatus(List<BleTrainingStatus> list) {
    }

    default void onReadTuyaKey(BleTuyaKey bleTuyaKey) {
    }

    default void onReadUiPackVersion(String s) {
    }

    default void onReadUnit(int i) {
    }

    default void onReadUserProfile(BleUserProfile bleUserProfile) {
    }

    default void onReadVitalityValue(List<BleVitality> list) {
    }

    default void onReadVoiceControl(int i) {
    }

    /**
     * The read delivers a BleWatchFaceId entity while onWatchFaceIdUpdate delivers only a boolean,
     * so the two cannot share one handler body.
     */
    default void onReadWatchFaceId(BleWatchFaceId bleWatchFaceId) {
    }

    default void onReadWatchFaceIndex(BleWatchFaceIndex bleWatchFaceIndex) {
    }

    default void onReadWatchFaceMaxSize(BleWatchFaceMaxSize bleWatchFaceMaxSize) {
    }

    /**
     * Takes an int, while onUpdateWatchFaceSwitch takes a boolean, so the read and update forms of
     * this switch differ in type.
     */
    default void onReadWatchFaceSwitch(int i) {
    }

    default void onReadWatchPassword(BleSettingWatchPassword bleSettingWatchPassword) {
    }

    default void onReadWearWayState(int i) {
    }

    default void onReadWeatherRealTime(boolean b) {
    }

    default void onReadWechatPaySettings(BleWechatPaySettings bleWechatPaySettings) {
    }

    /**
     * Four workout types each get their own list hook, plus onReadWorkout4Segmentation, which
     * takes a single entity; an override of one sees none of the others.
     */
    default void onReadWorkout(List<BleWorkout> list) {
    }

    default void onReadWorkout2(List<BleWorkout2> list) {
    }

    default void onReadWorkout3(List<BleWorkout3> list) {
    }

    default void onReadWorkout4(List<BleWorkout4> list) {
    }

    default void onReadWorkout4Segmentation(BleWorkout4Segmentation bleWorkout4Segmentation) {
    }

    default void onReadWorldClock(List<BleWorldClock> list) {
    }

    default void onRealTimeMeasurement(BleRealTimeMeasurement bleRealTimeMeasurement) {
    }

    /**
     * Raw byte array plus a boolean with no entity around them, so any parsing is left to the
     * override; the same signed-byte masking applies as for onReadSleepRaw.
     */
    default void onReceiveCmTrace(byte[] bytes, boolean b) {
    }

    default void onReceiveFilePacket(BleReceiveFilePacket bleReceiveFilePacket) {
    }

    /**
     * Sensor streams arrive as lists of samples per call; GSensorMotion, GSensorRaw, GSensorSHSY,
     * HRRaw and PpgSHSY each have their own hook and type.
     */
    default void onReceiveGSensorMotion(List<BleGSensorMotion> list) {
    }

    default void onReceiveGSensorRaw(List<BleGSensorRaw> list) {
    }

    default void onReceiveGSensorSHSY(List<BleGSensorSHSY> list) {
    }

    default void onReceiveHRRaw(List<BleHRRaw> list) {
    }

    /**
     * GGA comes as one BleLocationGga, while GSV in the next hook comes as a list of
     * BleLocationGsv.
     */
    default void onReceiveLocationGga(BleLocationGga bleLocationGga) {
    }

    default void onReceiveLocationGsv(List<BleLocationGsv> list) {
    }

    default void onReceiveMusicCommand(MusicCommand musicCommand) {
    }

    default void onReceivePpgSHSY(List<BlePpgSHSY> list) {
    }

    default void onReceiveRealtimeLog(BleRealtimeLog bleRealtimeLog) {
    }

    /**
     * Declares three checked exceptions, reflection failures from IllegalAccessException and
     * InstantiationException and parse failures from org.json's JSONException, so any call site
     * must handle or pass on all three. An override may declare fewer.
     */
    default void onReceiveRecordPacket(BleRecordPacket bleRecordPacket) throws IllegalAccessException, InstantiationException, JSONException {
    }

    default void onRecordControlUpdate(BleRecordControl bleRecordControl) {
    }

    default void onRequestAgpsPrerequisite() {
    }

    default void onRequestLocation(int i) {
    }

    /**
     * Paired with onReadRingVibrationSet through BleRingVibrationSettings; the names differ only
     * in Read against Update.
     */
    default void onRingVibrationSetUpdate(BleRingVibrationSettings bleRingVibrationSettings) {
    }

    default void onSDCardInfoUpdate(BleSDCardInfo bleSDCardInfo) {
    }

    default void onSGTestUpdate(BleSGTest bleSGTest) {
    }

    default void onSGTtsUpdate(BleSGTts bleSGTts) {
    }

    /**
     * Shares BleSOSSettings with onReadSOSSettings; onSosContactUpdate and onReadSosContact form a
     * second pair on BleSosContact.
     */
    default void onSOSSettingsUpdate(BleSOSSettings bleSOSSettings) {
    }

    default void onScreenBrightnessSetUpdate(int i) {
    }

    default void onSeaLevelPressureSet(boolean b) {
    }

    default void onSessionStateChange(boolean b) {
    }

    default void onSleepNotifyUpdate(BleSleepNotify bleSleepNotify) {
    }

    default void onSosContactUpdate(BleSosContact bleSosContact) {
    }

    default void onSportEndNotifyUpdate(int i) {
    }

    default void onSportLiveCodeUpdate(BleSportLiveCode bleSportLiveCode) {
    }

    default void onSportLiveDataUpdate(BleSportLiveData bleSportLiveData) {
    }

    default void onStandbyWatchFaceSetUpdate(BleStandbyWatchFaceSet bleStandbyWatchFaceSet) {
    }

    default void onStepGoalUpdate(int i) {
    }

    /**
     * Another int-only delete, with onReadStock overloads carrying the data itself.
     */
    default void onStockDelete(int i) {
    }

    /**
     * A boolean, three unnamed ints and a BleKey arrive in positional order, so an override must
     * bind them by position; the BleKey lets one handler follow several streams.
     */
    default void onStreamProgress(boolean b, int i, int i1, int i2, BleKey bleKey) {
    }

    /**
     * Like onCommandReply, one hook serves every key, so an override branches on bleKey before it
     * uses the int.
     */
    default void onSyncData(int i, BleKey bleKey) {
    }

    default void onTeamSportDataUpdate(BleTeamSportData bleTeamSportData) {
    }

    default void onTeamSportStateUpdate(BleTeamSportState bleTeamSportState) {
    }

    /**
     * No argument, so the override gets only the event and must read the time from elsewhere.
     */
    default void onTimeUpdate() {
    }

    default void onUpdateAICoachGenerateBeforeInfoV2(BleAICoachBeforePlanV2 bleAICoachBeforePlanV2) {
    }

    default void onUpdateAICoachLeaveDay(BleLeaveDay bleLeaveDay) {
    }

    default void onUpdateAppSportState(BleAppSportState bleAppSportState) {
    }

    /**
     * Takes a single BleBAC while onReadBAC takes a List, so code merging updates into a stored
     * read result adds one element per call.
     */
    default void onUpdateBAC(BleBAC bleBAC) {
    }

    /**
     * Single-entity update against the list delivered by onReadBloodPressure, as with BAC.
     */
    default void onUpdateBloodPressure(BleBloodPressure bleBloodPressure) {
    }

    /**
     * Single BleHeartRate per update, while onReadHeartRate delivers a list; the same split holds
     * for temperature in onUpdateTemperature.
     */
    default void onUpdateHeartRate(BleHeartRate bleHeartRate) {
    }

    default void onUpdateTemperature(BleTemperature bleTemperature) {
    }

    /**
     * A boolean, unlike the int that onReadWatchFaceSwitch delivers for the same switch.
     */
    default void onUpdateWatchFaceSwitch(boolean b) {
    }

    /**
     * Shares BleUserProfile with onReadUserProfile, so one private method can serve both
     * overrides.
     */
    default void onUserProfileUpdate(BleUserProfile bleUserProfile) {
    }

    default void onVibrationUpdate(int i) {
    }

    /**
     * Both vibration hooks carry one int and are separate, so a handler for both versions
     * overrides each.
     */
    default void onVibrationUpdateV2(int i) {
    }

    default void onWatchFaceIdUpdate(boolean b) {
    }

    /**
     * Creation reports only a boolean, while onWatchFaceIndexUpdate and onReadWatchFaceIndex
     * deliver a BleWatchFaceIndex.
     */
    default void onWatchFaceIndexCreate(boolean b) {
    }

    default void onWatchFaceIndexUpdate(BleWatchFaceIndex bleWatchFaceIndex) {
    }

    /**
     * Paired with onReadWatchPassword through BleSettingWatchPassword.
     */
    default void onWatchPasswordUpdate(BleSettingWatchPassword bleSettingWatchPassword) {
    }

    /**
     * An int, the same shape as onReadWearWayState, but a separate hook.
     */
    default void onWearWayUpdate(int i) {
    }

    /**
     * Another int-only delete; onReadWorldClock delivers the full list of BleWorldClock entries.
     */
    default void onWorldClockDelete(int i) {
    }

    default void onXMLYBandSetUpdate(BleXMLYBandSet bleXMLYBandSet) {
    }

    /**
     * Hands over one signed byte, so code that compares it with values above 127 must mask it
     * first: a byte of 0x86 arrives as -122, and b & 0xFF gives 134.
     */
    default void onXModem(byte b) {
    }

    /**
     * A boolean overload of onReadStock; a call with a boolean argument resolves here and never
     * reaches the List form, so a handler for both overrides both.
     */
    default void onReadStock(boolean b) {
    }

}
