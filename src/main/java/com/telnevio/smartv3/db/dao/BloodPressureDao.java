/*
 * Declares the Room access contract for BloodPressure rows: a bulk insert that replaces on
 * conflict, a read over a half-open time window, and a lookup of the newest reading.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.BloodPressure;

import java.util.List;

@Dao
public interface BloodPressureDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<BloodPressure> list);

    /**
     * Rows with mTime equal to end are excluded, so windows such as [0,100) and [100,200) never
     * share a row.
     */
    @Query("SELECT * FROM BloodPressure WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    List<BloodPressure> getBloodPressures(long start, long end);

    @Nullable
    @Query("SELECT * FROM BloodPressure ORDER BY mTime DESC LIMIT 1")
    BloodPressure getLastBloodPressure();
}
