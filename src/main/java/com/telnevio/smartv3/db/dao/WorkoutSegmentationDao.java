/*
 * Declares the Room queries for workout segmentation rows: a single insert that replaces on
 * conflict, a batch update, a lookup by start and mode, a batch of up to 250 unsynced rows with
 * positive size ordered by size, the row with the latest start, and all rows of one mode with the
 * newest first.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.android.mltcode.paycertificationapi.NonNull2;
import com.android.mltcode.paycertificationapi.Nullable2;
import com.telnevio.smartv3.db.entity.WorkoutSegmentation;

import java.util.List;

@Dao
public interface WorkoutSegmentationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NonNull2 WorkoutSegmentation time);

    @Update
    int update(@NonNull2 List<WorkoutSegmentation> array);

    /**
     * Returns null when no row has this start and mode.
     */
    @Nullable2
    @Query("SELECT * FROM WorkoutSegmentation WHERE mStart = :start AND mMode = :mode")
    WorkoutSegmentation getWorkoutSegmentation(long start, int mode);

    @NonNull2
    @Query("SELECT * FROM WorkoutSegmentation WHERE  mIsSync = 0  AND mSize > 0 ORDER BY mSize ASC LIMIT 250")
    List<WorkoutSegmentation> getListASC();

    @NonNull2
    @Query("SELECT * FROM WorkoutSegmentation WHERE mStart > 0  ORDER BY mStart DESC LIMIT 1")
    List<WorkoutSegmentation> getLastData();

    @NonNull2
    @Query("SELECT * FROM WorkoutSegmentation WHERE mMode = :mode  ORDER BY mStart DESC")
    List<WorkoutSegmentation> getListByMode(int mode);
}
