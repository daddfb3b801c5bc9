/*
 * Backs LocationDao on Room's connection API. The insert adapter made in the constructor holds the
 * nine-column INSERT OR REPLACE statement and binds each Location by position, including two
 * doubles for longitude and latitude. insert runs it over a list inside a writable transaction.
 * getLocations reads a time window on a read-only connection and maps each row with the private
 * converter.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDao_Impl implements LocationDao {
  // Supplies every connection used below through DBUtil.performBlocking, and is fixed at
  // construction.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Location> __insertAdapterOfLocation;

  public LocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLocation = new EntityInsertAdapter<Location>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) makes an mId of 0 insert as NULL, so an integer primary key receives a
        // fresh id; any other mId targets that row, which OR REPLACE overwrites.
        return "INSERT OR REPLACE INTO `Location` (`mId`,`mTime`,`mLocalTime`,`mActivityMode`,`mAltitude`,`mLongitude`,`mLatitude`,`mIsSync`,`mDeviceId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Location entity) {
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMActivityMode());
        // mAltitude goes in as an integer, while longitude and latitude use bindDouble to keep
        // their fractional part.
        statement.bindLong(5, entity.getMAltitude());
        statement.bindDouble(6, entity.getMLongitude());
        statement.bindDouble(7, entity.getMLatitude());
        statement.bindLong(8, entity.getMIsSync());
        // A null device id is bound as SQL NULL at position 9, the last placeholder.
        if (entity.getMDeviceId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getMDeviceId());
        }
      }
    };
  }

  @Override
  public void insert(final List<Location> list) {
    // Writable and transactional, so a list either lands whole or is rolled back on an exception.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfLocation.insert(_connection, list);
      return null;
    });
  }

  @Override
  public List<Location> getLocations(final long start, final long end) {
    // Selects rows with mTime in [start, end): start 5000 with end 5000 selects nothing, while
    // start 5000 with end 5001 selects only mTime 5000.
    final String _sql = "SELECT * FROM Location WHERE mTime >= ? AND mTime < ? ORDER BY mTime ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, start);
        _stmt.bindLong(2, end);
        final List<Location> _result = new ArrayList<Location>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_Location(_stmt));
        }
        return _result;
      } finally {
        // Released in finally even when a row fails to convert.
        _stmt.close();
      }
    });
  }

  @NonNull
  private Location __entityStatementConverter_Location(@NonNull final SQLiteStatement statement) {
    // getColumnIndex returns -1 when a column is not in the result; the field then gets its
    // default instead of a read.
    final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndex(statement, "mId");
    final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndex(statement, "mTime");
    final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndex(statement, "mLocalTime");
    final int _columnIndexOfMActivityMode = SQLiteStatementUtil.getColumnIndex(statement, "mActivityMode");
    final int _columnIndexOfMAltitude = SQLiteStatementUtil.getColumnIndex(statement, "mAltitude");
    final int _columnIndexOfMLongitude = SQLiteStatementUtil.getColumnIndex(statement, "mLongitude");
    final int _columnIndexOfMLatitude = SQLiteStatementUtil.getColumnIndex(statement, "mLatitude");
    final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndex(statement, "mIsSync");
    final int _columnIndexOfMDeviceId = SQLiteStatementUtil.getColumnIndex(statement, "mDeviceId");
    final int _tmpmId;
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
    final int _tmpmActivityMode;
    if (_columnIndexOfMActivityMode == -1) {
      _tmpmActivityMode = 0;
    } else {
      _tmpmActivityMode = (int) (statement.getLong(_columnIndexOfMActivityMode));
    }
    final int _tmpmAltitude;
    if (_columnIndexOfMAltitude == -1) {
      _tmpmAltitude = 0;
    } else {
      // Altitude is read as a long and narrowed to int, so 4294967396 would come back as 100.
      _tmpmAltitude = (int) (statement.getLong(_columnIndexOfMAltitude));
    }
    final double _tmpmLongitude;
    if (_columnIndexOfMLongitude == -1) {
      // Missing coordinate columns default to 0.0.
      _tmpmLongitude = 0.0;
    } else {
      _tmpmLongitude = statement.getDouble(_columnIndexOfMLongitude);
    }
    final double _tmpmLatitude;
    if (_columnIndexOfMLatitude == -1) {
      _tmpmLatitude = 0.0;
    } else {
      _tmpmLatitude = statement.getDouble(_columnIndexOfMLatitude);
    }
    final int _tmpmIsSync;
    if (_columnIndexOfMIsSync == -1) {
      _tmpmIsSync = 0;
    } else {
      _tmpmIsSync = (int) (statement.getLong(_columnIndexOfMIsSync));
    }
    final String _tmpmDeviceId;
    if (_columnIndexOfMDeviceId == -1) {
      // The device id defaults to null, whereas a missing mLocalTime above defaults to an empty
      // string.
      _tmpmDeviceId = null;
    } else {
      _tmpmDeviceId = statement.isNull(_columnIndexOfMDeviceId) ? null : statement.getText(_columnIndexOfMDeviceId);
    }
    return new Location(_tmpmId,_tmpmTime,_tmpmLocalTime,_tmpmActivityMode,_tmpmAltitude,_tmpmLongitude,_tmpmLatitude,_tmpmIsSync,_tmpmDeviceId);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because integer, real and text fields need no type converter.
    return Collections.emptyList();
  }
}
