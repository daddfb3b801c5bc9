/*
 * Declares Room access for EnergyRating rows: a bulk insert that replaces on conflict, and an
 * ascending read over a half-open time window.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.EnergyRating;

import java.util.List;

@Dao
public interface EnergyRatingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<EnergyRating> list);

    @Query("SELECT * FROM EnergyRating WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    List<EnergyRating> getEnergyRatings(long start, long end);
}
