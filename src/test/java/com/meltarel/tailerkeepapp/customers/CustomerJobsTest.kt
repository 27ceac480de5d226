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
import com.mazenrashed.printooth.Printooth
import com.meltarel.tailerkeepapp.Host
import com.meltarel.tailerkeepapp.PdfDocumentShadow
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.db.AppDatabase
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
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

    private val token get() = Utility.getInstance()!!.userToken!!

    /** Signs a tailor up on the server and saves token and tailor as Step2Fragment does; starts on the dashboard. */
    private fun signedUpStart(vararg seed: CustomerEntity): MainActivity {
        Host.freshProcess()
        val phone = "92300" + (1000000..9999999).random()
        val reply = Host.post("addTailor", JSONObject().put("phone_no", phone).put("name", "Aslam").put("password", "secret1"))
        Utility.getInstance()!!.saveUserToken(reply.getString("token"))
        Utility.getInstance()!!.saveTailor(Tailor().apply { name = "Aslam"; phone_no = "+$phone"; shop_name = "Aslam Tailors"; city_or_village = "Lahore" })
        seed.forEach { c -> DbUtil.instance(app).insertCustomer(c, null); Host.idleUntil { localCustomers().any { it.name == c.name } } }
        return Host.start().also { assertEquals(R.id.nav_mainFragment, it.mNavController?.currentDestination?.id) }
    }

    private fun customer(no: Int, name: String, city: String, chest: Float = 38f) =
        CustomerEntity().apply { user_defined_customer_no = no; this.name = name; phone_no = "0300$no"; city_or_village = city; gender = CustomerEntity.GENDER_MALE; m4_chest = chest }

    private fun <T> bg(f: () -> T): T { var r: T? = null; Thread { r = f() }.apply { start(); join() }; return r!! }
    private fun localCustomers(): List<CustomerEntity> = bg { DbUtil.appDatabase!!.customerDao().allCustomersList()!! }
    private fun serverCustomers(): List<JSONObject> {
        val data = Host.post("downloadCustomers", JSONObject().put("token", token)).getJSONArray("data")
        return (0 until data.length()).map { data.getJSONObject(it) }
    }

    /** The shown view of that id (the gents and ladies forms share ids). */
    private fun MainActivity.v(id: Int): View {
        fun all(v: View): List<View> = listOf(v).filter { it.id == id } + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return all(window.decorView).let { found -> found.firstOrNull { it.isShown } ?: found.first() }
    }
    private fun MainActivity.text(id: Int, value: String) = (v(id) as EditText).setText(value)
    private fun MainActivity.click(id: Int) { v(id).performClick(); Host.idleUntil { true } }
    private fun MainActivity.at(dest: Int) = Host.idleUntil { mNavController?.currentDestination?.id == dest }
    private fun MainActivity.dialog(tag: String) = (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!

    /** Lets the phone's dialer, SMS and share apps answer the app's intents. */
    private fun phoneApps() {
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
        main.findViewById<android.widget.Spinner>(R.id.sp_chest).setSelection(2)
        main.click(R.id.btn_customer_registration)
        Host.idleUntil { localCustomers().any { it.serverUploadStatus == Constants.DATA_STATUS_SYNCED } }
        val row = localCustomers().single()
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
        main.text(R.id.et_customer_no, "5")
        main.click(R.id.btn_customer_registration)
        Host.idleUntil { main.findViewById<EditText>(R.id.et_customer_no).error != null }
        assertTrue(main.findViewById<EditText>(R.id.et_customer_no).error.contains("6 , 7 , 8"))

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        main.click(R.id.rb_ladies)
        main.text(R.id.et_customer_no, "")
        main.text(R.id.et_chest, "34")
        main.click(R.id.btn_customer_registration)
        Host.idleUntil { localCustomers().size == 2 }
        val row = localCustomers().first { it.name == "Bilal" }
        assertEquals(listOf(6, CustomerEntity.GENDER_FEMALE, 34f), listOf(row.user_defined_customer_no, row.gender, row.m4_chest))
        assertFalse(row.serverUploadStatus == Constants.DATA_STATUS_SYNCED)
        assertEquals(0, serverCustomers().size)
    }

    @Test
    fun customerListSearchAndFilter() {
        val main = signedUpStart(customer(1, "Bilal", "Lahore"), customer(2, "Kamran", "Multan"), customer(3, "Zahid", "Lahore"))
        main.click(R.id.mcv_all_customers); main.at(R.id.nav_customersFragment)
        val rv = main.findViewById<RecyclerView>(R.id.rv_customers)
        fun listed(): Set<String> { Host.idleUntil { true }; return Host.texts(rv).filter { it in setOf("Bilal", "Kamran", "Zahid") }.toSet() }
        Host.idleUntil { listed().size == 3 }

        main.text(R.id.et_search_query, "lahore")
        main.click(R.id.img_search)
        Host.idleUntil { listed() == setOf("Bilal", "Zahid") }

        main.click(R.id.img_search_filter_setting)
        val dialog = main.dialog("Filter Options") as AlertDialog
        listOf(R.id.chk_customer_no, R.id.chk_customer_name, R.id.chk_phone_no, R.id.chk_city_or_village).forEach { dialog.findViewById<CheckBox>(it)!!.performClick() }
        assertTrue(dialog.findViewById<CheckBox>(R.id.chk_city_or_village)!!.isChecked)
        assertEquals(app.getString(R.string.msg_at_least_one_item_selected), ShadowToast.getTextOfLatestToast())
        dialog.findViewById<CheckBox>(R.id.chk_customer_name)!!.performClick()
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
        val id = Host.post("addCustomer", JSONObject().put("token", token).put("customer_no", 1).put("customer_name", "Bilal")).getJSONObject("data").getInt("customer_id")
        bg { DbUtil.appDatabase!!.customerDao().insertCustomer(customer(1, "Bilal", "Lahore").apply { customer_id = id }) }
        main.openCustomerFromList("Bilal")
        assertFalse(main.findViewById<EditText>(R.id.et_customer_name).isEnabled)
        assertTrue(Host.texts(main.window.decorView).contains("38"))

        main.click(R.id.img_edit_customer_detail)
        main.text(R.id.et_customer_name, "Bilal Khan")
        main.text(R.id.et_chest, "40")
        main.click(R.id.btn_update)
        Host.idleUntil { localCustomers().single().serverUploadStatus == Constants.DATA_STATUS_SYNCED }
        assertEquals(listOf("Bilal Khan", 40f), localCustomers().single().let { listOf(it.name, it.m4_chest) })
        assertEquals("Bilal Khan", serverCustomers().single().getString("customer_name"))
        assertFalse(main.findViewById<EditText>(R.id.et_customer_name).isEnabled)
    }

    @Test
    @Config(shadows = [PdfDocumentShadow::class])
    fun measurementSlips() {
        val main = signedUpStart(customer(1, "Bilal", "Lahore"))
        phoneApps()
        Printooth.setPrinter("Printer", "00:11:22:33:44:55")
        main.openCustomerFromList("Bilal")
        main.click(R.id.btn_customer_measurement_pdf_slip); main.at(R.id.pdfRendererFragment)
        val pdf = File(app.filesDir, Constants.DIR_CUSTOMER_MEASUREMENT_SLIPS).listFiles()!!.single()
        val pdfView = main.findViewById<PDFView>(R.id.pdf_view)
        Host.idleUntil { pdfView.pageCount == 1 }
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
        val printed = Printooth.getPrintedLines().size
        main.click(R.id.img_print_sms)
        assertTrue(Printooth.getPrintedLines().size > printed)
    }

    @Test
    fun callOrMessageCustomer() {
        val main = signedUpStart()
        phoneApps()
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
        main.dialog("Message Language").findViewById<View>(R.id.mcv_send_message_in_english).performClick()
        Host.idleUntil { true }
        val sms = shadowOf(main).nextStartedActivity
        assertEquals("smsto:03007", sms.dataString)
        assertEquals("Dear Bilal (customer no. 7), your order is completed. Please collect it from Aslam Tailors.\n\nThank you", sms.getStringExtra("sms_body"))
    }
}
