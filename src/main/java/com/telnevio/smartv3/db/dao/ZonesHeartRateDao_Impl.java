/*
 * Stores and reads ZonesHeartRate rows: a time, a local time string, five int zone values, a sync
 * flag and a device id. Two adapters built once in the constructor do the writes. insert adds or
 * replaces one row and returns its row id, and update rewrites a list of rows matched by mId. The
 * two read methods share one converter that maps each result row to a ZonesHeartRate. Every method
 * runs through DBUtil.performBlocking and so blocks the calling thread.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.ZonesHeartRate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZonesHeartRateDao_Impl implements ZonesHeartRateDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ZonesHeartRate> __insertAdapterOfZonesHeartRate;

  private final EntityDeleteOrUpdateAdapter<ZonesHeartRate> __updateAdapterOfZonesHeartRate;

  public ZonesHeartRateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfZonesHeartRate = new EntityInsertAdapter<ZonesHeartRate>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores an mId of 0 as NULL, so a new record is inserted without an explicit
        // key. OR REPLACE deletes any row whose key or unique columns clash before inserting.
        return "INSERT OR REPLACE INTO `ZonesHeartRate` (`mId`,`mTime`,`mLocalTime`,`mWarmUpTime`,`mFatBurning`,`mAerobicTime`,`mAnaerobicTime`,`mLimitTime`,`mIsSync`,`mDeviceId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final ZonesHeartRate entity) {
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        // A null string is bound as SQL NULL rather than passed to bindText; mDeviceId at position
        // 10 follows the same rule.
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMWarmUpTime());
        statement.bindLong(5, entity.getMFatBurning());
        statement.bindLong(6, entity.getMAerobicTime());
        statement.bindLong(7, entity.getMAnaerobicTime());
        statement.bindLong(8, entity.getMLimitTime());
        statement.bindLong(9, entity.getMIsSync());
        if (entity.getMDeviceId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getMDeviceId());
        }
      }
    };
    this.__updateAdapterOfZonesHeartRate = new EntityDeleteOrUpdateAdapter<ZonesHeartRate>() {
      @Override
      @NonNull
      public String createQuery() {
        // Sets every column from the entity, mId included, on the row whose mId equals the
        // entity's. OR ABORT stops the statement and undoes its changes if a constraint fails.
        return "UPDATE OR ABORT `ZonesHeartRate` SET `mId` = ?,`mTime` = ?,`mLocalTime` = ?,`mWarmUpTime` = ?,`mFatBurning` = ?,`mAerobicTime` = ?,`mAnaerobicTime` = ?,`mLimitTime` = ?,`mIsSync` = ?,`mDeviceId` = ? WHERE `mId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final ZonesHeartRate entity) {
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMWarmUpTime());
        statement.bindLong(5, entity.getMFatBurning());
        statement.bindLong(6, entity.getMAerobicTime());
        statement.bindLong(7, entity.getMAnaerobicTime());
        statement.bindLong(8, entity.getMLimitTime());
        statement.bindLong(9, entity.getMIsSync());
        if (entity.getMDeviceId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getMDeviceId());
        }
        // The eleventh parameter is the WHERE key, so mId is bound twice: once as the new value
        // and once to find the row. An entity whose mId matches no row changes nothing.
        statement.bindLong(11, entity.getMId());
      }
    };
  }

  @Override
  public long insert(final ZonesHeartRate item) {
    // This call is writable and runs in a transaction; it returns the row id of the inserted row.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfZonesHeartRate.insertAndReturnId(_connection, item);
    });
  }

  @Override
  public int update(final List<ZonesHeartRate> list) {
    // handleMultiple runs the update once for each entity in the list within the same transaction
    // and returns the number of rows changed across the list.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __updateAdapterOfZonesHeartRate.handleMultiple(_connection, list);
    });
  }

  @Override
  public List<ZonesHeartRate> geZonesHeartRateList(final long start, final long end) {
    // The range is half open: with start 1000 and end 2000, a row at mTime 1000 is returned and
    // one at 2000 is not. Consecutive ranges therefore never return a row twice. There is no ORDER
    // BY, so row order is left to SQLite.
    final String _sql = "SELECT * FROM ZonesHeartRate WHERE mTime >= ? AND mTime < ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, start);
        _stmt.bindLong(2, end);
        final List<ZonesHeartRate> _result = new ArrayList<ZonesHeartRate>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ZonesHeartRate(_stmt));
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even if binding, stepping or converting
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<ZonesHeartRate> getList() {
    // Returns at most 150 rows: those with the highest mId, highest first.
    final String _sql = "SELECT * FROM ZonesHeartRate ORDER BY mId DESC LIMIT 150";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {

        final List<ZonesHeartRate> _result = new ArrayList<ZonesHeartRate>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ZonesHeartRate(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  private ZonesHeartRate __entityStatementConverter_ZonesHeartRate(@NonNull final SQLiteStatement statement) {
    // Indexes are looked up by name for each row. A result of -1 marks a column missing from the
    // result, and that field then takes the default chosen below.
    final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndex(statement, "mId");
    final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndex(statement, "mTime");
    final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndex(statement, "mLocalTime");
    final int _columnIndexOfMWarmUpTime = SQLiteStatementUtil.getColumnIndex(statement, "mWarmUpTime");
    final int _columnIndexOfMFatBurning = SQLiteStatementUtil.getColumnIndex(statement, "mFatBurning");
    final int _columnIndexOfMAerobicTime = SQLiteStatementUtil.getColumnIndex(statement, "mAerobicTime");
    final int _columnIndexOfMAnaerobicTime = SQLiteStatementUtil.getColumnIndex(statement, "mAnaerobicTime");
    final int _columnIndexOfMLimitTime = SQLiteStatementUtil.getColumnIndex(statement, "mLimitTime");
    final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndex(statement, "mIsSync");
    final int _columnIndexOfMDeviceId = SQLiteStatementUtil.getColumnIndex(statement, "mDeviceId");
    final int _tmpmId;
    if (_columnIndexOfMId == -1) {
      _tmpmId = 0;
    } else {
      // Integer columns are read as long and cast to int, while mTime stays a long.
      _tmpmId = (int) (statement.getLong(_columnIndexOfMId));
    }
    final long _tmpmTime;
    if (_columnIndexOfMTime == -1) {
      _tmpmTime = 0;
    } else {
      _tmpmTime = statement.getLong(_columnIndexOfMTime);
    }
    final String _tmpmLocalTime;
    // A missing mLocalTime column gives an empty string, but a present column holding NULL gives
    // null, so the two cases stay apart.
    if (_columnIndexOfMLocalTime == -1) {
      _tmpmLocalTime = "";
    } else {
      _tmpmLocalTime = statement.isNull(_columnIndexOfMLocalTime) ? null : statement.getText(_columnIndexOfMLocalTime);
    }
    final int _tmpmWarmUpTime;
    if (_columnIndexOfMWarmUpTime == -1) {
      _tmpmWarmUpTime = 0;
    } else {
      _tmpmWarmUpTime = (int) (statement.getLong(_columnIndexOfMWarmUpTime));
    }
    final int _tmpmFatBurning;
    if (_columnIndexOfMFatBurning == -1) {
      _tmpmFatBurning = 0;
    } else {
      _tmpmFatBurning = (int) (statement.getLong(_columnIndexOfMFatBurning));
    }
    final int _tmpmAerobicTime;
    if (_columnIndexOfMAerobicTime == -1) {
      _tmpmAerobicTime = 0;
    } else {
      _tmpmAerobicTime = (int) (statement.getLong(_columnIndexOfMAerobicTime));
    }
    final int _tmpmAnaerobicTime;
    if (_columnIndexOfMAnaerobicTime == -1) {
      _tmpmAnaerobicTime = 0;
    } else {
      _tmpmAnaerobicTime = (int) (statement.getLong(_columnIndexOfMAnaerobicTime));
    }
    final int _tmpmLimitTime;
    if (_columnIndexOfMLimitTime == -1) {
      _tmpmLimitTime = 0;
    } else {
      _tmpmLimitTime = (int) (statement.getLong(_columnIndexOfMLimitTime));
    }
    final int _tmpmIsSync;
    if (_columnIndexOfMIsSync == -1) {
      _tmpmIsSync = 0;
    } else {
      _tmpmIsSync = (int) (statement.getLong(_columnIndexOfMIsSync));
    }
    final String _tmpmDeviceId;
    if (_columnIndexOfMDeviceId == -1) {
      // Unlike mLocalTime, a missing mDeviceId column gives null, the same value as a stored NULL.
      _tmpmDeviceId = null;
    } else {
      _tmpmDeviceId = statement.isNull(_columnIndexOfMDeviceId) ? null : statement.getText(_columnIndexOfMDeviceId);
    }
    return new ZonesHeartRate(_tmpmId,_tmpmTime,_tmpmLocalTime,_tmpmWarmUpTime,_tmpmFatBurning,_tmpmAerobicTime,_tmpmAnaerobicTime,_tmpmLimitTime,_tmpmIsSync,_tmpmDeviceId);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
