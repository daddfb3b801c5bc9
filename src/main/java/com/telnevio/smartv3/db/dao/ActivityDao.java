/*
 * Declares Room access to activity rows: a batch insert that replaces rows with clashing keys, and
 * a read of rows with start <= mTime < end, oldest first.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.Activity;

import java.util.List;

@Dao
public interface ActivityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Activity> list);

    @Query("SELECT * FROM Activity WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    List<Activity> getActivities(long start, long end);
}
