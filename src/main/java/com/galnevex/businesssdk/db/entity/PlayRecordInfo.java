package com.galnevex.businesssdk.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One played track: how long it played, and whether the record was uploaded. */
@Entity(tableName = "play_record")
public class PlayRecordInfo {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long id;
    @ColumnInfo(name = "track_id")
    public String trackId;
    @ColumnInfo(name = "play_seconds")
    public long playSeconds;
    @ColumnInfo(name = "play_time_total")
    public long playTimeTotal;
    @ColumnInfo(name = "upload_state")
    public int uploadState;
}
