/*
 * Hosts a new-order flow in a navigation host with a three-step indicator. Each step is a numbered
 * circle, and a dash joins it to the next. stepNCompleted turns a step into a check mark, and
 * stepNBack restores its number and white look. A SwipeRefreshLayout serves only as a progress
 * spinner, since its pull gesture is off until enabled. Snackbars attach to the cl_main
 * coordinator layout. mNavController is assigned in initViews, so any method that uses it needs
 * onCreate to have run.
 */
package com.meltarel.tailerkeepapp.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.util.Utility
import kotlinx.android.synthetic.main.activity_new_order.*

class NewOrderActivity : BaseActivity() {

    private val TAG: String = NewOrderActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, because every findViewById there reads from it.
        setContentView(R.layout.activity_new_order)
        initViews()
        initDataMembers()
        setClickListeners()
        testOperations()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun sendResultToPreviousActivity() {
        // Writes the pair into the previous back-stack entry's SavedStateHandle, where that screen
        // can read it. Without a previous entry nothing is written, but the activity still
        // finishes.
        mNavController.previousBackStackEntry?.savedStateHandle?.set("test", "working")
        finish()
    }

    fun initViews() {
        loadInterstitialAd()
        setSupportActionBar(findViewById<Toolbar>(R.id.main_toolbar))
        // Empty title so the toolbar shows no label.
        title = ""
        val srl: SwipeRefreshLayout = findViewById(R.id.srl_main)
        // Disabling the gesture stops pull-to-refresh, yet showProgressBar can still show the
        // spinner.
        srl.isEnabled = false

        mNavController = this.findNavController(R.id.nav_host_fragment)
    }

    fun initDataMembers() {

    }

    fun setClickListeners() {

    }

    // getDrawable(int) needs API 21, so on older versions only the number text is cleared.
    fun step1Completed() {
        tv_step1.text = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tv_step1.background = getDrawable(R.drawable.ic_check_circle_dispatched_24dp)
            tv_dash1.background = getDrawable(R.color.colorAccent)
        }
    }

    fun step2Completed() {
        tv_step2.text = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tv_step2.background = getDrawable(R.drawable.ic_check_circle_dispatched_24dp)
            tv_dash2.background = getDrawable(R.color.colorAccent)
        }
    }

    // Step 3 is last and has no dash after it.
    fun step3Completed() {
        tv_step3.text = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tv_step3.background = getDrawable(R.drawable.ic_check_circle_dispatched_24dp)
        }
    }

    // Undoes step1Completed: the number comes back and the circle and dash turn white.
    fun step1Back() {
        tv_step1.text = "1"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tv_step1.background = getDrawable(R.drawable.circle_white_background)
            tv_dash1.background = getDrawable(android.R.color.white)
        }
    }

    fun step2Back() {
        tv_step2.text = "2"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tv_step2.background = getDrawable(R.drawable.circle_white_background)
            tv_dash2.background = getDrawable(android.R.color.white)
        }
    }

    fun step3Back() {
        tv_step3.text = "3"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tv_step3.background = getDrawable(R.drawable.circle_white_background)
        }
    }

    fun testOperations() {
    }

    // Does not navigate. It finishes this activity, clears the stored credentials and shows the
    // expired-login message. If getInstance returns null, the credentials stay.
    fun navigateToSignInFragment() {
        finish()
        Utility.getInstance()?.clearUserCredentials()
        Utility.showToastLong(getString(R.string.msg_token_expire_login_again))
    }

    fun showProgressBar() {
        val srl: SwipeRefreshLayout = findViewById(R.id.srl_main)
        // Shows the spinner whether or not the pull gesture is enabled.
        srl.isRefreshing = true
    }

    fun hideProgressBar() {
        val srl: SwipeRefreshLayout = findViewById(R.id.srl_main)
        srl.isRefreshing = false
    }

    fun enableGestureAnimation() {
        val srl: SwipeRefreshLayout = findViewById(R.id.srl_main)
        srl.isEnabled = true
    }

    fun disableGestureAnimation() {
        val srl: SwipeRefreshLayout = findViewById(R.id.srl_main)
        srl.isEnabled = false
    }

    fun showShortSnackBar(msg: String) {
        val coordinatorLayout: CoordinatorLayout = findViewById(R.id.cl_main)
        val snackbar = Snackbar
            .make(coordinatorLayout, msg, Snackbar.LENGTH_SHORT)

        snackbar.show()
    }

    fun showLongSnackBar(msg: String) {
        val coordinatorLayout: CoordinatorLayout = findViewById(R.id.cl_main)
        val snackbar = Snackbar
            .make(coordinatorLayout, msg, Snackbar.LENGTH_LONG)

        snackbar.show()
    }

    // The snackbar stays until its action is tapped or it is dismissed; btnText is a string
    // resource id.
    fun showIndifiniteSnackBar(msg: String, btnText: Int, listener: View.OnClickListener) {
        val coordinatorLayout: CoordinatorLayout = findViewById(R.id.cl_main)
        val snackbar = Snackbar
            .make(coordinatorLayout, msg, Snackbar.LENGTH_INDEFINITE)
            .setAction(btnText, listener)

        snackbar.show()
    }

    // Same as the overload above, but msg is a string resource id resolved with getString.
    fun showIndifiniteSnackBar(msg: Int, btnText: Int, listener: View.OnClickListener) {
        val coordinatorLayout: CoordinatorLayout = findViewById(R.id.cl_main)
        val snackbar = Snackbar
            .make(coordinatorLayout, getString(msg), Snackbar.LENGTH_INDEFINITE)
            .setAction(btnText, listener)

        snackbar.show()
    }
}
