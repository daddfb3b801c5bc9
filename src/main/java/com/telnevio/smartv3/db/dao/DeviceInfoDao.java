/*
 * Declares Room access to stored device records: an upsert returning the row id, marking one
 * device active, lookups by active flag or by a case-insensitive mac, a newest-first list, and
 * deletion by mac.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.RecordDeviceInfo;

import java.util.List;

@Dao
public interface DeviceInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrUpdate(RecordDeviceInfo item);

    /**
     * Every row's isActive is overwritten with the comparison result, so a matching mac becomes 1
     * and all others become 0.
     */
    @Query("UPDATE RecordDeviceInfo SET isActive = (mMac = :mac COLLATE NOCASE)")
    void setActiveDevice(String mac);

    @Nullable
    @Query("SELECT * FROM RecordDeviceInfo WHERE isActive = 1 LIMIT 1")
    RecordDeviceInfo getActiveDevice();

    @Nullable
    @Query("SELECT * FROM RecordDeviceInfo WHERE mMac = :mac COLLATE NOCASE LIMIT 1")
    RecordDeviceInfo getDeviceByMac(String mac);

    @Query("SELECT * FROM RecordDeviceInfo ORDER BY mTime DESC")
    List<RecordDeviceInfo> getAllDevices();

    @Query("DELETE FROM RecordDeviceInfo WHERE mMac = :mac COLLATE NOCASE")
    void deleteByMac(String mac);
}
