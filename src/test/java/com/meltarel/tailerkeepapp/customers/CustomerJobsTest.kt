/*
 * Robolectric tests that drive MainActivity through the customer screens by clicking views and
 * typing into fields: registration, the customer list with its search filter, viewing and editing,
 * measurement slips, and calling or messaging. Results are checked both in the local database and
 * in the server's downloadCustomers reply. Every test starts with signedUpStart, which registers a
 * new tailor on the server, saves its token and profile, inserts any seed customers locally and
 * opens the dashboard; later server calls reuse that token. Views are found by id through v, and
 * each step waits with Host.idleUntil for navigation or data before it asserts. Database reads go
 * through bg.
 */
package com.meltarel.tailerkeepapp.customers

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.github.barteksc.pdfviewer.PDFView
import com.google.gson.Gson
import com.mazenrashed.printooth.Printooth
import com.meltarel.tailerkeepapp.Host
import com.meltarel.tailerkeepapp.PdfDocumentShadow
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.db.AppDatabase
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.models.Customer
import com.meltarel.tailerkeepapp.models.Tailor
import com.meltarel.tailerkeepapp.network.BaseApi
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Jobs 7-11: register, list and search, view and edit, slips, call and message a customer. */
@RunWith(RobolectricTestRunner::class)
class CustomerJobsTest {
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Read on each use, so it returns the token that signedUpStart saved for the current test; the
     * !! throws if none was saved.
     */
    private val token get() = Utility.getInstance()!!.userToken!!

    /** Signs a tailor up on the server and saves token and tailor as Step2Fragment does; starts on the dashboard. */
    private fun signedUpStart(vararg seed: CustomerEntity): MainActivity {
        Host.freshProcess()
        // A random seven-digit suffix gives each sign-up its own number, for example 92300
        // followed by 4821937.
        val phone = "92300" + (1000000..9999999).random()
        val reply = Host.post("addTailor", JSONObject().put("phone_no", phone).put("name", "Aslam").put("password", "secret1"))
        // The token from the addTailor reply is what later downloadCustomers and addCustomer calls
        // send.
        Utility.getInstance()!!.saveUserToken(reply.getString("token"))
        // The shop name saved here appears in the order-completed SMS that callOrMessageCustomer
        // checks.
        Utility.getInstance()!!.saveTailor(Tailor().apply { name = "Aslam"; phone_no = "+$phone"; shop_name = "Aslam Tailors"; city_or_village = "Lahore" })
        // Each seed is inserted with no callback and then waited on until a row with its name can
        // be read, so the activity starts with every seed present.
        seed.forEach { c -> DbUtil.instance(app).insertCustomer(c, null); Host.idleUntil { localCustomers().any { it.name == c.name } } }
        return Host.start().also { assertEquals(R.id.nav_mainFragment, it.mNavController?.currentDestination?.id) }
    }

    /**
     * The phone number is 0300 followed by the customer number, so customer 7 gets 03007, the
     * number the call and SMS intents are checked against.
     */
    private fun customer(no: Int, name: String, city: String, chest: Float = 38f) =
        CustomerEntity().apply { user_defined_customer_no = no; this.name = name; phone_no = "0300$no"; city_or_village = city; gender = CustomerEntity.GENDER_MALE; m4_chest = chest }

    /**
     * Runs f on a new thread and joins it, keeping database work off the test thread; if f throws
     * or returns null, r stays null and the !! throws here.
     */
    private fun <T> bg(f: () -> T): T { var r: T? = null; Thread { r = f() }.apply { start(); join() }; return r!! }
    private fun localCustomers(): List<CustomerEntity> = bg { DbUtil.appDatabase!!.customerDao().allCustomersList()!! }
    private fun serverCustomers(): List<JSONObject> {
        // Each element of the reply's data array becomes one JSONObject, so an empty array gives
        // an empty list.
        val data = Host.post("downloadCustomers", JSONObject().put("token", token)).getJSONArray("data")
        return (0 until data.length()).map { data.getJSONObject(it) }
    }

    /** The shown view of that id (the gents and ladies forms share ids). */
    private fun MainActivity.v(id: Int): View {
        // Collects every view with the id across the whole window, depth first, with a parent
        // before its children.
        fun all(v: View): List<View> = listOf(v).filter { it.id == id } + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // Takes the first visible match, else the first one at all, because the gents and ladies
        // forms share ids; throws NoSuchElementException when the id is nowhere in the window.
        return all(window.decorView).let { found -> found.firstOrNull { it.isShown } ?: found.first() }
    }
    private fun MainActivity.text(id: Int, value: String) = (v(id) as EditText).setText(value)
    private fun MainActivity.click(id: Int) { v(id).performClick(); Host.idleUntil { true } }
    private fun MainActivity.at(dest: Int) = Host.idleUntil { mNavController?.currentDestination?.id == dest }
    /**
     * The cast fails if no fragment has that tag, and the !! fails if the fragment has no dialog.
     */
    private fun MainActivity.dialog(tag: String) = (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!

    /** Lets the phone's dialer, SMS and share apps answer the app's intents. */
    private fun phoneApps() {
        // Registers one activity in Robolectric's package manager with filters for dial to tel:,
        // send-to smsto: and plain-text send, so the app's intents of those kinds resolve.
        val pm = shadowOf(app.packageManager)
        val cn = ComponentName("phone.apps", "phone.apps.Main")
        pm.addActivityIfNotPresent(cn)
        listOf(IntentFilter(Intent.ACTION_DIAL).apply { addDataScheme("tel") },
            IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("smsto") },
            IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain") })
            .forEach { pm.addIntentFilterForActivity(cn, it.apply { addCategory(Intent.CATEGORY_DEFAULT) }) }
    }

    private fun MainActivity.openCustomerFromList(name: String) {
        click(R.id.mcv_all_customers); at(R.id.nav_customersFragment)
        val rv = findViewById<RecyclerView>(R.id.rv_customers)
        // Waits until some list row shows the name, then clicks the first such row, which opens
        // the customer form.
        Host.idleUntil { (0 until rv.childCount).any { Host.texts(rv.getChildAt(it)).contains(name) } }
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { Host.texts(it).contains(name) }.performClick()
        at(R.id.nav_customerRegistrationFragment)
    }

    @Test
    fun registerCustomerFromDashboard() {
        val main = signedUpStart()
        main.click(R.id.mcv_customer_registration); main.at(R.id.nav_customerRegistrationFragment)
        main.text(R.id.et_customer_name, "Bilal")
        main.text(R.id.et_phone_no, "03001234567")
        main.text(R.id.et_city_or_village, "Lahore")
        main.text(R.id.et_chest, "38")
        // With 38 typed, the fraction at spinner position 2 must make the stored chest 38.5, as
        // the assertion below expects.
        main.findViewById<android.widget.Spinner>(R.id.sp_chest).setSelection(2)
        main.click(R.id.btn_customer_registration)
        // Waiting for the synced status means the upload has finished before either copy is read.
        Host.idleUntil { localCustomers().any { it.serverUploadStatus == Constants.DATA_STATUS_SYNCED } }
        val row = localCustomers().single()
        // The first customer of a new tailor gets customer number 1 without one being typed.
        assertEquals(listOf("Bilal", 1, 38.5f), listOf(row.name, row.user_defined_customer_no, row.m4_chest))
        val onServer = serverCustomers().single()
        assertEquals(listOf("Bilal", row.customer_id), listOf(onServer.getString("customer_name"), onServer.getInt("customer_id")))
    }

    @Test
    fun registrationRefusesMissingFieldsAndTakenNumbersAndKeepsOfflineRowsLocal() {
        val main = signedUpStart(customer(5, "Kamran", "Multan"))
        main.click(R.id.mcv_customer_registration); main.at(R.id.nav_customerRegistrationFragment)
        main.text(R.id.et_phone_no, "03001234567")
        main.text(R.id.et_city_or_village, "Lahore")
        main.click(R.id.btn_customer_registration)
        assertEquals(app.getString(R.string.msg_required), main.findViewById<EditText>(R.id.et_customer_name).error)

        main.text(R.id.et_customer_name, "Bilal")
        // Number 5 is taken by the seeded customer, so the error lists free numbers starting at 6.
        main.text(R.id.et_customer_no, "5")
        main.click(R.id.btn_customer_registration)
        Host.idleUntil { main.findViewById<EditText>(R.id.et_customer_no).error != null }
        assertTrue(main.findViewById<EditText>(R.id.et_customer_no).error.contains("6 , 7 , 8"))

        // With no active network the next save has to be written locally without an upload.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        main.click(R.id.rb_ladies)
        // A cleared number lets the app choose one: 6, the next after the seeded 5.
        main.text(R.id.et_customer_no, "")
        main.text(R.id.et_chest, "34")
        main.click(R.id.btn_customer_registration)
        Host.idleUntil { localCustomers().size == 2 }
        val row = localCustomers().first { it.name == "Bilal" }
        assertEquals(listOf(6, CustomerEntity.GENDER_FEMALE, 34f), listOf(row.user_defined_customer_no, row.gender, row.m4_chest))
        assertFalse(row.serverUploadStatus == Constants.DATA_STATUS_SYNCED)
        // An empty server list shows that neither the seed nor Bilal reached the server.
        assertEquals(0, serverCustomers().size)
    }

    @Test
    fun customerListSearchAndFilter() {
        val main = signedUpStart(customer(1, "Bilal", "Lahore"), customer(2, "Kamran", "Multan"), customer(3, "Zahid", "Lahore"))
        main.click(R.id.mcv_all_customers); main.at(R.id.nav_customersFragment)
        val rv = main.findViewById<RecyclerView>(R.id.rv_customers)
        // Keeps only the three seeded names from the list's texts, so other labels in the rows do
        // not count.
        fun listed(): Set<String> { Host.idleUntil { true }; return Host.texts(rv).filter { it in setOf("Bilal", "Kamran", "Zahid") }.toSet() }
        Host.idleUntil { listed().size == 3 }

        // Lowercase lahore matches the city of Bilal and Zahid but not Kamran from Multan, so the
        // search ignores case.
        main.text(R.id.et_search_query, "lahore")
        main.click(R.id.img_search)
        Host.idleUntil { listed() == setOf("Bilal", "Zahid") }

        main.click(R.id.img_search_filter_setting)
        val dialog = main.dialog("Filter Options") as AlertDialog
        // All four fields start ticked; clicking each in turn unticks three, and the last click is
        // refused with a toast, leaving city ticked.
        listOf(R.id.chk_customer_no, R.id.chk_customer_name, R.id.chk_phone_no, R.id.chk_city_or_village).forEach { dialog.findViewById<CheckBox>(it)!!.performClick() }
        assertTrue(dialog.findViewById<CheckBox>(R.id.chk_city_or_village)!!.isChecked)
        assertEquals(app.getString(R.string.msg_at_least_one_item_selected), ShadowToast.getTextOfLatestToast())
        dialog.findViewById<CheckBox>(R.id.chk_customer_name)!!.performClick()
        // Ticking name and unticking city leaves name as the only searched field, so lahore then
        // finds nobody and kam finds Kamran.
        dialog.findViewById<CheckBox>(R.id.chk_city_or_village)!!.performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.idleUntil { true }
        main.click(R.id.img_search)
        Host.idleUntil { listed().isEmpty() }
        main.text(R.id.et_search_query, "kam")
        main.click(R.id.img_search)
        Host.idleUntil { listed() == setOf("Kamran") }
    }

    @Test
    fun viewAndEditCustomer() {
        val main = signedUpStart()
        // Sends only the number and name and stores the server's customer_id on the entity; the
        // other measurements reach the server only through the update, so the server check shows
        // the update sends every field.
        fun onServer(c: CustomerEntity) = c.apply { customer_id = Host.post("addCustomer", JSONObject().put("token", token).put("customer_no", user_defined_customer_no).put("customer_name", name)).getJSONObject("data").getInt("customer_id") }
        // every measurement the gents (Lahore) and the ladies forms hold
        val gents = onServer(customer(1, "Bilal", "Lahore").apply {
            m1_kamez_ki_lambai = 40.25f; m2_teera = 18.5f; m3_galaa = 15.75f; hip = 36.5; m5_waist = 34f; m6_ghera = 22.25f
            m7_ghera_type = Customer.GHERA_TYPE_CHORAS; m8_arm = 24f; m9_modaa = 13.5f; m10_kaf = 9.25f; m11_kaf_width = 2.5f
            m12_kaf_type = Customer.KAF_TYPE_GOOL; m13_arm_gool = 10.75f; m14_arm_moori = 7.5f; m15_kalar_type = Customer.KALAR_TYPE_BAEN
            m16_kalar = 15.25f; m17_baen = 16.5f; simple_shalwar_length = 41.5; simple_shalwar_ghera = 30.0; simple_shalwar_paincha = 7.75f
            m20_front_pocket = 1; m21_side_pocket = 2; m22_shalwar_pocket = 1; m23_pent_length = 39.5f; m24_pent_waist = 32.25f
            m25_pent_hip = 38.75f; m26_pent_paincha = 8.5f; m27_salaai = Customer.SALAAI_TRIPLE; m28_design = "Plain"; m29_book_number = "B12"
            m30_design_number = "D7"; note = "Urgent"; m31_optional1_label = "Cap"; m32_optional1_value = 22.5f; m33_optional2_label = "Belt"; m34_optional2_value = 30.25f
        })
        val ladies = onServer(customer(2, "Sana", "Lahore", 34f).apply {
            gender = CustomerEntity.GENDER_FEMALE; m1_kamez_ki_lambai = 42.25f; m2_teera = 14.5f; m3_galaa = 13.75f; front_dot = 1; back_dot = 1
            m5_waist = 30f; hip = 38.5; m6_ghera = 24.25f; m7_ghera_type = Customer.GHERA_TYPE_CHORAS; chaak = 12.5; m8_arm = 22f; arm_half = 11.25
            arm_three_quarter = 16.75; m9_modaa = 12.5f; m36_wrist = 6.25f; zip = 1; m17_baen = 15.5f; shalwar_or_trowzer = CustomerEntity.PENT_TYPE_TROWZAR
            m23_pent_length = 38.5f; m24_pent_waist = 30.25f; m25_pent_hip = 40.75f; pent_thaai = 24.5; pent_gooda = 16.25; pent_moori = 7.5
            pent_asaan = 12.75; m19_1_shalwar_gheera = 28.5f; pent_belt_simple = 1; pent_asaan_back = 13.25; pent_fit_belt = 2.5; pent_lining = 20.75
            m26_pent_paincha = 7.25f; m27_salaai = Customer.SALAAI_TRIPLE; m28_design = "Frock"; m29_book_number = "B3"; m30_design_number = "D9"
            m31_optional1_label = "Dupatta"; m32_optional1_value = 90.5f; m33_optional2_label = "Cap"; m34_optional2_value = 21.25f
        })
        // Written straight through the DAO, so the rows are stored without going through the app's
        // own save.
        bg { DbUtil.appDatabase!!.customerDao().insertBatchOfCustomer(listOf(gents, ladies)) }
        for (saved in listOf(gents, ladies)) {
            // Returns to the dashboard before each customer, since openCustomerFromList starts
            // from its all-customers card.
            main.mNavController!!.popBackStack(R.id.nav_mainFragment, false)
            Host.idleUntil { main.findViewById<View>(R.id.mcv_all_customers)?.isShown == true }
            main.openCustomerFromList(saved.name!!)
            assertFalse(main.findViewById<EditText>(R.id.et_customer_name).isEnabled)
            // Kamez length 40.25 is shown as whole inches and a quarter, 40  --  1/4.
            if (saved === gents) assertTrue(Host.texts(main.window.decorView).containsAll(listOf("38", "40  --  1/4")))

            main.click(R.id.img_edit_customer_detail)
            main.text(R.id.et_customer_name, saved.name + " Khan")
            main.text(R.id.et_chest, "40")
            main.click(R.id.btn_update)
            Host.idleUntil { localCustomers().single { it.customer_id == saved.customer_id }.serverUploadStatus == Constants.DATA_STATUS_SYNCED }
            // only the edited fields changed, locally and on the server
            val edited = saved.copy(name = saved.name + " Khan", m4_chest = 40f)
            // Takes local id, customer_no, created time and sync status from edited, so the
            // equality checks everything else: name, ids and every measurement.
            fun kept(c: CustomerEntity) = c.copy(localId = edited.localId, customer_no = edited.customer_no, createdAt = edited.createdAt, serverUploadStatus = edited.serverUploadStatus)
            assertEquals(edited, kept(localCustomers().single { it.customer_id == saved.customer_id }))
            val server = serverCustomers().single { it.getInt("customer_id") == saved.customer_id }.apply { remove("created_at") }
            assertEquals(edited, kept(Gson().fromJson(server.toString(), CustomerEntity::class.java)))
            assertFalse(main.findViewById<EditText>(R.id.et_customer_name).isEnabled)
        }
    }

    @Test
    @Config(shadows = [PdfDocumentShadow::class])
    fun measurementSlips() {
        val main = signedUpStart(customer(1, "Bilal", "Lahore"))
        phoneApps()
        Printooth.setPrinter("Printer", "00:11:22:33:44:55")
        main.openCustomerFromList("Bilal")
        main.click(R.id.btn_customer_measurement_pdf_slip); main.at(R.id.pdfRendererFragment)
        // single() requires exactly one slip file in the slips folder and fails on none or
        // several.
        val pdf = File(app.filesDir, Constants.DIR_CUSTOMER_MEASUREMENT_SLIPS).listFiles()!!.single()
        val pdfView = main.findViewById<PDFView>(R.id.pdf_view)
        Host.idleUntil { pdfView.pageCount == 1 }
        // The slip is named after the customer's local id, so a row with localId 1 gives 1.pdf.
        assertEquals("${localCustomers().single().localId}.pdf", pdf.name)
        main.click(R.id.img_share)
        assertEquals("application/pdf", shadowOf(main).nextStartedActivity.type)
        main.click(R.id.img_share_on_whatsapp)
        assertEquals("com.whatsapp", shadowOf(main).nextStartedActivity.`package`)
        main.click(R.id.img_print)
        assertTrue(Printooth.getPrintedLines().joinToString().contains("Bilal"))

        main.onBackPressed(); main.at(R.id.nav_customerRegistrationFragment)
        main.click(R.id.btn_customer_measurement_sms_slip); main.at(R.id.smsSlipPreviewFragment)
        val slip = main.findViewById<TextView>(R.id.tv_sms_slip).text.toString()
        assertTrue(slip.contains("Bilal"))
        main.click(R.id.img_sms)
        assertEquals(slip, shadowOf(main).nextStartedActivity.getStringExtra("sms_body"))
        main.click(R.id.img_share)
        assertEquals(slip, shadowOf(main).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
        main.click(R.id.img_share_on_whatsapp)
        assertEquals("com.whatsapp", shadowOf(main).nextStartedActivity.`package`)
        // Counts the lines the PDF print already produced, so the check below sees only lines
        // added by the SMS slip print.
        val printed = Printooth.getPrintedLines().size
        main.click(R.id.img_print_sms)
        assertTrue(Printooth.getPrintedLines().size > printed)
    }

    @Test
    fun callOrMessageCustomer() {
        val main = signedUpStart()
        phoneApps()
        // This saved last line is appended to the order message after a blank line, as the
        // expected body shows.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Constants.PREF_KEY_ORDER_MESSAGE_LAST_LINE, "Thank you").apply()
        // as order detail's btn_customer_detail opens it
        main.mNavController!!.navigate(R.id.nav_customerRegistrationFragment, Bundle().apply {
            putParcelable(Constants.KEY_CUSTOMER, customer(7, "Bilal", "Lahore"))
            putInt(Constants.KEY_OPERATION_MODE, Constants.OPERATION_MODE_ORDER_MANAGEMENT)
        })
        main.at(R.id.nav_customerRegistrationFragment)
        main.click(R.id.img_call)
        assertEquals("tel:03007", shadowOf(main).nextStartedActivity.dataString)
        main.click(R.id.img_sms)
        // Choosing English in the language dialog is what starts the SMS intent read below.
        main.dialog("Message Language").findViewById<View>(R.id.mcv_send_message_in_english).performClick()
        Host.idleUntil { true }
        val sms = shadowOf(main).nextStartedActivity
        assertEquals("smsto:03007", sms.dataString)
        // The body combines the customer's name and number, the saved tailor's shop name and the
        // preference's last line.
        assertEquals("Dear Bilal (customer no. 7), your order is completed. Please collect it from Aslam Tailors.\n\nThank you", sms.getStringExtra("sms_body"))
    }
}
