/*
 * Hosts the app's single navigation graph and the shared chrome around it: a toolbar with its own
 * title TextView, a navigation drawer and a SwipeRefreshLayout used as a progress spinner.
 * onCreate binds views and the drawer listener before the click listeners are set, because those
 * listeners read lateinit fields set during binding. Fragments drive the chrome through public
 * helpers for title, snackbar, spinner and drawer icon. Back presses and pauses look at the last
 * child fragment of the primary NavHostFragment to decide what to do. mSnackBar holds the most
 * recently shown snackbar so hideSnackBar can dismiss it.
 */
package com.meltarel.tailerkeepapp.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.mazenrashed.printooth.ui.ScanningActivity
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.fragments.CustomerRegistrationFragment
import com.meltarel.tailerkeepapp.fragments.MainFragment
import com.meltarel.tailerkeepapp.fragments.SignInFragment
import com.meltarel.tailerkeepapp.fragments.forgotpassword.ForgotPasswordFragment
import com.meltarel.tailerkeepapp.util.Utility

class MainActivity : BaseActivity() {
    private val TAG = MainActivity::class.java.simpleName
    lateinit var navView: NavigationView
    /**
     * Each show call overwrites this with the new snackbar, and hideSnackBar resets it to null.
     */
    var mSnackBar: Snackbar? = null
    lateinit var drawerLayout: DrawerLayout
    lateinit var appBarConfiguration: AppBarConfiguration

    lateinit var navHeaderView: View
    var isNewOrderActivityOpening = false

    companion object {
        /**
         * Request code checked in onActivityResult; the printer scan uses the literal 115, so this
         * value must not be 115.
         */
        val REQ_OPEN_ORDER_SLIP = 10
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        preTestOperations()

        initViews()
        initDataMembers()
        // Must run after initViews, because it reads drawerLayout and navHeaderView, which are
        // lateinit and throw if still unset.
        setClickListeners()
        presentValues()
        testOperations()
    }

    fun preTestOperations() {
        // The locale list exists from API 24 (N); older devices only expose the single deprecated
        // locale field.
        val currentLocale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources.configuration.locales.get(0)
            } else {
                //noinspection deprecation
                resources.configuration.locale
            }
        Utility.d(
            TAG,
            ">>>>> local (displayName, language): ${currentLocale.displayName}, ${currentLocale.language} "
        )
        Utility.d(TAG, ">>>>>> test")
    }

    fun initViews() {
        // The same toolbar becomes the support action bar and is also stored in mMainToolbar, a
        // field that is not declared in this class.
        setSupportActionBar(findViewById<Toolbar>(R.id.main_toolbar))
        mMainToolbar = findViewById<Toolbar>(R.id.main_toolbar)
        croutonHandleView = findViewById<View>(R.id.crouton_handle)
        takeKeyEvents(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // If the action bar has no custom view, the safe calls skip the alignment; the
            // property exists from API 17.
            supportActionBar?.customView?.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        }

        findViewById<SwipeRefreshLayout>(R.id.srl_main).also {
            // Swipe is turned off so pulling does nothing, while showProgressBar can still set
            // isRefreshing to show the spinner; enableGestureAnimation turns swipe back on.
            it.isEnabled = false
        }
        findViewById<SwipeRefreshLayout>(R.id.srl_main).setColorSchemeResources(
            R.color.colorPrimary,
            R.color.colorPrimaryVariant, R.color.colorAccent
        )

        mNavController = findNavController(R.id.nav_host_fragment)
        navView = findViewById(R.id.nav_view)
        drawerLayout = findViewById(R.id.drawer_layout)
        // Known items navigate or start an activity and return true, which marks the item selected
        // and closes the drawer; unknown ids return false and leave the drawer open.
        navView.setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                var visitedMenuItem = true
                when (menuItem.itemId) {
                    R.id.item_about_us -> {
                        mNavController.navigate(R.id.aboutUsFragment)
                        updateTitle(getString(R.string.label_about_us))

                    }
                    R.id.item_my_setting -> {
                        mNavController.navigate(R.id.mySettingFragment)
                        updateTitle(getString(R.string.label_settings))

                    }
                    R.id.item_attach_printer -> {
                        // Code 115 makes onActivityResult show the printer-ready toast when the
                        // scan returns RESULT_OK.
                        startActivityForResult(
                            Intent(baseContext, ScanningActivity::class.java),
                            115
                        )
                    }
                    R.id.item_data_backup -> {
                        Utility.d(TAG, ">>>>>>> item_data_backup")
                        mNavController.navigate(R.id.dataBackUpFragment)
                        updateTitle(getString(R.string.label_data_backup))
                    }

                    R.id.item_my_profile -> {
                        mNavController.navigate(R.id.profileFragment)
                        updateTitle(getString(R.string.label_profile))

                    }
                    R.id.item_logout -> {
                        // Logout goes to sign-in without updating the title, so the previous title
                        // stays until onResume or another item resets it.
                        Utility.getInstance()?.logOut()
                        mNavController.navigate(R.id.nav_signInFragment)
                    }
                    else -> {
                        visitedMenuItem = false
                    }

                }
                if (visitedMenuItem) {
                    closeDrawer()
                }
                return visitedMenuItem
            }
        })
        // Header 0 holds the language radio buttons and the name, phone, shop and version text
        // views.
        navHeaderView = navView.getHeaderView(0)

        val navController = findNavController(R.id.nav_host_fragment)

        // We use a String here, but any type that can be put in a Bundle is supported
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<String>("test")
            ?.observe(this, Observer { result ->
                Utility.d(
                    TAG, ">>>>>> " +
                            "currentBackStackEntry?.savedStateHandle?.getLiveData<String>"
                )
                Utility.d(TAG, ">>>>>>> result = $result")
            })


        /**
         * the exit alert dialog
         * for leaving app
         */
        prepareExitDialog()

    }

    fun setClickListeners() {
        findViewById<ImageView>(R.id.img_drawer_menu).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // One icon toggles the start drawer: closes it if open, otherwise opens it.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    drawerLayout.openDrawer(GravityCompat.START)
                }
            }
        })

        navHeaderView.findViewById<RadioButton>(R.id.rb_english)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Each radio button passes itself to onLanguageRadioButtonClicked, which is
                    // not defined in this class.
                    onLanguageRadioButtonClicked(navHeaderView.findViewById<RadioButton>(R.id.rb_english))
                }
            })

        navHeaderView.findViewById<RadioButton>(R.id.rb_urdu)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onLanguageRadioButtonClicked(navHeaderView.findViewById<RadioButton>(R.id.rb_urdu))
                }
            })

        navHeaderView.findViewById<RadioButton>(R.id.rb_arabic)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onLanguageRadioButtonClicked(navHeaderView.findViewById<RadioButton>(R.id.rb_arabic))
                }
            })
    }

    fun initDataMembers() {}
    fun presentValues() {}
    fun testOperations() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Utility.d(TAG, ">>>>>> onActivityResult: requestCode = $requestCode")
        with(requestCode) {
            // Only two request codes are handled: the order slip logs its "result" extra on
            // RESULT_OK, and 115 shows a toast; any other code is only logged.
            if (this == REQ_OPEN_ORDER_SLIP) {
                when (resultCode) {
                    RESULT_OK -> {
                        val result = data?.getStringExtra("result")!!
                        Utility.d(TAG, ">>>>>> result = $result")

                    }
                }
            } else if (requestCode == 115) {
                if (resultCode == RESULT_OK)
                    Utility.showToastShort(
                        baseContext,
                        "Your Printer is ready now"
                    )
            }
        }
    }


    fun presentHeaderValues() {
        // If the Utility instance or its tailor is null, name, phone and shop are set to null,
        // which a TextView shows as empty text.
        val tailor = Utility.getInstance()?.tailor

        navView.getHeaderView(0).apply {
            findViewById<TextView>(R.id.tv_app_version).apply {
                text = "2.0.4"
            }
            findViewById<TextView>(R.id.tv_name).apply {
                text = tailor?.name

            }
            findViewById<TextView>(R.id.tv_phone_no).apply {
                text = tailor?.phone_no

            }

            findViewById<TextView>(R.id.tv_shop_name).apply {
                text = tailor?.shop_name

            }
        }
    }

    fun testAnalyticsEvent() {
        Utility.getInstance()?.testLogEvent()
    }

    /**
     * Returns the fragments held by the NavHostFragment's child manager. If the primary navigation
     * fragment is missing or not a NavHostFragment, the cast throws, the stack trace is printed,
     * showInterstitialAd is called and retVal stays null, so the !! throws.
     */
    fun getTotalFragments(): List<Fragment> {
        var retVal: List<Fragment>? = null
        var tempFragment = try {
            supportFragmentManager.primaryNavigationFragment as NavHostFragment
        } catch (e: Exception) {
            e.printStackTrace()
            showInterstitialAd()
            null
        }
        retVal = tempFragment?.childFragmentManager?.fragments ?: retVal

        return retVal!!
    }

    override fun onBackPressed() {
        Utility.d(TAG, ">>>>>> onBackPressed")
        // Both ad flags are set before any branch, so they apply even when the press is absorbed
        // below.
        interstitialAdShowedByBackPressButton = true
        doNotShowInterstitialAd()

        var retVal: List<Fragment>? = null
        var tempFragment = try {
            supportFragmentManager.primaryNavigationFragment as NavHostFragment
        } catch (e: Exception) {
            e.printStackTrace()
            super.onBackPressed()
            null
        }
        retVal = tempFragment?.childFragmentManager?.fragments ?: retVal
        // With no child fragments the press is consumed and nothing is popped.
        if (retVal!!.isEmpty()) {
            return
        }
        // The last fragment in the child manager is taken as the visible destination.
        val lastFragment = retVal.last()

        if (lastFragment is ForgotPasswordFragment) {
            // ForgotPasswordFragment decides: true lets the activity pop it, false keeps it on
            // screen.
            if (lastFragment.onBackPressed()) {
                super.onBackPressed()
            }
        } else if (lastFragment is SignInFragment) {
            // From sign-in, back finishes this activity and every activity below it in the task
            // instead of returning to earlier screens.
            finishAffinity()
        } else if (lastFragment is CustomerRegistrationFragment) {
            super.onBackPressed()
        } else if (lastFragment is MainFragment) {
            // On the main screen, back shows the exit dialog prepared in initViews rather than
            // leaving directly.
            showExitDialog()
        } else {
            super.onBackPressed()
        }


    }

    override fun onPause() {
        Utility.d(TAG, ">>>>>> onPause")
        // last() needs at least one child fragment; an empty list throws NoSuchElementException.
        val lastFragment = getTotalFragments().last()
        if (lastFragment is ForgotPasswordFragment) {

        }
        super.onPause()


    }

    override fun onStart() {
        super.onStart()
        Utility.d(TAG, ">>>>> onStart")
    }

    override fun onResume() {
        super.onResume()
        Utility.d(TAG, ">>>>>> onResume ")

        // Every resume resets the title, so a title set by a drawer item is replaced after
        // returning from another activity such as the printer scan.
        updateTitle(getString(R.string.app_name))
        loadInterstitialAd()
    }

    override fun onStop() {
        Utility.d(TAG, ">>>>> onStop")

        super.onStop()
    }





    override fun onDestroy() {
        Utility.d(TAG, ">>>>> onDestroy")
        super.onDestroy()
    }

    fun updateTitle(msg: String) {
        // If the layout has no tv_title, the safe call skips the update.
        findViewById<TextView>(R.id.tv_title)?.apply {
            text = msg
        }
    }

    fun resetTitle() {
        findViewById<TextView>(R.id.tv_title)?.apply {
            text = getString(R.string.app_name)
        }
    }

    fun reStart(context: Context) {
        val intent: Intent = Intent(context, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so the new MainActivity
        // becomes its root; NEW_TASK also allows starting from a non-activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    fun navigateToSignInFragment() {
        // Pops the back stack down to the existing sign-in entry, keeping it, before navigating;
        // credentials are cleared only after navigation.
        val navOptions =
            NavOptions.Builder().setPopUpTo(R.id.nav_signInFragment, false).build()
        mNavController.navigate(R.id.nav_signInFragment, null, navOptions)
        Utility.getInstance()?.clearUserCredentials()
        val message = getString(R.string.msg_token_expire_login_again)
        Utility.showToastLong(message)
    }

    fun showProgressBar() {
        findViewById<SwipeRefreshLayout>(R.id.srl_main).apply {
            // The spinner shows even while swiping is disabled, since isRefreshing does not depend
            // on isEnabled.
            isRefreshing = true
        }
    }

    fun hideProgressBar() {
        findViewById<SwipeRefreshLayout>(R.id.srl_main).apply {
            isRefreshing = false
        }
    }

    fun enableGestureAnimation() {
        findViewById<SwipeRefreshLayout>(R.id.srl_main).apply {
            isEnabled = true
        }
    }

    fun disableGestureAnimation() {
        findViewById<SwipeRefreshLayout>(R.id.srl_main).apply {
            isEnabled = false
        }
    }

    fun showShortSnackBar(msg: String) {
        // Anchored to cl_main so the snackbar sits within that CoordinatorLayout.
        mSnackBar = Snackbar.make(
            findViewById<CoordinatorLayout>(R.id.cl_main),
            msg,
            Snackbar.LENGTH_SHORT
        )
        mSnackBar?.show()
    }

    fun showLongSnackBar(msg: String) {
        mSnackBar = Snackbar.make(
            findViewById<CoordinatorLayout>(R.id.cl_main),
            msg,
            Snackbar.LENGTH_LONG
        )
        mSnackBar?.show()
    }

    /**
     * btnText is a string resource id for the action label; a null listener still attaches the
     * action.
     */
    fun showIndifiniteSnackBar(msg: String, btnText: Int, listener: View.OnClickListener?) {
        mSnackBar =
            Snackbar.make(
                findViewById<CoordinatorLayout>(R.id.cl_main),
                msg,
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(btnText, listener)
        mSnackBar?.show()
    }

    /**
     * Same as the String overload, but the message is a string resource id resolved with
     * getString.
     */
    fun showIndifiniteSnackBar(msg: Int, btnText: Int, listener: View.OnClickListener?) {
        mSnackBar =
            Snackbar.make(
                findViewById<CoordinatorLayout>(R.id.cl_main),
                getString(msg),
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(btnText, listener)
        mSnackBar?.show()
    }

    fun closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START)
    }


    fun showDrawerMenuIcon() {
        findViewById<ImageView>(R.id.img_drawer_menu).apply {
            visibility = View.VISIBLE
        }
    }

    fun hideDrawerMenuIcon() {
        findViewById<ImageView>(R.id.img_drawer_menu).apply {
            // INVISIBLE keeps the icon's space in the layout, while GONE would remove it and let
            // neighbouring views move.
            visibility = View.INVISIBLE    //don't disturb GONE please
        }
    }

    fun hideSnackBar() {
        // Nulling after dismiss makes a second call a no-op.
        mSnackBar?.dismiss()
        mSnackBar = null
    }

}
