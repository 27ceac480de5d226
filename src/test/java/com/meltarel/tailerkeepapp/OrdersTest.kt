/*
 * Drives the order screens end to end under Robolectric against the stub server reached through
 * Host. Each test signs a tailor up, seeds customers and orders through DbUtil (and, for some, the
 * server), then starts the dashboard. From there it clicks through new order, order management,
 * order detail and the orders summary. The token field is filled by signUp and read by
 * serverOrders, so signUp must run before any server check. Asynchronous results are awaited by
 * polling Host.idleUntil on views, on the server's downloadOrders reply or on raw rows read by
 * waitRow. holdLookups swaps the customer DAO inside the live database to stall one customer's
 * lookup, so two tests can check that a late, stale lookup does not overwrite a row already
 * rebound to another order.
 */
package com.meltarel.tailerkeepapp

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import java.io.File
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.activities.NewOrderActivity
import com.meltarel.tailerkeepapp.db.AppDatabase
import com.meltarel.tailerkeepapp.db.AppDatabase_Impl
import com.meltarel.tailerkeepapp.db.DAOs.CustomerDao
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.network.Api
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.Tailor
import com.meltarel.tailerkeepapp.network.BaseApi
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL

/** Jobs 12-15: new order, order management, order detail and status update, orders summary. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PdfDocumentShadow::class])
class OrdersTest {
    /**
     * Server token of the signed-up tailor; it stays empty until signUp sets it, and serverOrders
     * sends it as it is.
     */
    private var token = ""

    @Before
    fun freshProcess() = Host.freshProcess()

    /**
     * Fetches the orders the server now holds for this tailor, which the tests poll to see what
     * the app uploaded.
     */
    private fun serverOrders(): JSONArray =
        Host.post("downloadOrders", JSONObject().put("token", token)).getJSONObject("data").getJSONArray("orders")

    /** Signs the tailor up on the stub server and keeps token and tailor as Step2Fragment does. */
    private fun signUp() {
        // Seven digits after the prefix come from the clock, so numbers differ between calls; for
        // example, a remainder of 42 gives +923001000042.
        val phone = "+92300" + (1000000 + System.nanoTime() % 8999999)
        val tailor = Tailor().apply { name = "Akram"; phone_no = phone; shop_name = "Akram Tailors"; city_or_village = "Lahore"; password = "secret12"; reenter_password = "secret12" }
        // The tailor is posted as Gson's JSON of the model, and the reply's token is kept for
        // serverOrders.
        token = Host.post("addTailor", JSONObject(com.google.gson.Gson().toJson(tailor))).getString("token")
        Utility.getInstance()!!.saveUserToken(token)
        Utility.getInstance()!!.saveTailor(tailor)
    }

    /**
     * Turns a callback call into a blocking one: the listener captures the success value and
     * Host.idleUntil polls until it is set. onError records nothing, so a failing call leaves
     * result null and the wait never succeeds.
     */
    private fun <T> wait(call: (ResponseListener<T>) -> Unit): T {
        var result: T? = null
        call(object : ResponseListener<T> {
            override fun onSuccess(t: T) { result = t }
            override fun onError(errorInfo: ErrorInfo) {}
        })
        Host.idleUntil { result != null }
        return result!!
    }

    private fun db() = DbUtil.instance(ApplicationProvider.getApplicationContext())

    /**
     * Saves a customer through DbUtil as the app does and returns the stored entity, whose localId
     * the orders then point at.
     */
    private fun customer(name: String, city: String = "Lahore") = wait<CustomerEntity> {
        db().insertCustomer(CustomerEntity(name = name, phone_no = "03001234567", city_or_village = city, user_defined_customer_no = 0), it)
    }

    /** An order saved as NewOrderFragment saves it (and, when onServer, sent as it sends it). */
    private fun order(c: CustomerEntity, status: Int, bill: Int, delivery: Date = Date(), onServer: Boolean = false): OrderEntity {
        // Total and remaining both equal the bill: one piece at that rate and nothing paid in
        // advance.
        val o = OrderEntity(customer_local_id = c.localId, customer_id = c.customer_id, piece_rate = bill, total_pieces = 1,
            total_bill = bill, remaining_payment = bill, delivery_date = delivery, status = status)
        // The order is sent to the server first, so the local row carries the server's order_id as
        // an already synced order would.
        if (onServer) o.order_id = wait<OrderEntity> { Api.instance.addOrder(o, it) }.order_id
        // Returns the row DbUtil reports after the insert; its id is used in later SQL.
        return wait { db().insertOrder(o, it) }
    }

    /**
     * Written on the DbUtil thread that runs the held lookup and read by the test thread's
     * polling, hence volatile.
     */
    @Volatile private var held = false

    /** Makes DbUtil's lookups of customer c wait for the returned latch, as a slow query would. */
    private fun holdLookups(c: CustomerEntity): CountDownLatch {
        val latch = CountDownLatch(1)
        // Needs the database already open because appDatabase is read with !!, so call this only
        // after the screens have loaded data.
        val db = DbUtil.appDatabase!!
        val dao = db.customerDao()
        // Replaces Room's generated DAO field with a delegate, so every other method still reaches
        // the real DAO and only getCustomerByLocalId is wrapped.
        AppDatabase_Impl::class.java.getDeclaredField("_customerDao").apply { isAccessible = true }.set(db, object : CustomerDao by dao {
            // A lookup of c's localId gets the real result, then sets held and blocks until the
            // latch is counted down or 20 seconds pass. Other customers pass straight through.
            override fun getCustomerByLocalId(localId: Int) =
                dao.getCustomerByLocalId(localId).also { if (localId == c.localId) { held = true; latch.await(20, TimeUnit.SECONDS) } }
        })
        return latch
    }

    /**
     * Only rows the RecyclerView has laid out as children count, so this lists what is on screen,
     * in order.
     */
    private fun names(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_customer_name).text.toString() }

    private fun dest(main: BaseActivity) = main.mNavController.currentDestination?.id

    /** Order detail: choose the status, btn_update, and for delivered the receipt's button. */
    private fun updateStatus(main: BaseActivity, status: Int, button: Int? = null) {
        // The status constant is used directly as the spinner position.
        main.findViewById<Spinner>(R.id.sp_order_status).setSelection(status)
        main.findViewById<View>(R.id.btn_update).performClick()
        if (button == null) return
        var view: View? = null
        // The delivery receipt is a dialog fragment, and polling until the button exists waits for
        // it to be shown.
        Host.idleUntil { view = (main.supportFragmentManager.findFragmentByTag("Delivery Receipt") as DialogFragment?)?.dialog?.findViewById(button); view != null }
        // the receipt names the order's customer
        assertEquals(main.findViewById<EditText>(R.id.et_customer_name).text.toString(), view!!.rootView.findViewById<TextView>(R.id.tv_customer).text.toString())
        view!!.performClick()
    }

    private fun EditText.type(s: String) { setText(s) }

    @Test
    fun newOrderFromDashboardSavedSentAndReceipt() {
        signUp()
        customer("Bilal")
        val main = Host.start()
        main.findViewById<View>(R.id.mcv_new_order).performClick()
        // Robolectric records the started intent but does not launch it, so the test builds
        // NewOrderActivity from that intent.
        val controller = Robolectric.buildActivity(NewOrderActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        var act = controller.get()
        val rv = act.findViewById<RecyclerView>(R.id.rv_customers)
        Host.idleUntil { rv.childCount > 0 }
        // Choosing a customer opens the customer screen, whose Next button leads to the order
        // form.
        rv.getChildAt(0).performClick()
        Host.idleUntil { act.mNavController.currentDestination?.id == R.id.customerRegistrationFragment }
        act.findViewById<View>(R.id.btn_next).performClick()
        Host.idleUntil { act.mNavController.currentDestination?.id == R.id.newOrderFragment }
        // the delivery date picker shows again after the screen rotates under it
        act.findViewById<View>(R.id.img_delivery_date_calendar).performClick()
        Host.idleUntil { act.supportFragmentManager.findFragmentByTag("datePicker") != null }
        // recreate returns a new activity instance, so act must be replaced; the picker fragment
        // is restored with it.
        act = controller.recreate().get()
        Host.idleUntil { (act.supportFragmentManager.findFragmentByTag("datePicker") as DialogFragment?)?.dialog?.isShowing == true }
        (act.supportFragmentManager.findFragmentByTag("datePicker") as DialogFragment).dismiss()
        // rate, pieces and delivery date are required, in that order
        for (field in listOf(R.id.et_piece_rate to "250", R.id.et_total_pieces to "4", R.id.et_delivery_date to null)) {
            act.findViewById<View>(R.id.btn_submit).performClick()
            assertEquals(act.getString(R.string.msg_required), act.findViewById<EditText>(field.first).error)
            field.second?.let { act.findViewById<EditText>(field.first).type(it) }
        }
        act.findViewById<EditText>(R.id.et_advance_payment).type("300")
        // Total bill is rate times pieces, 250 × 4 = 1000, and remaining is that total less the
        // advance, 1000 − 300 = 700.
        assertEquals("1000", act.findViewById<EditText>(R.id.et_total_bill).text.toString())
        assertEquals("700", act.findViewById<EditText>(R.id.et_remaining_payment).text.toString())
        act.findViewById<View>(R.id.img_delivery_date_calendar).performClick()
        Host.idleUntil { act.supportFragmentManager.findFragmentByTag("datePicker") != null }
        val picker = (act.supportFragmentManager.findFragmentByTag("datePicker") as DialogFragment).dialog as DatePickerDialog
        // DatePicker months count from 0, so 0 is January; the field shows day-month-year without
        // padding, while the server receives year-month-day.
        picker.updateDate(2031, 0, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idleUntil { act.findViewById<EditText>(R.id.et_delivery_date).text.isNotEmpty() }
        assertEquals("15-1-2031", act.findViewById<EditText>(R.id.et_delivery_date).text.toString())
        act.findViewById<View>(R.id.btn_submit).performClick()
        // Submitting uploads the order; polling the server waits for it to arrive.
        Host.idleUntil { serverOrders().length() == 1 }
        val sent = serverOrders().getJSONObject(0)
        assertEquals(1000, sent.getInt("total_bill"))
        assertTrue(sent.getString("delivery_date").startsWith("2031-01-15"))
        // The local row ends with the server's order_id, is marked synced, and keeps the same bill
        // and remainder.
        assertEquals(listOf(sent.getInt("order_id"), Constants.DATA_STATUS_SYNCED, 1000, 700),
            waitRow("SELECT order_id, server_upload_status, total_bill, remaining_payment FROM orders") { it[1] == Constants.DATA_STATUS_SYNCED })
        // The receipt's buttons: each closes it, opens its slip; back brings the receipt again.
        var receipt = receipt(act, null)
        assertEquals("700", receipt.findViewById<TextView>(R.id.tv_remaining_payment).text.toString())
        receipt.findViewById<View>(R.id.img_share_receipt).performClick()
        // Sharing sends the receipt as a stream through the app's content provider authority.
        val share = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("com.meltarel.tailerkeepapp.provider", (share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))!!.authority)
        // PDF slips must pass a non-empty file in KEY_PDF_FILE, which PdfDocumentShadow makes
        // writable here; the welcome message passes SMS text that holds the bill.
        for ((button, dest) in listOf(R.id.btn_order_pdf_slip to R.id.pdfRendererFragmentInNewOrderActivity,
                R.id.btn_order_pdf_slip_with_customer_measurement to R.id.pdfRendererFragmentInNewOrderActivity,
                R.id.btn_welcome_message to R.id.smsSlipPreviewFragment2)) {
            receipt.findViewById<View>(button).performClick()
            Host.idleUntil { act.mNavController.currentDestination?.id == dest }
            val args = act.mNavController.currentBackStackEntry!!.arguments!!
            if (dest == R.id.smsSlipPreviewFragment2) assertTrue(args.getString(Constants.KEY_SMS_SLIP)!!.contains("Total Bill: 1000"))
            else assertTrue((args.getSerializable(Constants.KEY_PDF_FILE) as File).length() > 0)
            act.onBackPressed()
            // Back shows the receipt again as a new dialog, and passing the old view makes receipt
            // wait for that new one.
            receipt = receipt(act, receipt)
        }
        receipt.findViewById<View>(R.id.btn_ok).performClick()
        // OK on the receipt ends the new-order flow by finishing the activity.
        Host.idleUntil { act.isFinishing }
    }

    /**
     * Returns the root view of the shown Order Receipt dialog, skipping a dialog whose OK button
     * is the old one.
     */
    private fun receipt(act: NewOrderActivity, old: View?): View {
        var view: View? = null
        Host.idleUntil { view = (act.supportFragmentManager.findFragmentByTag("Order Receipt") as DialogFragment?)?.dialog?.findViewById(R.id.btn_ok); view != null && view != old }
        return view!!.rootView
    }

    /**
     * Reads only the first row of sql as ints, polls until that row exists and ok accepts it, then
     * returns it.
     */
    private fun waitRow(sql: String, ok: (List<Int>) -> Boolean): List<Int> {
        var row = listOf<Int>()
        Host.idleUntil {
            AppDatabase.getInstance(ApplicationProvider.getApplicationContext()).openHelper.readableDatabase.query(sql).use { c ->
                row = if (c.moveToFirst()) (0 until c.columnCount).map { c.getInt(it) } else listOf()
            }
            row.isNotEmpty() && ok(row)
        }
        return row
    }

    @Test
    fun serverErrorWithoutMessageReachesTheOrderListeners() {
        signUp()
        BaseApi.SERVER = Host.failingServer; BaseApi.refreshUrls()
        val errors = ArrayList<String?>()
        fun <T> listener() = object : ResponseListener<T> {
            override fun onSuccess(t: T) {}
            override fun onError(errorInfo: ErrorInfo) { errors.add(errorInfo.message) }
        }
        Api.instance.addOrder(OrderEntity(total_bill = 500, delivery_date = Date()), listener())
        Api.instance.getOrders(null, listener())
        Host.idleUntil { errors.size == 2 }
        val message = ApplicationProvider.getApplicationContext<App>().getString(R.string.msg_server_problem_contact_support_team)
        // Both calls, add and list, hand their listener the app's contact-support message in place
        // of a server message.
        assertEquals(listOf(message, message), errors)
    }

    @Test
    fun orderManagementListsByStatusSearchesAndDelivers() {
        signUp()
        val bilal = customer("Bilal")
        order(bilal, Constants.ORDER_STATUS_PENDING, 800)
        // Zafar's order is completed and already on the server; Bilal's pending order is local
        // only.
        val zafar = order(customer("Zafar", "Multan"), Constants.ORDER_STATUS_COMPLETED, 1200, onServer = true)
        val main = Host.start()
        main.findViewById<View>(R.id.mcv_order_management).performClick()
        Host.idleUntil { dest(main) == R.id.nav_orderManagementFragment }
        val rv = main.findViewById<RecyclerView>(R.id.rv_orders_list)
        // The list first shows only the pending order, Bilal's.
        Host.idleUntil { names(rv) == listOf("Bilal") }
        // Bilal's row is bound again and its customer lookup is slow; meanwhile the row shows Zafar's order
        val lookup = holdLookups(bilal)
        // Reloading the pending tab rebinds Bilal's row, and that row's lookup then blocks until
        // the latch opens.
        main.findViewById<View>(R.id.rb_pending).performClick()
        Host.idleUntil { held }
        main.findViewById<View>(R.id.rb_completed).performClick()
        Host.idleUntil { names(rv) == listOf("Zafar") }
        // Releases the stale lookup only after the row already shows Zafar; the assertion below
        // checks that its late result does not replace him.
        lookup.countDown()
        Host.idleUntil { Host.dbSettled() }
        assertEquals(listOf("Zafar"), names(rv))
        // search: customers matched on the filter's fields (city here), then no match
        val search = main.findViewById<EditText>(R.id.et_search_query)
        // On the completed tab Bilal's name matches nothing, while Multan matches Zafar by city.
        for ((text, expected) in listOf("Bilal" to listOf(), "Multan" to listOf("Zafar"))) {
            search.setText(text)
            main.findViewById<View>(R.id.img_search).performClick()
            Host.idleUntil { names(rv) == expected }
        }
        rv.getChildAt(0).performClick()
        Host.idleUntil { dest(main) == R.id.nav_orderDetailFragment && main.findViewById<EditText>(R.id.et_customer_name)?.text?.toString() == "Zafar" }
        // A completed order can still be updated, so the update button shows.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btn_update).visibility)
        // Each button opens its screen, and back must restore the detail screen with the same
        // order.
        for ((button, target) in listOf(R.id.btn_order_slip to R.id.pdfRendererFragment, R.id.btn_order_sms_slip to R.id.smsSlipPreviewFragment,
                R.id.btn_customer_detail to R.id.nav_customerRegistrationFragment)) {
            main.findViewById<View>(button).performClick()
            Host.idleUntil { dest(main) == target }
            main.onBackPressed()
            Host.idleUntil { main.findViewById<EditText>(R.id.et_customer_name)?.text?.toString() == "Zafar" }
        }
        updateStatus(main, Constants.ORDER_STATUS_DELIVERED, R.id.btn_ok)
        // Delivering settles the bill, so the local row's remaining payment becomes 0.
        assertEquals(listOf(Constants.ORDER_STATUS_DELIVERED, 0), waitRow("SELECT order_status, remaining_payment FROM orders WHERE local_id = ${zafar.id}") { it[0] == 2 })
        // The server copy gets the new status, and then its zero remainder is checked.
        Host.idleUntil { serverOrders().getJSONObject(0).getInt("order_status") == 2 }
        assertEquals(0, serverOrders().getJSONObject(0).getInt("remaining_payment"))
    }

    @Test
    fun statusUpdateOfOrderServerNeverHadAddsItThenThankYouSlip() {
        signUp()
        // The order is saved locally only, so it has no server order_id yet.
        val o = order(customer("Bilal"), Constants.ORDER_STATUS_PENDING, 800)
        val main = Host.start()
        main.findViewById<View>(R.id.mcv_order_management).performClick()
        Host.idleUntil { dest(main) == R.id.nav_orderManagementFragment }
        val rv = main.findViewById<RecyclerView>(R.id.rv_orders_list)
        Host.idleUntil { names(rv) == listOf("Bilal") }
        rv.getChildAt(0).performClick()
        Host.idleUntil { main.findViewById<EditText>(R.id.et_customer_name)?.text.toString() == "Bilal" }
        // No receipt button is pressed for this update; the toast confirms it.
        updateStatus(main, Constants.ORDER_STATUS_COMPLETED)
        assertEquals(main.getString(R.string.msg_successfully_updated), ShadowToast.getTextOfLatestToast())
        // Updating an order the server never had adds it there, and exactly one order appears.
        Host.idleUntil { serverOrders().length() == 1 }
        val serverId = serverOrders().getJSONObject(0).getInt("order_id")
        // The local row then takes the server's id and synced status.
        assertEquals(listOf(serverId, Constants.DATA_STATUS_SYNCED), waitRow("SELECT order_id, server_upload_status FROM orders WHERE local_id = ${o.id}") { it[0] != 0 })
        // the pending list left behind no longer follows the orders: no "no record found" on the detail screen
        assertFalse(ShadowToast.showedToast(main.getString(R.string.msg_no_record_found)))
        updateStatus(main, Constants.ORDER_STATUS_DELIVERED, R.id.btn_thank_you_message)
        Host.idleUntil { dest(main) == R.id.smsSlipPreviewFragment }
        // The thank-you slip names the shop saved by signUp.
        assertTrue(main.mNavController.currentBackStackEntry!!.arguments!!.getString(Constants.KEY_SMS_SLIP)!!.contains("Thank you for coming at Akram Tailors"))
        Host.idleUntil { serverOrders().getJSONObject(0).getInt("order_status") == 2 }
        // The delivered update changes that one server order instead of adding a second copy, and
        // clears its remainder.
        assertEquals(listOf(1, 0), listOf(serverOrders().length(), serverOrders().getJSONObject(0).getInt("remaining_payment")))
    }

    @Test
    fun ordersSummaryCountsDeliveredOrdersOfThePeriod() {
        signUp()
        val bilal = customer("Bilal")
        // Seed data: two orders delivered today (1000 and 500), one pending order (900, never
        // counted), and one delivered order due next month (700).
        order(bilal, Constants.ORDER_STATUS_DELIVERED, 1000)
        order(customer("Zafar"), Constants.ORDER_STATUS_DELIVERED, 500)
        order(bilal, Constants.ORDER_STATUS_PENDING, 900)
        order(bilal, Constants.ORDER_STATUS_DELIVERED, 700, Calendar.getInstance().apply { add(Calendar.MONTH, 1) }.time)
        val main = Host.start()
        main.findViewById<View>(R.id.mcv_order_summary).performClick()
        Host.idleUntil { dest(main) == R.id.nav_ordersSummaryFragment }
        val rv = main.findViewById<RecyclerView>(R.id.rv_orders_list)
        // Each search's results arrive from DbUtil threads: read a period's totals once they are all in,
        // so a slower earlier period can't land after them.
        fun shows(count: Int, bill: Int) = Host.idleUntil {
            // All four conditions must hold together in the same poll.
            Host.dbSettled() && rv.childCount == count && main.findViewById<TextView>(R.id.tv_total_orders).text.toString() == "$count" &&
                main.findViewById<TextView>(R.id.tv_total_bill).text.toString() == "$bill"
        }
        // The opening period holds today's two delivered orders: 1000 + 500 = 1500.
        shows(2, 1500)
        main.findViewById<View>(R.id.btn_next).performClick()
        // The next day has no delivered orders.
        shows(0, 0)
        main.findViewById<View>(R.id.btn_prev).performClick()
        shows(2, 1500)
        main.findViewById<View>(R.id.rb_monthly).performClick()
        main.findViewById<View>(R.id.btn_next).performClick()
        // Monthly, next month holds only the order due then: 700.
        shows(1, 700)
        main.findViewById<View>(R.id.btn_prev).performClick()
        main.findViewById<View>(R.id.rb_yearly).performClick()
        // Yearly counts all three delivered orders, 1000 + 500 + 700 = 2200, unless today is in
        // December, when next month's order falls in next year and the total is 1500.
        val december = Calendar.getInstance().get(Calendar.MONTH) == Calendar.DECEMBER
        shows(if (december) 2 else 3, if (december) 1500 else 2200)
        main.findViewById<View>(R.id.rb_daily).performClick()
        shows(2, 1500)
        // the day's orders listed again, Bilal's customer lookup slow; meanwhile his row shows Zafar's order
        val lookup = holdLookups(bilal)
        // Searching again with no query typed lists the day's orders, which starts Bilal's blocked
        // lookup.
        main.findViewById<View>(R.id.img_search).performClick()
        Host.idleUntil { held }
        main.findViewById<EditText>(R.id.et_search_query).setText("Zafar")
        main.findViewById<View>(R.id.img_search).performClick()
        Host.idleUntil { names(rv) == listOf("Zafar") }
        lookup.countDown()
        // Once filtered, only Zafar's 500 counts, and the released lookup does not bring Bilal
        // back.
        shows(1, 500)
        assertEquals(listOf("Zafar"), names(rv))
        rv.getChildAt(0).performClick()
        Host.idleUntil { dest(main) == R.id.nav_orderDetailFragment && main.findViewById<EditText>(R.id.et_customer_name)?.text?.toString() == "Zafar" }
        // A delivered order's detail screen hides the update button.
        assertEquals(View.GONE, main.findViewById<View>(R.id.btn_update).visibility)
    }
}
