/*
 * Declares Room access to Workout rows: a replacing batch insert, a batch update by primary key
 * that returns the affected count, and reads by start-time range, by mode, by page and by id, all
 * newest first except the single-row lookup.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.Workout;

import java.util.List;

@Dao
public interface WorkoutDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Workout> list);

    @Update
    int update(List<Workout> list);

    @Query("SELECT * FROM Workout WHERE mStart >= :start AND mStart < :end ORDER BY mStart DESC")
    List<Workout> getWorkouts(long start, long end);

    @Query("SELECT * FROM Workout WHERE mMode = :mode ORDER BY mStart DESC")
    List<Workout> getListByMode(int mode);

    @Query("SELECT * FROM Workout ORDER BY mStart DESC LIMIT :count OFFSET :offset")
    List<Workout> getPage(int offset, int count);

    @Nullable
    @Query("SELECT * FROM Workout WHERE mId = :id")
    Workout getWorkout(int id);
}
