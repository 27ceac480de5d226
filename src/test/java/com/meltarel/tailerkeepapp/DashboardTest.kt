/*
 * Drives the dashboard, the navigation drawer, the exit dialog, settings, profile, about us and
 * price plans through the real MainActivity. Each test calls dashboard(), which starts the stub
 * server, saves a tailor and starts the app at the main fragment. The click, drawer and back
 * helpers wait on the nav controller's current destination. installHandler registers fake
 * activities so the app's implicit intents resolve. started() then reads, in order, the intents
 * the activity launched. answer() drives the androidx preference dialogs through the fixed
 * fragment tag they are shown under.
 */
package com.meltarel.tailerkeepapp

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.jmedeisis.draglinearlayout.DragLinearLayout
import com.mazenrashed.printooth.ui.ScanningActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.activities.NewOrderActivity
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.Tailor
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 6 and 18-21: dashboard, drawer, exit dialog, settings, profile, about us, price plans, rate/update/share. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * A var so one test can switch to a number that no other test writes to the stored profile
     * documents before its final absence check.
     */
    private var phone = "+923001234567"

    private fun dashboard(): MainActivity {
        Host.startServer()
        Utility.getInstance()!!.saveTailor(Tailor().apply {
            name = "Asif"; phone_no = phone; shop_name = "Asif Tailors"; city_or_village = "Lahore"
        })
        // Fails early if the saved tailor did not take the app to the main fragment.
        return Host.start().also { assertEquals(R.id.nav_mainFragment, dest(it)) }
    }

    /**
     * Null while the controller has no destination yet.
     */
    private fun dest(main: MainActivity) = main.mNavController.currentDestination?.id

    private fun click(main: MainActivity, id: Int, to: Int? = null) {
        main.findViewById<View>(id).performClick()
        // With no target the condition holds at once, so the main looper is only idled once.
        Host.idleUntil { to == null || dest(main) == to }
    }

    private fun drawer(main: MainActivity, item: Int, to: Int? = null) {
        // Flags 0 runs the item's selection as a tap in the drawer would.
        main.navView.menu.performIdentifierAction(item, 0)
        Host.idleUntil { to == null || dest(main) == to }
    }

    private fun back(main: MainActivity) {
        main.onBackPressed()
        // Every caller expects back to return to the main fragment; any other destination times
        // out.
        Host.idleUntil { dest(main) == R.id.nav_mainFragment }
    }

    /** A device app that takes these intents (the dialer, SMS, share, store, browser). */
    private fun installHandler(action: String, scheme: String? = null, type: String? = null) {
        val pm = shadowOf(ApplicationProvider.getApplicationContext<App>().packageManager)
        // The component is named after the action, so each action gets its own handler activity.
        val c = ComponentName("com.example.$action", "Handler")
        pm.addActivityIfNotPresent(c)
        pm.addIntentFilterForActivity(c, IntentFilter(action).apply {
            // An implicit startActivity only matches filters with CATEGORY_DEFAULT, so without it
            // the handler would not resolve.
            addCategory(Intent.CATEGORY_DEFAULT)
            scheme?.let { addDataScheme(it) }
            type?.let { addDataType(it) }
        })
    }

    /**
     * Each call removes the next recorded intent, so successive calls see the launches in the
     * order they happened.
     */
    private fun started(main: MainActivity): Intent = shadowOf(main).nextStartedActivity

    private fun settings(main: MainActivity): PreferenceFragmentCompat {
        drawer(main, R.id.item_my_setting, R.id.mySettingFragment)
        // Relies on the settings screen being the last fragment in the list getTotalFragments
        // returns.
        return main.getTotalFragments().last() as PreferenceFragmentCompat
    }

    /** Taps a preference and answers its dialog: a list entry, or a text and OK. */
    private fun answer(fragment: PreferenceFragmentCompat, key: String, entry: Int = -1, text: String? = null) {
        fragment.findPreference<Preference>(key)!!.performClick()
        // The tag under which PreferenceFragmentCompat shows its preference dialogs.
        val tag = "androidx.preference.PreferenceFragment.DIALOG"
        Host.idleUntil { fragment.parentFragmentManager.findFragmentByTag(tag) != null }
        val dialog = (fragment.parentFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
        // A list answer clicks the item at position entry, so entry = 1 picks the second entry; a
        // text answer fills the edit field and presses OK.
        if (text == null) dialog.listView.performItemClick(null, entry, entry.toLong()) else {
            dialog.findViewById<EditText>(android.R.id.edit)!!.setText(text)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        // Waits for the dialog to close, so a following answer() cannot find the old one by the
        // same tag.
        Host.idleUntil { fragment.parentFragmentManager.findFragmentByTag(tag) == null }
    }

    @Test
    fun dashboardCardsDrawerHeaderAndLogout() {
        val main = dashboard()
        val header = main.navView.getHeaderView(0)
        // The header shows the saved tailor's name, phone and shop name in that order.
        assertEquals(listOf("Asif", phone, "Asif Tailors"), listOf(R.id.tv_name, R.id.tv_phone_no, R.id.tv_shop_name)
            .map { header.findViewById<TextView>(it).text.toString() })
        mapOf(
            R.id.mcv_customer_registration to R.id.nav_customerRegistrationFragment,
            R.id.mcv_all_customers to R.id.nav_customersFragment,
            R.id.mcv_order_management to R.id.nav_orderManagementFragment,
            R.id.mcv_order_summary to R.id.nav_ordersSummaryFragment,
            R.id.mcv_about_us to R.id.aboutUsFragment,
            R.id.mcv_pricing_plans to R.id.pricePlansFragment
        ).forEach { (card, to) ->
            click(main, card, to)
            // the summary's totals come from a database thread: let them arrive before leaving
            if (to == R.id.nav_ordersSummaryFragment) Host.idleUntil { Host.dbSettled() }
            back(main)
        }
        // New order is an activity rather than a destination, so no destination is awaited and the
        // launched component is checked instead.
        click(main, R.id.mcv_new_order)
        assertEquals(NewOrderActivity::class.java.name, started(main).component?.className)
        mapOf(
            R.id.item_about_us to R.id.aboutUsFragment,
            R.id.item_my_setting to R.id.mySettingFragment,
            R.id.item_data_backup to R.id.dataBackUpFragment,
            R.id.item_my_profile to R.id.profileFragment
        ).forEach { (item, to) -> drawer(main, item, to); back(main) }
        drawer(main, R.id.item_attach_printer)
        assertEquals(ScanningActivity::class.java.name, started(main).component?.className)
        // Logout returns to sign-in and clears the logged-in state that dashboard() set up.
        drawer(main, R.id.item_logout, R.id.nav_signInFragment)
        assertFalse(Utility.getInstance()!!.isUserLoggedIn())
    }

    @Test
    fun exitDialogCancelRateUsAndClose() {
        val main = dashboard()
        // Starting an intent that no activity resolves now throws, so only a handled intent can
        // pass.
        shadowOf(ApplicationProvider.getApplicationContext<App>()).checkActivities(true)
        // Only a browser handles ACTION_VIEW here; the test expects the dialog's rate-us to end up
        // starting the http store address.
        installHandler(Intent.ACTION_VIEW, scheme = "http") // a browser, no store app
        main.onBackPressed()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(dialog.isShowing)
        // Back shows the dialog again, and the test relies on it being the same Dialog object, so
        // the reference from the first back still finds its buttons.
        main.onBackPressed()
        dialog.findViewById<View>(R.id.btn_rate_us).performClick()
        assertEquals("http://play.google.com/store/apps/details?id=${main.packageName}", started(main).dataString)
        dialog.findViewById<View>(R.id.btn_close).performClick()
        // Close finishes the activity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun rateUpdateAndShareCards() {
        val main = dashboard()
        // checkActivities is not turned on here, so the market intents are recorded even though no
        // store handler is installed.
        installHandler(Intent.ACTION_SEND, type = "text/plain")
        click(main, R.id.mcv_rate_us)
        assertEquals("market://details?id=${main.packageName}", started(main).dataString)
        click(main, R.id.mcv_update_app)
        assertEquals("market://details?id=${main.packageName}", started(main).dataString)
        click(main, R.id.mcv_share)
        val share = started(main)
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text is carried in the sms_body extra and contains the store link with the
        // app's fixed package id.
        assertTrue(share.getStringExtra("sms_body")!!.contains("play.google.com/store/apps/details?id=com.meltarel.tailerkeepapp"))
    }

    @Test
    fun aboutUsPricePlansAndHelpFromSignIn() {
        val main = dashboard()
        // Both screens start a dial and an smsto intent, so both need handlers.
        installHandler(Intent.ACTION_DIAL, scheme = "tel")
        installHandler(Intent.ACTION_SENDTO, scheme = "smsto")
        val company = main.getString(R.string.data_phone_no_with_countrycode)
        // About us and price plans share the call and SMS button ids, so one loop checks both.
        for (card in listOf(R.id.mcv_about_us, R.id.mcv_pricing_plans)) {
            click(main, card, if (card == R.id.mcv_about_us) R.id.aboutUsFragment else R.id.pricePlansFragment)
            click(main, R.id.img_call)
            val dial = started(main)
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertTrue(dial.dataString!!.startsWith("tel:"))
            click(main, R.id.img_sms)
            assertEquals("smsto:$company", started(main).dataString)
            // Only about us is held to the exact company number; price plans is checked only for
            // the tel: prefix.
            if (card == R.id.mcv_about_us) assertEquals("tel:$company", dial.dataString) else {
                click(main, R.id.btn_purchase_package)
                assertEquals(main.getString(R.string.msg_in_progress_comming_soon), ShadowToast.getTextOfLatestToast())
            }
            back(main)
        }
        drawer(main, R.id.item_logout, R.id.nav_signInFragment)
        // The help link on the sign-in screen also opens about us, after logout.
        click(main, R.id.tv_help, R.id.aboutUsFragment)
    }

    @Test
    fun profileUpdateSavesTailorLocallyAndInFirestore() {
        val main = dashboard()
        drawer(main, R.id.item_my_profile, R.id.profileFragment)
        val name = main.findViewById<EditText>(R.id.et_name)
        assertEquals("Asif", name.text.toString())
        assertEquals("Lahore", main.findViewById<EditText>(R.id.et_city_or_village).text.toString())
        name.setText("Asif Ali")
        // A valid update returns to the main fragment.
        click(main, R.id.btn_update, R.id.nav_mainFragment)
        assertEquals("Asif Ali", Utility.getInstance()!!.tailor!!.name)
        // The profile is written to the stored documents under the tailors' collection, keyed by
        // phone, with the changed name.
        assertEquals("Asif Ali", FirebaseFirestore.getStoredDocuments()[Constants.DB_COLLECTION_MILK_MANS]!![phone]!!["name"])
        // The drawer header reflects the new name without a restart.
        assertEquals("Asif Ali", main.navView.getHeaderView(0).findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun profileRefusesMissingNamePhoneOrCity() {
        // Set before dashboard(), so the tailor is saved with this number.
        phone = "+923009990000"
        val main = dashboard()
        drawer(main, R.id.item_my_profile, R.id.profileFragment)
        // Three fields times two blanks gives six attempts; a value of spaces only must count as
        // missing, just like an empty one.
        for (field in listOf(R.id.et_name, R.id.et_phone_no, R.id.et_city_or_village)) for (blank in listOf("", "   ")) {
            val input = main.findViewById<EditText>(field)
            val old = input.text.toString()
            input.setText(blank)
            click(main, R.id.btn_update)
            // Each refusal sets the required error on the blanked field and stays on the profile.
            assertEquals(main.getString(R.string.msg_required), input.error?.toString())
            assertEquals(R.id.profileFragment, dest(main))
            // Restores the field so the next attempt fails only on its own blank.
            input.setText(old)
        }
        assertEquals("Asif", Utility.getInstance()!!.tailor!!.name)
        // No attempt wrote a profile document for this phone.
        assertNull(FirebaseFirestore.getStoredDocuments()[Constants.DB_COLLECTION_MILK_MANS]?.get(phone))
    }

    @Test
    fun measurementArrangementIsSavedAndUsedByTheRegistrationForm() {
        val main = dashboard()
        // This preference opens the registration form in arrangement mode, where the save-order
        // button is shown.
        settings(main).findPreference<Preference>("customer_measurement_arrangment")!!.performClick()
        Host.idleUntil { dest(main) == R.id.nav_customerRegistrationFragment }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btn_update_measurement_fields_order_setting).visibility)
        val block = main.findViewById<DragLinearLayout>(R.id.ll_gents_measurements_1)
        val tags = (0 until block.childCount).map { block.getChildAt(it).tag.toString() }
        // drag the first row down past the second one
        val first = block.getChildAt(0)
        // The touch events drive the drag: with a row height of 100 the pointer goes down at y 50,
        // moves to 120 and 180, and lifts at 180, carrying the first row past the second.
        val x = first.width / 2f
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to first.height / 2f, MotionEvent.ACTION_MOVE to first.height * 1.2f,
            MotionEvent.ACTION_MOVE to first.height * 1.8f, MotionEvent.ACTION_UP to first.height * 1.8f)
            .forEach { (action, y) -> block.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0)) }
        click(main, R.id.btn_update_measurement_fields_order_setting)
        // Only the first two rows swap: [a, b, c] becomes [b, a, c].
        val expected = listOf(tags[1], tags[0]) + tags.drop(2)
        assertEquals(expected, Utility.getInstance()!!.measurementFieldsOrderSettingObj.block1ItemsOrder)
        main.onBackPressed()
        Host.idleUntil { dest(main) == R.id.mySettingFragment }
        // Back from the form lands on settings first, then a second back reaches the main
        // fragment.
        back(main)
        click(main, R.id.mcv_customer_registration, R.id.nav_customerRegistrationFragment)
        val form = main.findViewById<DragLinearLayout>(R.id.ll_gents_measurements_1)
        // A normal registration form then lays its rows out in the saved order.
        assertEquals(expected, (0 until form.childCount).map { form.getChildAt(it).tag.toString() })
    }

    @Test
    fun messageLastLineAndCityArrangementAreUsedOnCustomerDetail() {
        val main = dashboard()
        installHandler(Intent.ACTION_SENDTO, scheme = "smsto")
        var saved = false
        DbUtil.instance(main).insertCustomer(CustomerEntity().apply {
            name = "Bilal"; phone_no = "03001112223"; city_or_village = "Lahore"; user_defined_customer_no = 7
            gender = CustomerEntity.GENDER_MALE
        }, object : ResponseListener<CustomerEntity> {
            override fun onSuccess(result: CustomerEntity) { saved = true }
            override fun onError(error: ErrorInfo) {}
        })
        // Waits for the insert's success callback so the customer list has a row to tap.
        Host.idleUntil { saved }
        val prefs = settings(main)
        answer(prefs, Constants.PREF_KEY_ORDER_MESSAGE_LAST_LINE, text = "Thanks, come again")
        answer(prefs, Constants.PREF_KEY_CUSTOMER_MEASUREMENT_ARRANGEMENT_SETTING, entry = 1) // Islamabad
        back(main)
        click(main, R.id.mcv_all_customers, R.id.nav_customersFragment)
        val list = main.findViewById<RecyclerView>(R.id.rv_customers)
        // Waits until the recycler has laid out its first row.
        Host.idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Host.idleUntil { dest(main) == R.id.nav_customerRegistrationFragment }
        // An inflated ViewStub leaves the hierarchy, so a missing Islamabad stub with the gents
        // stub still present shows that the Islamabad detail form was chosen.
        assertNull(main.findViewById(R.id.stub_gents_islamabad_measurements_detail)) // inflated: Islamabad form
        assertNotNull(main.findViewById(R.id.stub_gents_measurements_detail))
        click(main, R.id.img_sms)
        Host.idleUntil { main.supportFragmentManager.findFragmentByTag("Message Language") != null }
        (main.supportFragmentManager.findFragmentByTag("Message Language") as DialogFragment).dialog!!
            .findViewById<View>(R.id.mcv_send_message_in_english).performClick()
        val sms = started(main)
        assertEquals("smsto:03001112223", sms.dataString)
        // The body begins with the customer's name and user-defined number.
        assertTrue(sms.getStringExtra("sms_body")!!.startsWith("Dear Bilal (customer no. 7)"))
        // It ends with the shop name, a blank line, and the last line set in settings.
        assertTrue(sms.getStringExtra("sms_body")!!.endsWith("Asif Tailors.\n\nThanks, come again"))
    }

    @Test
    fun languageListSavesTheLocaleAndRestarts() {
        val main = dashboard()
        // The second language entry is Urdu; the app saves it and starts MainActivity again.
        answer(settings(main), "language_select", entry = 1) // Urdu
        assertEquals("ur", App.localeManager.getLanguage())
        assertEquals(MainActivity::class.java.name, started(main).component?.className)
    }
}
