/*
 * Room data-access interface for the customer table. It inserts and updates rows, looks them up by
 * local id, global id or user-defined number, and feeds LiveData lists and searches to observers.
 * It also moves rows between server_update_status values. Each status update changes only rows
 * that still hold the expected status and returns how many rows changed, so passing the same ids
 * twice leaves rows that already moved untouched.
 */
package com.meltarel.tailerkeepapp.db.DAOs

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.CustomerWithOrders
import com.meltarel.tailerkeepapp.db.Entities.OrdersWithCustomer

/**
 * Room generates the implementation. Under Room's default settings, methods that do not return
 * LiveData run as blocking calls and fail if made on the main thread.
 */
@Dao
interface CustomerDao {

    /**
     * REPLACE deletes any row that clashes on a primary or unique key and then inserts this one.
     * The returned Long is the SQLite row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCustomer(customer: CustomerEntity?): Long

    /**
     * Same conflict rule as insertCustomer. Room writes the whole list inside one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBatchOfCustomer(customers: List<CustomerEntity?>?)

    /**
     * Matches the row by primary key. The result counts updated rows and is 0 when no stored row
     * has that key.
     */
    @Update
    fun updateCustomer(customer: CustomerEntity?): Int

    /**
     * A non-empty list means the number is already in use and an empty list means it is free;
     * nothing limits the result to one row.
     */
    @Query("SELECT * FROM customer where user_defined_customer_no=:customerNo")
    fun checkUserDefinedCustomerNoAlreadyExist(customerNo: Int): List<CustomerEntity?>?

    @Query("SELECT * FROM customer ORDER BY _id DESC LIMIT 5")
    fun allCustomers(): LiveData<List<CustomerEntity?>?>?

    @Query("SELECT * FROM customer WHERE global_id =:customerId LIMIT 1")
    fun getCustomerByCustomerId(customerId: Int): CustomerEntity?

    @Query("SELECT * FROM customer WHERE server_update_status =:serverUploadStatus")
    fun filterCustomers(serverUploadStatus: Int): List<CustomerEntity?>?

    @Query("SELECT * FROM customer")
    fun allCustomersList(): List<CustomerEntity>?

    @Query("SELECT * FROM customer where  user_defined_customer_no=:userDefinedCustomer OR customer_name=:customerName OR mobile_no=:phoneNo OR city_or_village =:cityOrVillage")
    fun getCustomersId(userDefinedCustomer: String?, customerName: String?, phoneNo: String?, cityOrVillage: String?): List<Int>?

    @Query("SELECT * FROM customer where  user_defined_customer_no=:customerNo AND customer_name=:customerName AND mobile_no=:phoneNo AND city_or_village =:cityOrVillage ORDER BY customer_name COLLATE NOCASE")
    fun searchCustomers(customerNo: String?, customerName: String?, phoneNo: String?, cityOrVillage: String?): LiveData<List<CustomerEntity?>?>?

    @Query("SELECT * FROM customer WHERE  customer_name LIKE :queryStr OR mobile_no LIKE :queryStr OR city_or_village LIKE :queryStr ORDER BY customer_name COLLATE NOCASE")
    fun searchCustomers(queryStr: String?): LiveData<List<CustomerEntity?>?>?

    @Transaction
    @Query("SELECT * FROM customer")
    fun allCustomersWithOrders(): List<CustomerWithOrders?>?

    @Transaction
    @Query("SELECT * FROM customer")
    fun allOrdersWithCustomer(): List<OrdersWithCustomer?>?

    @Query("DELETE FROM customer")
    fun deleteAllRecords()

    //reset server update status of the given customers that are marked with status 2
    @Query("Update customer SET server_update_status = :serverUploadStatus WHERE server_update_status = 2 AND _id IN (:localIds)")
    fun resetCustomerServerUploadStatus(serverUploadStatus: Int, localIds: List<Int>): Int

    //update server update status of a single customer
    @Query("Update customer SET server_update_status = 1 WHERE server_update_status = :serverUploadStatus AND _id =:localId")
    fun updateCustomerServerUploadStatus(serverUploadStatus: Int, localId: Int): Int

    //update server update status of the given customers
    @Query("Update customer SET server_update_status = 1 WHERE server_update_status = :serverUploadStatus AND _id IN (:localIds)")
    fun updateCustomerServerUploadStatus(serverUploadStatus: Int, localIds: List<Int>): Int

    //reset status 2 to 1 for all customers without a global id
    @Query("Update customer SET server_update_status = 1 WHERE server_update_status = 2 AND global_id IS Null")
    fun resetCustomersServerUpdateStatus(): Int

    //set server update status for all customers without a global id
    @Query("Update customer SET server_update_status = :serverUploadStatus WHERE global_id IS Null")
    fun updateAllCustomersServerUpdateStatus(serverUploadStatus: Int): Int

    /**
     * Returns null when no row has that _id. The next query sorts by user-defined number, highest
     * first, so its list holds at most that single customer and is empty when the table is empty.
     */
    @Query("SELECT * FROM customer WHERE _id =:localId")
    fun getCustomerByLocalId(localId: Int): CustomerEntity?

    @Query("SELECT * FROM customer ORDER BY  user_defined_customer_no DESC LIMIT 1")
    fun getLastCustomerByUserDefinedCustomerNo(): List<CustomerEntity>?
}
