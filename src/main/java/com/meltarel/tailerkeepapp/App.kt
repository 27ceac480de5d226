/*
 * Sets up process-wide state at start-up. attachBaseContext runs first and creates the shared
 * LocaleManager. onCreate then stores the application context, configures the ads SDKs, picks the
 * API server and creates the utility, network and database singletons. Last, it schedules the
 * periodic upload and download workers. The companion exposes localeManager and appContext to
 * other classes; appContext reads as null until onCreate has stored it.
 */
package com.meltarel.tailerkeepapp

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.mazenrashed.printooth.Printooth
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.network.Api
import com.meltarel.tailerkeepapp.network.BaseApi
import com.meltarel.tailerkeepapp.util.AppLangSessionManager
import com.meltarel.tailerkeepapp.util.AudienceNetworkInitializeHelper
import com.meltarel.tailerkeepapp.util.LocaleManager
import com.meltarel.tailerkeepapp.util.MultiLanguage
import com.meltarel.tailerkeepapp.util.NetworkUtil
import com.meltarel.tailerkeepapp.util.Utility
import com.meltarel.tailerkeepapp.workers.UploadCustomerWorker
import com.meltarel.tailerkeepapp.workers.UploadOrderWorker

class App : MultiDexApplication(), androidx.work.Configuration.Provider {

    private val TAG: String = App::class.java.simpleName

    // Lets WorkManager.getInstance set itself up on first use where no start-up provider ran.
    override fun getWorkManagerConfiguration() = androidx.work.Configuration.Builder().build()

    lateinit var appLangSessionManager: AppLangSessionManager

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var localeManager: LocaleManager
        /**
         * Holds the application context, not an activity's, from onCreate on; the lint suppression
         * covers keeping a Context in a static field.
         */
        @SuppressLint("StaticFieldLeak")
        private var mContext: Context? = null
        /**
         * Getter only, so other classes can read the context but only onCreate sets it.
         */
        val appContext: Context?
            get() = mContext
    }

    /**
     * Runs before onCreate. super gets the context returned by MultiLanguage.setLocal, so the
     * application's resources resolve through it, while LocaleManager is built from the unmodified
     * base.
     */
    override fun attachBaseContext(base: Context) {
        Utility.d(TAG, ">>>>>> attachBaseContext")
        localeManager = LocaleManager(base)
        super.attachBaseContext(MultiLanguage.setLocal(base))
        MultiDex.install(this)
    }

    /**
     * Only logs the new language and passes the change on; no locale is reapplied here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        Utility.d(TAG, ">>>>>>>> onConfigurationChanged")
        Utility.d(TAG, ">>>>>> onConfigurationChanged: ${newConfig.locale.language}")
        super.onConfigurationChanged(newConfig)
    }


    override fun onCreate() {
        super.onCreate()
        Utility.d(TAG, ">>>>> onCreate")
        Utility.bypassHiddenApiRestrictions()
        // Stored before the singletons below are created, so appContext is non-null while they
        // start.
        mContext = applicationContext

        // Overrides the true default in Env, so the first branch of the server choice below runs.
        Env.DEBUG_MODE = false

        val testDeviceIds: List<String> = listOf("6210AF90F8268C0F26B5F6EA58705249", "BB12CF108A4AC3D056C32EB916C30C73")
        val configuration: RequestConfiguration =
            RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        // Set before initialize so the test-device list is in place for every ad request; requests
        // from the listed devices get test ads.
        MobileAds.setRequestConfiguration(configuration)
        Utility.d(TAG, ">>>>> MobileAds.initialize")
        // Initialization is asynchronous; the listener only logs each adapter's status.
        MobileAds.initialize(this, OnInitializationCompleteListener { status ->
            Utility.d(TAG, ">>>>> MobileAds.initialize -> ${status.adapterStatusMap}")
        })
        // Initialize the Audience Network SDK
        AudienceNetworkInitializeHelper.initialize(this)

        if (!Env.DEBUG_MODE) {
            BaseApi.SERVER = "https://shop-backend.example"
            BaseApi.refreshUrls()
        } else {
            BaseApi.SERVER = "https://staging.shop-backend.example"
            BaseApi.refreshUrls()
        }
        // A run against a local stand-in server names it in the system property tailerkeep.server.
        System.getProperty("tailerkeep.server")?.let { BaseApi.SERVER = it; BaseApi.refreshUrls() }
        Log.d(TAG, ">>>>>>> server : ${BaseApi.SERVER}")

        Utility.createInstance(this)
        NetworkUtil.applicationContext = applicationContext
        Api.createInstance(this)
        DbUtil.instance(applicationContext)

        Printooth.init(applicationContext)
        startCustomerSyncWorker()
        startUploadOrderWorker()
        NetworkUtil.startDownloadCustomerWorker()
        NetworkUtil.startDownloadOrderWorker()
        testOperations()
    }//end onCreate

    /**
     * Hands the worker class to NetworkUtil, which does the periodic scheduling.
     */
    fun startUploadOrderWorker() {
        NetworkUtil.startPeriodicWorker(UploadOrderWorker::class.java)
    }

    fun startCustomerSyncWorker() {
        NetworkUtil.startPeriodicWorker(UploadCustomerWorker::class.java)
    }

    fun testOperations() {
    }
}
