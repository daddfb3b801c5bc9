/*
 * Implements TranslateSessionDao on a RoomDatabase. Writes go through three adapters built in the
 * constructor, and reads go through two private helpers, sessions and entities, which prepare a
 * query, step through its rows and close the statement in finally. Each public method runs inside
 * DBUtil.performBlocking: writes in a transaction, and queryBySessionId in a read-only transaction
 * so it can chain both helpers on one connection. TranslateDao_Impl.readEntity turns lines into
 * objects, so the two classes share one way of handling those columns.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.TranslateEntity;
import com.telnevio.smartv3.db.entity.TranslateSessionEntity;
import com.telnevio.smartv3.db.entity.TranslateSessionWithTranslation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslateSessionDao_Impl implements TranslateSessionDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<TranslateSessionEntity> __insertAdapterOfTranslateSessionEntity;

  private final EntityDeleteOrUpdateAdapter<TranslateSessionEntity> __updateAdapterOfTranslateSessionEntity;

  private final EntityDeleteOrUpdateAdapter<TranslateSessionEntity> __deleteAdapterOfTranslateSessionEntity;

  public TranslateSessionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTranslateSessionEntity = new EntityInsertAdapter<TranslateSessionEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // There is no nullif here: sessionId is bound as text and is the value that update and
        // delete match on, and a row that clashes on a key is replaced.
        return "INSERT OR REPLACE INTO `TranslateSessionEntity` (`sessionId`,`audioPath`,`duration`,`createTime`,`actionStatus`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final TranslateSessionEntity entity) {
        bindColumns(statement, entity);
      }
    };
    this.__updateAdapterOfTranslateSessionEntity = new EntityDeleteOrUpdateAdapter<TranslateSessionEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // The WHERE value at position 6 is the same sessionId bound at position 1, so an update
        // can change any other column but cannot move a row to a new sessionId.
        return "UPDATE OR ABORT `TranslateSessionEntity` SET `sessionId` = ?,`audioPath` = ?,`duration` = ?,`createTime` = ?,`actionStatus` = ? WHERE `sessionId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final TranslateSessionEntity entity) {
        bindColumns(statement, entity);
        statement.bindText(6, entity.getSessionId());
      }
    };
    this.__deleteAdapterOfTranslateSessionEntity = new EntityDeleteOrUpdateAdapter<TranslateSessionEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `TranslateSessionEntity` WHERE `sessionId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final TranslateSessionEntity entity) {
        statement.bindText(1, entity.getSessionId());
      }
    };
  }

  // Shared by the insert and update adapters, so positions 1 to 5 must match the column order in
  // both statements; duration goes in as a double.
  private static void bindColumns(@NonNull final SQLiteStatement statement, @NonNull final TranslateSessionEntity entity) {
    statement.bindText(1, entity.getSessionId());
    statement.bindText(2, entity.getAudioPath());
    statement.bindDouble(3, entity.getDuration());
    statement.bindLong(4, entity.getCreateTime());
    statement.bindLong(5, entity.getActionStatus());
  }

  @Override
  public long insert(final TranslateSessionEntity session) {
    // Returns the row id of the inserted or replacing row.
    return DBUtil.performBlocking(__db, false, true,
        (_connection) -> __insertAdapterOfTranslateSessionEntity.insertAndReturnId(_connection, session));
  }

  @Override
  public int update(final TranslateSessionEntity session) {
    // Returns the count of rows changed, which is 0 when no row has the entity's sessionId; OR
    // ABORT makes a constraint clash throw and roll the transaction back.
    return DBUtil.performBlocking(__db, false, true,
        (_connection) -> __updateAdapterOfTranslateSessionEntity.handle(_connection, session));
  }

  @Override
  public int delete(final TranslateSessionEntity session) {
    return DBUtil.performBlocking(__db, false, true,
        (_connection) -> __deleteAdapterOfTranslateSessionEntity.handle(_connection, session));
  }

  /** The sessions the query with its one text argument (if any) gives. */
  private static List<TranslateSessionEntity> sessions(@NonNull final SQLiteConnection connection, final String sql, final String arg) {
    final SQLiteStatement _stmt = connection.prepare(sql);
    try {
      // With a null arg nothing is bound; if the query has a placeholder, it stays NULL, and
      // sessionId = NULL matches no row.
      if (arg != null) _stmt.bindText(1, arg);
      final List<TranslateSessionEntity> _result = new ArrayList<>();
      while (_stmt.step()) {
        // Arguments follow the TranslateSessionEntity constructor order; a missing column throws,
        // and duration and actionStatus are narrowed to float and int.
        _result.add(new TranslateSessionEntity(
            _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sessionId")),
            _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "audioPath")),
            (float) _stmt.getDouble(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration")),
            _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime")),
            (int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actionStatus"))));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /** The lines of the session, oldest first. */
  private static List<TranslateEntity> entities(@NonNull final SQLiteConnection connection, final String sql, final String sessionId) {
    final SQLiteStatement _stmt = connection.prepare(sql);
    try {
      _stmt.bindText(1, sessionId);
      final List<TranslateEntity> _result = new ArrayList<>();
      while (_stmt.step()) {
        // Delegates to TranslateDao_Impl.readEntity, so both classes turn a line row into an
        // object the same way.
        _result.add(TranslateDao_Impl.readEntity(_stmt));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  @Override
  public TranslateSessionEntity querySessionById(final String sessionId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final List<TranslateSessionEntity> list = sessions(_connection, "SELECT * FROM TranslateSessionEntity WHERE sessionId = ?", sessionId);
      // An unknown sessionId gives an empty list, and so null.
      return list.isEmpty() ? null : list.get(0);
    });
  }

  @Override
  public TranslateSessionWithTranslation queryBySessionId(final String sessionId) {
    // true, true: read-only but in a transaction, so the session and its lines come from one
    // consistent state of the database.
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final List<TranslateSessionEntity> list = sessions(_connection, "SELECT * FROM TranslateSessionEntity WHERE sessionId = ?", sessionId);
      // A missing session returns null without querying lines; a session with no lines gets an
      // empty list.
      if (list.isEmpty()) return null;
      return new TranslateSessionWithTranslation(list.get(0),
          entities(_connection, "SELECT * FROM TranslateEntity WHERE sessionId = ? ORDER BY id ASC", sessionId));
    });
  }

  @Override
  public TranslateSessionEntity getTranslateFirst() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The arg is null because this query has no placeholder; an empty table gives null.
      final List<TranslateSessionEntity> list = sessions(_connection, "SELECT * FROM TranslateSessionEntity ORDER BY createTime DESC LIMIT 1", null);
      return list.isEmpty() ? null : list.get(0);
    });
  }

  @Override
  public List<TranslateSessionEntity> getAllTranslationList() {
    // An empty table gives an empty list, never null.
    return DBUtil.performBlocking(__db, true, false,
        (_connection) -> sessions(_connection, "SELECT * FROM TranslateSessionEntity ORDER BY createTime DESC", null));
  }

  @Override
  public TranslateEntity getFirstEntity(final String sessionId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final List<TranslateEntity> list = entities(_connection, "SELECT * FROM TranslateEntity WHERE sessionId = ? ORDER BY id ASC LIMIT 1", sessionId);
      // Null when the session has no lines; otherwise the line with the smallest id.
      return list.isEmpty() ? null : list.get(0);
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
