/*
 * Stores and reads per-table status rows in the local_db_status table through a RoomDatabase. The
 * constructor builds one insert adapter and one reusable update statement on the same database.
 * Each write runs in a transaction that is marked successful only after the statement returns, so
 * an exception rolls it back. Each read binds table_no into a pooled query, walks a cursor, and
 * closes the cursor and releases the query in finally. Every method first asserts that it is not
 * inside a suspending transaction.
 */
package com.meltarel.tailerkeepapp.db.DAOs;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltarel.tailerkeepapp.db.Entities.LocalDBStatusEntity;

import java.util.ArrayList;
import java.util.List;

public final class LocalDbStatusDao_Impl implements LocalDbStatusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalDBStatusEntity> __insertionAdapterOfLocalDBStatusEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public LocalDbStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalDBStatusEntity = new EntityInsertionAdapter<LocalDBStatusEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so the database picks the key itself. A non-zero
        // id such as 7 is kept, and OR REPLACE deletes any row that clashes on a unique key before
        // inserting the new one.
        return "INSERT OR REPLACE INTO `local_db_status` (`id`,`table_no`,`status`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalDBStatusEntity value) {
        // Bind indexes are 1-based and follow the column order in the INSERT text above.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getTable_no());
        statement.bindLong(3, value.getStatus());
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row with the given table_no is updated, not only the first.
        final String _query = "UPDATE local_db_status SET status = ? WHERE table_no = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertTableStatus(final LocalDBStatusEntity localDBStatusEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLocalDBStatusEntity.insertAndReturnId(localDBStatusEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateStatus(final int tableNo, final int status) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is handed back in the finally block below, after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // status fills the first placeholder (SET) and tableNo the second (WHERE). Swapping them would
    // update the wrong rows.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tableNo);
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, which is 0 when no row has that table_no.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public int getTableStatus(final int tableNo) {
    final String _sql = "SELECT status FROM local_db_status WHERE table_no = ? LIMIT 1";
    // The query object comes from a pool sized by its one argument and is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tableNo);
    __db.assertNotSuspendingTransaction();
    // The cursor is neither copied nor given a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // A missing row also yields 0, so callers cannot tell it from a stored status of 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalDBStatusEntity> getTableStatusList(final int tableNo) {
    // Because of LIMIT 1 the returned list holds at most one entity, and it is empty when no row
    // matches.
    final String _sql = "SELECT * FROM local_db_status WHERE table_no = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tableNo);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTableNo = CursorUtil.getColumnIndexOrThrow(_cursor, "table_no");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<LocalDBStatusEntity> _result = new ArrayList<LocalDBStatusEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalDBStatusEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTableNo;
        _tmpTableNo = _cursor.getInt(_cursorIndexOfTableNo);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item = new LocalDBStatusEntity(_tmpId,_tmpTableNo,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
