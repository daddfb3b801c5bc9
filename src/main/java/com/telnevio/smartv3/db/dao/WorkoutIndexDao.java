/*
 * Declares the database calls for workout index rows: storing one row that replaces any row it
 * clashes with, and reading the rows not yet marked synced.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.WorkoutIndex;

import java.util.List;

@Dao
public interface WorkoutIndexDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(WorkoutIndex item);

    @Query("SELECT * FROM WorkoutIndex WHERE mIsSync = 0 ORDER BY mTime ASC")
    List<WorkoutIndex> getUnsynced();
}
