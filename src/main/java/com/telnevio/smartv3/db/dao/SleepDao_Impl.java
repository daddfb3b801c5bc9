/*
 * Implements SleepDao on a RoomDatabase through DBUtil.performBlocking: insert runs writable
 * inside a transaction, and getSleeps runs read-only without one. An insert adapter built in the
 * constructor carries the SQL and binds eight Sleep fields by position, and a private converter
 * rebuilds each result row as a Sleep. The INSERT column list, the bind positions and the
 * constructor argument order must stay in step, or fields land in the wrong column.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.Sleep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepDao_Impl implements SleepDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Sleep> __insertAdapterOfSleep;

  public SleepDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSleep = new EntityInsertAdapter<Sleep>() {
      @Override
      @NonNull
      public String createQuery() {
        // An mId of 0 is sent as NULL through nullif, so a Sleep not yet saved is not stored under
        // id 0.
        return "INSERT OR REPLACE INTO `Sleep` (`mId`,`mTime`,`mLocalTime`,`mMode`,`mSoft`,`mStrong`,`mIsSync`,`mDeviceId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Sleep entity) {
        // Positions 1 to 8 follow the column list in createQuery; mLocalTime and mDeviceId are the
        // only fields that may be bound as NULL.
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMMode());
        statement.bindLong(5, entity.getMSoft());
        statement.bindLong(6, entity.getMStrong());
        statement.bindLong(7, entity.getMIsSync());
        if (entity.getMDeviceId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getMDeviceId());
        }
      }
    };
  }

  @Override
  public void insert(final List<Sleep> list) {
    // One transaction covers the whole list, so if any row fails, the earlier rows of the same
    // call are rolled back.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSleep.insert(_connection, list);
      return null;
    });
  }

  @Override
  public List<Sleep> getSleeps(final long start, final long end) {
    final String _sql = "SELECT * FROM Sleep WHERE mTime >= ? AND mTime < ? ORDER BY mTime ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Rows with mTime equal to end are left out: start=100 and end=200 return mTime 100
        // through 199 but not 200.
        _stmt.bindLong(1, start);
        _stmt.bindLong(2, end);
        final List<Sleep> _result = new ArrayList<Sleep>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_Sleep(_stmt));
        }
        return _result;
      } finally {
        // Closed in finally, so the statement is released even if a row conversion throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  private Sleep __entityStatementConverter_Sleep(@NonNull final SQLiteStatement statement) {
    final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndex(statement, "mId");
    final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndex(statement, "mTime");
    final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndex(statement, "mLocalTime");
    final int _columnIndexOfMMode = SQLiteStatementUtil.getColumnIndex(statement, "mMode");
    final int _columnIndexOfMSoft = SQLiteStatementUtil.getColumnIndex(statement, "mSoft");
    final int _columnIndexOfMStrong = SQLiteStatementUtil.getColumnIndex(statement, "mStrong");
    final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndex(statement, "mIsSync");
    final int _columnIndexOfMDeviceId = SQLiteStatementUtil.getColumnIndex(statement, "mDeviceId");
    final int _tmpmId;
    // An absent column gives -1; numeric fields then default to 0, mLocalTime to "" and mDeviceId
    // to null.
    if (_columnIndexOfMId == -1) {
      _tmpmId = 0;
    } else {
      _tmpmId = (int) (statement.getLong(_columnIndexOfMId));
    }
    final long _tmpmTime;
    if (_columnIndexOfMTime == -1) {
      _tmpmTime = 0;
    } else {
      _tmpmTime = statement.getLong(_columnIndexOfMTime);
    }
    final String _tmpmLocalTime;
    if (_columnIndexOfMLocalTime == -1) {
      _tmpmLocalTime = "";
    } else {
      _tmpmLocalTime = statement.isNull(_columnIndexOfMLocalTime) ? null : statement.getText(_columnIndexOfMLocalTime);
    }
    final int _tmpmMode;
    if (_columnIndexOfMMode == -1) {
      _tmpmMode = 0;
    } else {
      // mMode, mSoft and mStrong are read as long and narrowed to int, so values outside the int
      // range wrap.
      _tmpmMode = (int) (statement.getLong(_columnIndexOfMMode));
    }
    final int _tmpmSoft;
    if (_columnIndexOfMSoft == -1) {
      _tmpmSoft = 0;
    } else {
      _tmpmSoft = (int) (statement.getLong(_columnIndexOfMSoft));
    }
    final int _tmpmStrong;
    if (_columnIndexOfMStrong == -1) {
      _tmpmStrong = 0;
    } else {
      _tmpmStrong = (int) (statement.getLong(_columnIndexOfMStrong));
    }
    final int _tmpmIsSync;
    if (_columnIndexOfMIsSync == -1) {
      _tmpmIsSync = 0;
    } else {
      _tmpmIsSync = (int) (statement.getLong(_columnIndexOfMIsSync));
    }
    final String _tmpmDeviceId;
    if (_columnIndexOfMDeviceId == -1) {
      _tmpmDeviceId = null;
    } else {
      _tmpmDeviceId = statement.isNull(_columnIndexOfMDeviceId) ? null : statement.getText(_columnIndexOfMDeviceId);
    }
    // Arguments must follow the Sleep constructor's parameter order; swapping two of the int
    // fields would still compile but would mix up their values.
    return new Sleep(_tmpmId,_tmpmTime,_tmpmLocalTime,_tmpmMode,_tmpmSoft,_tmpmStrong,_tmpmIsSync,_tmpmDeviceId);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
