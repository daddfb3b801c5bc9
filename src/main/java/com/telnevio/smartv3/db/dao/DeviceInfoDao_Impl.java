/*
 * Carries out the device-record queries against a RoomDatabase using prepared SQLite statements.
 * Writes (upsert, setting the active device, delete) run on a writable connection inside a
 * transaction, while reads run read-only. The active flag is kept by setActiveDevice, which
 * rewrites it on every row in a single UPDATE, and getActiveDevice then reads back the first row
 * whose flag is 1. Mac comparisons use NOCASE collation in setActiveDevice, getDeviceByMac and
 * deleteByMac, so they ignore letter case. Each read turns rows into entities through one shared
 * converter.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.RecordDeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceInfoDao_Impl implements DeviceInfoDao {
  private final RoomDatabase __db;

  // Holds the upsert SQL and the binding of RecordDeviceInfo fields, created once in the
  // constructor and reused by every call.
  private final EntityInsertAdapter<RecordDeviceInfo> __insertAdapterOfRecordDeviceInfo;

  public DeviceInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRecordDeviceInfo = new EntityInsertAdapter<RecordDeviceInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif sends an mId of 0 as NULL and keeps any other id; OR REPLACE lets a record that
        // clashes on a key or unique column overwrite the stored one, which makes this call double
        // as an update.
        return "INSERT OR REPLACE INTO `RecordDeviceInfo` (`mId`,`mMac`,`mName`,`mDeviceType`,`mFirmwareVersion`,`isActive`,`mTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final RecordDeviceInfo entity) {
        // The position order is mId, mMac, mName, mDeviceType, mFirmwareVersion, isActive, mTime;
        // null strings are bound as SQL NULL.
        statement.bindLong(1, entity.getMId());
        if (entity.getMMac() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getMMac());
        }
        if (entity.getMName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMName());
        }
        statement.bindLong(4, entity.getMDeviceType());
        if (entity.getMFirmwareVersion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMFirmwareVersion());
        }
        // The boolean is stored as the integer 1 or 0, which is what the isActive = 1 filter in
        // getActiveDevice relies on.
        statement.bindLong(6, entity.isActive() ? 1 : 0);
        statement.bindLong(7, entity.getMTime());
      }
    };
  }

  @Override
  public long insertOrUpdate(final RecordDeviceInfo item) {
    // Returns the row id that the adapter reports for the written row, computed inside the same
    // write transaction.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfRecordDeviceInfo.insertAndReturnId(_connection, item);
    });
  }

  @Override
  public void setActiveDevice(final String mac) {
    // The comparison yields 1 or 0 per row and is written straight into isActive, so one statement
    // both sets the chosen device and clears the rest; a mac that matches no row leaves every flag
    // at 0.
    final String _sql = "UPDATE RecordDeviceInfo SET isActive = (mMac = ? COLLATE NOCASE)";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null mac is bound as NULL, and under SQL rules a comparison with NULL is never true,
        // so no row receives 1.
        if (mac == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, mac);
        }
        // A single step is enough for an UPDATE, because it returns no rows.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public RecordDeviceInfo getActiveDevice() {
    // LIMIT 1 returns one row even if more than one carries the flag; null means no device is
    // active.
    final String _sql = "SELECT * FROM RecordDeviceInfo WHERE isActive = 1 LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {

        if (_stmt.step()) {
          return __entityStatementConverter_RecordDeviceInfo(_stmt);
        }
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public RecordDeviceInfo getDeviceByMac(final String mac) {
    // NOCASE makes a mac that differs from the stored one only in letter case still match; a null
    // mac matches nothing, so the result is null.
    final String _sql = "SELECT * FROM RecordDeviceInfo WHERE mMac = ? COLLATE NOCASE LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (mac == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, mac);
        }
        if (_stmt.step()) {
          return __entityStatementConverter_RecordDeviceInfo(_stmt);
        }
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<RecordDeviceInfo> getAllDevices() {
    // Newest mTime comes first; an empty table gives an empty list.
    final String _sql = "SELECT * FROM RecordDeviceInfo ORDER BY mTime DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {

        final List<RecordDeviceInfo> _result = new ArrayList<RecordDeviceInfo>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_RecordDeviceInfo(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteByMac(final String mac) {
    // Removes every row whose mac matches regardless of letter case; a null or unknown mac deletes
    // nothing.
    final String _sql = "DELETE FROM RecordDeviceInfo WHERE mMac = ? COLLATE NOCASE";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (mac == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, mac);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  private RecordDeviceInfo __entityStatementConverter_RecordDeviceInfo(@NonNull final SQLiteStatement statement) {
    // Column indexes are looked up by name, with -1 when a column is absent from the result;
    // missing columns then default to 0, an empty string, or false.
    final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndex(statement, "mId");
    final int _columnIndexOfMMac = SQLiteStatementUtil.getColumnIndex(statement, "mMac");
    final int _columnIndexOfMName = SQLiteStatementUtil.getColumnIndex(statement, "mName");
    final int _columnIndexOfMDeviceType = SQLiteStatementUtil.getColumnIndex(statement, "mDeviceType");
    final int _columnIndexOfMFirmwareVersion = SQLiteStatementUtil.getColumnIndex(statement, "mFirmwareVersion");
    final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndex(statement, "isActive");
    final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndex(statement, "mTime");
    final int _tmpmId;
    if (_columnIndexOfMId == -1) {
      _tmpmId = 0;
    } else {
      _tmpmId = (int) (statement.getLong(_columnIndexOfMId));
    }
    final String _tmpmMac;
    if (_columnIndexOfMMac == -1) {
      _tmpmMac = "";
    } else {
      // A NULL stored in mMac comes back as null, which differs from the empty string used when
      // the column itself is absent; mName and mFirmwareVersion follow the same rule.
      _tmpmMac = statement.isNull(_columnIndexOfMMac) ? null : statement.getText(_columnIndexOfMMac);
    }
    final String _tmpmName;
    if (_columnIndexOfMName == -1) {
      _tmpmName = "";
    } else {
      _tmpmName = statement.isNull(_columnIndexOfMName) ? null : statement.getText(_columnIndexOfMName);
    }
    final int _tmpmDeviceType;
    if (_columnIndexOfMDeviceType == -1) {
      _tmpmDeviceType = 0;
    } else {
      _tmpmDeviceType = (int) (statement.getLong(_columnIndexOfMDeviceType));
    }
    final String _tmpmFirmwareVersion;
    if (_columnIndexOfMFirmwareVersion == -1) {
      _tmpmFirmwareVersion = "";
    } else {
      _tmpmFirmwareVersion = statement.isNull(_columnIndexOfMFirmwareVersion) ? null : statement.getText(_columnIndexOfMFirmwareVersion);
    }
    final boolean _tmpisActive;
    if (_columnIndexOfIsActive == -1) {
      _tmpisActive = false;
    } else {
      // Any nonzero stored value counts as active, not just 1; for example, 2 reads as true.
      _tmpisActive = ((int) (statement.getLong(_columnIndexOfIsActive))) != 0;
    }
    final long _tmpmTime;
    if (_columnIndexOfMTime == -1) {
      _tmpmTime = 0;
    } else {
      _tmpmTime = statement.getLong(_columnIndexOfMTime);
    }
    return new RecordDeviceInfo(_tmpmId,_tmpmMac,_tmpmName,_tmpmDeviceType,_tmpmFirmwareVersion,_tmpisActive,_tmpmTime);
  }

  // Returns an empty list because every column maps to an int, long, boolean or String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
