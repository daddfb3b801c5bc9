/*
 * Implements WorkoutDao on a RoomDatabase with two statement adapters built in the constructor,
 * one for INSERT OR REPLACE and one for UPDATE OR ABORT keyed on mId, both binding the same 35
 * Workout fields in the same order. Writes run through DBUtil.performBlocking on a writable
 * connection inside a transaction, while the four reads run on a read-only connection without one,
 * prepare their SELECT, bind parameters and turn each stepped row into a Workout through one
 * shared column-name converter. Every prepared statement is closed in a finally block, so it is
 * released even when conversion throws.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.Workout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkoutDao_Impl implements WorkoutDao {
  // Source of the connection each method borrows through performBlocking; the DAO keeps no other
  // per-call state.
  private final RoomDatabase __db;

  // Shared by all insert calls; its createQuery and bind define the column list and parameter
  // order.
  private final EntityInsertAdapter<Workout> __insertAdapterOfWorkout;

  // Shared by all update calls; its bind fills 36 parameters, the 35 SET values plus the mId in
  // the WHERE clause.
  private final EntityDeleteOrUpdateAdapter<Workout> __updateAdapterOfWorkout;

  // Both adapters are created here and never reassigned, so a change to the Workout columns has to
  // be made in createQuery and bind of each adapter together.
  public WorkoutDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWorkout = new EntityInsertAdapter<Workout>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an mId of 0 into NULL before the insert, and REPLACE removes any
        // existing row that collides on a unique or primary key, so re-inserting a Workout with an
        // existing mId overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `Workout` (`mId`,`mStart`,`mLocalTime`,`mEnd`,`mDuration`,`mAltitude`,`mAirPressure`,`mSpm`,`mMode`,`mStep`,`mDistance`,`mCalorie`,`mSpeed`,`mPace`,`mAvgBpm`,`mMaxBpm`,`mMinBpm`,`mMaxSpm`,`mMinSpm`,`mMaxPace`,`mMinPace`,`mMaxAltitude`,`mMinAltitude`,`mAscendAltitude`,`mDescendAltitude`,`mSwimPoolLength`,`mCntLap`,`mSource`,`mFirmwareFlag`,`mPrototype`,`mBleName`,`mPlatform`,`mAGpsType`,`mIsSync`,`mDeviceId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Workout entity) {
        // Indices follow the column list in createQuery, 1 for mId and 2 for mStart through 35 for
        // mDeviceId, so inserting or reordering a column means shifting every later index.
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMStart());
        // Each String field is checked for null and bound with bindNull when empty, while the
        // numeric fields go straight to bindLong with no null check.
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        // Positions 4 to 28 are numeric fields bound in column order.
        statement.bindLong(4, entity.getMEnd());
        statement.bindLong(5, entity.getMDuration());
        statement.bindLong(6, entity.getMAltitude());
        statement.bindLong(7, entity.getMAirPressure());
        statement.bindLong(8, entity.getMSpm());
        statement.bindLong(9, entity.getMMode());
        statement.bindLong(10, entity.getMStep());
        statement.bindLong(11, entity.getMDistance());
        statement.bindLong(12, entity.getMCalorie());
        statement.bindLong(13, entity.getMSpeed());
        statement.bindLong(14, entity.getMPace());
        statement.bindLong(15, entity.getMAvgBpm());
        statement.bindLong(16, entity.getMMaxBpm());
        statement.bindLong(17, entity.getMMinBpm());
        statement.bindLong(18, entity.getMMaxSpm());
        statement.bindLong(19, entity.getMMinSpm());
        statement.bindLong(20, entity.getMMaxPace());
        statement.bindLong(21, entity.getMMinPace());
        statement.bindLong(22, entity.getMMaxAltitude());
        statement.bindLong(23, entity.getMMinAltitude());
        statement.bindLong(24, entity.getMAscendAltitude());
        statement.bindLong(25, entity.getMDescendAltitude());
        statement.bindLong(26, entity.getMSwimPoolLength());
        statement.bindLong(27, entity.getMCntLap());
        statement.bindLong(28, entity.getMSource());
        // mFirmwareFlag through mPlatform, indices 29 to 32, are the four text columns between
        // mSource and mAGpsType.
        if (entity.getMFirmwareFlag() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getMFirmwareFlag());
        }
        if (entity.getMPrototype() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getMPrototype());
        }
        if (entity.getMBleName() == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.getMBleName());
        }
        if (entity.getMPlatform() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getMPlatform());
        }
        // mAGpsType and mIsSync, indices 33 and 34, are the last numeric fields, and mDeviceId at
        // 35 closes the list.
        statement.bindLong(33, entity.getMAGpsType());
        statement.bindLong(34, entity.getMIsSync());
        if (entity.getMDeviceId() == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, entity.getMDeviceId());
        }
      }
    };
    // Same field bindings as the insert adapter, plus a trailing key parameter for the WHERE
    // clause.
    this.__updateAdapterOfWorkout = new EntityDeleteOrUpdateAdapter<Workout>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement and throw, and a Workout whose
        // mId matches no row changes nothing and adds 0 to the count.
        return "UPDATE OR ABORT `Workout` SET `mId` = ?,`mStart` = ?,`mLocalTime` = ?,`mEnd` = ?,`mDuration` = ?,`mAltitude` = ?,`mAirPressure` = ?,`mSpm` = ?,`mMode` = ?,`mStep` = ?,`mDistance` = ?,`mCalorie` = ?,`mSpeed` = ?,`mPace` = ?,`mAvgBpm` = ?,`mMaxBpm` = ?,`mMinBpm` = ?,`mMaxSpm` = ?,`mMinSpm` = ?,`mMaxPace` = ?,`mMinPace` = ?,`mMaxAltitude` = ?,`mMinAltitude` = ?,`mAscendAltitude` = ?,`mDescendAltitude` = ?,`mSwimPoolLength` = ?,`mCntLap` = ?,`mSource` = ?,`mFirmwareFlag` = ?,`mPrototype` = ?,`mBleName` = ?,`mPlatform` = ?,`mAGpsType` = ?,`mIsSync` = ?,`mDeviceId` = ? WHERE `mId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Workout entity) {
        // Parameters 1 to 35 mirror the insert binding, so mId is also written back to itself in
        // SET.
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMStart());
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMEnd());
        statement.bindLong(5, entity.getMDuration());
        statement.bindLong(6, entity.getMAltitude());
        statement.bindLong(7, entity.getMAirPressure());
        statement.bindLong(8, entity.getMSpm());
        statement.bindLong(9, entity.getMMode());
        statement.bindLong(10, entity.getMStep());
        statement.bindLong(11, entity.getMDistance());
        statement.bindLong(12, entity.getMCalorie());
        statement.bindLong(13, entity.getMSpeed());
        statement.bindLong(14, entity.getMPace());
        statement.bindLong(15, entity.getMAvgBpm());
        statement.bindLong(16, entity.getMMaxBpm());
        statement.bindLong(17, entity.getMMinBpm());
        statement.bindLong(18, entity.getMMaxSpm());
        statement.bindLong(19, entity.getMMinSpm());
        statement.bindLong(20, entity.getMMaxPace());
        statement.bindLong(21, entity.getMMinPace());
        statement.bindLong(22, entity.getMMaxAltitude());
        statement.bindLong(23, entity.getMMinAltitude());
        statement.bindLong(24, entity.getMAscendAltitude());
        statement.bindLong(25, entity.getMDescendAltitude());
        statement.bindLong(26, entity.getMSwimPoolLength());
        statement.bindLong(27, entity.getMCntLap());
        statement.bindLong(28, entity.getMSource());
        if (entity.getMFirmwareFlag() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getMFirmwareFlag());
        }
        if (entity.getMPrototype() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getMPrototype());
        }
        if (entity.getMBleName() == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.getMBleName());
        }
        if (entity.getMPlatform() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getMPlatform());
        }
        statement.bindLong(33, entity.getMAGpsType());
        statement.bindLong(34, entity.getMIsSync());
        if (entity.getMDeviceId() == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, entity.getMDeviceId());
        }
        // Parameter 36 selects the row: with mId 7, only the row whose mId is 7 is rewritten.
        statement.bindLong(36, entity.getMId());
      }
    };
  }

  // Batch insert with no return value; an empty list runs the transaction with nothing to insert.
  @Override
  public void insert(final List<Workout> list) {
    // Writable connection and a single transaction, so the REPLACE of every Workout in the list
    // commits together or, if one throws, not at all.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfWorkout.insert(_connection, list);
      return null;
    });
  }

  @Override
  public int update(final List<Workout> list) {
    // handleMultiple runs the update once per element and sums the changed-row counts, so a list
    // of three where one mId is absent returns 2; inside one transaction, an abort on any element
    // propagates and none of the updates are kept.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __updateAdapterOfWorkout.handleMultiple(_connection, list);
    });
  }

  @Override
  public List<Workout> getWorkouts(final long start, final long end) {
    // Half-open window on mStart: start 0 and end 100 match 0 through 99, and equal or reversed
    // bounds give an empty list.
    final String _sql = "SELECT * FROM Workout WHERE mStart >= ? AND mStart < ? ORDER BY mStart DESC";
    // true, false: read-only connection with no explicit transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding start then end matches the order of the two placeholders in _sql.
        _stmt.bindLong(1, start);
        _stmt.bindLong(2, end);
        final List<Workout> _result = new ArrayList<Workout>();
        // step advances one row per call and returns false past the last row, so an empty result
        // leaves the list empty rather than null.
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_Workout(_stmt));
        }
        // The list is built fresh for each call and belongs to the caller.
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a bind or the converter
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<Workout> getListByMode(final int mode) {
    // Exact match on mMode with no bound or paging, so every Workout of that mode is loaded at
    // once, newest mStart first.
    final String _sql = "SELECT * FROM Workout WHERE mMode = ? ORDER BY mStart DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The int mode widens to long for binding; a mode with no rows returns an empty list.
        _stmt.bindLong(1, mode);
        final List<Workout> _result = new ArrayList<Workout>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_Workout(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Workout> getPage(final int offset, final int count) {
    // LIMIT comes before OFFSET in the SQL, so the first bound parameter is count even though the
    // method takes offset first.
    final String _sql = "SELECT * FROM Workout ORDER BY mStart DESC LIMIT ? OFFSET ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // getPage(20, 10) binds LIMIT 10 and OFFSET 20, returning the 21st to 30th Workouts by
        // descending mStart; in SQLite a negative count removes the limit, and an offset past the
        // end gives an empty list.
        _stmt.bindLong(1, count);
        _stmt.bindLong(2, offset);
        final List<Workout> _result = new ArrayList<Workout>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_Workout(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Workout getWorkout(final int id) {
    // Looks up by the primary key, so at most one row can match.
    final String _sql = "SELECT * FROM Workout WHERE mId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        // Only the first row is read, and a false from step means no Workout has that id, so the
        // method yields null as its @Nullable declaration allows.
        if (_stmt.step()) {
          return __entityStatementConverter_Workout(_stmt);
        }
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Shared by all four reads, it resolves each of the 35 column indices by name on every call, so
  // it maps correctly whatever column order SELECT * returns, at the cost of 35 lookups per row.
  @NonNull
  private Workout __entityStatementConverter_Workout(@NonNull final SQLiteStatement statement) {
    // getColumnIndex returns -1 for a name not in the result set rather than throwing.
    final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndex(statement, "mId");
    final int _columnIndexOfMStart = SQLiteStatementUtil.getColumnIndex(statement, "mStart");
    final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndex(statement, "mLocalTime");
    final int _columnIndexOfMEnd = SQLiteStatementUtil.getColumnIndex(statement, "mEnd");
    final int _columnIndexOfMDuration = SQLiteStatementUtil.getColumnIndex(statement, "mDuration");
    final int _columnIndexOfMAltitude = SQLiteStatementUtil.getColumnIndex(statement, "mAltitude");
    final int _columnIndexOfMAirPressure = SQLiteStatementUtil.getColumnIndex(statement, "mAirPressure");
    final int _columnIndexOfMSpm = SQLiteStatementUtil.getColumnIndex(statement, "mSpm");
    final int _columnIndexOfMMode = SQLiteStatementUtil.getColumnIndex(statement, "mMode");
    final int _columnIndexOfMStep = SQLiteStatementUtil.getColumnIndex(statement, "mStep");
    final int _columnIndexOfMDistance = SQLiteStatementUtil.getColumnIndex(statement, "mDistance");
    final int _columnIndexOfMCalorie = SQLiteStatementUtil.getColumnIndex(statement, "mCalorie");
    final int _columnIndexOfMSpeed = SQLiteStatementUtil.getColumnIndex(statement, "mSpeed");
    final int _columnIndexOfMPace = SQLiteStatementUtil.getColumnIndex(statement, "mPace");
    final int _columnIndexOfMAvgBpm = SQLiteStatementUtil.getColumnIndex(statement, "mAvgBpm");
    final int _columnIndexOfMMaxBpm = SQLiteStatementUtil.getColumnIndex(statement, "mMaxBpm");
    final int _columnIndexOfMMinBpm = SQLiteStatementUtil.getColumnIndex(statement, "mMinBpm");
    final int _columnIndexOfMMaxSpm = SQLiteStatementUtil.getColumnIndex(statement, "mMaxSpm");
    final int _columnIndexOfMMinSpm = SQLiteStatementUtil.getColumnIndex(statement, "mMinSpm");
    final int _columnIndexOfMMaxPace = SQLiteStatementUtil.getColumnIndex(statement, "mMaxPace");
    final int _columnIndexOfMMinPace = SQLiteStatementUtil.getColumnIndex(statement, "mMinPace");
    final int _columnIndexOfMMaxAltitude = SQLiteStatementUtil.getColumnIndex(statement, "mMaxAltitude");
    final int _columnIndexOfMMinAltitude = SQLiteStatementUtil.getColumnIndex(statement, "mMinAltitude");
    final int _columnIndexOfMAscendAltitude = SQLiteStatementUtil.getColumnIndex(statement, "mAscendAltitude");
    final int _columnIndexOfMDescendAltitude = SQLiteStatementUtil.getColumnIndex(statement, "mDescendAltitude");
    final int _columnIndexOfMSwimPoolLength = SQLiteStatementUtil.getColumnIndex(statement, "mSwimPoolLength");
    final int _columnIndexOfMCntLap = SQLiteStatementUtil.getColumnIndex(statement, "mCntLap");
    final int _columnIndexOfMSource = SQLiteStatementUtil.getColumnIndex(statement, "mSource");
    final int _columnIndexOfMFirmwareFlag = SQLiteStatementUtil.getColumnIndex(statement, "mFirmwareFlag");
    final int _columnIndexOfMPrototype = SQLiteStatementUtil.getColumnIndex(statement, "mPrototype");
    final int _columnIndexOfMBleName = SQLiteStatementUtil.getColumnIndex(statement, "mBleName");
    final int _columnIndexOfMPlatform = SQLiteStatementUtil.getColumnIndex(statement, "mPlatform");
    final int _columnIndexOfMAGpsType = SQLiteStatementUtil.getColumnIndex(statement, "mAGpsType");
    final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndex(statement, "mIsSync");
    final int _columnIndexOfMDeviceId = SQLiteStatementUtil.getColumnIndex(statement, "mDeviceId");
    final int _tmpmId;
    // Index -1 means the column is absent from the result, and numeric fields then default to 0.
    if (_columnIndexOfMId == -1) {
      _tmpmId = 0;
    } else {
      // Integer columns come back as long and are cast to int, keeping only the low 32 bits, so a
      // stored 4294967297 reads as 1.
      _tmpmId = (int) (statement.getLong(_columnIndexOfMId));
    }
    final long _tmpmStart;
    if (_columnIndexOfMStart == -1) {
      _tmpmStart = 0;
    } else {
      // mStart and mEnd stay long, so no narrowing applies to them.
      _tmpmStart = statement.getLong(_columnIndexOfMStart);
    }
    final String _tmpmLocalTime;
    // An absent text column defaults to the empty string here, while a present column holding NULL
    // reads as null, so callers can see either.
    if (_columnIndexOfMLocalTime == -1) {
      _tmpmLocalTime = "";
    } else {
      _tmpmLocalTime = statement.isNull(_columnIndexOfMLocalTime) ? null : statement.getText(_columnIndexOfMLocalTime);
    }
    final long _tmpmEnd;
    if (_columnIndexOfMEnd == -1) {
      _tmpmEnd = 0;
    } else {
      _tmpmEnd = statement.getLong(_columnIndexOfMEnd);
    }
    final int _tmpmDuration;
    if (_columnIndexOfMDuration == -1) {
      _tmpmDuration = 0;
    } else {
      // Duration and the other int fields below follow the same absent-to-0 and cast-to-int
      // pattern.
      _tmpmDuration = (int) (statement.getLong(_columnIndexOfMDuration));
    }
    final int _tmpmAltitude;
    if (_columnIndexOfMAltitude == -1) {
      _tmpmAltitude = 0;
    } else {
      _tmpmAltitude = (int) (statement.getLong(_columnIndexOfMAltitude));
    }
    final int _tmpmAirPressure;
    if (_columnIndexOfMAirPressure == -1) {
      _tmpmAirPressure = 0;
    } else {
      _tmpmAirPressure = (int) (statement.getLong(_columnIndexOfMAirPressure));
    }
    final int _tmpmSpm;
    if (_columnIndexOfMSpm == -1) {
      _tmpmSpm = 0;
    } else {
      _tmpmSpm = (int) (statement.getLong(_columnIndexOfMSpm));
    }
    final int _tmpmMode;
    if (_columnIndexOfMMode == -1) {
      _tmpmMode = 0;
    } else {
      // mMode is read back as the int that getListByMode filters on.
      _tmpmMode = (int) (statement.getLong(_columnIndexOfMMode));
    }
    final int _tmpmStep;
    if (_columnIndexOfMStep == -1) {
      _tmpmStep = 0;
    } else {
      _tmpmStep = (int) (statement.getLong(_columnIndexOfMStep));
    }
    final int _tmpmDistance;
    if (_columnIndexOfMDistance == -1) {
      _tmpmDistance = 0;
    } else {
      _tmpmDistance = (int) (statement.getLong(_columnIndexOfMDistance));
    }
    final int _tmpmCalorie;
    if (_columnIndexOfMCalorie == -1) {
      _tmpmCalorie = 0;
    } else {
      _tmpmCalorie = (int) (statement.getLong(_columnIndexOfMCalorie));
    }
    final int _tmpmSpeed;
    if (_columnIndexOfMSpeed == -1) {
      _tmpmSpeed = 0;
    } else {
      _tmpmSpeed = (int) (statement.getLong(_columnIndexOfMSpeed));
    }
    final int _tmpmPace;
    if (_columnIndexOfMPace == -1) {
      _tmpmPace = 0;
    } else {
      _tmpmPace = (int) (statement.getLong(_columnIndexOfMPace));
    }
    final int _tmpmAvgBpm;
    if (_columnIndexOfMAvgBpm == -1) {
      _tmpmAvgBpm = 0;
    } else {
      _tmpmAvgBpm = (int) (statement.getLong(_columnIndexOfMAvgBpm));
    }
    final int _tmpmMaxBpm;
    if (_columnIndexOfMMaxBpm == -1) {
      _tmpmMaxBpm = 0;
    } else {
      _tmpmMaxBpm = (int) (statement.getLong(_columnIndexOfMMaxBpm));
    }
    final int _tmpmMinBpm;
    if (_columnIndexOfMMinBpm == -1) {
      _tmpmMinBpm = 0;
    } else {
      _tmpmMinBpm = (int) (statement.getLong(_columnIndexOfMMinBpm));
    }
    final int _tmpmMaxSpm;
    if (_columnIndexOfMMaxSpm == -1) {
      _tmpmMaxSpm = 0;
    } else {
      _tmpmMaxSpm = (int) (statement.getLong(_columnIndexOfMMaxSpm));
    }
    final int _tmpmMinSpm;
    if (_columnIndexOfMMinSpm == -1) {
      _tmpmMinSpm = 0;
    } else {
      _tmpmMinSpm = (int) (statement.getLong(_columnIndexOfMMinSpm));
    }
    final int _tmpmMaxPace;
    if (_columnIndexOfMMaxPace == -1) {
      _tmpmMaxPace = 0;
    } else {
      _tmpmMaxPace = (int) (statement.getLong(_columnIndexOfMMaxPace));
    }
    final int _tmpmMinPace;
    if (_columnIndexOfMMinPace == -1) {
      _tmpmMinPace = 0;
    } else {
      _tmpmMinPace = (int) (statement.getLong(_columnIndexOfMMinPace));
    }
    final int _tmpmMaxAltitude;
    if (_columnIndexOfMMaxAltitude == -1) {
      _tmpmMaxAltitude = 0;
    } else {
      _tmpmMaxAltitude = (int) (statement.getLong(_columnIndexOfMMaxAltitude));
    }
    final int _tmpmMinAltitude;
    if (_columnIndexOfMMinAltitude == -1) {
      _tmpmMinAltitude = 0;
    } else {
      _tmpmMinAltitude = (int) (statement.getLong(_columnIndexOfMMinAltitude));
    }
    final int _tmpmAscendAltitude;
    if (_columnIndexOfMAscendAltitude == -1) {
      _tmpmAscendAltitude = 0;
    } else {
      _tmpmAscendAltitude = (int) (statement.getLong(_columnIndexOfMAscendAltitude));
    }
    final int _tmpmDescendAltitude;
    if (_columnIndexOfMDescendAltitude == -1) {
      _tmpmDescendAltitude = 0;
    } else {
      _tmpmDescendAltitude = (int) (statement.getLong(_columnIndexOfMDescendAltitude));
    }
    final int _tmpmSwimPoolLength;
    if (_columnIndexOfMSwimPoolLength == -1) {
      _tmpmSwimPoolLength = 0;
    } else {
      _tmpmSwimPoolLength = (int) (statement.getLong(_columnIndexOfMSwimPoolLength));
    }
    final int _tmpmCntLap;
    if (_columnIndexOfMCntLap == -1) {
      _tmpmCntLap = 0;
    } else {
      _tmpmCntLap = (int) (statement.getLong(_columnIndexOfMCntLap));
    }
    final int _tmpmSource;
    if (_columnIndexOfMSource == -1) {
      _tmpmSource = 0;
    } else {
      _tmpmSource = (int) (statement.getLong(_columnIndexOfMSource));
    }
    final String _tmpmFirmwareFlag;
    if (_columnIndexOfMFirmwareFlag == -1) {
      // The four text fields mFirmwareFlag, mPrototype, mBleName and mPlatform default to the
      // empty string when absent, like mLocalTime.
      _tmpmFirmwareFlag = "";
    } else {
      _tmpmFirmwareFlag = statement.isNull(_columnIndexOfMFirmwareFlag) ? null : statement.getText(_columnIndexOfMFirmwareFlag);
    }
    final String _tmpmPrototype;
    if (_columnIndexOfMPrototype == -1) {
      _tmpmPrototype = "";
    } else {
      _tmpmPrototype = statement.isNull(_columnIndexOfMPrototype) ? null : statement.getText(_columnIndexOfMPrototype);
    }
    final String _tmpmBleName;
    if (_columnIndexOfMBleName == -1) {
      _tmpmBleName = "";
    } else {
      _tmpmBleName = statement.isNull(_columnIndexOfMBleName) ? null : statement.getText(_columnIndexOfMBleName);
    }
    final String _tmpmPlatform;
    if (_columnIndexOfMPlatform == -1) {
      _tmpmPlatform = "";
    } else {
      _tmpmPlatform = statement.isNull(_columnIndexOfMPlatform) ? null : statement.getText(_columnIndexOfMPlatform);
    }
    final int _tmpmAGpsType;
    if (_columnIndexOfMAGpsType == -1) {
      _tmpmAGpsType = 0;
    } else {
      _tmpmAGpsType = (int) (statement.getLong(_columnIndexOfMAGpsType));
    }
    final int _tmpmIsSync;
    if (_columnIndexOfMIsSync == -1) {
      _tmpmIsSync = 0;
    } else {
      _tmpmIsSync = (int) (statement.getLong(_columnIndexOfMIsSync));
    }
    final String _tmpmDeviceId;
    if (_columnIndexOfMDeviceId == -1) {
      // mDeviceId differs: whether absent or NULL, it reads as null, never as the empty string.
      _tmpmDeviceId = null;
    } else {
      _tmpmDeviceId = statement.isNull(_columnIndexOfMDeviceId) ? null : statement.getText(_columnIndexOfMDeviceId);
    }
    // Arguments are passed by position in column order, mId first and mDeviceId last, so they line
    // up with the Workout constructor only by position.
    return new Workout(_tmpmId,_tmpmStart,_tmpmLocalTime,_tmpmEnd,_tmpmDuration,_tmpmAltitude,_tmpmAirPressure,_tmpmSpm,_tmpmMode,_tmpmStep,_tmpmDistance,_tmpmCalorie,_tmpmSpeed,_tmpmPace,_tmpmAvgBpm,_tmpmMaxBpm,_tmpmMinBpm,_tmpmMaxSpm,_tmpmMinSpm,_tmpmMaxPace,_tmpmMinPace,_tmpmMaxAltitude,_tmpmMinAltitude,_tmpmAscendAltitude,_tmpmDescendAltitude,_tmpmSwimPoolLength,_tmpmCntLap,_tmpmSource,_tmpmFirmwareFlag,_tmpmPrototype,_tmpmBleName,_tmpmPlatform,_tmpmAGpsType,_tmpmIsSync,_tmpmDeviceId);
  }

  // Empty list: every Workout column maps to a type the statement can bind and read directly, so
  // no type converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
