/*
 * Declares the Room data access contract for Weight rows: a batch insert that replaces conflicting
 * rows and a time-range read sorted by mTime.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.Weight;

import java.util.List;

@Dao
public interface WeightDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Weight> list);

    @Query("SELECT * FROM Weight WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    List<Weight> getWeightsASC(long start, long end);
}
