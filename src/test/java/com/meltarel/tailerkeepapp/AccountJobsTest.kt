/*
 * Robolectric tests that drive the sign-in, sign-up and forgot-password screens through their
 * views and then check what the app saved and what the stub server, FirebaseFirestore and
 * PhoneAuthProvider recorded. Each test starts from Host.freshProcess, opens MainActivity with
 * Host.start, types and clicks through the View helpers, and waits with Host.idleUntil, since
 * network and auth replies arrive asynchronously. Screens are fetched again with screen after each
 * navigation. Phone numbers come from newLocalPhone and appear in three forms: local "03…",
 * international "+92…" for the app and auth, and "92…" for the server API.
 */
package com.meltarel.tailerkeepapp

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.activities.SignUpActivity
import com.meltarel.tailerkeepapp.models.Tailor
import com.meltarel.tailerkeepapp.util.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import com.meltarel.tailerkeepapp.network.BaseApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Jobs 1-4 and 23: start, sign in, sign up, forgot password, session expiry. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Runs before every test. signInRefusesEmptyNameOrPhone asserts that no tailor is saved, and
     * the sign-in tests expect to start on the sign-in screen, so they rely on no state being left
     * from earlier tests.
     */
    @Before
    fun freshProcess() = Host.freshProcess()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value, so each use fetches the instance current at that moment; the
     * !! throws if getInstance returns null.
     */
    private val utility get() = Utility.getInstance()!!

    /** A phone number (local form 03xxxxxxxxx) no other test uses. */
    private fun newLocalPhone() = "03" + (100000000 + (System.nanoTime() / 1000 % 900000000)).toString()

    /**
     * Returns the root view of the fragment now shown in nav_host_fragment, and throws if there is
     * none. Tests compare its identity before and after a click to tell whether navigation
     * happened.
     */
    private fun screen(activity: FragmentActivity): View =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * The !! turns a missing view id into an immediate NullPointerException rather than a later,
     * harder-to-read failure.
     */
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private fun View.type(id: Int, text: String) = v<EditText>(id).setText(text)
    private fun View.click(id: Int) = v<View>(id).performClick()
    private fun dest(main: MainActivity) = main.mNavController?.currentDestination?.id
    private fun str(id: Int) = app.getString(id)

    /** Registers a tailor on the stub server through its own API; returns the token. */
    private fun serverSignUp(phone: String): String {
        // Bypasses the app and posts straight to the stub server. Callers pass the phone as "92"
        // plus the local number without its 0, with the fixed password old12, and the token is
        // read from the JSON reply.
        val c = URL(Host.serverUrl + "/api/addTailor").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("""{"phone_no":"$phone","password":"old12","name":"T"}""".toByteArray()) }
        return org.json.JSONObject(c.inputStream.reader().readText()).getString("token")
    }

    private fun signIn(main: MainActivity, name: String, phone: String) {
        val s = screen(main)
        s.type(R.id.et_name, name); s.type(R.id.et_phone_no, phone); s.type(R.id.et_city_or_village, "Lahore")
        s.click(R.id.btn_confirm)
    }

    @Test
    fun savedTailorStartsOnDashboard() {
        // With a tailor already saved, start must land on the dashboard instead of sign-in.
        utility.saveTailor(Tailor().apply { name = "Saved"; phone_no = "+923001230000" })
        assertEquals(R.id.nav_mainFragment, dest(Host.start()))
    }

    @Test
    fun signInSavesTailorWritesFirestoreAndShowsDashboard() {
        val main = Host.start()
        val local = newLocalPhone()
        signIn(main, "Ali", local)
        Host.idleUntil { dest(main) == R.id.nav_mainFragment }
        // Same conversion the app applies: "03001112222" drops its 0 and gains +92, giving
        // "+923001112222".
        val phone = "+92" + local.removePrefix("0")
        assertEquals(phone, utility.tailor!!.phone_no)
        assertTrue(utility.isUserLoggedIn())
        // single() fails unless exactly one stored document, across all collections, has an entry
        // keyed by this phone.
        val doc = FirebaseFirestore.getStoredDocuments().values.mapNotNull { it[phone] }.single()
        assertEquals("Ali", doc["name"])
        assertEquals("Lahore", doc["city_or_village"])
    }

    @Test
    fun signInRefusesEmptyNameOrPhone() {
        val main = Host.start()
        signIn(main, "", "03001112222")
        assertEquals(str(R.string.msg_required), screen(main).v<EditText>(R.id.et_name).error)
        // Name is filled now, so only the phone check can fail; idling the looper lets the second
        // click finish before the error is read.
        signIn(main, "Ali", "")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(str(R.string.msg_required), screen(main).v<EditText>(R.id.et_phone_no).error)
        assertEquals(R.id.nav_signInFragment, dest(main))
        assertNull(utility.tailor)
    }

    /** Sign-in → tv_create_account → SignUpActivity, built from the intent the nav started. */
    private fun openSignUp(): SignUpActivity {
        val main = Host.start()
        screen(main).click(R.id.tv_create_account)
        // The navigation target is an activity, so Robolectric only records the intent; the test
        // builds SignUpActivity from that intent itself.
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(SignUpActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SignUpActivity::class.java, intent).setup().get()
    }

    /** Step 1 up to the code: sends the phone, waits for the code the auth stand-in issued. */
    private fun sendCode(s: View, local: String): String? {
        // Clears any error left from an earlier call, such as the taken-phone error before the
        // second sendCode, so the wait below cannot end at once on stale state.
        s.v<EditText>(R.id.et_phone_no).error = null
        s.type(R.id.et_phone_no, local)
        s.click(R.id.btn_send_code)
        val phone = "+92" + local.removePrefix("0")
        var code: String? = null
        // The wait ends on either an error on the phone field, leaving code null, or an issued
        // code together with a visible code container. Because && binds tighter than ||, both
        // parts of the second case must hold, and also stores the code as it is found.
        Host.idleUntil { (s.v<TextView>(R.id.et_phone_no).error != null) ||
            PhoneAuthProvider.getIssuedCodes()[phone]?.also { code = it } != null &&
            s.v<View>(R.id.ll_verification_code_container).visibility == View.VISIBLE }
        return code
    }

    @Test
    fun signUpRegistersTailorOnServerAndOpensMain() {
        val signUp = openSignUp()
        val s = screen(signUp)
        val local = newLocalPhone()
        s.type(R.id.et_verification_code, sendCode(s, local)!!)
        s.click(R.id.btn_verify_code)
        Host.idleUntil { s.v<View>(R.id.ll_password_container).visibility == View.VISIBLE }
        s.type(R.id.et_password, "secret1"); s.type(R.id.et_reenter_password, "secret1")
        s.click(R.id.btn_next)
        Host.idleUntil { screen(signUp) !== s }
        val s2 = screen(signUp)
        s2.type(R.id.et_customer_name, "Bilal"); s2.type(R.id.et_shop_name, "Bilal Tailors")
        s2.type(R.id.et_city_or_village, "Lahore"); s2.type(R.id.et_address, "1 Mall Road")
        s2.type(R.id.et_email, "b@example.com")
        // A server error without a message is shown, and the tailor sends again.
        BaseApi.URL_SIGN_UP = Host.failingServer + "/api/addTailor"
        s2.click(R.id.btn_update)
        Host.idleUntil { Host.texts(signUp.window.decorView).contains(str(R.string.msg_server_problem_contact_support_team)) }
        BaseApi.refreshUrls()
        s2.click(R.id.btn_update)
        var next: Intent? = null
        // nextStartedActivity is consumed when read, so it is kept in next as soon as it is
        // non-null.
        Host.idleUntil { shadowOf(signUp).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component?.className)
        val phone = "+92" + local.removePrefix("0")
        assertEquals("Bilal Tailors", utility.tailor!!.shop_name)
        assertEquals(phone, utility.tailor!!.phone_no)
        assertNotNull(utility.userToken)
        // The server now knows the phone: a second sign-up with it is refused.
        val c = URL(Host.serverUrl + "/api/checkPhoneNoAvailability?phone_no=" + phone.removePrefix("+"))
        assertTrue(c.readText().contains("already taken"))
    }

    @Test
    fun signUpRefusesTakenPhoneWrongCodeAndBadPasswords() {
        val taken = newLocalPhone()
        serverSignUp("92" + taken.removePrefix("0"))
        val signUp = openSignUp()
        val s = screen(signUp)
        // A taken phone must end in the error branch of sendCode, so no code is returned.
        assertNull(sendCode(s, taken))
        assertEquals(str(R.string.msg_this_phone_number_is_already_registered_try_another_phone_number),
            s.v<EditText>(R.id.et_phone_no).error)

        val code = sendCode(s, newLocalPhone())!!
        // Always types a code that differs from the issued one: if the issued code is "000000" it
        // types "111111", otherwise "000000".
        s.type(R.id.et_verification_code, if (code == "000000") "111111" else "000000")
        s.click(R.id.btn_verify_code)
        Host.idleUntil { s.v<EditText>(R.id.et_verification_code).error != null }
        assertEquals(str(R.string.hint_invalid_verification_code_enter_again), s.v<EditText>(R.id.et_verification_code).error)
        assertTrue(s.v<View>(R.id.ll_password_container).visibility != View.VISIBLE)

        s.type(R.id.et_verification_code, code)
        s.click(R.id.btn_verify_code)
        Host.idleUntil { s.v<View>(R.id.ll_password_container).visibility == View.VISIBLE }
        s.type(R.id.et_password, "abc"); s.type(R.id.et_reenter_password, "abc")
        s.click(R.id.btn_next)
        // Three characters fail the length check; this message is compared as literal text, not as
        // a string resource.
        assertEquals("Should be greater than 5 Characters!", s.v<EditText>(R.id.et_password).error)
        s.type(R.id.et_password, "secret1"); s.type(R.id.et_reenter_password, "secret2")
        s.click(R.id.btn_next)
        assertEquals(str(R.string.msg_both_passwords_doesnt_matched), s.v<EditText>(R.id.et_reenter_password).error)
        // After the mismatch, idling must still leave the same screen, which shows that btn_next
        // did not navigate.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(screen(signUp) === s)
    }

    @Test
    fun forgotPasswordResetsOnServerAndReturnsToSignIn() {
        val local = newLocalPhone()
        serverSignUp("92" + local.removePrefix("0"))
        val main = Host.start()
        screen(main).click(R.id.tv_forgot_password)
        Host.idleUntil { dest(main) == R.id.nav_forgotPasswordStep1Fragment }
        val s = screen(main)
        s.type(R.id.et_phone_no, local)
        s.click(R.id.btn_send_code)
        val phone = "+92" + local.removePrefix("0")
        // The code must exist before it is read below, so the wait is on the issued code itself.
        Host.idleUntil { PhoneAuthProvider.getIssuedCodes()[phone] != null }
        s.type(R.id.et_verification_code, PhoneAuthProvider.getIssuedCodes()[phone]!!)
        s.click(R.id.btn_verify_code)
        Host.idleUntil { s.v<View>(R.id.ll_password_container).visibility == View.VISIBLE }
        s.type(R.id.et_password, "newpass1"); s.type(R.id.et_reenter_password, "newpass1")
        s.click(R.id.btn_submit)
        Host.idleUntil { dest(main) == R.id.nav_signInFragment }
        assertEquals(str(R.string.msg_password_successfully_updated), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun forgotPasswordRefusesUnknownPhone() {
        val main = Host.start()
        screen(main).click(R.id.tv_forgot_password)
        Host.idleUntil { dest(main) == R.id.nav_forgotPasswordStep1Fragment }
        val s = screen(main)
        val local = newLocalPhone()
        s.type(R.id.et_phone_no, local)
        s.click(R.id.btn_send_code)
        Host.idleUntil { Host.texts(main.window.decorView).any { it.startsWith("No account is registered") } }
        // An unknown phone is rejected before any verification code is requested.
        assertNull(PhoneAuthProvider.getIssuedCodes()["+92" + local.removePrefix("0")])
        assertTrue(s.v<View>(R.id.ll_verification_code_container).visibility != View.VISIBLE)
    }

    /** Job 23: signed in through the UI without a server token, a customer upload gets "token Invalid". */
    @Test
    fun invalidTokenReplyLogsOutToSignIn() {
        val main = Host.start()
        // Sign-in through the UI obtains no server token, so the customer upload below gets the
        // invalid-token reply.
        signIn(main, "Ali", newLocalPhone())
        Host.idleUntil { dest(main) == R.id.nav_mainFragment }
        screen(main).click(R.id.mcv_customer_registration)
        Host.idleUntil { dest(main) == R.id.nav_customerRegistrationFragment }
        val s = screen(main)
        s.type(R.id.et_customer_name, "Kamran"); s.type(R.id.et_phone_no, "03007654321")
        s.type(R.id.et_city_or_village, "Lahore")
        s.click(R.id.btn_customer_registration)
        // The app reacts by logging out, returning to sign-in and showing the token-expired toast.
        Host.idleUntil { dest(main) == R.id.nav_signInFragment }
        assertEquals(str(R.string.msg_token_expire_login_again), ShadowToast.getTextOfLatestToast())
        assertTrue(!utility.isUserLoggedIn())
    }
}
