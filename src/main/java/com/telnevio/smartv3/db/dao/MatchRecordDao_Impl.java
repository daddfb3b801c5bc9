/*
 * Backs MatchRecordDao with Room's connection API. One insert adapter, built in the constructor,
 * owns the eight-column INSERT OR REPLACE text and binds each MatchRecord by position. insert
 * feeds it a list inside a writable transaction. getMatchRecords filters and sorts on mStart,
 * reads on a read-only connection, and maps each row through the private converter.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.MatchRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MatchRecordDao_Impl implements MatchRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<MatchRecord> __insertAdapterOfMatchRecord;

  public MatchRecordDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMatchRecord = new EntityInsertAdapter<MatchRecord>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends an mId of 0 as NULL so an integer primary key gets a new id; a
        // nonzero mId keys the row, and OR REPLACE overwrites a match.
        return "INSERT OR REPLACE INTO `MatchRecord` (`mId`,`mStart`,`mLocalTime`,`mType`,`mPeriodNumber`,`mUndefined`,`mIsSync`,`mDeviceId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final MatchRecord entity) {
        statement.bindLong(1, entity.getMId());
        // Position 2 is mStart, the column the range query filters on.
        statement.bindLong(2, entity.getMStart());
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMType());
        statement.bindLong(5, entity.getMPeriodNumber());
        statement.bindLong(6, entity.getMUndefined());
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
  public void insert(final List<MatchRecord> list) {
    // Writable connection in one transaction, so a failure partway through rolls back all rows of
    // this call.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfMatchRecord.insert(_connection, list);
      return null;
    });
  }

  @Override
  public List<MatchRecord> getMatchRecords(final long start, final long end) {
    // Selects mStart >= start and < end: with start 0 and end 1000, a record at 999 is included
    // and one at 1000 falls into the next window.
    final String _sql = "SELECT * FROM MatchRecord WHERE mStart >= ? AND mStart < ? ORDER BY mStart ASC";
    // The true, false flags request a read-only connection with no transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, start);
        _stmt.bindLong(2, end);
        final List<MatchRecord> _result = new ArrayList<MatchRecord>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_MatchRecord(_stmt));
        }
        return _result;
      } finally {
        // Always closed, even when binding or conversion throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  private MatchRecord __entityStatementConverter_MatchRecord(@NonNull final SQLiteStatement statement) {
    // An index of -1 means the result lacks that column; the field then takes 0, an empty string
    // or null instead.
    final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndex(statement, "mId");
    final int _columnIndexOfMStart = SQLiteStatementUtil.getColumnIndex(statement, "mStart");
    final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndex(statement, "mLocalTime");
    final int _columnIndexOfMType = SQLiteStatementUtil.getColumnIndex(statement, "mType");
    final int _columnIndexOfMPeriodNumber = SQLiteStatementUtil.getColumnIndex(statement, "mPeriodNumber");
    final int _columnIndexOfMUndefined = SQLiteStatementUtil.getColumnIndex(statement, "mUndefined");
    final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndex(statement, "mIsSync");
    final int _columnIndexOfMDeviceId = SQLiteStatementUtil.getColumnIndex(statement, "mDeviceId");
    final int _tmpmId;
    if (_columnIndexOfMId == -1) {
      _tmpmId = 0;
    } else {
      _tmpmId = (int) (statement.getLong(_columnIndexOfMId));
    }
    final long _tmpmStart;
    if (_columnIndexOfMStart == -1) {
      _tmpmStart = 0;
    } else {
      // mStart is read as a full long with no narrowing, unlike the int fields.
      _tmpmStart = statement.getLong(_columnIndexOfMStart);
    }
    final String _tmpmLocalTime;
    if (_columnIndexOfMLocalTime == -1) {
      _tmpmLocalTime = "";
    } else {
      // A NULL mLocalTime stays null; only a wholly missing column gives an empty string.
      _tmpmLocalTime = statement.isNull(_columnIndexOfMLocalTime) ? null : statement.getText(_columnIndexOfMLocalTime);
    }
    final int _tmpmType;
    if (_columnIndexOfMType == -1) {
      _tmpmType = 0;
    } else {
      _tmpmType = (int) (statement.getLong(_columnIndexOfMType));
    }
    final int _tmpmPeriodNumber;
    if (_columnIndexOfMPeriodNumber == -1) {
      _tmpmPeriodNumber = 0;
    } else {
      _tmpmPeriodNumber = (int) (statement.getLong(_columnIndexOfMPeriodNumber));
    }
    final int _tmpmUndefined;
    if (_columnIndexOfMUndefined == -1) {
      _tmpmUndefined = 0;
    } else {
      // Narrowed to int, so a stored 4294967298 would read back as 2.
      _tmpmUndefined = (int) (statement.getLong(_columnIndexOfMUndefined));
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
    // Argument order matches the column list in the insert statement.
    return new MatchRecord(_tmpmId,_tmpmStart,_tmpmLocalTime,_tmpmType,_tmpmPeriodNumber,_tmpmUndefined,_tmpmIsSync,_tmpmDeviceId);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are required by these fields.
    return Collections.emptyList();
  }
}
