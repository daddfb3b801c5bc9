/*
 * Declares Room access to Temperature rows: a batch insert that replaces rows clashing on a key, a
 * half-open mTime range read in ascending order, and a read of the newest row.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.Temperature;

import java.util.List;

@Dao
public interface TemperatureDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Temperature> list);

    @Query("SELECT * FROM Temperature WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    List<Temperature> getTemperatures(long start, long end);

    @Query("SELECT * FROM Temperature ORDER BY mTime DESC LIMIT 1")
    List<Temperature> getLastData();
}
