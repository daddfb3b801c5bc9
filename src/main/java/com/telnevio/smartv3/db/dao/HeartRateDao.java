/*
 * Declares the HeartRate queries that Room implements: a replacing bulk insert, a half-open
 * time-window read in oldest-first order, and the single newest reading.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.HeartRate;

import java.util.List;

@Dao
public interface HeartRateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<HeartRate> list);

    @Query("SELECT * FROM HeartRate WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    List<HeartRate> getHeartRates(long start, long end);

    /**
     * Null when the table is empty.
     */
    @Nullable
    @Query("SELECT * FROM HeartRate ORDER BY mTime DESC LIMIT 1")
    HeartRate getLastHeartRate();
}
