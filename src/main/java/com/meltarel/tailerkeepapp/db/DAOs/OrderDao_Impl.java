/*
 * Reads and writes rows of the orders table through Room. Writes use insert and update adapters
 * and shared statements that the constructor builds once and later calls reuse. Each write runs
 * inside a transaction that commits only if its statement finishes without throwing. Reads take
 * one of two forms. Some return LiveData whose query runs again whenever the invalidation tracker
 * sees orders change. Others run at once and return a list, or an OrderCalculation holding a count
 * and three sums. Every row read fills an OrderEntity from the same fourteen columns in one fixed
 * order, and dates pass through a single DateConverter when written and when read.
 */
package com.meltarel.tailerkeepapp.db.DAOs;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltarel.tailerkeepapp.db.Entities.OrderCalculation;
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity;
import com.meltarel.tailerkeepapp.db.TypeConverters.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps no per-call state between methods. The shared state is the database handle, the converter
 * and the prepared statements, all assigned once in the constructor and never reassigned.
 */
public final class OrderDao_Impl implements OrderDao {
  /**
   * Database that every transaction, compiled statement and LiveData query in this class runs
   * against. The invalidation tracker used by the LiveData reads also comes from it.
   */
  private final RoomDatabase __db;

  /**
   * Insert that replaces on conflict, used only by insertOrder. It is a separate object from the
   * abort adapter because the conflict rule is part of its SQL text.
   */
  private final EntityInsertionAdapter<OrderEntity> __insertionAdapterOfOrderEntity;

  /**
   * One converter instance shared by every bind and every read here, turning Date values into the
   * stored strings and the stored strings back into Date.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Insert that aborts on conflict, used only by insertBatchOfOrders. A clashing row raises an
   * error instead of overwriting the row already stored.
   */
  private final EntityInsertionAdapter<OrderEntity> __insertionAdapterOfOrderEntity_1;

  /**
   * Full-row update matched on local_id, used only by updateOrder.
   */
  private final EntityDeletionOrUpdateAdapter<OrderEntity> __updateAdapterOfOrderEntity;

  /**
   * Each shared statement keeps one compiled statement. acquire hands it out and release takes it
   * back, so the fixed query is compiled once instead of on every call. A caller that skipped
   * release would leave it checked out.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetOrdersServerUpdateStatus;

  /**
   * Holds the payment-and-status update used by updateOrderStatus. Its three placeholders are
   * rebound on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderStatus;

  /**
   * Holds the single-row upload-status update used by the int overload of
   * updateOrderServerUploadStatus.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderServerUploadStatus;

  /**
   * Holds the unconditional delete used by deleteAllRecords.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  /**
   * Only creates the adapter and statement objects. Each supplies its SQL through createQuery, and
   * the methods below are what run them.
   */
  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderEntity = new EntityInsertionAdapter<OrderEntity>(__db) {
      @Override
      public String createQuery() {
        // The fourteen placeholders follow the column list left to right, and bind must fill them
        // in the same order. nullif(?, 0) stores NULL in local_id when the entity's id is 0. For
        // an INTEGER PRIMARY KEY column SQLite then picks a new rowid. So an entity with id 0
        // becomes a new row, while a nonzero id that already exists has its old row deleted and
        // replaced by this one.
        return "INSERT OR REPLACE INTO `orders` (`local_id`,`order_id`,`customer_local_id`,`customer_id`,`server_upload_status`,`piece_price`,`total_pieces`,`total_bill`,`advance_payment`,`remaining_payment`,`current_date`,`delivery_date`,`order_status`,`note`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes one entity into the insert statement. Index 1 is local_id and index 14 is note,
      // matching the column list position by position.
      @Override
      public void bind(SupportSQLiteStatement stmt, OrderEntity value) {
        // The id is bound unchanged. It is the SQL's nullif, not this code, that turns 0 into
        // NULL.
        stmt.bindLong(1, value.getId());
        // Nullable Integer fields get an explicit bindNull because bindLong takes a primitive
        // long, and unboxing a null Integer would throw.
        if (value.getOrder_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOrder_id());
        }
        // customer_local_id has no null branch, unlike order_id and customer_id, so the getter's
        // value is written straight to the column.
        stmt.bindLong(3, value.getCustomer_local_id());
        if (value.getCustomer_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCustomer_id());
        }
        // server_upload_status may be NULL in storage. The upload filter below matches it only by
        // equality, so a NULL row is never selected there.
        if (value.getServerUploadStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getServerUploadStatus());
        }
        // The piece_rate property is written to the piece_price column, and every read maps
        // piece_price back into the same constructor slot.
        if (value.getPiece_rate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPiece_rate());
        }
        if (value.getTotal_pieces() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotal_pieces());
        }
        // total_bill, advance_payment and remaining_payment are the three columns that
        // getOrderCalculations sums. Leaving one NULL here keeps it out of that sum.
        if (value.getTotal_bill() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTotal_bill());
        }
        if (value.getAdvance_payment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getAdvance_payment());
        }
        if (value.getRemaining_payment() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getRemaining_payment());
        }
        final String _tmp;
        // Dates are stored as text. The converter turns the Date into a string, and a null result
        // is written as SQL NULL.
        _tmp = __dateConverter.toTimestamp(value.getCurrent_date());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1;
        // The delivery date gets the same conversion. The BETWEEN filters and totals below compare
        // their bound strings against this stored text.
        _tmp_1 = __dateConverter.toTimestamp(value.getDelivery_date());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        // order_status is the value that filterByOrders and getOrderCalculations match on.
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getStatus());
        }
        // note is the only plain String column. It is bound directly, with NULL for a null note.
        if (value.getNote() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNote());
        }
      }
    };
    // Same columns and binding as the replace adapter. Only the conflict rule differs: OR ABORT
    // makes a duplicate key fail the statement with an exception instead of removing the old row.
    this.__insertionAdapterOfOrderEntity_1 = new EntityInsertionAdapter<OrderEntity>(__db) {
      @Override
      public String createQuery() {
        // The nullif rule is the same, so a batch entity with id 0 still gets a fresh key. A
        // nonzero id that already exists now raises an error.
        return "INSERT OR ABORT INTO `orders` (`local_id`,`order_id`,`customer_local_id`,`customer_id`,`server_upload_status`,`piece_price`,`total_pieces`,`total_bill`,`advance_payment`,`remaining_payment`,`current_date`,`delivery_date`,`order_status`,`note`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding is identical to the replace adapter, index for index. A change to the column list
      // has to be mirrored here, there, and in the update adapter.
      @Override
      public void bind(SupportSQLiteStatement stmt, OrderEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getOrder_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOrder_id());
        }
        // As in the replace adapter, customer_local_id is written without a null branch.
        stmt.bindLong(3, value.getCustomer_local_id());
        if (value.getCustomer_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCustomer_id());
        }
        if (value.getServerUploadStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getServerUploadStatus());
        }
        if (value.getPiece_rate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPiece_rate());
        }
        if (value.getTotal_pieces() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotal_pieces());
        }
        if (value.getTotal_bill() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTotal_bill());
        }
        if (value.getAdvance_payment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getAdvance_payment());
        }
        if (value.getRemaining_payment() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getRemaining_payment());
        }
        final String _tmp;
        // The current date goes through the shared converter, as it does in every other bind.
        _tmp = __dateConverter.toTimestamp(value.getCurrent_date());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dateConverter.toTimestamp(value.getDelivery_date());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getStatus());
        }
        if (value.getNote() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNote());
        }
      }
    };
    // Sets every column, including local_id, and picks the row by local_id. That is 14 SET
    // placeholders plus one in WHERE, so bind fills 15 indexes.
    this.__updateAdapterOfOrderEntity = new EntityDeletionOrUpdateAdapter<OrderEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint clash raised by the new values fails the statement instead
        // of being skipped.
        return "UPDATE OR ABORT `orders` SET `local_id` = ?,`order_id` = ?,`customer_local_id` = ?,`customer_id` = ?,`server_upload_status` = ?,`piece_price` = ?,`total_pieces` = ?,`total_bill` = ?,`advance_payment` = ?,`remaining_payment` = ?,`current_date` = ?,`delivery_date` = ?,`order_status` = ?,`note` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderEntity value) {
        // Index 1 writes local_id back with the same value that index 15 matches on, so the key of
        // the row does not change.
        stmt.bindLong(1, value.getId());
        if (value.getOrder_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOrder_id());
        }
        stmt.bindLong(3, value.getCustomer_local_id());
        if (value.getCustomer_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCustomer_id());
        }
        if (value.getServerUploadStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getServerUploadStatus());
        }
        if (value.getPiece_rate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPiece_rate());
        }
        if (value.getTotal_pieces() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotal_pieces());
        }
        if (value.getTotal_bill() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTotal_bill());
        }
        if (value.getAdvance_payment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getAdvance_payment());
        }
        if (value.getRemaining_payment() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getRemaining_payment());
        }
        final String _tmp;
        // Dates are converted exactly as in the inserts, so a row read back and updated keeps the
        // same text form.
        _tmp = __dateConverter.toTimestamp(value.getCurrent_date());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dateConverter.toTimestamp(value.getDelivery_date());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getStatus());
        }
        if (value.getNote() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNote());
        }
        // The WHERE key. An entity whose id matches no row changes nothing, and handle then
        // reports 0.
        stmt.bindLong(15, value.getId());
      }
    };
    // Used by resetOrdersServerUpdateStatus. The statement has no placeholders, so nothing is
    // bound before it runs.
    this.__preparedStmtOfResetOrdersServerUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every order in the table gets server_upload_status 0 and customer_id
        // 0.
        final String _query = "UPDATE orders SET server_upload_status = 0, customer_id = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders run remaining_payment, order_status, local_id. updateOrderStatus binds
        // them in that order, whatever order its own parameters come in.
        final String _query = "UPDATE orders SET remaining_payment = ?, order_status = ? WHERE local_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderServerUploadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two placeholders: the new status at 1 and the local_id at 2.
        final String _query = "UPDATE orders SET server_upload_status = ? WHERE local_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: removes every order row.
        final String _query = "DELETE FROM orders";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one order and returns the rowid SQLite gave it. For an id of 0 that is the
   * newly assigned key.
   */
  @Override
  public long insertOrder(OrderEntity order) {
    // Fails fast if called from inside a suspending Room transaction, which a blocking DAO call
    // must not join.
    __db.assertNotSuspendingTransaction();
    // The transaction is opened before the insert so that any failure can be undone by
    // endTransaction.
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
      // rolls the change back.
      long _result = __insertionAdapterOfOrderEntity.insertAndReturnId(order);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows go in within one transaction. Example: with three entities whose second clashes with
   * a stored local_id, the abort throws before setTransactionSuccessful, so the first row is
   * rolled back too and the table is unchanged. An empty list commits nothing.
   */
  @Override
  public void insertBatchOfOrders(List<OrderEntity> orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per entity in list order, reusing one compiled insert.
      __insertionAdapterOfOrderEntity_1.insert(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every field of the entity over the row with the same local_id. It returns how many rows
   * changed: 0 when no row has that id.
   */
  @Override
  public int updateOrder(OrderEntity order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds the entity, runs the update and returns its changed-row count. _total just
      // carries that count out of the transaction.
      _total += __updateAdapterOfOrderEntity.handle(order);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int resetOrdersServerUpdateStatus() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and handed back in finally, so a
    // failed execution still frees it for the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetOrdersServerUpdateStatus.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the statement changed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetOrdersServerUpdateStatus.release(_stmt);
    }
  }

  @Override
  public int updateOrderStatus(final int orderId, final int balance, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderStatus.acquire();
    // All three values are bound before the transaction begins. They stay on the shared statement
    // until release hands it back.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, balance);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, orderId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is not reused while this call's
      // transaction is still open.
      __preparedStmtOfUpdateOrderStatus.release(_stmt);
    }
  }

  @Override
  public int updateOrderServerUploadStatus(final int serverStatus, final int localId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderServerUploadStatus.acquire();
    int _argIndex = 1;
    // The status is bound at 1 and the key at 2, the reverse of neither parameter order nor SQL
    // order, matching the query text.
    _stmt.bindLong(_argIndex, serverStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, localId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrderServerUploadStatus.release(_stmt);
    }
  }

  @Override
  public void deleteAllRecords() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRecords.release(_stmt);
    }
  }

  @Override
  public LiveData<List<OrderEntity>> allOrders() {
    // No WHERE and no ORDER BY, so rows come back in whatever order SQLite reads them.
    final String _sql = "SELECT * FROM orders";
    // The query object must outlive this method because the callable runs it again on each
    // refresh. It is released only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each run is not wrapped in a transaction. The array of table names is what ties
    // refreshes to writes on orders.
    return __db.getInvalidationTracker().createLiveData(new String[]{"orders"}, false, new Callable<List<OrderEntity>>() {
      @Override
      public List<OrderEntity> call() throws Exception {
        // A cursor is opened for each run and closed in finally. The query object is not released
        // here because later runs reuse it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. A missing column throws instead of
          // silently reading the wrong field.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfCustomerLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_local_id");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfServerUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_upload_status");
          final int _cursorIndexOfPieceRate = CursorUtil.getColumnIndexOrThrow(_cursor, "piece_price");
          final int _cursorIndexOfTotalPieces = CursorUtil.getColumnIndexOrThrow(_cursor, "total_pieces");
          final int _cursorIndexOfTotalBill = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bill");
          final int _cursorIndexOfAdvancePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "advance_payment");
          final int _cursorIndexOfRemainingPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_payment");
          final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
          final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          // Sized to the cursor's row count. With no rows the loop never runs and an empty list is
          // returned.
          final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderEntity _item;
            final int _tmpLocal_id;
            // local_id and customer_local_id are read with getInt and no null check, since the
            // entity constructor takes them as primitives.
            _tmpLocal_id = _cursor.getInt(_cursorIndexOfLocalId);
            final Integer _tmpOrder_id;
            // isNull is checked first because getInt has no way to express NULL. This keeps a NULL
            // order_id as null in the entity instead of turning it into a number.
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            final int _tmpCustomer_local_id;
            _tmpCustomer_local_id = _cursor.getInt(_cursorIndexOfCustomerLocalId);
            final Integer _tmpCustomer_id;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomer_id = null;
            } else {
              _tmpCustomer_id = _cursor.getInt(_cursorIndexOfCustomerId);
            }
            final Integer _tmpServerUploadStatus;
            if (_cursor.isNull(_cursorIndexOfServerUploadStatus)) {
              _tmpServerUploadStatus = null;
            } else {
              _tmpServerUploadStatus = _cursor.getInt(_cursorIndexOfServerUploadStatus);
            }
            final Integer _tmpPiece_rate;
            if (_cursor.isNull(_cursorIndexOfPieceRate)) {
              _tmpPiece_rate = null;
            } else {
              // The piece_price column fills the piece_rate slot, mirroring how the adapters write
              // it.
              _tmpPiece_rate = _cursor.getInt(_cursorIndexOfPieceRate);
            }
            final Integer _tmpTotal_pieces;
            if (_cursor.isNull(_cursorIndexOfTotalPieces)) {
              _tmpTotal_pieces = null;
            } else {
              _tmpTotal_pieces = _cursor.getInt(_cursorIndexOfTotalPieces);
            }
            final Integer _tmpTotal_bill;
            if (_cursor.isNull(_cursorIndexOfTotalBill)) {
              _tmpTotal_bill = null;
            } else {
              _tmpTotal_bill = _cursor.getInt(_cursorIndexOfTotalBill);
            }
            final Integer _tmpAdvance_payment;
            if (_cursor.isNull(_cursorIndexOfAdvancePayment)) {
              _tmpAdvance_payment = null;
            } else {
              _tmpAdvance_payment = _cursor.getInt(_cursorIndexOfAdvancePayment);
            }
            final Integer _tmpRemaining_payment;
            if (_cursor.isNull(_cursorIndexOfRemainingPayment)) {
              _tmpRemaining_payment = null;
            } else {
              _tmpRemaining_payment = _cursor.getInt(_cursorIndexOfRemainingPayment);
            }
            final Date _tmpCurrent_date;
            final String _tmp;
            // getString yields null for a NULL cell, and the converter turns the stored text back
            // into a Date.
            _tmp = _cursor.getString(_cursorIndexOfCurrentDate);
            _tmpCurrent_date = __dateConverter.toDate(_tmp);
            final Date _tmpDelivery_date;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeliveryDate);
            _tmpDelivery_date = __dateConverter.toDate(_tmp_1);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpNote;
            // note needs no separate null branch, because getString passes NULL through as null.
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            // Arguments are positional and must follow the entity constructor's order exactly:
            // both ids, customer ids, upload status, money fields, dates, status, note.
            _item = new OrderEntity(_tmpLocal_id,_tmpOrder_id,_tmpCustomer_local_id,_tmpCustomer_id,_tmpServerUploadStatus,_tmpPiece_rate,_tmpTotal_pieces,_tmpTotal_bill,_tmpAdvance_payment,_tmpRemaining_payment,_tmpCurrent_date,_tmpDelivery_date,_tmpStatus,_tmpNote);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the garbage collector reclaims the callable, which is after the LiveData is
      // gone. The query object is returned to Room's pool only then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<OrderEntity>> filterByOrders(final int orderStatus) {
    final String _sql = "SELECT * FROM orders WHERE order_status = ?";
    // The second argument is the placeholder count, which must equal the number of ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderStatus);
    return __db.getInvalidationTracker().createLiveData(new String[]{"orders"}, false, new Callable<List<OrderEntity>>() {
      @Override
      public List<OrderEntity> call() throws Exception {
        // Each refresh reruns the query with its status still bound. Nothing is rebound between
        // runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfCustomerLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_local_id");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfServerUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_upload_status");
          final int _cursorIndexOfPieceRate = CursorUtil.getColumnIndexOrThrow(_cursor, "piece_price");
          final int _cursorIndexOfTotalPieces = CursorUtil.getColumnIndexOrThrow(_cursor, "total_pieces");
          final int _cursorIndexOfTotalBill = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bill");
          final int _cursorIndexOfAdvancePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "advance_payment");
          final int _cursorIndexOfRemainingPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_payment");
          final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
          final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          // Row mapping from here on is the same as in allOrders. A column change has to be made
          // in every copy of this mapping.
          final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderEntity _item;
            final int _tmpLocal_id;
            _tmpLocal_id = _cursor.getInt(_cursorIndexOfLocalId);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            final int _tmpCustomer_local_id;
            _tmpCustomer_local_id = _cursor.getInt(_cursorIndexOfCustomerLocalId);
            final Integer _tmpCustomer_id;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomer_id = null;
            } else {
              _tmpCustomer_id = _cursor.getInt(_cursorIndexOfCustomerId);
            }
            final Integer _tmpServerUploadStatus;
            if (_cursor.isNull(_cursorIndexOfServerUploadStatus)) {
              _tmpServerUploadStatus = null;
            } else {
              _tmpServerUploadStatus = _cursor.getInt(_cursorIndexOfServerUploadStatus);
            }
            final Integer _tmpPiece_rate;
            if (_cursor.isNull(_cursorIndexOfPieceRate)) {
              _tmpPiece_rate = null;
            } else {
              _tmpPiece_rate = _cursor.getInt(_cursorIndexOfPieceRate);
            }
            final Integer _tmpTotal_pieces;
            if (_cursor.isNull(_cursorIndexOfTotalPieces)) {
              _tmpTotal_pieces = null;
            } else {
              _tmpTotal_pieces = _cursor.getInt(_cursorIndexOfTotalPieces);
            }
            final Integer _tmpTotal_bill;
            if (_cursor.isNull(_cursorIndexOfTotalBill)) {
              _tmpTotal_bill = null;
            } else {
              _tmpTotal_bill = _cursor.getInt(_cursorIndexOfTotalBill);
            }
            final Integer _tmpAdvance_payment;
            if (_cursor.isNull(_cursorIndexOfAdvancePayment)) {
              _tmpAdvance_payment = null;
            } else {
              _tmpAdvance_payment = _cursor.getInt(_cursorIndexOfAdvancePayment);
            }
            final Integer _tmpRemaining_payment;
            if (_cursor.isNull(_cursorIndexOfRemainingPayment)) {
              _tmpRemaining_payment = null;
            } else {
              _tmpRemaining_payment = _cursor.getInt(_cursorIndexOfRemainingPayment);
            }
            final Date _tmpCurrent_date;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCurrentDate);
            // Dates are read back as in allOrders: a NULL cell becomes a null string before
            // conversion.
            _tmpCurrent_date = __dateConverter.toDate(_tmp);
            final Date _tmpDelivery_date;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeliveryDate);
            _tmpDelivery_date = __dateConverter.toDate(_tmp_1);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item = new OrderEntity(_tmpLocal_id,_tmpOrder_id,_tmpCustomer_local_id,_tmpCustomer_id,_tmpServerUploadStatus,_tmpPiece_rate,_tmpTotal_pieces,_tmpTotal_bill,_tmpAdvance_payment,_tmpRemaining_payment,_tmpCurrent_date,_tmpDelivery_date,_tmpStatus,_tmpNote);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only on finalization, as in allOrders, since refreshes keep reusing the bound
        // query.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<OrderEntity>> filterByOrders(final int orderStatus, final String startDate,
      final String endDate) {
    // BETWEEN includes both ends and compares delivery_date's stored text with the bound strings.
    // startDate and endDate must be in the same text form the converter writes, or the range
    // selects the wrong rows.
    final String _sql = "SELECT * FROM orders WHERE order_status = ? AND delivery_date BETWEEN ? AND ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderStatus);
    _argIndex = 2;
    // If either end is null, NULL is bound. BETWEEN with NULL gives NULL for every row, so nothing
    // passes and the LiveData emits an empty list.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    // endDate goes at index 3, after the status at 1 and startDate at 2.
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"orders"}, false, new Callable<List<OrderEntity>>() {
      @Override
      public List<OrderEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfCustomerLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_local_id");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfServerUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_upload_status");
          final int _cursorIndexOfPieceRate = CursorUtil.getColumnIndexOrThrow(_cursor, "piece_price");
          final int _cursorIndexOfTotalPieces = CursorUtil.getColumnIndexOrThrow(_cursor, "total_pieces");
          final int _cursorIndexOfTotalBill = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bill");
          final int _cursorIndexOfAdvancePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "advance_payment");
          final int _cursorIndexOfRemainingPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_payment");
          final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
          final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          // The list is filled in cursor order. The query has no ORDER BY, so that order is not
          // tied to delivery_date.
          final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderEntity _item;
            final int _tmpLocal_id;
            _tmpLocal_id = _cursor.getInt(_cursorIndexOfLocalId);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            final int _tmpCustomer_local_id;
            _tmpCustomer_local_id = _cursor.getInt(_cursorIndexOfCustomerLocalId);
            final Integer _tmpCustomer_id;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomer_id = null;
            } else {
              _tmpCustomer_id = _cursor.getInt(_cursorIndexOfCustomerId);
            }
            final Integer _tmpServerUploadStatus;
            if (_cursor.isNull(_cursorIndexOfServerUploadStatus)) {
              _tmpServerUploadStatus = null;
            } else {
              _tmpServerUploadStatus = _cursor.getInt(_cursorIndexOfServerUploadStatus);
            }
            final Integer _tmpPiece_rate;
            if (_cursor.isNull(_cursorIndexOfPieceRate)) {
              _tmpPiece_rate = null;
            } else {
              _tmpPiece_rate = _cursor.getInt(_cursorIndexOfPieceRate);
            }
            final Integer _tmpTotal_pieces;
            if (_cursor.isNull(_cursorIndexOfTotalPieces)) {
              _tmpTotal_pieces = null;
            } else {
              _tmpTotal_pieces = _cursor.getInt(_cursorIndexOfTotalPieces);
            }
            final Integer _tmpTotal_bill;
            if (_cursor.isNull(_cursorIndexOfTotalBill)) {
              _tmpTotal_bill = null;
            } else {
              _tmpTotal_bill = _cursor.getInt(_cursorIndexOfTotalBill);
            }
            final Integer _tmpAdvance_payment;
            if (_cursor.isNull(_cursorIndexOfAdvancePayment)) {
              _tmpAdvance_payment = null;
            } else {
              _tmpAdvance_payment = _cursor.getInt(_cursorIndexOfAdvancePayment);
            }
            final Integer _tmpRemaining_payment;
            if (_cursor.isNull(_cursorIndexOfRemainingPayment)) {
              _tmpRemaining_payment = null;
            } else {
              _tmpRemaining_payment = _cursor.getInt(_cursorIndexOfRemainingPayment);
            }
            final Date _tmpCurrent_date;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCurrentDate);
            _tmpCurrent_date = __dateConverter.toDate(_tmp);
            final Date _tmpDelivery_date;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeliveryDate);
            _tmpDelivery_date = __dateConverter.toDate(_tmp_1);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item = new OrderEntity(_tmpLocal_id,_tmpOrder_id,_tmpCustomer_local_id,_tmpCustomer_id,_tmpServerUploadStatus,_tmpPiece_rate,_tmpTotal_pieces,_tmpTotal_bill,_tmpAdvance_payment,_tmpRemaining_payment,_tmpCurrent_date,_tmpDelivery_date,_tmpStatus,_tmpNote);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<OrderEntity> filterOrdersGetUpto5Records(final int status) {
    // With no ORDER BY, SQLite decides which five matching rows come back. A caller that marks
    // them with another status before asking again gets different rows next time.
    final String _sql = "SELECT * FROM orders WHERE server_upload_status = ? LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    // Unlike the LiveData queries, this one runs right away, so it checks for a suspending
    // transaction just before querying.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfCustomerLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_local_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfServerUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_upload_status");
      final int _cursorIndexOfPieceRate = CursorUtil.getColumnIndexOrThrow(_cursor, "piece_price");
      final int _cursorIndexOfTotalPieces = CursorUtil.getColumnIndexOrThrow(_cursor, "total_pieces");
      final int _cursorIndexOfTotalBill = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bill");
      final int _cursorIndexOfAdvancePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "advance_payment");
      final int _cursorIndexOfRemainingPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_payment");
      final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      // Presized like the LiveData reads. An empty result returns an empty list, never null.
      final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderEntity _item;
        final int _tmpLocal_id;
        _tmpLocal_id = _cursor.getInt(_cursorIndexOfLocalId);
        final Integer _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
        }
        final int _tmpCustomer_local_id;
        _tmpCustomer_local_id = _cursor.getInt(_cursorIndexOfCustomerLocalId);
        final Integer _tmpCustomer_id;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomer_id = null;
        } else {
          _tmpCustomer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        }
        final Integer _tmpServerUploadStatus;
        if (_cursor.isNull(_cursorIndexOfServerUploadStatus)) {
          _tmpServerUploadStatus = null;
        } else {
          _tmpServerUploadStatus = _cursor.getInt(_cursorIndexOfServerUploadStatus);
        }
        final Integer _tmpPiece_rate;
        if (_cursor.isNull(_cursorIndexOfPieceRate)) {
          _tmpPiece_rate = null;
        } else {
          _tmpPiece_rate = _cursor.getInt(_cursorIndexOfPieceRate);
        }
        final Integer _tmpTotal_pieces;
        if (_cursor.isNull(_cursorIndexOfTotalPieces)) {
          _tmpTotal_pieces = null;
        } else {
          _tmpTotal_pieces = _cursor.getInt(_cursorIndexOfTotalPieces);
        }
        final Integer _tmpTotal_bill;
        if (_cursor.isNull(_cursorIndexOfTotalBill)) {
          _tmpTotal_bill = null;
        } else {
          _tmpTotal_bill = _cursor.getInt(_cursorIndexOfTotalBill);
        }
        final Integer _tmpAdvance_payment;
        if (_cursor.isNull(_cursorIndexOfAdvancePayment)) {
          _tmpAdvance_payment = null;
        } else {
          _tmpAdvance_payment = _cursor.getInt(_cursorIndexOfAdvancePayment);
        }
        final Integer _tmpRemaining_payment;
        if (_cursor.isNull(_cursorIndexOfRemainingPayment)) {
          _tmpRemaining_payment = null;
        } else {
          _tmpRemaining_payment = _cursor.getInt(_cursorIndexOfRemainingPayment);
        }
        final Date _tmpCurrent_date;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCurrentDate);
        _tmpCurrent_date = __dateConverter.toDate(_tmp);
        final Date _tmpDelivery_date;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeliveryDate);
        _tmpDelivery_date = __dateConverter.toDate(_tmp_1);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        // Built with the same positional constructor call as the LiveData reads.
        _item = new OrderEntity(_tmpLocal_id,_tmpOrder_id,_tmpCustomer_local_id,_tmpCustomer_id,_tmpServerUploadStatus,_tmpPiece_rate,_tmpTotal_pieces,_tmpTotal_bill,_tmpAdvance_payment,_tmpRemaining_payment,_tmpCurrent_date,_tmpDelivery_date,_tmpStatus,_tmpNote);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // A one-shot query, so the query object is released as soon as the cursor closes.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<OrderEntity>> filterByOrders(final int orderStatus, final List<Integer> customerIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM orders WHERE order_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND customer_local_id IN (");
    // A null customerIds list throws NullPointerException here, before any query is built.
    final int _inputSize = customerIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Example: ids [4, 9, 12] give IN (?,?,?) and 1 + 3 = 4 arguments, with status at index 1 and
    // the ids at 2, 3 and 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The status is always index 1 because its placeholder comes before the IN list in the text.
    _statement.bindLong(_argIndex, orderStatus);
    _argIndex = 2;
    // Ids bind in list order from index 2. A null element binds NULL, which equals no value, so
    // that element matches no row.
    for (Integer _item : customerIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The whole bound statement is captured by the callable. Later refreshes reuse the same
    // customer list even if the caller's list changes afterwards.
    return __db.getInvalidationTracker().createLiveData(new String[]{"orders"}, false, new Callable<List<OrderEntity>>() {
      @Override
      public List<OrderEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfCustomerLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_local_id");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfServerUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_upload_status");
          final int _cursorIndexOfPieceRate = CursorUtil.getColumnIndexOrThrow(_cursor, "piece_price");
          final int _cursorIndexOfTotalPieces = CursorUtil.getColumnIndexOrThrow(_cursor, "total_pieces");
          final int _cursorIndexOfTotalBill = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bill");
          final int _cursorIndexOfAdvancePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "advance_payment");
          final int _cursorIndexOfRemainingPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_payment");
          final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
          final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          // Mapped with the same column lookups and null checks as the other reads.
          final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderEntity _item_1;
            final int _tmpLocal_id;
            _tmpLocal_id = _cursor.getInt(_cursorIndexOfLocalId);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            final int _tmpCustomer_local_id;
            _tmpCustomer_local_id = _cursor.getInt(_cursorIndexOfCustomerLocalId);
            final Integer _tmpCustomer_id;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomer_id = null;
            } else {
              _tmpCustomer_id = _cursor.getInt(_cursorIndexOfCustomerId);
            }
            final Integer _tmpServerUploadStatus;
            if (_cursor.isNull(_cursorIndexOfServerUploadStatus)) {
              _tmpServerUploadStatus = null;
            } else {
              _tmpServerUploadStatus = _cursor.getInt(_cursorIndexOfServerUploadStatus);
            }
            final Integer _tmpPiece_rate;
            if (_cursor.isNull(_cursorIndexOfPieceRate)) {
              _tmpPiece_rate = null;
            } else {
              _tmpPiece_rate = _cursor.getInt(_cursorIndexOfPieceRate);
            }
            final Integer _tmpTotal_pieces;
            if (_cursor.isNull(_cursorIndexOfTotalPieces)) {
              _tmpTotal_pieces = null;
            } else {
              _tmpTotal_pieces = _cursor.getInt(_cursorIndexOfTotalPieces);
            }
            final Integer _tmpTotal_bill;
            if (_cursor.isNull(_cursorIndexOfTotalBill)) {
              _tmpTotal_bill = null;
            } else {
              _tmpTotal_bill = _cursor.getInt(_cursorIndexOfTotalBill);
            }
            final Integer _tmpAdvance_payment;
            if (_cursor.isNull(_cursorIndexOfAdvancePayment)) {
              _tmpAdvance_payment = null;
            } else {
              _tmpAdvance_payment = _cursor.getInt(_cursorIndexOfAdvancePayment);
            }
            final Integer _tmpRemaining_payment;
            if (_cursor.isNull(_cursorIndexOfRemainingPayment)) {
              _tmpRemaining_payment = null;
            } else {
              _tmpRemaining_payment = _cursor.getInt(_cursorIndexOfRemainingPayment);
            }
            final Date _tmpCurrent_date;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCurrentDate);
            _tmpCurrent_date = __dateConverter.toDate(_tmp);
            final Date _tmpDelivery_date;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeliveryDate);
            _tmpDelivery_date = __dateConverter.toDate(_tmp_1);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item_1 = new OrderEntity(_tmpLocal_id,_tmpOrder_id,_tmpCustomer_local_id,_tmpCustomer_id,_tmpServerUploadStatus,_tmpPiece_rate,_tmpTotal_pieces,_tmpTotal_bill,_tmpAdvance_payment,_tmpRemaining_payment,_tmpCurrent_date,_tmpDelivery_date,_tmpStatus,_tmpNote);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Finalization releases the query once the LiveData no longer needs to rerun it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<OrderEntity>> filterByOrders(final int orderStatus, final List<Integer> customerIds,
      final String startDate, final String endDate) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The parentheses group the status and IN tests together, and that group is ANDed with the
    // date range.
    _stringBuilder.append(" FROM orders WHERE (order_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND customer_local_id IN (");
    final int _inputSize = customerIds.size();
    // One placeholder per id, comma-separated, inside the IN parentheses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) AND (delivery_date BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // Example: two ids give 3 + 2 = 5 arguments: status at 1, ids at 2 and 3, startDate at 4,
    // endDate at 5.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderStatus);
    _argIndex = 2;
    // A null element binds NULL and matches no row, as in the three-argument overload.
    for (Integer _item : customerIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Computed from the list size instead of read from the loop counter. Both equal 2 + n once the
    // loop ends.
    _argIndex = 2 + _inputSize;
    // A null start or end makes BETWEEN NULL for every row, so the result is empty.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3 + _inputSize;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"orders"}, false, new Callable<List<OrderEntity>>() {
      @Override
      public List<OrderEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfCustomerLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_local_id");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfServerUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_upload_status");
          final int _cursorIndexOfPieceRate = CursorUtil.getColumnIndexOrThrow(_cursor, "piece_price");
          final int _cursorIndexOfTotalPieces = CursorUtil.getColumnIndexOrThrow(_cursor, "total_pieces");
          final int _cursorIndexOfTotalBill = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bill");
          final int _cursorIndexOfAdvancePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "advance_payment");
          final int _cursorIndexOfRemainingPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_payment");
          final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
          final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          // Mapping matches the other reads. The only difference is the query behind the cursor.
          final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderEntity _item_1;
            final int _tmpLocal_id;
            _tmpLocal_id = _cursor.getInt(_cursorIndexOfLocalId);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            final int _tmpCustomer_local_id;
            _tmpCustomer_local_id = _cursor.getInt(_cursorIndexOfCustomerLocalId);
            final Integer _tmpCustomer_id;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomer_id = null;
            } else {
              _tmpCustomer_id = _cursor.getInt(_cursorIndexOfCustomerId);
            }
            final Integer _tmpServerUploadStatus;
            if (_cursor.isNull(_cursorIndexOfServerUploadStatus)) {
              _tmpServerUploadStatus = null;
            } else {
              _tmpServerUploadStatus = _cursor.getInt(_cursorIndexOfServerUploadStatus);
            }
            final Integer _tmpPiece_rate;
            if (_cursor.isNull(_cursorIndexOfPieceRate)) {
              _tmpPiece_rate = null;
            } else {
              _tmpPiece_rate = _cursor.getInt(_cursorIndexOfPieceRate);
            }
            final Integer _tmpTotal_pieces;
            if (_cursor.isNull(_cursorIndexOfTotalPieces)) {
              _tmpTotal_pieces = null;
            } else {
              _tmpTotal_pieces = _cursor.getInt(_cursorIndexOfTotalPieces);
            }
            final Integer _tmpTotal_bill;
            if (_cursor.isNull(_cursorIndexOfTotalBill)) {
              _tmpTotal_bill = null;
            } else {
              _tmpTotal_bill = _cursor.getInt(_cursorIndexOfTotalBill);
            }
            final Integer _tmpAdvance_payment;
            if (_cursor.isNull(_cursorIndexOfAdvancePayment)) {
              _tmpAdvance_payment = null;
            } else {
              _tmpAdvance_payment = _cursor.getInt(_cursorIndexOfAdvancePayment);
            }
            final Integer _tmpRemaining_payment;
            if (_cursor.isNull(_cursorIndexOfRemainingPayment)) {
              _tmpRemaining_payment = null;
            } else {
              _tmpRemaining_payment = _cursor.getInt(_cursorIndexOfRemainingPayment);
            }
            final Date _tmpCurrent_date;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCurrentDate);
            _tmpCurrent_date = __dateConverter.toDate(_tmp);
            final Date _tmpDelivery_date;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeliveryDate);
            _tmpDelivery_date = __dateConverter.toDate(_tmp_1);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item_1 = new OrderEntity(_tmpLocal_id,_tmpOrder_id,_tmpCustomer_local_id,_tmpCustomer_id,_tmpServerUploadStatus,_tmpPiece_rate,_tmpTotal_pieces,_tmpTotal_bill,_tmpAdvance_payment,_tmpRemaining_payment,_tmpCurrent_date,_tmpDelivery_date,_tmpStatus,_tmpNote);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is released only after the LiveData's callable is reclaimed.
        _statement.release();
      }
    });
  }

  @Override
  public OrderCalculation getOrderCalculations() {
    // The aliases totalOrders, totalBill, totalAdvance and totalRemainings are the names the
    // column lookups below depend on.
    final String _sql = "SELECT COUNT(local_id) as totalOrders, SUM(total_bill) as totalBill, SUM(advance_payment) as totalAdvance, SUM(remaining_payment) as totalRemainings FROM orders WHERE order_status = 2 AND  (delivery_date BETWEEN '2020-02-22 00:00:00' AND '2020-02-22 23:59:59')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs at once on the calling thread, so it checks for a suspending transaction before
    // querying.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTotalOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOrders");
      final int _cursorIndexOfTotalBill = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBill");
      final int _cursorIndexOfTotalAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAdvance");
      final int _cursorIndexOfTotalRemainings = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRemainings");
      final OrderCalculation _result;
      // An aggregate with no GROUP BY returns exactly one row, so moveToFirst succeeds even when
      // no order matches. In that case COUNT is 0 and each SUM is NULL instead of 0.
      if(_cursor.moveToFirst()) {
        final int _tmpTotalOrders;
        // The four values go into OrderCalculation in order: count, bill, advance, remaining. The
        // sums are read as long, the count as int.
        _tmpTotalOrders = _cursor.getInt(_cursorIndexOfTotalOrders);
        final long _tmpTotalBill;
        _tmpTotalBill = _cursor.getLong(_cursorIndexOfTotalBill);
        final long _tmpTotalAdvanced;
        _tmpTotalAdvanced = _cursor.getLong(_cursorIndexOfTotalAdvance);
        final long _tmpTotalRemaining;
        _tmpTotalRemaining = _cursor.getLong(_cursorIndexOfTotalRemainings);
        _result = new OrderCalculation(_tmpTotalOrders,_tmpTotalBill,_tmpTotalAdvanced,_tmpTotalRemaining);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after use, since this query runs only once.
      _statement.release();
    }
  }

  @Override
  public OrderCalculation getOrderCalculations(final int status) {
    final String _sql = "SELECT COUNT(local_id) as totalOrders, SUM(total_bill) as totalBill, SUM(advance_payment) as totalAdvance, SUM(remaining_payment) as totalRemainings   FROM orders WHERE order_status = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The status is the only argument, bound at index 1.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTotalOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOrders");
      final int _cursorIndexOfTotalBill = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBill");
      final int _cursorIndexOfTotalAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAdvance");
      final int _cursorIndexOfTotalRemainings = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRemainings");
      final OrderCalculation _result;
      if(_cursor.moveToFirst()) {
        final int _tmpTotalOrders;
        _tmpTotalOrders = _cursor.getInt(_cursorIndexOfTotalOrders);
        final long _tmpTotalBill;
        _tmpTotalBill = _cursor.getLong(_cursorIndexOfTotalBill);
        final long _tmpTotalAdvanced;
        _tmpTotalAdvanced = _cursor.getLong(_cursorIndexOfTotalAdvance);
        final long _tmpTotalRemaining;
        _tmpTotalRemaining = _cursor.getLong(_cursorIndexOfTotalRemainings);
        // Built the same way as in the parameterless overload, so the field meanings match.
        _result = new OrderCalculation(_tmpTotalOrders,_tmpTotalBill,_tmpTotalAdvanced,_tmpTotalRemaining);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OrderCalculation getOrderCalculations(final int status, final String fromDate,
      final String toDate) {
    final String _sql = "SELECT COUNT(local_id) as totalOrders, SUM(total_bill) as totalBill, SUM(advance_payment) as totalAdvance, SUM(remaining_payment) as totalRemainings   FROM orders WHERE (order_status = ? ) AND (delivery_date BETWEEN ? AND ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    // A null end binds NULL, so no row passes BETWEEN. COUNT then gives 0 and each SUM gives NULL.
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    // toDate goes at index 3, after the status at 1 and fromDate at 2.
    _argIndex = 3;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTotalOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOrders");
      final int _cursorIndexOfTotalBill = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBill");
      final int _cursorIndexOfTotalAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAdvance");
      final int _cursorIndexOfTotalRemainings = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRemainings");
      final OrderCalculation _result;
      if(_cursor.moveToFirst()) {
        final int _tmpTotalOrders;
        _tmpTotalOrders = _cursor.getInt(_cursorIndexOfTotalOrders);
        final long _tmpTotalBill;
        _tmpTotalBill = _cursor.getLong(_cursorIndexOfTotalBill);
        final long _tmpTotalAdvanced;
        _tmpTotalAdvanced = _cursor.getLong(_cursorIndexOfTotalAdvance);
        final long _tmpTotalRemaining;
        _tmpTotalRemaining = _cursor.getLong(_cursorIndexOfTotalRemainings);
        _result = new OrderCalculation(_tmpTotalOrders,_tmpTotalBill,_tmpTotalAdvanced,_tmpTotalRemaining);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OrderCalculation getOrderCalculations(final List<Integer> customerIds, final String fromDate,
      final String toDate) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Because order_status is written into the text, the ids start at index 1 rather than 2.
    _stringBuilder.append("SELECT COUNT(local_id) as totalOrders, SUM(total_bill) as totalBill, SUM(advance_payment) as totalAdvance, SUM(remaining_payment) as totalRemainings   FROM orders WHERE (order_status = 2 AND customer_local_id IN (");
    // A null customerIds list throws NullPointerException here, before any SQL is compiled.
    final int _inputSize = customerIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) AND (delivery_date BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Example: ids [5, 8, 11] give 2 + 3 = 5 arguments: ids at 1 to 3, fromDate at 4, toDate at 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element binds NULL and adds nothing to the totals, since it matches no row.
    for (Integer _item : customerIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Equals the first index after the ids, 1 + n, whatever the loop counter ended at.
    _argIndex = 1 + _inputSize;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 2 + _inputSize;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTotalOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOrders");
      final int _cursorIndexOfTotalBill = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBill");
      final int _cursorIndexOfTotalAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAdvance");
      final int _cursorIndexOfTotalRemainings = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRemainings");
      final OrderCalculation _result;
      // As with the other totals, an aggregate always yields one row. An empty match gives a count
      // of 0.
      if(_cursor.moveToFirst()) {
        final int _tmpTotalOrders;
        _tmpTotalOrders = _cursor.getInt(_cursorIndexOfTotalOrders);
        final long _tmpTotalBill;
        _tmpTotalBill = _cursor.getLong(_cursorIndexOfTotalBill);
        final long _tmpTotalAdvanced;
        _tmpTotalAdvanced = _cursor.getLong(_cursorIndexOfTotalAdvance);
        final long _tmpTotalRemaining;
        _tmpTotalRemaining = _cursor.getLong(_cursorIndexOfTotalRemainings);
        _result = new OrderCalculation(_tmpTotalOrders,_tmpTotalBill,_tmpTotalAdvanced,_tmpTotalRemaining);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Sets the server upload status of the given orders. */
  @Override
  public int updateOrderServerUploadStatus(final int uploadStatus, final List<Integer> ordersLocalIds) {
    // Checked before the SQL is even built, so a call from a suspending transaction fails before
    // any statement is compiled.
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE orders SET server_upload_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE local_id IN (");
    // Example: ids [3, 5] give UPDATE orders SET server_upload_status = ? WHERE local_id IN (?,?),
    // with uploadStatus at 1 and the ids at 2 and 3.
    final int _inputSize = ordersLocalIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call instead of shared, because the SQL text changes with the number of
    // ids.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uploadStatus);
    _argIndex = 2;
    // A null element binds NULL, which matches no local_id, so it changes nothing.
    for (Integer _item : ordersLocalIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows updated. Ids with no matching local_id are not counted, and an
      // id listed twice still updates its row once.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int resetOrderServerUploadStatus(final int uploadStatus, final List<Integer> ordersLocalIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // order_id is set to a literal 0 in the text, so only the upload status and the ids are bound.
    _stringBuilder.append("UPDATE orders SET order_id = 0, server_upload_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE local_id IN (");
    // A null ordersLocalIds list throws NullPointerException here, before the statement is
    // compiled.
    final int _inputSize = ordersLocalIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uploadStatus);
    _argIndex = 2;
    // Ids bind from index 2 onward in list order. Example: ids [2, 6, 9] fill indexes 2, 3 and 4.
    for (Integer _item : ordersLocalIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Runs inside the transaction begun just above. A failure skips setTransactionSuccessful and
      // the update is rolled back.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
