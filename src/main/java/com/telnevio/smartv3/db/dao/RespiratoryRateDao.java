/*
 * Declares Room access to RespiratoryRate rows: a batch insert that replaces rows clashing on a
 * key, and a read of rows with mTime from start inclusive to end exclusive, oldest first.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.RespiratoryRate;

import java.util.List;

@Dao
public interface RespiratoryRateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<RespiratoryRate> list);

    @Query("SELECT * FROM RespiratoryRate WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    List<RespiratoryRate> getRespiratoryRates(long start, long end);
}
