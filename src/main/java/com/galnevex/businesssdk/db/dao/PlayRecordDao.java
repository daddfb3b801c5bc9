/*
 * Room data-access interface for the play_record table, where rows are stored per track, updated
 * in place by track_id and drained in batches. The batch reader takes rows with upload_state 0 in
 * _id order up to a limit. The range delete then removes every row whose _id is at or below the id
 * it is given. Passing the largest _id of the batch just handled therefore clears that batch and
 * anything older.
 */
package com.galnevex.businesssdk.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.android.mltcode.paycertificationapi.NonNull2;
import com.android.mltcode.paycertificationapi.Nullable2;
import com.galnevex.businesssdk.db.entity.PlayRecordInfo;

import java.util.List;

@Dao
public interface PlayRecordDao {

    @Insert
    void insertPlayRecord(@Nullable2() PlayRecordInfo playRecordInfo);

    @Query("select * from play_record")
    @Nullable2()
    List<PlayRecordInfo> queryAllPlayRecordInfo();

    /**
     * Ascending _id returns the oldest pending rows first; a limit of 0 returns an empty list.
     */
    @Query("select * from play_record where upload_state = 0 order by _id limit :limit")
    @Nullable2()
    List<PlayRecordInfo> queryPlayRecordInfoListRange(int limit);

    /**
     * Returns null when no row has this track_id; if several do, Room takes the first row of the
     * result.
     */
    @Query("select * from play_record where track_id = :trackId")
    @Nullable2()
    PlayRecordInfo queryPlayRecordByTrackId(@Nullable2() String trackId);

    /**
     * Only the two counters change; a track_id with no row updates nothing and raises no error.
     */
    @Query("update play_record set play_seconds = :playSeconds, play_time_total = :playTimeTotal where track_id = :trackId")
    void updatePlayRecordInfoByTrackId(@Nullable2() String trackId, long playSeconds,
                                       long playTimeTotal);

    /**
     * Works on _id alone, so rows of any upload_state at or below id are removed too.
     */
    @Query("delete from play_record where _id <= :id")
    void deletePlayRecordInfoRange(long id);

    @Query("DELETE FROM play_record WHERE track_id = :trackId")
    void deletePlayRecordByTrackId(@NonNull2() String trackId);
}
