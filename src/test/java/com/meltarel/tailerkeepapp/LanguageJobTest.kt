/*
 * Switches the app language from each place that offers it and checks that the choice holds across
 * restarts and into the other activities. A language change finishes the current activity and
 * starts MainActivity. restarted() builds that new activity from the recorded intent and waits for
 * it to leave the splash. assertLanguage checks the same language in three places: the locale
 * manager, the resource configuration, and the window's layout direction. follow() builds an
 * activity the main one started, to show the language carries over to it.
 */
package com.meltarel.tailerkeepapp

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.activities.NewOrderActivity
import com.meltarel.tailerkeepapp.activities.SignUpActivity
import com.meltarel.tailerkeepapp.models.Tailor
import com.meltarel.tailerkeepapp.util.AppLangSessionManager
import com.meltarel.tailerkeepapp.util.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import com.meltarel.tailerkeepapp.network.BaseApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** Job 5: language radios on sign-in and in the drawer header, and the Settings language list. */
@RunWith(RobolectricTestRunner::class)
class LanguageJobTest {
    /**
     * Each test gets new singletons bound to its own App and pointed at the stub server.
     */
    @Before
    fun freshProcess() = Host.freshProcess()

    /**
     * NavHostFragment marks the fragment it displays as its primary navigation fragment, so this
     * is the current page.
     */
    private fun page(activity: FragmentActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The old activity finished itself and started MainActivity: build that one and let it leave the splash. */
    private fun restarted(old: MainActivity): MainActivity {
        assertTrue(old.isFinishing)
        // The old activity must have started MainActivity before finishing; the new one is built
        // from that same intent.
        val intent = shadowOf(old).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        Host.idleUntil { main.mNavController?.currentDestination?.id.let { it != null && it != R.id.splashFragment } }
        return main
    }

    /** The other activity the main one starts, built from its intent (runs BaseActivity.onResume). */
    private fun <T : FragmentActivity> follow(main: MainActivity, type: Class<T>): T {
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        // setup() takes the activity through resume, where the language is applied.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun assertLanguage(lang: String, rtl: Boolean, activity: FragmentActivity) {
        assertEquals(lang, App.localeManager.language)
        assertEquals(lang, activity.resources.configuration.locales[0].language)
        val direction = if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        // Urdu and Arabic must lay out right to left, English left to right.
        assertEquals(direction, activity.window.decorView.layoutDirection)
    }

    @Test
    fun signInUrduRadioRestartsRightToLeftAndSignUpFollows() {
        // Without a saved tailor the app opens on sign-in, where the language radios are.
        val first = Host.start()
        page(first).requireView().findViewById<View>(R.id.rb_urdu).performClick()
        val main = restarted(first)
        assertLanguage("ur", true, main)
        // The recreated sign-in screen shows the values-ur text of its button, not the English "Confirm".
        val confirm = page(main).requireView().findViewById<TextView>(R.id.btn_confirm).text.toString()
        // The Urdu resource text of the button.
        assertEquals("تصدیق کریں", confirm)
        // Create account starts SignUpActivity, which must also be in Urdu.
        page(main).requireView().findViewById<View>(R.id.tv_create_account).performClick()
        assertLanguage("ur", true, follow(main, SignUpActivity::class.java))
    }

    @Test
    fun drawerArabicThenSettingsEnglish() {
        // A saved tailor makes the app open on the main fragment, with the drawer header
        // available.
        Utility.getInstance()!!.saveTailor(Tailor().apply { name = "T"; phone_no = "+923001230001"; shop_name = "S" })
        val first = Host.start()
        first.navView.getHeaderView(0).findViewById<View>(R.id.rb_arabic).performClick()
        val main = restarted(first)
        // The restart keeps the signed-in state and returns to the main fragment.
        assertEquals(R.id.nav_mainFragment, main.mNavController?.currentDestination?.id)
        assertLanguage("ar", true, main)
        page(main).requireView().findViewById<View>(R.id.mcv_new_order).performClick()
        assertLanguage("ar", true, follow(main, NewOrderActivity::class.java))

        main.navView.menu.performIdentifierAction(R.id.item_my_setting, 0)
        Host.idleUntil { main.mNavController?.currentDestination?.id == R.id.mySettingFragment }
        val settings = page(main) as PreferenceFragmentCompat
        val language = settings.findPreference<ListPreference>("language_select")!!
        // Calls the change listener directly with the first entry value, which the assertion below
        // expects to be English, as if it had been picked in the list.
        language.callChangeListener(language.entryValues[0].toString())
        assertLanguage("en", false, restarted(main))
    }

    /** A saved language other than the system's is applied once on resume, from the splash on, not on every resume. */
    @Test
    fun savedLanguageUnlikeTheSystemIsAppliedOnce() {
        // The default locale is restored in finally, pass or fail, so a locale change made during
        // start cannot carry into later tests.
        val system = Locale.getDefault()
        try {
            // Saves Urdu before the app starts.
            AppLangSessionManager(RuntimeEnvironment.getApplication()).setLanguage("ur")
            val main = Host.start()
            assertEquals(R.id.nav_signInFragment, main.mNavController?.currentDestination?.id)
            // No further MainActivity start was recorded: the saved language took effect without
            // another restart.
            assertEquals(null, shadowOf(main).nextStartedActivity)
        } finally {
            Locale.setDefault(system)
        }
    }
}
