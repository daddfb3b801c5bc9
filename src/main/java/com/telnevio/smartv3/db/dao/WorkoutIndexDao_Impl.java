/*
 * Runs the workout index queries on the given RoomDatabase. insert binds a WorkoutIndex into a
 * prepared INSERT OR REPLACE and returns the new row id. getUnsynced steps through the rows with
 * mIsSync = 0, oldest mTime first, and turns each row into a WorkoutIndex through the private
 * converter. Both go through DBUtil.performBlocking, so they block the calling thread until the
 * database work ends.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.WorkoutIndex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkoutIndexDao_Impl implements WorkoutIndexDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<WorkoutIndex> __insertAdapterOfWorkoutIndex;

  public WorkoutIndexDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter binds the five columns in the same order as the column list in its SQL, so a
    // change to one must be mirrored in the other.
    this.__insertAdapterOfWorkoutIndex = new EntityInsertAdapter<WorkoutIndex>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores an mId of 0 as NULL, so an entity with the default id is inserted
        // without an explicit key. A row whose key or unique columns clash is deleted before the
        // insert.
        return "INSERT OR REPLACE INTO `WorkoutIndex` (`mId`,`mType`,`mTime`,`mMode`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final WorkoutIndex entity) {
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMType());
        statement.bindLong(3, entity.getMTime());
        statement.bindLong(4, entity.getMMode());
        statement.bindLong(5, entity.getMIsSync());
      }
    };
  }

  @Override
  public long insert(final WorkoutIndex item) {
    // The flags make this a writable call run inside a transaction; the result is the row id of
    // the inserted row.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfWorkoutIndex.insertAndReturnId(_connection, item);
    });
  }

  @Override
  public List<WorkoutIndex> getUnsynced() {
    final String _sql = "SELECT * FROM WorkoutIndex WHERE mIsSync = 0 ORDER BY mTime ASC";
    // This read is read-only and runs outside a transaction. When no row matches, the result is an
    // empty list.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {

        final List<WorkoutIndex> _result = new ArrayList<WorkoutIndex>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_WorkoutIndex(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  private WorkoutIndex __entityStatementConverter_WorkoutIndex(@NonNull final SQLiteStatement statement) {
    // Column positions are looked up by name for each row. A column missing from the result gives
    // -1, and its field then falls back to 0 below.
    final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndex(statement, "mId");
    final int _columnIndexOfMType = SQLiteStatementUtil.getColumnIndex(statement, "mType");
    final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndex(statement, "mTime");
    final int _columnIndexOfMMode = SQLiteStatementUtil.getColumnIndex(statement, "mMode");
    final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndex(statement, "mIsSync");
    final int _tmpmId;
    if (_columnIndexOfMId == -1) {
      _tmpmId = 0;
    } else {
      _tmpmId = (int) (statement.getLong(_columnIndexOfMId));
    }
    final int _tmpmType;
    if (_columnIndexOfMType == -1) {
      _tmpmType = 0;
    } else {
      _tmpmType = (int) (statement.getLong(_columnIndexOfMType));
    }
    final long _tmpmTime;
    if (_columnIndexOfMTime == -1) {
      _tmpmTime = 0;
    } else {
      _tmpmTime = statement.getLong(_columnIndexOfMTime);
    }
    final int _tmpmMode;
    if (_columnIndexOfMMode == -1) {
      _tmpmMode = 0;
    } else {
      _tmpmMode = (int) (statement.getLong(_columnIndexOfMMode));
    }
    final int _tmpmIsSync;
    if (_columnIndexOfMIsSync == -1) {
      _tmpmIsSync = 0;
    } else {
      _tmpmIsSync = (int) (statement.getLong(_columnIndexOfMIsSync));
    }
    return new WorkoutIndex(_tmpmId,_tmpmType,_tmpmTime,_tmpmMode,_tmpmIsSync);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
