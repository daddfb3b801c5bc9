/*
 * Declares Room access to blood glucose range rows: a replacing batch insert, a read of every row
 * from local midnight today onward, and a half-open time-window read. Both reads return rows
 * oldest first.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.BloodGlucose2;

import java.util.List;

@Dao
public interface BloodGlucose2Dao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<BloodGlucose2> list);

    @Query("SELECT * FROM BloodGlucose2 WHERE mTime >= strftime('%s', 'now', 'localtime', 'start of day', 'utc') * 1000 ORDER BY mTime ASC")
    List<BloodGlucose2> getListForDay();

    @Query("SELECT * FROM BloodGlucose2 WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    List<BloodGlucose2> getBloodGlucose2s(long start, long end);
}
