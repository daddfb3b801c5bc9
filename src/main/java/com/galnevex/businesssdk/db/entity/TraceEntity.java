package com.galnevex.businesssdk.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One trace event waiting to be uploaded, with how often its upload failed. */
@Entity(tableName = "trace_events")
public class TraceEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long timestamp;
    public int retryCount;
}
