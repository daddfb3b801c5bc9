package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.telnevio.smartv3.db.entity.TranslateEntity;

import java.util.List;

@Dao
public interface TranslateDao {
    /** The row id of each line, or -1 for a line whose request id is already stored. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    List<Long> insertAll(List<TranslateEntity> list);

    @Delete
    int delete(TranslateEntity entity);
}
