/*
 * Declares Location table access for Room: a bulk insert that replaces rows with the same key, and
 * a half-open time-window query in ascending time.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.Location;

import java.util.List;

@Dao
public interface LocationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Location> list);

    @Query("SELECT * FROM Location WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    List<Location> getLocations(long start, long end);
}
