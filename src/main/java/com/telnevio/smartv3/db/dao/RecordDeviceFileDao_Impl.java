/*
 * Maps RecordDeviceFile objects to and from the RecordDeviceFile SQLite table for the
 * RecordDeviceFileDao interface, using prepared statements on connections lent by the RoomDatabase
 * held in __db. Writes (insert, update, the three deletes and markRead) run through
 * DBUtil.performBlocking on a writable connection inside a transaction, while reads run read-only
 * without one, and each call blocks its caller until the work is done. Three adapters, built once
 * in the constructor, hold the insert, delete and update SQL and bind an entity's fields to
 * numbered placeholders, so each column list and its bind indexes must stay in step. Every query
 * selects all columns, finds each column's position by name, then copies each row into a new
 * RecordDeviceFile, turning SQL NULL into Java null for text fields.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.RecordDeviceFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps no state beyond the database handle and the three statement adapters, all final and set in
 * the constructor. Each method prepares, uses and closes its own statement, so no statement
 * outlives a single call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDeviceFileDao_Impl implements RecordDeviceFileDao {
  // Database whose connections every method borrows through DBUtil.performBlocking. The adapters
  // below are handed a connection by those same calls and never keep one between calls.
  private final RoomDatabase __db;

  // Supplies the INSERT OR REPLACE text and the binder used only by insert. Its 28 placeholders
  // follow the column list left to right.
  private final EntityInsertAdapter<RecordDeviceFile> __insertAdapterOfRecordDeviceFile;

  // Used only by delete. It binds nothing but mId, so the other fields of the passed objects have
  // no effect on which row is removed.
  private final EntityDeleteOrUpdateAdapter<RecordDeviceFile> __deleteAdapterOfRecordDeviceFile;

  // Used only by update. It rewrites all 28 columns of the row whose mId equals the object's mId.
  private final EntityDeleteOrUpdateAdapter<RecordDeviceFile> __updateAdapterOfRecordDeviceFile;

  // Stores the database and builds the three adapters once. The anonymous adapters have no fields
  // of their own and receive the statement and the entity as arguments on every bind, so they hold
  // nothing from one call to the next.
  public RecordDeviceFileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRecordDeviceFile = new EntityInsertAdapter<RecordDeviceFile>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores NULL in mId when the bound id is 0 and otherwise stores the id as
        // given, so an object still carrying mId 0 gets whatever key the table gives a NULL. OR
        // REPLACE means that a row clashing with a uniqueness constraint is deleted and the new
        // row is written in its place, instead of the insert failing. For example, inserting an
        // object whose mId already exists overwrites that row.
        return "INSERT OR REPLACE INTO `RecordDeviceFile` (`mId`,`mTime`,`mLocalTime`,`mName`,`mPath`,`mSize`,`mWidth`,`mHeight`,`mDuration`,`mThumbnail`,`mFileType`,`mIsFavority`,`mContent`,`mIsSync`,`mIsDelete`,`mProcessType`,`mProcessStatus`,`mProcessPath`,`mIsRead`,`mIsConversion`,`mReservedTextType`,`mReservedText`,`mIsSummaryReport`,`mSummaryReportText`,`mFileName`,`mTaskId`,`mModel`,`mDeviceOriginName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordDeviceFile entity) {
        // Index n fills the n-th placeholder, which lines up with the n-th column named in
        // createQuery. mId at index 1 passes through nullif, so a 0 here turns into NULL. Adding
        // or reordering a column means changing both the SQL and these indexes, and the update
        // adapter's binder as well.
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        // Each text field is checked for null and bound with bindNull, because bindText takes a
        // String value. The numeric getters are passed straight to bindLong with no null check,
        // and int values are widened to long without change.
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        if (entity.getMName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMName());
        }
        if (entity.getMPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMPath());
        }
        // mSize, mWidth, mHeight and mDuration fill placeholders 6 to 9 in the same order as the
        // column list. For example, a width of 1920 is stored as the integer 1920.
        statement.bindLong(6, entity.getMSize());
        statement.bindLong(7, entity.getMWidth());
        statement.bindLong(8, entity.getMHeight());
        statement.bindLong(9, entity.getMDuration());
        if (entity.getMThumbnail() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getMThumbnail());
        }
        // The flag and type fields from mFileType to mIsDelete, and later mProcessType to
        // mReservedTextType, are stored as plain integers exactly as the getters return them. No
        // range is checked here, so any int the object holds is written.
        statement.bindLong(11, entity.getMFileType());
        statement.bindLong(12, entity.getMIsFavority());
        if (entity.getMContent() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getMContent());
        }
        statement.bindLong(14, entity.getMIsSync());
        statement.bindLong(15, entity.getMIsDelete());
        statement.bindLong(16, entity.getMProcessType());
        statement.bindLong(17, entity.getMProcessStatus());
        if (entity.getMProcessPath() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getMProcessPath());
        }
        statement.bindLong(19, entity.getMIsRead());
        statement.bindLong(20, entity.getMIsConversion());
        statement.bindLong(21, entity.getMReservedTextType());
        if (entity.getMReservedText() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getMReservedText());
        }
        statement.bindLong(23, entity.getMIsSummaryReport());
        if (entity.getMSummaryReportText() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getMSummaryReportText());
        }
        if (entity.getMFileName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getMFileName());
        }
        if (entity.getMTaskId() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getMTaskId());
        }
        // mModel at 27 and mDeviceOriginName at 28 fill the last two of the 28 placeholders,
        // matching the end of the column list.
        statement.bindLong(27, entity.getMModel());
        if (entity.getMDeviceOriginName() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getMDeviceOriginName());
        }
      }
    };
    this.__deleteAdapterOfRecordDeviceFile = new EntityDeleteOrUpdateAdapter<RecordDeviceFile>() {
      @Override
      @NonNull
      public String createQuery() {
        // Matches rows by mId only. An id with no row changes nothing and raises no error.
        return "DELETE FROM `RecordDeviceFile` WHERE `mId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordDeviceFile entity) {
        // Only mId is read from the entity, so an object with just its id set is enough to delete
        // its row.
        statement.bindLong(1, entity.getMId());
      }
    };
    this.__updateAdapterOfRecordDeviceFile = new EntityDeleteOrUpdateAdapter<RecordDeviceFile>() {
      @Override
      @NonNull
      public String createQuery() {
        // The SET list also writes mId, bound at 1 to the same value that placeholder 29 uses in
        // WHERE, so the key never changes. OR ABORT makes a constraint violation undo this
        // statement's change and throw, and the error then propagates out of update. This differs
        // from insert, which replaces a clashing row.
        return "UPDATE OR ABORT `RecordDeviceFile` SET `mId` = ?,`mTime` = ?,`mLocalTime` = ?,`mName` = ?,`mPath` = ?,`mSize` = ?,`mWidth` = ?,`mHeight` = ?,`mDuration` = ?,`mThumbnail` = ?,`mFileType` = ?,`mIsFavority` = ?,`mContent` = ?,`mIsSync` = ?,`mIsDelete` = ?,`mProcessType` = ?,`mProcessStatus` = ?,`mProcessPath` = ?,`mIsRead` = ?,`mIsConversion` = ?,`mReservedTextType` = ?,`mReservedText` = ?,`mIsSummaryReport` = ?,`mSummaryReportText` = ?,`mFileName` = ?,`mTaskId` = ?,`mModel` = ?,`mDeviceOriginName` = ? WHERE `mId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordDeviceFile entity) {
        // Placeholders 1 to 28 are bound exactly as in the insert adapter, except that mId here
        // goes in as the raw value with no nullif. Both binders must change together when a column
        // is added.
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        if (entity.getMName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMName());
        }
        if (entity.getMPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMPath());
        }
        statement.bindLong(6, entity.getMSize());
        statement.bindLong(7, entity.getMWidth());
        statement.bindLong(8, entity.getMHeight());
        statement.bindLong(9, entity.getMDuration());
        if (entity.getMThumbnail() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getMThumbnail());
        }
        statement.bindLong(11, entity.getMFileType());
        statement.bindLong(12, entity.getMIsFavority());
        if (entity.getMContent() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getMContent());
        }
        statement.bindLong(14, entity.getMIsSync());
        statement.bindLong(15, entity.getMIsDelete());
        statement.bindLong(16, entity.getMProcessType());
        statement.bindLong(17, entity.getMProcessStatus());
        if (entity.getMProcessPath() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getMProcessPath());
        }
        statement.bindLong(19, entity.getMIsRead());
        statement.bindLong(20, entity.getMIsConversion());
        statement.bindLong(21, entity.getMReservedTextType());
        if (entity.getMReservedText() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getMReservedText());
        }
        statement.bindLong(23, entity.getMIsSummaryReport());
        if (entity.getMSummaryReportText() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getMSummaryReportText());
        }
        if (entity.getMFileName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getMFileName());
        }
        if (entity.getMTaskId() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getMTaskId());
        }
        statement.bindLong(27, entity.getMModel());
        if (entity.getMDeviceOriginName() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getMDeviceOriginName());
        }
        // Placeholder 29 is the WHERE mId. For example, an entity with mId 7 updates only the row
        // with mId 7 and writes 7 back into its mId. An entity whose mId matches no row updates
        // nothing and adds nothing to the count that update returns.
        statement.bindLong(29, entity.getMId());
      }
    };
  }

  // Returns an empty list because every column maps to a plain long or String through
  // bindLong/bindText and getLong/getText, so this DAO needs no type converter class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Removes each listed object's row by mId inside one write transaction. The changed-row count
  // from handleMultiple is discarded, so the caller learns nothing about how many rows were
  // actually removed.
  @Override
  public void delete(final List<RecordDeviceFile> lists) {
    // getClass() on a null list throws NullPointerException before any connection is taken. A null
    // argument therefore fails here rather than inside the transaction.
    lists.getClass();
    // false, true ask for a writable connection and a transaction. If deleting one object throws,
    // the deletes already done for earlier objects in the list are rolled back with it.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfRecordDeviceFile.handleMultiple(_connection, lists);
      return null;
    });
  }

  // Empties the table with one DELETE that has no WHERE clause, run in a write transaction. It
  // returns nothing and behaves the same on a table that is already empty.
  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM RecordDeviceFile";
      // The statement is prepared on the borrowed connection and closed in finally, so it is
      // released even when step throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE to completion, and a DELETE returns no rows to read. The
        // lambda returns null only because performBlocking needs a value.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes the row whose mId equals id. Unlike delete it needs only the number, not an object,
  // and an id with no row changes nothing and raises no error.
  @Override
  public void deleteById(final long id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM RecordDeviceFile WHERE mId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders are numbered from 1, so the single ? in the SQL is index 1.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every row whose mFileType is 0, 2, 4 or 5, newest mTime first, as a new list that is
  // empty, never null, when nothing matches. The SQL selects the same rows in the same order as
  // getListAll.
  @Override
  public List<RecordDeviceFile> getAlbumListAll() {
    // Rows with equal mTime have no order fixed by this SQL, so their relative order is not
    // guaranteed between calls.
    final String _sql = "SELECT * FROM RecordDeviceFile WHERE mFileType == 0 OR mFileType == 2  OR mFileType == 4 OR mFileType == 5 ORDER BY mTime DESC";
    // true, false request a read-only connection with no explicit transaction. The lambda's return
    // value becomes this method's result.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each column's position is looked up by name once, before the loop, so the reads below
        // don't depend on the column order that SELECT * produces. getColumnIndexOrThrow throws if
        // a name is absent, for example when the table's columns no longer match the names listed
        // here.
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mName");
        final int _columnIndexOfMPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mPath");
        final int _columnIndexOfMSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSize");
        final int _columnIndexOfMWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mWidth");
        final int _columnIndexOfMHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mHeight");
        final int _columnIndexOfMDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDuration");
        final int _columnIndexOfMThumbnail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mThumbnail");
        final int _columnIndexOfMFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mFileType");
        final int _columnIndexOfMIsFavority = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsFavority");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsDelete");
        final int _columnIndexOfMProcessType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessType");
        final int _columnIndexOfMProcessStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessStatus");
        final int _columnIndexOfMProcessPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessPath");
        final int _columnIndexOfMIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsRead");
        final int _columnIndexOfMIsConversion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsConversion");
        final int _columnIndexOfMReservedTextType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mReservedTextType");
        final int _columnIndexOfMReservedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mReservedText");
        final int _columnIndexOfMIsSummaryReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSummaryReport");
        final int _columnIndexOfMSummaryReportText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSummaryReportText");
        final int _columnIndexOfMFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mFileName");
        final int _columnIndexOfMTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTaskId");
        final int _columnIndexOfMModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mModel");
        final int _columnIndexOfMDeviceOriginName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceOriginName");
        final List<RecordDeviceFile> _result = new ArrayList<RecordDeviceFile>();
        // step() advances to the next row and returns false after the last one. The loop therefore
        // builds one RecordDeviceFile per matching row, and no match leaves the list empty.
        while (_stmt.step()) {
          final RecordDeviceFile _item = new RecordDeviceFile();
          // mId, mTime, mSize and mDuration are read as full longs. A NULL in one of these integer
          // columns reads as 0 under SQLite's type conversion, because nothing here checks isNull
          // for them.
          _item.setMId(_stmt.getLong(_columnIndexOfMId));
          _item.setMTime(_stmt.getLong(_columnIndexOfMTime));
          final String _tmpMLocalTime;
          // Text columns are tested with isNull first, so SQL NULL is set as Java null and getText
          // is only called on a value that is present.
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          _item.setMLocalTime(_tmpMLocalTime);
          final String _tmpMName;
          if (_stmt.isNull(_columnIndexOfMName)) {
            _tmpMName = null;
          } else {
            _tmpMName = _stmt.getText(_columnIndexOfMName);
          }
          _item.setMName(_tmpMName);
          final String _tmpMPath;
          if (_stmt.isNull(_columnIndexOfMPath)) {
            _tmpMPath = null;
          } else {
            _tmpMPath = _stmt.getText(_columnIndexOfMPath);
          }
          _item.setMPath(_tmpMPath);
          _item.setMSize(_stmt.getLong(_columnIndexOfMSize));
          // Width and height come back as long and are narrowed to int. A stored value outside the
          // int range keeps only its low 32 bits; for example, 4294967297 becomes 1.
          _item.setMWidth((int) (_stmt.getLong(_columnIndexOfMWidth)));
          _item.setMHeight((int) (_stmt.getLong(_columnIndexOfMHeight)));
          _item.setMDuration(_stmt.getLong(_columnIndexOfMDuration));
          final String _tmpMThumbnail;
          if (_stmt.isNull(_columnIndexOfMThumbnail)) {
            _tmpMThumbnail = null;
          } else {
            _tmpMThumbnail = _stmt.getText(_columnIndexOfMThumbnail);
          }
          _item.setMThumbnail(_tmpMThumbnail);
          // mFileType is narrowed the same way. The WHERE clause already limits it to 0, 2, 4 or 5
          // for every row in this list.
          _item.setMFileType((int) (_stmt.getLong(_columnIndexOfMFileType)));
          _item.setMIsFavority((int) (_stmt.getLong(_columnIndexOfMIsFavority)));
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          _item.setMContent(_tmpMContent);
          // The sync, delete, process and read flags are all narrowed from long to int with the
          // same low-32-bit rule. They are set exactly as stored, with no mapping of values.
          _item.setMIsSync((int) (_stmt.getLong(_columnIndexOfMIsSync)));
          _item.setMIsDelete((int) (_stmt.getLong(_columnIndexOfMIsDelete)));
          _item.setMProcessType((int) (_stmt.getLong(_columnIndexOfMProcessType)));
          _item.setMProcessStatus((int) (_stmt.getLong(_columnIndexOfMProcessStatus)));
          final String _tmpMProcessPath;
          if (_stmt.isNull(_columnIndexOfMProcessPath)) {
            _tmpMProcessPath = null;
          } else {
            _tmpMProcessPath = _stmt.getText(_columnIndexOfMProcessPath);
          }
          _item.setMProcessPath(_tmpMProcessPath);
          _item.setMIsRead((int) (_stmt.getLong(_columnIndexOfMIsRead)));
          _item.setMIsConversion((int) (_stmt.getLong(_columnIndexOfMIsConversion)));
          _item.setMReservedTextType((int) (_stmt.getLong(_columnIndexOfMReservedTextType)));
          final String _tmpMReservedText;
          if (_stmt.isNull(_columnIndexOfMReservedText)) {
            _tmpMReservedText = null;
          } else {
            _tmpMReservedText = _stmt.getText(_columnIndexOfMReservedText);
          }
          _item.setMReservedText(_tmpMReservedText);
          _item.setMIsSummaryReport((int) (_stmt.getLong(_columnIndexOfMIsSummaryReport)));
          final String _tmpMSummaryReportText;
          if (_stmt.isNull(_columnIndexOfMSummaryReportText)) {
            _tmpMSummaryReportText = null;
          } else {
            _tmpMSummaryReportText = _stmt.getText(_columnIndexOfMSummaryReportText);
          }
          _item.setMSummaryReportText(_tmpMSummaryReportText);
          final String _tmpMFileName;
          if (_stmt.isNull(_columnIndexOfMFileName)) {
            _tmpMFileName = null;
          } else {
            _tmpMFileName = _stmt.getText(_columnIndexOfMFileName);
          }
          _item.setMFileName(_tmpMFileName);
          final String _tmpMTaskId;
          if (_stmt.isNull(_columnIndexOfMTaskId)) {
            _tmpMTaskId = null;
          } else {
            _tmpMTaskId = _stmt.getText(_columnIndexOfMTaskId);
          }
          _item.setMTaskId(_tmpMTaskId);
          _item.setMModel((int) (_stmt.getLong(_columnIndexOfMModel)));
          final String _tmpMDeviceOriginName;
          if (_stmt.isNull(_columnIndexOfMDeviceOriginName)) {
            _tmpMDeviceOriginName = null;
          } else {
            _tmpMDeviceOriginName = _stmt.getText(_columnIndexOfMDeviceOriginName);
          }
          _item.setMDeviceOriginName(_tmpMDeviceOriginName);
          // The item is added only after every setter has run, so the list never holds a partly
          // filled object.
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement whether the loop finishes or a read throws.
        // The list is then returned through performBlocking to the caller.
        _stmt.close();
      }
    });
  }

  // Looks up one row by mId and returns it fully filled in, or null when no row has that id, so
  // callers must check for null.
  @Override
  public RecordDeviceFile getDeviceFiletById(final long id) {
    final String _sql = "SELECT * FROM RecordDeviceFile WHERE mId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // id is bound before the column lookups. That order is harmless because column names are
        // known once the statement is prepared, and no row is read until step is called.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mName");
        final int _columnIndexOfMPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mPath");
        final int _columnIndexOfMSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSize");
        final int _columnIndexOfMWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mWidth");
        final int _columnIndexOfMHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mHeight");
        final int _columnIndexOfMDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDuration");
        final int _columnIndexOfMThumbnail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mThumbnail");
        final int _columnIndexOfMFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mFileType");
        final int _columnIndexOfMIsFavority = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsFavority");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsDelete");
        final int _columnIndexOfMProcessType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessType");
        final int _columnIndexOfMProcessStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessStatus");
        final int _columnIndexOfMProcessPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessPath");
        final int _columnIndexOfMIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsRead");
        final int _columnIndexOfMIsConversion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsConversion");
        final int _columnIndexOfMReservedTextType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mReservedTextType");
        final int _columnIndexOfMReservedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mReservedText");
        final int _columnIndexOfMIsSummaryReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSummaryReport");
        final int _columnIndexOfMSummaryReportText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSummaryReportText");
        final int _columnIndexOfMFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mFileName");
        final int _columnIndexOfMTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTaskId");
        final int _columnIndexOfMModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mModel");
        final int _columnIndexOfMDeviceOriginName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceOriginName");
        final RecordDeviceFile _result;
        // step() is called once. A true result means a row matched, and it is copied field by
        // field exactly as in the list queries. If several rows shared the id, only the first
        // returned would be read.
        if (_stmt.step()) {
          _result = new RecordDeviceFile();
          _result.setMId(_stmt.getLong(_columnIndexOfMId));
          _result.setMTime(_stmt.getLong(_columnIndexOfMTime));
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          _result.setMLocalTime(_tmpMLocalTime);
          final String _tmpMName;
          if (_stmt.isNull(_columnIndexOfMName)) {
            _tmpMName = null;
          } else {
            _tmpMName = _stmt.getText(_columnIndexOfMName);
          }
          _result.setMName(_tmpMName);
          final String _tmpMPath;
          if (_stmt.isNull(_columnIndexOfMPath)) {
            _tmpMPath = null;
          } else {
            _tmpMPath = _stmt.getText(_columnIndexOfMPath);
          }
          _result.setMPath(_tmpMPath);
          _result.setMSize(_stmt.getLong(_columnIndexOfMSize));
          // Narrowing to int follows the same low-32-bit rule as in getAlbumListAll.
          _result.setMWidth((int) (_stmt.getLong(_columnIndexOfMWidth)));
          _result.setMHeight((int) (_stmt.getLong(_columnIndexOfMHeight)));
          _result.setMDuration(_stmt.getLong(_columnIndexOfMDuration));
          final String _tmpMThumbnail;
          if (_stmt.isNull(_columnIndexOfMThumbnail)) {
            _tmpMThumbnail = null;
          } else {
            _tmpMThumbnail = _stmt.getText(_columnIndexOfMThumbnail);
          }
          _result.setMThumbnail(_tmpMThumbnail);
          _result.setMFileType((int) (_stmt.getLong(_columnIndexOfMFileType)));
          _result.setMIsFavority((int) (_stmt.getLong(_columnIndexOfMIsFavority)));
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          _result.setMContent(_tmpMContent);
          _result.setMIsSync((int) (_stmt.getLong(_columnIndexOfMIsSync)));
          _result.setMIsDelete((int) (_stmt.getLong(_columnIndexOfMIsDelete)));
          _result.setMProcessType((int) (_stmt.getLong(_columnIndexOfMProcessType)));
          _result.setMProcessStatus((int) (_stmt.getLong(_columnIndexOfMProcessStatus)));
          final String _tmpMProcessPath;
          if (_stmt.isNull(_columnIndexOfMProcessPath)) {
            _tmpMProcessPath = null;
          } else {
            _tmpMProcessPath = _stmt.getText(_columnIndexOfMProcessPath);
          }
          _result.setMProcessPath(_tmpMProcessPath);
          _result.setMIsRead((int) (_stmt.getLong(_columnIndexOfMIsRead)));
          _result.setMIsConversion((int) (_stmt.getLong(_columnIndexOfMIsConversion)));
          _result.setMReservedTextType((int) (_stmt.getLong(_columnIndexOfMReservedTextType)));
          final String _tmpMReservedText;
          if (_stmt.isNull(_columnIndexOfMReservedText)) {
            _tmpMReservedText = null;
          } else {
            _tmpMReservedText = _stmt.getText(_columnIndexOfMReservedText);
          }
          _result.setMReservedText(_tmpMReservedText);
          _result.setMIsSummaryReport((int) (_stmt.getLong(_columnIndexOfMIsSummaryReport)));
          final String _tmpMSummaryReportText;
          if (_stmt.isNull(_columnIndexOfMSummaryReportText)) {
            _tmpMSummaryReportText = null;
          } else {
            _tmpMSummaryReportText = _stmt.getText(_columnIndexOfMSummaryReportText);
          }
          _result.setMSummaryReportText(_tmpMSummaryReportText);
          final String _tmpMFileName;
          if (_stmt.isNull(_columnIndexOfMFileName)) {
            _tmpMFileName = null;
          } else {
            _tmpMFileName = _stmt.getText(_columnIndexOfMFileName);
          }
          _result.setMFileName(_tmpMFileName);
          final String _tmpMTaskId;
          if (_stmt.isNull(_columnIndexOfMTaskId)) {
            _tmpMTaskId = null;
          } else {
            _tmpMTaskId = _stmt.getText(_columnIndexOfMTaskId);
          }
          _result.setMTaskId(_tmpMTaskId);
          _result.setMModel((int) (_stmt.getLong(_columnIndexOfMModel)));
          final String _tmpMDeviceOriginName;
          if (_stmt.isNull(_columnIndexOfMDeviceOriginName)) {
            _tmpMDeviceOriginName = null;
          } else {
            _tmpMDeviceOriginName = _stmt.getText(_columnIndexOfMDeviceOriginName);
          }
          _result.setMDeviceOriginName(_tmpMDeviceOriginName);
        } else {
          // No match gives null rather than an empty object, so a missing file can't be mistaken
          // for one whose fields hold default values.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns rows whose mIsFavority is exactly 1, newest mTime first. Any other value, such as 0 or
  // 2, is left out. There is no mFileType filter, so this list can hold file types that getListAll
  // never returns.
  @Override
  public List<RecordDeviceFile> getFavorityList() {
    final String _sql = "SELECT * FROM RecordDeviceFile WHERE mIsFavority == 1 ORDER BY mTime DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mName");
        final int _columnIndexOfMPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mPath");
        final int _columnIndexOfMSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSize");
        final int _columnIndexOfMWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mWidth");
        final int _columnIndexOfMHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mHeight");
        final int _columnIndexOfMDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDuration");
        final int _columnIndexOfMThumbnail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mThumbnail");
        final int _columnIndexOfMFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mFileType");
        final int _columnIndexOfMIsFavority = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsFavority");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsDelete");
        final int _columnIndexOfMProcessType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessType");
        final int _columnIndexOfMProcessStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessStatus");
        final int _columnIndexOfMProcessPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessPath");
        final int _columnIndexOfMIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsRead");
        final int _columnIndexOfMIsConversion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsConversion");
        final int _columnIndexOfMReservedTextType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mReservedTextType");
        final int _columnIndexOfMReservedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mReservedText");
        final int _columnIndexOfMIsSummaryReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSummaryReport");
        final int _columnIndexOfMSummaryReportText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSummaryReportText");
        final int _columnIndexOfMFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mFileName");
        final int _columnIndexOfMTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTaskId");
        final int _columnIndexOfMModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mModel");
        final int _columnIndexOfMDeviceOriginName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceOriginName");
        final List<RecordDeviceFile> _result = new ArrayList<RecordDeviceFile>();
        // One object per matching row is built exactly as in getAlbumListAll. Only the WHERE
        // clause differs between the list queries.
        while (_stmt.step()) {
          final RecordDeviceFile _item = new RecordDeviceFile();
          _item.setMId(_stmt.getLong(_columnIndexOfMId));
          _item.setMTime(_stmt.getLong(_columnIndexOfMTime));
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          _item.setMLocalTime(_tmpMLocalTime);
          final String _tmpMName;
          if (_stmt.isNull(_columnIndexOfMName)) {
            _tmpMName = null;
          } else {
            _tmpMName = _stmt.getText(_columnIndexOfMName);
          }
          _item.setMName(_tmpMName);
          final String _tmpMPath;
          if (_stmt.isNull(_columnIndexOfMPath)) {
            _tmpMPath = null;
          } else {
            _tmpMPath = _stmt.getText(_columnIndexOfMPath);
          }
          _item.setMPath(_tmpMPath);
          _item.setMSize(_stmt.getLong(_columnIndexOfMSize));
          _item.setMWidth((int) (_stmt.getLong(_columnIndexOfMWidth)));
          _item.setMHeight((int) (_stmt.getLong(_columnIndexOfMHeight)));
          _item.setMDuration(_stmt.getLong(_columnIndexOfMDuration));
          final String _tmpMThumbnail;
          if (_stmt.isNull(_columnIndexOfMThumbnail)) {
            _tmpMThumbnail = null;
          } else {
            _tmpMThumbnail = _stmt.getText(_columnIndexOfMThumbnail);
          }
          _item.setMThumbnail(_tmpMThumbnail);
          _item.setMFileType((int) (_stmt.getLong(_columnIndexOfMFileType)));
          // mIsFavority is read back from the column rather than set to a fixed value, though the
          // WHERE clause means it is 1 for every row here.
          _item.setMIsFavority((int) (_stmt.getLong(_columnIndexOfMIsFavority)));
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          _item.setMContent(_tmpMContent);
          _item.setMIsSync((int) (_stmt.getLong(_columnIndexOfMIsSync)));
          _item.setMIsDelete((int) (_stmt.getLong(_columnIndexOfMIsDelete)));
          _item.setMProcessType((int) (_stmt.getLong(_columnIndexOfMProcessType)));
          _item.setMProcessStatus((int) (_stmt.getLong(_columnIndexOfMProcessStatus)));
          final String _tmpMProcessPath;
          if (_stmt.isNull(_columnIndexOfMProcessPath)) {
            _tmpMProcessPath = null;
          } else {
            _tmpMProcessPath = _stmt.getText(_columnIndexOfMProcessPath);
          }
          _item.setMProcessPath(_tmpMProcessPath);
          _item.setMIsRead((int) (_stmt.getLong(_columnIndexOfMIsRead)));
          _item.setMIsConversion((int) (_stmt.getLong(_columnIndexOfMIsConversion)));
          _item.setMReservedTextType((int) (_stmt.getLong(_columnIndexOfMReservedTextType)));
          final String _tmpMReservedText;
          if (_stmt.isNull(_columnIndexOfMReservedText)) {
            _tmpMReservedText = null;
          } else {
            _tmpMReservedText = _stmt.getText(_columnIndexOfMReservedText);
          }
          _item.setMReservedText(_tmpMReservedText);
          _item.setMIsSummaryReport((int) (_stmt.getLong(_columnIndexOfMIsSummaryReport)));
          final String _tmpMSummaryReportText;
          if (_stmt.isNull(_columnIndexOfMSummaryReportText)) {
            _tmpMSummaryReportText = null;
          } else {
            _tmpMSummaryReportText = _stmt.getText(_columnIndexOfMSummaryReportText);
          }
          _item.setMSummaryReportText(_tmpMSummaryReportText);
          final String _tmpMFileName;
          if (_stmt.isNull(_columnIndexOfMFileName)) {
            _tmpMFileName = null;
          } else {
            _tmpMFileName = _stmt.getText(_columnIndexOfMFileName);
          }
          _item.setMFileName(_tmpMFileName);
          final String _tmpMTaskId;
          if (_stmt.isNull(_columnIndexOfMTaskId)) {
            _tmpMTaskId = null;
          } else {
            _tmpMTaskId = _stmt.getText(_columnIndexOfMTaskId);
          }
          _item.setMTaskId(_tmpMTaskId);
          _item.setMModel((int) (_stmt.getLong(_columnIndexOfMModel)));
          final String _tmpMDeviceOriginName;
          if (_stmt.isNull(_columnIndexOfMDeviceOriginName)) {
            _tmpMDeviceOriginName = null;
          } else {
            _tmpMDeviceOriginName = _stmt.getText(_columnIndexOfMDeviceOriginName);
          }
          _item.setMDeviceOriginName(_tmpMDeviceOriginName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Uses the same mFileType filter (0, 2, 4 or 5) and the same ordering as getAlbumListAll, so the
  // two return equal lists for the same table contents. Rows of other file types come back only
  // through getListByType, getFavorityList or searchByNameIgnoreCase.
  @Override
  public List<RecordDeviceFile> getListAll() {
    // The SQL is fixed text with no placeholders, so nothing is bound before the column lookups.
    final String _sql = "SELECT * FROM RecordDeviceFile WHERE mFileType == 0 OR mFileType == 2 OR mFileType == 4 OR mFileType == 5 ORDER BY mTime DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mName");
        final int _columnIndexOfMPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mPath");
        final int _columnIndexOfMSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSize");
        final int _columnIndexOfMWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mWidth");
        final int _columnIndexOfMHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mHeight");
        final int _columnIndexOfMDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDuration");
        final int _columnIndexOfMThumbnail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mThumbnail");
        final int _columnIndexOfMFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mFileType");
        final int _columnIndexOfMIsFavority = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsFavority");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsDelete");
        final int _columnIndexOfMProcessType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessType");
        final int _columnIndexOfMProcessStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessStatus");
        final int _columnIndexOfMProcessPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessPath");
        final int _columnIndexOfMIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsRead");
        final int _columnIndexOfMIsConversion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsConversion");
        final int _columnIndexOfMReservedTextType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mReservedTextType");
        final int _columnIndexOfMReservedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mReservedText");
        final int _columnIndexOfMIsSummaryReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSummaryReport");
        final int _columnIndexOfMSummaryReportText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSummaryReportText");
        final int _columnIndexOfMFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mFileName");
        final int _columnIndexOfMTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTaskId");
        final int _columnIndexOfMModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mModel");
        final int _columnIndexOfMDeviceOriginName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceOriginName");
        final List<RecordDeviceFile> _result = new ArrayList<RecordDeviceFile>();
        // Each row becomes a fresh object, so changing an item in the returned list doesn't touch
        // the table until it is passed to update or insert.
        while (_stmt.step()) {
          final RecordDeviceFile _item = new RecordDeviceFile();
          _item.setMId(_stmt.getLong(_columnIndexOfMId));
          _item.setMTime(_stmt.getLong(_columnIndexOfMTime));
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          _item.setMLocalTime(_tmpMLocalTime);
          final String _tmpMName;
          if (_stmt.isNull(_columnIndexOfMName)) {
            _tmpMName = null;
          } else {
            _tmpMName = _stmt.getText(_columnIndexOfMName);
          }
          _item.setMName(_tmpMName);
          final String _tmpMPath;
          if (_stmt.isNull(_columnIndexOfMPath)) {
            _tmpMPath = null;
          } else {
            _tmpMPath = _stmt.getText(_columnIndexOfMPath);
          }
          _item.setMPath(_tmpMPath);
          _item.setMSize(_stmt.getLong(_columnIndexOfMSize));
          _item.setMWidth((int) (_stmt.getLong(_columnIndexOfMWidth)));
          _item.setMHeight((int) (_stmt.getLong(_columnIndexOfMHeight)));
          _item.setMDuration(_stmt.getLong(_columnIndexOfMDuration));
          final String _tmpMThumbnail;
          if (_stmt.isNull(_columnIndexOfMThumbnail)) {
            _tmpMThumbnail = null;
          } else {
            _tmpMThumbnail = _stmt.getText(_columnIndexOfMThumbnail);
          }
          _item.setMThumbnail(_tmpMThumbnail);
          _item.setMFileType((int) (_stmt.getLong(_columnIndexOfMFileType)));
          _item.setMIsFavority((int) (_stmt.getLong(_columnIndexOfMIsFavority)));
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          _item.setMContent(_tmpMContent);
          _item.setMIsSync((int) (_stmt.getLong(_columnIndexOfMIsSync)));
          _item.setMIsDelete((int) (_stmt.getLong(_columnIndexOfMIsDelete)));
          _item.setMProcessType((int) (_stmt.getLong(_columnIndexOfMProcessType)));
          _item.setMProcessStatus((int) (_stmt.getLong(_columnIndexOfMProcessStatus)));
          final String _tmpMProcessPath;
          if (_stmt.isNull(_columnIndexOfMProcessPath)) {
            _tmpMProcessPath = null;
          } else {
            _tmpMProcessPath = _stmt.getText(_columnIndexOfMProcessPath);
          }
          _item.setMProcessPath(_tmpMProcessPath);
          _item.setMIsRead((int) (_stmt.getLong(_columnIndexOfMIsRead)));
          _item.setMIsConversion((int) (_stmt.getLong(_columnIndexOfMIsConversion)));
          _item.setMReservedTextType((int) (_stmt.getLong(_columnIndexOfMReservedTextType)));
          final String _tmpMReservedText;
          if (_stmt.isNull(_columnIndexOfMReservedText)) {
            _tmpMReservedText = null;
          } else {
            _tmpMReservedText = _stmt.getText(_columnIndexOfMReservedText);
          }
          _item.setMReservedText(_tmpMReservedText);
          _item.setMIsSummaryReport((int) (_stmt.getLong(_columnIndexOfMIsSummaryReport)));
          final String _tmpMSummaryReportText;
          if (_stmt.isNull(_columnIndexOfMSummaryReportText)) {
            _tmpMSummaryReportText = null;
          } else {
            _tmpMSummaryReportText = _stmt.getText(_columnIndexOfMSummaryReportText);
          }
          _item.setMSummaryReportText(_tmpMSummaryReportText);
          final String _tmpMFileName;
          if (_stmt.isNull(_columnIndexOfMFileName)) {
            _tmpMFileName = null;
          } else {
            _tmpMFileName = _stmt.getText(_columnIndexOfMFileName);
          }
          _item.setMFileName(_tmpMFileName);
          final String _tmpMTaskId;
          if (_stmt.isNull(_columnIndexOfMTaskId)) {
            _tmpMTaskId = null;
          } else {
            _tmpMTaskId = _stmt.getText(_columnIndexOfMTaskId);
          }
          _item.setMTaskId(_tmpMTaskId);
          _item.setMModel((int) (_stmt.getLong(_columnIndexOfMModel)));
          final String _tmpMDeviceOriginName;
          if (_stmt.isNull(_columnIndexOfMDeviceOriginName)) {
            _tmpMDeviceOriginName = null;
          } else {
            _tmpMDeviceOriginName = _stmt.getText(_columnIndexOfMDeviceOriginName);
          }
          _item.setMDeviceOriginName(_tmpMDeviceOriginName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns rows whose mFileType equals fileType, newest first. Unlike the fixed lists it accepts
  // any type; for example, fileType 3 returns rows that getListAll never shows. A type with no
  // rows gives an empty list.
  @Override
  public List<RecordDeviceFile> getListByType(final int fileType) {
    final String _sql = "SELECT * FROM RecordDeviceFile WHERE mFileType == ? ORDER BY mTime DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // fileType is bound as a parameter, not pasted into the SQL, so the prepared text is the
        // same for every type. The int is widened to long for bindLong.
        _stmt.bindLong(_argIndex, fileType);
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mName");
        final int _columnIndexOfMPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mPath");
        final int _columnIndexOfMSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSize");
        final int _columnIndexOfMWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mWidth");
        final int _columnIndexOfMHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mHeight");
        final int _columnIndexOfMDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDuration");
        final int _columnIndexOfMThumbnail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mThumbnail");
        final int _columnIndexOfMFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mFileType");
        final int _columnIndexOfMIsFavority = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsFavority");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsDelete");
        final int _columnIndexOfMProcessType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessType");
        final int _columnIndexOfMProcessStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessStatus");
        final int _columnIndexOfMProcessPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessPath");
        final int _columnIndexOfMIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsRead");
        final int _columnIndexOfMIsConversion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsConversion");
        final int _columnIndexOfMReservedTextType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mReservedTextType");
        final int _columnIndexOfMReservedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mReservedText");
        final int _columnIndexOfMIsSummaryReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSummaryReport");
        final int _columnIndexOfMSummaryReportText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSummaryReportText");
        final int _columnIndexOfMFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mFileName");
        final int _columnIndexOfMTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTaskId");
        final int _columnIndexOfMModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mModel");
        final int _columnIndexOfMDeviceOriginName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceOriginName");
        final List<RecordDeviceFile> _result = new ArrayList<RecordDeviceFile>();
        // Mapping matches getAlbumListAll field for field, including the int narrowing and the
        // null handling of text columns.
        while (_stmt.step()) {
          final RecordDeviceFile _item = new RecordDeviceFile();
          _item.setMId(_stmt.getLong(_columnIndexOfMId));
          _item.setMTime(_stmt.getLong(_columnIndexOfMTime));
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          _item.setMLocalTime(_tmpMLocalTime);
          final String _tmpMName;
          if (_stmt.isNull(_columnIndexOfMName)) {
            _tmpMName = null;
          } else {
            _tmpMName = _stmt.getText(_columnIndexOfMName);
          }
          _item.setMName(_tmpMName);
          final String _tmpMPath;
          if (_stmt.isNull(_columnIndexOfMPath)) {
            _tmpMPath = null;
          } else {
            _tmpMPath = _stmt.getText(_columnIndexOfMPath);
          }
          _item.setMPath(_tmpMPath);
          _item.setMSize(_stmt.getLong(_columnIndexOfMSize));
          _item.setMWidth((int) (_stmt.getLong(_columnIndexOfMWidth)));
          _item.setMHeight((int) (_stmt.getLong(_columnIndexOfMHeight)));
          _item.setMDuration(_stmt.getLong(_columnIndexOfMDuration));
          final String _tmpMThumbnail;
          if (_stmt.isNull(_columnIndexOfMThumbnail)) {
            _tmpMThumbnail = null;
          } else {
            _tmpMThumbnail = _stmt.getText(_columnIndexOfMThumbnail);
          }
          _item.setMThumbnail(_tmpMThumbnail);
          // mFileType read back here equals the bound fileType for every row, given the WHERE
          // clause.
          _item.setMFileType((int) (_stmt.getLong(_columnIndexOfMFileType)));
          _item.setMIsFavority((int) (_stmt.getLong(_columnIndexOfMIsFavority)));
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          _item.setMContent(_tmpMContent);
          _item.setMIsSync((int) (_stmt.getLong(_columnIndexOfMIsSync)));
          _item.setMIsDelete((int) (_stmt.getLong(_columnIndexOfMIsDelete)));
          _item.setMProcessType((int) (_stmt.getLong(_columnIndexOfMProcessType)));
          _item.setMProcessStatus((int) (_stmt.getLong(_columnIndexOfMProcessStatus)));
          final String _tmpMProcessPath;
          if (_stmt.isNull(_columnIndexOfMProcessPath)) {
            _tmpMProcessPath = null;
          } else {
            _tmpMProcessPath = _stmt.getText(_columnIndexOfMProcessPath);
          }
          _item.setMProcessPath(_tmpMProcessPath);
          _item.setMIsRead((int) (_stmt.getLong(_columnIndexOfMIsRead)));
          _item.setMIsConversion((int) (_stmt.getLong(_columnIndexOfMIsConversion)));
          _item.setMReservedTextType((int) (_stmt.getLong(_columnIndexOfMReservedTextType)));
          final String _tmpMReservedText;
          if (_stmt.isNull(_columnIndexOfMReservedText)) {
            _tmpMReservedText = null;
          } else {
            _tmpMReservedText = _stmt.getText(_columnIndexOfMReservedText);
          }
          _item.setMReservedText(_tmpMReservedText);
          _item.setMIsSummaryReport((int) (_stmt.getLong(_columnIndexOfMIsSummaryReport)));
          final String _tmpMSummaryReportText;
          if (_stmt.isNull(_columnIndexOfMSummaryReportText)) {
            _tmpMSummaryReportText = null;
          } else {
            _tmpMSummaryReportText = _stmt.getText(_columnIndexOfMSummaryReportText);
          }
          _item.setMSummaryReportText(_tmpMSummaryReportText);
          final String _tmpMFileName;
          if (_stmt.isNull(_columnIndexOfMFileName)) {
            _tmpMFileName = null;
          } else {
            _tmpMFileName = _stmt.getText(_columnIndexOfMFileName);
          }
          _item.setMFileName(_tmpMFileName);
          final String _tmpMTaskId;
          if (_stmt.isNull(_columnIndexOfMTaskId)) {
            _tmpMTaskId = null;
          } else {
            _tmpMTaskId = _stmt.getText(_columnIndexOfMTaskId);
          }
          _item.setMTaskId(_tmpMTaskId);
          _item.setMModel((int) (_stmt.getLong(_columnIndexOfMModel)));
          final String _tmpMDeviceOriginName;
          if (_stmt.isNull(_columnIndexOfMDeviceOriginName)) {
            _tmpMDeviceOriginName = null;
          } else {
            _tmpMDeviceOriginName = _stmt.getText(_columnIndexOfMDeviceOriginName);
          }
          _item.setMDeviceOriginName(_tmpMDeviceOriginName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Inserts or replaces each object and returns one row id per object, in list order. For example,
  // two new objects with mId 0 yield two ids in the array, and the array is where a caller reads
  // the keys those rows were given.
  @Override
  public long[] insert(final List<RecordDeviceFile> list) {
    // Like delete, a null list throws NullPointerException here, before the transaction starts.
    list.getClass();
    // All inserts share one write transaction, so a failure part way through leaves none of the
    // list written.
    return DBUtil.performBlocking(__db, false, true,
        (_connection) -> __insertAdapterOfRecordDeviceFile.insertAndReturnIdsArray(_connection, list));
  }

  // Sets mIsRead to isRead on the row with the given mId and leaves every other column unchanged.
  // The value is stored as given, so 0, 1 or any other int goes in unaltered. An id with no row
  // changes nothing.
  @Override
  public void markRead(final long id, final int isRead) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE RecordDeviceFile SET mIsRead = ? WHERE mId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // isRead fills the first ?, in SET, and id fills the second, in WHERE. Swapping the
        // indexes would write the id into mIsRead of the row whose mId equals the flag value.
        _stmt.bindLong(_argIndex, isRead);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds rows whose mName ends in .aac and whose name, without that four-character ending,
  // contains keyword regardless of ASCII letter case, newest first. For example, mName
  // "Meeting.AAC" with keyword "meet": LOWER gives "meeting.aac", which ends in .aac; SUBSTR keeps
  // "Meeting"; and the pattern "%meet%" matches it. Keyword "aac" would not match "Call.aac",
  // because the extension is cut off before the keyword test.
  @Override
  public List<RecordDeviceFile> searchByNameIgnoreCase(final String keyword) {
    // LENGTH(mName) - 4 drops exactly the last four characters, which the first condition has
    // already confirmed are ".aac", so the keyword can't match inside the extension. Wrapping the
    // keyword in '%' on both sides lets it sit anywhere in the base name. Rows with a NULL mName
    // fail the first LIKE and never appear.
    final String _sql = "\n"
            + "        SELECT * FROM RecordDeviceFile \n"
            + "        WHERE LOWER(mName) LIKE '%.aac' \n"
            + "        AND SUBSTR(mName, 1, LENGTH(mName) - 4) LIKE '%' || ? || '%' COLLATE NOCASE \n"
            + "        ORDER BY mTime DESC\n"
            + "        ";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null keyword is bound as SQL NULL. '%' || NULL || '%' is NULL, and LIKE against NULL
        // is never true, so a null keyword returns an empty list rather than every .aac file.
        if (keyword == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, keyword);
        }
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mName");
        final int _columnIndexOfMPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mPath");
        final int _columnIndexOfMSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSize");
        final int _columnIndexOfMWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mWidth");
        final int _columnIndexOfMHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mHeight");
        final int _columnIndexOfMDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDuration");
        final int _columnIndexOfMThumbnail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mThumbnail");
        final int _columnIndexOfMFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mFileType");
        final int _columnIndexOfMIsFavority = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsFavority");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsDelete");
        final int _columnIndexOfMProcessType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessType");
        final int _columnIndexOfMProcessStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessStatus");
        final int _columnIndexOfMProcessPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mProcessPath");
        final int _columnIndexOfMIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsRead");
        final int _columnIndexOfMIsConversion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsConversion");
        final int _columnIndexOfMReservedTextType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mReservedTextType");
        final int _columnIndexOfMReservedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mReservedText");
        final int _columnIndexOfMIsSummaryReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSummaryReport");
        final int _columnIndexOfMSummaryReportText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSummaryReportText");
        final int _columnIndexOfMFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mFileName");
        final int _columnIndexOfMTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTaskId");
        final int _columnIndexOfMModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mModel");
        final int _columnIndexOfMDeviceOriginName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceOriginName");
        final List<RecordDeviceFile> _result = new ArrayList<RecordDeviceFile>();
        // Matching rows are mapped exactly as in getAlbumListAll. The returned mName keeps its
        // original case and extension, since LOWER and SUBSTR only shape the test in WHERE.
        while (_stmt.step()) {
          final RecordDeviceFile _item = new RecordDeviceFile();
          _item.setMId(_stmt.getLong(_columnIndexOfMId));
          _item.setMTime(_stmt.getLong(_columnIndexOfMTime));
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          _item.setMLocalTime(_tmpMLocalTime);
          final String _tmpMName;
          if (_stmt.isNull(_columnIndexOfMName)) {
            _tmpMName = null;
          } else {
            _tmpMName = _stmt.getText(_columnIndexOfMName);
          }
          _item.setMName(_tmpMName);
          final String _tmpMPath;
          if (_stmt.isNull(_columnIndexOfMPath)) {
            _tmpMPath = null;
          } else {
            _tmpMPath = _stmt.getText(_columnIndexOfMPath);
          }
          _item.setMPath(_tmpMPath);
          _item.setMSize(_stmt.getLong(_columnIndexOfMSize));
          _item.setMWidth((int) (_stmt.getLong(_columnIndexOfMWidth)));
          _item.setMHeight((int) (_stmt.getLong(_columnIndexOfMHeight)));
          _item.setMDuration(_stmt.getLong(_columnIndexOfMDuration));
          final String _tmpMThumbnail;
          if (_stmt.isNull(_columnIndexOfMThumbnail)) {
            _tmpMThumbnail = null;
          } else {
            _tmpMThumbnail = _stmt.getText(_columnIndexOfMThumbnail);
          }
          _item.setMThumbnail(_tmpMThumbnail);
          _item.setMFileType((int) (_stmt.getLong(_columnIndexOfMFileType)));
          _item.setMIsFavority((int) (_stmt.getLong(_columnIndexOfMIsFavority)));
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          _item.setMContent(_tmpMContent);
          _item.setMIsSync((int) (_stmt.getLong(_columnIndexOfMIsSync)));
          _item.setMIsDelete((int) (_stmt.getLong(_columnIndexOfMIsDelete)));
          _item.setMProcessType((int) (_stmt.getLong(_columnIndexOfMProcessType)));
          _item.setMProcessStatus((int) (_stmt.getLong(_columnIndexOfMProcessStatus)));
          final String _tmpMProcessPath;
          if (_stmt.isNull(_columnIndexOfMProcessPath)) {
            _tmpMProcessPath = null;
          } else {
            _tmpMProcessPath = _stmt.getText(_columnIndexOfMProcessPath);
          }
          _item.setMProcessPath(_tmpMProcessPath);
          _item.setMIsRead((int) (_stmt.getLong(_columnIndexOfMIsRead)));
          _item.setMIsConversion((int) (_stmt.getLong(_columnIndexOfMIsConversion)));
          _item.setMReservedTextType((int) (_stmt.getLong(_columnIndexOfMReservedTextType)));
          final String _tmpMReservedText;
          if (_stmt.isNull(_columnIndexOfMReservedText)) {
            _tmpMReservedText = null;
          } else {
            _tmpMReservedText = _stmt.getText(_columnIndexOfMReservedText);
          }
          _item.setMReservedText(_tmpMReservedText);
          _item.setMIsSummaryReport((int) (_stmt.getLong(_columnIndexOfMIsSummaryReport)));
          final String _tmpMSummaryReportText;
          if (_stmt.isNull(_columnIndexOfMSummaryReportText)) {
            _tmpMSummaryReportText = null;
          } else {
            _tmpMSummaryReportText = _stmt.getText(_columnIndexOfMSummaryReportText);
          }
          _item.setMSummaryReportText(_tmpMSummaryReportText);
          final String _tmpMFileName;
          if (_stmt.isNull(_columnIndexOfMFileName)) {
            _tmpMFileName = null;
          } else {
            _tmpMFileName = _stmt.getText(_columnIndexOfMFileName);
          }
          _item.setMFileName(_tmpMFileName);
          final String _tmpMTaskId;
          if (_stmt.isNull(_columnIndexOfMTaskId)) {
            _tmpMTaskId = null;
          } else {
            _tmpMTaskId = _stmt.getText(_columnIndexOfMTaskId);
          }
          _item.setMTaskId(_tmpMTaskId);
          _item.setMModel((int) (_stmt.getLong(_columnIndexOfMModel)));
          final String _tmpMDeviceOriginName;
          if (_stmt.isNull(_columnIndexOfMDeviceOriginName)) {
            _tmpMDeviceOriginName = null;
          } else {
            _tmpMDeviceOriginName = _stmt.getText(_columnIndexOfMDeviceOriginName);
          }
          _item.setMDeviceOriginName(_tmpMDeviceOriginName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Rewrites every column of each listed object's row, matched by mId, in one write transaction,
  // and returns the total number of rows changed. For example, three objects of which one has no
  // row in the table give 2.
  @Override
  public int update(final List<RecordDeviceFile> lists) {
    // A null list throws NullPointerException before any database work starts.
    lists.getClass();
    // The count from handleMultiple is returned as is. If one object breaks a constraint, OR ABORT
    // throws and the transaction around the whole list is not committed.
    return DBUtil.performBlocking(__db, false, true,
        (_connection) -> __updateAdapterOfRecordDeviceFile.handleMultiple(_connection, lists));
  }
}
