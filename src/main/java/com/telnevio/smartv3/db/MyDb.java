/*
 * Declares the Room database behind the app's health, workout, device, recording and translation
 * tables, and a DAO accessor for each table group. Loading the class builds a shared instance
 * through open(). MyDb_Impl is the subclass that Room's builder instantiates and that backs that
 * instance. Callers reach the instance through mDatabase or getMDatabase() and then call an
 * accessor. The entity list in the annotation and VERSION must agree with the tables and the
 * migration written out in MyDb_Impl.
 */
package com.telnevio.smartv3.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;
import com.telnevio.smartv3.db.dao.AIRecordsDao;
import com.telnevio.smartv3.db.dao.ActivityDao;
import com.telnevio.smartv3.db.dao.BloodGlucose2Dao;
import com.telnevio.smartv3.db.dao.BloodGlucoseDao;
import com.telnevio.smartv3.db.dao.BloodOxygenDao;
import com.telnevio.smartv3.db.dao.BloodPressureDao;
import com.telnevio.smartv3.db.dao.DeviceInfoDao;
import com.telnevio.smartv3.db.dao.ElectrocardiogramDao;
import com.telnevio.smartv3.db.dao.EnergyRatingDao;
import com.telnevio.smartv3.db.dao.HanBaoVibrationDao;
import com.telnevio.smartv3.db.dao.HeartRateDao;
import com.telnevio.smartv3.db.dao.HrvDao;
import com.telnevio.smartv3.db.dao.LocationDao;
import com.telnevio.smartv3.db.dao.MatchRecordDao;
import com.telnevio.smartv3.db.dao.PressureDao;
import com.telnevio.smartv3.db.dao.RecordDeviceFileDao;
import com.telnevio.smartv3.db.dao.RespiratoryRateDao;
import com.telnevio.smartv3.db.dao.SleepDao;
import com.telnevio.smartv3.db.dao.TemperatureDao;
import com.telnevio.smartv3.db.dao.TranslateDao;
import com.telnevio.smartv3.db.dao.TranslateSessionDao;
import com.telnevio.smartv3.db.dao.WeightDao;
import com.telnevio.smartv3.db.dao.WorkoutDao;
import com.telnevio.smartv3.db.dao.WorkoutIndexDao;
import com.telnevio.smartv3.db.dao.WorkoutSegmentationDao;
import com.telnevio.smartv3.db.dao.ZonesHeartRateDao;
import com.telnevio.smartv3.db.entity.AIRecords;
import com.telnevio.smartv3.db.entity.Activity;
import com.telnevio.smartv3.db.entity.BloodGlucose;
import com.telnevio.smartv3.db.entity.BloodGlucose2;
import com.telnevio.smartv3.db.entity.BloodOxygen;
import com.telnevio.smartv3.db.entity.BloodPressure;
import com.telnevio.smartv3.db.entity.Electrocardiogram;
import com.telnevio.smartv3.db.entity.EnergyRating;
import com.telnevio.smartv3.db.entity.HanBaoVibration;
import com.telnevio.smartv3.db.entity.HeartRate;
import com.telnevio.smartv3.db.entity.Hrv;
import com.telnevio.smartv3.db.entity.Location;
import com.telnevio.smartv3.db.entity.MatchRecord;
import com.telnevio.smartv3.db.entity.Pressure;
import com.telnevio.smartv3.db.entity.RecordDeviceFile;
import com.telnevio.smartv3.db.entity.RecordDeviceInfo;
import com.telnevio.smartv3.db.entity.RespiratoryRate;
import com.telnevio.smartv3.db.entity.Sleep;
import com.telnevio.smartv3.db.entity.Temperature;
import com.telnevio.smartv3.db.entity.TranslateEntity;
import com.telnevio.smartv3.db.entity.TranslateSessionEntity;
import com.telnevio.smartv3.db.entity.Weight;
import com.telnevio.smartv3.db.entity.Workout;
import com.telnevio.smartv3.db.entity.WorkoutIndex;
import com.telnevio.smartv3.db.entity.WorkoutSegmentation;
import com.telnevio.smartv3.db.entity.ZonesHeartRate;

/**
 * The app's one database, a file in the app's database folder, so that what is saved stays across
 * restarts. The cards read it on the main thread.
 */
@Database(entities = {Activity.class, HeartRate.class, BloodPressure.class, BloodOxygen.class, Temperature.class,
        Pressure.class, Hrv.class, BloodGlucose.class, BloodGlucose2.class, Electrocardiogram.class, EnergyRating.class,
        RespiratoryRate.class, HanBaoVibration.class, Sleep.class, Weight.class, Location.class, MatchRecord.class,
        WorkoutIndex.class, Workout.class, RecordDeviceInfo.class, WorkoutSegmentation.class, ZonesHeartRate.class,
        RecordDeviceFile.class, AIRecords.class, TranslateEntity.class, TranslateSessionEntity.class}, version = MyDb.VERSION, exportSchema = false)
public abstract class MyDb extends RoomDatabase {
    // Passed both to @Database and to the open delegate in MyDb_Impl. A file stored at 1 is
    // brought to 2 by the Migration(1, 2) that getAutoMigrations returns. The builder in open()
    // sets no destructive fallback, so raising this number without adding a migration from the old
    // one makes Room fail when it opens an existing file.
    public static final int VERSION = 2;
    // File name that Room resolves inside the app's database folder. Renaming it makes open()
    // create a new, empty file and leaves the rows in the old file unread.
    public static final String NAME = "smartv3.db";

    // Built once, when the class is first loaded, from the application object that Utils.getApp()
    // returns, so that object must exist before any code touches MyDb. Room's build() does not
    // open the file yet; tables are created or migrated on the first query.
    public static MyDb mDatabase = open(Utils.getApp());

    // Returns the instance made at class load. As long as mDatabase is not reassigned, all callers
    // share one object and with it its connections and cached DAOs.
    public static MyDb getMDatabase() {
        return mDatabase;
    }

    // Each call builds a separate database object with its own connections and DAO cache, apart
    // from mDatabase. Taking the application context keeps the instance from holding on to an
    // Activity. allowMainThreadQueries turns off Room's check that otherwise throws when a query
    // runs on the main thread.
    public static MyDb open(Context context) {
        return Room.databaseBuilder(context.getApplicationContext(), MyDb.class, NAME)
                .allowMainThreadQueries()
                .build();
    }

    // Implemented in MyDb_Impl, where each accessor creates its DAO on the first call and returns
    // that same cached object afterwards.
    public abstract ActivityDao activityDao();
    public abstract HeartRateDao heartRateDao();
    public abstract BloodPressureDao bloodPressureDao();
    public abstract BloodOxygenDao bloodOxygenDao();
    public abstract TemperatureDao temperatureDao();
    public abstract PressureDao pressureDao();
    public abstract HrvDao hrvDao();
    public abstract BloodGlucoseDao bloodGlucoseDao();
    public abstract BloodGlucose2Dao bloodGlucose2Dao();
    public abstract ElectrocardiogramDao electrocardiogramDao();
    public abstract EnergyRatingDao energyRatingDao();
    public abstract RespiratoryRateDao respiratoryRateDao();
    public abstract HanBaoVibrationDao hanBaoVibrationDao();
    public abstract SleepDao sleepDao();
    public abstract WeightDao weightDao();
    public abstract LocationDao locationDao();
    public abstract MatchRecordDao matchRecordDao();
    public abstract WorkoutIndexDao workoutIndexDao();
    public abstract WorkoutDao workoutDao();
    public abstract DeviceInfoDao deviceInfoDao();
    public abstract WorkoutSegmentationDao workoutSegmentationDao();
    public abstract ZonesHeartRateDao zonesHeartRateDao();
    public abstract RecordDeviceFileDao recordDeviceFileDao();
    public abstract AIRecordsDao aiRecordsDao();
    public abstract TranslateDao translateDao();
    public abstract TranslateSessionDao translateSessionDao();
}
