/*
 * Implements TranslateDao on a RoomDatabase: insertAll and delete each run as a writable
 * transaction through DBUtil.performBlocking, using an insert adapter and a delete adapter built
 * once in the constructor. The insert adapter binds fifteen TranslateEntity fields into an INSERT
 * OR IGNORE, and the delete adapter matches rows by id alone. readEntity turns a result row into a
 * TranslateEntity and is also used by TranslateSessionDao_Impl when it reads a session's lines.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.TranslateEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslateDao_Impl implements TranslateDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<TranslateEntity> __insertAdapterOfTranslateEntity;

  private final EntityDeleteOrUpdateAdapter<TranslateEntity> __deleteAdapterOfTranslateEntity;

  public TranslateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTranslateEntity = new EntityInsertAdapter<TranslateEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new line is not stored under id 0; OR IGNORE
        // skips a row that clashes on a key instead of failing the batch.
        return "INSERT OR IGNORE INTO `TranslateEntity` (`id`,`requestId`,`text`,`translation`,`sessionId`,`duration`,`audioPath`,`audioSource`,`audioTitle`,`createTime`,`fromValue`,`from`,`to`,`createdAt`,`deviceType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final TranslateEntity entity) {
        statement.bindLong(1, entity.getId());
        // Positions 2 to 15 follow the column list in createQuery; duration is widened to double
        // here and narrowed back to float in readEntity.
        statement.bindText(2, entity.getRequestId());
        statement.bindText(3, entity.getText());
        statement.bindText(4, entity.getTranslation());
        statement.bindText(5, entity.getSessionId());
        statement.bindDouble(6, entity.getDuration());
        statement.bindText(7, entity.getAudioPath());
        statement.bindText(8, entity.getAudioSource());
        statement.bindText(9, entity.getAudioTitle());
        statement.bindLong(10, entity.getCreateTime());
        statement.bindText(11, entity.getFromValue());
        statement.bindText(12, entity.getFrom());
        statement.bindText(13, entity.getTo());
        statement.bindLong(14, entity.getCreatedAt());
        statement.bindLong(15, entity.getDeviceType());
      }
    };
    this.__deleteAdapterOfTranslateEntity = new EntityDeleteOrUpdateAdapter<TranslateEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // Only id is bound, so the other fields of the entity passed to delete play no part in
        // choosing which row is removed.
        return "DELETE FROM `TranslateEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final TranslateEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<TranslateEntity> list) {
    // The whole batch runs in one transaction, and the returned list has one id per input entity,
    // in the same order as the input.
    return DBUtil.performBlocking(__db, false, true,
        (_connection) -> __insertAdapterOfTranslateEntity.insertAndReturnIdsList(_connection, list));
  }

  @Override
  public int delete(final TranslateEntity entity) {
    // Returns the number of rows removed, which is 0 when no row has the entity's id.
    return DBUtil.performBlocking(__db, false, true,
        (_connection) -> __deleteAdapterOfTranslateEntity.handle(_connection, entity));
  }

  /** The line the statement stands on. */
  @NonNull
  static TranslateEntity readEntity(@NonNull final SQLiteStatement statement) {
    // getColumnIndexOrThrow makes a missing column an error rather than a default value, and the
    // arguments must follow the TranslateEntity constructor order; duration is read as a double
    // and cast to float, and deviceType as a long cast to int.
    return new TranslateEntity(
        statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id")),
        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requestId")),
        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text")),
        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "translation")),
        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sessionId")),
        (float) statement.getDouble(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration")),
        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "audioPath")),
        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "audioSource")),
        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "audioTitle")),
        statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createTime")),
        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fromValue")),
        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "from")),
        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "to")),
        statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt")),
        (int) statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceType")));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty: these columns need no type converters.
    return Collections.emptyList();
  }
}
