/*
 * Implements the app's Room database over three tables, customers, orders and local_db_status, and
 * hands out the DAO objects that work on them. The Room base class calls createOpenHelper during
 * setup; the returned helper's callback creates the tables on a new file, drops them in a
 * destructive migration, and checks the on-disk schema against the expected column descriptions in
 * onValidateSchema. On open it stores the database and starts change tracking for the tables named
 * in createInvalidationTracker. The three DAO accessors cache one instance each in volatile fields
 * and use this object as their lock. clearAllTables empties every table in one transaction and
 * then compacts the file.
 */
package com.meltarel.tailerkeepapp.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.meltarel.tailerkeepapp.db.DAOs.CustomerDao;
import com.meltarel.tailerkeepapp.db.DAOs.CustomerDao_Impl;
import com.meltarel.tailerkeepapp.db.DAOs.LocalDbStatusDao;
import com.meltarel.tailerkeepapp.db.DAOs.LocalDbStatusDao_Impl;
import com.meltarel.tailerkeepapp.db.DAOs.OrderDao;
import com.meltarel.tailerkeepapp.db.DAOs.OrderDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached CustomerDao, null until customerDao() first runs. It is volatile so the unlocked first
  // read in customerDao sees a fully built instance even when another thread wrote it inside the
  // synchronized block.
  private volatile CustomerDao _customerDao;

  // Cached OrderDao, filled lazily by orderDao() under the same double-checked pattern; volatile
  // for the same reason as the customer DAO field.
  private volatile OrderDao _orderDao;

  // Cached LocalDbStatusDao, filled lazily by localDbStatusDao(); volatile so the lock-free fast
  // path sees a fully constructed object.
  private volatile LocalDbStatusDao _localDbStatusDao;

  // Builds the helper through which Room opens every connection. It wraps a schema delegate in a
  // RoomOpenHelper callback, then asks the factory from the configuration for a helper carrying
  // the configuration's context, name and that callback. Room's base class calls this while
  // initializing; app code does not call it directly.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 10 is the schema version; RoomOpenHelper compares it with the file's stored version and
    // runs configured migrations or a destructive drop-and-recreate on mismatch. The two strings
    // after the delegate are the identity hash and a legacy hash; the first must equal the value
    // written into room_master_table in createAllTables, or the open is rejected.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only local_id is NOT NULL (autoincrement key); every other column is nullable, matching
        // the notNull false entries in onValidateSchema. Measurements are REAL, while flags,
        // counts and type codes are INTEGER. Any column added, removed or retyped here must be
        // mirrored in the validation map, or opening the database fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customers` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customer_id` INTEGER, `customer_no` INTEGER, `user_defined_customer_no` INTEGER, `tailor_id` INTEGER, `customer_name` TEXT, `phone_no` TEXT, `city_or_village` TEXT, `kamez_ki_lambai` REAL, `full_shoulder_width` REAL, `actual_neck` REAL, `full_chest` REAL, `waist` REAL, `waist_stomach` REAL, `ghera` INTEGER, `arm` REAL, `bicep` REAL, `kaf` REAL, `kaf_width` REAL, `kaf_type` INTEGER, `arm_gool` REAL, `arm_moori` REAL, `kalar_type` INTEGER, `neck` REAL, `baen` REAL, `pohancha` REAL, `leg` REAL, `created_at` TEXT, `server_upload_status` INTEGER, `shalwar_gheera` REAL, `front_pocket` INTEGER, `right_pocket` INTEGER, `shalwar_pocket` INTEGER, `pent_length` REAL, `pent_waist` REAL, `pent_hip` REAL, `pent_paincha` REAL, `arm_type` INTEGER, `design` TEXT, `book_number` TEXT, `design_number` TEXT, `note` TEXT, `optional1_label` TEXT, `optional1_value` REAL, `optional2_label` TEXT, `optional2_value` REAL, `left_pocket` INTEGER, `wrist` REAL, `gender` INTEGER, `front_dot` INTEGER, `back_dot` INTEGER, `hip` REAL, `chaak` REAL, `arm_half` REAL, `arm_three_quarter` REAL, `zip` INTEGER, `shalwar_or_trowzer` INTEGER, `shalwar_thaai` REAL, `shalwar_gooda` REAL, `shalwar_moori` REAL, `shalwar_asaan` REAL, `shalwar_belt_simple` INTEGER, `shalwar_asaan_back` REAL, `shalwar_fit_belt` REAL, `shalwar_lining` REAL, `simple_shalwar_length` REAL, `simple_shalwar_ghera` REAL, `arm_gool_paati_walay` INTEGER, `arm_without_plate_kay` INTEGER, `neck_gool_maqree` INTEGER, `kalar_nook` REAL, `baen_width` REAL, `shalwar_type` INTEGER, `pent_type` INTEGER, `pent_laastic` REAL, `pent_belt` REAL, `pent_side_pocket` INTEGER, `pent_back_pocket` INTEGER, `kaf_length` REAL, `kaf_kaaj` INTEGER, `chaak_paati_kaaj` INTEGER, `kaf_gool` INTEGER, `kaf_choras` REAL, `kaf_saneed` REAL, `front_paati_length` REAL, `front_paati_width` REAL)");
        // customer_local_id ties an order to a customer row and is the only NOT NULL column
        // besides the key. No foreign key is declared, so SQLite itself does not remove or block
        // orders when their customer row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` INTEGER, `customer_local_id` INTEGER NOT NULL, `customer_id` INTEGER, `server_upload_status` INTEGER, `piece_price` INTEGER, `total_pieces` INTEGER, `total_bill` INTEGER, `advance_payment` INTEGER, `remaining_payment` INTEGER, `current_date` TEXT, `delivery_date` TEXT, `order_status` INTEGER, `note` TEXT)");
        // Holds an integer status per table_no; all three columns are NOT NULL, so every insert
        // must supply both values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_db_status` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `table_no` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        // room_master_table keeps the schema identity that RoomOpenHelper reads back on later
        // opens to confirm the file matches this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, even when tables
        // are recreated after a destructive migration.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e20e9b8ab41413083525553a9d042dbd')");
      }

      // Runs only for destructive migrations: drops the three entity tables, then notifies each
      // registered callback's onDestructiveMigration in list order. room_master_table is left
      // alone; createAllTables, which RoomOpenHelper runs next, rewrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `customers`");
        _db.execSQL("DROP TABLE IF EXISTS `orders`");
        _db.execSQL("DROP TABLE IF EXISTS `local_db_status`");
        // mCallbacks can be null when the builder received no callbacks, so each notification loop
        // here is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once, after createAllTables, on a brand-new database file, and forwards the event to
      // every registered callback's onCreate.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is assigned first so that the invalidation tracker prepared on the next line,
      // and any callback's onOpen, already see the live database. Change tracking must be set up
      // before app queries run, or observers would miss writes.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration step runs, removes full-text-search sync triggers so they do not fire
      // during schema changes; no FTS tables are listed in createInvalidationTracker.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs to be rebuilt after migrations, since onPreMigrate only removed FTS triggers
      // and there are no FTS tables.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the three tables in the order customers, orders, local_db_status. For each, it
      // builds the expected TableInfo and compares it with what is read from the file; the first
      // mismatch returns a failed result whose message carries both descriptions, and
      // RoomOpenHelper treats that as an error instead of opening. Only when all three match does
      // it report success.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 86 equals the number of customer columns put below. Each Column takes
        // name, type affinity, notNull flag, primary-key position (0 means not in the key),
        // default value and origin.
        final HashMap<String, TableInfo.Column> _columnsCustomers = new HashMap<String, TableInfo.Column>(86);
        // local_id is the only customer column marked notNull, and it has primary-key position 1,
        // matching INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL in the CREATE statement.
        _columnsCustomers.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("customer_no", new TableInfo.Column("customer_no", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("user_defined_customer_no", new TableInfo.Column("user_defined_customer_no", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("tailor_id", new TableInfo.Column("tailor_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("customer_name", new TableInfo.Column("customer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("phone_no", new TableInfo.Column("phone_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("city_or_village", new TableInfo.Column("city_or_village", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("kamez_ki_lambai", new TableInfo.Column("kamez_ki_lambai", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("full_shoulder_width", new TableInfo.Column("full_shoulder_width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("actual_neck", new TableInfo.Column("actual_neck", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("full_chest", new TableInfo.Column("full_chest", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("waist", new TableInfo.Column("waist", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("waist_stomach", new TableInfo.Column("waist_stomach", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("ghera", new TableInfo.Column("ghera", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("arm", new TableInfo.Column("arm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("bicep", new TableInfo.Column("bicep", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("kaf", new TableInfo.Column("kaf", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("kaf_width", new TableInfo.Column("kaf_width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("kaf_type", new TableInfo.Column("kaf_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("arm_gool", new TableInfo.Column("arm_gool", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("arm_moori", new TableInfo.Column("arm_moori", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("kalar_type", new TableInfo.Column("kalar_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("neck", new TableInfo.Column("neck", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("baen", new TableInfo.Column("baen", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("pohancha", new TableInfo.Column("pohancha", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("leg", new TableInfo.Column("leg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("server_upload_status", new TableInfo.Column("server_upload_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("shalwar_gheera", new TableInfo.Column("shalwar_gheera", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("front_pocket", new TableInfo.Column("front_pocket", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("right_pocket", new TableInfo.Column("right_pocket", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("shalwar_pocket", new TableInfo.Column("shalwar_pocket", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("pent_length", new TableInfo.Column("pent_length", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("pent_waist", new TableInfo.Column("pent_waist", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("pent_hip", new TableInfo.Column("pent_hip", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("pent_paincha", new TableInfo.Column("pent_paincha", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("arm_type", new TableInfo.Column("arm_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("design", new TableInfo.Column("design", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("book_number", new TableInfo.Column("book_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("design_number", new TableInfo.Column("design_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("optional1_label", new TableInfo.Column("optional1_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("optional1_value", new TableInfo.Column("optional1_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("optional2_label", new TableInfo.Column("optional2_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("optional2_value", new TableInfo.Column("optional2_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("left_pocket", new TableInfo.Column("left_pocket", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("wrist", new TableInfo.Column("wrist", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("front_dot", new TableInfo.Column("front_dot", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("back_dot", new TableInfo.Column("back_dot", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("hip", new TableInfo.Column("hip", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("chaak", new TableInfo.Column("chaak", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("arm_half", new TableInfo.Column("arm_half", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("arm_three_quarter", new TableInfo.Column("arm_three_quarter", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("zip", new TableInfo.Column("zip", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("shalwar_or_trowzer", new TableInfo.Column("shalwar_or_trowzer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("shalwar_thaai", new TableInfo.Column("shalwar_thaai", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("shalwar_gooda", new TableInfo.Column("shalwar_gooda", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("shalwar_moori", new TableInfo.Column("shalwar_moori", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("shalwar_asaan", new TableInfo.Column("shalwar_asaan", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("shalwar_belt_simple", new TableInfo.Column("shalwar_belt_simple", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("shalwar_asaan_back", new TableInfo.Column("shalwar_asaan_back", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("shalwar_fit_belt", new TableInfo.Column("shalwar_fit_belt", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("shalwar_lining", new TableInfo.Column("shalwar_lining", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("simple_shalwar_length", new TableInfo.Column("simple_shalwar_length", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("simple_shalwar_ghera", new TableInfo.Column("simple_shalwar_ghera", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("arm_gool_paati_walay", new TableInfo.Column("arm_gool_paati_walay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("arm_without_plate_kay", new TableInfo.Column("arm_without_plate_kay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("neck_gool_maqree", new TableInfo.Column("neck_gool_maqree", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("kalar_nook", new TableInfo.Column("kalar_nook", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("baen_width", new TableInfo.Column("baen_width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("shalwar_type", new TableInfo.Column("shalwar_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("pent_type", new TableInfo.Column("pent_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("pent_laastic", new TableInfo.Column("pent_laastic", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("pent_belt", new TableInfo.Column("pent_belt", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("pent_side_pocket", new TableInfo.Column("pent_side_pocket", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("pent_back_pocket", new TableInfo.Column("pent_back_pocket", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("kaf_length", new TableInfo.Column("kaf_length", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("kaf_kaaj", new TableInfo.Column("kaf_kaaj", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("chaak_paati_kaaj", new TableInfo.Column("chaak_paati_kaaj", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("kaf_gool", new TableInfo.Column("kaf_gool", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("kaf_choras", new TableInfo.Column("kaf_choras", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("kaf_saneed", new TableInfo.Column("kaf_saneed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("front_paati_length", new TableInfo.Column("front_paati_length", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("front_paati_width", new TableInfo.Column("front_paati_width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the check expects no foreign keys and no indices. An index created on
        // this table by other SQL would make the equality test fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomers = new TableInfo("customers", _columnsCustomers, _foreignKeysCustomers, _indicesCustomers);
        // TableInfo.read gathers the table's actual columns, foreign keys and indices from SQLite.
        // If the table is absent, the result has no columns and cannot equal the expected
        // description.
        final TableInfo _existingCustomers = TableInfo.read(_db, "customers");
        if (!_infoCustomers.equals(_existingCustomers)) {
          // The message names the table and the entity class mapped to it, then prints the
          // expected and found shapes so a failed migration can be traced column by column.
          return new RoomOpenHelper.ValidationResult(false, "customers(com.meltarel.tailerkeepapp.db.Entities.CustomerEntity).\n"
                  + " Expected:\n" + _infoCustomers + "\n"
                  + " Found:\n" + _existingCustomers);
        }
        // orders has 14 columns; besides local_id, only customer_local_id is notNull, in line with
        // its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsOrders = new HashMap<String, TableInfo.Column>(14);
        _columnsOrders.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("order_id", new TableInfo.Column("order_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull true here matches customer_local_id INTEGER NOT NULL. Dropping the constraint on
        // either side alone would break validation.
        _columnsOrders.put("customer_local_id", new TableInfo.Column("customer_local_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("server_upload_status", new TableInfo.Column("server_upload_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("piece_price", new TableInfo.Column("piece_price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("total_pieces", new TableInfo.Column("total_pieces", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("total_bill", new TableInfo.Column("total_bill", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("advance_payment", new TableInfo.Column("advance_payment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("remaining_payment", new TableInfo.Column("remaining_payment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("current_date", new TableInfo.Column("current_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("delivery_date", new TableInfo.Column("delivery_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("order_status", new TableInfo.Column("order_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign key from orders to customers is expected, consistent with the CREATE
        // statement, which declares none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrders = new TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final TableInfo _existingOrders = TableInfo.read(_db, "orders");
        if (!_infoOrders.equals(_existingOrders)) {
          return new RoomOpenHelper.ValidationResult(false, "orders(com.meltarel.tailerkeepapp.db.Entities.OrderEntity).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        // All three local_db_status columns are notNull, with id as primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsLocalDbStatus = new HashMap<String, TableInfo.Column>(3);
        _columnsLocalDbStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDbStatus.put("table_no", new TableInfo.Column("table_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDbStatus.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalDbStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalDbStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalDbStatus = new TableInfo("local_db_status", _columnsLocalDbStatus, _foreignKeysLocalDbStatus, _indicesLocalDbStatus);
        // Read and compared like the other two tables; reached only if customers and orders
        // already matched.
        final TableInfo _existingLocalDbStatus = TableInfo.read(_db, "local_db_status");
        if (!_infoLocalDbStatus.equals(_existingLocalDbStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "local_db_status(com.meltarel.tailerkeepapp.db.Entities.LocalDBStatusEntity).\n"
                  + " Expected:\n" + _infoLocalDbStatus + "\n"
                  + " Found:\n" + _existingLocalDbStatus);
        }
        // A true result with no message lets RoomOpenHelper finish creating or migrating the
        // database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e20e9b8ab41413083525553a9d042dbd", "fe27742701945f684f4d9f909662ded4");
    // Only the name and callback are set. Under the SupportSQLiteOpenHelper contract, a null name
    // gives an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the SQLite implementation is chosen when the
    // database is built, not in this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the three entity tables for change tracking. There are no FTS shadow tables and no
  // views, so both maps are empty with capacity 0. Writes to these tables mark them invalidated,
  // which is how observers of queries on them learn to re-run.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "customers","orders","local_db_status");
  }

  // Deletes every row from the three tables but keeps the tables and room_master_table, so the
  // schema and identity survive. assertNotMainThread is called first because this runs blocking
  // disk work.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs share one transaction, so either all three tables are emptied or, if a
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `customers`");
      _db.execSQL("DELETE FROM `orders`");
      _db.execSQL("DELETE FROM `local_db_status`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so a failed DELETE still ends the transaction and rolls it
      // back, since setTransactionSuccessful was not reached.
      super.endTransaction();
      // A full WAL checkpoint copies logged changes into the main file before compaction; the
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If an outer transaction is still open on this
      // connection, compaction is skipped, and the deleted rows are still gone.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation. A non-null cached value is returned without locking; otherwise
  // the method locks this database, rechecks in case another thread created the DAO while it
  // waited, and builds it at most once with this database. Callers therefore share one CustomerDao
  // per database instance.
  @Override
  public CustomerDao customerDao() {
    if (_customerDao != null) {
      return _customerDao;
    } else {
      synchronized(this) {
        if(_customerDao == null) {
          _customerDao = new CustomerDao_Impl(this);
        }
        return _customerDao;
      }
    }
  }

  // Same pattern for OrderDao. The lock is this database object, shared with the other two
  // accessors, so first-time creation of different DAOs on different threads runs one after
  // another.
  @Override
  public OrderDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  // Same pattern for LocalDbStatusDao. Once the field is set, later calls return it from the
  // unlocked fast path without touching the lock.
  @Override
  public LocalDbStatusDao localDbStatusDao() {
    if (_localDbStatusDao != null) {
      return _localDbStatusDao;
    } else {
      synchronized(this) {
        if(_localDbStatusDao == null) {
          _localDbStatusDao = new LocalDbStatusDao_Impl(this);
        }
        return _localDbStatusDao;
      }
    }
  }
}
