package com.galnevex.businesssdk.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.android.mltcode.paycertificationapi.NonNull2;
import com.galnevex.businesssdk.db.entity.TraceEntity;

import java.util.List;

/**
 * 埋点事件 DAO
 */
@Dao
public interface TraceDao {

    /**
     * 插入埋点事件
     *
     * @param entity 埋点实体
     * @return 插入的行ID
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NonNull2 TraceEntity entity);

    /**
     * 获取待发送的埋点事件列表
     * 按时间戳升序排列（先进先出）
     *
     * @param limit 限制数量
     * @return 埋点事件列表
     */
    @Query("SELECT * FROM trace_events ORDER BY timestamp ASC LIMIT :limit")
    @NonNull2
    List<TraceEntity> getPendingEvents(int limit);

    /**
     * 删除已发送的埋点事件
     *
     * @param ids 事件ID列表
     */
    @Query("DELETE FROM trace_events WHERE id IN (:ids)")
    void deleteEvents(@NonNull2 List<Long> ids);

    /**
     * 增加重试次数
     *
     * @param ids 事件ID列表
     */
    @Query("UPDATE trace_events SET retryCount = retryCount + 1 WHERE id IN (:ids)")
    void incrementRetryCount(@NonNull2 List<Long> ids);

    /**
     * 删除重试失败的事件
     *
     * @param maxRetries 最大重试次数
     */
    @Query("DELETE FROM trace_events WHERE retryCount >= :maxRetries")
    void deleteFailedEvents(int maxRetries);

    /**
     * 获取埋点事件总数
     *
     * @return 事件总数
     */
    @Query("SELECT COUNT(*) FROM trace_events")
    int getCount();
}
