/*
 * Splash screen that hides the main toolbar, waits five seconds off the UI thread, then picks the
 * next screen. It goes to the main fragment after showing an interstitial ad if the user is logged
 * in, or to sign-in otherwise. Control runs from onViewCreated to startTimer to a background
 * thread, which posts moveNext to the UI thread through the activity; moveNext then posts the
 * navigation itself.
 */
package com.meltarel.tailerkeepapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.util.Utility

private const val ARG_PARAM1 = "param1"
/**
 * These keys are only written by newInstance and read in onCreate; nothing else in this class uses
 * the values.
 */
private const val ARG_PARAM2 = "param2"

class SplashFragment : BaseFragment() {
    val TAG = SplashFragment::class.java.simpleName
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initDataMembers()
        setClickListeners()
        // A timer starts each time the view is created, so a recreated view starts another thread
        // and another navigation.
        startTimer()
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is hidden on every resume, not just the first.
        baseActivity?.hideMainToolbar()
    }

    override fun onPause() {
        super.onPause()
    }

    fun initViews(){

    }

    fun initDataMembers(){

    }

    fun startTimer(){
        Utility.d(TAG, ">>>>>> startTimer")
        // A separate thread keeps the five-second wait from blocking the UI thread.
        val timerThread : Thread = object : Thread(){
            override fun run() {
                Utility.d(TAG, ">>>>>> startTimer -> run()")
                try {
                    sleep(5000)
                } catch (e: InterruptedException) {
                    // An interrupt is only logged, and the finally block still navigates, just
                    // sooner than five seconds.
                    e.printStackTrace()
                } finally {
                    // activity is null once the fragment is detached, and then no
                    // navigation happens.
                    activity?.runOnUiThread(object : Runnable{
                        override fun run() {
                            moveNext()
                        }
                    })
                }
            }
        }
        timerThread.start()
    }

    fun moveNext(){
        // Logged-in users see the interstitial ad and go to the main fragment; everyone else goes
        // to sign-in.
        if (Utility.getInstance()?.isUserLoggedIn()!!){
            // moveNext is already on the UI thread here, so runOnUiThread runs this block at once.
            activity?.runOnUiThread(object : Runnable{
                override fun run() {
                    baseActivity?.showInterstitialAd()
                    val bundle = Bundle()
                    // An empty bundle is passed, so the destination receives no arguments.
                    baseActivity?.mNavController?.navigate(R.id.action_splashFragment_to_nav_mainFragment, bundle)
                }
            })
        } else {
            activity?.runOnUiThread(object : Runnable{
                override fun run() {
                    val bundle = Bundle()
                    // There is no ad on this branch, only the move to sign-in.
                    baseActivity?.mNavController?.navigate(R.id.action_splashFragment_to_nav_signInFragment, bundle)
                }
            })
        }
    }

    fun setClickListeners(){

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SplashFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SplashFragment().apply {
                // The factory stores the two strings as arguments, and onCreate reads them back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
