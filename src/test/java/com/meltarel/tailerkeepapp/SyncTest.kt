/*
 * Exercises the app's WorkManager workers against the stub server. knownTailor registers a tailor
 * and resets the local database for him, rows reads two columns of raw SQL, and runWorker enqueues
 * one worker and asserts the state it ends in. The tests check that each worker is registered as
 * unique work, and that local customers and orders upload with the customer first. They also check
 * that a fresh install downloads the server's data, that a taken customer number is replaced by
 * the server's, and that workers without a server token fail.
 */
package com.meltarel.tailerkeepapp

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.Tailor
import com.meltarel.tailerkeepapp.network.BaseApi
import com.meltarel.tailerkeepapp.util.Utility
import com.meltarel.tailerkeepapp.workers.DownloadCustomerWorker
import com.meltarel.tailerkeepapp.workers.DownloadOrderWorker
import com.meltarel.tailerkeepapp.workers.UploadCustomerWorker
import com.meltarel.tailerkeepapp.workers.UploadOrderWorker
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** Job 22: the workers the app starts push local-modified rows up and fill a fresh install from the server. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    /** Signs a tailor up on the stub server and keeps token and tailor as Step2Fragment does. */
    private fun knownTailor(): String {
        // The phone is 92300 followed by the clock's nanoseconds mod 10,000,000, so it changes
        // between runs; for example, a remainder of 1234567 gives 923001234567.
        val tailor = Tailor().apply { name = "Sync Tailor"; phone_no = "92300" + System.nanoTime() % 10_000_000; shop_name = "Sync Shop"; password = "secret" }
        // Only phone, name and shop name are posted, and the reply's token is kept.
        val token = Host.post("addTailor", JSONObject().put("phone_no", tailor.phone_no).put("name", tailor.name).put("shop_name", tailor.shop_name)).getString("token")
        Utility.getInstance()!!.saveUserToken(token)
        // As a sign-in does: a tailor other than the cached one starts from an empty database.
        Thread { DbUtil.instance(null).checkAccountPhoneNoWithCacheAfterSignIn(tailor) }.apply { start(); join() }
        return token
    }

    private fun rows(sql: String): List<String> =
        DbUtil.appDatabase!!.openHelper.readableDatabase.query(sql).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) + "|" + c.getString(1) else null }.toList() }

    private fun runWorker(worker: Class<out ListenableWorker>, state: WorkInfo.State = WorkInfo.State.SUCCEEDED) {
        val request = OneTimeWorkRequest.Builder(worker).build()
        val wm = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        wm.enqueue(request)
        // Polls until the work reaches any finished state, then asserts which one it was.
        Host.idleUntil(30_000) { wm.getWorkInfoById(request.id).get()?.state?.isFinished == true }
        assertEquals(state, wm.getWorkInfoById(request.id).get().state)
    }

    @org.junit.Before
    fun freshProcess() = Host.freshProcess()

    @Test
    fun appStartsTheWorkersAndRowsSavedOfflineReachTheServer() {
        val wm = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        for (name in listOf(UploadCustomerWorker::class, UploadOrderWorker::class, DownloadCustomerWorker::class, DownloadOrderWorker::class))
            // App start has enqueued each worker exactly once as unique work named after its
            // class.
            assertEquals(name.java.simpleName, 1, wm.getWorkInfosForUniqueWork(name.java.simpleName).get().size)
        val token = knownTailor()
        // Saved locally only (the server was not reached): they stay DATA_STATUS_LOCAL_MODIFIED.
        var customer: CustomerEntity? = null
        DbUtil.instance(null).insertCustomer(CustomerEntity(name = "Offline Customer", phone_no = "0300111"), object : ResponseListener<CustomerEntity> {
            override fun onSuccess(t: CustomerEntity) { customer = t }
            override fun onError(e: ErrorInfo) = Unit
        })
        Host.idleUntil { customer != null }
        // The order takes the customer's server id, 0 while the customer is offline.
        DbUtil.instance(null).insertOrder(OrderEntity(customer_local_id = customer!!.localId, customer_id = 0, total_bill = 1500, advance_payment = 500))
        Host.idleUntil { rows("SELECT customer_name, server_upload_status FROM customers") == listOf("Offline Customer|0") && rows("SELECT total_bill, server_upload_status FROM orders") == listOf("1500|0") }

        // The order waits while its customer has no server id.
        runWorker(UploadOrderWorker::class.java)
        // The worker succeeds, yet the order row is unchanged.
        assertEquals(listOf("1500|0"), rows("SELECT total_bill, server_upload_status FROM orders"))
        // Once the customer is uploaded and has a server id, the order upload goes through.
        runWorker(UploadCustomerWorker::class.java)
        runWorker(UploadOrderWorker::class.java)

        Host.idleUntil { rows("SELECT customer_name, server_upload_status FROM customers") == listOf("Offline Customer|1") }
        Host.idleUntil { rows("SELECT total_bill, server_upload_status FROM orders") == listOf("1500|1") }
        val customers = Host.post("downloadCustomers", JSONObject().put("token", token).put("last_customer_id", 0).put("no_of_record", 10)).getJSONArray("data")
        assertEquals("Offline Customer", customers.getJSONObject(0).getString("customer_name"))
        val serverId = customers.getJSONObject(0).getInt("customer_id")
        val orders = Host.post("downloadOrders", JSONObject().put("token", token).put("last_order_id", 0).put("no_of_record", 10)).getJSONObject("data").getJSONArray("orders")
        assertEquals(1500, orders.getJSONObject(0).getInt("total_bill"))
        assertEquals(serverId, orders.getJSONObject(0).getInt("customer_id"))
        // The local order now carries the customer's server id in place of 0.
        assertEquals(listOf("1500|$serverId"), rows("SELECT total_bill, customer_id FROM orders"))
    }

    @Test
    fun freshInstallOfAKnownTailorReceivesTheServersCustomersAndOrders() {
        val token = knownTailor()
        val id = Host.post("addCustomer", JSONObject().put("token", token).put("customer_name", "Server Customer").put("phone_no", "0300222"))
            .getJSONObject("data").getInt("customer_id")
        Host.post("addOrder", JSONObject().put("token", token).put("customer_id", id).put("total_bill", 2400).put("delivery_date", "2024-05-01"))

        runWorker(DownloadCustomerWorker::class.java)
        runWorker(DownloadOrderWorker::class.java)

        Host.idleUntil { rows("SELECT customer_name, customer_id FROM customers") == listOf("Server Customer|$id") }
        Host.idleUntil { rows("SELECT total_bill, customer_id FROM orders") == listOf("2400|$id") }
        // The download records the id of the last customer it received.
        assertEquals(id, Utility.getInstance()!!.lastDownloadedCustomerId)
    }

    @Test
    fun customerUpdateWhoseNumberIsTakenGoesAgainWithTheServersFreeNumber() {
        val token = knownTailor()
        fun add(name: String) = Host.post("addCustomer", JSONObject().put("token", token).put("customer_name", name)).getJSONObject("data").getInt("customer_id")
        val id = add("Edited Customer")
        add("Other Customer")
        // Edited here to the other customer's number (2) and not sent yet.
        DbUtil.instance(null).insertCustomer(CustomerEntity(customer_id = id, customer_no = 2, name = "Edited Customer", phone_no = "0300333"))
        Host.idleUntil { rows("SELECT customer_no, server_upload_status FROM customers") == listOf("2|0") }
        runWorker(UploadCustomerWorker::class.java)
        // The row ends with number 3 and synced status after a single worker run.
        Host.idleUntil { rows("SELECT customer_no, server_upload_status FROM customers") == listOf("3|1") }
        val customers = Host.post("downloadCustomers", JSONObject().put("token", token)).getJSONArray("data")
        // The first customer the server lists also has number 3.
        assertEquals(3, customers.getJSONObject(0).getInt("customer_no"))
    }

    /** A tailor signed in on this device only has no server token: the server refuses the workers' calls. */
    @Test
    fun workersTheServerRefusesEndAsFailed() {
        // No knownTailor call here, so no token is saved before the workers run.
        DbUtil.instance(null).insertCustomer(CustomerEntity(name = "Offline Customer", phone_no = "0300111"))
        Host.idleUntil { rows("SELECT customer_name, server_upload_status FROM customers") == listOf("Offline Customer|0") }
        for (worker in listOf(UploadCustomerWorker::class.java, DownloadCustomerWorker::class.java, DownloadOrderWorker::class.java))
            runWorker(worker, WorkInfo.State.FAILED)
    }
}
