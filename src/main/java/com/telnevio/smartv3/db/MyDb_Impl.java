/*
 * Implements MyDb for Room: the SQL that creates and drops the 26 tables and their indexes, the
 * open callbacks, the table list used for change tracking and clearing, the 1-to-2 migration and
 * the lazily built DAOs. When Room opens the file it uses the delegate from createOpenDelegate().
 * A new file gets createAllTables, and a version-1 file runs the migration from getAutoMigrations,
 * which reuses createAllTables; each open then starts the invalidation tracker. Each DAO accessor
 * builds its _Impl with this database on first use and caches it in a volatile field. A new table
 * has to be added to createAllTables, dropAllTables, createInvalidationTracker and clearAllTables,
 * and given a DAO accessor, all together.
 */
package com.telnevio.smartv3.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.telnevio.smartv3.db.dao.ActivityDao;
import com.telnevio.smartv3.db.dao.ActivityDao_Impl;
import com.telnevio.smartv3.db.dao.HeartRateDao;
import com.telnevio.smartv3.db.dao.HeartRateDao_Impl;
import com.telnevio.smartv3.db.dao.BloodPressureDao;
import com.telnevio.smartv3.db.dao.BloodPressureDao_Impl;
import com.telnevio.smartv3.db.dao.BloodOxygenDao;
import com.telnevio.smartv3.db.dao.BloodOxygenDao_Impl;
import com.telnevio.smartv3.db.dao.TemperatureDao;
import com.telnevio.smartv3.db.dao.TemperatureDao_Impl;
import com.telnevio.smartv3.db.dao.PressureDao;
import com.telnevio.smartv3.db.dao.PressureDao_Impl;
import com.telnevio.smartv3.db.dao.HrvDao;
import com.telnevio.smartv3.db.dao.HrvDao_Impl;
import com.telnevio.smartv3.db.dao.BloodGlucoseDao;
import com.telnevio.smartv3.db.dao.BloodGlucoseDao_Impl;
import com.telnevio.smartv3.db.dao.BloodGlucose2Dao;
import com.telnevio.smartv3.db.dao.BloodGlucose2Dao_Impl;
import com.telnevio.smartv3.db.dao.ElectrocardiogramDao;
import com.telnevio.smartv3.db.dao.ElectrocardiogramDao_Impl;
import com.telnevio.smartv3.db.dao.EnergyRatingDao;
import com.telnevio.smartv3.db.dao.EnergyRatingDao_Impl;
import com.telnevio.smartv3.db.dao.RespiratoryRateDao;
import com.telnevio.smartv3.db.dao.RespiratoryRateDao_Impl;
import com.telnevio.smartv3.db.dao.HanBaoVibrationDao;
import com.telnevio.smartv3.db.dao.HanBaoVibrationDao_Impl;
import com.telnevio.smartv3.db.dao.SleepDao;
import com.telnevio.smartv3.db.dao.SleepDao_Impl;
import com.telnevio.smartv3.db.dao.WeightDao;
import com.telnevio.smartv3.db.dao.WeightDao_Impl;
import com.telnevio.smartv3.db.dao.LocationDao;
import com.telnevio.smartv3.db.dao.LocationDao_Impl;
import com.telnevio.smartv3.db.dao.MatchRecordDao;
import com.telnevio.smartv3.db.dao.MatchRecordDao_Impl;
import com.telnevio.smartv3.db.dao.WorkoutIndexDao;
import com.telnevio.smartv3.db.dao.WorkoutIndexDao_Impl;
import com.telnevio.smartv3.db.dao.WorkoutDao;
import com.telnevio.smartv3.db.dao.WorkoutDao_Impl;
import com.telnevio.smartv3.db.dao.DeviceInfoDao;
import com.telnevio.smartv3.db.dao.DeviceInfoDao_Impl;
import com.telnevio.smartv3.db.dao.ZonesHeartRateDao;
import com.telnevio.smartv3.db.dao.ZonesHeartRateDao_Impl;
import com.telnevio.smartv3.db.dao.WorkoutSegmentationDao;
import com.telnevio.smartv3.db.dao.WorkoutSegmentationDao_Impl;
import com.telnevio.smartv3.db.dao.AIRecordsDao;
import com.telnevio.smartv3.db.dao.AIRecordsDao_Impl;
import com.telnevio.smartv3.db.dao.TranslateDao;
import com.telnevio.smartv3.db.dao.TranslateDao_Impl;
import com.telnevio.smartv3.db.dao.TranslateSessionDao;
import com.telnevio.smartv3.db.dao.TranslateSessionDao_Impl;
import com.telnevio.smartv3.db.dao.RecordDeviceFileDao;
import com.telnevio.smartv3.db.dao.RecordDeviceFileDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.reflect.KClass;

/**
 * Room's builder instantiates this subclass when MyDb.open() runs. Its only own state is the DAO
 * cache below; everything else is handed to RoomDatabase through the overrides.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDb_Impl extends MyDb {
  // Each DAO is cached in a volatile field, so the unlocked null check in its accessor sees a
  // fully built DAO once another thread has stored one. Without volatile, that double-checked
  // pattern could return a partly constructed object.
  private volatile ActivityDao _activityDao;
  private volatile HeartRateDao _heartRateDao;
  private volatile BloodPressureDao _bloodPressureDao;
  private volatile BloodOxygenDao _bloodOxygenDao;
  private volatile TemperatureDao _temperatureDao;
  private volatile PressureDao _pressureDao;
  private volatile HrvDao _hrvDao;
  private volatile BloodGlucoseDao _bloodGlucoseDao;
  private volatile BloodGlucose2Dao _bloodGlucose2Dao;
  private volatile ElectrocardiogramDao _electrocardiogramDao;
  private volatile EnergyRatingDao _energyRatingDao;
  private volatile RespiratoryRateDao _respiratoryRateDao;
  private volatile HanBaoVibrationDao _hanBaoVibrationDao;
  private volatile SleepDao _sleepDao;
  private volatile WeightDao _weightDao;
  private volatile LocationDao _locationDao;
  private volatile MatchRecordDao _matchRecordDao;
  private volatile WorkoutIndexDao _workoutIndexDao;
  private volatile WorkoutDao _workoutDao;
  private volatile DeviceInfoDao _deviceInfoDao;
  private volatile ZonesHeartRateDao _zonesHeartRateDao;
  private volatile WorkoutSegmentationDao _workoutSegmentationDao;
  private volatile RecordDeviceFileDao _recordDeviceFileDao;

  private volatile AIRecordsDao _aIRecordsDao;

  // Stays null until translateDao() runs for the first time, then holds the one TranslateDao_Impl
  // for this database.
  private volatile TranslateDao _translateDao;

  private volatile TranslateSessionDao _translateSessionDao;

  // Returns a new delegate on each call. Room takes one when it opens the file, and the migration
  // in getAutoMigrations calls this again only to reach createAllTables.
  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The version comes from MyDb.VERSION. Room stores the identity string in the file when it
    // creates it and compares it on each later open, so the string must stay equal to what
    // existing files hold.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(MyDb.VERSION, "4dd58c211aa9b245631e9efa04e50e88", "4dd58c211aa9b245631e9efa04e50e88") {
      // Runs for a new file and, through the migration, for a version-1 file. Because each table
      // and index statement uses IF NOT EXISTS, a statement does nothing when its object already
      // exists, so one list serves both cases. An existing table is not altered here, even when
      // its columns differ from the statement.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Activity sets the layout most sample tables share: an autoincrement mId, an mTime
        // number, a text mLocalTime, the value columns, an mIsSync integer and a nullable
        // mDeviceId that gets '' when an insert leaves it out. SQLite has no boolean type, so any
        // Java boolean field maps to an INTEGER column.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Activity` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mMode` INTEGER NOT NULL, `mState` INTEGER NOT NULL, `mStep` INTEGER NOT NULL, `mCalorie` INTEGER NOT NULL, `mDistance` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        // The unique index allows one Activity row per mTime value. A second insert with the same
        // mTime breaks the index; whether that row replaces the old one, is skipped or throws
        // depends on the conflict strategy of the DAO insert.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Activity_mTime` ON `Activity` (`mTime`)");
        // Uniqueness is on mTime alone, not on mTime plus mType. A reading with mType 1 and a
        // reading with mType 2 at the same mTime therefore collide.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `HeartRate` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mBpm` INTEGER NOT NULL, `mType` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_HeartRate_mTime` ON `HeartRate` (`mTime`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BloodPressure` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mSystolic` INTEGER NOT NULL, `mDiastolic` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_BloodPressure_mTime` ON `BloodPressure` (`mTime`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BloodOxygen` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mValue` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_BloodOxygen_mTime` ON `BloodOxygen` (`mTime`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Temperature` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mTemperature` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Temperature_mTime` ON `Temperature` (`mTime`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Pressure` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mValue` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Pressure_mTime` ON `Pressure` (`mTime`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Hrv` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mValue` INTEGER NOT NULL, `mAvgValue` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Hrv_mTime` ON `Hrv` (`mTime`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BloodGlucose` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mValue` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_BloodGlucose_mTime` ON `BloodGlucose` (`mTime`)");
        // BloodGlucose2 keeps its two bounds as REAL, while BloodGlucose keeps a single INTEGER
        // mValue. The two tables are separate, and each has its own unique mTime index.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BloodGlucose2` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mLowerBound` REAL NOT NULL, `mUpperBound` REAL NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_BloodGlucose2_mTime` ON `BloodGlucose2` (`mTime`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Electrocardiogram` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mValue` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Electrocardiogram_mTime` ON `Electrocardiogram` (`mTime`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `EnergyRating` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mValue` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_EnergyRating_mTime` ON `EnergyRating` (`mTime`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RespiratoryRate` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mValue` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_RespiratoryRate_mTime` ON `RespiratoryRate` (`mTime`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `HanBaoVibration` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mMode` INTEGER NOT NULL, `mValue` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_HanBaoVibration_mTime` ON `HanBaoVibration` (`mTime`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Sleep` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mMode` INTEGER NOT NULL, `mSoft` INTEGER NOT NULL, `mStrong` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Sleep_mTime` ON `Sleep` (`mTime`)");
        // mWeight is REAL, so fractional values keep their decimals, unlike INTEGER value columns
        // such as mTemperature.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Weight` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mWeight` REAL NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Weight_mTime` ON `Weight` (`mTime`)");
        // Location keeps its coordinates as REAL and its altitude as INTEGER. Its unique index is
        // on mTime alone, so two points with the same mTime cannot both be stored, whatever their
        // coordinates.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Location` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mActivityMode` INTEGER NOT NULL, `mAltitude` INTEGER NOT NULL, `mLongitude` REAL NOT NULL, `mLatitude` REAL NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Location_mTime` ON `Location` (`mTime`)");
        // MatchRecord is unique on mStart instead of mTime, so it holds one row per start value.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MatchRecord` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mStart` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mType` INTEGER NOT NULL, `mPeriodNumber` INTEGER NOT NULL, `mUndefined` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_MatchRecord_mStart` ON `MatchRecord` (`mStart`)");
        // WorkoutIndex has no mLocalTime or mDeviceId, and its unique index spans mType and mTime
        // together. For example, rows (mType 1, mTime 1000) and (mType 2, mTime 1000) both fit,
        // but a second (1, 1000) breaks the index.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `WorkoutIndex` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mType` INTEGER NOT NULL, `mTime` INTEGER NOT NULL, `mMode` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_WorkoutIndex_mType_mTime` ON `WorkoutIndex` (`mType`, `mTime`)");
        // Workout is the widest table and is unique on mStart. The five columns from mFirmwareFlag
        // to mAGpsType are NOT NULL with a default ('' or 0), so a row inserted without them still
        // gets a value. The other NOT NULL columns here have no default and must be supplied.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Workout` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mStart` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mEnd` INTEGER NOT NULL, `mDuration` INTEGER NOT NULL, `mAltitude` INTEGER NOT NULL, `mAirPressure` INTEGER NOT NULL, `mSpm` INTEGER NOT NULL, `mMode` INTEGER NOT NULL, `mStep` INTEGER NOT NULL, `mDistance` INTEGER NOT NULL, `mCalorie` INTEGER NOT NULL, `mSpeed` INTEGER NOT NULL, `mPace` INTEGER NOT NULL, `mAvgBpm` INTEGER NOT NULL, `mMaxBpm` INTEGER NOT NULL, `mMinBpm` INTEGER NOT NULL, `mMaxSpm` INTEGER NOT NULL, `mMinSpm` INTEGER NOT NULL, `mMaxPace` INTEGER NOT NULL, `mMinPace` INTEGER NOT NULL, `mMaxAltitude` INTEGER NOT NULL, `mMinAltitude` INTEGER NOT NULL, `mAscendAltitude` INTEGER NOT NULL, `mDescendAltitude` INTEGER NOT NULL, `mSwimPoolLength` INTEGER NOT NULL, `mCntLap` INTEGER NOT NULL, `mSource` INTEGER NOT NULL, `mFirmwareFlag` TEXT NOT NULL DEFAULT '', `mPrototype` TEXT NOT NULL DEFAULT '', `mBleName` TEXT NOT NULL DEFAULT '', `mPlatform` TEXT NOT NULL DEFAULT '', `mAGpsType` INTEGER NOT NULL DEFAULT 0, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Workout_mStart` ON `Workout` (`mStart`)");
        // RecordDeviceInfo holds one row per mMac value through its unique index, and it has
        // neither mIsSync nor mDeviceId.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RecordDeviceInfo` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mMac` TEXT NOT NULL, `mName` TEXT NOT NULL, `mDeviceType` INTEGER NOT NULL, `mFirmwareVersion` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `mTime` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_RecordDeviceInfo_mMac` ON `RecordDeviceInfo` (`mMac`)");
        // Each of the three list columns holds one TEXT value, nullable and defaulting to ''. One
        // row per mStart value, as in Workout.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `WorkoutSegmentation` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mStart` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mEnd` INTEGER NOT NULL, `mLength` INTEGER NOT NULL, `mSize` INTEGER NOT NULL, `mMode` INTEGER NOT NULL, `mReserve` INTEGER NOT NULL, `mDistancesList` TEXT DEFAULT '', `mDurationList` TEXT DEFAULT '', `mValueList` TEXT DEFAULT '', `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_WorkoutSegmentation_mStart` ON `WorkoutSegmentation` (`mStart`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ZonesHeartRate` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mWarmUpTime` INTEGER NOT NULL, `mFatBurning` INTEGER NOT NULL, `mAerobicTime` INTEGER NOT NULL, `mAnaerobicTime` INTEGER NOT NULL, `mLimitTime` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL, `mDeviceId` TEXT DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_ZonesHeartRate_mTime` ON `ZonesHeartRate` (`mTime`)");
        // Every RecordDeviceFile column is NOT NULL with no default, and the table has no
        // mDeviceId, so an insert must supply each column besides mId. The unique mTime index
        // allows one file row per mTime value.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RecordDeviceFile` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mName` TEXT NOT NULL, `mPath` TEXT NOT NULL, `mSize` INTEGER NOT NULL, `mWidth` INTEGER NOT NULL, `mHeight` INTEGER NOT NULL, `mDuration` INTEGER NOT NULL, `mThumbnail` TEXT NOT NULL, `mFileType` INTEGER NOT NULL, `mIsFavority` INTEGER NOT NULL, `mContent` TEXT NOT NULL, `mIsSync` INTEGER NOT NULL, `mIsDelete` INTEGER NOT NULL, `mProcessType` INTEGER NOT NULL, `mProcessStatus` INTEGER NOT NULL, `mProcessPath` TEXT NOT NULL, `mIsRead` INTEGER NOT NULL, `mIsConversion` INTEGER NOT NULL, `mReservedTextType` INTEGER NOT NULL, `mReservedText` TEXT NOT NULL, `mIsSummaryReport` INTEGER NOT NULL, `mSummaryReportText` TEXT NOT NULL, `mFileName` TEXT NOT NULL, `mTaskId` TEXT NOT NULL, `mModel` INTEGER NOT NULL, `mDeviceOriginName` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_RecordDeviceFile_mTime` ON `RecordDeviceFile` (`mTime`)");
        // AIRecords has no index besides its primary key, so several rows may share an mTime, and
        // lookups by mTime scan the whole table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AIRecords` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `functionType` INTEGER NOT NULL, `mTime` INTEGER NOT NULL, `mContent` TEXT NOT NULL, `mExtraInfo` TEXT NOT NULL, `mAudioPath` TEXT NOT NULL, `mTranslateLanguage` TEXT NOT NULL, `mTranslateToLanguage` TEXT NOT NULL, `mIsDelete` INTEGER NOT NULL)");
        // TranslateEntity uses plain column names. from and to are SQL keywords that work as names
        // here only because of the backquotes, so any hand-written query on them must quote them
        // the same way.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TranslateEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestId` TEXT NOT NULL, `text` TEXT NOT NULL, `translation` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `duration` REAL NOT NULL, `audioPath` TEXT NOT NULL, `audioSource` TEXT NOT NULL, `audioTitle` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `fromValue` TEXT NOT NULL, `from` TEXT NOT NULL, `to` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `deviceType` INTEGER NOT NULL)");
        // One row per requestId. A repeated requestId breaks this unique index, and the outcome
        // follows the conflict strategy of the DAO insert.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_TranslateEntity_requestId` ON `TranslateEntity` (`requestId`)");
        // Not unique, so many rows can share a sessionId, while reads that filter by sessionId
        // avoid a full table scan.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_TranslateEntity_sessionId` ON `TranslateEntity` (`sessionId`)");
        // TranslateSessionEntity is keyed by its text sessionId with no autoincrement, so the
        // caller supplies the key. No FOREIGN KEY ties it to TranslateEntity.sessionId, so SQLite
        // neither checks that a session exists nor removes the matching TranslateEntity rows when
        // a session row is deleted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TranslateSessionEntity` (`sessionId` TEXT NOT NULL, `audioPath` TEXT NOT NULL, `duration` REAL NOT NULL, `createTime` INTEGER NOT NULL, `actionStatus` INTEGER NOT NULL, PRIMARY KEY(`sessionId`))");
      }

      // Drops the same 26 tables that createAllTables makes, and SQLite drops each table's indexes
      // with it. IF EXISTS keeps one missing table from stopping the drops that follow.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Activity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `HeartRate`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BloodPressure`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BloodOxygen`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Temperature`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Pressure`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Hrv`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BloodGlucose`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BloodGlucose2`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Electrocardiogram`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `EnergyRating`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `RespiratoryRate`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `HanBaoVibration`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Sleep`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Weight`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Location`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `MatchRecord`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `WorkoutIndex`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Workout`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `RecordDeviceInfo`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `WorkoutSegmentation`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ZonesHeartRate`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `RecordDeviceFile`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AIRecords`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TranslateEntity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TranslateSessionEntity`");
      }

      // Nothing is seeded, so a new file starts with empty tables.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Runs on every open, after any create or migration. It sets up the invalidation tracker on
      // this connection so that observers of the tables listed in createInvalidationTracker learn
      // of writes.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      // Room drops any full-text-search sync triggers before a migration. None of the tables here
      // is a full-text table, so this call finds none to drop.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Left empty because no full-text triggers need recreating after a migration.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Reports the schema as valid without reading the connection. After a create or a migration,
      // no table or column is compared with the statements above, so a difference shows only when
      // a query touches it.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here is a full-text table with shadow tables.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views that depend on tables.
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the created tables exactly, because changes are tracked and reported by
    // table name; a table missing from this list cannot be observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Activity", "HeartRate", "BloodPressure", "BloodOxygen", "Temperature", "Pressure", "Hrv", "BloodGlucose", "BloodGlucose2", "Electrocardiogram", "EnergyRating", "RespiratoryRate", "HanBaoVibration", "Sleep", "Weight", "Location", "MatchRecord", "WorkoutIndex", "Workout", "RecordDeviceInfo", "WorkoutSegmentation", "ZonesHeartRate", "RecordDeviceFile", "AIRecords", "TranslateEntity", "TranslateSessionEntity");
  }

  // Deletes the rows of the 26 listed tables and keeps the tables and their indexes. false tells
  // Room that no foreign keys need handling, which matches the schema above, where none is
  // declared.
  @Override
  public void clearAllTables() {
    super.performClear(false, "Activity", "HeartRate", "BloodPressure", "BloodOxygen", "Temperature", "Pressure", "Hrv", "BloodGlucose", "BloodGlucose2", "Electrocardiogram", "EnergyRating", "RespiratoryRate", "HanBaoVibration", "Sleep", "Weight", "Location", "MatchRecord", "WorkoutIndex", "Workout", "RecordDeviceInfo", "WorkoutSegmentation", "ZonesHeartRate", "RecordDeviceFile", "AIRecords", "TranslateEntity", "TranslateSessionEntity");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs. Room checks these
    // against the converters given to the builder, and open() in MyDb adds none.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ActivityDao.class, ActivityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HeartRateDao.class, HeartRateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BloodPressureDao.class, BloodPressureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BloodOxygenDao.class, BloodOxygenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemperatureDao.class, TemperatureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PressureDao.class, PressureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HrvDao.class, HrvDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BloodGlucoseDao.class, BloodGlucoseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BloodGlucose2Dao.class, BloodGlucose2Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ElectrocardiogramDao.class, ElectrocardiogramDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EnergyRatingDao.class, EnergyRatingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RespiratoryRateDao.class, RespiratoryRateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HanBaoVibrationDao.class, HanBaoVibrationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepDao.class, SleepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeightDao.class, WeightDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MatchRecordDao.class, MatchRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkoutIndexDao.class, WorkoutIndexDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkoutDao.class, WorkoutDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceInfoDao.class, DeviceInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ZonesHeartRateDao.class, ZonesHeartRateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkoutSegmentationDao.class, WorkoutSegmentationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecordDeviceFileDao.class, RecordDeviceFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AIRecordsDao.class, AIRecordsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TranslateDao.class, TranslateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TranslateSessionDao.class, TranslateSessionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because the one migration below is written out by hand and needs no spec object.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // Room combines these with any builder migrations to find a path from the stored version to
  // MyDb.VERSION. The only path here is 1 to 2, so a file at any other older version has none.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // version 1 databases lack the tables added since (RecordDeviceFile, AIRecords, TranslateEntity, TranslateSessionEntity): each create keeps what exists
    return new ArrayList<Migration>(List.of(new Migration(1, 2) {
      @Override
      public void migrate(@NonNull final SQLiteConnection connection) {
        // Builds a fresh delegate only to run its createAllTables. Missing unique indexes are
        // created as well, so if a version-1 table already holds repeated values in an indexed
        // column, CREATE UNIQUE INDEX fails and the migration throws.
        createOpenDelegate().createAllTables(connection);
      }
    }));
  }

  // The first caller builds ActivityDao_Impl bound to this database, and later calls return that
  // same object. The unlocked check serves the common case without taking the lock. The second
  // check inside the lock stops two threads that both saw null from building two instances.
  @Override
  public ActivityDao activityDao() {
    if (_activityDao != null) {
      return _activityDao;
    }
    synchronized (this) {
      if (_activityDao == null) {
        _activityDao = new ActivityDao_Impl(this);
      }
      return _activityDao;
    }
  }

  // Same create-once pattern. All accessors lock this one object, so two threads creating
  // different DAOs for the first time briefly wait for each other.
  @Override
  public HeartRateDao heartRateDao() {
    if (_heartRateDao != null) {
      return _heartRateDao;
    }
    synchronized (this) {
      if (_heartRateDao == null) {
        _heartRateDao = new HeartRateDao_Impl(this);
      }
      return _heartRateDao;
    }
  }

  @Override
  public BloodPressureDao bloodPressureDao() {
    if (_bloodPressureDao != null) {
      return _bloodPressureDao;
    }
    synchronized (this) {
      if (_bloodPressureDao == null) {
        _bloodPressureDao = new BloodPressureDao_Impl(this);
      }
      return _bloodPressureDao;
    }
  }

  @Override
  public BloodOxygenDao bloodOxygenDao() {
    if (_bloodOxygenDao != null) {
      return _bloodOxygenDao;
    }
    synchronized (this) {
      if (_bloodOxygenDao == null) {
        _bloodOxygenDao = new BloodOxygenDao_Impl(this);
      }
      return _bloodOxygenDao;
    }
  }

  @Override
  public TemperatureDao temperatureDao() {
    if (_temperatureDao != null) {
      return _temperatureDao;
    }
    synchronized (this) {
      if (_temperatureDao == null) {
        _temperatureDao = new TemperatureDao_Impl(this);
      }
      return _temperatureDao;
    }
  }

  @Override
  public PressureDao pressureDao() {
    if (_pressureDao != null) {
      return _pressureDao;
    }
    synchronized (this) {
      if (_pressureDao == null) {
        _pressureDao = new PressureDao_Impl(this);
      }
      return _pressureDao;
    }
  }

  @Override
  public HrvDao hrvDao() {
    if (_hrvDao != null) {
      return _hrvDao;
    }
    synchronized (this) {
      if (_hrvDao == null) {
        _hrvDao = new HrvDao_Impl(this);
      }
      return _hrvDao;
    }
  }

  @Override
  public BloodGlucoseDao bloodGlucoseDao() {
    if (_bloodGlucoseDao != null) {
      return _bloodGlucoseDao;
    }
    synchronized (this) {
      if (_bloodGlucoseDao == null) {
        _bloodGlucoseDao = new BloodGlucoseDao_Impl(this);
      }
      return _bloodGlucoseDao;
    }
  }

  @Override
  public BloodGlucose2Dao bloodGlucose2Dao() {
    if (_bloodGlucose2Dao != null) {
      return _bloodGlucose2Dao;
    }
    synchronized (this) {
      if (_bloodGlucose2Dao == null) {
        _bloodGlucose2Dao = new BloodGlucose2Dao_Impl(this);
      }
      return _bloodGlucose2Dao;
    }
  }

  @Override
  public ElectrocardiogramDao electrocardiogramDao() {
    if (_electrocardiogramDao != null) {
      return _electrocardiogramDao;
    }
    synchronized (this) {
      if (_electrocardiogramDao == null) {
        _electrocardiogramDao = new ElectrocardiogramDao_Impl(this);
      }
      return _electrocardiogramDao;
    }
  }

  @Override
  public EnergyRatingDao energyRatingDao() {
    if (_energyRatingDao != null) {
      return _energyRatingDao;
    }
    synchronized (this) {
      if (_energyRatingDao == null) {
        _energyRatingDao = new EnergyRatingDao_Impl(this);
      }
      return _energyRatingDao;
    }
  }

  @Override
  public RespiratoryRateDao respiratoryRateDao() {
    if (_respiratoryRateDao != null) {
      return _respiratoryRateDao;
    }
    synchronized (this) {
      if (_respiratoryRateDao == null) {
        _respiratoryRateDao = new RespiratoryRateDao_Impl(this);
      }
      return _respiratoryRateDao;
    }
  }

  @Override
  public HanBaoVibrationDao hanBaoVibrationDao() {
    if (_hanBaoVibrationDao != null) {
      return _hanBaoVibrationDao;
    }
    synchronized (this) {
      if (_hanBaoVibrationDao == null) {
        _hanBaoVibrationDao = new HanBaoVibrationDao_Impl(this);
      }
      return _hanBaoVibrationDao;
    }
  }

  @Override
  public SleepDao sleepDao() {
    if (_sleepDao != null) {
      return _sleepDao;
    }
    synchronized (this) {
      if (_sleepDao == null) {
        _sleepDao = new SleepDao_Impl(this);
      }
      return _sleepDao;
    }
  }

  @Override
  public WeightDao weightDao() {
    if (_weightDao != null) {
      return _weightDao;
    }
    synchronized (this) {
      if (_weightDao == null) {
        _weightDao = new WeightDao_Impl(this);
      }
      return _weightDao;
    }
  }

  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    }
    synchronized (this) {
      if (_locationDao == null) {
        _locationDao = new LocationDao_Impl(this);
      }
      return _locationDao;
    }
  }

  @Override
  public MatchRecordDao matchRecordDao() {
    if (_matchRecordDao != null) {
      return _matchRecordDao;
    }
    synchronized (this) {
      if (_matchRecordDao == null) {
        _matchRecordDao = new MatchRecordDao_Impl(this);
      }
      return _matchRecordDao;
    }
  }

  @Override
  public WorkoutIndexDao workoutIndexDao() {
    if (_workoutIndexDao != null) {
      return _workoutIndexDao;
    }
    synchronized (this) {
      if (_workoutIndexDao == null) {
        _workoutIndexDao = new WorkoutIndexDao_Impl(this);
      }
      return _workoutIndexDao;
    }
  }

  @Override
  public WorkoutDao workoutDao() {
    if (_workoutDao != null) {
      return _workoutDao;
    }
    synchronized (this) {
      if (_workoutDao == null) {
        _workoutDao = new WorkoutDao_Impl(this);
      }
      return _workoutDao;
    }
  }

  @Override
  public DeviceInfoDao deviceInfoDao() {
    if (_deviceInfoDao != null) {
      return _deviceInfoDao;
    }
    synchronized (this) {
      if (_deviceInfoDao == null) {
        _deviceInfoDao = new DeviceInfoDao_Impl(this);
      }
      return _deviceInfoDao;
    }
  }

  // The fields and accessors here come in a different order than the declarations in MyDb. That
  // has no effect, since each accessor reads and writes only its own field.
  @Override
  public ZonesHeartRateDao zonesHeartRateDao() {
    if (_zonesHeartRateDao != null) {
      return _zonesHeartRateDao;
    }
    synchronized (this) {
      if (_zonesHeartRateDao == null) {
        _zonesHeartRateDao = new ZonesHeartRateDao_Impl(this);
      }
      return _zonesHeartRateDao;
    }
  }

  @Override
  public WorkoutSegmentationDao workoutSegmentationDao() {
    if (_workoutSegmentationDao != null) {
      return _workoutSegmentationDao;
    }
    synchronized (this) {
      if (_workoutSegmentationDao == null) {
        _workoutSegmentationDao = new WorkoutSegmentationDao_Impl(this);
      }
      return _workoutSegmentationDao;
    }
  }

  @Override
  public RecordDeviceFileDao recordDeviceFileDao() {
    if (_recordDeviceFileDao != null) {
      return _recordDeviceFileDao;
    }
    synchronized (this) {
      if (_recordDeviceFileDao == null) {
        _recordDeviceFileDao = new RecordDeviceFileDao_Impl(this);
      }
      return _recordDeviceFileDao;
    }
  }

  @Override
  public AIRecordsDao aiRecordsDao() {
    if (_aIRecordsDao != null) {
      return _aIRecordsDao;
    }
    synchronized (this) {
      if (_aIRecordsDao == null) {
        _aIRecordsDao = new AIRecordsDao_Impl(this);
      }
      return _aIRecordsDao;
    }
  }

  @Override
  public TranslateDao translateDao() {
    if (_translateDao != null) {
      return _translateDao;
    }
    synchronized (this) {
      if (_translateDao == null) {
        _translateDao = new TranslateDao_Impl(this);
      }
      return _translateDao;
    }
  }

  // Last of the accessors. A new DAO needs its own volatile field, an accessor of this form and an
  // entry in getRequiredTypeConverters.
  @Override
  public TranslateSessionDao translateSessionDao() {
    if (_translateSessionDao != null) {
      return _translateSessionDao;
    }
    synchronized (this) {
      if (_translateSessionDao == null) {
        _translateSessionDao = new TranslateSessionDao_Impl(this);
      }
      return _translateSessionDao;
    }
  }
}
