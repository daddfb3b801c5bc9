/*
 * Declares Room access to heart-rate zone rows: an insert that replaces on conflict, a batch
 * update, the rows whose mTime is at or after start and before end, and the 150 rows with the
 * highest mId.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.android.mltcode.paycertificationapi.NonNull2;
import com.telnevio.smartv3.db.entity.ZonesHeartRate;

import java.util.List;

@Dao
public interface ZonesHeartRateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NonNull2 ZonesHeartRate zones);

    @Update
    int update(@NonNull2 List<ZonesHeartRate> array);

    /**
     * The range is half-open: with start 1000 and end 2000, a row at 1000 is included and a row at
     * 2000 is not.
     */
    @NonNull2
    @Query("SELECT * FROM ZonesHeartRate WHERE mTime >= :start AND mTime < :end")
    List<ZonesHeartRate> geZonesHeartRateList(long start, long end);

    @NonNull2
    @Query("SELECT * FROM ZonesHeartRate ORDER BY mId DESC LIMIT 150")
    List<ZonesHeartRate> getList();


}
