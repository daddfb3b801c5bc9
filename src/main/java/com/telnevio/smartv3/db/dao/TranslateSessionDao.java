/*
 * Declares Room access to translation sessions and their lines: insert, update and delete of a
 * session, lookups by sessionId, the newest session, all sessions newest first, and the first line
 * of a session. getAllSessionsWithFirstEntity is built from getAllTranslationList and
 * getFirstEntity rather than from a query of its own.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.TranslateEntity;
import com.telnevio.smartv3.db.entity.TranslateSessionEntity;
import com.telnevio.smartv3.db.entity.TranslateSessionWithFirstEntity;
import com.telnevio.smartv3.db.entity.TranslateSessionWithTranslation;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface TranslateSessionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(TranslateSessionEntity session);

    @Update
    int update(TranslateSessionEntity session);

    @Delete
    int delete(TranslateSessionEntity session);

    @Query("SELECT * FROM TranslateSessionEntity WHERE sessionId = :sessionId")
    TranslateSessionEntity querySessionById(String sessionId);

    /**
     * In the implementation, the session query and the lines query share one connection and one
     * transaction.
     */
    @Transaction
    @Query("SELECT * FROM TranslateSessionEntity WHERE sessionId = :sessionId")
    TranslateSessionWithTranslation queryBySessionId(String sessionId);

    /** The newest session. */
    @Query("SELECT * FROM TranslateSessionEntity ORDER BY createTime DESC LIMIT 1")
    TranslateSessionEntity getTranslateFirst();

    /** The sessions, newest first. */
    @Query("SELECT * FROM TranslateSessionEntity ORDER BY createTime DESC")
    List<TranslateSessionEntity> getAllTranslationList();

    /**
     * The line with the smallest id for the session, or null if the session has no lines.
     */
    @Query("SELECT * FROM TranslateEntity WHERE sessionId = :sessionId ORDER BY id ASC LIMIT 1")
    TranslateEntity getFirstEntity(String sessionId);

    /** The sessions, newest first, each with its first line. */
    @Transaction
    default List<TranslateSessionWithFirstEntity> getAllSessionsWithFirstEntity() {
        // One query for the sessions, then one getFirstEntity call per session, so 3 sessions cost
        // 4 queries; a session without lines is paired with null.
        List<TranslateSessionWithFirstEntity> list = new ArrayList<>();
        for (TranslateSessionEntity session : getAllTranslationList()) {
            list.add(new TranslateSessionWithFirstEntity(session, getFirstEntity(session.getSessionId())));
        }
        return list;
    }
}
