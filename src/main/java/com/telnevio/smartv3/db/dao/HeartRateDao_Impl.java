/*
 * Backs HeartRateDao on Room's SQLite connections. An insert adapter built once in the constructor
 * owns the INSERT OR REPLACE text and binds seven fields by position. insert runs that adapter
 * over a list in a writable transaction. Both reads use read-only connections and the shared row
 * converter: getHeartRates collects every row of a time window, and getLastHeartRate returns at
 * most the newest one.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.HeartRate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HeartRateDao_Impl implements HeartRateDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<HeartRate> __insertAdapterOfHeartRate;

  public HeartRateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfHeartRate = new EntityInsertAdapter<HeartRate>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an mId of 0 into NULL, so the database assigns the id when the key is an
        // integer primary key; a row with an existing nonzero mId is replaced rather than
        // rejected.
        return "INSERT OR REPLACE INTO `HeartRate` (`mId`,`mTime`,`mLocalTime`,`mBpm`,`mType`,`mIsSync`,`mDeviceId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final HeartRate entity) {
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        // A null local time or device id is stored as SQL NULL; the other fields are always bound
        // as integers.
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMBpm());
        statement.bindLong(5, entity.getMType());
        statement.bindLong(6, entity.getMIsSync());
        if (entity.getMDeviceId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getMDeviceId());
        }
      }
    };
  }

  @Override
  public void insert(final List<HeartRate> list) {
    // Runs in one transaction, so either all rows of the list are written or an exception undoes
    // them.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHeartRate.insert(_connection, list);
      return null;
    });
  }

  @Override
  public List<HeartRate> getHeartRates(final long start, final long end) {
    // Selects mTime >= start and < end: start 0 and end 60000 covers 0 through 59999, which keeps
    // back-to-back windows disjoint.
    final String _sql = "SELECT * FROM HeartRate WHERE mTime >= ? AND mTime < ? ORDER BY mTime ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, start);
        _stmt.bindLong(2, end);
        final List<HeartRate> _result = new ArrayList<HeartRate>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_HeartRate(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public HeartRate getLastHeartRate() {
    final String _sql = "SELECT * FROM HeartRate ORDER BY mTime DESC LIMIT 1";
    // No bindings are needed. ORDER BY mTime DESC LIMIT 1 yields the largest mTime; when rows tie
    // on it, the query does not fix which one is returned.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {

        if (_stmt.step()) {
          return __entityStatementConverter_HeartRate(_stmt);
        }
        // Reached only when the table has no rows.
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  private HeartRate __entityStatementConverter_HeartRate(@NonNull final SQLiteStatement statement) {
    // A -1 index marks a column missing from the result set; the matching field then keeps its
    // default of 0, an empty string or null.
    final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndex(statement, "mId");
    final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndex(statement, "mTime");
    final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndex(statement, "mLocalTime");
    final int _columnIndexOfMBpm = SQLiteStatementUtil.getColumnIndex(statement, "mBpm");
    final int _columnIndexOfMType = SQLiteStatementUtil.getColumnIndex(statement, "mType");
    final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndex(statement, "mIsSync");
    final int _columnIndexOfMDeviceId = SQLiteStatementUtil.getColumnIndex(statement, "mDeviceId");
    final int _tmpmId;
    if (_columnIndexOfMId == -1) {
      _tmpmId = 0;
    } else {
      // getLong is narrowed to int; values beyond int range wrap, so 2147483648 becomes
      // -2147483648.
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
      // isNull is checked first so a stored NULL stays null rather than going through getText.
      _tmpmLocalTime = statement.isNull(_columnIndexOfMLocalTime) ? null : statement.getText(_columnIndexOfMLocalTime);
    }
    final int _tmpmBpm;
    if (_columnIndexOfMBpm == -1) {
      _tmpmBpm = 0;
    } else {
      _tmpmBpm = (int) (statement.getLong(_columnIndexOfMBpm));
    }
    final int _tmpmType;
    if (_columnIndexOfMType == -1) {
      _tmpmType = 0;
    } else {
      _tmpmType = (int) (statement.getLong(_columnIndexOfMType));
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
    return new HeartRate(_tmpmId,_tmpmTime,_tmpmLocalTime,_tmpmBpm,_tmpmType,_tmpmIsSync,_tmpmDeviceId);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since all fields are integers or strings.
    return Collections.emptyList();
  }
}
