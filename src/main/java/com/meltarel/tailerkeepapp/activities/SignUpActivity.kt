/*
 * Hosts a multi-step sign-up flow in a navigation host. A back press goes first to the top
 * fragment when it is a Step1Fragment, and the default back handling runs only if that fragment
 * does not consume it. The showStep2Fragment overloads move to step two, with or without
 * arguments. The progress and snackbar helpers match NewOrderActivity's but use the
 * srl_signup_main and cl_signup views.
 */
package com.meltarel.tailerkeepapp.activities

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.fragments.signup.Step1Fragment

class SignUpActivity : BaseActivity() {

    private val TAG = SignUpActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        initViews()
        initDataMembers()
        setClickListeners()
    }

    fun initViews() {
        // Turns off pull-to-refresh; the spinner is only shown from code.
        disableGestureProgressAnimation()
        mNavController = this.findNavController(R.id.nav_host_fragment)
    }

    fun initDataMembers() {

    }

    fun setClickListeners() {

    }

    /**
     * The cast and last() need a NavHostFragment as the primary navigation fragment, with at least
     * one child fragment. The last child is the visible one. If it is a Step1Fragment and its
     * onBackPressed returns true, the press is consumed. In every other case the activity's
     * default back handling runs.
     */
    override fun onBackPressed() {
        val navHostFragment: NavHostFragment =
            supportFragmentManager.primaryNavigationFragment as NavHostFragment
        val fragmentManager: FragmentManager = navHostFragment.childFragmentManager
        val fragment = fragmentManager.fragments.last()
        if (fragment is Step1Fragment && fragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    fun showProgressBar() {
        val srl: SwipeRefreshLayout = findViewById(R.id.srl_signup_main)
        srl.isRefreshing = true
    }

    fun hideProgressBar() {
        val srl: SwipeRefreshLayout = findViewById(R.id.srl_signup_main)
        srl.isRefreshing = false
    }

    fun showShortSnackBar(msg: String) {
        val coordinatorLayout: CoordinatorLayout = findViewById(R.id.cl_signup)
        val snackbar = Snackbar
            .make(coordinatorLayout, msg, Snackbar.LENGTH_SHORT)

        snackbar.show()
    }

    fun showLongSnackBar(msg: String) {
        val coordinatorLayout: CoordinatorLayout = findViewById(R.id.cl_signup)
        val snackbar = Snackbar
            .make(coordinatorLayout, msg, Snackbar.LENGTH_LONG)

        snackbar.show()
    }

    fun showIndifiniteSnackBar(msg: String, btnText: Int, listener: View.OnClickListener) {
        val coordinatorLayout: CoordinatorLayout = findViewById(R.id.cl_signup)
        val snackbar = Snackbar
            .make(coordinatorLayout, msg, Snackbar.LENGTH_INDEFINITE)
            .setAction(btnText, listener)

        snackbar.show()
    }

    fun showStep2Fragment() {
        mNavController.navigate(R.id.step2Fragment)
    }

    fun showStep2Fragment(bundle: Bundle) {
        // The bundle becomes the step-two destination's arguments.
        mNavController.navigate(R.id.step2Fragment, bundle)
    }

    /**
     * Re-enables the pull gesture that initViews turned off.
     */
    fun enableGestureProgressAnimation() {
        val srl: SwipeRefreshLayout = findViewById(R.id.srl_signup_main)
        srl.isEnabled = true
    }

    fun disableGestureProgressAnimation() {
        val srl: SwipeRefreshLayout = findViewById(R.id.srl_signup_main)
        srl.isEnabled = false
    }
}
