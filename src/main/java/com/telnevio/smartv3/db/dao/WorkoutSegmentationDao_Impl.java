/*
 * Implements the workout segmentation data access interface against a Room database, and each
 * method passes a lambda to DBUtil.performBlocking, which supplies a connection and, for writes, a
 * transaction. Writes go through two adapters built once in the constructor; they bind an entity's
 * thirteen fields to SQL placeholders in column order and turn the three integer lists into text
 * with the shared WorkoutConverter. Reads prepare a statement, look up each column's index by
 * name, step through the rows and rebuild entities field by field, turning the text back into
 * lists with the same converter. Every prepared statement is closed in a finally block, so it is
 * released whether the row mapping returns or throws.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.WorkoutConverter;
import com.telnevio.smartv3.db.entity.WorkoutSegmentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkoutSegmentationDao_Impl implements WorkoutSegmentationDao {
  // The database whose connections every method borrows through DBUtil.performBlocking; it is set
  // once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Insert binder shared by every insert call; it supplies the INSERT OR REPLACE text and binds
  // one entity into it.
  private final EntityInsertAdapter<WorkoutSegmentation> __insertAdapterOfWorkoutSegmentation;

  // Update binder used by update; it binds all thirteen columns, then mId a second time for the
  // WHERE clause.
  private final EntityDeleteOrUpdateAdapter<WorkoutSegmentation> __updateAdapterOfWorkoutSegmentation;

  // One converter instance serves both binders and all four readers, so a list written with
  // stopWatchListToString is read back with stringToStopWatchList from the same object.
  private final WorkoutConverter __workoutConverter = new WorkoutConverter();

  // Stores the database and builds both adapters; no query runs here, so statements are only
  // prepared once a DAO method is called.
  public WorkoutSegmentationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWorkoutSegmentation = new EntityInsertAdapter<WorkoutSegmentation>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an mId of 0 into NULL, so an entity with mId 0 lets the database
        // choose the key, while any other mId is written as given. With OR REPLACE, a row that
        // clashes with the new one on a key or unique column is removed before the new row is
        // stored. The thirteen placeholders follow the column list, so bind indexes 1 to 13 must
        // keep this order.
        return "INSERT OR REPLACE INTO `WorkoutSegmentation` (`mId`,`mStart`,`mLocalTime`,`mEnd`,`mLength`,`mSize`,`mMode`,`mReserve`,`mDistancesList`,`mDurationList`,`mValueList`,`mIsSync`,`mDeviceId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WorkoutSegmentation entity) {
        // The raw id is bound here, including 0, so the nullif in the SQL decides between a given
        // key and a new one.
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMStart());
        // A null text field gets an explicit bindNull, because bindText takes a non-null string.
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMEnd());
        statement.bindLong(5, entity.getMLength());
        statement.bindLong(6, entity.getMSize());
        statement.bindLong(7, entity.getMMode());
        statement.bindLong(8, entity.getMReserve());
        // Each list column is stored in the converter's text form; a null result from the
        // converter is stored as SQL NULL rather than as text.
        final String _tmp = __workoutConverter.stopWatchListToString(entity.getMDistancesList());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp);
        }
        final String _tmp_1 = __workoutConverter.stopWatchListToString(entity.getMDurationList());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_1);
        }
        final String _tmp_2 = __workoutConverter.stopWatchListToString(entity.getMValueList());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_2);
        }
        // mIsSync is stored as a number; getListASC later selects only the rows where it equals 0.
        statement.bindLong(12, entity.getMIsSync());
        if (entity.getMDeviceId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getMDeviceId());
        }
      }
    };
    // Built once and reused for every update call; its statement targets one row by mId.
    this.__updateAdapterOfWorkoutSegmentation = new EntityDeleteOrUpdateAdapter<WorkoutSegmentation>() {
      @Override
      @NonNull
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint violation stops the statement and undoes its change.
        // An entity whose mId matches no row changes nothing and adds 0 to the count.
        return "UPDATE OR ABORT `WorkoutSegmentation` SET `mId` = ?,`mStart` = ?,`mLocalTime` = ?,`mEnd` = ?,`mLength` = ?,`mSize` = ?,`mMode` = ?,`mReserve` = ?,`mDistancesList` = ?,`mDurationList` = ?,`mValueList` = ?,`mIsSync` = ?,`mDeviceId` = ? WHERE `mId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WorkoutSegmentation entity) {
        // Placeholders 1 to 13 follow the same order as in the insert binder; only the trailing
        // WHERE index is added.
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMStart());
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMEnd());
        statement.bindLong(5, entity.getMLength());
        statement.bindLong(6, entity.getMSize());
        statement.bindLong(7, entity.getMMode());
        statement.bindLong(8, entity.getMReserve());
        final String _tmp = __workoutConverter.stopWatchListToString(entity.getMDistancesList());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp);
        }
        final String _tmp_1 = __workoutConverter.stopWatchListToString(entity.getMDurationList());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_1);
        }
        final String _tmp_2 = __workoutConverter.stopWatchListToString(entity.getMValueList());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_2);
        }
        statement.bindLong(12, entity.getMIsSync());
        if (entity.getMDeviceId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getMDeviceId());
        }
        // Index 14 fills WHERE `mId` = ? and so picks the row to overwrite; since index 1 also
        // reads getMId, the key column is rewritten to its current value and never moves.
        statement.bindLong(14, entity.getMId());
      }
    };
  }

  @Override
  public long insert(final WorkoutSegmentation time) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfWorkoutSegmentation.insertAndReturnId(_connection, time);
    });
  }

  @Override
  public int update(final List<WorkoutSegmentation> array) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __updateAdapterOfWorkoutSegmentation.handleMultiple(_connection, array);
    });
  }

  // Rows with this start and mode; with no ORDER BY, which match comes back first is not fixed.
  @Override
  public WorkoutSegmentation getWorkoutSegmentation(final long start, final int mode) {
    // Both arguments are bound as integers; mode, an int, is widened to long for bindLong.
    final String _sql = "SELECT * FROM WorkoutSegmentation WHERE mStart = ? AND mMode = ?";
    // Runs read-only and outside a transaction (true, false), since it is a single SELECT that
    // changes nothing.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, start);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, mode);
        // Each index is looked up by name once per call, before any row is read.
        // getColumnIndexOrThrow throws if the result lacks a column, so an entity column renamed
        // without updating these strings fails here instead of reading the wrong slot.
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMStart = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mStart");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mEnd");
        final int _columnIndexOfMLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLength");
        final int _columnIndexOfMSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSize");
        final int _columnIndexOfMMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mMode");
        final int _columnIndexOfMReserve = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mReserve");
        final int _columnIndexOfMDistancesList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDistancesList");
        final int _columnIndexOfMDurationList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDurationList");
        final int _columnIndexOfMValueList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mValueList");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceId");
        final WorkoutSegmentation _result;
        // Only one step is taken: a match yields one entity, no match leaves the result null, and
        // any further matching rows are never read.
        if (_stmt.step()) {
          final int _tmpMId;
          // Integer columns come back as long and are cast down for the int fields; mStart and
          // mEnd stay long.
          _tmpMId = (int) (_stmt.getLong(_columnIndexOfMId));
          final long _tmpMStart;
          _tmpMStart = _stmt.getLong(_columnIndexOfMStart);
          final String _tmpMLocalTime;
          // isNull is checked before getText, so a stored NULL reaches the entity as null.
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          final long _tmpMEnd;
          _tmpMEnd = _stmt.getLong(_columnIndexOfMEnd);
          final int _tmpMLength;
          _tmpMLength = (int) (_stmt.getLong(_columnIndexOfMLength));
          final int _tmpMSize;
          _tmpMSize = (int) (_stmt.getLong(_columnIndexOfMSize));
          final int _tmpMMode;
          _tmpMMode = (int) (_stmt.getLong(_columnIndexOfMMode));
          final int _tmpMReserve;
          _tmpMReserve = (int) (_stmt.getLong(_columnIndexOfMReserve));
          final List<Integer> _tmpMDistancesList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfMDistancesList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfMDistancesList);
          }
          // For a NULL column the converter receives null; which list it returns then is decided
          // by WorkoutConverter.
          _tmpMDistancesList = __workoutConverter.stringToStopWatchList(_tmp);
          final List<Integer> _tmpMDurationList;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfMDurationList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfMDurationList);
          }
          _tmpMDurationList = __workoutConverter.stringToStopWatchList(_tmp_1);
          final List<Integer> _tmpMValueList;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfMValueList)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfMValueList);
          }
          _tmpMValueList = __workoutConverter.stringToStopWatchList(_tmp_2);
          final int _tmpMIsSync;
          _tmpMIsSync = (int) (_stmt.getLong(_columnIndexOfMIsSync));
          final String _tmpMDeviceId;
          if (_stmt.isNull(_columnIndexOfMDeviceId)) {
            _tmpMDeviceId = null;
          } else {
            _tmpMDeviceId = _stmt.getText(_columnIndexOfMDeviceId);
          }
          // The constructor arguments follow the table's column order; if the entity constructor
          // is reordered, this call must be changed to match.
          _result = new WorkoutSegmentation(_tmpMId,_tmpMStart,_tmpMLocalTime,_tmpMEnd,_tmpMLength,_tmpMSize,_tmpMMode,_tmpMReserve,_tmpMDistancesList,_tmpMDurationList,_tmpMValueList,_tmpMIsSync,_tmpMDeviceId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a conversion
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<WorkoutSegmentation> getListASC() {
    // Picks unsynced rows (mIsSync 0) with positive mSize, smallest size first, up to 250 of them.
    // With 300 such rows of sizes 1 to 300, the call returns those of sizes 1 through 250. Rows
    // with mSize 0 or below are never returned, whatever their sync flag.
    final String _sql = "SELECT * FROM WorkoutSegmentation WHERE  mIsSync = 0  AND mSize > 0 ORDER BY mSize ASC LIMIT 250";
    // Read-only without a transaction, like the other readers.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMStart = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mStart");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mEnd");
        final int _columnIndexOfMLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLength");
        final int _columnIndexOfMSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSize");
        final int _columnIndexOfMMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mMode");
        final int _columnIndexOfMReserve = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mReserve");
        final int _columnIndexOfMDistancesList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDistancesList");
        final int _columnIndexOfMDurationList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDurationList");
        final int _columnIndexOfMValueList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mValueList");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceId");
        // The list starts empty, so when no row matches the caller gets an empty list, not null.
        final List<WorkoutSegmentation> _result = new ArrayList<WorkoutSegmentation>();
        // Steps until the rows run out, adding one entity per row in the order the ORDER BY gives.
        while (_stmt.step()) {
          final WorkoutSegmentation _item;
          final int _tmpMId;
          _tmpMId = (int) (_stmt.getLong(_columnIndexOfMId));
          final long _tmpMStart;
          _tmpMStart = _stmt.getLong(_columnIndexOfMStart);
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          final long _tmpMEnd;
          _tmpMEnd = _stmt.getLong(_columnIndexOfMEnd);
          final int _tmpMLength;
          _tmpMLength = (int) (_stmt.getLong(_columnIndexOfMLength));
          final int _tmpMSize;
          _tmpMSize = (int) (_stmt.getLong(_columnIndexOfMSize));
          final int _tmpMMode;
          _tmpMMode = (int) (_stmt.getLong(_columnIndexOfMMode));
          final int _tmpMReserve;
          _tmpMReserve = (int) (_stmt.getLong(_columnIndexOfMReserve));
          final List<Integer> _tmpMDistancesList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfMDistancesList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfMDistancesList);
          }
          _tmpMDistancesList = __workoutConverter.stringToStopWatchList(_tmp);
          final List<Integer> _tmpMDurationList;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfMDurationList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfMDurationList);
          }
          _tmpMDurationList = __workoutConverter.stringToStopWatchList(_tmp_1);
          final List<Integer> _tmpMValueList;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfMValueList)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfMValueList);
          }
          _tmpMValueList = __workoutConverter.stringToStopWatchList(_tmp_2);
          final int _tmpMIsSync;
          _tmpMIsSync = (int) (_stmt.getLong(_columnIndexOfMIsSync));
          final String _tmpMDeviceId;
          if (_stmt.isNull(_columnIndexOfMDeviceId)) {
            _tmpMDeviceId = null;
          } else {
            _tmpMDeviceId = _stmt.getText(_columnIndexOfMDeviceId);
          }
          _item = new WorkoutSegmentation(_tmpMId,_tmpMStart,_tmpMLocalTime,_tmpMEnd,_tmpMLength,_tmpMSize,_tmpMMode,_tmpMReserve,_tmpMDistancesList,_tmpMDurationList,_tmpMValueList,_tmpMIsSync,_tmpMDeviceId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<WorkoutSegmentation> getLastData() {
    // Returns a list with at most one element: the row with the largest mStart among rows above 0.
    // If every row has mStart 0 or below, the list is empty; among rows that tie on the largest
    // mStart, which one is returned is not fixed.
    final String _sql = "SELECT * FROM WorkoutSegmentation WHERE mStart > 0  ORDER BY mStart DESC LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMStart = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mStart");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mEnd");
        final int _columnIndexOfMLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLength");
        final int _columnIndexOfMSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSize");
        final int _columnIndexOfMMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mMode");
        final int _columnIndexOfMReserve = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mReserve");
        final int _columnIndexOfMDistancesList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDistancesList");
        final int _columnIndexOfMDurationList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDurationList");
        final int _columnIndexOfMValueList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mValueList");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceId");
        final List<WorkoutSegmentation> _result = new ArrayList<WorkoutSegmentation>();
        // Because of LIMIT 1, this loop runs at most once.
        while (_stmt.step()) {
          final WorkoutSegmentation _item;
          final int _tmpMId;
          _tmpMId = (int) (_stmt.getLong(_columnIndexOfMId));
          final long _tmpMStart;
          _tmpMStart = _stmt.getLong(_columnIndexOfMStart);
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          final long _tmpMEnd;
          _tmpMEnd = _stmt.getLong(_columnIndexOfMEnd);
          final int _tmpMLength;
          _tmpMLength = (int) (_stmt.getLong(_columnIndexOfMLength));
          final int _tmpMSize;
          _tmpMSize = (int) (_stmt.getLong(_columnIndexOfMSize));
          final int _tmpMMode;
          _tmpMMode = (int) (_stmt.getLong(_columnIndexOfMMode));
          final int _tmpMReserve;
          _tmpMReserve = (int) (_stmt.getLong(_columnIndexOfMReserve));
          final List<Integer> _tmpMDistancesList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfMDistancesList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfMDistancesList);
          }
          _tmpMDistancesList = __workoutConverter.stringToStopWatchList(_tmp);
          final List<Integer> _tmpMDurationList;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfMDurationList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfMDurationList);
          }
          _tmpMDurationList = __workoutConverter.stringToStopWatchList(_tmp_1);
          final List<Integer> _tmpMValueList;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfMValueList)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfMValueList);
          }
          _tmpMValueList = __workoutConverter.stringToStopWatchList(_tmp_2);
          final int _tmpMIsSync;
          _tmpMIsSync = (int) (_stmt.getLong(_columnIndexOfMIsSync));
          final String _tmpMDeviceId;
          if (_stmt.isNull(_columnIndexOfMDeviceId)) {
            _tmpMDeviceId = null;
          } else {
            _tmpMDeviceId = _stmt.getText(_columnIndexOfMDeviceId);
          }
          _item = new WorkoutSegmentation(_tmpMId,_tmpMStart,_tmpMLocalTime,_tmpMEnd,_tmpMLength,_tmpMSize,_tmpMMode,_tmpMReserve,_tmpMDistancesList,_tmpMDurationList,_tmpMValueList,_tmpMIsSync,_tmpMDeviceId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<WorkoutSegmentation> getListByMode(final int mode) {
    // Returns every row of one mode, newest mStart first, with no limit on the count. For mode 2
    // with starts 100, 300 and 200, the list comes back as 300, 200, 100.
    final String _sql = "SELECT * FROM WorkoutSegmentation WHERE mMode = ?  ORDER BY mStart DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The only placeholder is mode, at index 1.
        _stmt.bindLong(_argIndex, mode);
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMStart = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mStart");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mEnd");
        final int _columnIndexOfMLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLength");
        final int _columnIndexOfMSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSize");
        final int _columnIndexOfMMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mMode");
        final int _columnIndexOfMReserve = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mReserve");
        final int _columnIndexOfMDistancesList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDistancesList");
        final int _columnIndexOfMDurationList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDurationList");
        final int _columnIndexOfMValueList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mValueList");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceId");
        // Empty when no row has this mode.
        final List<WorkoutSegmentation> _result = new ArrayList<WorkoutSegmentation>();
        while (_stmt.step()) {
          final WorkoutSegmentation _item;
          final int _tmpMId;
          _tmpMId = (int) (_stmt.getLong(_columnIndexOfMId));
          final long _tmpMStart;
          _tmpMStart = _stmt.getLong(_columnIndexOfMStart);
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          final long _tmpMEnd;
          _tmpMEnd = _stmt.getLong(_columnIndexOfMEnd);
          final int _tmpMLength;
          _tmpMLength = (int) (_stmt.getLong(_columnIndexOfMLength));
          final int _tmpMSize;
          _tmpMSize = (int) (_stmt.getLong(_columnIndexOfMSize));
          final int _tmpMMode;
          _tmpMMode = (int) (_stmt.getLong(_columnIndexOfMMode));
          final int _tmpMReserve;
          _tmpMReserve = (int) (_stmt.getLong(_columnIndexOfMReserve));
          final List<Integer> _tmpMDistancesList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfMDistancesList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfMDistancesList);
          }
          _tmpMDistancesList = __workoutConverter.stringToStopWatchList(_tmp);
          final List<Integer> _tmpMDurationList;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfMDurationList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfMDurationList);
          }
          _tmpMDurationList = __workoutConverter.stringToStopWatchList(_tmp_1);
          final List<Integer> _tmpMValueList;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfMValueList)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfMValueList);
          }
          _tmpMValueList = __workoutConverter.stringToStopWatchList(_tmp_2);
          final int _tmpMIsSync;
          _tmpMIsSync = (int) (_stmt.getLong(_columnIndexOfMIsSync));
          final String _tmpMDeviceId;
          if (_stmt.isNull(_columnIndexOfMDeviceId)) {
            _tmpMDeviceId = null;
          } else {
            _tmpMDeviceId = _stmt.getText(_columnIndexOfMDeviceId);
          }
          _item = new WorkoutSegmentation(_tmpMId,_tmpMStart,_tmpMLocalTime,_tmpMEnd,_tmpMLength,_tmpMSize,_tmpMMode,_tmpMReserve,_tmpMDistancesList,_tmpMDurationList,_tmpMValueList,_tmpMIsSync,_tmpMDeviceId);
          // Rows are added in step order, so the list keeps the descending mStart order of the
          // query.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
