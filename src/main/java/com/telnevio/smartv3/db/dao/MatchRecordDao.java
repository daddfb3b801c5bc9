/*
 * Declares MatchRecord access for Room: a replacing bulk insert, and a half-open range read that
 * filters and sorts on mStart, earliest first.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telnevio.smartv3.db.entity.MatchRecord;

import java.util.List;

@Dao
public interface MatchRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<MatchRecord> list);

    @Query("SELECT * FROM MatchRecord WHERE mStart >= :start AND mStart < :end ORDER BY mStart ASC")
    List<MatchRecord> getMatchRecords(long start, long end);
}
