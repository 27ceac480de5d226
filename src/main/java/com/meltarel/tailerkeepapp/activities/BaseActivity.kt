/*
 * Serves as the shared parent activity that other screens extend for language handling, the exit
 * dialog, slip creation and sharing, permissions and file picking. Locale work starts in
 * attachBaseContext and onCreate. Both apply the language held by App.localeManager before any
 * views are built, and onResume and the selectLanguage methods re-apply a saved language by
 * recreating or restarting. The slip methods draw order and measurement slips onto single-page
 * PdfDocument canvases and write them under filesDir. They then pass the File or SMS text in a
 * Bundle to a navigation destination through mNavController, which has to be assigned first.
 * Permission and file-pick requests store a ResponseListener field that the matching result
 * callback answers later, so only the latest request of each kind gets a reply.
 */
package com.meltarel.tailerkeepapp.activities

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Environment
import android.os.LocaleList
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.StaticLayout
import android.text.TextPaint
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.drawToBitmap
import androidx.navigation.NavController
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.meltarel.tailerkeepapp.App
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.dialogs.ExportBackUpDialog
import com.meltarel.tailerkeepapp.dialogs.FilterDialog
import com.meltarel.tailerkeepapp.dialogs.MessageLanguageSelectionDialog
import com.meltarel.tailerkeepapp.fragments.ImportBackUpDialog
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.util.AdMobAds
import com.meltarel.tailerkeepapp.util.AdsUtil
import com.meltarel.tailerkeepapp.util.AppLangSessionManager
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.FbAds
import com.meltarel.tailerkeepapp.util.LocalManageUtil
import com.meltarel.tailerkeepapp.util.MultiLanguage
import com.meltarel.tailerkeepapp.util.SmsSlip
import com.meltarel.tailerkeepapp.util.Utility
import com.meltarel.tailerkeepapp.util.Utility.Companion.d
import com.meltarel.tailerkeepapp.util.Utility.Companion.getInstance
import com.meltarel.tailerkeepapp.util.Utility.Companion.getMeasurementValueLabelForTextView
import com.meltarel.tailerkeepapp.util.Utility.Companion.isAtLeastVersion
import com.meltarel.tailerkeepapp.util.Utility.Companion.showToastLong
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale

/**
 * Declared open so each screen can extend it. mNavController and mMainToolbar have no assignment
 * here and must be set before the slip methods or the toolbar helpers have any effect. A slip
 * method called while mNavController is still uninitialised throws, and its own catch absorbs
 * that.
 */
open class BaseActivity: AppCompatActivity() {

    private val TAG = BaseActivity::class.java.simpleName
    
    /**
     * Answered by onRequestPermissionsResult. requestPermission overwrites it, so if two requests
     * are in flight, both results go to the later listener.
     */
    var mPermissionResponse: ResponseListener<String>? = null
    /**
     * Set by selectFile before the picker opens and called by onActivityResult with the picked or
     * copied file. A cancelled pick never calls it.
     */
    private var mSelectFileResponse: ResponseListener<File>? = null

    /**
     * Only ever set to true in this class, through doNotShowInterstitialAd. That call runs before
     * the activity hands off to a permission prompt, a share sheet, an image viewer or the SMS
     * app.
     */
    var interstitialAdShowedByBackPressButton = false
    /**
     * Built by prepareExitDialog, and replaced by a new instance each time that method runs.
     */
    lateinit var mExitDialog: Dialog
    lateinit var croutonHandleView: View
    /**
     * Used by every slip method. In NewOrderActivity the slip screens are reached through actions
     * from the new-order fragment; in every other subclass they are reached through plain
     * destination ids.
     */
    lateinit var mNavController: NavController
    /**
     * Created once in onCreate and reused by every showFilterDialog call, so each call replaces
     * the previous response listener.
     */
    var filterDialog: FilterDialog? = null
    
    /**
     * The context the system passed in, kept before setLocale wraps it. It is only initialised
     * once attachBaseContext has run.
     */
    lateinit var originalContext: Context
    
    /**
     * Assigned in initViews during onCreate, so it is usable from then on.
     */
    lateinit var firestoreDb: FirebaseFirestore

    /**
     * Refreshed in every onStart from the resources configuration, so it reflects the language
     * applied during attach and create.
     */
    lateinit var mCurrentLocal: Locale

    /**
     * Null unless a subclass assigns it; until then showMainToolbar and hideMainToolbar do
     * nothing.
     */
    var mMainToolbar: Toolbar? = null
    
    companion object {
        /**
         * The only request code that onRequestPermissionsResult answers.
         */
        const val REQUEST_WRITE_STORAGE_PERMISSION = 1001
        const val REQUEST_SELECT_PHONE_NUMBER = 1
        /**
         * Matched in onActivityResult, together with RESULT_OK, to route a picked document to
         * mSelectFileResponse.
         */
        const val REQUEST_SELECT_FILE = 2
    }

    var fbAds: FbAds? = null
    lateinit var exitAdView: AdView
    lateinit var fbExitAdView: com.facebook.ads.AdView
    lateinit var fbExitAdListener: com.facebook.ads.AdListener
    lateinit var exitAdListener: AdListener
    /**
     * Created in initViews. It is passed with fbAds to AdsUtil when the exit dialog loads its
     * rectangular ad.
     */
    var admobAds: AdMobAds? = null

    /**
     * Runs before onCreate, so the stored language is already in the base context that the
     * activity reads resources from. newBase!! throws if the system passes null. From Android N,
     * setLocale returns a configuration context that becomes the base; on earlier versions, the
     * in-place update of newBase's resources is what takes effect.
     */
    override fun attachBaseContext(newBase: Context?) {
        d(TAG, ">>>>>> attachBaseContext")
        originalContext = newBase!!
        val lang = App.localeManager.language
        super.attachBaseContext(setLocale(newBase, null, lang, false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val lang = App.localeManager.language
        d(TAG, ">>> onCreate -> lang = $lang")

        // Applies the language a second time, now to this activity's own Resources in place, and
        // ignores the returned context. It runs before super.onCreate so that layouts inflated
        // during creation already use the localised strings.
        setLocale(baseContext, resources, lang, false)

        // Check if current language is "ar" or "ur"
        if (SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (lang == "ur" || lang == "ar") {
                // Only these two languages force right-to-left; any other language keeps the
                // window's existing direction.
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
        }

        // After super.onCreate the helpers run in a fixed order: FbAds setup, then Firestore and
        // AdMob in initViews, then the filter dialog.
        super.onCreate(savedInstanceState)
        FbAds.init(this)
        initViews()
        initDataMembers()
        setClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Compares the language MultiLanguage reports for the system (the default locale) with the
        // one the app saved. If they differ, the saved one is applied through
        // selectLanguage(String), which makes it the default and restarts the activity.
        val oldC = MultiLanguage.getSystemLocal(baseContext)
        val newC = MultiLanguage.getSetLanguageLocale(baseContext)
        if (oldC.language != newC.language) {
            selectLanguage(newC.language)
        }
    }
    //==============================================================================================

    fun selectLanguage(select: Int) {
        // Saves the numeric choice through LocalManageUtil. Only MainActivity and TestActivity
        // restart here; any other subclass keeps its current language until it is next created.
        LocalManageUtil.saveSelectLanguage(this, select)
        if (this is MainActivity) {
            this.reStart(this)
        } else if (this is TestActivity) {
            this.reStart(this)
        }
    }

    //==============================================================================================

    fun selectLanguage(lang: String) {
        // Save preferred language
        val langSessionManager = AppLangSessionManager(baseContext)
        // Saved first, so the restart or recreate below reads the new language while attaching.
        langSessionManager.setLanguage(lang)

        // Set selected locale
        val mCurrentLocale = Locale(lang)

        // Apply the new locale to the resources
        val resources = resources
        val dm = resources.displayMetrics
        // resources.configuration is the live configuration object, so the changes below, followed
        // by updateConfiguration, alter this activity's Resources directly.
        val config = resources.configuration

        // Configuration.setLocale exists from Jelly Bean MR1; earlier versions only have the
        // public locale field.
        if (SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(Locale(lang.toLowerCase()))
        } else {
            config.locale = Locale(lang.toLowerCase())
        }

        // Updates this activity's resources in place, and makes the saved language the default
        // that onResume compares with, so the next resume does not apply it again.
        resources.updateConfiguration(config, dm)
        Locale.setDefault(mCurrentLocale)

        // Update the app: MainActivity restarts its task, any other subclass is recreated.
        if (this is MainActivity) this.reStart(this) else recreate()
    }

    //==============================================================================================

    fun setLocale(context: Context, resources: Resources?, lang: String, restartActivity: Boolean = false): Context {
        // Persists the language before anything else, so the next attachBaseContext, which reads
        // App.localeManager.language, picks it up. A null resources argument means the context's
        // own resources are updated. Example: called from onLanguageRadioButtonClicked with
        // restartActivity = true, the current activity finishes and a fresh MainActivity starts.
        App.localeManager.persistLanguage(lang)

        var newContext = context
        val locale = Locale(lang)
        val res = resources ?: context.resources
        val dm = res.displayMetrics
        val conf = res.configuration
        // Assigning the locale field and calling updateConfiguration changes the shared Resources
        // object in place; below Android N this is the only effect.
        conf.locale = locale
        res.updateConfiguration(conf, dm)
        if (isAtLeastVersion(Build.VERSION_CODES.N)) {
            // From N, a new context carries the configuration. attachBaseContext passes it to
            // super; other callers ignore it.
            newContext = context.createConfigurationContext(conf)
        }
        if (restartActivity) {
            // Always goes to MainActivity, whichever subclass called. finish() only marks this
            // activity to end, so startActivity on the next line still launches the new one.
            val intent = Intent(this, MainActivity::class.java)
            finish()
            startActivity(intent)
        }
        return newContext
    }

    //==============================================================================================

    fun rateThisApp() {
        // Tries the store app's market scheme first. When no app handles that scheme, the
        // ActivityNotFoundException sends the user to the store's web page instead.
        try {
            val gMarketUri = Uri.parse("market://details?id=$packageName")
            val marketIntent = Intent(Intent.ACTION_VIEW, gMarketUri)
            // NO_HISTORY keeps the store screen off this task's back stack. NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as its own entry in recents.
            marketIntent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            try {
                startActivity(marketIntent)
            } catch (ex: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }

        } finally {

        }
    }

    //==============================================================================================

    open fun prepareExitDialog() {
        // Builds a fresh dialog on each call, replacing any earlier mExitDialog, so it must run
        // before showExitDialog. The ad container is filled when the dialog is built, not when it
        // is shown.
        d(TAG, ">>>>>>>> prepareExitDialog")

        mExitDialog = Dialog(this)
        mExitDialog.setContentView(R.layout.exit_dialog)
        // A transparent window background lets the layout's own panel shape show through.
        mExitDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // As wide as the screen, so the question and the three buttons have room; the layout's margin and panel show inside.
        mExitDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Not cancelable, so neither the back key nor a tap outside closes it; only the three
        // buttons act.
        mExitDialog.setCancelable(false)

        // findViewById on the dialog works only after setContentView above has inflated the
        // layout.
        val btnClose = mExitDialog.findViewById<Button>(R.id.btn_close)
        val btnRateUs = mExitDialog.findViewById<Button>(R.id.btn_rate_us)
        val btnCancel = mExitDialog.findViewById<Button>(R.id.btn_cancel)
        val progressLoading = mExitDialog.findViewById<ProgressBar>(R.id.progress)
        // Shown straight away while the rectangular ad loads into the dialog's container.
        progressLoading.visibility = View.VISIBLE

        // Banner Ad
        AdsUtil.loadRectangularAd(admobAds, fbAds,this, mExitDialog.findViewById<LinearLayout>(R.id.rectangular_ad_container_exit_dialog))

        btnClose.setOnClickListener {
            AdsUtil.loadRectangularAd(admobAds, fbAds,this, mExitDialog.findViewById<LinearLayout>(R.id.rectangular_ad_container_exit_dialog))
            // Before closing, the ad container is loaded once more. finishAffinity then closes
            // this activity and every activity below it in the task that shares its affinity.
            finishAffinity()
        }

        // Opening the store leaves the dialog open underneath, so it is still there when the user
        // comes back.
        btnRateUs.setOnClickListener { rateThisApp() }

        btnCancel.setOnClickListener {
            mExitDialog.dismiss()
            loadBannerAdforExitDialog()
        }
    }

    open fun showExitDialog() {
        try {
            // Any exception is printed and the dialog simply does not appear. This covers the
            // uninitialised lateinit when prepareExitDialog has not run, and a window that is no
            // longer valid.
            mExitDialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    //==============================================================================================

    private fun updateResources(ctx: Context, locale: Locale): Context {
        // Sets the JVM default locale, then localises a copy of the current configuration. From
        // Jelly Bean MR1 on, ctx's own configuration stays untouched and a new configuration
        // context is returned. Below that, only the in-place updateConfiguration is available and
        // ctx itself is returned.
        Locale.setDefault(locale)
        var newContext = ctx
        val res = ctx.resources
        val configuration = res.configuration
        val newConfig = Configuration(configuration)
        if (isAtLeastVersion(Build.VERSION_CODES.N)) {
            setLocaleForApi24(newConfig, locale)
            newContext = newContext.createConfigurationContext(newConfig)
        } else if (isAtLeastVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            newConfig.setLocale(locale)
            newContext = newContext.createConfigurationContext(newConfig)
        } else {
            newConfig.locale = locale
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return newContext
    }

    //==============================================================================================

    private fun setLocaleForApi24(config: Configuration, target: Locale) {
        // LinkedHashSet keeps insertion order and drops repeats. Example: target ar with a system
        // list [en_US, ar] gives [ar, en_US], so ar leads and the user's other locales remain as
        // fallbacks.
        val set: MutableSet<Locale> = LinkedHashSet()
        // bring the target locale to the front of the list
        set.add(target)
        // LocaleList.getDefault is the user's system language list, in preference order.
        val all = LocaleList.getDefault()
        var i = 0
        while (i < all.size()) {
            // append other locales supported by the user
            set.add(all[i])
            i++
        }
        val locales = set.toTypedArray()
        // The LocaleList constructor rejects duplicate locales, which the set has already removed.
        config.setLocales(LocaleList(*locales))
    }

    //==============================================================================================

    override fun onStart() {
        super.onStart()
        // From N the configuration holds a list whose first entry is the primary locale; earlier
        // versions only have the single locale field.
        mCurrentLocal =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources.configuration.locales[0]
            } else {
                resources.configuration.locale
            }

        d(TAG, ">>>>>> mCurrentLocale (displayName, language) : " + mCurrentLocal.displayName + ", " + mCurrentLocal.language)
    }

    private fun initViews() {
        firestoreDb = Firebase.firestore
        // The collection reference is built from the Firestore instance created on the line above
        // and handed to Utility's setter, so that instance must come first.
        Utility.setFireStoreMilkManCollectionRef(firestoreDb.collection(Constants.DB_COLLECTION_MILK_MANS))

        admobAds = AdMobAds(this)
    }

    fun loadInterstitialAd() {
        d(TAG, ">>>>> loadInterstitalAd")
    }

    fun showInterstitialAd() {
        d(TAG, ">>>>> showInterstitialAd")
        // Goes through FbAds, which onCreate initialised before initViews ran.
        FbAds.showInterstitialAd()
    }

    private fun initDataMembers() {
        filterDialog = FilterDialog()
    }

    private fun setClickListeners() {

    }

    /**
     * Builds the order SMS text and the PDF, then opens the PDF preview with both in one Bundle.
     * PdfDocument needs KitKat, so older devices get a toast instead. Any failure is printed,
     * reported to Crashlytics, and no screen opens. Failures include a null customer name, a
     * missing tailor, or a destination absent from the current navigation graph.
     */
    fun createAndShowOrderPdfSlip(orderEntity: OrderEntity, customerEntity: CustomerEntity) {
        d(TAG, ">>>>>> createAndShowOrderPdfSlip")
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The SMS text is built first, so if building it throws, no PDF is written.
                val orderSlipSms = SmsSlip.orderSlip(baseContext, orderEntity,customerEntity)
                val customerName = customerEntity.name!!
                // The !! turns a null result from createOrderSlipPdf into a NullPointerException
                // inside the try.
                val pdfFile = createOrderSlipPdf(orderEntity, customerName)!!
                val b = Bundle()
                // File is Serializable, so the PDF's File object travels in the Bundle under
                // KEY_PDF_FILE.
                b.putSerializable(Constants.KEY_PDF_FILE, pdfFile)
                b.putString(Constants.KEY_SMS_SLIP, orderSlipSms)
                // NewOrderActivity reaches the PDF viewer through an action from its new-order
                // fragment; other activities navigate straight to the destination id.
                if (this is NewOrderActivity) {
                    mNavController.navigate(R.id.action_newOrderFragment_to_pdfRendererFragmentInNewOrderActivity, b)
                } else {
                    mNavController.navigate(R.id.pdfRendererFragment, b)
                }
            } else {
                val message: String = getString(R.string.msg_you_need_android_kitkat_for_pdf_slip)
                // baseContext supplies the toast's context, while the message comes from this
                // activity's localised resources.
                showToastLong(baseContext, message)
            }
        } catch (e: Exception) {
            d(TAG, e)
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Same flow as createAndShowOrderPdfSlip, but the SMS text and the PDF include the customer's
     * measurements. The PDF comes from createOrderSlipPdfWithCustomerMeasurement, which fills null
     * text fields of customerEntity with empty strings.
     */
    fun createAndShowOrderPdfSlipWithCustomerMeasurement(orderEntity: OrderEntity, customerEntity: CustomerEntity) {
        d(TAG, ">>>>>> createAndShowOrderPdfSlip")
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val orderSlipSms = SmsSlip.orderSlipWithCustomerMeasurement(baseContext, orderEntity,customerEntity)
                val pdfFile = createOrderSlipPdfWithCustomerMeasurement(orderEntity, customerEntity)!!
                val b = Bundle()
                b.putSerializable(Constants.KEY_PDF_FILE, pdfFile)
                b.putString(Constants.KEY_SMS_SLIP, orderSlipSms)
                if (this is NewOrderActivity) {
                    mNavController.navigate(R.id.action_newOrderFragment_to_pdfRendererFragmentInNewOrderActivity, b)
                } else {
                    mNavController.navigate(R.id.pdfRendererFragment, b)
                }
            } else {
                val message: String = getString(R.string.msg_you_need_android_kitkat_for_pdf_slip)
                showToastLong(baseContext, message)
            }
        } catch (e: Exception) {
            d(TAG, e)
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Passes the order SMS text and the customer's phone number to the SMS preview. Exceptions
     * here are only printed, not reported to Crashlytics, and the preview then does not open.
     */
    fun createAndShowOrderSmsSlip(orderEntity: OrderEntity, customerEntity: CustomerEntity) {
        d(TAG, ">>>>>> createAndShowOrderSmsSlip")
        try {
            val orderSlipSms = SmsSlip.orderSlip(baseContext, orderEntity,customerEntity)
            d(TAG, ">>>>> orderSlipSms: $orderSlipSms")
            val b = Bundle()
            b.putString(Constants.KEY_SMS_SLIP, orderSlipSms)
            // phone_no may be null; the preview then reads null under KEY_PHONE_NO.
            b.putString(Constants.KEY_PHONE_NO, customerEntity.phone_no)
            if (this is NewOrderActivity) {
                mNavController.navigate(R.id.action_newOrderFragment_to_smsSlipPreviewFragment2, b)
            } else {
                mNavController.navigate(R.id.smsSlipPreviewFragment, b)
            }
        } catch (e: Exception) {
            d(TAG, e)
            e.printStackTrace()
        }
    }

    /**
     * Same navigation as createAndShowOrderSmsSlip, with the welcome text built from both the
     * order and the customer.
     */
    fun createAndShowWelcomeMessageSlipWithOrderInfo(orderEntity: OrderEntity, customerEntity: CustomerEntity) {
        d(TAG, ">>>>>> createAndShowOrderSmsSlip")
        try {
            val welcomeSmsSlip = SmsSlip.welcomeSMSWithOrderInfo(baseContext, orderEntity,customerEntity)
            d(TAG, ">>>>> welcomeSmsSlip: $welcomeSmsSlip")
            val b = Bundle()
            b.putString(Constants.KEY_SMS_SLIP, welcomeSmsSlip)
            b.putString(Constants.KEY_PHONE_NO, customerEntity.phone_no)
            if (this is NewOrderActivity) {
                mNavController.navigate(R.id.action_newOrderFragment_to_smsSlipPreviewFragment2, b)
            } else {
                mNavController.navigate(R.id.smsSlipPreviewFragment, b)
            }
        } catch (e: Exception) {
            d(TAG, e)
            e.printStackTrace()
        }
    }

    /**
     * Needs only a phone number, because the thank-you text is built without any order, customer
     * or context.
     */
    fun createAndShowThankYouMessageSlip(customerPhoneNo: String) {
        d(TAG, ">>>>>> createAndShowThankYouMessageSlip")
        try {
            val thankYouSmsSlip = SmsSlip.thankYouSMSMessage()
            d(TAG, ">>>>> thankYouSmsSlip: $thankYouSmsSlip")
            val b = Bundle()
            b.putString(Constants.KEY_SMS_SLIP, thankYouSmsSlip)
            b.putString(Constants.KEY_PHONE_NO, customerPhoneNo)
            if (this is NewOrderActivity) {
                mNavController.navigate(R.id.action_newOrderFragment_to_smsSlipPreviewFragment2, b)
            } else {
                mNavController.navigate(R.id.smsSlipPreviewFragment, b)
            }
        } catch (e: Exception) {
            d(TAG, e)
            e.printStackTrace()
        }
    }

    /**
     * A String is Serializable, so putSerializable accepts it under KEY_SMS_SLIP. Unlike the plain
     * order SMS, no phone number is added to the Bundle.
     */
    fun createAndShowOrderSmsSlipWithCustomerMeasurement(orderEntity: OrderEntity, customerEntity: CustomerEntity) {
        d(TAG, ">>>>>> createAndShowOrderSmsSlipWithCustomerMeasurement")
        try {
            val orderSlipSmsWithCustomerMeasurement = SmsSlip.orderSlipWithCustomerMeasurement(baseContext, orderEntity,customerEntity)
            d(TAG, ">>>>> orderSlipSmsWithCustomerMeasurement: $orderSlipSmsWithCustomerMeasurement")
            val b = Bundle()
            b.putSerializable(Constants.KEY_SMS_SLIP, orderSlipSmsWithCustomerMeasurement)

            if (this is NewOrderActivity) {
                mNavController.navigate(R.id.action_newOrderFragment_to_smsSlipPreviewFragment2, b)
            } else {
                mNavController.navigate(R.id.smsSlipPreviewFragment, b)
            }
        } catch (e: Exception) {
            d(TAG, e)
            e.printStackTrace()
        }
    }

    /**
     * Builds the slip from the customer alone and, like the method above, adds no phone number to
     * the Bundle.
     */
    fun createAndShowCustomerMeasurementSmsSlip(customerEntity: CustomerEntity) {
        d(TAG, ">>>>>> createAndShowCustomerMeasurementSmsSlip")
        try {
            val measurementSlip = SmsSlip.customerMeasurementSlip(baseContext, customerEntity)
            d(TAG, ">>>>> measurementSlip: $measurementSlip")
            val b = Bundle()
            b.putSerializable(Constants.KEY_SMS_SLIP, measurementSlip)

            if (this is NewOrderActivity) {
                mNavController.navigate(R.id.action_newOrderFragment_to_smsSlipPreviewFragment2, b)
            } else {
                mNavController.navigate(R.id.smsSlipPreviewFragment, b)
            }
        } catch (e: Exception) {
            d(TAG, e)
            e.printStackTrace()
        }
    }

    /**
     * Draws a one-page 300 × 300 point order slip and writes it to filesDir/DIR_ORDER_SLIPS/<order
     * id>.pdf, returning that file. FileOutputStream truncates, so a second slip for the same
     * order id replaces the first. IOExceptions from the file work reach the caller, and a null
     * tailor throws NullPointerException.
     */
    @Throws(IOException::class)
    fun createOrderSlipPdf(orderEntity: OrderEntity, customerName: String): File? {
        d(TAG, ">>>>>> createPdf")

        // create a new document
        val document = PdfDocument()
        // Labels right-align at pageWidth / 2 − 5 = 145 and values left-align at 155, which forms
        // a two-column table around the centre. Header items right-align at pageWidth − 5 = 295.
        val pageWidth = 300
        val pageHeight = 300

        // crate a page description
        val pageInfo =
            PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create()

        // start a page
        val page = document.startPage(pageInfo)
        val canvas = page.canvas
        val paint = Paint()

        // draw something on the page
        paint.textSize = 8f
        // One Paint is reused throughout, so each drawText inherits the last size and alignment;
        // every block sets them before drawing.
        canvas.drawText("Order Slip", 5f, 10f, paint)

        // Draw Tailer Shop Name Header

        val tailor = getInstance()?.tailor
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 12f
        // CENTER alignment puts the middle of the shop name at x = 150.
        canvas.drawText(tailor!!.shop_name, (pageWidth / 2).toFloat(), 25f, paint)

        paint.textSize = 8f

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Shop Phone No: " + tailor.phone_no, (pageWidth - 5).toFloat(),
            40f,
            paint
        )

        paint.textAlign = Paint.Align.LEFT
        // Shares baseline 40 with the shop phone number, which is right-aligned at x = 295, so the
        // two sit at opposite ends of the same row.
        canvas.drawText("Order No: " + orderEntity.id, 10f, 40f, paint)

        paint.textAlign = Paint.Align.RIGHT
        // Delivery and order dates go through Utility.convertDateToUserViewStr and are
        // right-aligned at 295 on rows 55 and 70.
        canvas.drawText("Delivery Date: " + Utility.convertDateToUserViewStr(orderEntity.delivery_date), (pageWidth - 5).toFloat(), 55f, paint)

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Order Date: " + Utility.convertDateToUserViewStr(orderEntity.current_date), (pageWidth - 5).toFloat(), 70f, paint)


        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Customer Name :", (pageWidth / 2) - 5f, 85f, paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(customerName, (pageWidth / 2) + 5f, 85f, paint)

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Piece Rate :", (pageWidth / 2) - 5f, 100f, paint)

        paint.textAlign = Paint.Align.LEFT
        // Amounts are printed with toString(), with no currency or digit formatting.
        canvas.drawText(orderEntity.piece_rate.toString(), (pageWidth / 2) + 5f, 100f, paint)

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Total Pieces :", (pageWidth / 2) - 5f, 115f, paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(orderEntity.total_pieces.toString(), (pageWidth / 2) + 5f, 115f, paint)

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Total Bill :", (pageWidth / 2) - 5f, 130f, paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(orderEntity.total_bill.toString(), (pageWidth / 2) + 5f, 130f, paint)

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Advance Payment :", (pageWidth / 2) - 5f, 145f, paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(orderEntity.advance_payment.toString(), (pageWidth / 2) + 5f, 145f, paint)

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Remaining Payment :", (pageWidth / 2) - 5f, 160f, paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(orderEntity.remaining_payment.toString(), (pageWidth / 2) + 5f, 160f, paint)

        paint.textAlign = Paint.Align.RIGHT
        // The notes row uses its own split: the label ends at x = 120 and the text starts at 125.
        canvas.drawText("Order Notes: ", 120f, 190f, paint)

        paint.textAlign = Paint.Align.LEFT
        try {
            // A null note throws inside this try. The exception is printed and the notes text
            // stays empty, while the rest of the slip is still written.
            canvas.drawText(orderEntity.note!!, 125f, 190f, paint)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        paint.textSize = 8f
        paint.textAlign = Paint.Align.CENTER
        // The footer rows at 235 and 250 leave a 50-point blank margin at the bottom of the
        // 300-point page.
        canvas.drawText("TailorKeeper Software By Example Labs", (pageWidth / 2).toFloat(), 235f, paint)
        canvas.drawText("WhatsApp: +00 000 0000001, +00 000 0000002", (pageWidth / 2).toFloat(), 250f, paint)

        // finish the page
        document.finishPage(page)

        // mkdir creates only this one level, which is enough because filesDir itself already
        // exists.
        val filesDir = File(this@BaseActivity.filesDir, Constants.DIR_ORDER_SLIPS)
        if (!filesDir.exists()) {
            filesDir.mkdir()
        }
        // File(parent, child) resolves a child that starts with "/" against the parent, so the
        // path still lands inside filesDir.
        val file = File(this@BaseActivity.filesDir, "/" + Constants.DIR_ORDER_SLIPS + "/" + orderEntity.id + Constants.FILE_EXT_PDF)
        if (!file.exists()) file.createNewFile()
        val fOut: FileOutputStream = FileOutputStream(file.absolutePath)

        // write the document content
        document.writeTo(fOut)

        // close the document
        document.close()
        // writeTo above runs after finishPage and before document.close(), because a closed
        // document can no longer be written. Flushing and closing the stream afterwards completes
        // the file on disk.
        fOut.flush()
        fOut.close()
        d(TAG, ">>>>> [END] createPdf")
        return file
    }

    /**
     * Draws a 400 × 900 page. The top part repeats the order slip and the lower part lays out the
     * customer's measurements in two columns. The result is written to
     * filesDir/DIR_ORDER_SLIPS_WITH_CUSTOMER_MEASUREMENT/<order id>.pdf. Name, phone, city and the
     * three pocket counts are asserted non-null and throw NullPointerException when missing.
     */
    @Throws(IOException::class)
    fun createOrderSlipPdfWithCustomerMeasurement(
        orderEntity: OrderEntity,
        customerEntity: CustomerEntity
    ): File? {
        d(TAG, ">>>>>> createPdf")
        // These four fields are replaced with empty strings on the caller's own entity, not on a
        // copy, so the caller sees the change after the call. The later !! reads of these fields
        // cannot fail.
        if (customerEntity.m28_design == null) {
            customerEntity.m28_design = ""
        }
        if (customerEntity.m29_book_number == null) {
            customerEntity.m29_book_number = ""
        }
        if (customerEntity.m30_design_number == null) {
            customerEntity.m30_design_number = ""
        }
        if (customerEntity.note == null) {
            customerEntity.note = ""
        }

        // create a new document
        val document = PdfDocument()
        // With width 400 the centre is 200, so order labels end at 195 and order values start at
        // 205.
        val pageWidth = 400
        val pageHeight = 900

        // crate a page description
        val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create()

        // start a page
        val page = document.startPage(pageInfo)
        val canvas = page.canvas
        val paint = Paint()

        // draw something on the page
        paint.textSize = 8f
        canvas.drawText("Order Slip", 5f, 10f, paint)

        // Draw Tailer Shop Name Header

        val tailor = getInstance()?.tailor
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 12f
        canvas.drawText(tailor!!.shop_name, (pageWidth / 2).toFloat(), 25f, paint)

        paint.textSize = 8f

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Shop Phone No: " + tailor.phone_no, (pageWidth - 5).toFloat(), 40f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            "Order No: " + orderEntity.id, 10f, 40f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Delivery Date: " + Utility.convertDateToUserViewStr(orderEntity.delivery_date), (pageWidth - 5).toFloat(), 55f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Order Date: " + Utility.convertDateToUserViewStr(orderEntity.current_date), (pageWidth - 5).toFloat(), 70f, paint
        )


        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Customer Name :", (pageWidth / 2).toFloat() - 5f, 85f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        // A null customer name throws here, before any file is created.
        canvas.drawText(customerEntity.name!!, (pageWidth / 2) + 5f, 85f, paint)

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Piece Rate :", (pageWidth / 2).toFloat() - 5f, 100f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            orderEntity.piece_rate.toString(), (pageWidth / 2) + 5f, 100f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Total Pieces :", (pageWidth / 2).toFloat() - 5f, 115f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            orderEntity.total_pieces.toString(), (pageWidth / 2) + 5f, 115f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Total Bill :", (pageWidth / 2).toFloat() - 5f, 130f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            orderEntity.total_bill.toString(), (pageWidth / 2) + 5f, 130f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Advance Payment :", (pageWidth / 2).toFloat() - 5f, 145f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            orderEntity.advance_payment.toString(), (pageWidth / 2) + 5f, 145f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Remaining Payment :", (pageWidth / 2).toFloat() - 5f, 160f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            orderEntity.remaining_payment.toString(),
            (pageWidth / 2) + 5f,
            160f,
            paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Order Notes: ", (pageWidth / 2).toFloat() - 30f, 190f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        // Here a null order note is skipped by an explicit check, so only the label is drawn.
        if (orderEntity.note != null) canvas.drawText(
            orderEntity.note!!, (pageWidth / 2).toFloat() - 25f, 190f, paint
        )

        paint.textSize = 8f
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(
            "TailorKeeper Software By Example Labs", (pageWidth / 2).toFloat(),
            235f,
            paint
        )
        canvas.drawText(
            "WhatsApp: 0000-0000001, 0000-0000002", (pageWidth / 2).toFloat(), 250f, paint
        )

        // A full-width rule at y = 265 separates the order part from the measurement part.
        canvas.drawLine(
            0f,
            265f,
            pageWidth.toFloat(),
            265f,
            paint
        )

        // Customer Measurement Portion

        paint.textSize = 8f
        canvas.drawText("Customer Measurement Slip", 5f, 295f, paint)

        // First measurement column: labels right-aligned ending at x = 100, values from 105.
        var mxRPos = 100f
        var mxLPos = mxRPos + 5
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Customer No :", mxRPos, 340f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            "" + customerEntity.user_defined_customer_no, mxLPos, 340f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        // Rows step 15 points: customer number at 340, name at 355, phone at 370, city at 385.
        canvas.drawText(
            "Customer Name :", mxRPos, 340f + 15f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            customerEntity.name!!, mxLPos, 355f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Phone No :", mxRPos, 355f + 15f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        // phone_no, and city_or_village two rows below, are asserted non-null in this part.
        canvas.drawText(
            customerEntity.phone_no!!, mxLPos, 370f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "City/Village :", mxRPos, 370f + 15f,
            paint
        )

        paint.textAlign = Paint.Align.LEFT
        var yAxis = 385f
        canvas.drawText(customerEntity.city_or_village!!, mxLPos, yAxis, paint)

        // A 20-point gap before the heading gives 385 + 20 = 405. The heading is drawn at size 10,
        // then the size drops back to 8.
        yAxis += 5 + 15f
        paint.textSize = 10f
        canvas.drawText("Measurement (Inches) :", 5f, yAxis, paint)
        paint.textSize = 8f

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15f
        // value is reused for each float measurement. Length lands at 420 and each later row adds
        // 15, down to Arm Moori at 645.
        var value = customerEntity.m1_kamez_ki_lambai
        canvas.drawText(
            "Length :", mxRPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15f
        value = customerEntity.m2_teera
        canvas.drawText(
            "Shoulder :", mxRPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15f
        value = customerEntity.m3_galaa
        canvas.drawText(
            "Neck :", mxRPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15f
        value = customerEntity.m4_chest
        canvas.drawText(
            "Chest :", mxRPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15f
        value = customerEntity.m5_waist
        canvas.drawText(
            "Waist :", mxRPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15f
        canvas.drawText("Hip :", mxRPos, yAxis, paint)
        paint.textAlign = Paint.Align.LEFT
        // hip is converted with ?.toFloat(), so a null stays null.
        canvas.drawText(
            getMeasurementValueLabelForTextView(customerEntity.hip?.toFloat()), mxLPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15f
        value = customerEntity.m6_ghera
        canvas.drawText(
            "Ghera :", mxRPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15f
        canvas.drawText(
            "Ghera Type :", mxRPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.LEFT
        // gheraTypeLabel is printed as ready-made text from the entity, not as a measurement
        // value.
        canvas.drawText(customerEntity.gheraTypeLabel, mxLPos, yAxis, paint)

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15f
        value = customerEntity.m8_arm
        canvas.drawText(
            "Arm :", mxRPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15f
        value = customerEntity.m9_modaa
        canvas.drawText(
            "Moda :", mxRPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15f
        canvas.drawText("Kaaf :", mxRPos, yAxis, paint)
        paint.textAlign = Paint.Align.LEFT

        // Check Kaaf is Sada or Gol
        var checkBitmap: Bitmap? = null
        var closeBitmap: Bitmap? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Context.getDrawable(int) exists from Lollipop, hence the version check. Each icon is
            // rendered into a 10 × 10 bitmap. Drawn at baseline − 8, it spans from 8 points above
            // the text baseline to 2 below, close to the height of the 8-point labels.
            checkBitmap = getDrawable(R.drawable.ic_baseline_check_24)?.toBitmap(10, 10, Bitmap.Config.ARGB_8888)!!
            closeBitmap = getDrawable(R.drawable.ic_baseline_close_24)?.toBitmap(10, 10, Bitmap.Config.ARGB_8888)!!
        }
        else {
            d(TAG, ">>>>>>> VERSION.SDK_INT < LOLLIPOP")
        }

        // The Kaaf row is ticked only when m12_kaf_type equals KAF_TYPE_KAF. The Arm Gool row
        // below tests the same field against KAF_TYPE_GOOL, so at most one of the two is ticked,
        // and any other value crosses both.
        if (customerEntity.m12_kaf_type != CustomerEntity.KAF_TYPE_KAF) {
            canvas.drawBitmap(closeBitmap!!, mxLPos, yAxis - 8, paint)
        } else {
            canvas.drawBitmap(checkBitmap!!, mxLPos, yAxis - 8, paint)
        }

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15f
        value = customerEntity.m10_kaf
        canvas.drawText(
            "Kaaf Size :", mxRPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15f
        value = customerEntity.m11_kaf_width
        canvas.drawText(
            "Kaaf Width :", mxRPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15f
        canvas.drawText("Arm Gool :", mxRPos, yAxis, paint)
        paint.textAlign = Paint.Align.LEFT

        // Check Arm Sada or Gol
        if (customerEntity.m12_kaf_type != CustomerEntity.KAF_TYPE_GOOL) {
            canvas.drawBitmap(closeBitmap!!, mxLPos, yAxis - 8, paint)
        } else {
            canvas.drawBitmap(checkBitmap!!, mxLPos, yAxis - 8, paint)
        }

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15f
        value = customerEntity.m13_arm_gool
        canvas.drawText(
            "Arm Gool Size :", mxRPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, yAxis, paint
        )

        // Arm Moori
        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15f
        value = customerEntity.m14_arm_moori
        canvas.drawText(
            "Arm Moori :", mxRPos, yAxis, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, yAxis, paint
        )

        // 2nd Column
        mxRPos = (pageWidth / 2).toFloat() + 100f
        // Second column: labels end at 300 and values start at 305, inside the right half that
        // begins at 200.
        mxLPos = (pageWidth / 2).toFloat() + 105f

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "", mxRPos, 355f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            "", mxLPos, 355f, paint
        )

        // Collar Section

        // Draw Rectangle around Collar section
        val rect = Rect((pageWidth / 2) + 3, 355 + 5, pageWidth - 5, (355f + (4 * 15f) + 5).toInt())
        // The collar box spans x 203–395 and y 360–420 (355 + 4 × 15 + 5). The style is saved and
        // switched to STROKE for an outline, then restored so later text stays filled.
        val style = paint.style
        paint.style = Paint.Style.STROKE
        paint.color = Color.BLACK
        canvas.drawRect(rect, paint)
        paint.style = style
        paint.color = Color.BLACK
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Collar :", 300f, 370f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        // m15_kalar_type drives the Collar and Baen ticks the same way as the Kaaf pair.
        // KALAR_TYPE_KALAR ticks Collar, KALAR_TYPE_BAEN ticks Baen, and any other value crosses
        // both.
        if (customerEntity.m15_kalar_type != CustomerEntity.KALAR_TYPE_KALAR) {
            canvas.drawBitmap(closeBitmap!!, mxLPos, 370f - 8, paint)
        } else {
            canvas.drawBitmap(checkBitmap!!, mxLPos, 370f - 8, paint)
        }

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Collar Size :", 300f, 385f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        value = customerEntity.m16_kalar
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, 385f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Baen :", 300f, 400f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        if (customerEntity.m15_kalar_type != CustomerEntity.KALAR_TYPE_BAEN) {
            canvas.drawBitmap(closeBitmap!!, mxLPos, 400f - 8, paint)
        } else {
            canvas.drawBitmap(checkBitmap!!, mxLPos, 400f - 8, paint)
        }

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Baen Size :", 300f, 415f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        value = customerEntity.m17_baen
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, 415f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Shalwar Length :", 300f, 430f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        // The simple-shalwar length and ghera go through ?.toFloat(), keeping null as null, while
        // paincha is passed as is.
        canvas.drawText(
            getMeasurementValueLabelForTextView(customerEntity.simple_shalwar_length?.toFloat()), mxLPos, 430f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Shalwar Ghera :", 300f, 445f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            getMeasurementValueLabelForTextView(customerEntity.simple_shalwar_ghera?.toFloat()), mxLPos, 445f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Shalwar Paincha :", 300f, 460f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        value = customerEntity.simple_shalwar_paincha
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, 460f, paint
        )

        // Shalwar Section
        val rect1 = Rect((pageWidth / 2) + 3, 460 + 5, pageWidth - 5, (460f + (4 * 15f) + 5).toInt())
        // The pockets box spans y 465–525 and frames the heading and count rows from 475 to 520.
        val mStyle = paint.style
        paint.style = Paint.Style.STROKE
        paint.color = Color.BLACK
        canvas.drawRect(rect1, paint)
        paint.style = mStyle
        paint.color = Color.BLACK
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            "Pockets Quantity :", (pageWidth / 2) + 5f, 475f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Front :", mxRPos, 490f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        // Pocket counts are printed with toString() after !!, so a null count throws and no PDF is
        // written.
        canvas.drawText(
            customerEntity.m20_front_pocket!!.toString(), mxLPos, 490f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Side :", mxRPos, 505f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            customerEntity.m21_side_pocket!!.toString(), mxLPos, 505f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Shalwar :", mxRPos, 520f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            customerEntity.m22_shalwar_pocket!!.toString(), mxLPos, 520f, paint
        )

        // Trouser Section
        val rect2 = Rect((pageWidth / 2) + 3, 520 + 5, pageWidth - 5, (520f + (4 * 15f) + 5).toInt())
        // The trouser box spans y 525 to 585, starting where the pockets box ends.
        val mStyle1 = paint.style
        paint.style = Paint.Style.STROKE
        paint.color = Color.BLACK
        canvas.drawRect(rect2, paint)
        paint.style = mStyle1
        paint.color = Color.BLACK

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            "Trouser / Pent :", (pageWidth / 2) + 5f, 535f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Length :", mxRPos, 550f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        value = customerEntity.m23_pent_length
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, 550f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Waist :", mxRPos, 565f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        value = customerEntity.m24_pent_waist
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, 565f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Hip :", mxRPos, 580f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        value = customerEntity.m25_pent_hip
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, 580f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Paincha :", mxRPos, 595f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        value = customerEntity.m26_pent_paincha
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, 595f, paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Salaai :", mxRPos, 610f, paint
        )

        paint.textAlign = Paint.Align.LEFT
        // salaaiLabel, like gheraTypeLabel, is printed as ready-made text.
        canvas.drawText(customerEntity.salaaiLabel, mxLPos, 610f, paint)

        paint.textAlign = Paint.Align.RIGHT
        // maxYPos tracks the bottom of the second column. It starts at the Design row and grows
        // with the height of the wrapped design text.
        var maxYPos = 625f
        canvas.drawText(
            "Design :", mxRPos, 625f, paint
        )
        paint.textAlign = Paint.Align.LEFT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // StaticLayout.Builder exists from Marshmallow. It wraps the design text to (400 − 5)
            // − 305 = 90 points, the space from the value column to the right margin.
            val tp = TextPaint(Paint.ANTI_ALIAS_FLAG)
            tp.color = paint.color
            tp.textSize = paint.textSize

            // Wrap the design text within the remaining width of the column
            val maxWidthInLine: Int = ((pageWidth - 5).toFloat() - mxLPos).toInt()
            // The whole string, from index 0 to its length, goes into a single layout.
            val textLayout = StaticLayout.Builder.obtain(customerEntity.m28_design!!, 0, customerEntity.m28_design!!.length, tp, maxWidthInLine).build();
            canvas.save()
            // A layout draws from its top-left corner, so moving the origin 10 above the row's
            // baseline puts the first line level with the label.
            canvas.translate(mxLPos, 625f - 10)
            textLayout.draw(canvas, null, paint, 0)
            // restore undoes the translate, so the coordinates that follow are absolute again.
            canvas.restore()

            // Example: a layout 20 points tall moves maxYPos to 645, so the embroidery box starts
            // at 650.
            maxYPos = 625f + textLayout.height
        } else {
            // Below Marshmallow the design stays on one unwrapped line and maxYPos remains 625.
            canvas.drawText(customerEntity.m28_design!!, mxLPos, 625f, paint)
        }

        // Embroidary Box
        val rect3 = Rect((pageWidth / 2) + 3, maxYPos.toInt() + 5, pageWidth - 5, (maxYPos + (3 * 15f) + 5).toInt())
        // The embroidery box runs from maxYPos + 5 to maxYPos + 50 and frames its three rows at
        // +15, +30 and +45.
        val mStyle2 = paint.style
        paint.style = Paint.Style.STROKE
        paint.color = Color.BLACK
        canvas.drawRect(rect3, paint)
        paint.style = mStyle2
        paint.color = Color.BLACK

        paint.textAlign = Paint.Align.LEFT
        maxYPos += 15
        canvas.drawText("Embroidary (Optional) :", (pageWidth / 2) + 5f, maxYPos, paint)
        maxYPos += 15
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Book Number:", mxRPos, maxYPos, paint)
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(customerEntity.m29_book_number!!, mxLPos, maxYPos, paint)
        maxYPos += 15
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Design Number:", mxRPos, maxYPos, paint)
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(customerEntity.m30_design_number!!, mxLPos, maxYPos, paint)

        // Additional Details BOX
        val rect4 = Rect((pageWidth / 2) + 3, maxYPos.toInt() + 5, pageWidth - 5, (maxYPos + (3 * 15f) + 5).toInt())
        // The additional-sizes box starts 5 below the design-number row and is again 45 points
        // tall, so the two boxes touch.
        val mStyle3 = paint.style
        paint.style = Paint.Style.STROKE
        paint.color = Color.BLACK
        canvas.drawRect(rect4, paint)
        paint.style = mStyle3
        paint.color = Color.BLACK

        paint.textAlign = Paint.Align.LEFT
        maxYPos += 15
        canvas.drawText("Additional Sizes :", (pageWidth / 2) + 5f, maxYPos, paint)
        maxYPos += 15
        // An optional row is drawn only when both its label and its value are set, but its
        // 15-point slot is kept either way.
        if (customerEntity.m31_optional1_label != null && customerEntity.m32_optional1_value != null) {
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(customerEntity.m31_optional1_label!!, mxRPos, maxYPos, paint)
            paint.textAlign = Paint.Align.LEFT
            canvas.drawText(getMeasurementValueLabelForTextView(customerEntity.m32_optional1_value), mxLPos, maxYPos, paint)
        }
        maxYPos += 15
        if (customerEntity.m33_optional2_label != null && customerEntity.m34_optional2_value != null) {
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(customerEntity.m33_optional2_label!!, mxRPos, maxYPos, paint)
            paint.textAlign = Paint.Align.LEFT
            canvas.drawText(getMeasurementValueLabelForTextView(customerEntity.m34_optional2_value), mxLPos, maxYPos, paint)
        }

        maxYPos += 15
        // Closes the measurement table across the page. With an unwrapped design (maxYPos 625),
        // this rule lands at y = 730.
        canvas.drawLine(
            5f,
            maxYPos,
            (pageWidth - 5).toFloat(),
            maxYPos,
            paint
        )

        // Vertical Split Line between Order Slip and Customer Measurement Section
        canvas.drawLine(
            (pageWidth / 2).toFloat(),
            325f,
            (pageWidth / 2).toFloat(),
            maxYPos,
            paint
        )

        // The note sits 30 points below the closing rule, e.g. at 760. The footer strings follow
        // 45 and 60 points lower, at 805 and 820, inside the 900-point page.
        maxYPos += 30f
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Note: ", 100f, maxYPos, paint)

        paint.textAlign = Paint.Align.LEFT
        try {
            // note was set to an empty string above when it was null, so this draws empty text
            // instead of throwing.
            canvas.drawText(customerEntity.note!!, 105f, maxYPos, paint)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(
            getString(R.string.msg_tailorkeeper_company_message), (pageWidth / 2).toFloat(),
            maxYPos + (3 * 15f),
            paint
        )

        canvas.drawText(
            getString(R.string.msg_tailorkeeper_company_contact_info), (pageWidth / 2).toFloat(),
            maxYPos + (4 * 15f),
            paint
        )
        // finish the page
        document.finishPage(page)

        // Same directory-then-file pattern as createOrderSlipPdf but in a separate directory, so
        // one order can have both slip kinds at once.
        val filesDir = File(this@BaseActivity.filesDir, Constants.DIR_ORDER_SLIPS_WITH_CUSTOMER_MEASUREMENT)
        if (!filesDir.exists()) {
            filesDir.mkdir()
        }
        val file = File(this@BaseActivity.filesDir, "/" + Constants.DIR_ORDER_SLIPS_WITH_CUSTOMER_MEASUREMENT + "/" + orderEntity.id + Constants.FILE_EXT_PDF)
        if (!file.exists()) file.createNewFile()
        val fOut: FileOutputStream = FileOutputStream(file.absolutePath)

        // write the document content
        document.writeTo(fOut)

        // close the document
        document.close()
        fOut.flush()
        fOut.close()
        d(TAG, ">>>>> [END] createPdf")
        return file
    }

    /**
     * Draws only the measurement part, without any order data, on a 400 × 600 page. It writes
     * filesDir/DIR_CUSTOMER_MEASUREMENT_SLIPS/<localId>.pdf. tag only affects the opening trace
     * message. A missing tailor throws NullPointerException before the document is created.
     */
    @Throws(IOException::class)
    fun createCustomerMeasurementPdfSlip(
        customerEntity: CustomerEntity,
        tag: String = TAG
    ): File {
        d(tag, ">>>>>> createCustomerMeasurementSlipPdf")

        // As in the order variant, these empty-string defaults are written into the caller's
        // entity.
        if (customerEntity.m28_design == null) {
            customerEntity.m28_design = ""
        }
        if (customerEntity.m29_book_number == null) {
            customerEntity.m29_book_number = ""
        }
        if (customerEntity.m30_design_number == null) {
            customerEntity.m30_design_number = ""
        }
        if (customerEntity.note == null) {
            customerEntity.note = ""
        }

        // Draw Tailer Shop Name Header
        val tailor = getInstance()?.tailor!!

        // yAxis is an Int here and is converted with toFloat() at each draw call.
        var yAxis = 0

        // create a new document
        val document = PdfDocument()
        val pageWidth = 400
        val pageHeight = 600

        // crate a page description
        val pageInfo =
            PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create()

        // start a page
        val page = document.startPage(pageInfo)
        val canvas = page.canvas
        val paint = Paint()

        // draw something on the page
        paint.textSize = 8f
        // Header rows sit at y 10, 25 and 40; the customer rows then start at 70.
        canvas.drawText("Customer Measurement Slip", 5f, 10f, paint)

        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 12f
        canvas.drawText(
            tailor.shop_name,
            (pageWidth / 2).toFloat(),
            (10 + 15).toFloat(),
            paint
        )

        paint.textSize = 8f

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Shop Phone No: " + tailor.phone_no, (pageWidth - 5).toFloat(),
            (10 + 15 + 15).toFloat(),
            paint
        )

        // Customer Measurement Portion
        yAxis = 70
        var mxRPos = 100f
        var mxLPos = mxRPos + 5
        paint.textAlign = Paint.Align.RIGHT
        // Same first-column layout as the measurement half of the order slip, moved up: rows start
        // at 70 instead of 340.
        canvas.drawText("Customer No :", mxRPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            "" + customerEntity.user_defined_customer_no, mxLPos, yAxis.toFloat(), paint
        )

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        canvas.drawText("Customer Name :", mxRPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(customerEntity.name!!, mxLPos, yAxis.toFloat(), paint
        )


        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        canvas.drawText("Phone No :", mxRPos, yAxis.toFloat(), paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(customerEntity.phone_no!!, mxLPos, yAxis.toFloat(), paint)


        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        canvas.drawText("City/Village :", mxRPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(customerEntity.city_or_village!!, mxLPos, yAxis.toFloat(), paint)

        // The city row is at 115, so 115 + 20 = 135 for the heading. Length follows at 150 and
        // each row adds 15, down to Arm Moori at 375.
        yAxis += 5 + 15
        paint.textSize = 10f
        canvas.drawText("Measurement (Inches) :", 5f, yAxis.toFloat(), paint)
        paint.textSize = 8f

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        var value = customerEntity.m1_kamez_ki_lambai
        canvas.drawText("Length :", mxRPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        value = customerEntity.m2_teera
        canvas.drawText("Shoulder :", mxRPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        value = customerEntity.m3_galaa
        canvas.drawText("Neck :", mxRPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        value = customerEntity.m4_chest
        canvas.drawText("Chest :", mxRPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        value = customerEntity.m5_waist
        canvas.drawText("Waist :", mxRPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        canvas.drawText("Hip :", mxRPos, yAxis.toFloat(), paint)
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(getMeasurementValueLabelForTextView(customerEntity.hip?.toFloat()), mxLPos, yAxis.toFloat(), paint
        )

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        value = customerEntity.m6_ghera
        canvas.drawText("Ghera :", mxRPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        canvas.drawText("Ghera Type :", mxRPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(customerEntity.gheraTypeLabel, mxLPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        value = customerEntity.m8_arm
        canvas.drawText("Arm :", mxRPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        value = customerEntity.m9_modaa
        canvas.drawText("Moda :", mxRPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        canvas.drawText("Kaaf :", mxRPos, yAxis.toFloat(), paint)
        paint.textAlign = Paint.Align.LEFT

        // Check Kaaf is Sada or Gol
        var checkBitmap: Bitmap? = null
        var closeBitmap: Bitmap? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Same 10 × 10 icons, Lollipop requirement and baseline − 8 placement as in the
            // order-with-measurement slip.
            checkBitmap = getDrawable(R.drawable.ic_baseline_check_24)?.toBitmap(10, 10, Bitmap.Config.ARGB_8888)!!

            closeBitmap = getDrawable(R.drawable.ic_baseline_close_24)?.toBitmap(10, 10, Bitmap.Config.ARGB_8888)!!
        } else {
            d(TAG, ">>>>>>> VERSION.SDK_INT < LOLLIPOP")
        }

        if (customerEntity.m12_kaf_type != CustomerEntity.KAF_TYPE_KAF) {
            canvas.drawBitmap(closeBitmap!!, mxLPos, yAxis.toFloat() - 8, paint)
        } else {
            canvas.drawBitmap(checkBitmap!!, mxLPos, yAxis.toFloat() - 8, paint)
        }

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        value = customerEntity.m10_kaf
        canvas.drawText("Kaaf Size :", mxRPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        value = customerEntity.m11_kaf_width
        canvas.drawText("Kaaf Width :", mxRPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        canvas.drawText("Arm Gool :", mxRPos, yAxis.toFloat(), paint)
        paint.textAlign = Paint.Align.LEFT

        // Check Arm Sada or Gol
        if (customerEntity.m12_kaf_type != CustomerEntity.KAF_TYPE_GOOL) {
            canvas.drawBitmap(closeBitmap!!, mxLPos, yAxis.toFloat() - 8, paint)
        } else {
            canvas.drawBitmap(checkBitmap!!, mxLPos, yAxis.toFloat() - 8, paint)
        }

        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        value = customerEntity.m13_arm_gool
        canvas.drawText("Arm Gool Size :", mxRPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, yAxis.toFloat(), paint)

        // Arm Moori
        paint.textAlign = Paint.Align.RIGHT
        yAxis += 15
        value = customerEntity.m14_arm_moori
        canvas.drawText("Arm Moori :", mxRPos, yAxis.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, yAxis.toFloat(), paint)

        // 2nd Column
        mxRPos = (pageWidth / 2).toFloat() + 100f
        mxLPos = (pageWidth / 2).toFloat() + 105f
        var maxYPos = 85f

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("", mxRPos, maxYPos, paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText("", mxLPos, maxYPos, paint)

        // The second column restarts at 85, beside the customer rows. Every row below is yAxis
        // plus a fixed offset, e.g. Collar at 100 and Design at 355.
        yAxis = 85

        // Draw Rectangle around Collar section
        val rect = Rect((pageWidth / 2) + 3, yAxis + 5, pageWidth - 5, yAxis + 5 + (4 * 15f).toInt())
        // The collar box spans x 203–395 and y 90–150.
        val style = paint.style
        paint.style = Paint.Style.STROKE
        paint.color = Color.BLACK
        canvas.drawRect(rect, paint)
        paint.style = style
        paint.color = Color.BLACK
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Collar :", 300f, (yAxis + 15).toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        if (customerEntity.m15_kalar_type != CustomerEntity.KALAR_TYPE_KALAR) {
            canvas.drawBitmap(closeBitmap!!, mxLPos, (yAxis + 15).toFloat() - 8, paint)
        } else {
            canvas.drawBitmap(checkBitmap!!, mxLPos, (yAxis + 15).toFloat() - 8, paint)
        }

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Collar Size :", 300f, (yAxis + 30).toFloat(), paint
        )

        paint.textAlign = Paint.Align.LEFT
        value = customerEntity.m16_kalar
        canvas.drawText(
            getMeasurementValueLabelForTextView(value), mxLPos, (yAxis + 30).toFloat(), paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Baen :", 300f, (yAxis + 45).toFloat(), paint
        )

        paint.textAlign = Paint.Align.LEFT
        if (customerEntity.m15_kalar_type != CustomerEntity.KALAR_TYPE_BAEN) {
            canvas.drawBitmap(closeBitmap!!, mxLPos, (yAxis + 45).toFloat() - 8, paint)
        } else {
            canvas.drawBitmap(checkBitmap!!, mxLPos, (yAxis + 45).toFloat() - 8, paint)
        }

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Baen Size :", 300f, (yAxis + 60).toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        value = customerEntity.m17_baen
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, (yAxis + 60).toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Shalwar Length :", 300f, (yAxis + 75).toFloat(), paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            getMeasurementValueLabelForTextView(customerEntity.simple_shalwar_length?.toFloat()), mxLPos, (yAxis + 75).toFloat(), paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Shalwar Ghera :", 300f, (yAxis + 90).toFloat(), paint
        )

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(
            getMeasurementValueLabelForTextView(customerEntity.simple_shalwar_ghera?.toFloat()), mxLPos, (yAxis + 90).toFloat(), paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            "Shalwar Paincha :", 300f, (yAxis + 105).toFloat(), paint
        )

        paint.textAlign = Paint.Align.LEFT
        value = customerEntity.simple_shalwar_paincha
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, (yAxis + 105).toFloat(), paint
        )

        // The pockets box spans y 195 to 255, i.e. yAxis + 110 to yAxis + 170.
        val rect1 = Rect((pageWidth / 2) + 3, (yAxis + 105) + 5, pageWidth - 5, (yAxis + 105) + 5 + ((4 * 15f).toInt()))
        val mStyle = paint.style
        paint.style = Paint.Style.STROKE
        paint.color = Color.BLACK
        canvas.drawRect(rect1, paint)
        paint.style = mStyle
        paint.color = Color.BLACK
        paint.textAlign = Paint.Align.LEFT
        // The pockets heading is left-aligned at 205, just inside the box's left edge at 203.
        canvas.drawText("Pockets Quantity :", (pageWidth / 2) + 5f, (yAxis + 120).toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        // Second-column labels here use the literal 300 rather than mxRPos, which holds the same
        // value.
        canvas.drawText("Front :", 300f, (yAxis + 135).toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(customerEntity.m20_front_pocket!!.toString(), mxLPos, (yAxis + 135).toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Side :", 300f, (yAxis + 150).toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(customerEntity.m21_side_pocket!!.toString(), mxLPos, (yAxis + 150).toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Shalwar :", 300f, (yAxis + 165).toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(customerEntity.m22_shalwar_pocket!!.toString(), mxLPos, (yAxis + 165).toFloat(), paint)

        // Trouser Section
        val rect2 = Rect((pageWidth / 2) + 3, (yAxis + 165) + 5, pageWidth - 5, (yAxis + 165) + 5 + (4 * 15f).toInt())
        // The trouser box spans y 255 to 315.
        val mStyle1 = paint.style
        paint.style = Paint.Style.STROKE
        paint.color = Color.BLACK
        canvas.drawRect(rect2, paint)
        paint.style = mStyle1
        paint.color = Color.BLACK

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText("Trouser / Pent :", (pageWidth / 2) + 5f, (yAxis + 180).toFloat(), paint
        )

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Length :", 300f, (yAxis + 195).toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        value = customerEntity.m23_pent_length
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, (yAxis + 195).toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Waist :", 300f, (yAxis + 210).toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        value = customerEntity.m24_pent_waist
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, (yAxis + 210).toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Hip :", 300f, (yAxis + 225).toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        value = customerEntity.m25_pent_hip
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, (yAxis + 225).toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Paincha :", 300f, (yAxis + 240).toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        value = customerEntity.m26_pent_paincha
        canvas.drawText(getMeasurementValueLabelForTextView(value), mxLPos, (yAxis + 240).toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Salaai :", 300f, (yAxis + 255).toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(customerEntity.salaaiLabel, mxLPos, (yAxis + 255).toFloat(), paint)

        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Design :", 300f, (yAxis + 270).toFloat(), paint)
        paint.textAlign = Paint.Align.LEFT
        // Same 90-point wrap as in the order-with-measurement slip. Translating to y = 345 keeps
        // the first line level with the Design label at 355.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val tp = TextPaint(Paint.ANTI_ALIAS_FLAG)
            tp.color = paint.color
            tp.textSize = paint.textSize

            // Wrap the design text within the remaining width of the column
            val maxWidthInLine: Int = ((pageWidth - 5).toFloat() - mxLPos).toInt()
            val textLayout = StaticLayout.Builder.obtain(customerEntity.m28_design!!, 0, customerEntity.m28_design!!.length, tp, maxWidthInLine).build();
            canvas.save()
            val translateYPos = (yAxis + 270).toFloat() - 10
            canvas.translate(mxLPos, translateYPos)
            textLayout.draw(canvas, null, paint, 0)
            canvas.restore()

            // Example: a 20-point layout makes maxYPos 375.
            maxYPos = (yAxis + 270).toFloat() + textLayout.height

        } else {
            // Without wrapping, the design sits on the label's baseline and maxYPos is 355.
            maxYPos = (yAxis + 270).toFloat()

            canvas.drawText(customerEntity.m28_design!!, mxLPos, maxYPos, paint)
        }

        // Embroidary BOX
        val rect3 = Rect((pageWidth / 2) + 3, maxYPos.toInt() + 5, pageWidth - 5, (maxYPos + (3 * 15f) + 5).toInt())
        // The embroidery and additional-sizes boxes use the same 45-point spacing as in the
        // order-with-measurement slip.
        val mStyle2 = paint.style
        paint.style = Paint.Style.STROKE
        paint.color = Color.BLACK
        canvas.drawRect(rect3, paint)
        paint.style = mStyle2
        paint.color = Color.BLACK

        paint.textAlign = Paint.Align.LEFT
        maxYPos += 15

        canvas.drawText("Embroidary (Optional) :", (pageWidth / 2) + 5f, maxYPos, paint
        )
        maxYPos = maxYPos + 15
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Book Number:", mxRPos, maxYPos, paint)
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(customerEntity.m29_book_number!!, mxLPos, maxYPos, paint)
        maxYPos = maxYPos + 15
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("Design Number:", mxRPos, maxYPos, paint)
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(customerEntity.m30_design_number!!, mxLPos, maxYPos, paint)

        // Additional Details BOX
        val rect4 = Rect((pageWidth / 2) + 3, maxYPos.toInt() + 5, pageWidth - 5, (maxYPos + (3 * 15f) + 5).toInt())
        val mStyle3 = paint.style
        paint.style = Paint.Style.STROKE
        paint.color = Color.BLACK
        canvas.drawRect(rect4, paint)
        paint.style = mStyle3
        paint.color = Color.BLACK
        paint.textAlign = Paint.Align.LEFT
        maxYPos += 15
        canvas.drawText("Additional Sizes :", (pageWidth / 2) + 5f, maxYPos, paint)
        maxYPos = maxYPos + 15
        if (customerEntity.m31_optional1_label != null && customerEntity.m32_optional1_value != null) {
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(customerEntity.m31_optional1_label!!, mxRPos, maxYPos, paint)
            paint.textAlign = Paint.Align.LEFT
            canvas.drawText(getMeasurementValueLabelForTextView(customerEntity.m32_optional1_value), mxLPos, maxYPos, paint
            )
        }
        maxYPos = maxYPos + 15
        if (customerEntity.m33_optional2_label != null && customerEntity.m34_optional2_value != null) {
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(customerEntity.m33_optional2_label!!, mxRPos, maxYPos, paint)
            paint.textAlign = Paint.Align.LEFT
            canvas.drawText(getMeasurementValueLabelForTextView(customerEntity.m34_optional2_value), mxLPos, maxYPos, paint
            )
        }

        // Unlike the order variant, maxYPos is not advanced before the rule, so the line is drawn
        // at maxYPos + 15: 460 when the design is not wrapped.
        canvas.drawLine(5f, maxYPos + 15, (pageWidth - 5).toFloat(), maxYPos + 15, paint)

        // Vertical split line between the two columns
        canvas.drawLine((pageWidth / 2).toFloat(), 55f, (pageWidth / 2).toFloat(), maxYPos + 15, paint)

        paint.textAlign = Paint.Align.RIGHT
        // Adds 45 in one step: the 15 of the rule plus a 30-point gap. Example: 445 becomes 490
        // for the note, with the footer at 535 and 550 on the 600-point page.
        maxYPos += 15 + (2 * 15)
        canvas.drawText("Note: ", 100f, maxYPos, paint)

        paint.textAlign = Paint.Align.LEFT
        try {
            canvas.drawText(customerEntity.note!!, 105f, maxYPos, paint)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(
            getString(R.string.msg_tailorkeeper_company_message), (pageWidth / 2).toFloat(),
            maxYPos + (3 * 15f),
            paint
        )

        canvas.drawText(
            getString(R.string.msg_tailorkeeper_company_contact_info), (pageWidth / 2).toFloat(),
            maxYPos + (4 * 15f),
            paint
        )
        // finish the page
        document.finishPage(page)

        val filesDir = File(this@BaseActivity.filesDir, "/" + Constants.DIR_CUSTOMER_MEASUREMENT_SLIPS)
        if (!filesDir.exists()) {
            filesDir.mkdir()
        }
        // Named by the customer's localId, so each customer has one measurement slip, replaced on
        // every call.
        val file = File(this@BaseActivity.filesDir, "/" + Constants.DIR_CUSTOMER_MEASUREMENT_SLIPS + "/" + customerEntity.localId + Constants.FILE_EXT_PDF)
        val fileAbsolutePath = file.absolutePath
        if (!file.exists()) file.createNewFile()
        val fOut: FileOutputStream = FileOutputStream(fileAbsolutePath)

        // write the document content
        document.writeTo(fOut)

        // close the document
        document.close()
        fOut.flush()
        fOut.close()
        d(TAG, ">>>>> [END] createPdf")
        return file
    }

    //==============================================================================================
    //                                  Utility Methods
    //==============================================================================================

    fun doNotShowInterstitialAd() {
        interstitialAdShowedByBackPressButton = true
    }

    //==============================================================================================

    fun dialPhoneNumber(phoneNumber: String) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed. When no dialer
        // resolves, nothing happens.
        val intent =
            Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    //==============================================================================================

    fun sendSms(phoneNumber: String, message: String = "") {
        // smsto: limits handlers to messaging apps, and sms_body pre-fills the text; the user
        // still has to send it.
        val intent =
            Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("smsto:$phoneNumber")  // This ensures only SMS apps respond
                putExtra("sms_body", message)
            }
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    //==============================================================================================

    fun shareSms(message: String = "") {
        // A plain-text share offered to any app that accepts text. Nothing happens when no such
        // app is installed.
        val intent =
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, message)
            }
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    fun sendSmsOnWhatsApp(message: String = "") {
        // setPackage restricts the share to that one app. When it is missing, startActivity throws
        // and the catch below shows a toast instead.
        val whatsappIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
            setPackage("com.whatsapp")
        }
        try {
            startActivity(whatsappIntent)
        } catch (ex: Exception) {
            ex.printStackTrace()
            val message = getString(R.string.msg_whatsapp_is_not_installed)
            showToastLong(baseContext, message)
        }
    }

    //==============================================================================================

    fun getOrderMessageLineFromSettings(): String {
        // Returns the empty string when the setting was never saved, and composeAndSendMessage
        // then adds no extra line.
        return PreferenceManager.getDefaultSharedPreferences(this).getString(
            Constants.PREF_KEY_ORDER_MESSAGE_LAST_LINE, ""
        )!!
    }

    //==============================================================================================

    fun getCustomerMeasurementArrangementSetting(): String {
        // Falls back to Constants.CITY_LAHORE when the setting is unset.
        return PreferenceManager.getDefaultSharedPreferences(this).getString(
            Constants.PREF_KEY_CUSTOMER_MEASUREMENT_ARRANGEMENT_SETTING,
            Constants.CITY_LAHORE
        )!!
    }

//==============================================================================================

    fun composeAndSendMessage(msgId: Int, customerEntity: CustomerEntity?) {
        // Fills placeholders in a string resource and opens the SMS app for the customer. Matching
        // ignores case and only the first occurrence of each placeholder is replaced. Example:
        // "**shop_name** customer_no customer_name" becomes the shop name, the customer number and
        // the name. Without a tailor nothing is replaced and the raw template is sent. A null
        // customer, name or phone throws; the exception is printed and reported, and no SMS screen
        // opens.
        try {
            var orderMessage = getString(msgId)
            val tailor = getInstance()?.tailor
            if (tailor != null) {
                orderMessage = orderMessage.replaceFirst("**shop_name**", tailor.shop_name, true).replaceFirst("customer_no", customerEntity?.user_defined_customer_no.toString(),true)
                orderMessage = orderMessage.replaceFirst("customer_name", customerEntity?.name!!, true)
                val messageLine = getOrderMessageLineFromSettings()
                // The settings line is appended after a blank line, and only when it is non-empty.
                if (messageLine.isNotEmpty()) orderMessage += "\n\n$messageLine"
            }
            val phoneNo = customerEntity!!.phone_no
            doNotShowInterstitialAd()
            sendSms(phoneNo!!, orderMessage)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Renders the view into a bitmap, saves it as a JPEG in the app-specific external Pictures
     * directory and passes the file to shareImage. drawToBitmap throws when the view has not been
     * laid out. That and any I/O error are printed, and nothing is shared.
     */
    fun takeScreenshotAndShare(v1: View) {
        val now = Date()
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now)
        try {
            // image naming and path
            val mPath =
                getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/" + now + ".jpg"

            // create bitmap screen capture
            val mBitmap = v1.drawToBitmap()

            // The file name is Date.toString() plus .jpg, so captures taken in different seconds
            // get separate files.
            val imageFile = File(mPath)
            val outputStream = FileOutputStream(imageFile)
            // 100 is the highest JPEG quality.
            val quality = 100
            mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            outputStream.flush()
            outputStream.close()
            shareImage(imageFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Method for sharing the image
    fun shareImage(imageFile: File) {
        // The authority string must match a FileProvider declared in the manifest, and the file
        // must lie under one of its configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        doNotShowInterstitialAd()
        // Get access to the URI for the bitmap
        val uri = FileProvider.getUriForFile(this, "com.meltarel.tailerkeepapp.provider",  //(use your app signature + ".provider" )
            imageFile)
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.setDataAndType(uri, "image/*")
        // Grants the receiving app read access to this one content URI only.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(shareIntent)
    }

    // Method for opening the image in a photos app
    fun openScreenShot(imageFile: File) {
        // Same URI and read grant as shareImage, but ACTION_VIEW opens the image in a viewer
        // instead of a share target. setDataAndType sets the same URI again, this time with a
        // type.
        doNotShowInterstitialAd()
        val uri = FileProvider.getUriForFile(this, "com.meltarel.tailerkeepapp.provider",  //(use your app signature + ".provider" )
            imageFile)
        val imageIntent = Intent()
        imageIntent.action = Intent.ACTION_VIEW
        imageIntent.data = uri
        imageIntent.setDataAndType(uri, "image/*")
        imageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(imageIntent)
    }


    //==============================================================================================

    fun checkPermissionStatus(permissionStr: String): Boolean {
        // True only for PERMISSION_GRANTED; both denied and never-requested give false.
        val permission = ContextCompat.checkSelfPermission(
            this, permissionStr)
        if ( permission == PackageManager.PERMISSION_GRANTED ) {
            return true
        }
        else {
            return false
        }
    }

    //==============================================================================================

    fun requestPermission(permissionStr: String, requestCode: Int, response: ResponseListener<String>?) {
        doNotShowInterstitialAd()
        // The prompt is asynchronous, so assigning the listener right after this call still
        // happens before onRequestPermissionsResult runs. Only REQUEST_WRITE_STORAGE_PERMISSION is
        // answered there, so other request codes leave the listener uncalled.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(permissionStr),
            requestCode)
        mPermissionResponse = response
    }

    //==============================================================================================

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_WRITE_STORAGE_PERMISSION -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    mPermissionResponse?.onSuccess("Write to Storage Permission Granted!")
                } else {
                    // A denial and a cancelled request both reach onError with the same message.
                    val mError = ErrorInfo()
                    mError.message = "Permission is not granted by user"
                    mPermissionResponse?.onError(mError)
                }
                return
            }
        }
    }

    //==============================================================================================

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only handle the result of the file selection started by selectFile()
        if (requestCode == REQUEST_SELECT_FILE && resultCode == Activity.RESULT_OK) {

            // A URI to the selected document is contained in the returned intent.
            val contentUri: Uri = data?.data!!
            contentUri.path!!
            // From Q the picked document is copied into app storage and that copy's path is used.
            // Below Q the path comes from the MediaStore DATA column where the URI has one.
            val fileRealPath: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Use the new method for Android 10 and above
                createCopyOfDatabaseFileAndReturnRealPath(baseContext, contentUri)!!
            } else {
                // Use the existing method for older Android versions; a document without a
                // MediaStore path is copied as from Q on
                getRealPathFromURI(contentUri) ?: createCopyOfDatabaseFileAndReturnRealPath(baseContext, contentUri)!!
            }
            // The listener gets the File even when it does not exist; existence is only traced.
            val file = File(fileRealPath)
            val isFileExist = file.exists()
            d(TAG, ">>>>> isFileExist = $isFileExist")
            mSelectFileResponse?.onSuccess(file)
        }
    }

    //==============================================================================================

    open fun createCopyOfDatabaseFileAndReturnRealPath(context: Context, uri: Uri?): String? {
        // Copies the picked document into the app's data directory and returns the copy's absolute
        // path. It returns null when there is no resolver, the input stream cannot be opened, or
        // the copy fails. The name comes from OpenableColumns.DISPLAY_NAME. It falls back to the
        // URI's last path segment when there is no cursor, no row or a null name.
        val contentResolver: ContentResolver = context.contentResolver ?: return null

        // Create file path inside app's data dir
        val fileName = contentResolver.query(uri!!, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment
        val filePath = (context.applicationInfo.dataDir + File.separator
                + System.currentTimeMillis() + "_" + fileName)

        // Each call creates a new file directly under dataDir, named by the current millisecond
        // plus the picked file's name, so the ".db" check sees the picked file's extension.
        val file = File(filePath)
        try {
            val inputStream: InputStream = contentResolver.openInputStream(uri) ?: return null
            val outputStream: OutputStream = FileOutputStream(file)

            // Copies 1 KB at a time. read returns −1 at the end of the stream, which ends the
            // loop.
            val buf = ByteArray(1024)
            var len: Int

            len = inputStream.read(buf)
            while (len > 0) {
                outputStream.write(buf, 0, len)
                len = inputStream.read(buf)
            }
            outputStream.close()
            inputStream.close()
        } catch (ignore: IOException) {
            // Any I/O failure during the copy makes the method return null instead of a path.
            return null
        }

        return file.absolutePath
    }

    @Throws(FileNotFoundException::class)
    open fun isCheckIsFilePathContainDatabaseFile(fileUri: Uri): Boolean {
        // Decides from the URI's text alone. getFileExtensionFromUrl takes what follows the last
        // dot of the final segment, so .../backup.db gives db and true. A last segment with no dot
        // gives an empty string and false. openFileDescriptor throws FileNotFoundException when
        // the URI cannot be opened for read-write.
        d(TAG, ">>>>>>> isThisIsADatabaseFile")
        val contentResolver = this.contentResolver
        this.contentResolver.openFileDescriptor(fileUri, "rw")

        // MIME Type of the selected file
        val type = contentResolver.getType(fileUri)

        val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString())
        d(TAG, ">>>>>>> isThisIsADatabaseFile -> fileExtension : $fileExtension")
        return (fileExtension == "db")
    }

    //==============================================================================================

    open fun getRealPathFromURI(contentUri: Uri?): String? {
        // Reads the DATA column of the first row. Null when there is no cursor, no row or no such
        // column, as for a document picked through the document picker.
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor = contentResolver.query(contentUri!!, proj, null, null, null) ?: return null
        // use closes the cursor on every return path, including the early null.
        cursor.use {
            val column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            return if (column_index >= 0 && cursor.moveToFirst()) cursor.getString(column_index) else null
        }
    }

    //==============================================================================================

    fun onLanguageRadioButtonClicked(view: View) {
        // Only RadioButtons are handled. Each checked language button persists its language
        // through setLocale and restarts into MainActivity; an unchecked button does nothing.
        if (view is RadioButton) {
            val checked = view.isChecked
            Utility.hideToast()
            when (view.id) {
                // A view that is none of the language radio buttons falls through the when and
                // nothing happens.
                R.id.rb_arabic ->
                    if (checked) {
                        d(TAG, ">>>>> Arabic Language")
                        setLocale(baseContext, resources, Constants.KEY_LANGUAGE_ARABIC, true)
                    }
                R.id.rb_english ->
                    if (checked) {
                        d(TAG, ">>>>> English Language")
                        setLocale(baseContext, resources, Constants.KEY_LANGUAGE_ENGLISH, true)
                    }
                R.id.rb_hindi ->
                    if (checked) {
                        d(TAG, ">>>>> Hindi Language")
                        setLocale(baseContext, resources, Constants.KEY_LANGUAGE_HINDI, true)
                    }
                R.id.rb_malay ->
                    if (checked) {
                        d(TAG, ">>>>> Malay Language")
                        setLocale(baseContext, resources, Constants.KEY_LANGUAGE_MALAY, true)
                    }
                R.id.rb_urdu ->
                    if (checked) {
                        d(TAG, ">>>>> Urdu Language")
                        setLocale(baseContext, resources, Constants.KEY_LANGUAGE_URDU, true)
                    }
            }
        }
    }

    //==============================================================================================

    fun sharePdfFileOnWhatsApp(fileUri: Uri) {
        // Assigning flags replaces any existing flags with the read grant alone. The URI must be a
        // content URI that this app can grant.
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "application/pdf"
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        shareIntent.setPackage("com.whatsapp")
        try {
            startActivity(shareIntent)
        } catch (ex: Exception) {
            ex.printStackTrace()
            val message = getString(R.string.msg_whatsapp_is_not_installed)
            showToastLong(baseContext, message)
        }
    }

    //==============================================================================================

    fun selectFile(response: ResponseListener<File>) {
        // The listener is stored before launching so onActivityResult can reach it. If no picker
        // resolves, nothing starts and the listener is never called.
        mSelectFileResponse = response
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, REQUEST_SELECT_FILE)
        }
    }

    //==============================================================================================

    fun sharePdfFile(fileUri: Uri) {
        // Same PDF share as sharePdfFileOnWhatsApp, but open to any app that accepts
        // application/pdf.
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "application/pdf"
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivity(shareIntent)
    }

    //==============================================================================================
    //                                     Dialogs
    //==============================================================================================

    fun showFilterDialog(response: ResponseListener<HashMap<String, Boolean>>) {
        // A DialogFragment's dialog exists only once it has been shown, so before the first show
        // the safe call skips setCanceledOnTouchOutside.
        filterDialog?.response = response
        filterDialog?.dialog?.setCanceledOnTouchOutside(false)
        filterDialog?.show(supportFragmentManager, "Filter Options")
    }

    fun showExportBackUpDialog(b: Bundle, baseActivity: BaseActivity, response: ResponseListener<String>? = null) {
        // A new dialog is built on each call from the caller's Bundle, activity and optional
        // listener.
        val dialog = ExportBackUpDialog(b, baseActivity, response)
        dialog.dialog?.setCanceledOnTouchOutside(true)
        dialog.show(supportFragmentManager, "Export BackUp Dialog")
    }

    fun showImportBackUpDialog(b: Bundle, baseActivity: BaseActivity, response: ResponseListener<String>? = null) {
        // Mirrors showExportBackUpDialog for importing, again with a new dialog on each call.
        val dialog = ImportBackUpDialog(b, baseActivity, response)
        dialog.dialog?.setCanceledOnTouchOutside(true)
        dialog.show(supportFragmentManager, "Import BackUp Dialog")
    }

    fun showMainToolbar() {
        mMainToolbar?.visibility = View.VISIBLE
    }

    fun hideMainToolbar() {
        // GONE also removes the toolbar's space from the layout, unlike INVISIBLE.
        mMainToolbar?.visibility = View.GONE
    }

    fun showMessageLanguageSelectionDialog(listener: ResponseListener<String>) {
        // A fresh dialog on each call. The listener is set before show, so it is in place when the
        // user makes a choice.
        val dialog = MessageLanguageSelectionDialog()
        dialog.responseListener = listener
        dialog.dialog?.setCanceledOnTouchOutside(false)
        dialog.show(supportFragmentManager, "Message Language")
    }

    fun loadBannerAdforExitDialog() {
    }

}
