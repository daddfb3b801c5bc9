/*
 * Backs the interface with Room's blocking helper. The batch insert writes all rows in one
 * transaction, and both reads run read-only, stepping through the result and converting each row.
 * The lower and upper limits are written as doubles, and null strings are sent as SQL NULL. The
 * converter finds columns by name and uses defaults for any column missing from the result.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.BloodGlucose2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BloodGlucose2Dao_Impl implements BloodGlucose2Dao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<BloodGlucose2> __insertAdapterOfBloodGlucose2;

  public BloodGlucose2Dao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBloodGlucose2 = new EntityInsertAdapter<BloodGlucose2>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif maps an mId of 0 to NULL, so SQLite picks the key when mId is an integer primary
        // key. A nonzero mId that already exists has its row replaced.
        return "INSERT OR REPLACE INTO `BloodGlucose2` (`mId`,`mTime`,`mLocalTime`,`mLowerBound`,`mUpperBound`,`mIsSync`,`mDeviceId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final BloodGlucose2 entity) {
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        // bindText needs a non-null value, so null strings are bound as SQL NULL.
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindDouble(4, entity.getMLowerBound());
        statement.bindDouble(5, entity.getMUpperBound());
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
  public void insert(final List<BloodGlucose2> list) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs in the transaction opened by performBlocking, so a failure on one item leaves none of
      // the batch written.
      __insertAdapterOfBloodGlucose2.insert(_connection, list);
      return null;
    });
  }

  @Override
  public List<BloodGlucose2> getListForDay() {
    // strftime turns today's local midnight into UTC epoch seconds, and multiplying by 1000
    // compares it with mTime as milliseconds. For example, in a zone two hours ahead of UTC the
    // bound is 22:00 UTC of the previous day. There is no upper bound, so rows stamped after now
    // are included too.
    final String _sql = "SELECT * FROM BloodGlucose2 WHERE mTime >= strftime('%s', 'now', 'localtime', 'start of day', 'utc') * 1000 ORDER BY mTime ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {

        // There are no parameters to bind. The list is empty when no row is that recent.
        final List<BloodGlucose2> _result = new ArrayList<BloodGlucose2>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_BloodGlucose2(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<BloodGlucose2> getBloodGlucose2s(final long start, final long end) {
    final String _sql = "SELECT * FROM BloodGlucose2 WHERE mTime >= ? AND mTime < ? ORDER BY mTime ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // start is inclusive and end is exclusive: start 1000 and end 2000 match 1000 and 1999 but
        // not 2000.
        _stmt.bindLong(1, start);
        _stmt.bindLong(2, end);
        final List<BloodGlucose2> _result = new ArrayList<BloodGlucose2>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_BloodGlucose2(_stmt));
        }
        return _result;
      } finally {
        // finally releases the statement even if a row fails to convert.
        _stmt.close();
      }
    });
  }

  @NonNull
  private BloodGlucose2 __entityStatementConverter_BloodGlucose2(@NonNull final SQLiteStatement statement) {
    // A column absent from the result gives index -1, and the matching field then takes a default.
    final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndex(statement, "mId");
    final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndex(statement, "mTime");
    final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndex(statement, "mLocalTime");
    final int _columnIndexOfMLowerBound = SQLiteStatementUtil.getColumnIndex(statement, "mLowerBound");
    final int _columnIndexOfMUpperBound = SQLiteStatementUtil.getColumnIndex(statement, "mUpperBound");
    final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndex(statement, "mIsSync");
    final int _columnIndexOfMDeviceId = SQLiteStatementUtil.getColumnIndex(statement, "mDeviceId");
    final int _tmpmId;
    if (_columnIndexOfMId == -1) {
      _tmpmId = 0;
    } else {
      // mId is stored as a long but narrowed to int here.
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
      // An absent column yields an empty string, whereas a stored NULL yields null.
      _tmpmLocalTime = "";
    } else {
      _tmpmLocalTime = statement.isNull(_columnIndexOfMLocalTime) ? null : statement.getText(_columnIndexOfMLocalTime);
    }
    final double _tmpmLowerBound;
    if (_columnIndexOfMLowerBound == -1) {
      // A missing limit column reads as 0.0.
      _tmpmLowerBound = 0.0;
    } else {
      _tmpmLowerBound = statement.getDouble(_columnIndexOfMLowerBound);
    }
    final double _tmpmUpperBound;
    if (_columnIndexOfMUpperBound == -1) {
      _tmpmUpperBound = 0.0;
    } else {
      _tmpmUpperBound = statement.getDouble(_columnIndexOfMUpperBound);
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
    return new BloodGlucose2(_tmpmId,_tmpmTime,_tmpmLocalTime,_tmpmLowerBound,_tmpmUpperBound,_tmpmIsSync,_tmpmDeviceId);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
