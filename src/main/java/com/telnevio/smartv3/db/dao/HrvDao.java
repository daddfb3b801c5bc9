/*
 * Declares Hrv table access for Room: a replacing bulk insert, a half-open time-window query, and
 * the latest row.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.Hrv;

import java.util.List;

@Dao
public interface HrvDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Hrv> list);

    @Query("SELECT * FROM Hrv WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    List<Hrv> getHrv(long start, long end);

    /**
     * Returns a list holding zero or one row rather than a nullable entity.
     */
    @Query("SELECT * FROM Hrv ORDER BY mTime DESC LIMIT 1")
    List<Hrv> getLastData();
}
