/*
 * Wraps the app's local database behind one shared object: every operation runs its DAO calls on
 * the database handle kept in the companion object and hands the outcome to an optional
 * ResponseListener. Most methods start a new Thread per call, so results arrive via onSuccess on
 * that worker thread, never on the caller's thread. instance() has to run first, because it
 * assigns appDatabase, and every method reads the database through that handle. Beyond the
 * database, the code writes shared state in the Utility singleton (cached tailor, download
 * counters and flags) and in the customer map held by OrderEntity. Customers and orders follow the
 * same insert, update, upload-status and query pattern, and a small status table records per-table
 * state.
 */
package com.meltarel.tailerkeepapp.db

import android.content.Context
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.LocalDBStatusEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderCalculation
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.DbResponse
import com.meltarel.tailerkeepapp.models.SearchQuery
import com.meltarel.tailerkeepapp.models.Tailor
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility

class  DbUtil {

    val TAG = DbUtil::class.java.simpleName

    companion object {
        /**
         * Set only on the first instance() call; later calls pass a context that is ignored
         * because dbUtil is already non-null.
         */
        var context: Context? = null

        /**
         * Shared handle used by every method. Calls go through it with safe calls, so until it is
         * assigned the DAO calls yield null instead of touching a database.
         */
        var appDatabase: AppDatabase? = null

        var dbUtil: DbUtil? = null

        /**
         * Only the first call builds the object and opens the database; every later call returns
         * the same DbUtil whatever context it passes.
         */
        fun instance (context: Context?): DbUtil {
            if (dbUtil == null) {
                dbUtil = DbUtil()
                this.context = context
                val t = Thread(Runnable {
                    appDatabase = AppDatabase.getInstance(context!!)

                })
                // run() executes the Runnable directly on the calling thread and starts no new
                // thread, so appDatabase is already assigned when instance() returns.
                t.run()
            }
            return dbUtil!!
        }
    }



    // Customer CRUD ops
    fun insertCustomer(customer: CustomerEntity, response: ResponseListener<CustomerEntity>? = null ) {
        // Inserts on a worker thread and passes the same customer object back to the callback once
        // its localId holds the new row key.
        Utility.d(TAG, ">>>>>>>> insertCustomer: localId, customerId = ${customer.localId}, ${customer.customer_id}")

        val t = Thread(Runnable {

            // no user_defined_customer_no given, so take the one after the last stored number
            if (customer.user_defined_customer_no != null &&
                customer.user_defined_customer_no == 0) {

                // A stored number of exactly 0 triggers auto-numbering, while null is inserted as
                // given. The first element of this query is taken as the current highest number,
                // so a stored 41 gives the new customer 42.
                val customerEntities = appDatabase?.customerDao()?.getLastCustomerByUserDefinedCustomerNo()
                if (customerEntities != null && customerEntities.isNotEmpty()) {
                    if (customerEntities[0].user_defined_customer_no != null) {
                        customer.user_defined_customer_no = customerEntities[0].user_defined_customer_no!! + 1
                    } else {
                        // Falls back to 1 when the table is empty or the latest row has no number.
                        customer.user_defined_customer_no = 1
                    }

                } else {
                    customer.user_defined_customer_no = 1
                }
            }

            val localId = appDatabase
                ?.customerDao()
                ?.insertCustomer(customer)

            // The DAO returns the new row id; it is narrowed to Int and written back so the caller
            // sees the stored key. A null result, for example with no database handle, throws here
            // on the worker thread and the callback is skipped.
            customer.localId = localId!!.toInt()

            response?.onSuccess(customer)
        })
        t.start()
    }

    /**
     * Decides whether local data belongs to the account that just signed in, by comparing phone
     * numbers without regard to case.
     */
    fun checkAccountPhoneNoWithCacheAfterSignIn(tailor: Tailor) {

        val t = Thread(Runnable {
            // The tailor cached from the previous sign-in. When nothing is cached, a non-null
            // phone number does not match, so the wipe branch runs.
            val currentTailor = Utility.getInstance()?.tailor
            val cachePhoneNo = currentTailor?.phone_no
            if (tailor.phone_no.equals(cachePhoneNo, ignoreCase = true)) {
                Utility.d(TAG, ">>>>> previous cachePhoneNo matched with current signIn user phoneNo")
                Utility.d(TAG, ">> So do not remove nothing of localDb")
            } else {
                Utility.d(TAG, ">>>>> previous cachePhoneNo not matched")
                Utility.d(TAG, ">> So remove everthing of localDb")
                // Deletes all customer and order rows, then sets both table entries to the locally
                // modified status.
                appDatabase?.customerDao()?.deleteAllRecords()
                appDatabase?.orderDao()?.deleteAllRecords()


                appDatabase?.localDbStatusDao()
                    ?.updateStatus(Constants.TABLE_NO_OF_CUSTOMERS_TABLE, Constants.DATA_STATUS_LOCAL_MODIFIED)

                appDatabase?.localDbStatusDao()
                    ?.updateStatus(Constants.TABLE_NO_OF_ORDERS_TABLE, Constants.DATA_STATUS_LOCAL_MODIFIED)


                // Resets download progress so the next download starts again from id 0 with both
                // completion flags cleared.
                Utility.getInstance()?.lastDownloadedCustomerId = 0
                Utility.getInstance()?.lastDownloadedOrderId = 0

                Utility.getInstance()?.isCustomerDownloadingCompleted = false
                Utility.getInstance()?.isOrderDownloadingCompleted = false

                Utility.getInstance()?.setCheckIsDownloadedStartAtFirstTime(false)

            }

            // Saved in both branches, so the next sign-in is compared against this tailor.
            Utility.getInstance()?.saveTailor(tailor)

        })
        // Unlike the other methods this uses run(), so the wipe and the save finish on the
        // caller's thread before the method returns.
        t.run()
    }

    /**
     * Same as insertCustomer but skips auto-numbering; user_defined_customer_no is stored exactly
     * as received.
     */
    fun insertDownloadedCustomer(customer: CustomerEntity, response: ResponseListener<CustomerEntity>? = null ) {
        Utility.d(TAG, ">>>>>>>> insertCustomer: localId, customerId = ${customer.localId}, ${customer.customer_id}")

        val t = Thread(Runnable {

            val localId = appDatabase
                ?.customerDao()
                ?.insertCustomer(customer)

            customer.localId = localId!!.toInt()

            response?.onSuccess(customer)
        })
        t.start()
    }

    fun insertBatchOfDownloadedCustomers(customers: List<CustomerEntity>, response: ResponseListener<Int>? = null ) {
        Utility.d(TAG, ">>>>>>>> insertBatchOfDownloadedCustomers: totalCustomers = ${customers.size}")


        val t = Thread(Runnable {


            // reset local_id and mark as synced
            for (customer in customers) {

                // Each row's localId is cleared to 0 before insertion, and every row is flagged
                // synced because it came from the server.
                customer.localId = 0
                customer.serverUploadStatus = Constants.DATA_STATUS_SYNCED
            }
            appDatabase
                ?.customerDao()
                ?.insertBatchOfCustomer(customers)!!


            // Reports the size of the input list, not a count returned by the DAO.
            response?.onSuccess(customers.size)
        })
        t.start()
    }

    fun updateCustomer(customer: CustomerEntity, response: ResponseListener<CustomerEntity>? = null ) {
        Utility.d(TAG, ">>>>>>>> updateCustomer")

        val t = Thread(Runnable {

            // The !! throws on the worker thread when no result comes back, so onSuccess is only
            // reached after the update call returns.
            appDatabase
                ?.customerDao()
                ?.updateCustomer(customer)!!

            response?.onSuccess(customer)

        })
        t.start()
    }
    /**
     * Marks one customer row; the overload below takes a list of local ids and reports the DAO's
     * count for the whole list.
     */
    fun updateCustomerServerUploadStatus(serverUploadStatus: Int, customerLocalId: Int, response: ResponseListener<Int>? = null) {
        Utility.d(TAG, ">>>>>>>> updateCustomerServerUploadStatus")

        val t = Thread(Runnable {

            val count = appDatabase
                ?.customerDao()
                ?.updateCustomerServerUploadStatus(serverUploadStatus, customerLocalId)!!
            response?.onSuccess(count)
        })
        t.start()
    }

    fun updateCustomerServerUploadStatus(serverUploadStatus: Int, customerLocalIds: ArrayList<Int>, response: ResponseListener<Int>? = null) {
        Utility.d(TAG, ">>>>>>>> updateCustomerServerUploadStatus")

        val t = Thread(Runnable {

            val count = appDatabase
                ?.customerDao()
                ?.updateCustomerServerUploadStatus(serverUploadStatus, customerLocalIds)!!
            response?.onSuccess(count)
        })
        t.start()
    }


    /**
     * Applies the given status to the listed local ids through the DAO's reset query and passes on
     * its returned count.
     */
    fun resetCustomerServerUploadStatus(serverUploadStatus: Int, customerLocalIds: ArrayList<Int>, response: ResponseListener<Int>? = null) {
        Utility.d(TAG, ">>>>>>>> resetCustomerServerUploadStatus")

        val t = Thread(Runnable {

            val count = appDatabase
                ?.customerDao()
                ?.resetCustomerServerUploadStatus(serverUploadStatus, customerLocalIds)!!
            response?.onSuccess(count)
        })
        t.start()
    }

    /**
     * Applies the status to every customer row at once, with no id filter.
     */
    fun updateAllCustomersServerUploadStatus(status: Int, response: ResponseListener<Int>? = null) {
        Utility.d(TAG, ">>>>>>>> updateCustomer")

        val t = Thread(Runnable {

            val updateCount = appDatabase
                ?.customerDao()
                ?.updateAllCustomersServerUpdateStatus(status)!!
            response?.onSuccess(updateCount)
        })
        t.start()
    }

    fun resetCustomersServerUploadStatus(response: ResponseListener<Int>? = null) {
        Utility.d(TAG, ">>>>>>>> resetCustomersServerUploadStatus")

        val t = Thread(Runnable {

            val updateCount = appDatabase
                ?.customerDao()
                ?.resetCustomersServerUpdateStatus()!!
            response?.onSuccess(updateCount)
        })
        t.start()
    }

    fun resetOrdersServerUploadStatus(response: ResponseListener<Int>? = null) {
        Utility.d(TAG, ">>>>>>>> resetOrdersServerUploadStatus")

        val t = Thread(Runnable {

            val updateCount = appDatabase
                ?.orderDao()
                ?.resetOrdersServerUpdateStatus()!!
            response?.onSuccess(updateCount)
        })
        t.start()
    }



    /**
     * The value handed to onSuccess is null whenever appDatabase is null; otherwise it is whatever
     * the DAO returns for that localId.
     */
    fun getCustomerByLocalId(localId: Int, response: ResponseListener<CustomerEntity>?){
        Utility.d(TAG, ">>>>>>>> getCustomerByLocalId")

        val t = Thread(Runnable {

            val customerEntity = appDatabase
                ?.customerDao()
                ?.getCustomerByLocalId(localId)

            response?.onSuccess(customerEntity)
        })
        t.start()
    }

    fun getCustomerByCustomerId(customerId: Int, response: ResponseListener<CustomerEntity>?){
        Utility.d(TAG, ">>>>>>>> getCustomerByCustomerId")

        val t = Thread(Runnable {

            val customerEntity = appDatabase
                ?.customerDao()
                ?.getCustomerByCustomerId(customerId)

            response?.onSuccess(customerEntity)
        })
        t.start()
    }

    fun getAllCustomers(searchQuery: SearchQuery? = null)  {
        Utility.d(TAG, ">>>>>>>> getAllCustomers")

        val t = Thread(Runnable {

            appDatabase?.customerDao()?.allCustomers()
        })
        t.start()
    }

    /**
     * Builds one LIKE pattern per selected field and asks the DAO for matching customer ids.
     */
    fun getCustomerIds(searchQuery: SearchQuery, response: ResponseListener<List<Int>>?)  {
        Utility.d(TAG, ">>>>>>>> getCustomerIds")
        val t = Thread(Runnable {


            val searchStr = searchQuery.searchStr
            val searchFields = searchQuery.searchFields
            // A field not named in searchFields keeps the value "". Example: searchStr "ali" with
            // the name and phone fields selected gives "%ali%" for those two and "" for the other
            // two.
            var ugn_searchQuery = ""
            var name_searchQuery = ""
            var phone_searchQuery = ""
            var city_searchQuery = ""
            // With a null searchFields list all four patterns stay "".
            if (searchFields != null) {
                for (searchField in searchFields) {
                    when (searchField) {
                        Constants.FIELD_USER_DEFINED_CUSTOMER_NO -> ugn_searchQuery = "%$searchStr%"

                        Constants.FIELD_CUSTOMER_NAME -> name_searchQuery = "%$searchStr%"

                        Constants.FIELD_PHONE_NO -> phone_searchQuery = "%$searchStr%"

                        Constants.FIELD_CITY_OR_VILLAGE -> city_searchQuery = "%$searchStr%"
                    }
                }
            }
            val ids = appDatabase?.customerDao()?.getCustomersId(ugn_searchQuery, name_searchQuery, phone_searchQuery, city_searchQuery)


            // The !! throws on the worker thread if the DAO call yields null, and then no callback
            // runs.
            response?.onSuccess(ids!!)
        })
        t.start()
    }


    /**
     * Loads every customer and keys them by localId, so order code can find an order's customer in
     * OrderEntity.customers.
     */
    fun getAllCustomersConvertToHashMapAndAttachWithOrderEntity(searchQuery: SearchQuery? = null)  {
        Utility.d(TAG, ">>>>>>>> getAllCustomers")

        val t = Thread(Runnable {

            val customers = appDatabase?.customerDao()?.allCustomersList()


            if (customers != null) {

                val hashMap = HashMap<Int, CustomerEntity>()
                for (c: CustomerEntity in customers) {
                    // With duplicate localIds the later customer overwrites the earlier one in the
                    // map.
                    hashMap.put(c.localId, c)
                }

                // This replaces the shared map held by OrderEntity as a whole, and only
                // when the query returned a list.
                OrderEntity.customers = hashMap
            }
        })
        t.start()
    }

    /**
     * Only logs how many rows came back; nothing is returned or stored.
     */
    fun getAllCustomerWithOrders(searchQuery: SearchQuery? = null)  {
        Utility.d(TAG, ">>>>>>>> getAllCustomerWithOrders")

        val t = Thread(Runnable {

            val customers = appDatabase?.customerDao()?.allCustomersWithOrders()
            Utility.d(TAG,">>>>>>> totalCustomers: " + customers?.size)
        })
        t.start()
    }

    /**
     * Calls the customer DAO's orders-with-customer query and only logs the size.
     */
    fun getAllOrdersWithCustomer(searchQuery: SearchQuery? = null)  {
        Utility.d(TAG, ">>>>>>>> getAllOrdersWithCustomer")

        val t = Thread(Runnable {

            val customers = appDatabase?.customerDao()?.allOrdersWithCustomer()
            Utility.d(TAG,">>>>>>> totalCustomers: " + customers?.size)
        })
        t.start()
    }

    /**
     * Reports through DbResponse whether the number is taken; isRecordExist starts false and stays
     * false when the query returns nothing.
     */
    fun isUserDefinedCustomerNoAlreadyExist(userDefinedCustomerNo: Int, response: ResponseListener<DbResponse>? = null) {

        val t = Thread(Runnable {

            val customers = appDatabase?.customerDao()?.checkUserDefinedCustomerNoAlreadyExist(userDefinedCustomerNo)

            val dbResponse = DbResponse()
            dbResponse.isRecordExist = false
            if (customers != null && customers.isNotEmpty()) {
              // suggest the three numbers following the last customer no
                dbResponse.isRecordExist = true
                // Suggestions count up from the highest stored number, not from the number
                // checked. Example: checking 12 when the highest is 41 gives s = 42 and a message
                // offering 42, 43 and 44.
                val currentUserDefinedCustomerNo = appDatabase?.customerDao()?.getLastCustomerByUserDefinedCustomerNo()!![0].user_defined_customer_no!!

                val s = (1 + currentUserDefinedCustomerNo)

                dbResponse.suggestionMessage = (" یہ کسٹمر نمبر پہلے سے موجود ہے۔ " +
                        " یہ کسٹمر نمبرز دستیاب ہیں  " + s + " , " + (s + 1) + " , " + (s + 2))
            }



            response?.onSuccess(dbResponse)
        })
        t.start()
    }

    fun insertOrder(order: OrderEntity, response: ResponseListener<OrderEntity>? = null ) {
        Utility.d(TAG, ">>>>>>>> insertOrder: order_id, customer_id= ${order.order_id}, ${order.customer_id}")

        val t = Thread(Runnable {

            // Like customers, the returned row id is written into order.id before the callback
            // receives the order.
            val orderId = appDatabase
                ?.orderDao()
                ?.insertOrder(order)

            order.id = orderId!!.toInt()
            response?.onSuccess(order)
        })
        t.start()
    }

    fun insertBatchOfDownloadedOrders(orders: List<OrderEntity>, response: ResponseListener<Int>? = null ) {
        Utility.d(TAG, ">>>>>>>> insertBatchOfDownloadedOrders: total_orders = ${orders.size}")

        val t = Thread(Runnable {

            // reset local id and mark as synced
            for (order in orders) {

                // Each downloaded order's id is cleared to 0 and flagged synced before the batch
                // insert; the callback again gets the list size.
                order.id = 0
                order.serverUploadStatus = Constants.DATA_STATUS_SYNCED
            }

            appDatabase
                ?.orderDao()
                ?.insertBatchOfOrders(orders)

            response?.onSuccess(orders.size)
        })
        t.start()
    }

    fun updateOrder(order: OrderEntity, response: ResponseListener<OrderEntity>? = null ) {
        Utility.d(TAG, ">>>>>>>> updateOrder")

        val t = Thread(Runnable {

            appDatabase?.orderDao()?.updateOrder(order)!!

            response?.onSuccess(order)
        })
        t.start()
    }

    fun updateOrderServerUploadStatus(serverUploadStatus: Int, orderLocalId: Int, response: ResponseListener<Int>? = null) {
        Utility.d(TAG, ">>>>>>>> updateOrderServerUploadStatus")

        val t = Thread(Runnable {

            // Sets the status on the single order whose local id matches and reports the DAO's
            // count.
            val count = appDatabase
                ?.orderDao()
                ?.updateOrderServerUploadStatus(serverUploadStatus, orderLocalId)!!
            response?.onSuccess(count)
        })
        t.start()
    }

    fun resetOrderServerUploadStatus(serverUploadStatus: Int, orderLocalIds: List<Int>, response: ResponseListener<Int>? = null) {
        Utility.d(TAG, ">>>>>>>> updateOrderServerUploadStatus")

        val t = Thread(Runnable {

            // Same shape as the customer reset: the status and id list go to the order DAO and its
            // count is passed on.
            val count = appDatabase
                ?.orderDao()
                ?.resetOrderServerUploadStatus(serverUploadStatus, orderLocalIds)!!
            response?.onSuccess(count)
        })
        t.start()
    }



    /**
     * Chooses the aggregation by whether customers were picked in the search query; both branches
     * use its start and end date-times.
     */
    fun getOrderCalculations(searchQuery: SearchQuery?, response: ResponseListener<OrderCalculation>? = null) {
        Utility.d(TAG, ">>>>>>>> insertOrder")


        val t = Thread(Runnable {



            var orderCalculation: OrderCalculation? = OrderCalculation()
            // With customerIds [3, 7] the totals are taken over those customers' orders in the
            // date range. With an empty list they are taken over orders with the delivered status
            // in that range.
            orderCalculation = if (searchQuery != null
                    && searchQuery.customerIds!!.isNotEmpty()) {
                appDatabase
                    ?.orderDao()
                    ?.getOrderCalculations(searchQuery.customerIds!!, searchQuery.getStartDateWithTime(), searchQuery.getEndDateWithTime())
            } else {
                // no customer selected: calculate over delivered orders

                appDatabase
                    ?.orderDao()
                    ?.getOrderCalculations(Constants.ORDER_STATUS_DELIVERED, searchQuery!!.getStartDateWithTime(), searchQuery.getEndDateWithTime())
            }



            // The !! throws when the DAO yields null, so the callback only ever receives a
            // non-null OrderCalculation.
            response?.onSuccess(orderCalculation!!)





        })
        t.start()
    }


    /**
     * Only id, remaining_payment and status are written; both nullable fields must be set or the
     * !! throws before the update.
     */
    fun updateOrderStatus(order: OrderEntity, response: ResponseListener<Int>? = null ) {
        Utility.d(TAG, ">>>>>>>> updateOrder")

        val t = Thread(Runnable {

            val count = appDatabase
                ?.orderDao()
                ?.updateOrderStatus(order.id, order.remaining_payment!!, order.status!!)!!

            response?.onSuccess(count)
        })
        t.start()
    }

    fun allOrders(response: ResponseListener<List<OrderEntity>>? = null) {
        Utility.d(TAG, ">>>>>>>> allOrders")

        val t = Thread(Runnable {

            appDatabase?.orderDao()?.allOrders()
        })
        t.start()
    }

    /**
     * Inserts or updates the status row of a table. With no row for tableNo a new entity is
     * inserted and the callback gets the new row id; otherwise it gets the DAO's update count.
     */
    fun updateLocalDbStatusInfo(tableNo: Int, status: Int, response: ResponseListener<Int>? = null) {
        Utility.d(TAG, ">>>>>>>> updateLocalDbStatusInfo")

        val t = Thread(Runnable {

            val statuses = appDatabase
                ?.localDbStatusDao()
                ?.getTableStatusList(tableNo)

            var count = -1
            // A null or empty list both take the insert path, so a table gets its row on the first
            // call.
            if (statuses == null || statuses.isEmpty()) {
                val localDBStatusEntity = LocalDBStatusEntity()
                localDBStatusEntity.table_no = tableNo
                localDBStatusEntity.status = status

                // The insert returns a row id, not a row count, narrowed to Int.
                count = appDatabase
                    ?.localDbStatusDao()
                    ?.insertTableStatus(localDBStatusEntity)!!.toInt()

            } else {
                count = appDatabase
                    ?.localDbStatusDao()
                    ?.updateStatus(tableNo, status)!!

            }

            response?.onSuccess(count)
        })

        t.start()
    }



    fun getLocalDbTableStatus(tableNo: Int, status: Int, response: ResponseListener<Int>? = null) {
        Utility.d(TAG, ">>>>>>>> getLocalDbTableStatus")

        var t = Thread(Runnable{
            // Reads the stored status for tableNo and passes it on. appDatabase!! throws on the
            // worker thread if instance() never assigned the handle.
            val localDbTableStatus = appDatabase!!.localDbStatusDao().getTableStatus(tableNo)
            response?.onSuccess(localDbTableStatus)
        })
        t.start()
    }

}
