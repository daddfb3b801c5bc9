/*
 * Declares Room access to single-value blood glucose rows: a replacing batch insert, a half-open
 * time-window read oldest first, and a read of the newest row by mTime.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.BloodGlucose;

import java.util.List;

@Dao
public interface BloodGlucoseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<BloodGlucose> list);

    @Query("SELECT * FROM BloodGlucose WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    List<BloodGlucose> getBloodGlucoses(long start, long end);

    @Query("SELECT * FROM BloodGlucose ORDER BY mTime DESC LIMIT 1")
    List<BloodGlucose> getLastData();
}
