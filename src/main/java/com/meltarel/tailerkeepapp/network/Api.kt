/*
 * Wraps the app's HTTP calls to the tailoring backend in a single Volley-backed client. Each
 * public method either short-circuits with a canned success when BaseApi.ENV_DUMMY_OPERATION is
 * set, or builds a JSON body or query URL, wraps it in a CustomJsonRequest and queues it on the
 * one shared RequestQueue. Success responses go to a dedicated listener class or an inline
 * Response.Listener, and failures go to an inline ErrorListener or an ErrorHandlers helper. In
 * every case the caller's ResponseListener ends up with onSuccess or onError. createInstance must
 * run before anything reads instance, and most calls need a user token already saved through
 * Utility.
 */
package com.meltarel.tailerkeepapp.network

import android.content.Context
import android.net.Uri
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.TimeoutError
import com.android.volley.toolbox.Volley
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.data.DummyData
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.Order
import com.meltarel.tailerkeepapp.models.Tailor
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONObject

/**
 * Singleton client: the companion holds the only instance, and each instance owns the Context used
 * for string resources and the RequestQueue that every request is added to.
 */
class Api : BaseApi {
    companion object {

        internal val TAG: String = Api::class.java.simpleName

        /**
         * Set only by createInstance and never cleared, so the first Context passed in stays with
         * the client for the process lifetime.
         */
        private var __instance: Api? = null
        /**
         * Lazily creates the client on the first call and returns that same object afterwards; a
         * Context passed on a later call is ignored.
         */
        fun createInstance(context: Context): Api {
            if (__instance == null) {
                __instance = Api(context)
            }
            return __instance!!
        }

        /**
         * Reads the singleton without creating it; the !! throws a NullPointerException if
         * createInstance has not run yet.
         */
        val instance: Api
            get() = __instance!!
    }

    /**
     * Used to resolve localized error and success messages inside the response callbacks.
     */
    lateinit var context: Context
    /**
     * Created once per client by Volley.newRequestQueue; every method below adds its request here,
     * so all calls share its worker threads and ordering.
     */
    lateinit var requestQueue: RequestQueue

    /**
     * Builds the queue right away, so constructing the client is enough for requests to start
     * being dispatched.
     */
    constructor(context: Context) : super() {
        this.context = context
        requestQueue = Volley.newRequestQueue(context)
    }

    /**
     * Asks the server whether a phone number is free for sign-up; the verdict is interpreted by
     * CheckPhoneNoAvailabilityResponseListener, while transport failures are mapped inline.
     */
    fun checkPhoneNoAvailbility(phoneNo: String, response: ResponseListener<String>?) {
        // In dummy mode the listener is called synchronously on the caller's thread and nothing is
        // queued.
        if (BaseApi.ENV_DUMMY_OPERATION) {
            response?.onSuccess("PhoneNo is Available!")
        } else {
            // The number goes into the query string without its leading "+", so "+15550001" is
            // sent as phone_no=15550001.
            val url = BaseApi.URL_CHECK_PHONE_NO_AVAILABILITY + "?phone_no=" + phoneNo.removePrefix("+")

            Utility.d(TAG, ">>>>> url: " + url)
            // A GET with a null body; Volley delivers both callbacks on the main thread through
            // its default delivery.
            val jsonReq = CustomJsonRequest(Request.Method.GET,
                    url, null,
                    CheckPhoneNoAvailabilityResponseListener(response),
                    Response.ErrorListener { error ->
                        Utility.d(TAG, ">>>>>> checkPhoneNoAvailbility -> error : " + error)
                        val errorInfo = ErrorInfo()
                        // Timeouts and missing connectivity both report
                        // ERROR_TYPE_CONNECTION_ERROR with the same "unable to connect" text, so
                        // the UI cannot tell the two apart.
                        if (error is TimeoutError) {
                            errorInfo.errorCode = ErrorInfo.ERROR_TYPE_CONNECTION_ERROR
                            errorInfo.message = context.getString(R.string.msg_unable_to_connect_server)
                            response?.onError(errorInfo)
                        } else if (error is NoConnectionError) {
                            errorInfo.errorCode = ErrorInfo.ERROR_TYPE_CONNECTION_ERROR
                            errorInfo.message = context.getString(R.string.msg_unable_to_connect_server)
                            response?.onError(errorInfo)
                        } else {
                            // Any other VolleyError uses its own message; when that message is
                            // null the forced NullPointerException drops into the catch block,
                            // which substitutes a generic support message.
                            try {
                                errorInfo.message = (error.message ?: throw NullPointerException())
                                errorInfo.messageDetail = error.localizedMessage
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Reported to Crashlytics so a server failure with no message
                                // still leaves a trace.
                                FirebaseCrashlytics.getInstance().recordException(e)

                                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_SERVER_ERROR
                                errorInfo.message = context.getString(R.string.msg_server_problem_contact_support_team)
                            }
                            // Called once for both outcomes of the try, so the caller always
                            // receives exactly one onError for this branch.
                            response?.onError(errorInfo)
                        }
                    })

            // Queuing is asynchronous: the method returns before any callback fires.
            requestQueue.add(jsonReq)
        }
    }

    /**
     * Registers a new tailor account; on success the server's token is stored, so later
     * token-bearing calls work without a separate sign-in.
     */
    fun signUp(tailor: Tailor, response: ResponseListener<String>?) {
        Utility.d(TAG, ">>>>>>> signUp")
        // The sign-up analytics event is logged before the dummy check, so it fires in both modes.
        Utility.getInstance()?.logSignUpEvent(tailor)
        if (BaseApi.ENV_DUMMY_OPERATION) {
            response?.onSuccess("SignUp Successfully")
        } else {
            // Serializes the whole Tailor with Gson, then has Utility add the saved user token to
            // the JSON.
            val json = JSONObject(Gson().toJson(tailor, Tailor::class.java))
            // If Utility has no instance, the NullPointerException is thrown synchronously from
            // signUp and no request is queued.
            val postData = Utility.getInstance()?.appendUserTokenToJson(json) ?: throw NullPointerException()
            // Overwrites the Gson-written phone_no with the number stripped of "+", so the stored
            // field and the request field can differ.
            postData.put("phone_no", tailor.phone_no.removePrefix("+"))

            val URL_SIGN_UP = BaseApi.URL_SIGN_UP

            val jsonReq = CustomJsonRequest(Request.Method.POST,
                    URL_SIGN_UP,
                    postData,
                    Response.Listener { jsonResponse ->
                        Utility.d(TAG, ">>>>>>> signUp -> success:: " + jsonResponse)
                        // optString returns an empty string for a missing key, so a reply without
                        // "status" falls into the error branch.
                        val status = jsonResponse.optString("status")
                        val message = jsonResponse.optString("message")

                        // The comparison ignores case, so "SUCCESS" and "Success" are both
                        // accepted.
                        if (status.equals("success", true)) {
                            val token = jsonResponse.optString("token")
                            // The token is saved before onSuccess runs, so the listener can
                            // already issue authenticated requests.
                            Utility.getInstance()?.saveUserToken(token)
                            response?.onSuccess(message)

                        } else {
                            val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)

                            // A server message starting with "Duplicate entry" is replaced with
                            // the localized "phone already taken" text that includes the number as
                            // the user typed it, "+" included.
                            errorInfo.message = if (message.startsWith("Duplicate entry")) {
                                context.getString(R.string.msg_phone_already_taken, tailor.phone_no)
                            } else {
                                message
                            }
                            response?.onError(errorInfo)
                        }
                    },
                    Response.ErrorListener { error ->
                        Utility.d(TAG, ">>>>>>> signUp -> error")
                        val errorInfo = ErrorInfo()
                        if (error is TimeoutError) {
                            errorInfo.errorCode = ErrorInfo.ERROR_TYPE_CONNECTION_ERROR
                            errorInfo.message = context.getString(R.string.msg_unable_to_connect_server)
                            response?.onError(errorInfo)
                        } else if (error is NoConnectionError) {
                            errorInfo.errorCode = ErrorInfo.ERROR_TYPE_CONNECTION_ERROR
                            errorInfo.message = context.getString(R.string.msg_unable_to_connect_server)
                            response?.onError(errorInfo)
                        } else {
                            // Unlike checkPhoneNoAvailbility, a null error message falls back to
                            // the support text through the elvis operator, without a Crashlytics
                            // report.
                            errorInfo.message = error.message ?: context.getString(R.string.msg_server_problem_contact_support_team)
                            errorInfo.messageDetail = error.localizedMessage
                            response?.onError(errorInfo)
                        }
                    })

            requestQueue.add(jsonReq)
        }
    }

    /**
     * Authenticates with phone number and password; on success it stores the returned token and
     * delivers the Tailor parsed from data.tailor.
     */
    fun signIn(phone_no: String, password: String, response: ResponseListener<Tailor>?) {
        Utility.d(TAG, ">>>>>>> signIn ")
        // The sign-in analytics event is logged before the dummy check, so it fires in both modes.
        Utility.getInstance()?.logSignInEvent(phone_no)
        if (BaseApi.ENV_DUMMY_OPERATION) {
            // The dummy tailor carries only the phone number; every other field keeps the Tailor
            // defaults.
            val dummyTailor = Tailor()
            dummyTailor.phone_no = phone_no
            response?.onSuccess(dummyTailor)
        } else {
            val postData = JSONObject()
            // phone_no is sent without a leading "+", as signUp and updatePassword send it.
            postData.put("phone_no", phone_no.removePrefix("+"))
            postData.put("password", password)

            val URL_SIGN_IN = BaseApi.URL_SIGN_IN

            Utility.d(TAG, ">>>>>> url: " + URL_SIGN_IN)

            val jsonReq = CustomJsonRequest(Request.Method.POST,
                    URL_SIGN_IN,
                    postData,
                    Response.Listener { jsonResponse ->
                        Utility.d(TAG, ">>>>>>> signIn -> success " + jsonResponse)
                        val status = jsonResponse.optString("status")
                        val message = jsonResponse.optString("message")
                        if (status.equals("success", true)) {
                            // The token and the tailor object are read from the nested "data"
                            // object, not from the top level as in signUp.
                            val data = jsonResponse.optJSONObject("data")
                            val token = data.optString("token")

                            val userJson = data.optJSONObject("tailor")
                            var tailor = Tailor()
                            // If Gson cannot map the tailor JSON, the exception is only printed
                            // and the caller receives the default empty Tailor as a success.
                            try {
                                tailor = Gson().fromJson(userJson.toString(), Tailor::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Saved before onSuccess, so any follow-up call made from the listener
                            // sends the new token.
                            Utility.getInstance()?.saveUserToken(token)
                            response?.onSuccess(tailor)
                        } else {
                            // A blocked account is recognized by matching the server message,
                            // ignoring case, against a string resource; only that exact text
                            // yields ERROR_TYPE_USER_BLOCKED, and any other failure is a server
                            // error.
                            if (message.equals(context.getString(R.string.msg_account_blocked_server_message), true)) {
                                val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_USER_BLOCKED)
                                errorInfo.message = message
                                response?.onError(errorInfo)
                            } else {
                                val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)
                                errorInfo.message = message
                                response?.onError(errorInfo)
                            }
                        }
                    },
                    Response.ErrorListener { error ->
                        Utility.d(TAG, ">>>>>>> signIn -> error : " + error)
                        // Transport errors go to the Tailor-typed shared handler, not the inline
                        // mapping used in signUp.
                        ErrorHandlers.handelGeneralErrorsForTailor(context, response, error)
                    })

            requestQueue.add(jsonReq)
        }
    }

    /**
     * Fetches the signed-in tailor's profile with a token-authenticated GET; there is no
     * dummy-mode branch, so a request is always sent.
     */
    fun getTailorProfile(response: ResponseListener<Tailor>) {
        Utility.d(TAG, ">>>>>>>> getTailorProfile ")

        var url = BaseApi.URL_GET_TAILOR_PROFILE
        // The token travels in the query string; the safe call means a missing Utility instance
        // puts the text "null" into the URL and no exception is thrown.
        url += "?token=" + Utility.getInstance()?.userToken

        Utility.d(TAG, ">>>>>>>> url: " + url)

        // GetTailorProfileListener parses the body, and errors go to the Tailor-typed shared
        // handler.
        val jsonReq = CustomJsonRequest(Request.Method.GET,
                url,
                null,
                GetTailorProfileListener(response),
                Response.ErrorListener { error ->
                    Utility.d(TAG, ">>>>>>>> getTailorProfile -> error :: " + error + " ")
                    ErrorHandlers.handelGeneralErrorsForTailor(context, response, error)
                })

        requestQueue.add(jsonReq)
    }

    /**
     * Posts the edited Tailor together with the token; there is no dummy-mode branch, so a request
     * is always sent.
     */
    fun updateTailorProfile(tailor: Tailor, response: ResponseListener<String>) {
        Utility.d(TAG, ">>>>>>> updateTailorProfile")
        val URL_UPDATE_TAILOR_PROFILE = BaseApi.URL_UPDATE_TAILOR_PROFILE

        val json = JSONObject(Gson().toJson(tailor, Tailor::class.java))
        // If Utility has no instance, the NullPointerException is thrown before anything is
        // queued.
        val postData = Utility.getInstance()?.appendUserTokenToJson(json) ?: throw NullPointerException()

        Utility.d(TAG, ">>>>>> url: " + URL_UPDATE_TAILOR_PROFILE)
        Utility.d(TAG, ">>>>>> inputData: " + postData)

        val jsonReq = CustomJsonRequest(Request.Method.POST,
                URL_UPDATE_TAILOR_PROFILE,
                postData,
                Response.Listener { jsonResponse ->
                    Utility.d(TAG, ">>>>>>> updateTailorProfile -> success: " + jsonResponse)
                    // A reply missing "status" defaults to "error" and takes the failure branch.
                    val status = jsonResponse.optString("status", "error")
                    // A missing "message" defaults to the "unable to connect" text, so an empty
                    // reply shows a connection-style message even though the server answered.
                    val message = jsonResponse.optString("message", context.getString(R.string.msg_unable_to_connect_server))

                    if (status.equals("success", true)) {
                        response.onSuccess(message)
                    } else {
                        val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)
                        errorInfo.message = message
                        response.onError(errorInfo)
                    }
                },
                Response.ErrorListener { error ->
                    Utility.d(TAG, ">>>>>>> updateTailorProfile -> error: " + error)
                    ErrorHandlers.handelGeneralErrors(context, response, error)
                })

        requestQueue.add(jsonReq)
    }

    /**
     * Checks that a phone number belongs to an existing account before password reset;
     * CheckAccountExistResponseListener decides the outcome.
     */
    fun checkAccountExist(phoneNo: String, response: ResponseListener<String>?) {
        Utility.d(TAG, ">>>>>>>>> checkAccountExist")

        if (BaseApi.ENV_DUMMY_OPERATION) {
            response?.onSuccess("Account Exist in our System.")
        } else {
            var url = BaseApi.URL_IS_PHONE_NO_EXIST
            // The number is appended without its leading "+", as checkPhoneNoAvailbility does.
            url += "?phone_no=" + phoneNo.removePrefix("+")
            Utility.d(TAG, ">>>>> url: " + url)

            val jsonReq = CustomJsonRequest(Request.Method.GET,
                    url,
                    null,
                    CheckAccountExistResponseListener(response),
                    Response.ErrorListener { error ->
                        Utility.d(TAG, ">>>>>>>>> checkAccountExist -> error")
                        ErrorHandlers.handelGeneralErrors(context, response, error)
                    })
            requestQueue.add(jsonReq)
        }
    }

    /**
     * Resets the password for a phone number; both password fields are sent as given and any
     * comparison between them is left to the server.
     */
    fun updatePassword(phoneNo: String, password: String, reenterPassword: String, response: ResponseListener<String>?) {
        Utility.d(TAG, ">>>>> performUpdatePassword ")
        if (BaseApi.ENV_DUMMY_OPERATION) {
            // Dummy mode returns the localized success text without contacting the server.
            val message = context.getString(R.string.msg_password_successfully_updated)
            response?.onSuccess(message)
        } else {
            val URL_RESET_PASSWORD = BaseApi.URL_RESET_PASSWORD
            val postData = JSONObject()
            // This request carries no user token, so it can run before the user has signed in.
            postData.put("phone_no", phoneNo.removePrefix("+"))
            postData.put("password", password)
            postData.put("reenter_password", reenterPassword)

            Utility.d(TAG, ">>>>> url: " + URL_RESET_PASSWORD)

            val jsonReq = CustomJsonRequest(Request.Method.POST,
                    URL_RESET_PASSWORD,
                    postData,
                    UpdatePasswordListener(response),
                    Response.ErrorListener { error ->
                        Utility.d(TAG, ">>>>> performUpdatePassword -> error ")
                        ErrorHandlers.handelGeneralErrors(context, response, error)
                    })
            requestQueue.add(jsonReq)
        }
    }

    /**
     * Creates a customer on the server; the original entity is handed to RegisterCustomerListener
     * so the reply can be combined with the local object.
     */
    fun registerCustomer(customerEntity: CustomerEntity, response: ResponseListener<CustomerEntity>?) {
        Utility.d(TAG, ">>>>> registerCustomer")

        if (BaseApi.ENV_DUMMY_OPERATION) {
            // Dummy mode echoes back the same entity instance unchanged.
            response?.onSuccess(customerEntity)
        } else {
            val URL_ADD_CUSTOMER = BaseApi.URL_ADD_CUSTOMER
            // The full entity is serialized with Gson, so every serialized field of CustomerEntity
            // becomes a JSON key next to the token.
            val json = JSONObject(Gson().toJson(customerEntity, CustomerEntity::class.java))
            val postData = Utility.getInstance()?.appendUserTokenToJson(json) ?: throw NullPointerException()

            Utility.d(TAG, ">>>>>> url: " + URL_ADD_CUSTOMER)
            Utility.d(TAG, ">>>>>>> inputData: " + postData)

            val jsonReq = CustomJsonRequest(Request.Method.POST,
                    URL_ADD_CUSTOMER,
                    postData,
                    RegisterCustomerListener(customerEntity, response),
                    Response.ErrorListener { error ->
                        Utility.d(TAG, ">>>>> registerCustomer -> error:: " + error)
                        // Errors go to the handler typed for a single CustomerEntity listener.
                        ErrorHandlers.handelGeneralErrorsForCustomerEntity(context, response, error)
                    })
            requestQueue.add(jsonReq)
        }
    }

    /**
     * Loads one page of customers. With no nextPageUrl it fetches the first page from
     * URL_GET_CUSTOMERS; otherwise it follows the server-supplied page URL.
     */
    fun customersList(nextPageUrl: String? = null, response: ResponseListener<ArrayList<CustomerEntity>>?) {
        Utility.d(TAG, ">>>>>>> customersList")
        if (BaseApi.ENV_DUMMY_OPERATION) {
            // Dummy mode returns an empty list, which callers cannot tell apart from a real
            // account with no customers.
            response?.onSuccess(arrayListOf())
        } else {
            // A page URL is assumed to already carry a query string, since the token is appended
            // with "&": "…/customers?page=2" becomes "…/customers?page=2&token=T". A missing token
            // throws before queuing.
            var url = if (nextPageUrl != null) {
                (nextPageUrl + "&token=" + (Utility.getInstance()?.userToken
                        ?: throw NullPointerException()))
            } else {
                BaseApi.URL_GET_CUSTOMERS + "?token=" + (Utility.getInstance()?.userToken
                        ?: throw NullPointerException())
            }

            Utility.d(TAG, ">>>>> url: " + url)

            val jsonReq = CustomJsonRequest(Request.Method.GET,
                    url,
                    null,
                    CustomersListResponseListener(response),
                    Response.ErrorListener { error ->
                        Utility.d(TAG, ">>>>>>> customersList -> error:: " + error)
                        // The final URL, token included, is passed to the list error handler
                        // together with the listener.
                        ErrorHandlers.handelGeneralErrorsForCustomersList(context, url, response, error)
                    })

            requestQueue.add(jsonReq)
        }
    }

    /**
     * Searches customers. The first page is a POST to URL_SEARCH_CUSTOMES whose body maps every
     * requested field name to the same query text; later pages are GETs on the server's page URL.
     */
    fun searchCustomers(nextPageUrl: String? = null, fields: ArrayList<String>, searchQuery: String = "", response: ResponseListener<ArrayList<CustomerEntity>>?) {
        Utility.d(TAG, ">>>>>>> getCustomers")
        if (BaseApi.ENV_DUMMY_OPERATION) {
            response?.onSuccess(arrayListOf())
        } else {

            // Both the URL and the method are chosen below; POST with an empty body is the
            // first-page default.
            var url = ""
            var methodType = Request.Method.POST
            val postData = JSONObject()

            if (nextPageUrl != null) {
                methodType = Request.Method.GET
                // For a follow-up page the body stays an empty JSONObject and the token rides in
                // the URL, which must already contain "?".
                url = nextPageUrl + "&token=" + (Utility.getInstance()?.userToken ?: throw NullPointerException())
            } else {
                url = BaseApi.URL_SEARCH_CUSTOMES

                // Each field gets the same value: fields ["name","phone_no"] with query "ali"
                // gives {"name":"ali","phone_no":"ali"} plus the token, so the server can match on
                // any of them.
                for (f in fields) {
                    postData.put(f, searchQuery)
                }
                // Here the token is read with a safe call and no elvis operator, so a missing
                // Utility puts a null "token" value into the JSON instead of throwing.
                postData.put("token", Utility.getInstance()?.userToken)
            }

            Utility.d(TAG, ">>>>> url: " + url)
            Utility.d(TAG, ">>>>>>> inputData: " + postData)

            // The JSON body is attached for both methods; on a GET it is the empty object built
            // above.
            val jsonReq = CustomJsonRequest(methodType,
                    url,
                    postData,
                    SearchCustomersListener(response),
                    Response.ErrorListener { error ->
                        Utility.d(TAG, ">>>>>>> getCustomers -> error:: " + error)
                        ErrorHandlers.handelGeneralErrorsForCustomersList(context, url, response, error)
                    })

            requestQueue.add(jsonReq)
        }
    }

    /**
     * Creates an order on the server, and AddOrderResponseListener hands the result back as an
     * OrderEntity.
     */
    fun addOrder(order: OrderEntity, response: ResponseListener<OrderEntity>?) {
        Utility.d(TAG, ">>>>>>> addOrder")

        if (BaseApi.ENV_DUMMY_OPERATION) {
            response?.onSuccess(order)
        } else {
            val URL_ADD_ORDER = BaseApi.URL_ADD_ORDER
            // Gson writes the whole entity first; the two date keys are then overwritten with
            // date-only strings so the server does not receive Gson's default date format.
            val postData = JSONObject(Gson().toJson(order, OrderEntity::class.java))
            postData.put("current_date", Utility.convertDateToDateOnlyStr(order.current_date))
            postData.put("delivery_date", Utility.convertDateToDateOnlyStr(order.delivery_date))
            // The token is appended last, and a missing Utility instance aborts before queuing.
            val json = Utility.getInstance()?.appendUserTokenToJson(postData) ?: throw NullPointerException()

            Utility.d(TAG, ">>>>>> url: " + URL_ADD_ORDER)
            Utility.d(TAG, ">>>>>> postData: " + json)

            val jsonReq = CustomJsonRequest(Request.Method.POST,
                    URL_ADD_ORDER,
                    json,
                    AddOrderResponseListener(response),
                    Response.ErrorListener { error ->
                        Utility.d(TAG, ">>>>>>> addOrder -> error")
                        ErrorHandlers.handelGeneralErrorsForAddOrderWithOrderEntity(context, response, error)
                    })

            requestQueue.add(jsonReq)
        }
    }

    /**
     * Sends the edited customer with the token; UpdateCustomerListener gets the local entity so it
     * can report it back on success.
     */
    fun updateCustomer(customer: CustomerEntity, response: ResponseListener<CustomerEntity>?) {
        Utility.d(TAG, ">>>>>>> updateCustomer")
        if (BaseApi.ENV_DUMMY_OPERATION) {
            response?.onSuccess(customer)
        } else {
            val URL_UPDATE_CUSTOMER = BaseApi.URL_UPDATE_CUSTOMER

            val json = JSONObject(Gson().toJson(customer, CustomerEntity::class.java))
            val postData = Utility.getInstance()?.appendUserTokenToJson(json) ?: throw NullPointerException()

            Utility.d(TAG, ">>>>>>> url: " + URL_UPDATE_CUSTOMER)
            Utility.d(TAG, ">>>>>>> inputData: " + postData)

            val jsonReq = CustomJsonRequest(Request.Method.POST,
                    URL_UPDATE_CUSTOMER,
                    postData,
                    UpdateCustomerListener(customer, response),
                    Response.ErrorListener { error ->
                        Utility.d(TAG, ">>>>>>> updateCustomer -> error")
                        ErrorHandlers.handelGeneralErrorsForCustomerEntity(context, response, error)
                    })

            requestQueue.add(jsonReq)
        }
    }

    /**
     * Loads one page of orders with a GET; a null pageUrl means the first page of URL_GET_ORDERS,
     * otherwise the server's page URL is followed.
     */
    fun getOrders(pageUrl: String?, response: ResponseListener<ArrayList<Order>>?) {
        Utility.d(TAG, ">>>>>>> getOrders")

        // Dummy mode returns DummyData's fixed order list instead of an empty one.
        if (BaseApi.ENV_DUMMY_OPERATION) {
            response?.onSuccess(DummyData.getOrdersArrayList())
        } else {
            var url = BaseApi.URL_GET_ORDERS
            // Both branches below keep GET, so the method never changes here.
            var methodType = Request.Method.GET
            if (pageUrl != null) {
                methodType = Request.Method.GET
                // As in customersList, the page URL must already contain a query string because
                // "&token=" is appended; a missing Utility inserts the text "null".
                url = pageUrl + "&token=" + Utility.getInstance()?.userToken
            } else {
                url = url + "?token=" + Utility.getInstance()?.userToken
            }

            Utility.d(TAG, ">>>>>>>> url: " + url)

            val jsonReq = CustomJsonRequest(methodType,
                    url,
                    null,
                    GetOrdersResponseListener(response),
                    Response.ErrorListener { error ->
                        Utility.d(TAG, ">>>>>>> getOrders -> error")
                        ErrorHandlers.handelGeneralErrorsForOrdersList(context, url, response, error)
                    })

            requestQueue.add(jsonReq)
        }
    }

    /**
     * Searches orders; the first page POSTs to URL_SEARCH_ORDERS with each field mapped to the
     * query, and later pages GET the server's page URL.
     */
    fun searchOrders(pageUrl: String? = null, searchQuery: String = "", fields: ArrayList<String> = ArrayList(), response: ResponseListener<ArrayList<Order>>?) {
        Utility.d(TAG, ">>>>>>> searchOrders")
        if (BaseApi.ENV_DUMMY_OPERATION) {
            response?.onSuccess(DummyData.getOrdersArrayList())
        } else {
            var url = BaseApi.URL_SEARCH_ORDERS
            var methodType = Request.Method.POST
            val postData = JSONObject()

            // A page URL switches to GET and leaves the JSON body empty.
            if (pageUrl != null) {
                methodType = Request.Method.GET
                url = (pageUrl + "&token=" + Utility.getInstance()?.userToken)
            } else {
                // With the default empty fields list, only the token is posted, so the server
                // receives a search with no criteria.
                for (f in fields) {
                    postData.put(f, searchQuery)
                }
                postData.put("token", Utility.getInstance()?.userToken)
            }

            Utility.d(TAG, ">>>>>>>>> url: " + url)
            Utility.d(TAG, ">>>>>>> inputData: " + postData)

            val jsonReq = CustomJsonRequest(methodType,
                    url,
                    postData,
                    SearchOrdersListener(response),
                    Response.ErrorListener { error ->
                        Utility.d(TAG, ">>>>>>> searchOrders -> error")
                        ErrorHandlers.handelGeneralErrorsForOrdersList(context, url, response, error)
                    })

            requestQueue.add(jsonReq)
        }
    }

    /**
     * Loads an order summary for a search type and date. The first page POSTs type, date and
     * token, and later pages GET the page URL with type and date added as query parameters.
     */
    fun getOrdersSummary(pageUrl: String? = null, searchType: Int, selectedDate: String, response: ResponseListener<ArrayList<Order>>?) {
        Utility.d(TAG, ">>>>>>> getOrdersSummary")
        if (BaseApi.ENV_DUMMY_OPERATION) {
            response?.onSuccess(DummyData.getOrdersArrayList())
        } else {

            var url = BaseApi.URL_GET_ORDERS_SUMMARY
            var methodType = Request.Method.POST

            val postData = JSONObject()

            // Unlike the other paging methods, an empty pageUrl string counts as the first page as
            // well as null.
            if (pageUrl != null && pageUrl.isNotEmpty()) {
                methodType = Request.Method.GET
                url = pageUrl
                // The page URL is parsed, so its own query string is kept as it is and "type" and
                // "date" are query-encoded after it.
                var builder = Uri.parse(url).buildUpon()
                builder.appendQueryParameter("type", searchType.toString())
                builder.appendQueryParameter("date", selectedDate)
                url = builder.build().toString()

                // The token is concatenated after Uri building, so unlike type and date it is not
                // query-encoded.
                url += ("&token=" + Utility.getInstance()?.userToken)
            } else {
                // The type goes into the JSON as a number here but as a decimal string in the GET
                // branch.
                postData.put("type", searchType)
                postData.put("date", selectedDate)
                postData.put("token", Utility.getInstance()?.userToken)
            }
            Utility.d(TAG, ">>>>>>>> url: " + url)
            Utility.d(TAG, ">>>>>>>> inputJson: " + postData)

            val jsonReq = CustomJsonRequest(methodType,
                    url, postData,
                    GetOrdersSummaryListener(response),
                    Response.ErrorListener { error ->
                        Utility.d(TAG, ">>>>>>> getOrdersSummary -> error")
                        ErrorHandlers.handelGeneralErrorsForOrdersList(context, url, response, error)
                    })

            requestQueue.add(jsonReq)
        }
    }

    /**
     * Searches the order summary for a type and date; every call is a POST to
     * URL_SEARCH_ORDERS_SUMMARY whose body holds type, date, the token and each field mapped to
     * the query.
     */
    fun searchOrdersSummary(fields: ArrayList<String>, searchQuery: String, pageUrl: String? = null, searchType: Int, selectedDate: String, response: ResponseListener<ArrayList<Order>>?) {
        Utility.d(TAG, ">>>>>>> searchOrdersSummary")
        if (BaseApi.ENV_DUMMY_OPERATION) {
            response?.onSuccess(DummyData.getOrdersArrayList())
        } else {

            val methodType = Request.Method.POST
            var url = BaseApi.URL_SEARCH_ORDERS_SUMMARY

            val postData = JSONObject()
            // Type and date are written before the search fields, so a field named "type" or
            // "date" would overwrite them with the query text.
            postData.put("type", searchType)
            postData.put("date", selectedDate)

            for (f in fields) {
                postData.put(f, searchQuery)
            }
            postData.put("token", Utility.getInstance()?.userToken)

            Utility.d(TAG, ">>>>>>>> url: " + url)
            Utility.d(TAG, ">>>>>>>> inputJson: " + postData)

            val jsonReq = CustomJsonRequest(methodType,
                    url, postData,
                    SearchOrdersSummaryListener(response),
                    Response.ErrorListener { error ->
                        Utility.d(TAG, ">>>>>>> getOrdersSummary -> error")
                        ErrorHandlers.handelGeneralErrorsForOrdersList(context, url, response, error)
                    })

            requestQueue.add(jsonReq)
        }
    }

    /**
     * Updates an existing order's status, remaining payment and note; UpdateOrderListener reports
     * the server's reply as a string.
     */
    fun updateOrder(orderEntity: OrderEntity, response: ResponseListener<String>?) {
        Utility.d(TAG, ">>>>>>> updateOrder ")

        if (BaseApi.ENV_DUMMY_OPERATION) {
            val message = context.getString(R.string.msg_successfully_updated)
            response?.onSuccess(message)
        } else {

            // Only these four keys and the token are sent, so other OrderEntity fields cannot
            // change through this call, and the status goes under the key "order_status".
            var postData = JSONObject()
            postData.put("order_id", orderEntity.order_id)
            postData.put("order_status", orderEntity.status)
            postData.put("remaining_payment", orderEntity.remaining_payment)
            postData.put("note", orderEntity.note)

            // appendUserTokenToJson returns the object that replaces postData; a missing Utility
            // instance throws before queuing.
            postData = Utility.getInstance()?.appendUserTokenToJson(postData) ?: throw NullPointerException()

            val url = BaseApi.URL_UPDATE_ORDER_STATUS

            Utility.d(TAG, ">>>>>>>> url: " + url)
            Utility.d(TAG, ">>>>>>>> PostData: " + postData)

            val jsonReq = CustomJsonRequest(Request.Method.POST,
                    url,
                    postData,
                    UpdateOrderListener(response),
                    Response.ErrorListener { error ->
                        Utility.d(TAG, ">>>>>>> updateOrder -> error")
                        ErrorHandlers.handelGeneralErrors(context, response, error)
                    })
            requestQueue.add(jsonReq)
        }
    }

    /**
     * Downloads customers in batches for syncing; there is no dummy-mode branch, so a request is
     * always sent.
     */
    fun downloadCustomers(noOfRecords: Int, lastCustomerId: Int, response: ResponseListener<ArrayList<CustomerEntity>>) {
        val URL_DOWNLOAD_CUSTOMERS = BaseApi.URL_DOWNLOAD_CUSTOMERS

        var postData = JSONObject()

        // Paging is by id: the server receives the batch size and the last id already held, so a
        // caller holding ids up to 40 passes 40 to get the next batch.
        postData.put("no_of_record", noOfRecords)
        postData.put("last_customer_id", lastCustomerId)
        // If Utility has no instance, the NullPointerException is thrown before queuing.
        postData = Utility.getInstance()?.appendUserTokenToJson(postData) ?: throw NullPointerException()

        Utility.d(TAG, ">>>>>> url: " + URL_DOWNLOAD_CUSTOMERS)
        Utility.d(TAG, ">>>>>> postData: " + postData)


        val jsonReq = CustomJsonRequest(Request.Method.POST,
                URL_DOWNLOAD_CUSTOMERS,
                postData,
                DownloadCustomersResponseListener(response),
                Response.ErrorListener { error ->
                    Utility.d(TAG, ">>>>>>> downloadCustomers -> error :: " + error)
                    // Errors go to the handler typed for an ArrayList<CustomerEntity> listener; no
                    // URL is passed, unlike the order download.
                    ErrorHandlers.handelGeneralErrorsForCustomerEntityArrayList(context, response, error)
                })

        requestQueue.add(jsonReq)
    }

    /**
     * Downloads orders in batches for syncing with the same count and last-id scheme as
     * downloadCustomers; there is no dummy-mode branch.
     */
    fun downloadOrders(noOfRecords: Int, lastOrderId: Int, response: ResponseListener<ArrayList<OrderEntity>>) {
        val URL_DOWNLOAD_ORDERS = BaseApi.URL_DOWNLOAD_ORDERS

        var postData = JSONObject()

        postData.put("no_of_record", noOfRecords)
        // The last order id already held marks where the next batch starts.
        postData.put("last_order_id", lastOrderId)
        postData = Utility.getInstance()?.appendUserTokenToJson(postData) ?: throw NullPointerException()

        Utility.d(TAG, ">>>>>> url: " + URL_DOWNLOAD_ORDERS)
        Utility.d(TAG, ">>>>>> postData: " + postData)


        val jsonReq = CustomJsonRequest(Request.Method.POST,
                URL_DOWNLOAD_ORDERS,
                postData,
                DownloadOrdersResponseListener(response),
                Response.ErrorListener { error ->
                    Utility.d(TAG, ">>>>>>> downloadOrders -> error")
                    // The download URL is passed along with the listener to the handler typed for
                    // OrderEntity lists.
                    ErrorHandlers.handelGeneralErrorsForOrderEntityArrayList(context, URL_DOWNLOAD_ORDERS, response, error)
                })

        requestQueue.add(jsonReq)
    }

}
