/*
 * Holds one session per process plus the helpers that work with it. createInstance has to run
 * before getInstance, showToastLong(msg) or either sync call is useful, because those read
 * mInstance and, while it is null, return null, do nothing or report no internet. Every session
 * value is read from SharedPreferences on each access, and the tailor and the measurement order
 * are stored as Gson JSON, so nothing is cached in memory. Each sync call queries the local
 * database on a new thread and hands each pending row to NetworkUtil. A SyncCounter then answers
 * the caller's listener once per run.
 */
package com.meltarel.tailerkeepapp.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.gson.Gson
import com.meltarel.tailerkeepapp.Env
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.Customer
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.MeasurementFieldsOrder
import com.meltarel.tailerkeepapp.models.Tailor
import org.json.JSONObject
import java.lang.reflect.Method
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's session and helper hub. The companion holds the stateless helpers (logs, toasts,
 * dates, keyboard, the Firestore collection, the upload sync); the single instance, made by
 * createInstance, holds the session kept in SharedPreferences (tailor, token, login state,
 * filter options, measurement-fields order, download cursors, last sync time).
 */
class Utility private constructor(private val context: Context) {

    /**
     * The preferences are opened on the application context passed by createInstance, so this one
     * file holds every session value below.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    /**
     * One Gson instance writes and reads back both the tailor JSON and the measurement-order JSON.
     */
    private val gson = Gson()

    //==============================================================================================
    //                                  Network
    //==============================================================================================

    fun checkInternet(): Boolean {
        // Returns true for any connection type NetworkUtil reports other than TYPE_NOT_CONNECTED.
        // It does not check whether the server answers.
        return NetworkUtil.getConnectivityStatus(context) != NetworkUtil.TYPE_NOT_CONNECTED
    }

    //==============================================================================================
    //                                  Token and login state
    //==============================================================================================

    val userToken: String?
        get() = prefs.getString(PREF_USER_TOKEN, null)

    /**
     * apply writes in the background, but a read straight after still sees the new token, because
     * SharedPreferences updates its in-memory copy at once.
     */
    fun saveUserToken(token: String) {
        prefs.edit().putString(PREF_USER_TOKEN, token).apply()
    }

    /**
     * Changes the given JSONObject and returns that same object. When no token is saved, putting
     * null removes any "token" key rather than sending an empty one.
     */
    fun appendUserTokenToJson(json: JSONObject): JSONObject {
        json.put("token", userToken)
        return json
    }

    fun isUserLoggedIn(): Boolean {
        // Needs both the flag and a cached tailor, so a flag left true with no tailor saved still
        // reads as logged out.
        return prefs.getBoolean(PREF_IS_LOGGED_IN, false) && tailor != null
    }

    /**
     * Drops the token and the login state. The tailor stays cached, so the next sign-in can tell
     * whether the same account comes back (DbUtil.checkAccountPhoneNoWithCacheAfterSignIn).
     */
    fun clearUserCredentials() {
        prefs.edit().remove(PREF_USER_TOKEN).putBoolean(PREF_IS_LOGGED_IN, false).apply()
    }

    /**
     * Removes only the token and the login flag. The tailor, filter options, download cursors and
     * sync time stay in the preferences.
     */
    fun logOut() {
        d(TAG, ">>>>> logOut")
        clearUserCredentials()
    }

    //==============================================================================================
    //                                  Tailor
    //==============================================================================================

    val tailor: Tailor?
        get() {
            // Parsed from JSON again on every access, so tailorName and tailorPhoneNo each parse
            // it once more. Returns null when no tailor has been saved.
            val json = prefs.getString(PREF_TAILOR, null) ?: return null
            return gson.fromJson(json, Tailor::class.java)
        }

    /**
     * Returns null whenever no tailor is saved, because tailor itself is null then.
     */
    val tailorName: String?
        get() = tailor?.name

    val tailorPhoneNo: String?
        get() = tailor?.phone_no

    /**
     * Saves the tailor and marks the session as logged in.
     */
    fun saveTailor(tailor: Tailor) {
        // The tailor and the logged-in flag go into one editor, so they are applied together.
        prefs.edit()
            .putString(PREF_TAILOR, gson.toJson(tailor))
            .putBoolean(PREF_IS_LOGGED_IN, true)
            .apply()
    }

    //==============================================================================================
    //                                  Event logs
    //==============================================================================================

    fun logSignUpEvent(tailor: Tailor) {
        // Goes only to the debug log, and only when Env.SHOW_LOGS is set.
        d(TAG, ">>>>> event sign_up: ${tailor.phone_no}")
    }

    fun logSignInEvent(phoneNo: String) {
        d(TAG, ">>>>> event sign_in: $phoneNo")
    }

    fun testLogEvent() {
        d(TAG, ">>>>> event test")
    }

    fun logApiCrash(url: String, message: String, exception: String) {
        // Sent to Crashlytics as a non-fatal exception whose message carries the URL, the message
        // and the exception text. Nothing is thrown to the caller.
        FirebaseCrashlytics.getInstance().recordException(Exception("API crash at $url: $message ($exception)"))
    }

    //==============================================================================================
    //                                  Filter options
    //==============================================================================================

    /**
     * The four customer search fields with their on/off state; all on until saved otherwise.
     */
    val filterOption: HashMap<String, Boolean>?
        get() {
            // A new map is built on each call with all four keys of FILTER_OPTION_KEYS present, so
            // the result is never null despite the nullable type.
            val options = HashMap<String, Boolean>()
            for (key in FILTER_OPTION_KEYS) {
                options[key] = prefs.getBoolean(key, true)
            }
            return options
        }

    /**
     * Writes whatever keys the map holds, but filterOption reads back only the four
     * FILTER_OPTION_KEYS.
     */
    fun saveFilterOption(options: HashMap<String, Boolean>) {
        val editor = prefs.edit()
        for ((key, value) in options) {
            editor.putBoolean(key, value)
        }
        editor.apply()
    }

    /**
     * The Constants.FIELD_* names of the search fields switched on in the filter options.
     */
    fun getFilterOptionFieldsArrayList(): ArrayList<String> {
        // The non-null assertion holds because filterOption always returns a map.
        val options = filterOption!!
        val fields = ArrayList<String>()
        // The order of the result is fixed: customer number, name, phone, city. For example, with
        // only the phone option off the result is [user_defined_customer_no, customer_name,
        // city_or_village].
        if (options[Constants.PREF_KEY_FILTER_OPTION_USER_DEFINED_CUSTOMER_NO] == true) fields.add(Constants.FIELD_USER_DEFINED_CUSTOMER_NO)
        if (options[Constants.PREF_KEY_FILTER_OPTION_CUSTOMER_NAME] == true) fields.add(Constants.FIELD_CUSTOMER_NAME)
        if (options[Constants.PREF_KEY_FILTER_OPTION_PHONE_NO] == true) fields.add(Constants.FIELD_PHONE_NO)
        if (options[Constants.PREF_KEY_FILTER_OPTION_CITY_OR_VILLAGE] == true) fields.add(Constants.FIELD_CITY_OR_VILLAGE)
        return fields
    }

    //==============================================================================================
    //                                  Measurement fields order
    //==============================================================================================

    /**
     * The saved order of the measurement rows; empty lists (no reordering) until one is saved.
     */
    val measurementFieldsOrderSettingObj: MeasurementFieldsOrder
        get() {
            // When nothing is saved, a new MeasurementFieldsOrder is returned instead of null.
            val json = prefs.getString(PREF_MEASUREMENT_FIELDS_ORDER, null) ?: return MeasurementFieldsOrder()
            return gson.fromJson(json, MeasurementFieldsOrder::class.java)
        }

    fun saveMeasurementFieldsOrderSetting(measurementFieldsOrder: MeasurementFieldsOrder) {
        prefs.edit().putString(PREF_MEASUREMENT_FIELDS_ORDER, gson.toJson(measurementFieldsOrder)).apply()
    }

    //==============================================================================================
    //                                  Download cursors and sync time
    //==============================================================================================

    var isCustomerDownloadingCompleted: Boolean
        get() = prefs.getBoolean(PREF_CUSTOMER_DOWNLOADING_COMPLETED, false)
        set(value) = prefs.edit().putBoolean(PREF_CUSTOMER_DOWNLOADING_COMPLETED, value).apply()

    /**
     * Both download flags read false until they are set, so a fresh install counts as not yet
     * downloaded.
     */
    var isOrderDownloadingCompleted: Boolean
        get() = prefs.getBoolean(PREF_ORDER_DOWNLOADING_COMPLETED, false)
        set(value) = prefs.edit().putBoolean(PREF_ORDER_DOWNLOADING_COMPLETED, value).apply()

    /**
     * Both id cursors read 0 until a download stores a value.
     */
    var lastDownloadedCustomerId: Int
        get() = prefs.getInt(PREF_LAST_DOWNLOADED_CUSTOMER_ID, 0)
        set(value) = prefs.edit().putInt(PREF_LAST_DOWNLOADED_CUSTOMER_ID, value).apply()

    var lastDownloadedOrderId: Int
        get() = prefs.getInt(PREF_LAST_DOWNLOADED_ORDER_ID, 0)
        set(value) = prefs.edit().putInt(PREF_LAST_DOWNLOADED_ORDER_ID, value).apply()

    fun setCheckIsDownloadedStartAtFirstTime(started: Boolean) {
        prefs.edit().putBoolean(PREF_IS_DOWNLOAD_STARTED_AT_FIRST_TIME, started).apply()
    }

    /**
     * Stored as "yyyy-MM-dd HH:mm:ss" text through convertDateToTimeStampStr, in the device's
     * default time zone.
     */
    fun updateLastSyncTime(date: Date) {
        prefs.edit().putString(PREF_LAST_SYNC_TIME, convertDateToTimeStampStr(date)).apply()
    }

    //==============================================================================================
    //                                  Keyboard
    //==============================================================================================

    fun hideSoftKeyboard(view: View) {
        // Uses the view's own context to reach the input method service.
        hideSoftKeyboard(view.context, view)
    }

    /**
     * Counts the answers of the upload calls of one sync and reports once all have answered:
     * success when none failed, otherwise the last error.
     */
    private class SyncCounter(val total: Int, val what: String, val response: ResponseListener<String>) {
        /**
         * Atomic, so that answers arriving on different threads each count once and exactly one of
         * them sees the count reach total.
         */
        private val done = AtomicInteger(0)
        /**
         * Volatile, so the thread that makes the final count sees an error set by another thread.
         * A later error replaces an earlier one.
         */
        @Volatile
        private var lastError: ErrorInfo? = null

        fun success() = finishOne()

        fun error(e: ErrorInfo) {
            lastError = e
            finishOne()
        }

        private fun finishOne() {
            // Only the answer that brings the count to total sends the report. For example, with
            // total 3, the answers success, error(e1), success end in onError(e1) on the third,
            // while three successes end in "3 customers synced". Both callers return before
            // building a counter with total 0, a case in which no report would ever come.
            if (done.incrementAndGet() != total) return
            val error = lastError
            if (error == null) response.onSuccess("$total $what synced") else response.onError(error)
        }
    }

    companion object {
        private val TAG: String = Utility::class.java.simpleName

        /**
         * Every session value lives in this one preferences file, and the keys below name entries
         * inside it.
         */
        private const val PREF_NAME = "tailor_keeper_session"
        private const val PREF_USER_TOKEN = "user_token"
        private const val PREF_IS_LOGGED_IN = "is_logged_in"
        private const val PREF_TAILOR = "tailor"
        private const val PREF_MEASUREMENT_FIELDS_ORDER = "measurement_fields_order"
        private const val PREF_CUSTOMER_DOWNLOADING_COMPLETED = "customer_downloading_completed"
        private const val PREF_ORDER_DOWNLOADING_COMPLETED = "order_downloading_completed"
        private const val PREF_LAST_DOWNLOADED_CUSTOMER_ID = "last_downloaded_customer_id"
        private const val PREF_LAST_DOWNLOADED_ORDER_ID = "last_downloaded_order_id"
        private const val PREF_IS_DOWNLOAD_STARTED_AT_FIRST_TIME = "is_download_started_at_first_time"
        private const val PREF_LAST_SYNC_TIME = "last_sync_time"

        /**
         * This order only sets the order in which filterOption fills its map;
         * getFilterOptionFieldsArrayList applies its own fixed order.
         */
        private val FILTER_OPTION_KEYS = arrayOf(
            Constants.PREF_KEY_FILTER_OPTION_USER_DEFINED_CUSTOMER_NO,
            Constants.PREF_KEY_FILTER_OPTION_CUSTOMER_NAME,
            Constants.PREF_KEY_FILTER_OPTION_PHONE_NO,
            Constants.PREF_KEY_FILTER_OPTION_CITY_OR_VILLAGE
        )

        // Formats written to the database and sent to the server: year first, so they sort as
        // text, and in Locale.US so the digits stay ASCII whatever the app language is.
        private const val FORMAT_TIME_STAMP = "yyyy-MM-dd HH:mm:ss"
        private const val FORMAT_DATE_ONLY = "yyyy-MM-dd"
        /**
         * Dates are shown to the user day first, while FORMAT_DATE_ONLY puts the year first for
         * queries and storage.
         */
        private const val FORMAT_USER_VIEW = "dd-MM-yyyy"

        /**
         * Holds only the application context given in createInstance, so this static keeps no
         * activity alive.
         */
        @SuppressLint("StaticFieldLeak")
        private var mInstance: Utility? = null
        /**
         * The last toast shown, kept so that the next toast or hideToast can cancel it.
         */
        private var mToast: Toast? = null
        /**
         * Stays null until setFireStoreMilkManCollectionRef runs.
         */
        private var mFireStoreMilkManCollectionRef: CollectionReference? = null

        //==========================================================================================
        //                                  Instance
        //==========================================================================================

        fun createInstance(context: Context) {
            // Later calls are ignored, so the context from the first call is the one used for the
            // life of the process.
            if (mInstance == null) {
                mInstance = Utility(context.applicationContext)
            }
        }

        /**
         * Returns null until createInstance has run.
         */
        fun getInstance(): Utility? = mInstance

        //==========================================================================================
        //                                  Logs
        //==========================================================================================

        fun d(tag: String?, msg: String?) {
            // Debug lines appear only when Env.SHOW_LOGS is set, and a null message is logged as
            // the text "null".
            if (Env.SHOW_LOGS) Log.d(tag, msg ?: "null")
        }

        fun d(tag: String?, e: Exception) {
            if (Env.SHOW_LOGS) Log.d(tag, e.message ?: e.toString(), e)
        }

        fun e(tag: String?, msg: String?) {
            // Errors and warnings are logged whatever Env.SHOW_LOGS is set to.
            Log.e(tag, msg ?: "null")
        }

        fun e(tag: String?, msg: String?, throwable: Throwable?) {
            Log.e(tag, msg ?: "null", throwable)
        }

        fun w(tag: String?, msg: String?) {
            Log.w(tag, msg ?: "null")
        }

        //==========================================================================================
        //                                  Toasts
        //==========================================================================================

        fun showToastLong(context: Context, msg: String?) {
            showToast(context, msg, Toast.LENGTH_LONG)
        }

        fun showToastLong(msg: String?) {
            // Does nothing while no instance exists, since it needs the stored application context
            // to show the toast.
            mInstance?.let { showToast(it.context, msg, Toast.LENGTH_LONG) }
        }

        fun showToastShort(context: Context, msg: String?) {
            showToast(context, msg, Toast.LENGTH_SHORT)
        }

        /**
         * Cancels the toast shown last, if it is still on screen.
         */
        fun hideToast() {
            mToast?.cancel()
            mToast = null
        }

        private fun showToast(context: Context, msg: String?, duration: Int) {
            // Cancelling the previous toast first makes a new message replace the old one instead
            // of queueing behind it.
            mToast?.cancel()
            mToast = Toast.makeText(context, msg, duration)
            mToast?.show()
        }

        //==========================================================================================
        //                                  Platform
        //==========================================================================================

        fun isAtLeastVersion(version: Int): Boolean {
            return Build.VERSION.SDK_INT >= version
        }

        /**
         * From Android P, exempts the app from the hidden API restrictions through
         * VMRuntime.setHiddenApiExemptions, reached by reflection on reflection. A failure is
         * only logged.
         */
        fun bypassHiddenApiRestrictions() {
            if (!isAtLeastVersion(Build.VERSION_CODES.P)) return
            try {
                val forName = Class::class.java.getDeclaredMethod("forName", String::class.java)
                val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                    "getDeclaredMethod", String::class.java, arrayOf<Class<*>>()::class.java
                )
                val vmRuntimeClass = forName.invoke(null, "dalvik.system.VMRuntime") as Class<*>
                val getRuntime = getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null) as Method
                val setHiddenApiExemptions = getDeclaredMethod.invoke(
                    vmRuntimeClass, "setHiddenApiExemptions", arrayOf<Class<*>>(Array<String>::class.java)
                ) as Method
                // The String array is passed as a single argument, matching the one array
                // parameter that setHiddenApiExemptions takes.
                setHiddenApiExemptions.invoke(getRuntime.invoke(null), arrayOf("L") as Any)
            } catch (ex: Throwable) {
                // Any Throwable, including a method missing on the running platform, is caught and
                // logged as a warning, so the caller carries on.
                w(TAG, ">>>>> bypassHiddenApiRestrictions failed: $ex")
            }
        }

        fun hideSoftKeyboard(context: Context, view: View) {
            // The cast is nullable, so if the service is unavailable, nothing happens.
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        //==========================================================================================
        //                                  Dates
        //==========================================================================================

        private fun format(pattern: String, date: Date): String {
            // SimpleDateFormat is not thread-safe, so a new one per call lets the sync threads and
            // the UI format dates at the same time without sharing state.
            return SimpleDateFormat(pattern, Locale.US).format(date)
        }

        /**
         * "dd-MM-yyyy", or "" for no date.
         */
        fun convertDateToUserViewStr(date: Date?): String {
            // With no date, both of these helpers return "" instead of null, so the result can be
            // set directly as text.
            return if (date == null) "" else format(FORMAT_USER_VIEW, date)
        }

        /**
         * "yyyy-MM-dd", or "" for no date.
         */
        fun convertDateToDateOnlyStr(date: Date?): String {
            return if (date == null) "" else format(FORMAT_DATE_ONLY, date)
        }

        /**
         * "yyyy-MM-dd HH:mm:ss", the form dates are stored in the database.
         */
        fun convertDateToTimeStampStr(date: Date): String? {
            // Never returns null for a non-null date, despite the nullable return type.
            return format(FORMAT_TIME_STAMP, date)
        }

        fun convertTimeStamStrToDateObj(timeStamp: String): Date? {
            return try {
                // Parses in the default time zone, the same zone convertDateToTimeStampStr writes
                // in, so a stored value reads back as the same instant.
                SimpleDateFormat(FORMAT_TIME_STAMP, Locale.US).parse(timeStamp)
            } catch (ex: ParseException) {
                // A string that does not parse is logged and gives null, and DateTimeDeserializer
                // passes that null on.
                e(TAG, ">>>>> convertTimeStamStrToDateObj: $timeStamp", ex)
                null
            }
        }

        /**
         * The calendar's day as "dd-MM-yyyy" (split on "-" it gives day, month, year).
         */
        fun getDateStr(calendar: Calendar): String {
            return format(FORMAT_USER_VIEW, calendar.time)
        }

        fun getTimeStampDateOnlyStrForDaySelection(calendar: Calendar): String {
            return format(FORMAT_DATE_ONLY, calendar.time)
        }

        fun getTimeStampStartDateStrForMonthSelection(calendar: Calendar): String {
            // Each range helper changes a clone, so the caller's calendar keeps its date.
            val c = calendar.clone() as Calendar
            c.set(Calendar.DAY_OF_MONTH, 1)
            return format(FORMAT_DATE_ONLY, c.time)
        }

        fun getTimeStampEndDateStrForMonthSelection(calendar: Calendar): String {
            val c = calendar.clone() as Calendar
            // getActualMaximum gives the month's real length, so February ends on day 29 in a leap
            // year and on day 28 otherwise.
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH))
            return format(FORMAT_DATE_ONLY, c.time)
        }

        fun getTimeStampStartDateStrForYearSelection(calendar: Calendar): String {
            val c = calendar.clone() as Calendar
            // Any day of a year gives that year's January 1st in "yyyy-MM-dd" form.
            c.set(Calendar.DAY_OF_YEAR, 1)
            return format(FORMAT_DATE_ONLY, c.time)
        }

        fun getTimeStampEndDateStrForYearSelection(calendar: Calendar): String {
            val c = calendar.clone() as Calendar
            // Uses the year's actual length, 366 days in a leap year and 365 otherwise, so the
            // result is always December 31st.
            c.set(Calendar.DAY_OF_YEAR, c.getActualMaximum(Calendar.DAY_OF_YEAR))
            return format(FORMAT_DATE_ONLY, c.time)
        }

        //==========================================================================================
        //                                  Measurements
        //==========================================================================================

        /**
         * Whole inches followed by the fraction label, if any, the same text the registration
         * screen shows (e.g. 12.5 gives "12  --  " + Customer.INCH_HALF_LABEL).
         */
        fun getMeasurementValueLabelForTextView(value: Float?): String {
            // No value is shown as "0", with no fraction label.
            if (value == null) return "0"
            // The float's text is split at the point, so 12.5 gives "12" and "5". The digits after
            // the point are read as an Int and matched against the three Customer constants.
            val parts = value.toString().split(".")
            // Digits that match none of the three constants add no label, which leaves only the
            // whole inches.
            val label = when (parts.getOrNull(1)?.toIntOrNull()) {
                Customer.INCH_SAWA -> "  --  " + Customer.INCH_SAWA_LABEL
                Customer.INCH_HALF -> "  --  " + Customer.INCH_HALF_LABEL
                Customer.INCH_PONA -> "  --  " + Customer.INCH_PONA_LABEL
                else -> ""
            }
            // The whole part is taken from the text, so 12.5 shows "12" before its label.
            return (parts[0].toIntOrNull() ?: 0).toString() + label
        }

        //==========================================================================================
        //                                  Firestore
        //==========================================================================================

        fun getFireStoreMilkManCollectionRef(): CollectionReference = mFireStoreMilkManCollectionRef!!

        /**
         * Must run before getFireStoreMilkManCollectionRef, whose non-null assertion throws while
         * the reference is unset.
         */
        fun setFireStoreMilkManCollectionRef(collectionRef: CollectionReference) {
            mFireStoreMilkManCollectionRef = collectionRef
        }

        //==========================================================================================
        //                                  Upload sync
        //==========================================================================================

        private fun noInternetError(): ErrorInfo {
            // The connection-error ErrorInfo that both sync calls send when checkInternet is not
            // true.
            val e = ErrorInfo(ErrorInfo.ERROR_TYPE_CONNECTION_ERROR)
            e.message = "Internet is not available"
            return e
        }

        /**
         * Sends every customer still marked DATA_STATUS_LOCAL_MODIFIED to the server (added when
         * it has no server id yet, updated otherwise); NetworkUtil marks each one synced. The
         * listener hears once all have answered.
         */
        fun syncCustomers(response: ResponseListener<String>) {
            d(TAG, ">>>>> syncCustomers")
            // Also taken when createInstance has not run, because mInstance is null then. This
            // error reaches the listener on the caller's own thread, before any thread starts.
            if (mInstance?.checkInternet() != true) {
                response.onError(noInternetError())
                return
            }
            // The database query runs on a new thread. The listener therefore hears from this
            // thread or from NetworkUtil's callbacks, not necessarily from the main thread.
            Thread {
                // A missing database or DAO gives an empty list, and null rows are dropped.
                val customers: List<CustomerEntity> = DbUtil.appDatabase?.customerDao()
                    ?.filterCustomers(Constants.DATA_STATUS_LOCAL_MODIFIED)?.filterNotNull() ?: emptyList()
                d(TAG, ">>>>> syncCustomers: ${customers.size} customers to upload")
                if (customers.isEmpty()) {
                    // An empty queue still counts as a success for the listener.
                    response.onSuccess("No customer to sync")
                    return@Thread
                }
                // One counter per run, whose total is the number of customers sent, so the
                // listener answers after the last NetworkUtil callback.
                val counter = SyncCounter(customers.size, "customers", response)
                for (customer in customers) {
                    // Each upload starts without waiting for the one before, so answers can arrive
                    // in any order; the counter does not depend on their order.
                    NetworkUtil.performUpdateCustomerToServer(customer, object : ResponseListener<CustomerEntity> {
                        override fun onSuccess(t: CustomerEntity) = counter.success()
                        override fun onError(e: ErrorInfo) = counter.error(e)
                    })
                }
            }.start()
        }

        /**
         * Sends the orders still marked DATA_STATUS_LOCAL_MODIFIED (up to five per run, as the
         * DAO gives them) to the server; NetworkUtil marks each one synced. The listener hears
         * once all have answered.
         */
        fun syncOrders(response: ResponseListener<String>) {
            d(TAG, ">>>>> syncOrders")
            if (mInstance?.checkInternet() != true) {
                response.onError(noInternetError())
                return
            }
            Thread {
                // Each order is sent with its customer's server id; one whose customer has not
                // reached the server yet waits for a later run.
                val orders = (DbUtil.appDatabase?.orderDao()
                    ?.filterOrdersGetUpto5Records(Constants.DATA_STATUS_LOCAL_MODIFIED)?.filterNotNull() ?: emptyList())
                    .filter { order ->
                        val customerId = DbUtil.appDatabase?.customerDao()?.getCustomerByLocalId(order.customer_local_id)?.customer_id ?: 0
                        // The order's customer_id is set in place, so the upload carries the
                        // server id found for its local customer.
                        if (customerId != 0) order.customer_id = customerId
                        // An order whose customer has no server id, or whose customer row is not
                        // found, is left out of this run and stays DATA_STATUS_LOCAL_MODIFIED. For
                        // example, if 2 of 5 fetched orders are left out, the counter total is 3
                        // and success reads "3 orders synced".
                        customerId != 0
                    }
                d(TAG, ">>>>> syncOrders: ${orders.size} orders to upload")
                if (orders.isEmpty()) {
                    // Also reached when every fetched order was held back for its customer, so
                    // this success does not mean that no orders are pending.
                    response.onSuccess("No order to sync")
                    return@Thread
                }
                val counter = SyncCounter(orders.size, "orders", response)
                for (order in orders) {
                    // Counted the same way as customers: one answer for each order sent.
                    NetworkUtil.performUpdateOrderToServer(order, object : ResponseListener<String> {
                        override fun onSuccess(t: String) = counter.success()
                        override fun onError(e: ErrorInfo) = counter.error(e)
                    })
                }
            }.start()
        }
    }
}
