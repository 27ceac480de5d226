/*
 * Defines the app's Room database over the customer, order and local status tables, hands out one
 * shared instance, and carries the schema upgrades from version 1 to 10. The first getInstance
 * call builds the database with every migration registered, and later calls return that same
 * object until destroyInstance clears it. When Room opens a file at an older version, it runs the
 * matching Migration objects one after another. Each one alters the SQLite schema or data so that,
 * at the end, the tables fit the three entity classes. The migrations share no state beyond the
 * database they receive and must stay in version order.
 */
package com.meltarel.tailerkeepapp.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.meltarel.tailerkeepapp.db.DAOs.CustomerDao
import com.meltarel.tailerkeepapp.db.DAOs.LocalDbStatusDao
import com.meltarel.tailerkeepapp.db.DAOs.OrderDao
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.LocalDBStatusEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.util.Constants

/**
 * Version 10 must equal the end version of the last migration in the chain. Raising it without
 * adding a Migration that ends there makes Room throw when an older file is opened, since no
 * destructive fallback is configured. exportSchema = false means no schema JSON is written at
 * build time.
 */
@Database(
    entities = [
        CustomerEntity::class,
        OrderEntity::class,
        LocalDBStatusEntity::class
    ], version = 10, exportSchema = false
)
/**
 * Room generates the concrete subclass; callers reach it through getInstance and then the DAO
 * accessors below.
 */
abstract class AppDatabase() : RoomDatabase() {

    /**
     * Each accessor returns the Room-generated DAO implementation bound to this database instance.
     */
    abstract fun customerDao(): CustomerDao
    abstract fun orderDao(): OrderDao
    abstract fun localDbStatusDao(): LocalDbStatusDao

    companion object {
        /**
         * Cached singleton; null until the first getInstance call, and null again after
         * destroyInstance.
         */
        private var instance: AppDatabase? = null

        /**
         * File name Room uses for the SQLite database; changing it would open a new, empty
         * database instead of migrating the existing one.
         */
        val DB_NAME: String = "TailorKeeperDB"

        @Synchronized
        fun getInstance(context: Context): AppDatabase {
            // applicationContext is passed so the singleton keeps no reference to an Activity or
            // other short-lived context. Room picks the path from the installed version; for
            // example, a file at version 7 runs MIGRATION_7_8, then 8_9, then 9_10.
            if (instance == null) instance =
                Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DB_NAME)
                    .addMigrations(
                        MIGRATION_1_2,
                        MIGRATION_2_3,
                        MIGRATION_3_4,
                        MIGRATION_4_5,
                        MIGRATION_5_6,
                        MIGRATION_6_7,
                        MIGRATION_7_8,
                        MIGRATION_8_9,
                        MIGRATION_9_10
                    )
                    .build()
            // After the branch above, instance holds either the earlier object or the one just
            // built.
            return instance!!
        }

        /**
         * Only drops the cached reference; the next getInstance call builds a new database object.
         */
        fun destroyInstance() {
            instance = null
        }

        /**
         * Version 1 to 2 adds the local_db_status table, whose rows pair a table number with a
         * status value. IF NOT EXISTS lets the statement pass when the table is already present.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS " //query
                            + "`local_db_status` " //Table Name
                            + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT," //id
                            + "`table_no` INTEGER," //table
                            + "`status` INTEGER )" //status
                )
            }
        }

        /**
         * Version 2 to 3 seeds local_db_status with one row per tracked table. It depends on
         * MIGRATION_1_2 having created that table, and the id column fills itself through
         * AUTOINCREMENT.
         */
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The constant values are concatenated straight into the SQL text without quotes,
                // so they must render as valid SQL literals. The customers row starts as
                // DATA_STATUS_LOCAL_MODIFIED.
                database.execSQL(
                    "INSERT INTO local_db_status" //query
                            + " (table_no, status)" //query
                            + " VALUES" //query
                            + " (" + Constants.TABLE_NO_OF_CUSTOMERS_TABLE + ", " //customer table
                            + Constants.DATA_STATUS_LOCAL_MODIFIED + ")" //status
                )

                // The orders row starts as DATA_STATUS_SYNCED instead.
                database.execSQL(
                    "INSERT INTO local_db_status" //query
                            + " (table_no, status)" //query
                            + " VALUES" //query
                            + " (" + Constants.TABLE_NO_OF_ORDERS_TABLE + ", " //order table
                            + Constants.DATA_STATUS_SYNCED + ");" //status
                )
            }
        }

        /**
         * Version 3 to 4 adds user_defined_customer_no and seeds it from customer_no, so every
         * existing customer starts with the two numbers equal. For example, a row with customer_no
         * 12 gets user_defined_customer_no 12.
         */
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // ADD COLUMN with no default leaves the new column NULL in every existing row
                // until the UPDATE below runs.
                database.execSQL(
                    "ALTER TABLE"  //query
                            + " customers"  //Table
                            + " ADD COLUMN" //query
                            + " user_defined_customer_no INTEGER" //id
                )

                // With no WHERE clause every row is updated; rows whose customer_no is NULL stay
                // NULL.
                database.execSQL(
                    "UPDATE `customers`"
                            + " SET user_defined_customer_no=customer_no"
                )
            }
        }

        /**
         * Version 4 to 5 rebuilds customers, because SQLite's ALTER TABLE cannot change a column's
         * constraints in place. It creates a copy with the new definition, copies all rows, drops
         * the old table and renames the copy. The new definition declares local_id as INTEGER NOT
         * NULL PRIMARY KEY AUTOINCREMENT.
         */
        val MIGRATION_4_5: Migration =
            object : Migration(4, 5) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Together with the columns added by later migrations, this list must match
                    // what Room expects for CustomerEntity. After all migrations finish, Room
                    // checks the schema, and a mismatched name, type or nullability makes the open
                    // throw.
                    database.execSQL(
                        "CREATE TABLE `customersB` (" +  //query
                                "  `local_id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                                " `customer_id` INTEGER, " +
                                " `customer_no` INTEGER, " +
                                " `user_defined_customer_no` INTEGER, " +
                                " `tailor_id` INTEGER, " +
                                " `customer_name` TEXT, " +
                                " `phone_no` TEXT, " +
                                " `city_or_village` TEXT, " +
                                " `kamez_ki_lambai` REAL, " +
                                " `full_shoulder_width` REAL, " +
                                " `actual_neck` REAL, " +
                                " `full_chest` REAL, " +
                                " `waist` REAL, " +
                                " `waist_stomach` REAL, " +
                                " `ghera` INTEGER, " +
                                " `arm` REAL, " +
                                " `bicep` REAL, " +
                                " `kaf` REAL, " +
                                " `kaf_width` REAL, " +
                                " `kaf_type` INTEGER, " +
                                " `arm_gool` REAL, " +
                                " `arm_moori` REAL, " +
                                " `kalar_type` INTEGER, " +
                                " `neck` REAL, " +
                                " `baen` REAL, " +
                                " `pohancha` REAL, " +
                                " `leg` REAL, " +
                                " `created_at` TEXT, " +
                                " `server_upload_status` INTEGER, " +
                                " `shalwar_gheera` REAL, " +
                                " `front_pocket` INTEGER, " +
                                " `right_pocket` INTEGER, " +
                                " `shalwar_pocket` INTEGER, " +
                                " `pent_length` REAL, " +
                                " `pent_waist` REAL, " +
                                " `pent_hip` REAL, " +
                                " `pent_paincha` REAL, " +
                                " `arm_type` INTEGER, " +
                                " `design` TEXT, " +
                                " `book_number` TEXT, " +
                                " `design_number` TEXT, " +
                                " `optional1_label` TEXT, " +
                                " `optional1_value` REAL, " +
                                " `optional2_label` TEXT, " +
                                " `optional2_value` REAL, " +
                                " `left_pocket` INTEGER, " +
                                " `wrist` REAL " +
                                ");"
                    )


                    // INSERT ... SELECT with no target column list copies by position. The SELECT
                    // order must therefore line up with the CREATE order above; swapping two
                    // entries would silently put values in the wrong columns. Every listed column
                    // must also exist in the old customers table, or the statement fails.
                    database.execSQL(
                        "INSERT INTO customersB " +
                                "SELECT " +
                                "local_id, " +
                                "customer_id, " +
                                "customer_no, " +
                                "user_defined_customer_no, " +
                                "tailor_id, " +
                                "customer_name, " +
                                "phone_no, " +
                                "city_or_village, " +
                                "kamez_ki_lambai, " +
                                "full_shoulder_width, " +
                                "actual_neck, " +
                                "full_chest, " +
                                "waist, " +
                                "waist_stomach, " +
                                "ghera, " +
                                "arm, " +
                                "bicep, " +
                                "kaf, " +
                                "kaf_width, " +
                                "kaf_type, " +
                                "arm_gool, " +
                                "arm_moori, " +
                                "kalar_type, " +
                                "neck, " +
                                "baen, " +
                                "pohancha, " +
                                "leg, " +
                                "created_at, " +
                                "server_upload_status, " +
                                "shalwar_gheera, " +
                                "front_pocket, " +
                                "right_pocket, " +
                                "shalwar_pocket, " +
                                "pent_length, " +
                                "pent_waist, " +
                                "pent_hip, " +
                                "pent_paincha, " +
                                "arm_type, " +
                                "design, " +
                                "book_number, " +
                                "design_number, " +
                                "optional1_label, " +
                                "optional1_value, " +
                                "optional2_label, " +
                                "optional2_value, " +
                                "left_pocket, " +
                                "wrist " +
                                "FROM customers"
                    )

                    // The drop comes only after the copy, so the rows already sit in customersB
                    // before customers disappears, and the name is freed for the rename.
                    database.execSQL(
                        "DROP table customers"
                    )


                    // Renaming takes the original name back, so queries against customers keep
                    // working.
                    database.execSQL(
                        "ALTER TABLE customersB RENAME TO customers"
                    )
                }
            }

        /**
         * Version 5 to 6 adds seventeen columns, one statement each, because SQLite's ADD COLUMN
         * adds a single column per statement. DEFAULT 0 fills the new column with 0 in every
         * existing row and in later inserts that omit it.
         */
        val MIGRATION_5_6: Migration =
            object : Migration(5, 6) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // gender starts at 0 here, and MIGRATION_6_7 overwrites it for every row.
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN gender INTEGER DEFAULT 0 "
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN front_dot INTEGER DEFAULT 0"
                    )
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN back_dot INTEGER DEFAULT 0"
                    )
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN hip REAL DEFAULT 0"
                    )
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN chaak REAL DEFAULT 0"
                    )
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN arm_half REAL DEFAULT 0"
                    )
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN arm_three_quarter REAL DEFAULT 0"
                    )
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN zip INTEGER DEFAULT 0"
                    )
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN shalwar_or_trowzer INTEGER DEFAULT 0"
                    )
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN shalwar_thaai REAL DEFAULT 0"
                    )
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN shalwar_gooda REAL DEFAULT 0"
                    )
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN shalwar_moori REAL DEFAULT 0"
                    )
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN shalwar_asaan REAL DEFAULT 0"
                    )
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN shalwar_belt_simple INTEGER DEFAULT 0"
                    )
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN shalwar_asaan_back REAL DEFAULT 0"
                    )
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN shalwar_fit_belt REAL DEFAULT 0"
                    )
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN shalwar_lining REAL DEFAULT 0"
                    )

                }
            }

        /**
         * Version 6 to 7 sets gender to CustomerEntity.GENDER_MALE for all existing customers,
         * replacing the 0 written by the step from 5 to 6. The constant is concatenated into the
         * SQL, so it must render as a valid literal.
         */
        val MIGRATION_6_7: Migration =
            object : Migration(6, 7) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL(
                        "UPDATE customers SET gender = " + CustomerEntity.GENDER_MALE
                    )
                }
            }

        /**
         * Version 7 to 8 adds the two simple_shalwar columns, then fills them from existing
         * measurements.
         */
        val MIGRATION_7_8: Migration =
            object : Migration(7, 8) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN simple_shalwar_length REAL DEFAULT 0"
                    )
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN simple_shalwar_ghera REAL DEFAULT 0"
                    )

                    // This must run after the ADD COLUMN steps above. It copies per row: for
                    // example, pent_length 40.5 gives simple_shalwar_length 40.5, while a NULL
                    // pent_length replaces the default 0 with NULL.
                    database.execSQL(
                        "UPDATE customers SET simple_shalwar_length = pent_length"
                    )

                    // Same per-row copy; the source column is shalwar_gheera, spelled as the table
                    // defines it, while the target is simple_shalwar_ghera.
                    database.execSQL(
                        "UPDATE customers SET simple_shalwar_ghera = shalwar_gheera"
                    )
                }
            }

        /**
         * Version 8 to 9 adds nineteen more measurement and option columns, each DEFAULT 0, so
         * existing rows read 0 instead of NULL. No data is copied between columns.
         */
        val MIGRATION_8_9: Migration =
            object : Migration(8, 9) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Each statement adds one column. A name already present in customers makes
                    // SQLite throw, which fails this migration and the database open.
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN arm_gool_paati_walay INTEGER DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN arm_without_plate_kay INTEGER  DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN neck_gool_maqree INTEGER  DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN kalar_nook REAL  DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN baen_width REAL  DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN shalwar_type INTEGER  DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN pent_type INTEGER  DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN pent_laastic REAL  DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN pent_belt REAL  DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN pent_side_pocket INTEGER  DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN pent_back_pocket INTEGER  DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN kaf_length REAL  DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN kaf_kaaj INTEGER  DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN chaak_paati_kaaj INTEGER DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN kaf_gool INTEGER  DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN kaf_choras REAL  DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN kaf_saneed REAL  DEFAULT 0"
                    )

                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN front_paati_length REAL  DEFAULT 0"
                    )


                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN front_paati_width REAL  DEFAULT 0"
                    )
                }
            }
        /**
         * Version 9 to 10 adds a nullable note column with no default, so existing customers get
         * NULL notes.
         */
        val MIGRATION_9_10: Migration =
            object : Migration(9, 10) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // TEXT with no NOT NULL constraint lets the matching entity field stay
                    // nullable.
                    database.execSQL(
                        "ALTER TABLE customers ADD COLUMN note TEXT" //query
                    )
                }
            }
    }

}
