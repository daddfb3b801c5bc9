/*
 * Declares Pressure table access for Room: a bulk insert that replaces rows with the same key, a
 * half-open time-window query in oldest-first order, and the newest row.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.Pressure;

import java.util.List;

@Dao
public interface PressureDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Pressure> list);

    @Query("SELECT * FROM Pressure WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    List<Pressure> getPressures(long start, long end);

    /**
     * Comes back as a list of zero or one element, not a nullable entity.
     */
    @Query("SELECT * FROM Pressure ORDER BY mTime DESC LIMIT 1")
    List<Pressure> getLastData();
}
