/*
 * Declares the Room access contract for Electrocardiogram rows: a bulk insert that replaces on
 * conflict, a read over a time window in ascending order, and a lookup of the newest row.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.Electrocardiogram;

import java.util.List;

@Dao
public interface ElectrocardiogramDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Electrocardiogram> list);

    /**
     * start is inclusive and end exclusive, so a row at exactly end belongs to the next window.
     */
    @Query("SELECT * FROM Electrocardiogram WHERE mTime >= :start AND mTime < :end ORDER BY mTime ASC")
    List<Electrocardiogram> getElectrocardiograms(long start, long end);

    @Nullable
    @Query("SELECT * FROM Electrocardiogram ORDER BY mTime DESC LIMIT 1")
    Electrocardiogram getLastElectrocardiogram();
}
