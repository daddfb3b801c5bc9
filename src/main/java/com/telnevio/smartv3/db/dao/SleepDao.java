/*
 * Declares Room access to Sleep rows: a batch insert that replaces rows clashing on a key, and a
 * read of rows with mTime from start inclusive to end exclusive, in ascending order.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.Sleep;

import java.util.List;

@Dao
public interface SleepDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Sleep> list);

    @Query("SELECT * FROM Sleep WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    List<Sleep> getSleeps(long start, long end);
}
