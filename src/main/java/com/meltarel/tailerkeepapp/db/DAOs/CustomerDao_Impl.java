/*
 * Converts CustomerEntity objects to and from 86-column customer rows. __bindCustomerEntity fills
 * the INSERT and UPDATE statements, and __customersFromCursor builds entities back from SELECT *
 * rows. Every customer read goes through __queryCustomers, which runs once, or __liveCustomers,
 * which builds LiveData. The two relation methods pair customers with orders through chunked IN
 * queries, and the status methods rewrite server_upload_status. All methods share one RoomDatabase
 * and its pooled statements, and each call must release the statements it acquires so they can be
 * used again. The column order is repeated in the INSERT SQL, the UPDATE SQL, the binder and the
 * reader, so all four must change together.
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

import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity;
import com.meltarel.tailerkeepapp.db.Entities.CustomerWithOrders;
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity;
import com.meltarel.tailerkeepapp.db.Entities.OrdersWithCustomer;
import com.meltarel.tailerkeepapp.db.TypeConverters.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This implements CustomerDao over the customers table that AppDatabase_Impl creates (local_id is
 * the key, customer_id the server id, phone_no the phone). Every write runs in its own
 * transaction. List queries either return LiveData that re-queries when customers changes, or run
 * once on the calling thread.
 */
public final class CustomerDao_Impl implements CustomerDao {
  /**
   * Database that every statement here is compiled against and every transaction is opened on.
   * Writes call beginTransaction, setTransactionSuccessful and endTransaction on it in that order,
   * so a failing statement skips the success mark and its change is rolled back.
   */
  private final RoomDatabase __db;

  /**
   * Used by insertCustomer and insertBatchOfCustomer; overwrites on conflict.
   */
  private final EntityInsertionAdapter<CustomerEntity> __insertionAdapterOfCustomerEntity;

  /**
   * created_at is stored in the same string form as the order dates.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Used only by updateCustomer. Its WHERE clause matches on local_id, so the entity passed in
   * must carry the key of an existing row.
   */
  private final EntityDeletionOrUpdateAdapter<CustomerEntity> __updateAdapterOfCustomerEntity;

  /**
   * Prepared once and handed out with acquire and release. Every method that acquires one of these
   * shared statements returns it in a finally block, even when the statement throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  /**
   * Two placeholders, status first and then local_id, bound in that order by the single-id
   * updateCustomerServerUploadStatus.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCustomerServerUploadStatus;

  /**
   * The statuses 1 and 2 are literals in the SQL, so this statement binds no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetCustomersServerUpdateStatus;

  /**
   * Its only placeholder is the new status. The customer_id IS NULL condition is fixed in the SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllCustomersServerUpdateStatus;

  /**
   * Builds every adapter and shared statement up front from the given database. Each one only
   * keeps the SQL text here, and the statement is compiled against the database when it is first
   * acquired.
   */
  public CustomerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerEntity = new EntityInsertionAdapter<CustomerEntity>(__db) {
      @Override
      public String createQuery() {
        // A localId of 0 goes in as NULL, so the table assigns a new key.
        return "INSERT OR REPLACE INTO `customers` (`local_id`,`customer_id`,`customer_no`,`user_defined_customer_no`,`tailor_id`,`customer_name`,`phone_no`,`city_or_village`,`kamez_ki_lambai`,`full_shoulder_width`,`actual_neck`,`full_chest`,`waist`,`waist_stomach`,`ghera`,`arm`,`bicep`,`kaf`,`kaf_width`,`kaf_type`,`arm_gool`,`arm_moori`,`kalar_type`,`neck`,`baen`,`pohancha`,`leg`,`created_at`,`server_upload_status`,`shalwar_gheera`,`front_pocket`,`right_pocket`,`shalwar_pocket`,`pent_length`,`pent_waist`,`pent_hip`,`pent_paincha`,`arm_type`,`design`,`book_number`,`design_number`,`note`,`optional1_label`,`optional1_value`,`optional2_label`,`optional2_value`,`left_pocket`,`wrist`,`gender`,`front_dot`,`back_dot`,`hip`,`chaak`,`arm_half`,`arm_three_quarter`,`zip`,`shalwar_or_trowzer`,`shalwar_thaai`,`shalwar_gooda`,`shalwar_moori`,`shalwar_asaan`,`shalwar_belt_simple`,`shalwar_asaan_back`,`shalwar_fit_belt`,`shalwar_lining`,`simple_shalwar_length`,`simple_shalwar_ghera`,`arm_gool_paati_walay`,`arm_without_plate_kay`,`neck_gool_maqree`,`kalar_nook`,`baen_width`,`shalwar_type`,`pent_type`,`pent_laastic`,`pent_belt`,`pent_side_pocket`,`pent_back_pocket`,`kaf_length`,`kaf_kaaj`,`chaak_paati_kaaj`,`kaf_gool`,`kaf_choras`,`kaf_saneed`,`front_paati_length`,`front_paati_width`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Shares the binder with the update adapter. Index 1 feeds nullif(?, 0), so an entity whose
      // localId is 0 is stored under a key that SQLite picks, while any other localId keeps its
      // value and replaces a row that has the same key.
      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerEntity value) {
        __bindCustomerEntity(stmt, value);
      }
    };
    // The update writes all 86 columns, local_id included. Because the WHERE clause uses the same
    // local_id, the key never changes; only the other columns are overwritten.
    this.__updateAdapterOfCustomerEntity = new EntityDeletionOrUpdateAdapter<CustomerEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `customers` SET `local_id` = ?,`customer_id` = ?,`customer_no` = ?,`user_defined_customer_no` = ?,`tailor_id` = ?,`customer_name` = ?,`phone_no` = ?,`city_or_village` = ?,`kamez_ki_lambai` = ?,`full_shoulder_width` = ?,`actual_neck` = ?,`full_chest` = ?,`waist` = ?,`waist_stomach` = ?,`ghera` = ?,`arm` = ?,`bicep` = ?,`kaf` = ?,`kaf_width` = ?,`kaf_type` = ?,`arm_gool` = ?,`arm_moori` = ?,`kalar_type` = ?,`neck` = ?,`baen` = ?,`pohancha` = ?,`leg` = ?,`created_at` = ?,`server_upload_status` = ?,`shalwar_gheera` = ?,`front_pocket` = ?,`right_pocket` = ?,`shalwar_pocket` = ?,`pent_length` = ?,`pent_waist` = ?,`pent_hip` = ?,`pent_paincha` = ?,`arm_type` = ?,`design` = ?,`book_number` = ?,`design_number` = ?,`note` = ?,`optional1_label` = ?,`optional1_value` = ?,`optional2_label` = ?,`optional2_value` = ?,`left_pocket` = ?,`wrist` = ?,`gender` = ?,`front_dot` = ?,`back_dot` = ?,`hip` = ?,`chaak` = ?,`arm_half` = ?,`arm_three_quarter` = ?,`zip` = ?,`shalwar_or_trowzer` = ?,`shalwar_thaai` = ?,`shalwar_gooda` = ?,`shalwar_moori` = ?,`shalwar_asaan` = ?,`shalwar_belt_simple` = ?,`shalwar_asaan_back` = ?,`shalwar_fit_belt` = ?,`shalwar_lining` = ?,`simple_shalwar_length` = ?,`simple_shalwar_ghera` = ?,`arm_gool_paati_walay` = ?,`arm_without_plate_kay` = ?,`neck_gool_maqree` = ?,`kalar_nook` = ?,`baen_width` = ?,`shalwar_type` = ?,`pent_type` = ?,`pent_laastic` = ?,`pent_belt` = ?,`pent_side_pocket` = ?,`pent_back_pocket` = ?,`kaf_length` = ?,`kaf_kaaj` = ?,`chaak_paati_kaaj` = ?,`kaf_gool` = ?,`kaf_choras` = ?,`kaf_saneed` = ?,`front_paati_length` = ?,`front_paati_width` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerEntity value) {
        __bindCustomerEntity(stmt, value);
        // Index 87 is the WHERE local_id = ? placeholder that follows the 86 SET columns. For a
        // localId of 12, row 12 gets every field of the entity, nulls included, so a field left
        // null on the entity clears that column.
        stmt.bindLong(87, value.getLocalId());
      }
    };
    // Deletes with no WHERE clause, so the whole customers table is emptied in one statement.
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM customers";
        return _query;
      }
    };
    // Sets the status of one row chosen by its key; the status and local_id are bound at call
    // time.
    this.__preparedStmtOfUpdateCustomerServerUploadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE customers SET server_upload_status = ? WHERE local_id = ?";
        return _query;
      }
    };
    // Moves status 2 to 1, but only on rows that have never been given a server id.
    this.__preparedStmtOfResetCustomersServerUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE customers SET server_upload_status = 1 WHERE server_upload_status = 2 AND customer_id IS NULL";
        return _query;
      }
    };
    // Unlike the one above, this sets any status the caller passes, but only on rows whose
    // customer_id is NULL.
    this.__preparedStmtOfUpdateAllCustomersServerUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE customers SET server_upload_status = ? WHERE customer_id IS NULL";
        return _query;
      }
    };
  }

  /**
   * Binds the 86 columns in the order of the customers table, indexes 1 to 86.
   */
  private void __bindCustomerEntity(SupportSQLiteStatement stmt, CustomerEntity value) {
    // localId is a primitive int, so it is bound without a null check. The nullable fields below
    // each go through the same test: bindNull when the getter returns null, otherwise the bind
    // call that fits the type.
    stmt.bindLong(1, value.getLocalId());
    if (value.getCustomer_id() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, value.getCustomer_id());
    }
    if (value.getCustomer_no() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, value.getCustomer_no());
    }
    if (value.getUser_defined_customer_no() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, value.getUser_defined_customer_no());
    }
    if (value.getTailor_id() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, value.getTailor_id());
    }
    // Text fields use bindString. A null name, phone or city is stored as SQL NULL and comes back
    // as null through Cursor.getString.
    if (value.getName() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getName());
    }
    if (value.getPhone_no() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getPhone_no());
    }
    if (value.getCity_or_village() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getCity_or_village());
    }
    // Float measurements are widened to double for bindDouble and narrowed again by getFloat when
    // read. A value such as 38.5 that a float holds exactly round-trips unchanged.
    if (value.getM1_kamez_ki_lambai() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindDouble(9, value.getM1_kamez_ki_lambai());
    }
    if (value.getM2_teera() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindDouble(10, value.getM2_teera());
    }
    if (value.getM3_galaa() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindDouble(11, value.getM3_galaa());
    }
    if (value.getM4_chest() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindDouble(12, value.getM4_chest());
    }
    if (value.getM5_waist() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindDouble(13, value.getM5_waist());
    }
    if (value.getM6_ghera() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindDouble(14, value.getM6_ghera());
    }
    if (value.getM7_ghera_type() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindLong(15, value.getM7_ghera_type());
    }
    if (value.getM8_arm() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindDouble(16, value.getM8_arm());
    }
    if (value.getM9_modaa() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindDouble(17, value.getM9_modaa());
    }
    if (value.getM10_kaf() == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindDouble(18, value.getM10_kaf());
    }
    if (value.getM11_kaf_width() == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindDouble(19, value.getM11_kaf_width());
    }
    if (value.getM12_kaf_type() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindLong(20, value.getM12_kaf_type());
    }
    if (value.getM13_arm_gool() == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindDouble(21, value.getM13_arm_gool());
    }
    if (value.getM14_arm_moori() == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindDouble(22, value.getM14_arm_moori());
    }
    if (value.getM15_kalar_type() == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindLong(23, value.getM15_kalar_type());
    }
    if (value.getM16_kalar() == null) {
      stmt.bindNull(24);
    } else {
      stmt.bindDouble(24, value.getM16_kalar());
    }
    if (value.getM17_baen() == null) {
      stmt.bindNull(25);
    } else {
      stmt.bindDouble(25, value.getM17_baen());
    }
    if (value.getSimple_shalwar_paincha() == null) {
      stmt.bindNull(26);
    } else {
      stmt.bindDouble(26, value.getSimple_shalwar_paincha());
    }
    if (value.getDepricated_m19_shalwar_length() == null) {
      stmt.bindNull(27);
    } else {
      stmt.bindDouble(27, value.getDepricated_m19_shalwar_length());
    }
    final String _tmp;
    // The converter turns the Date into a String. A null createdAt gives a null string, which is
    // stored as SQL NULL, and the reader passes the same column back through toDate.
    _tmp = __dateConverter.toTimestamp(value.getCreatedAt());
    if (_tmp == null) {
      stmt.bindNull(28);
    } else {
      stmt.bindString(28, _tmp);
    }
    // server_upload_status is the column that filterCustomers and the status update methods read
    // and write, so the value saved here decides which of those queries the row falls into.
    if (value.getServerUploadStatus() == null) {
      stmt.bindNull(29);
    } else {
      stmt.bindLong(29, value.getServerUploadStatus());
    }
    if (value.getM19_1_shalwar_gheera() == null) {
      stmt.bindNull(30);
    } else {
      stmt.bindDouble(30, value.getM19_1_shalwar_gheera());
    }
    if (value.getM20_front_pocket() == null) {
      stmt.bindNull(31);
    } else {
      stmt.bindLong(31, value.getM20_front_pocket());
    }
    if (value.getM21_side_pocket() == null) {
      stmt.bindNull(32);
    } else {
      stmt.bindLong(32, value.getM21_side_pocket());
    }
    if (value.getM22_shalwar_pocket() == null) {
      stmt.bindNull(33);
    } else {
      stmt.bindLong(33, value.getM22_shalwar_pocket());
    }
    if (value.getM23_pent_length() == null) {
      stmt.bindNull(34);
    } else {
      stmt.bindDouble(34, value.getM23_pent_length());
    }
    if (value.getM24_pent_waist() == null) {
      stmt.bindNull(35);
    } else {
      stmt.bindDouble(35, value.getM24_pent_waist());
    }
    if (value.getM25_pent_hip() == null) {
      stmt.bindNull(36);
    } else {
      stmt.bindDouble(36, value.getM25_pent_hip());
    }
    if (value.getM26_pent_paincha() == null) {
      stmt.bindNull(37);
    } else {
      stmt.bindDouble(37, value.getM26_pent_paincha());
    }
    if (value.getM27_salaai() == null) {
      stmt.bindNull(38);
    } else {
      stmt.bindLong(38, value.getM27_salaai());
    }
    if (value.getM28_design() == null) {
      stmt.bindNull(39);
    } else {
      stmt.bindString(39, value.getM28_design());
    }
    if (value.getM29_book_number() == null) {
      stmt.bindNull(40);
    } else {
      stmt.bindString(40, value.getM29_book_number());
    }
    if (value.getM30_design_number() == null) {
      stmt.bindNull(41);
    } else {
      stmt.bindString(41, value.getM30_design_number());
    }
    if (value.getNote() == null) {
      stmt.bindNull(42);
    } else {
      stmt.bindString(42, value.getNote());
    }
    if (value.getM31_optional1_label() == null) {
      stmt.bindNull(43);
    } else {
      stmt.bindString(43, value.getM31_optional1_label());
    }
    if (value.getM32_optional1_value() == null) {
      stmt.bindNull(44);
    } else {
      stmt.bindDouble(44, value.getM32_optional1_value());
    }
    if (value.getM33_optional2_label() == null) {
      stmt.bindNull(45);
    } else {
      stmt.bindString(45, value.getM33_optional2_label());
    }
    if (value.getM34_optional2_value() == null) {
      stmt.bindNull(46);
    } else {
      stmt.bindDouble(46, value.getM34_optional2_value());
    }
    if (value.getM35_left_pocket() == null) {
      stmt.bindNull(47);
    } else {
      stmt.bindLong(47, value.getM35_left_pocket());
    }
    if (value.getM36_wrist() == null) {
      stmt.bindNull(48);
    } else {
      stmt.bindDouble(48, value.getM36_wrist());
    }
    if (value.getGender() == null) {
      stmt.bindNull(49);
    } else {
      stmt.bindLong(49, value.getGender());
    }
    if (value.getFront_dot() == null) {
      stmt.bindNull(50);
    } else {
      stmt.bindLong(50, value.getFront_dot());
    }
    if (value.getBack_dot() == null) {
      stmt.bindNull(51);
    } else {
      stmt.bindLong(51, value.getBack_dot());
    }
    if (value.getHip() == null) {
      stmt.bindNull(52);
    } else {
      stmt.bindDouble(52, value.getHip());
    }
    if (value.getChaak() == null) {
      stmt.bindNull(53);
    } else {
      stmt.bindDouble(53, value.getChaak());
    }
    if (value.getArm_half() == null) {
      stmt.bindNull(54);
    } else {
      stmt.bindDouble(54, value.getArm_half());
    }
    if (value.getArm_three_quarter() == null) {
      stmt.bindNull(55);
    } else {
      stmt.bindDouble(55, value.getArm_three_quarter());
    }
    if (value.getZip() == null) {
      stmt.bindNull(56);
    } else {
      stmt.bindLong(56, value.getZip());
    }
    if (value.getShalwar_or_trowzer() == null) {
      stmt.bindNull(57);
    } else {
      stmt.bindLong(57, value.getShalwar_or_trowzer());
    }
    // The pent_* getters in the range 58 to 65 fill the shalwar_* columns at the same positions in
    // the column list. The reader makes the reverse pairing, so a round trip keeps each value in
    // the same field.
    if (value.getPent_thaai() == null) {
      stmt.bindNull(58);
    } else {
      stmt.bindDouble(58, value.getPent_thaai());
    }
    if (value.getPent_gooda() == null) {
      stmt.bindNull(59);
    } else {
      stmt.bindDouble(59, value.getPent_gooda());
    }
    if (value.getPent_moori() == null) {
      stmt.bindNull(60);
    } else {
      stmt.bindDouble(60, value.getPent_moori());
    }
    if (value.getPent_asaan() == null) {
      stmt.bindNull(61);
    } else {
      stmt.bindDouble(61, value.getPent_asaan());
    }
    if (value.getPent_belt_simple() == null) {
      stmt.bindNull(62);
    } else {
      stmt.bindLong(62, value.getPent_belt_simple());
    }
    if (value.getPent_asaan_back() == null) {
      stmt.bindNull(63);
    } else {
      stmt.bindDouble(63, value.getPent_asaan_back());
    }
    if (value.getPent_fit_belt() == null) {
      stmt.bindNull(64);
    } else {
      stmt.bindDouble(64, value.getPent_fit_belt());
    }
    if (value.getPent_lining() == null) {
      stmt.bindNull(65);
    } else {
      stmt.bindDouble(65, value.getPent_lining());
    }
    if (value.getSimple_shalwar_length() == null) {
      stmt.bindNull(66);
    } else {
      stmt.bindDouble(66, value.getSimple_shalwar_length());
    }
    if (value.getSimple_shalwar_ghera() == null) {
      stmt.bindNull(67);
    } else {
      stmt.bindDouble(67, value.getSimple_shalwar_ghera());
    }
    if (value.getArm_gool_paati_walay() == null) {
      stmt.bindNull(68);
    } else {
      stmt.bindLong(68, value.getArm_gool_paati_walay());
    }
    if (value.getArm_without_plate_kay() == null) {
      stmt.bindNull(69);
    } else {
      stmt.bindLong(69, value.getArm_without_plate_kay());
    }
    if (value.getNeck_gool_maqree() == null) {
      stmt.bindNull(70);
    } else {
      stmt.bindLong(70, value.getNeck_gool_maqree());
    }
    if (value.getKalar_nook() == null) {
      stmt.bindNull(71);
    } else {
      stmt.bindDouble(71, value.getKalar_nook());
    }
    if (value.getBaen_width() == null) {
      stmt.bindNull(72);
    } else {
      stmt.bindDouble(72, value.getBaen_width());
    }
    if (value.getShalwar_type() == null) {
      stmt.bindNull(73);
    } else {
      stmt.bindLong(73, value.getShalwar_type());
    }
    if (value.getPent_type() == null) {
      stmt.bindNull(74);
    } else {
      stmt.bindLong(74, value.getPent_type());
    }
    if (value.getPent_laastic() == null) {
      stmt.bindNull(75);
    } else {
      stmt.bindDouble(75, value.getPent_laastic());
    }
    if (value.getPent_belt() == null) {
      stmt.bindNull(76);
    } else {
      stmt.bindDouble(76, value.getPent_belt());
    }
    if (value.getPent_side_pocket() == null) {
      stmt.bindNull(77);
    } else {
      stmt.bindLong(77, value.getPent_side_pocket());
    }
    if (value.getPent_back_pocket() == null) {
      stmt.bindNull(78);
    } else {
      stmt.bindLong(78, value.getPent_back_pocket());
    }
    if (value.getKaf_length() == null) {
      stmt.bindNull(79);
    } else {
      stmt.bindDouble(79, value.getKaf_length());
    }
    if (value.getKaf_kaaj() == null) {
      stmt.bindNull(80);
    } else {
      stmt.bindLong(80, value.getKaf_kaaj());
    }
    if (value.getChaak_paati_kaaj() == null) {
      stmt.bindNull(81);
    } else {
      stmt.bindLong(81, value.getChaak_paati_kaaj());
    }
    if (value.getKaf_gool() == null) {
      stmt.bindNull(82);
    } else {
      stmt.bindLong(82, value.getKaf_gool());
    }
    if (value.getKaf_choras() == null) {
      stmt.bindNull(83);
    } else {
      stmt.bindDouble(83, value.getKaf_choras());
    }
    if (value.getKaf_saneed() == null) {
      stmt.bindNull(84);
    } else {
      stmt.bindDouble(84, value.getKaf_saneed());
    }
    if (value.getFront_paati_length() == null) {
      stmt.bindNull(85);
    } else {
      stmt.bindDouble(85, value.getFront_paati_length());
    }
    if (value.getFront_paati_width() == null) {
      stmt.bindNull(86);
    } else {
      stmt.bindDouble(86, value.getFront_paati_width());
    }
  }

  /**
   * Reads every row of a SELECT * FROM customers cursor into an ArrayList.
   */
  private List<CustomerEntity> __customersFromCursor(Cursor _cursor) {
    // Column indexes are looked up by name once per cursor, not once per row.
    // getColumnIndexOrThrow throws when a column is absent, so every cursor passed in must contain
    // all 86 customer columns, as SELECT * FROM customers does.
    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
    final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
    final int _cursorIndexOfCustomerNo = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_no");
    final int _cursorIndexOfUserDefinedCustomerNo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_defined_customer_no");
    final int _cursorIndexOfTailorId = CursorUtil.getColumnIndexOrThrow(_cursor, "tailor_id");
    final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
    final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_no");
    final int _cursorIndexOfCityOrVillage = CursorUtil.getColumnIndexOrThrow(_cursor, "city_or_village");
    final int _cursorIndexOfKamezKiLambai = CursorUtil.getColumnIndexOrThrow(_cursor, "kamez_ki_lambai");
    final int _cursorIndexOfFullShoulderWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "full_shoulder_width");
    final int _cursorIndexOfActualNeck = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_neck");
    final int _cursorIndexOfFullChest = CursorUtil.getColumnIndexOrThrow(_cursor, "full_chest");
    final int _cursorIndexOfWaist = CursorUtil.getColumnIndexOrThrow(_cursor, "waist");
    final int _cursorIndexOfWaistStomach = CursorUtil.getColumnIndexOrThrow(_cursor, "waist_stomach");
    final int _cursorIndexOfGhera = CursorUtil.getColumnIndexOrThrow(_cursor, "ghera");
    final int _cursorIndexOfArm = CursorUtil.getColumnIndexOrThrow(_cursor, "arm");
    final int _cursorIndexOfBicep = CursorUtil.getColumnIndexOrThrow(_cursor, "bicep");
    final int _cursorIndexOfKaf = CursorUtil.getColumnIndexOrThrow(_cursor, "kaf");
    final int _cursorIndexOfKafWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "kaf_width");
    final int _cursorIndexOfKafType = CursorUtil.getColumnIndexOrThrow(_cursor, "kaf_type");
    final int _cursorIndexOfArmGool = CursorUtil.getColumnIndexOrThrow(_cursor, "arm_gool");
    final int _cursorIndexOfArmMoori = CursorUtil.getColumnIndexOrThrow(_cursor, "arm_moori");
    final int _cursorIndexOfKalarType = CursorUtil.getColumnIndexOrThrow(_cursor, "kalar_type");
    final int _cursorIndexOfNeck = CursorUtil.getColumnIndexOrThrow(_cursor, "neck");
    final int _cursorIndexOfBaen = CursorUtil.getColumnIndexOrThrow(_cursor, "baen");
    final int _cursorIndexOfPohancha = CursorUtil.getColumnIndexOrThrow(_cursor, "pohancha");
    final int _cursorIndexOfLeg = CursorUtil.getColumnIndexOrThrow(_cursor, "leg");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final int _cursorIndexOfServerUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_upload_status");
    final int _cursorIndexOfShalwarGheera = CursorUtil.getColumnIndexOrThrow(_cursor, "shalwar_gheera");
    final int _cursorIndexOfFrontPocket = CursorUtil.getColumnIndexOrThrow(_cursor, "front_pocket");
    final int _cursorIndexOfRightPocket = CursorUtil.getColumnIndexOrThrow(_cursor, "right_pocket");
    final int _cursorIndexOfShalwarPocket = CursorUtil.getColumnIndexOrThrow(_cursor, "shalwar_pocket");
    final int _cursorIndexOfPentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pent_length");
    final int _cursorIndexOfPentWaist = CursorUtil.getColumnIndexOrThrow(_cursor, "pent_waist");
    final int _cursorIndexOfPentHip = CursorUtil.getColumnIndexOrThrow(_cursor, "pent_hip");
    final int _cursorIndexOfPentPaincha = CursorUtil.getColumnIndexOrThrow(_cursor, "pent_paincha");
    final int _cursorIndexOfArmType = CursorUtil.getColumnIndexOrThrow(_cursor, "arm_type");
    final int _cursorIndexOfDesign = CursorUtil.getColumnIndexOrThrow(_cursor, "design");
    final int _cursorIndexOfBookNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "book_number");
    final int _cursorIndexOfDesignNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "design_number");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
    final int _cursorIndexOfOptional1Label = CursorUtil.getColumnIndexOrThrow(_cursor, "optional1_label");
    final int _cursorIndexOfOptional1Value = CursorUtil.getColumnIndexOrThrow(_cursor, "optional1_value");
    final int _cursorIndexOfOptional2Label = CursorUtil.getColumnIndexOrThrow(_cursor, "optional2_label");
    final int _cursorIndexOfOptional2Value = CursorUtil.getColumnIndexOrThrow(_cursor, "optional2_value");
    final int _cursorIndexOfLeftPocket = CursorUtil.getColumnIndexOrThrow(_cursor, "left_pocket");
    final int _cursorIndexOfWrist = CursorUtil.getColumnIndexOrThrow(_cursor, "wrist");
    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
    final int _cursorIndexOfFrontDot = CursorUtil.getColumnIndexOrThrow(_cursor, "front_dot");
    final int _cursorIndexOfBackDot = CursorUtil.getColumnIndexOrThrow(_cursor, "back_dot");
    final int _cursorIndexOfHip = CursorUtil.getColumnIndexOrThrow(_cursor, "hip");
    final int _cursorIndexOfChaak = CursorUtil.getColumnIndexOrThrow(_cursor, "chaak");
    final int _cursorIndexOfArmHalf = CursorUtil.getColumnIndexOrThrow(_cursor, "arm_half");
    final int _cursorIndexOfArmThreeQuarter = CursorUtil.getColumnIndexOrThrow(_cursor, "arm_three_quarter");
    final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
    final int _cursorIndexOfShalwarOrTrowzer = CursorUtil.getColumnIndexOrThrow(_cursor, "shalwar_or_trowzer");
    final int _cursorIndexOfShalwarThaai = CursorUtil.getColumnIndexOrThrow(_cursor, "shalwar_thaai");
    final int _cursorIndexOfShalwarGooda = CursorUtil.getColumnIndexOrThrow(_cursor, "shalwar_gooda");
    final int _cursorIndexOfShalwarMoori = CursorUtil.getColumnIndexOrThrow(_cursor, "shalwar_moori");
    final int _cursorIndexOfShalwarAsaan = CursorUtil.getColumnIndexOrThrow(_cursor, "shalwar_asaan");
    final int _cursorIndexOfShalwarBeltSimple = CursorUtil.getColumnIndexOrThrow(_cursor, "shalwar_belt_simple");
    final int _cursorIndexOfShalwarAsaanBack = CursorUtil.getColumnIndexOrThrow(_cursor, "shalwar_asaan_back");
    final int _cursorIndexOfShalwarFitBelt = CursorUtil.getColumnIndexOrThrow(_cursor, "shalwar_fit_belt");
    final int _cursorIndexOfShalwarLining = CursorUtil.getColumnIndexOrThrow(_cursor, "shalwar_lining");
    final int _cursorIndexOfSimpleShalwarLength = CursorUtil.getColumnIndexOrThrow(_cursor, "simple_shalwar_length");
    final int _cursorIndexOfSimpleShalwarGhera = CursorUtil.getColumnIndexOrThrow(_cursor, "simple_shalwar_ghera");
    final int _cursorIndexOfArmGoolPaatiWalay = CursorUtil.getColumnIndexOrThrow(_cursor, "arm_gool_paati_walay");
    final int _cursorIndexOfArmWithoutPlateKay = CursorUtil.getColumnIndexOrThrow(_cursor, "arm_without_plate_kay");
    final int _cursorIndexOfNeckGoolMaqree = CursorUtil.getColumnIndexOrThrow(_cursor, "neck_gool_maqree");
    final int _cursorIndexOfKalarNook = CursorUtil.getColumnIndexOrThrow(_cursor, "kalar_nook");
    final int _cursorIndexOfBaenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "baen_width");
    final int _cursorIndexOfShalwarType = CursorUtil.getColumnIndexOrThrow(_cursor, "shalwar_type");
    final int _cursorIndexOfPentType = CursorUtil.getColumnIndexOrThrow(_cursor, "pent_type");
    final int _cursorIndexOfPentLaastic = CursorUtil.getColumnIndexOrThrow(_cursor, "pent_laastic");
    final int _cursorIndexOfPentBelt = CursorUtil.getColumnIndexOrThrow(_cursor, "pent_belt");
    final int _cursorIndexOfPentSidePocket = CursorUtil.getColumnIndexOrThrow(_cursor, "pent_side_pocket");
    final int _cursorIndexOfPentBackPocket = CursorUtil.getColumnIndexOrThrow(_cursor, "pent_back_pocket");
    final int _cursorIndexOfKafLength = CursorUtil.getColumnIndexOrThrow(_cursor, "kaf_length");
    final int _cursorIndexOfKafKaaj = CursorUtil.getColumnIndexOrThrow(_cursor, "kaf_kaaj");
    final int _cursorIndexOfChaakPaatiKaaj = CursorUtil.getColumnIndexOrThrow(_cursor, "chaak_paati_kaaj");
    final int _cursorIndexOfKafGool = CursorUtil.getColumnIndexOrThrow(_cursor, "kaf_gool");
    final int _cursorIndexOfKafChoras = CursorUtil.getColumnIndexOrThrow(_cursor, "kaf_choras");
    final int _cursorIndexOfKafSaneed = CursorUtil.getColumnIndexOrThrow(_cursor, "kaf_saneed");
    final int _cursorIndexOfFrontPaatiLength = CursorUtil.getColumnIndexOrThrow(_cursor, "front_paati_length");
    final int _cursorIndexOfFrontPaatiWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "front_paati_width");
    // The list is sized from the row count before the loop runs. A query with no matches returns
    // an empty list, never null, and callers such as getCustomerByLocalId depend on that to return
    // null.
    final List<CustomerEntity> _result = new ArrayList<CustomerEntity>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final CustomerEntity _item;
      final int _tmpLocalId;
      // local_id is read without an isNull check because the field is a primitive int. The other
      // numeric fields are boxed, so a NULL in the database becomes a Java null instead of 0.
      _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
      final Integer _tmpCustomer_id;
      if (_cursor.isNull(_cursorIndexOfCustomerId)) {
        _tmpCustomer_id = null;
      } else {
        _tmpCustomer_id = _cursor.getInt(_cursorIndexOfCustomerId);
      }
      final Integer _tmpCustomer_no;
      if (_cursor.isNull(_cursorIndexOfCustomerNo)) {
        _tmpCustomer_no = null;
      } else {
        _tmpCustomer_no = _cursor.getInt(_cursorIndexOfCustomerNo);
      }
      final Integer _tmpUser_defined_customer_no;
      if (_cursor.isNull(_cursorIndexOfUserDefinedCustomerNo)) {
        _tmpUser_defined_customer_no = null;
      } else {
        _tmpUser_defined_customer_no = _cursor.getInt(_cursorIndexOfUserDefinedCustomerNo);
      }
      final Integer _tmpTailor_id;
      if (_cursor.isNull(_cursorIndexOfTailorId)) {
        _tmpTailor_id = null;
      } else {
        _tmpTailor_id = _cursor.getInt(_cursorIndexOfTailorId);
      }
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfCustomerName);
      final String _tmpPhone_no;
      _tmpPhone_no = _cursor.getString(_cursorIndexOfPhoneNo);
      final String _tmpCity_or_village;
      _tmpCity_or_village = _cursor.getString(_cursorIndexOfCityOrVillage);
      final Float _tmpM1_kamez_ki_lambai;
      if (_cursor.isNull(_cursorIndexOfKamezKiLambai)) {
        _tmpM1_kamez_ki_lambai = null;
      } else {
        _tmpM1_kamez_ki_lambai = _cursor.getFloat(_cursorIndexOfKamezKiLambai);
      }
      // Fields are matched to columns by position in the list, not by similar names: M2_teera
      // comes from full_shoulder_width, M6_ghera from waist_stomach and M7_ghera_type from ghera.
      // This is the same pairing that __bindCustomerEntity uses when writing.
      final Float _tmpM2_teera;
      if (_cursor.isNull(_cursorIndexOfFullShoulderWidth)) {
        _tmpM2_teera = null;
      } else {
        _tmpM2_teera = _cursor.getFloat(_cursorIndexOfFullShoulderWidth);
      }
      final Float _tmpM3_galaa;
      if (_cursor.isNull(_cursorIndexOfActualNeck)) {
        _tmpM3_galaa = null;
      } else {
        _tmpM3_galaa = _cursor.getFloat(_cursorIndexOfActualNeck);
      }
      final Float _tmpM4_chest;
      if (_cursor.isNull(_cursorIndexOfFullChest)) {
        _tmpM4_chest = null;
      } else {
        _tmpM4_chest = _cursor.getFloat(_cursorIndexOfFullChest);
      }
      final Float _tmpM5_waist;
      if (_cursor.isNull(_cursorIndexOfWaist)) {
        _tmpM5_waist = null;
      } else {
        _tmpM5_waist = _cursor.getFloat(_cursorIndexOfWaist);
      }
      final Float _tmpM6_ghera;
      if (_cursor.isNull(_cursorIndexOfWaistStomach)) {
        _tmpM6_ghera = null;
      } else {
        _tmpM6_ghera = _cursor.getFloat(_cursorIndexOfWaistStomach);
      }
      final Integer _tmpM7_ghera_type;
      if (_cursor.isNull(_cursorIndexOfGhera)) {
        _tmpM7_ghera_type = null;
      } else {
        _tmpM7_ghera_type = _cursor.getInt(_cursorIndexOfGhera);
      }
      final Float _tmpM8_arm;
      if (_cursor.isNull(_cursorIndexOfArm)) {
        _tmpM8_arm = null;
      } else {
        _tmpM8_arm = _cursor.getFloat(_cursorIndexOfArm);
      }
      final Float _tmpM9_modaa;
      if (_cursor.isNull(_cursorIndexOfBicep)) {
        _tmpM9_modaa = null;
      } else {
        _tmpM9_modaa = _cursor.getFloat(_cursorIndexOfBicep);
      }
      final Float _tmpM10_kaf;
      if (_cursor.isNull(_cursorIndexOfKaf)) {
        _tmpM10_kaf = null;
      } else {
        _tmpM10_kaf = _cursor.getFloat(_cursorIndexOfKaf);
      }
      final Float _tmpM11_kaf_width;
      if (_cursor.isNull(_cursorIndexOfKafWidth)) {
        _tmpM11_kaf_width = null;
      } else {
        _tmpM11_kaf_width = _cursor.getFloat(_cursorIndexOfKafWidth);
      }
      final Integer _tmpM12_kaf_type;
      if (_cursor.isNull(_cursorIndexOfKafType)) {
        _tmpM12_kaf_type = null;
      } else {
        _tmpM12_kaf_type = _cursor.getInt(_cursorIndexOfKafType);
      }
      final Float _tmpM13_arm_gool;
      if (_cursor.isNull(_cursorIndexOfArmGool)) {
        _tmpM13_arm_gool = null;
      } else {
        _tmpM13_arm_gool = _cursor.getFloat(_cursorIndexOfArmGool);
      }
      final Float _tmpM14_arm_moori;
      if (_cursor.isNull(_cursorIndexOfArmMoori)) {
        _tmpM14_arm_moori = null;
      } else {
        _tmpM14_arm_moori = _cursor.getFloat(_cursorIndexOfArmMoori);
      }
      final Integer _tmpM15_kalar_type;
      if (_cursor.isNull(_cursorIndexOfKalarType)) {
        _tmpM15_kalar_type = null;
      } else {
        _tmpM15_kalar_type = _cursor.getInt(_cursorIndexOfKalarType);
      }
      final Float _tmpM16_kalar;
      if (_cursor.isNull(_cursorIndexOfNeck)) {
        _tmpM16_kalar = null;
      } else {
        _tmpM16_kalar = _cursor.getFloat(_cursorIndexOfNeck);
      }
      final Float _tmpM17_baen;
      if (_cursor.isNull(_cursorIndexOfBaen)) {
        _tmpM17_baen = null;
      } else {
        _tmpM17_baen = _cursor.getFloat(_cursorIndexOfBaen);
      }
      final Float _tmpSimple_shalwar_paincha;
      if (_cursor.isNull(_cursorIndexOfPohancha)) {
        _tmpSimple_shalwar_paincha = null;
      } else {
        _tmpSimple_shalwar_paincha = _cursor.getFloat(_cursorIndexOfPohancha);
      }
      final Float _tmpDepricated_m19_shalwar_length;
      if (_cursor.isNull(_cursorIndexOfLeg)) {
        _tmpDepricated_m19_shalwar_length = null;
      } else {
        _tmpDepricated_m19_shalwar_length = _cursor.getFloat(_cursorIndexOfLeg);
      }
      final Date _tmpCreatedAt;
      final String _tmp;
      _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
      // created_at is read as a string and parsed by the same DateConverter instance that
      // formatted it on write. A NULL column gives a null string here, and whatever toDate returns
      // for that becomes createdAt.
      _tmpCreatedAt = __dateConverter.toDate(_tmp);
      final Integer _tmpServerUploadStatus;
      if (_cursor.isNull(_cursorIndexOfServerUploadStatus)) {
        _tmpServerUploadStatus = null;
      } else {
        _tmpServerUploadStatus = _cursor.getInt(_cursorIndexOfServerUploadStatus);
      }
      final Float _tmpM19_1_shalwar_gheera;
      if (_cursor.isNull(_cursorIndexOfShalwarGheera)) {
        _tmpM19_1_shalwar_gheera = null;
      } else {
        _tmpM19_1_shalwar_gheera = _cursor.getFloat(_cursorIndexOfShalwarGheera);
      }
      final Integer _tmpM20_front_pocket;
      if (_cursor.isNull(_cursorIndexOfFrontPocket)) {
        _tmpM20_front_pocket = null;
      } else {
        _tmpM20_front_pocket = _cursor.getInt(_cursorIndexOfFrontPocket);
      }
      final Integer _tmpM21_side_pocket;
      if (_cursor.isNull(_cursorIndexOfRightPocket)) {
        _tmpM21_side_pocket = null;
      } else {
        _tmpM21_side_pocket = _cursor.getInt(_cursorIndexOfRightPocket);
      }
      final Integer _tmpM22_shalwar_pocket;
      if (_cursor.isNull(_cursorIndexOfShalwarPocket)) {
        _tmpM22_shalwar_pocket = null;
      } else {
        _tmpM22_shalwar_pocket = _cursor.getInt(_cursorIndexOfShalwarPocket);
      }
      final Float _tmpM23_pent_length;
      if (_cursor.isNull(_cursorIndexOfPentLength)) {
        _tmpM23_pent_length = null;
      } else {
        _tmpM23_pent_length = _cursor.getFloat(_cursorIndexOfPentLength);
      }
      final Float _tmpM24_pent_waist;
      if (_cursor.isNull(_cursorIndexOfPentWaist)) {
        _tmpM24_pent_waist = null;
      } else {
        _tmpM24_pent_waist = _cursor.getFloat(_cursorIndexOfPentWaist);
      }
      final Float _tmpM25_pent_hip;
      if (_cursor.isNull(_cursorIndexOfPentHip)) {
        _tmpM25_pent_hip = null;
      } else {
        _tmpM25_pent_hip = _cursor.getFloat(_cursorIndexOfPentHip);
      }
      final Float _tmpM26_pent_paincha;
      if (_cursor.isNull(_cursorIndexOfPentPaincha)) {
        _tmpM26_pent_paincha = null;
      } else {
        _tmpM26_pent_paincha = _cursor.getFloat(_cursorIndexOfPentPaincha);
      }
      final Integer _tmpM27_salaai;
      if (_cursor.isNull(_cursorIndexOfArmType)) {
        _tmpM27_salaai = null;
      } else {
        _tmpM27_salaai = _cursor.getInt(_cursorIndexOfArmType);
      }
      final String _tmpM28_design;
      _tmpM28_design = _cursor.getString(_cursorIndexOfDesign);
      final String _tmpM29_book_number;
      _tmpM29_book_number = _cursor.getString(_cursorIndexOfBookNumber);
      final String _tmpM30_design_number;
      _tmpM30_design_number = _cursor.getString(_cursorIndexOfDesignNumber);
      final String _tmpNote;
      _tmpNote = _cursor.getString(_cursorIndexOfNote);
      final String _tmpM31_optional1_label;
      _tmpM31_optional1_label = _cursor.getString(_cursorIndexOfOptional1Label);
      final Float _tmpM32_optional1_value;
      if (_cursor.isNull(_cursorIndexOfOptional1Value)) {
        _tmpM32_optional1_value = null;
      } else {
        _tmpM32_optional1_value = _cursor.getFloat(_cursorIndexOfOptional1Value);
      }
      final String _tmpM33_optional2_label;
      _tmpM33_optional2_label = _cursor.getString(_cursorIndexOfOptional2Label);
      final Float _tmpM34_optional2_value;
      if (_cursor.isNull(_cursorIndexOfOptional2Value)) {
        _tmpM34_optional2_value = null;
      } else {
        _tmpM34_optional2_value = _cursor.getFloat(_cursorIndexOfOptional2Value);
      }
      final Integer _tmpM35_left_pocket;
      if (_cursor.isNull(_cursorIndexOfLeftPocket)) {
        _tmpM35_left_pocket = null;
      } else {
        _tmpM35_left_pocket = _cursor.getInt(_cursorIndexOfLeftPocket);
      }
      final Float _tmpM36_wrist;
      if (_cursor.isNull(_cursorIndexOfWrist)) {
        _tmpM36_wrist = null;
      } else {
        _tmpM36_wrist = _cursor.getFloat(_cursorIndexOfWrist);
      }
      final Integer _tmpGender;
      if (_cursor.isNull(_cursorIndexOfGender)) {
        _tmpGender = null;
      } else {
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
      }
      final Integer _tmpFront_dot;
      if (_cursor.isNull(_cursorIndexOfFrontDot)) {
        _tmpFront_dot = null;
      } else {
        _tmpFront_dot = _cursor.getInt(_cursorIndexOfFrontDot);
      }
      final Integer _tmpBack_dot;
      if (_cursor.isNull(_cursorIndexOfBackDot)) {
        _tmpBack_dot = null;
      } else {
        _tmpBack_dot = _cursor.getInt(_cursorIndexOfBackDot);
      }
      // These columns are read with getDouble into Double fields, unlike the Float measurements
      // above. The type each getter returns must match the parameter type of the entity
      // constructor.
      final Double _tmpHip;
      if (_cursor.isNull(_cursorIndexOfHip)) {
        _tmpHip = null;
      } else {
        _tmpHip = _cursor.getDouble(_cursorIndexOfHip);
      }
      final Double _tmpChaak;
      if (_cursor.isNull(_cursorIndexOfChaak)) {
        _tmpChaak = null;
      } else {
        _tmpChaak = _cursor.getDouble(_cursorIndexOfChaak);
      }
      final Double _tmpArm_half;
      if (_cursor.isNull(_cursorIndexOfArmHalf)) {
        _tmpArm_half = null;
      } else {
        _tmpArm_half = _cursor.getDouble(_cursorIndexOfArmHalf);
      }
      final Double _tmpArm_three_quarter;
      if (_cursor.isNull(_cursorIndexOfArmThreeQuarter)) {
        _tmpArm_three_quarter = null;
      } else {
        _tmpArm_three_quarter = _cursor.getDouble(_cursorIndexOfArmThreeQuarter);
      }
      final Integer _tmpZip;
      if (_cursor.isNull(_cursorIndexOfZip)) {
        _tmpZip = null;
      } else {
        _tmpZip = _cursor.getInt(_cursorIndexOfZip);
      }
      final Integer _tmpShalwar_or_trowzer;
      if (_cursor.isNull(_cursorIndexOfShalwarOrTrowzer)) {
        _tmpShalwar_or_trowzer = null;
      } else {
        _tmpShalwar_or_trowzer = _cursor.getInt(_cursorIndexOfShalwarOrTrowzer);
      }
      // The shalwar_* columns flow back into the pent_* fields, mirroring the binder at indexes 58
      // to 65.
      final Double _tmpPent_thaai;
      if (_cursor.isNull(_cursorIndexOfShalwarThaai)) {
        _tmpPent_thaai = null;
      } else {
        _tmpPent_thaai = _cursor.getDouble(_cursorIndexOfShalwarThaai);
      }
      final Double _tmpPent_gooda;
      if (_cursor.isNull(_cursorIndexOfShalwarGooda)) {
        _tmpPent_gooda = null;
      } else {
        _tmpPent_gooda = _cursor.getDouble(_cursorIndexOfShalwarGooda);
      }
      final Double _tmpPent_moori;
      if (_cursor.isNull(_cursorIndexOfShalwarMoori)) {
        _tmpPent_moori = null;
      } else {
        _tmpPent_moori = _cursor.getDouble(_cursorIndexOfShalwarMoori);
      }
      final Double _tmpPent_asaan;
      if (_cursor.isNull(_cursorIndexOfShalwarAsaan)) {
        _tmpPent_asaan = null;
      } else {
        _tmpPent_asaan = _cursor.getDouble(_cursorIndexOfShalwarAsaan);
      }
      final Integer _tmpPent_belt_simple;
      if (_cursor.isNull(_cursorIndexOfShalwarBeltSimple)) {
        _tmpPent_belt_simple = null;
      } else {
        _tmpPent_belt_simple = _cursor.getInt(_cursorIndexOfShalwarBeltSimple);
      }
      final Double _tmpPent_asaan_back;
      if (_cursor.isNull(_cursorIndexOfShalwarAsaanBack)) {
        _tmpPent_asaan_back = null;
      } else {
        _tmpPent_asaan_back = _cursor.getDouble(_cursorIndexOfShalwarAsaanBack);
      }
      final Double _tmpPent_fit_belt;
      if (_cursor.isNull(_cursorIndexOfShalwarFitBelt)) {
        _tmpPent_fit_belt = null;
      } else {
        _tmpPent_fit_belt = _cursor.getDouble(_cursorIndexOfShalwarFitBelt);
      }
      final Double _tmpPent_lining;
      if (_cursor.isNull(_cursorIndexOfShalwarLining)) {
        _tmpPent_lining = null;
      } else {
        _tmpPent_lining = _cursor.getDouble(_cursorIndexOfShalwarLining);
      }
      final Double _tmpSimple_shalwar_length;
      if (_cursor.isNull(_cursorIndexOfSimpleShalwarLength)) {
        _tmpSimple_shalwar_length = null;
      } else {
        _tmpSimple_shalwar_length = _cursor.getDouble(_cursorIndexOfSimpleShalwarLength);
      }
      final Double _tmpSimple_shalwar_ghera;
      if (_cursor.isNull(_cursorIndexOfSimpleShalwarGhera)) {
        _tmpSimple_shalwar_ghera = null;
      } else {
        _tmpSimple_shalwar_ghera = _cursor.getDouble(_cursorIndexOfSimpleShalwarGhera);
      }
      final Integer _tmpArm_gool_paati_walay;
      if (_cursor.isNull(_cursorIndexOfArmGoolPaatiWalay)) {
        _tmpArm_gool_paati_walay = null;
      } else {
        _tmpArm_gool_paati_walay = _cursor.getInt(_cursorIndexOfArmGoolPaatiWalay);
      }
      final Integer _tmpArm_without_plate_kay;
      if (_cursor.isNull(_cursorIndexOfArmWithoutPlateKay)) {
        _tmpArm_without_plate_kay = null;
      } else {
        _tmpArm_without_plate_kay = _cursor.getInt(_cursorIndexOfArmWithoutPlateKay);
      }
      final Integer _tmpNeck_gool_maqree;
      if (_cursor.isNull(_cursorIndexOfNeckGoolMaqree)) {
        _tmpNeck_gool_maqree = null;
      } else {
        _tmpNeck_gool_maqree = _cursor.getInt(_cursorIndexOfNeckGoolMaqree);
      }
      final Float _tmpKalar_nook;
      if (_cursor.isNull(_cursorIndexOfKalarNook)) {
        _tmpKalar_nook = null;
      } else {
        _tmpKalar_nook = _cursor.getFloat(_cursorIndexOfKalarNook);
      }
      final Float _tmpBaen_width;
      if (_cursor.isNull(_cursorIndexOfBaenWidth)) {
        _tmpBaen_width = null;
      } else {
        _tmpBaen_width = _cursor.getFloat(_cursorIndexOfBaenWidth);
      }
      final Integer _tmpShalwar_type;
      if (_cursor.isNull(_cursorIndexOfShalwarType)) {
        _tmpShalwar_type = null;
      } else {
        _tmpShalwar_type = _cursor.getInt(_cursorIndexOfShalwarType);
      }
      final Integer _tmpPent_type;
      if (_cursor.isNull(_cursorIndexOfPentType)) {
        _tmpPent_type = null;
      } else {
        _tmpPent_type = _cursor.getInt(_cursorIndexOfPentType);
      }
      final Float _tmpPent_laastic;
      if (_cursor.isNull(_cursorIndexOfPentLaastic)) {
        _tmpPent_laastic = null;
      } else {
        _tmpPent_laastic = _cursor.getFloat(_cursorIndexOfPentLaastic);
      }
      final Float _tmpPent_belt;
      if (_cursor.isNull(_cursorIndexOfPentBelt)) {
        _tmpPent_belt = null;
      } else {
        _tmpPent_belt = _cursor.getFloat(_cursorIndexOfPentBelt);
      }
      final Integer _tmpPent_side_pocket;
      if (_cursor.isNull(_cursorIndexOfPentSidePocket)) {
        _tmpPent_side_pocket = null;
      } else {
        _tmpPent_side_pocket = _cursor.getInt(_cursorIndexOfPentSidePocket);
      }
      final Integer _tmpPent_back_pocket;
      if (_cursor.isNull(_cursorIndexOfPentBackPocket)) {
        _tmpPent_back_pocket = null;
      } else {
        _tmpPent_back_pocket = _cursor.getInt(_cursorIndexOfPentBackPocket);
      }
      final Float _tmpKaf_length;
      if (_cursor.isNull(_cursorIndexOfKafLength)) {
        _tmpKaf_length = null;
      } else {
        _tmpKaf_length = _cursor.getFloat(_cursorIndexOfKafLength);
      }
      final Integer _tmpKaf_kaaj;
      if (_cursor.isNull(_cursorIndexOfKafKaaj)) {
        _tmpKaf_kaaj = null;
      } else {
        _tmpKaf_kaaj = _cursor.getInt(_cursorIndexOfKafKaaj);
      }
      final Integer _tmpChaak_paati_kaaj;
      if (_cursor.isNull(_cursorIndexOfChaakPaatiKaaj)) {
        _tmpChaak_paati_kaaj = null;
      } else {
        _tmpChaak_paati_kaaj = _cursor.getInt(_cursorIndexOfChaakPaatiKaaj);
      }
      final Integer _tmpKaf_gool;
      if (_cursor.isNull(_cursorIndexOfKafGool)) {
        _tmpKaf_gool = null;
      } else {
        _tmpKaf_gool = _cursor.getInt(_cursorIndexOfKafGool);
      }
      final Float _tmpKaf_choras;
      if (_cursor.isNull(_cursorIndexOfKafChoras)) {
        _tmpKaf_choras = null;
      } else {
        _tmpKaf_choras = _cursor.getFloat(_cursorIndexOfKafChoras);
      }
      final Float _tmpKaf_saneed;
      if (_cursor.isNull(_cursorIndexOfKafSaneed)) {
        _tmpKaf_saneed = null;
      } else {
        _tmpKaf_saneed = _cursor.getFloat(_cursorIndexOfKafSaneed);
      }
      final Float _tmpFront_paati_length;
      if (_cursor.isNull(_cursorIndexOfFrontPaatiLength)) {
        _tmpFront_paati_length = null;
      } else {
        _tmpFront_paati_length = _cursor.getFloat(_cursorIndexOfFrontPaatiLength);
      }
      final Float _tmpFront_paati_width;
      if (_cursor.isNull(_cursorIndexOfFrontPaatiWidth)) {
        _tmpFront_paati_width = null;
      } else {
        _tmpFront_paati_width = _cursor.getFloat(_cursorIndexOfFrontPaatiWidth);
      }
      // The arguments are passed by position, so their order must match the CustomerEntity
      // constructor exactly. Two fields of the same type in swapped places would still compile but
      // would put values into the wrong fields without any error.
      _item = new CustomerEntity(_tmpLocalId,_tmpCustomer_id,_tmpCustomer_no,_tmpUser_defined_customer_no,_tmpTailor_id,_tmpName,_tmpPhone_no,_tmpCity_or_village,_tmpM1_kamez_ki_lambai,_tmpM2_teera,_tmpM3_galaa,_tmpM4_chest,_tmpM5_waist,_tmpM6_ghera,_tmpM7_ghera_type,_tmpM8_arm,_tmpM9_modaa,_tmpM10_kaf,_tmpM11_kaf_width,_tmpM12_kaf_type,_tmpM13_arm_gool,_tmpM14_arm_moori,_tmpM15_kalar_type,_tmpM16_kalar,_tmpM17_baen,_tmpSimple_shalwar_paincha,_tmpDepricated_m19_shalwar_length,_tmpCreatedAt,_tmpServerUploadStatus,_tmpM19_1_shalwar_gheera,_tmpM20_front_pocket,_tmpM21_side_pocket,_tmpM22_shalwar_pocket,_tmpM23_pent_length,_tmpM24_pent_waist,_tmpM25_pent_hip,_tmpM26_pent_paincha,_tmpM27_salaai,_tmpM28_design,_tmpM29_book_number,_tmpM30_design_number,_tmpNote,_tmpM31_optional1_label,_tmpM32_optional1_value,_tmpM33_optional2_label,_tmpM34_optional2_value,_tmpM35_left_pocket,_tmpM36_wrist,_tmpGender,_tmpFront_dot,_tmpBack_dot,_tmpHip,_tmpChaak,_tmpArm_half,_tmpArm_three_quarter,_tmpZip,_tmpShalwar_or_trowzer,_tmpPent_thaai,_tmpPent_gooda,_tmpPent_moori,_tmpPent_asaan,_tmpPent_belt_simple,_tmpPent_asaan_back,_tmpPent_fit_belt,_tmpPent_lining,_tmpSimple_shalwar_length,_tmpSimple_shalwar_ghera,_tmpArm_gool_paati_walay,_tmpArm_without_plate_kay,_tmpNeck_gool_maqree,_tmpKalar_nook,_tmpBaen_width,_tmpShalwar_type,_tmpPent_type,_tmpPent_laastic,_tmpPent_belt,_tmpPent_side_pocket,_tmpPent_back_pocket,_tmpKaf_length,_tmpKaf_kaaj,_tmpChaak_paati_kaaj,_tmpKaf_gool,_tmpKaf_choras,_tmpKaf_saneed,_tmpFront_paati_length,_tmpFront_paati_width);
      _result.add(_item);
    }
    return _result;
  }

  /**
   * Reads every row of a SELECT * FROM orders cursor, with the column mapping of OrderDao_Impl.
   */
  private List<OrderEntity> __ordersFromCursor(Cursor _cursor) {
    // Only the 14 order columns are looked up. The IN queries in __fetchRelationshipOrders select
    // * from orders, so every one of these columns is present.
    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
    final int _cursorIndexOfCustomerLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_local_id");
    final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
    final int _cursorIndexOfServerUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_upload_status");
    // The piece_price column fills the piece rate, which is the sixth constructor argument of
    // OrderEntity.
    final int _cursorIndexOfPieceRate = CursorUtil.getColumnIndexOrThrow(_cursor, "piece_price");
    final int _cursorIndexOfTotalPieces = CursorUtil.getColumnIndexOrThrow(_cursor, "total_pieces");
    final int _cursorIndexOfTotalBill = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bill");
    final int _cursorIndexOfAdvancePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "advance_payment");
    final int _cursorIndexOfRemainingPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_payment");
    final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
    final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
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
      // customer_local_id is a primitive int, so a NULL in it reads as 0. This value is also the
      // key that the relation methods use to group orders under customers.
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
      // Both order dates go through the shared DateConverter, the same one used for the customer's
      // created_at.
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
  }

  /**
   * Runs a SELECT on customers once on the calling thread.
   */
  private List<CustomerEntity> __queryCustomers(final RoomSQLiteQuery _statement) {
    // Every single-shot read first runs Room's check that the caller is not inside a suspending
    // transaction on this thread, because the query below blocks.
    __db.assertNotSuspendingTransaction();
    // The query runs right away on the calling thread, so this helper must not be called from the
    // main thread unless the database allows main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __customersFromCursor(_cursor);
    } finally {
      // The cursor is closed and the statement is released back to Room's pool whether the mapping
      // succeeds or throws. The statement must not be used again after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Wraps a SELECT on customers in LiveData that re-queries whenever customers changes.
   */
  private LiveData<List<CustomerEntity>> __liveCustomers(final RoomSQLiteQuery _statement) {
    // The invalidation tracker watches only the customers table. An insert, update or delete on it
    // makes active observers run call() again, while changes to orders do not re-run these
    // queries.
    return __db.getInvalidationTracker().createLiveData(new String[]{"customers"}, false, new Callable<List<CustomerEntity>>() {
      @Override
      public List<CustomerEntity> call() throws Exception {
        // Each re-run reuses the same bound statement, so the cursor is closed here but the
        // statement is not released.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __customersFromCursor(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is garbage-collected, because the
      // LiveData may query again at any time until then. Releasing it after the first run would
      // hand the pooled statement to another query while it is still in use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Turns a null Java string into SQL NULL. In the NULLIF searches a null and an empty string end
   * up the same, since both make LIKE yield NULL and match no row.
   */
  private static void __bindStringOrNull(RoomSQLiteQuery _statement, int _argIndex, String _value) {
    if (_value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _value);
    }
  }

  /**
   * Inserts or replaces one customer and returns the row id it was stored under.
   */
  @Override
  public long insertCustomer(final CustomerEntity customer) {
    // The insert and the row id it returns come from one transaction. If insertAndReturnId throws,
    // setTransactionSuccessful is never reached and nothing is committed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With a localId of 0 the result is the key SQLite assigned. With a non-zero localId it is
      // that same id, because REPLACE deletes the conflicting row and stores the new one under the
      // same key.
      long _result = __insertionAdapterOfCustomerEntity.insertAndReturnId(customer);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole batch is one transaction, each row with the same REPLACE rule.
   */
  @Override
  public void insertBatchOfCustomer(final List<CustomerEntity> customers) {
    // A failure on any row rolls back the whole list. An empty list still opens and commits a
    // transaction but writes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are inserted in list order. If two entities share a non-zero localId, the later one
      // replaces the earlier within the same batch.
      __insertionAdapterOfCustomerEntity.insert(customers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row whose local_id matches; returns 1, or 0 without such a row.
   */
  @Override
  public int updateCustomer(final CustomerEntity customer) {
    // The count is 1 when a row with the entity's local_id exists and 0 otherwise. UPDATE OR ABORT
    // fails the statement if a constraint is broken, and the exception then skips the success
    // mark.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfCustomerEntity.handle(customer);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row with that user-defined number. An empty list means the number is free; more
   * than one element means duplicates are already stored.
   */
  @Override
  public List<CustomerEntity> checkUserDefinedCustomerNoAlreadyExist(final int customerNo) {
    // Compared with =, not LIKE, so only an exact numeric match counts; for example 105 does not
    // match 1050.
    final String _sql = "SELECT * FROM customers WHERE user_defined_customer_no = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerNo);
    return __queryCustomers(_statement);
  }

  /**
   * All customers, newest first.
   */
  @Override
  public LiveData<List<CustomerEntity>> allCustomers() {
    // The highest local_id comes first. Keys that SQLite picks for new rows grow as rows are
    // added, so the most recently created customers appear at the top.
    final String _sql = "SELECT * FROM customers ORDER BY local_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __liveCustomers(_statement);
  }

  /**
   * Looks a customer up by its server id (customer_id).
   */
  @Override
  public CustomerEntity getCustomerByCustomerId(final int customerId) {
    // If several rows share the same customer_id, LIMIT 1 returns just one of them, and the SQL
    // does not say which.
    final String _sql = "SELECT * FROM customers WHERE customer_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerId);
    // The list holds at most one element here, and an empty result maps to null.
    final List<CustomerEntity> _result = __queryCustomers(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  /**
   * Returns the rows whose status equals the argument exactly. A row with a NULL status never
   * matches any value.
   */
  @Override
  public List<CustomerEntity> filterCustomers(final int serverUploadStatus) {
    final String _sql = "SELECT * FROM customers WHERE server_upload_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serverUploadStatus);
    return __queryCustomers(_statement);
  }

  /**
   * A one-shot read of the whole table in no stated order, unlike the LiveData allCustomers, which
   * sorts by local_id.
   */
  @Override
  public List<CustomerEntity> allCustomersList() {
    final String _sql = "SELECT * FROM customers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryCustomers(_statement);
  }

  /**
   * Local ids of the customers matching any of the LIKE patterns. An empty pattern stands for a
   * field that is not searched: NULLIF turns it into NULL, which matches no row.
   */
  @Override
  public List<Integer> getCustomersId(final String userDefinedCustomer, final String customerName,
      final String phoneNo, final String cityOrVillage) {
    // LIKE has no wildcards of its own, so the caller must add them. For example "%ali%" matches
    // any name that contains ali, while a plain "ali" matches only that exact value, ignoring
    // ASCII case. The user-defined number is matched through its text form.
    final String _sql = "SELECT local_id FROM customers WHERE user_defined_customer_no LIKE NULLIF(?, '') OR customer_name LIKE NULLIF(?, '') OR phone_no LIKE NULLIF(?, '') OR city_or_village LIKE NULLIF(?, '')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // The four patterns are bound in the order of the WHERE clause: number, name, phone, city.
    // Swapping two arguments searches the wrong fields without any error.
    __bindStringOrNull(_statement, 1, userDefinedCustomer);
    __bindStringOrNull(_statement, 2, customerName);
    __bindStringOrNull(_statement, 3, phoneNo);
    __bindStringOrNull(_statement, 4, cityOrVillage);
    // Checked here rather than in __queryCustomers because this query returns bare ids instead of
    // entities.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only column 0 exists in this result. A customer that matches several patterns is listed
      // once, because OR is tested per row.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Customers matching any of the LIKE patterns, by name; the patterns work as in getCustomersId.
   */
  @Override
  public LiveData<List<CustomerEntity>> searchCustomers(final String customerNo,
      final String customerName, final String phoneNo, final String cityOrVillage) {
    // Takes the same four patterns as getCustomersId, but returns full rows as LiveData sorted by
    // name with ASCII case ignored, so "ali" and "Ali" sort together.
    final String _sql = "SELECT * FROM customers WHERE user_defined_customer_no LIKE NULLIF(?, '') OR customer_name LIKE NULLIF(?, '') OR phone_no LIKE NULLIF(?, '') OR city_or_village LIKE NULLIF(?, '') ORDER BY customer_name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    __bindStringOrNull(_statement, 1, customerNo);
    __bindStringOrNull(_statement, 2, customerName);
    __bindStringOrNull(_statement, 3, phoneNo);
    __bindStringOrNull(_statement, 4, cityOrVillage);
    return __liveCustomers(_statement);
  }

  /**
   * One pattern matched against name, phone and city.
   */
  @Override
  public LiveData<List<CustomerEntity>> searchCustomers(final String queryStr) {
    // One pattern is bound three times, with no NULLIF. An empty string therefore matches rows
    // whose name, phone or city is exactly empty, while a null matches nothing.
    final String _sql = "SELECT * FROM customers WHERE customer_name LIKE ? OR phone_no LIKE ? OR city_or_village LIKE ? ORDER BY customer_name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    __bindStringOrNull(_statement, 1, queryStr);
    __bindStringOrNull(_statement, 2, queryStr);
    __bindStringOrNull(_statement, 3, queryStr);
    return __liveCustomers(_statement);
  }

  /**
   * Every customer with its orders (orders.customer_local_id = customers.local_id), read in one
   * transaction.
   */
  @Override
  public List<CustomerWithOrders> allCustomersWithOrders() {
    // The customer read and the per-chunk order reads share one transaction, so an order written
    // between them cannot appear under a customer that the first read missed.
    final String _sql = "SELECT * FROM customers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The final true lets DBUtil copy the cursor because a transaction is open. The customers
      // are read completely before any order query runs.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final List<CustomerEntity> _customers = __customersFromCursor(_cursor);
        // Every customer gets an empty list before the orders are fetched. A customer with no
        // orders ends up with an empty list, not null: for customers 3 and 5 with orders only for
        // 3, customer 5 gets [].
        final HashMap<Integer, ArrayList<OrderEntity>> _collectionOrders = new HashMap<Integer, ArrayList<OrderEntity>>();
        for (CustomerEntity _customer : _customers) {
          _collectionOrders.put(_customer.getLocalId(), new ArrayList<OrderEntity>());
        }
        // Fills the lists in place; the map keys are the customers' local_ids.
        __fetchRelationshipOrders(_collectionOrders);
        final List<CustomerWithOrders> _result = new ArrayList<CustomerWithOrders>(_customers.size());
        for (CustomerEntity _customer : _customers) {
          _result.add(new CustomerWithOrders(_customer, _collectionOrders.get(_customer.getLocalId())));
        }
        // Marked successful only after every chunk has been read. The transaction makes no
        // changes, so committing or rolling back does not affect any data.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every order with its customer (customers.local_id = orders.customer_local_id), read in one
   * transaction.
   */
  @Override
  public List<OrdersWithCustomer> allOrdersWithCustomer() {
    // Orders are read first and their customers afterwards in the same transaction, the reverse of
    // allCustomersWithOrders.
    final String _sql = "SELECT * FROM orders";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final List<OrderEntity> _orders = __ordersFromCursor(_cursor);
        // Keyed by customer_local_id, so orders that share a customer share one key. Orders 1 and
        // 2 of customer 4 cause one lookup, and both receive the same CustomerEntity instance.
        final HashMap<Integer, CustomerEntity> _collectionUser = new HashMap<Integer, CustomerEntity>();
        for (OrderEntity _order : _orders) {
          _collectionUser.put(_order.getCustomer_local_id(), null);
        }
        // Keys that no customer row matches keep their null value. An order whose
        // customer_local_id points to no customer is therefore paired with a null customer.
        __fetchRelationshipCustomers(_collectionUser);
        final List<OrdersWithCustomer> _result = new ArrayList<OrdersWithCustomer>(_orders.size());
        for (OrderEntity _order : _orders) {
          _result.add(new OrdersWithCustomer(_order, _collectionUser.get(_order.getCustomer_local_id())));
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills each customer's list with the orders whose customer_local_id is its key, querying the
   * keys in chunks of at most MAX_BIND_PARAMETER_CNT.
   */
  private void __fetchRelationshipOrders(final HashMap<Integer, ArrayList<OrderEntity>> _map) {
    final List<Integer> _keys = new ArrayList<Integer>(_map.keySet());
    // Keys are split into chunks so that no statement binds more than MAX_BIND_PARAMETER_CNT
    // placeholders. With a limit of 999, 2100 keys give three queries of 999, 999 and 102 keys. An
    // empty map runs no query at all.
    for (int _start = 0; _start < _keys.size(); _start += RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // subList is a view over _keys and is only read, so no copy is needed. Math.min cuts the
      // last chunk to the keys that are left.
      final List<Integer> _chunk = _keys.subList(_start, Math.min(_keys.size(), _start + RoomDatabase.MAX_BIND_PARAMETER_CNT));
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM orders WHERE customer_local_id IN (");
      final int _inputSize = _chunk.size();
      // One "?" per key in the chunk, separated by commas, so the IN list for three keys reads
      // (?,?,?).
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // The statement is sized to the chunk, and the keys are bound from index 1 up in the chunk's
      // order.
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
      int _argIndex = 1;
      for (Integer _item : _chunk) {
        _stmt.bindLong(_argIndex, _item);
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
        for (OrderEntity _order : __ordersFromCursor(_cursor)) {
          // Each order is added to the list that belongs to its customer_local_id. The null check
          // skips orders that have no entry in the map, although the IN clause only asks for keys
          // that are present.
          final ArrayList<OrderEntity> _tmpRelation = _map.get(_order.getCustomer_local_id());
          if (_tmpRelation != null) {
            _tmpRelation.add(_order);
          }
        }
      } finally {
        _cursor.close();
        _stmt.release();
      }
    }
  }

  /**
   * Puts the customer with each key's local_id into the map, in chunks like the orders above.
   */
  private void __fetchRelationshipCustomers(final HashMap<Integer, CustomerEntity> _map) {
    // Uses the same chunking as __fetchRelationshipOrders, with the same limit per query.
    final List<Integer> _keys = new ArrayList<Integer>(_map.keySet());
    for (int _start = 0; _start < _keys.size(); _start += RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      final List<Integer> _chunk = _keys.subList(_start, Math.min(_keys.size(), _start + RoomDatabase.MAX_BIND_PARAMETER_CNT));
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM customers WHERE local_id IN (");
      final int _inputSize = _chunk.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
      int _argIndex = 1;
      for (Integer _item : _chunk) {
        _stmt.bindLong(_argIndex, _item);
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
        for (CustomerEntity _customer : __customersFromCursor(_cursor)) {
          // Replaces the null placeholder for each key that has a row. local_id is the table key,
          // so each key gets at most one customer.
          _map.put(_customer.getLocalId(), _customer);
        }
      } finally {
        _cursor.close();
        _stmt.release();
      }
    }
  }

  /**
   * Removes every customer row.
   */
  @Override
  public void deleteAllRecords() {
    // The shared statement is acquired before the transaction begins and released after it ends,
    // in the same finally block, so it goes back to the pool even when the delete throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction; the statement must not be kept or used after this
      // call.
      __preparedStmtOfDeleteAllRecords.release(_stmt);
    }
  }

  /**
   * Sets the given status on the listed customers and clears their server id, so they are sent to
   * the server again as new. Returns how many rows changed.
   */
  @Override
  public int resetCustomerServerUploadStatus(final int serverUploadStatus, final List<Integer> localIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds "UPDATE customers SET customer_id = 0, server_upload_status = ? WHERE local_id IN
    // (…)". This sets customer_id to the value 0, not to NULL.
    _stringBuilder.append("UPDATE customers SET customer_id = 0, server_upload_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE local_id IN (");
    final int _inputSize = localIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on every call because the number of placeholders depends on the list size, so
    // it cannot be one of the shared statements.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, serverUploadStatus);
    // The status is at index 1 and the ids start at 2. For status 1 and ids [4, 9], the arguments
    // are 1, 4, 9. An empty list leaves IN () empty, which SQLite accepts and which changes no
    // row.
    _argIndex = 2;
    for (Integer _item : localIds) {
      // A null id is bound as NULL. IN never matches NULL, so that entry changes no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution runs inside the transaction; building and binding the statement happen
    // before it begins.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets one customer's upload status by local_id and returns 0 or 1.
   */
  @Override
  public int updateCustomerServerUploadStatus(final int serverUploadStatus, final int localId) {
    // The status is bound first and the id second, matching the order of the two placeholders in
    // the shared statement.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCustomerServerUploadStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, serverUploadStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, localId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCustomerServerUploadStatus.release(_stmt);
    }
  }

  /**
   * Sets the upload status of the listed customers. An empty list updates nothing.
   */
  @Override
  public int updateCustomerServerUploadStatus(final int serverUploadStatus, final List<Integer> localIds) {
    // Same construction as resetCustomerServerUploadStatus, except that customer_id is left as it
    // is. The returned count is how many of the listed ids exist: ids [4, 9, 9999] with only 4 and
    // 9 present return 2.
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE customers SET server_upload_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE local_id IN (");
    final int _inputSize = localIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled for each list size, for the same reason as in
    // resetCustomerServerUploadStatus.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, serverUploadStatus);
    _argIndex = 2;
    for (Integer _item : localIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Turns status 2 back to 1 for the customers that have no server id.
   */
  @Override
  public int resetCustomersServerUpdateStatus() {
    // Returns how many rows moved from 2 to 1. Rows that have a customer_id are left unchanged
    // whatever their status.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetCustomersServerUpdateStatus.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetCustomersServerUpdateStatus.release(_stmt);
    }
  }

  /**
   * Sets the given status on every customer that has no server id.
   */
  @Override
  public int updateAllCustomersServerUpdateStatus(final int serverUploadStatus) {
    // The count covers every row with no customer_id whose status was rewritten, including rows
    // that already had the given status.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllCustomersServerUpdateStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, serverUploadStatus);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllCustomersServerUpdateStatus.release(_stmt);
    }
  }

  /**
   * Returns null when no row has that local id.
   */
  @Override
  public CustomerEntity getCustomerByLocalId(final int localId) {
    // There is no LIMIT, but local_id is the table key, so the list holds zero or one row.
    final String _sql = "SELECT * FROM customers WHERE local_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    final List<CustomerEntity> _result = __queryCustomers(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  /**
   * Returns a list holding at most one customer, the one with the largest
   * user_defined_customer_no. An empty table gives an empty list.
   */
  @Override
  public List<CustomerEntity> getLastCustomerByUserDefinedCustomerNo() {
    // SQLite sorts NULL below every number, so with DESC the rows whose user_defined_customer_no
    // is NULL come last. Such a row is returned only when every row's number is NULL.
    final String _sql = "SELECT * FROM customers ORDER BY user_defined_customer_no DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryCustomers(_statement);
  }
}
