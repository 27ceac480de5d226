/*
 * Room access to the `order` table, whose name is back-quoted because ORDER is an SQL keyword. It
 * writes orders and exposes the newest or filtered orders as LiveData. It pulls up to five rows by
 * server_update_status for upload and moves rows between status values. Aggregate queries fold
 * amounts into OrderCalculation. Date filters take their bounds as strings and, through BETWEEN,
 * include both ends.
 */
package com.meltarel.tailerkeepapp.db.DAOs

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.meltarel.tailerkeepapp.db.Entities.OrderCalculation
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity

/**
 * Room generates the implementation. Under default settings, calls that do not return LiveData
 * block and fail on the main thread.
 */
@Dao
interface OrderDao {

    /**
     * REPLACE removes a row that clashes on a key before inserting this one. The Long is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrder(order: OrderEntity?): Long

    /**
     * The whole list is inserted in one transaction under the same REPLACE rule.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBatchOfOrders(order: List<OrderEntity?>)

    /**
     * Matches by primary key and returns how many rows changed.
     */
    @Update
    fun updateOrder(order: OrderEntity?): Int

    /**
     * Gives the five highest _id values and re-emits whenever `order` changes. The status-only
     * filter below has no ORDER BY, so which five rows it returns is not fixed. The overloads
     * taking customerIds expand the list into IN (...), which matches nothing when the list is
     * empty.
     */
    @Query("SELECT * FROM `order` ORDER BY _id DESC LIMIT 5")
    fun allOrders(): LiveData<List<OrderEntity?>?>?

    @Query("SELECT * FROM `order` WHERE status =:orderStatus LIMIT 5")
    fun filterByOrders(orderStatus:Int): LiveData<List<OrderEntity?>?>?

    @Query("SELECT * FROM `order` WHERE status =:orderStatus AND date BETWEEN :stDeliveryDate AND  :endDeliveryDate")
    fun filterByOrders(orderStatus:Int,stDeliveryDate:String,endDeliveryDate:String): LiveData<List<OrderEntity?>?>?

    @Query("SELECT * FROM `order` WHERE status =:orderStatus AND customer_local_Fk_id IN (:customerIds)")
    fun filterByOrders(orderStatus:Int,customerIds:List<Int>): LiveData<List<OrderEntity?>?>?

    @Query("SELECT * FROM `order` WHERE status =:orderStatus AND  date BETWEEN :stDeliveryDate AND :endDeliveryDate AND customer_local_Fk_id IN (:customerIds)")
    fun filterByOrders(orderStatus:Int,customerIds:List<Int>,stDeliveryDate:String,endDeliveryDate:String): LiveData<List<OrderEntity?>?>?

    @Query("SELECT * FROM `order` WHERE server_update_status =:serverUploadStatus Order By global_customer_no LIMIT 5")
    fun filterOrdersGetUpto5Records(serverUploadStatus:Int): List<OrderEntity?>?

    @Query("DELETE FROM `order`")
    fun deleteAllRecords()

    //reset server update status of the given orders that are marked with status 2
    @Query("Update `order` SET server_update_status = :serverUploadStatus WHERE server_update_status = 2 AND _id IN (:orderLocalIds)")
    fun resetOrderServerUploadStatus(serverUploadStatus: Int, orderLocalIds: List<Int>): Int

    //update server update status of a single order
    @Query("Update `order` SET server_update_status = 1 WHERE server_update_status=:serverUploadStatus AND _id =:orderLocalId")
    fun updateOrderServerUploadStatus(serverUploadStatus:Int, orderLocalId: Int): Int

    //update server update status of the given orders
    @Query("Update `order` SET server_update_status = 1 WHERE server_update_status = :serverUploadStatus AND _id IN (:orderLocalIds) ")
    fun updateOrderServerUploadStatus(serverUploadStatus: Int, orderLocalIds: List<Int>): Int

    //reset status 2 to 1 for all orders without a global order number
    @Query("Update `order` SET server_update_status = 1 WHERE server_update_status = 2 AND global_order_no IS Null")
    fun resetOrdersServerUpdateStatus(): Int

    /**
     * The aliases match OrderCalculation's field names. With bills of 500 and 300, totalBill is
     * 800 and totalOrders is 2. On no matching rows, COUNT(*) is 0 while each SUM is NULL in SQL.
     */
    @Query("SELECT SUM(total_bill_amount) AS totalBill, SUM(total_amount_paid) As totalAdvance, SUM(total_remaining_amount) As totalRemainings, COUNT(*) AS totalOrders FROM `order`")
    fun getOrderCalculations(): OrderCalculation

    /**
     * Same totals, limited to orders with the given status.
     */
    @Query("SELECT SUM(total_bill_amount) AS totalBill, SUM(total_amount_paid) As totalAdvance, SUM(total_remaining_amount) As totalRemainings, COUNT(*) AS totalOrders FROM `order` WHERE status =:orderStatus")
    fun getOrderCalculations(orderStatus:Int): OrderCalculation

    /**
     * Narrows further to the given status and an inclusive date range.
     */
    @Query("SELECT SUM(total_bill_amount) AS totalBill, SUM(total_amount_paid) As totalAdvance, SUM(total_remaining_amount) As totalRemainings, COUNT(*) AS totalOrders FROM `order` WHERE status =:orderStatus AND  date BETWEEN :stDeliveryDate AND :endDeliveryDate")
    fun getOrderCalculations(orderStatus:Int,stDeliveryDate:String,endDeliveryDate:String): OrderCalculation

    /**
     * Filters by customer ids and date range but not by status.
     */
    @Query("SELECT SUM(total_bill_amount) AS totalBill, SUM(total_amount_paid) As totalAdvance, SUM(total_remaining_amount) As totalRemainings, COUNT(*) AS totalOrders FROM `order` WHERE customer_local_Fk_id IN (:customerIds) AND  date BETWEEN :stDeliveryDate AND :endDeliveryDate")
    fun getOrderCalculations(customerIds:List<Int>,stDeliveryDate:String,endDeliveryDate:String): OrderCalculation

    /**
     * Sets the remaining amount and the status together in one statement. The result counts the
     * rows matched by _id.
     */
    @Query("UPDATE `order` SET total_remaining_amount =:remainingPayment,status =:orderStatus WHERE _id=:orderLocalId")
    fun updateOrderStatus(orderLocalId:Int,remainingPayment:Int,orderStatus: Int): Int
}
