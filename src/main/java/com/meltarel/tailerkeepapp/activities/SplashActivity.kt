package com.meltarel.tailerkeepapp.activities

import android.content.Intent
import android.os.Bundle
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.util.Utility

class SplashActivity : BaseActivity() {

    private val TAG = SplashActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        initViews()
        initDataMembers()
        setClickListeners()
        startTimer()
    }

    fun initViews() {

    }

    fun initDataMembers() {

    }

    fun setClickListeners() {

    }

    /**
     * A plain thread sleeps 3000 ms. moveNext sits in finally, so MainActivity starts even if the
     * sleep is interrupted.
     */
    fun startTimer() {
        Utility.d(TAG, ">>>>>> startTimer")
        object : Thread() {
            override fun run() {
                Utility.d(TAG, ">>>>>> startTimer -> run()")
                try {
                    sleep(3000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } finally {
                    moveNext()
                }
            }
        }.start()
    }

    /**
     * Runs on the timer thread, not the main thread. finish keeps the splash off the back stack.
     */
    fun moveNext() {
        Utility.d(TAG, ">>>>>> startMainActivity")
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
