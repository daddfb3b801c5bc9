/*
 * Declares Room access for HanBaoVibration rows: a bulk insert that replaces on conflict, and an
 * oldest-first read over a time window.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.HanBaoVibration;

import java.util.List;

@Dao
public interface HanBaoVibrationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<HanBaoVibration> list);

    /**
     * A row is included when start <= mTime < end.
     */
    @Query("SELECT * FROM HanBaoVibration WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    List<HanBaoVibration> getHanBaoVibrations(long start, long end);
}
