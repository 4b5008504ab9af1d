/*
 * Stores and reads History rows, whose uid, time and duration are all longs, through Room. The
 * constructor prepares one insert, one delete and one update adapter plus a shared delete-all
 * statement. Each write method checks it is not inside a suspending transaction, opens a
 * transaction, runs its statement and marks success, so an exception leaves the transaction
 * unmarked and endTransaction rolls it back. The two read methods run a query, map each cursor row
 * into a new History, and close the cursor and release the query in finally blocks.
 */
package com.vk.aivoicechat.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HistoryDao_Impl implements HistoryDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<History> __insertionAdapterOfHistory;
   private final EntityDeletionOrUpdateAdapter<History> __deletionAdapterOfHistory;
   private final EntityDeletionOrUpdateAdapter<History> __updateAdapterOfHistory;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public HistoryDao_Impl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      // INSERT OR ABORT makes insert throw on a row that breaks a table constraint, and insertAll
      // then rolls back every row of that call, not just the bad one.
      this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
         @NonNull
         protected String createQuery() {
            return "INSERT OR ABORT INTO `History` (`uid`,`time`,`duration`) VALUES (?,?,?)";
         }

         protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull History value) {
            stmt.bindLong(1, value.getUid());
            stmt.bindLong(2, value.getTime());
            stmt.bindLong(3, value.getDuration());
         }
      };
      this.__deletionAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
         @NonNull
         protected String createQuery() {
            return "DELETE FROM `History` WHERE `uid` = ?";
         }

         protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull History value) {
            stmt.bindLong(1, value.getUid());
         }
      };
      // The uid is bound twice: position 1 writes it and position 4 selects the row. A History
      // whose uid matches no row changes nothing and raises no error.
      this.__updateAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
         @NonNull
         protected String createQuery() {
            return "UPDATE OR ABORT `History` SET `uid` = ?,`time` = ?,`duration` = ? WHERE `uid` = ?";
         }

         protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull History value) {
            stmt.bindLong(1, value.getUid());
            stmt.bindLong(2, value.getTime());
            stmt.bindLong(3, value.getDuration());
            stmt.bindLong(4, value.getUid());
         }
      };
      // The compiled statement is shared across deleteAll calls, so each acquire must be paired
      // with a release.
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @NonNull
         public String createQuery() {
            String _query = "DELETE FROM history";
            return _query;
         }
      };
   }

   public void insertAll(final History... histories) {
      // Room throws here if the call comes from a thread holding a suspending (coroutine)
      // transaction; every method checks this before touching the database.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfHistory.insert(histories);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   public void delete(final History history) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__deletionAdapterOfHistory.handle(history);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   public void update(final History history) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__updateAdapterOfHistory.handle(history);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   public void deleteAll() {
      this.__db.assertNotSuspendingTransaction();
      // The statement is released in the outer finally, so it is handed back even if the
      // transaction or the delete throws.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();

      try {
         this.__db.beginTransaction();

         try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         this.__preparedStmtOfDeleteAll.release(_stmt);
      }

   }

   /**
    * On an empty table the loop never runs and an empty list is returned, not null.
    */
   public List<History> getAll() {
      String _sql = "SELECT * FROM history";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, (CancellationSignal)null);

      List<History> _list;
      try {
         // A missing column makes getColumnIndexOrThrow throw before any row is read.
         int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
         int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
         int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
         // The row count only sizes the list up front.
         List<History> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            long _item_uid = _cursor.getLong(_cursorIndexOfUid);
            long _item_time = _cursor.getLong(_cursorIndexOfTime);
            long _item_duration = _cursor.getLong(_cursorIndexOfDuration);
            History _item = new History(_item_uid, _item_time, _item_duration);
            _result.add(_item);
         }

         _list = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _list;
   }

   public List<History> loadAllByIds(final int[] userIds) {
      // One placeholder is built per id. For example, ids {3, 7} give SELECT * FROM history WHERE
      // uid IN (?,?), with 3 bound at index 1 and 7 at index 2. A duplicate id just repeats a
      // placeholder and still matches each row once. userIds must not be null.
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM history WHERE uid IN (");
      int _inputSize = userIds.length;
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      int _argCount = 0 + _inputSize;
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      // SQLite bind indexes start at 1.
      int _argIndex = 1;
      int[] _ids = userIds;
      int _idCount = userIds.length;

      for(int _i = 0; _i < _idCount; ++_i) {
         int _item = _ids[_i];
         // Each int id is widened to long to match the long uid column.
         _statement.bindLong(_argIndex, _item);
         _argIndex++;
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, (CancellationSignal)null);

      List<History> _list;
      try {
         int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
         int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
         int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
         List<History> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            long _item_1 = _cursor.getLong(_cursorIndexOfUid);
            long _item_2 = _cursor.getLong(_cursorIndexOfTime);
            long _item_3 = _cursor.getLong(_cursorIndexOfDuration);
            History _item_4 = new History(_item_1, _item_2, _item_3);
            _result.add(_item_4);
         }

         _list = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _list;
   }

   /**
    * No type converters are listed, since every column maps to a plain long.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
