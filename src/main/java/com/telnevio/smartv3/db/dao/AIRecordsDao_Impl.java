/*
 * Carries out the AI record operations through Room's blocking helper. Writes run in a transaction
 * on a writable connection, and reads run read-only without one. The insert and update adapters
 * share bindColumns, so parameters 1 to 9 always follow the order of COLUMNS. Every row read back
 * becomes an AIRecords through one converter that finds each column by name.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.AIRecords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AIRecordsDao_Impl implements AIRecordsDao {
  // Position n in this list receives the value that bindColumns binds at index n, so both must
  // change together.
  private static final String COLUMNS = "`mId`,`functionType`,`mTime`,`mContent`,`mExtraInfo`,`mAudioPath`,`mTranslateLanguage`,`mTranslateToLanguage`,`mIsDelete`";

  // Every method borrows its connections from this database through DBUtil.performBlocking.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<AIRecords> __insertAdapterOfAIRecords;

  private final EntityDeleteOrUpdateAdapter<AIRecords> __updateAdapterOfAIRecords;

  public AIRecordsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAIRecords = new EntityInsertAdapter<AIRecords>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an mId of 0 into NULL, so a new record built with id 0 gets its key from
        // SQLite when mId is an integer primary key. A nonzero id that already exists has its row
        // replaced.
        return "INSERT OR REPLACE INTO `AIRecords` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final AIRecords entity) {
        bindColumns(statement, entity);
      }
    };
    this.__updateAdapterOfAIRecords = new EntityDeleteOrUpdateAdapter<AIRecords>() {
      @Override
      @NonNull
      public String createQuery() {
        // Parameters 1 to 9 rewrite every column, mId included, and parameter 10 picks the row by
        // that same mId, so a record whose id matches no row changes nothing.
        return "UPDATE OR ABORT `AIRecords` SET `mId` = ?,`functionType` = ?,`mTime` = ?,`mContent` = ?,`mExtraInfo` = ?,`mAudioPath` = ?,`mTranslateLanguage` = ?,`mTranslateToLanguage` = ?,`mIsDelete` = ? WHERE `mId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final AIRecords entity) {
        bindColumns(statement, entity);
        statement.bindLong(10, entity.getMId());
      }
    };
  }

  private static void bindColumns(@NonNull final SQLiteStatement statement, @NonNull final AIRecords entity) {
    statement.bindLong(1, entity.getMId());
    statement.bindLong(2, entity.getFunctionType());
    statement.bindLong(3, entity.getMTime());
    statement.bindText(4, entity.getMContent());
    statement.bindText(5, entity.getMExtraInfo());
    statement.bindText(6, entity.getMAudioPath());
    statement.bindText(7, entity.getMTranslateLanguage());
    statement.bindText(8, entity.getMTranslateToLanguage());
    statement.bindLong(9, entity.getMIsDelete());
  }

  @Override
  public long insert(final AIRecords record) {
    // Arguments are read-only false and in-transaction true. The result is the rowid of the
    // inserted or replacing row.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfAIRecords.insertAndReturnId(_connection, record);
    });
  }

  @Override
  public int update(final AIRecords record) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the number of rows changed, which is 0 when no row has the record's mId.
      return __updateAdapterOfAIRecords.handle(_connection, record);
    });
  }

  @Override
  public int update(final List<AIRecords> list) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The whole list is updated in one transaction, so a failure part way keeps none of it. The
      // result is the total of changed rows.
      return __updateAdapterOfAIRecords.handleMultiple(_connection, list);
    });
  }

  @Override
  public List<AIRecords> getListDESC(final int type) {
    final String _sql = "SELECT * FROM AIRecords WHERE functionType = ? AND mIsDelete = 0 ORDER BY mTime DESC";
    // Runs read-only. The list is empty, not null, when no undeleted record has this type.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, type);
        final List<AIRecords> _result = new ArrayList<AIRecords>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_AIRecords(_stmt));
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even when a row fails to convert.
        _stmt.close();
      }
    });
  }

  @Override
  public AIRecords getAIRecord(final long id) {
    final String _sql = "SELECT * FROM AIRecords WHERE mId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        // No row with this id gives null.
        return _stmt.step() ? __entityStatementConverter_AIRecords(_stmt) : null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  private AIRecords __entityStatementConverter_AIRecords(@NonNull final SQLiteStatement statement) {
    // getColumnIndexOrThrow turns a missing column into an exception instead of a default. The two
    // int fields are narrowed from the stored long.
    return new AIRecords(
        statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mId")),
        (int) statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "functionType")),
        statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mTime")),
        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mContent")),
        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mExtraInfo")),
        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mAudioPath")),
        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mTranslateLanguage")),
        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mTranslateToLanguage")),
        (int) statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mIsDelete")));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every field maps to an integer or text column.
    return Collections.emptyList();
  }
}
