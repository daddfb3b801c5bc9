/*
 * Backs the activity interface with Room's blocking helper. The batch insert runs in one write
 * transaction, and the time-window read runs read-only. Each entity is bound to ten parameters,
 * with null strings sent as SQL NULL. Each result row is rebuilt by a converter that finds columns
 * by name and falls back to defaults when a column is absent from the result.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityDao_Impl implements ActivityDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Activity> __insertAdapterOfActivity;

  public ActivityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfActivity = new EntityInsertAdapter<Activity>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an mId of 0 into NULL, leaving the key to SQLite when mId is an integer
        // primary key. A nonzero mId that is already present replaces that whole row.
        return "INSERT OR REPLACE INTO `Activity` (`mId`,`mTime`,`mLocalTime`,`mMode`,`mState`,`mStep`,`mCalorie`,`mDistance`,`mIsSync`,`mDeviceId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Activity entity) {
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        // bindText takes a non-null string, so a null local time or device id is bound as SQL NULL
        // instead.
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMMode());
        statement.bindLong(5, entity.getMState());
        statement.bindLong(6, entity.getMStep());
        statement.bindLong(7, entity.getMCalorie());
        statement.bindLong(8, entity.getMDistance());
        statement.bindLong(9, entity.getMIsSync());
        if (entity.getMDeviceId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getMDeviceId());
        }
      }
    };
  }

  @Override
  public void insert(final List<Activity> list) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Every item goes in under the one transaction that performBlocking opens, so an error on
      // any item keeps none of them. An empty list writes nothing.
      __insertAdapterOfActivity.insert(_connection, list);
      return null;
    });
  }

  @Override
  public List<Activity> getActivities(final long start, final long end) {
    final String _sql = "SELECT * FROM Activity WHERE mTime >= ? AND mTime < ? ORDER BY mTime ASC";
    // The window is half-open. With start 1000 and end 2000, rows at 1000 and 1999 match but 2000
    // does not, so back-to-back windows never return a row twice.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, start);
        _stmt.bindLong(2, end);
        final List<Activity> _result = new ArrayList<Activity>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_Activity(_stmt));
        }
        return _result;
      } finally {
        // Closed in finally so the statement is released even if reading a row throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  private Activity __entityStatementConverter_Activity(@NonNull final SQLiteStatement statement) {
    // getColumnIndex gives -1 for a column the result lacks, and each field below then takes a
    // default instead of throwing.
    final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndex(statement, "mId");
    final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndex(statement, "mTime");
    final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndex(statement, "mLocalTime");
    final int _columnIndexOfMMode = SQLiteStatementUtil.getColumnIndex(statement, "mMode");
    final int _columnIndexOfMState = SQLiteStatementUtil.getColumnIndex(statement, "mState");
    final int _columnIndexOfMStep = SQLiteStatementUtil.getColumnIndex(statement, "mStep");
    final int _columnIndexOfMCalorie = SQLiteStatementUtil.getColumnIndex(statement, "mCalorie");
    final int _columnIndexOfMDistance = SQLiteStatementUtil.getColumnIndex(statement, "mDistance");
    final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndex(statement, "mIsSync");
    final int _columnIndexOfMDeviceId = SQLiteStatementUtil.getColumnIndex(statement, "mDeviceId");
    final int _tmpmId;
    if (_columnIndexOfMId == -1) {
      _tmpmId = 0;
    } else {
      // The id is read as a long and cast to int, which keeps only its low 32 bits.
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
      // An absent column gives an empty string here, while a stored NULL gives null, so callers
      // can meet either value.
      _tmpmLocalTime = "";
    } else {
      _tmpmLocalTime = statement.isNull(_columnIndexOfMLocalTime) ? null : statement.getText(_columnIndexOfMLocalTime);
    }
    final int _tmpmMode;
    if (_columnIndexOfMMode == -1) {
      _tmpmMode = 0;
    } else {
      _tmpmMode = (int) (statement.getLong(_columnIndexOfMMode));
    }
    final int _tmpmState;
    if (_columnIndexOfMState == -1) {
      _tmpmState = 0;
    } else {
      _tmpmState = (int) (statement.getLong(_columnIndexOfMState));
    }
    final int _tmpmStep;
    if (_columnIndexOfMStep == -1) {
      _tmpmStep = 0;
    } else {
      _tmpmStep = (int) (statement.getLong(_columnIndexOfMStep));
    }
    final int _tmpmCalorie;
    if (_columnIndexOfMCalorie == -1) {
      _tmpmCalorie = 0;
    } else {
      _tmpmCalorie = (int) (statement.getLong(_columnIndexOfMCalorie));
    }
    final int _tmpmDistance;
    if (_columnIndexOfMDistance == -1) {
      _tmpmDistance = 0;
    } else {
      _tmpmDistance = (int) (statement.getLong(_columnIndexOfMDistance));
    }
    final int _tmpmIsSync;
    if (_columnIndexOfMIsSync == -1) {
      _tmpmIsSync = 0;
    } else {
      _tmpmIsSync = (int) (statement.getLong(_columnIndexOfMIsSync));
    }
    final String _tmpmDeviceId;
    if (_columnIndexOfMDeviceId == -1) {
      // Unlike local time, an absent device id column defaults to null.
      _tmpmDeviceId = null;
    } else {
      _tmpmDeviceId = statement.isNull(_columnIndexOfMDeviceId) ? null : statement.getText(_columnIndexOfMDeviceId);
    }
    return new Activity(_tmpmId,_tmpmTime,_tmpmLocalTime,_tmpmMode,_tmpmState,_tmpmStep,_tmpmCalorie,_tmpmDistance,_tmpmIsSync,_tmpmDeviceId);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are required for these columns.
    return Collections.emptyList();
  }
}
