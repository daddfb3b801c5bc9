/*
 * Backs the blood glucose interface through Room's blocking helper. It writes batches in one
 * transaction and reads on read-only connections. Both reads share one converter that finds
 * columns by name and falls back to defaults for any column the result lacks.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.BloodGlucose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BloodGlucoseDao_Impl implements BloodGlucoseDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<BloodGlucose> __insertAdapterOfBloodGlucose;

  public BloodGlucoseDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBloodGlucose = new EntityInsertAdapter<BloodGlucose>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a zero mId into NULL, so SQLite can assign the key when mId is an integer
        // primary key. A clashing nonzero mId replaces the stored row.
        return "INSERT OR REPLACE INTO `BloodGlucose` (`mId`,`mTime`,`mLocalTime`,`mValue`,`mIsSync`,`mDeviceId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final BloodGlucose entity) {
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        // bindText needs a non-null string, so a missing local time or device id is bound as SQL
        // NULL.
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMValue());
        statement.bindLong(5, entity.getMIsSync());
        if (entity.getMDeviceId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMDeviceId());
        }
      }
    };
  }

  @Override
  public void insert(final List<BloodGlucose> list) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Every list item is written inside the one transaction, so a single failing item leaves the
      // batch unwritten.
      __insertAdapterOfBloodGlucose.insert(_connection, list);
      return null;
    });
  }

  @Override
  public List<BloodGlucose> getBloodGlucoses(final long start, final long end) {
    final String _sql = "SELECT * FROM BloodGlucose WHERE mTime >= ? AND mTime < ? ORDER BY mTime ASC";
    // Returns rows with start <= mTime < end, oldest first: start 1000 and end 2000 include 1999
    // but not 2000.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, start);
        _stmt.bindLong(2, end);
        final List<BloodGlucose> _result = new ArrayList<BloodGlucose>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_BloodGlucose(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<BloodGlucose> getLastData() {
    // LIMIT 1 means the list holds at most the newest row. It is empty, not null, when the table
    // has no rows, and rows tied on the latest mTime give just one of them.
    final String _sql = "SELECT * FROM BloodGlucose ORDER BY mTime DESC LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {

        final List<BloodGlucose> _result = new ArrayList<BloodGlucose>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_BloodGlucose(_stmt));
        }
        return _result;
      } finally {
        // finally releases the statement whether or not conversion throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  private BloodGlucose __entityStatementConverter_BloodGlucose(@NonNull final SQLiteStatement statement) {
    // Index -1 means the column is absent, and the field then takes 0, an empty string or null
    // instead of failing.
    final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndex(statement, "mId");
    final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndex(statement, "mTime");
    final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndex(statement, "mLocalTime");
    final int _columnIndexOfMValue = SQLiteStatementUtil.getColumnIndex(statement, "mValue");
    final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndex(statement, "mIsSync");
    final int _columnIndexOfMDeviceId = SQLiteStatementUtil.getColumnIndex(statement, "mDeviceId");
    final int _tmpmId;
    if (_columnIndexOfMId == -1) {
      _tmpmId = 0;
    } else {
      // The id is stored as a long and narrowed to int here.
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
      // An absent local time column yields an empty string, but a stored NULL yields null.
      _tmpmLocalTime = "";
    } else {
      _tmpmLocalTime = statement.isNull(_columnIndexOfMLocalTime) ? null : statement.getText(_columnIndexOfMLocalTime);
    }
    final int _tmpmValue;
    if (_columnIndexOfMValue == -1) {
      _tmpmValue = 0;
    } else {
      _tmpmValue = (int) (statement.getLong(_columnIndexOfMValue));
    }
    final int _tmpmIsSync;
    if (_columnIndexOfMIsSync == -1) {
      _tmpmIsSync = 0;
    } else {
      _tmpmIsSync = (int) (statement.getLong(_columnIndexOfMIsSync));
    }
    final String _tmpmDeviceId;
    if (_columnIndexOfMDeviceId == -1) {
      // An absent device id column yields null, unlike local time.
      _tmpmDeviceId = null;
    } else {
      _tmpmDeviceId = statement.isNull(_columnIndexOfMDeviceId) ? null : statement.getText(_columnIndexOfMDeviceId);
    }
    return new BloodGlucose(_tmpmId,_tmpmTime,_tmpmLocalTime,_tmpmValue,_tmpmIsSync,_tmpmDeviceId);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are required.
    return Collections.emptyList();
  }
}
