/*
 * Declares the Room operations on AI records: insert or replace one record, update one or many,
 * list the undeleted records of one function type newest first, and fetch one record by its id.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.AIRecords;

import java.util.List;

@Dao
public interface AIRecordsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(AIRecords record);

    @Update
    int update(AIRecords record);

    @Update
    int update(List<AIRecords> list);

    @Query("SELECT * FROM AIRecords WHERE functionType = :type AND mIsDelete = 0 ORDER BY mTime DESC")
    List<AIRecords> getListDESC(int type);

    @Query("SELECT * FROM AIRecords WHERE mId = :id")
    AIRecords getAIRecord(long id);
}
