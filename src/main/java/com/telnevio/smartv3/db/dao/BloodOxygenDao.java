/*
 * Declares the Room access contract for BloodOxygen rows: a bulk insert that replaces on conflict,
 * a read over a time window, and a lookup of the newest reading.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.BloodOxygen;

import java.util.List;

@Dao
public interface BloodOxygenDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<BloodOxygen> list);

    /**
     * The window is half-open, so a row whose mTime equals end is left out.
     */
    @Query("SELECT * FROM BloodOxygen WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    List<BloodOxygen> getBloodOxygen(long start, long end);

    @Nullable
    @Query("SELECT * FROM BloodOxygen ORDER BY mTime DESC LIMIT 1")
    BloodOxygen getLastBloodOxygen();
}
