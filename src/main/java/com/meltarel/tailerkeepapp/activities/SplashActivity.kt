/*
 * Shows the splash layout, then after 3000 ms opens MainActivity and finishes. A background thread
 * started in onCreate does the wait, and onDestroy interrupts that thread.
 */
package com.meltarel.tailerkeepapp.activities

import android.content.Intent
import android.os.Bundle
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.util.Utility

class SplashActivity : BaseActivity() {

    private val TAG = SplashActivity::class.java.simpleName
    /**
     * Null until startTimer runs; kept so onDestroy can interrupt the thread.
     */
    private var timer: Thread? = null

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
     * A plain thread sleeps 3000 ms, then moves on. onDestroy interrupts it, so a splash that was
     * left or recreated during the sleep starts no MainActivity.
     */
    fun startTimer() {
        Utility.d(TAG, ">>>>>> startTimer")
        timer = object : Thread() {
            override fun run() {
                Utility.d(TAG, ">>>>>> startTimer -> run()")
                try {
                    sleep(3000)
                    // Runs on the timer thread, so startActivity and finish are called off the
                    // main thread.
                    moveNext()
                } catch (e: InterruptedException) {
                    // An interrupt during the sleep skips moveNext, so no MainActivity starts.
                    e.printStackTrace()
                }
            }
        }
        timer?.start()
    }

    override fun onDestroy() {
        timer?.interrupt()
        super.onDestroy()
    }

    fun moveNext() {
        Utility.d(TAG, ">>>>>> startMainActivity")
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
