/*
 * Turns the device's self-description into one flat run of values and back: an Int id, an Int list
 * of data keys, six strings, then 111 Int fields ending with mWatchFaceType. encode and decode
 * name the same 119 properties in the same order, and decode assigns each value by its place in
 * that run, so the two methods must change together. All properties are constructor parameters, so
 * the data class's equals, hashCode and copy cover every one of them.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * What the device tells of itself when it is bound (BleKey.IDENTITY): its names and addresses, its
 * platform, the data keys it keeps records for, and one flag or size for each feature it supports.
 */
data class BleDeviceInfo(
    var mId: Int = 0,
    var mDataKeys: MutableList<Int> = mutableListOf(),
    var mBleAddress: String = "",
    var mBleName: String = "",
    var mClassicAddress: String = "",
    var mFirmwareFlag: String = "",
    var mPlatform: String = "",
    var mPrototype: String = "",
    var mAGpsType: Int = 0,
    var mBlockSwimmingReminders: Int = 0,
    var mHideDigitalPower: Int = 0,
    var mShowAntiLostSwitch: Int = 0,
    var mSupport2DAcceleration: Int = 0,
    var mSupportAITranslation: Int = 0,
    var mSupportAMapOfflineMap: Int = 0,
    var mSupportActivityRecognition: Int = 0,
    var mSupportAiOngoingDialogue: Int = 0,
    var mSupportAlipay: Int = 0,
    var mSupportAppSport: Int = 0,
    var mSupportAppStore: Int = 0,
    var mSupportAudioBooks: Int = 0,
    var mSupportBloodOxyGenSet: Int = 0,
    var mSupportBloodPressureCalibration: Int = 0,
    var mSupportChangeClassicBluetoothState: Int = 0,
    var mSupportConnectReminder: Int = 0,
    var mSupportContactSize: Int = 0,
    var mSupportContactSort: Int = 0,
    var mSupportCustomLogo: Int = 0,
    var mSupportCyWeeAlgorithm: Int = 0,
    var mSupportCyWeeAlgorithmGpsPush: Int = 0,
    var mSupportDateFormatSet: Int = 0,
    var mSupportDeviceSportData: Int = 0,
    var mSupportDoubleScreen: Int = 0,
    var mSupportDrinkWaterSet: Int = 0,
    var mSupportEbookTransfer: Int = 0,
    var mSupportEnergyRating: Int = 0,
    var mSupportFallSet: Int = 0,
    var mSupportFindWatch: Int = 0,
    var mSupportGPSFirmwareFile: Int = 0,
    var mSupportGameControl: Int = 0,
    var mSupportGameTimeReminder: Int = 0,
    var mSupportGestureWake2: Int = 0,
    var mSupportGetWatchFaceMaxSize: Int = 0,
    var mSupportGoMoreSet: Int = 0,
    var mSupportGoogleNavigation: Int = 0,
    var mSupportHID: Int = 0,
    var mSupportHighAntiAssist: Int = 0,
    var mSupportHrWarnSet: Int = 0,
    var mSupportHrvSet: Int = 0,
    var mSupportHydrationReminder: Int = 0,
    var mSupportIBeaconSet: Int = 0,
    var mSupportIncomingCallRing: Int = 0,
    var mSupportJLTransport: Int = 0,
    var mSupportLaunchDeviceSport: Int = 0,
    var mSupportLoveTap: Int = 0,
    var mSupportMatchV3: Int = 0,
    var mSupportMeasurementBloodGlucose: Int = 0,
    var mSupportMedicationAlarm: Int = 0,
    var mSupportMedicationReminder: Int = 0,
    var mSupportMeetingReminder: Int = 0,
    var mSupportMusicTransfer: Int = 0,
    var mSupportMyCardCodeSize: Int = 0,
    var mSupportNavImage: Int = 0,
    var mSupportNavigation: Int = 0,
    var mSupportNetwork: Int = 0,
    var mSupportNewsfeed: Int = 0,
    var mSupportNoDisturbSet: Int = 0,
    var mSupportNoDisturbSet2: Int = 0,
    var mSupportNotSaveAPPSport: Int = 0,
    var mSupportNotificationLightScreenSet: Int = 0,
    var mSupportOTAFile: Int = 0,
    var mSupportOfflineMap: Int = 0,
    var mSupportPowerSaveMode: Int = 0,
    var mSupportPressureTimingMeasurement: Int = 0,
    var mSupportQcyProtocol: Int = 0,
    var mSupportQiblaSet: Int = 0,
    var mSupportQrcode: Int = 0,
    var mSupportQuran: Int = 0,
    var mSupportReadLanguages2: Int = 0,
    var mSupportReadPackageStatus: Int = 0,
    var mSupportRealTimeMeasurement: Int = 0,
    var mSupportReceiptCodeSize: Int = 0,
    var mSupportRecordNote: Int = 0,
    var mSupportRequestRealtimeWeather: Int = 0,
    var mSupportRespiratoryRate: Int = 0,
    var mSupportRestoreFactory: Int = 0,
    var mSupportRingVibrationSet: Int = 0,
    var mSupportSDCardInfo: Int = 0,
    var mSupportSHSYAlgorithm: Int = 0,
    var mSupportSMSQuickReply: Int = 0,
    var mSupportSOSSet2: Int = 0,
    var mSupportSeaLevelPressureData: Int = 0,
    var mSupportSetWatchPassword: Int = 0,
    var mSupportSimultaneousTranslation: Int = 0,
    var mSupportSleepSet: Int = 0,
    var mSupportSportLive: Int = 0,
    var mSupportStandbySet: Int = 0,
    var mSupportStock: Int = 0,
    var mSupportStringQrcode: Int = 0,
    var mSupportStudyCards: Int = 0,
    var mSupportSyncAGPSInBackground: Int = 0,
    var mSupportTeamSport: Int = 0,
    var mSupportTemperatureUnitSet: Int = 0,
    var mSupportTimerStandbySet: Int = 0,
    var mSupportTouchSet: Int = 0,
    var mSupportVoice: Int = 0,
    var mSupportVoiceControl: Int = 0,
    var mSupportVoiceMaxLength: Int = 0,
    var mSupportWalkAndBike: Int = 0,
    var mSupportWashSet: Int = 0,
    var mSupportWatchFaceId: Int = 0,
    var mSupportWatchface2: Int = 0,
    var mSupportWeChat: Int = 0,
    var mSupportWearWay: Int = 0,
    var mSupportWeather2: Int = 0,
    var mSupportWechatPay: Int = 0,
    var mSupportWhatsApp: Int = 0,
    var mSupportWorldClock: Int = 0,
    var mWatchFaceType: Int = 0,
) : BleWritable() {
    // super.encode() comes first, so whatever the base class writes precedes mId; decode calls
    // super.decode() first for the same reason, which keeps both sides aligned from the start.
    override fun encode() {
        super.encode()
        // Even a freshly built instance writes all 119 values: 0 for mId and every Int field, ""
        // for each string and an empty key list, so the number of values sent does not shrink when
        // fields are unset.
        writeInt32(mId)
        // The key list is the only list here; readIntList in decode must consume exactly what
        // writeIntList produces, or every field after it is misread.
        writeIntList(mDataKeys)
        // The six strings share one type, so swapping two of them here but not in decode would
        // still read back without complaint and silently exchange their values.
        writeStringWithLength(mBleAddress)
        writeStringWithLength(mBleName)
        writeStringWithLength(mClassicAddress)
        // mFirmwareFlag is held as a String, not an Int, so it goes through the same WithLength
        // string writer as the address and name fields.
        writeStringWithLength(mFirmwareFlag)
        writeStringWithLength(mPlatform)
        writeStringWithLength(mPrototype)
        // Every remaining field is an Int sent with writeInt32. After the four fields not prefixed
        // mSupport, the mSupport fields run in ASCII order of their names and mWatchFaceType
        // closes the list; that is why mSupportAITranslation precedes mSupportActivityRecognition.
        writeInt32(mAGpsType)
        writeInt32(mBlockSwimmingReminders)
        writeInt32(mHideDigitalPower)
        writeInt32(mShowAntiLostSwitch)
        // A flag inserted by name order would land inside this run and push each later value one
        // slot along, so this class and the device's layout have to change together.
        writeInt32(mSupport2DAcceleration)
        writeInt32(mSupportAITranslation)
        writeInt32(mSupportAMapOfflineMap)
        writeInt32(mSupportActivityRecognition)
        writeInt32(mSupportAiOngoingDialogue)
        writeInt32(mSupportAlipay)
        writeInt32(mSupportAppSport)
        writeInt32(mSupportAppStore)
        writeInt32(mSupportAudioBooks)
        writeInt32(mSupportBloodOxyGenSet)
        writeInt32(mSupportBloodPressureCalibration)
        writeInt32(mSupportChangeClassicBluetoothState)
        writeInt32(mSupportConnectReminder)
        // Whatever a field means, encode writes its Int as it stands, with no range check and no
        // folding to 0 or 1; a value such as 500 in mSupportContactSize is sent unchanged.
        writeInt32(mSupportContactSize)
        writeInt32(mSupportContactSort)
        writeInt32(mSupportCustomLogo)
        writeInt32(mSupportCyWeeAlgorithm)
        writeInt32(mSupportCyWeeAlgorithmGpsPush)
        writeInt32(mSupportDateFormatSet)
        writeInt32(mSupportDeviceSportData)
        writeInt32(mSupportDoubleScreen)
        writeInt32(mSupportDrinkWaterSet)
        writeInt32(mSupportEbookTransfer)
        writeInt32(mSupportEnergyRating)
        writeInt32(mSupportFallSet)
        writeInt32(mSupportFindWatch)
        writeInt32(mSupportGPSFirmwareFile)
        writeInt32(mSupportGameControl)
        writeInt32(mSupportGameTimeReminder)
        writeInt32(mSupportGestureWake2)
        writeInt32(mSupportGetWatchFaceMaxSize)
        writeInt32(mSupportGoMoreSet)
        writeInt32(mSupportGoogleNavigation)
        writeInt32(mSupportHID)
        writeInt32(mSupportHighAntiAssist)
        writeInt32(mSupportHrWarnSet)
        writeInt32(mSupportHrvSet)
        writeInt32(mSupportHydrationReminder)
        writeInt32(mSupportIBeaconSet)
        writeInt32(mSupportIncomingCallRing)
        writeInt32(mSupportJLTransport)
        writeInt32(mSupportLaunchDeviceSport)
        writeInt32(mSupportLoveTap)
        writeInt32(mSupportMatchV3)
        writeInt32(mSupportMeasurementBloodGlucose)
        writeInt32(mSupportMedicationAlarm)
        writeInt32(mSupportMedicationReminder)
        writeInt32(mSupportMeetingReminder)
        writeInt32(mSupportMusicTransfer)
        writeInt32(mSupportMyCardCodeSize)
        writeInt32(mSupportNavImage)
        writeInt32(mSupportNavigation)
        writeInt32(mSupportNetwork)
        writeInt32(mSupportNewsfeed)
        writeInt32(mSupportNoDisturbSet)
        // mSupportNoDisturbSet2 has its own slot right after mSupportNoDisturbSet; it is the only
        // field with a trailing 2 whose unnumbered namesake also appears in this class.
        writeInt32(mSupportNoDisturbSet2)
        writeInt32(mSupportNotSaveAPPSport)
        writeInt32(mSupportNotificationLightScreenSet)
        writeInt32(mSupportOTAFile)
        writeInt32(mSupportOfflineMap)
        writeInt32(mSupportPowerSaveMode)
        writeInt32(mSupportPressureTimingMeasurement)
        writeInt32(mSupportQcyProtocol)
        writeInt32(mSupportQiblaSet)
        writeInt32(mSupportQrcode)
        writeInt32(mSupportQuran)
        writeInt32(mSupportReadLanguages2)
        writeInt32(mSupportReadPackageStatus)
        writeInt32(mSupportRealTimeMeasurement)
        writeInt32(mSupportReceiptCodeSize)
        writeInt32(mSupportRecordNote)
        writeInt32(mSupportRequestRealtimeWeather)
        writeInt32(mSupportRespiratoryRate)
        writeInt32(mSupportRestoreFactory)
        writeInt32(mSupportRingVibrationSet)
        writeInt32(mSupportSDCardInfo)
        writeInt32(mSupportSHSYAlgorithm)
        writeInt32(mSupportSMSQuickReply)
        writeInt32(mSupportSOSSet2)
        writeInt32(mSupportSeaLevelPressureData)
        writeInt32(mSupportSetWatchPassword)
        writeInt32(mSupportSimultaneousTranslation)
        writeInt32(mSupportSleepSet)
        writeInt32(mSupportSportLive)
        writeInt32(mSupportStandbySet)
        writeInt32(mSupportStock)
        writeInt32(mSupportStringQrcode)
        writeInt32(mSupportStudyCards)
        writeInt32(mSupportSyncAGPSInBackground)
        writeInt32(mSupportTeamSport)
        writeInt32(mSupportTemperatureUnitSet)
        writeInt32(mSupportTimerStandbySet)
        writeInt32(mSupportTouchSet)
        writeInt32(mSupportVoice)
        writeInt32(mSupportVoiceControl)
        writeInt32(mSupportVoiceMaxLength)
        writeInt32(mSupportWalkAndBike)
        writeInt32(mSupportWashSet)
        writeInt32(mSupportWatchFaceId)
        writeInt32(mSupportWatchface2)
        writeInt32(mSupportWeChat)
        writeInt32(mSupportWearWay)
        writeInt32(mSupportWeather2)
        writeInt32(mSupportWechatPay)
        writeInt32(mSupportWhatsApp)
        writeInt32(mSupportWorldClock)
        // The last value written; its counterpart is the final read in decode, so the two lists
        // end together.
        writeInt32(mWatchFaceType)
    }

    // decode reads the properties back in exactly encode's order and assigns each one, so once it
    // has run no property keeps the value it held before.
    override fun decode() {
        super.decode()
        // Nothing here checks mId or any later value; whatever Int readInt32 returns is stored as
        // it is.
        mId = readInt32()
        // mDataKeys is replaced by the list readIntList returns rather than filled in place, so a
        // reference to the old list held elsewhere keeps its old contents.
        mDataKeys = readIntList()
        // The strings are read back in the order encode wrote them; with two of them swapped, both
        // reads still succeed and nothing signals the mix-up.
        mBleAddress = readStringWithLength()
        mBleName = readStringWithLength()
        mClassicAddress = readStringWithLength()
        mFirmwareFlag = readStringWithLength()
        mPlatform = readStringWithLength()
        mPrototype = readStringWithLength()
        // Each readInt32 from here takes the next value in turn, so this block must mirror
        // encode's writes line for line; comparing the Nth write with the Nth read, property by
        // property, is the way to check an edit.
        mAGpsType = readInt32()
        mBlockSwimmingReminders = readInt32()
        mHideDigitalPower = readInt32()
        mShowAntiLostSwitch = readInt32()
        mSupport2DAcceleration = readInt32()
        mSupportAITranslation = readInt32()
        mSupportAMapOfflineMap = readInt32()
        mSupportActivityRecognition = readInt32()
        mSupportAiOngoingDialogue = readInt32()
        // Example: if the mSupportAlipay read were removed, mSupportAppSport would take the value
        // written for mSupportAlipay, mSupportAppStore the one for mSupportAppSport, and so on to
        // the end, with mWatchFaceType getting the value written for mSupportWorldClock and its
        // own value left unread.
        mSupportAlipay = readInt32()
        mSupportAppSport = readInt32()
        mSupportAppStore = readInt32()
        mSupportAudioBooks = readInt32()
        mSupportBloodOxyGenSet = readInt32()
        mSupportBloodPressureCalibration = readInt32()
        mSupportChangeClassicBluetoothState = readInt32()
        mSupportConnectReminder = readInt32()
        mSupportContactSize = readInt32()
        mSupportContactSort = readInt32()
        mSupportCustomLogo = readInt32()
        mSupportCyWeeAlgorithm = readInt32()
        mSupportCyWeeAlgorithmGpsPush = readInt32()
        mSupportDateFormatSet = readInt32()
        mSupportDeviceSportData = readInt32()
        mSupportDoubleScreen = readInt32()
        mSupportDrinkWaterSet = readInt32()
        mSupportEbookTransfer = readInt32()
        mSupportEnergyRating = readInt32()
        mSupportFallSet = readInt32()
        mSupportFindWatch = readInt32()
        mSupportGPSFirmwareFile = readInt32()
        mSupportGameControl = readInt32()
        mSupportGameTimeReminder = readInt32()
        mSupportGestureWake2 = readInt32()
        mSupportGetWatchFaceMaxSize = readInt32()
        mSupportGoMoreSet = readInt32()
        mSupportGoogleNavigation = readInt32()
        mSupportHID = readInt32()
        mSupportHighAntiAssist = readInt32()
        mSupportHrWarnSet = readInt32()
        mSupportHrvSet = readInt32()
        mSupportHydrationReminder = readInt32()
        mSupportIBeaconSet = readInt32()
        mSupportIncomingCallRing = readInt32()
        mSupportJLTransport = readInt32()
        mSupportLaunchDeviceSport = readInt32()
        mSupportLoveTap = readInt32()
        mSupportMatchV3 = readInt32()
        mSupportMeasurementBloodGlucose = readInt32()
        mSupportMedicationAlarm = readInt32()
        mSupportMedicationReminder = readInt32()
        mSupportMeetingReminder = readInt32()
        mSupportMusicTransfer = readInt32()
        mSupportMyCardCodeSize = readInt32()
        mSupportNavImage = readInt32()
        mSupportNavigation = readInt32()
        mSupportNetwork = readInt32()
        mSupportNewsfeed = readInt32()
        mSupportNoDisturbSet = readInt32()
        mSupportNoDisturbSet2 = readInt32()
        mSupportNotSaveAPPSport = readInt32()
        mSupportNotificationLightScreenSet = readInt32()
        mSupportOTAFile = readInt32()
        mSupportOfflineMap = readInt32()
        mSupportPowerSaveMode = readInt32()
        mSupportPressureTimingMeasurement = readInt32()
        mSupportQcyProtocol = readInt32()
        mSupportQiblaSet = readInt32()
        mSupportQrcode = readInt32()
        mSupportQuran = readInt32()
        mSupportReadLanguages2 = readInt32()
        mSupportReadPackageStatus = readInt32()
        mSupportRealTimeMeasurement = readInt32()
        mSupportReceiptCodeSize = readInt32()
        mSupportRecordNote = readInt32()
        mSupportRequestRealtimeWeather = readInt32()
        mSupportRespiratoryRate = readInt32()
        mSupportRestoreFactory = readInt32()
        mSupportRingVibrationSet = readInt32()
        mSupportSDCardInfo = readInt32()
        mSupportSHSYAlgorithm = readInt32()
        mSupportSMSQuickReply = readInt32()
        mSupportSOSSet2 = readInt32()
        mSupportSeaLevelPressureData = readInt32()
        mSupportSetWatchPassword = readInt32()
        mSupportSimultaneousTranslation = readInt32()
        mSupportSleepSet = readInt32()
        mSupportSportLive = readInt32()
        mSupportStandbySet = readInt32()
        mSupportStock = readInt32()
        mSupportStringQrcode = readInt32()
        mSupportStudyCards = readInt32()
        mSupportSyncAGPSInBackground = readInt32()
        mSupportTeamSport = readInt32()
        mSupportTemperatureUnitSet = readInt32()
        mSupportTimerStandbySet = readInt32()
        mSupportTouchSet = readInt32()
        mSupportVoice = readInt32()
        mSupportVoiceControl = readInt32()
        mSupportVoiceMaxLength = readInt32()
        mSupportWalkAndBike = readInt32()
        mSupportWashSet = readInt32()
        mSupportWatchFaceId = readInt32()
        mSupportWatchface2 = readInt32()
        mSupportWeChat = readInt32()
        mSupportWearWay = readInt32()
        mSupportWeather2 = readInt32()
        mSupportWechatPay = readInt32()
        mSupportWhatsApp = readInt32()
        mSupportWorldClock = readInt32()
        // The final read; decode reads nothing after mWatchFaceType.
        mWatchFaceType = readInt32()
    }
}
