/*
 * Turns Volley request failures into ErrorInfo objects and passes each one to the caller's
 * ResponseListener through onError. Each handler checks the error type in order. TimeoutError and
 * NoConnectionError get the connection-error code and the unable-to-connect string. Any other
 * error copies its message and localized message. Three handlers that take a url also match
 * ClientError: they parse its response body as JSON, send its "message" and "exception" fields
 * with the url to Utility's crash log, and mark the result as a server error. The handlers differ
 * in the listener's type parameter and in how they treat a null error or message. A null listener
 * gets no callback.
 */
package com.meltarel.tailerkeepapp.network

import android.content.Context

import com.android.volley.ClientError
import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.Order
import com.meltarel.tailerkeepapp.models.Tailor
import com.meltarel.tailerkeepapp.util.Utility

import java.util.ArrayList

import org.json.JSONObject

/**
 * Only companion functions live here and no instance state is kept, so callers use
 * ErrorHandlers.name(...) directly.
 */
class ErrorHandlers {

    companion object {

        /**
         * Serves listeners typed on Int. In the fallback branch errorCode is never set, so it
         * keeps ErrorInfo's default.
         */
        fun handelGeneralErrorsForAddOrder(context: Context, response: ResponseListener<Int>?, error: VolleyError?) {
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
                // A null error or null message gives the support-team message.
                errorInfo.message = error?.message ?: context.getString(R.string.msg_server_problem_contact_support_team)
                // Null when error is null, because the safe call short-circuits.
                errorInfo.messageDetail = error?.localizedMessage
                response?.onError(errorInfo)
            }
        }

        /**
         * Serves listeners typed on String. A null error or null message is sent through the catch
         * block, so the listener still gets a readable message.
         */
        fun handelGeneralErrors(context: Context, response: ResponseListener<String>?, error: VolleyError?) {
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
                try {
                    // The thrown NullPointerException exists only to reach the catch block. For
                    // example, a VolleyError with a null message leaves this block with the
                    // support-team string and an empty messageDetail, and Crashlytics records the
                    // exception.
                    errorInfo.message = error?.message ?: throw NullPointerException()
                    errorInfo.messageDetail = error?.localizedMessage
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                    errorInfo.message = context.getString(R.string.msg_server_problem_contact_support_team)
                    errorInfo.messageDetail = ""
                }
                // Runs after either the try or the catch path, so exactly one onError call happens
                // in this branch.
                response?.onError(errorInfo)
            }
        }


        /**
         * Serves listeners typed on Tailor. There is no fallback text, so message and
         * messageDetail can both reach the listener as null, and errorCode keeps its default.
         */
        fun handelGeneralErrorsForTailor(context: Context, response: ResponseListener<Tailor>?, error: VolleyError?) {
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
                errorInfo.message = error?.message
                errorInfo.messageDetail = error?.localizedMessage
                response?.onError(errorInfo)
            }
        }




        /**
         * Serves customer-list listeners. The url is used only when a ClientError is logged, and
         * it defaults to an empty string when the caller omits it.
         */
        fun handelGeneralErrorsForCustomersList(context: Context, url: String= "", response: ResponseListener<ArrayList<CustomerEntity>>?, error: VolleyError?) {
            val errorInfo = ErrorInfo()
            if (error is TimeoutError) {
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_CONNECTION_ERROR
                errorInfo.message = context.getString(R.string.msg_unable_to_connect_server)
                response?.onError(errorInfo)
            } else if (error is NoConnectionError) {
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_CONNECTION_ERROR
                errorInfo.message = context.getString(R.string.msg_unable_to_connect_server)
                response?.onError(errorInfo)
            } else if (error is ClientError) {
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_SERVER_ERROR
                errorInfo.message = context.getString(R.string.msg_unable_to_connect_server)
                try {
                    // Builds the string with the platform default charset. A null networkResponse
                    // or a body that is not JSON throws here and lands in the catch block.
                    val jsonObjectError = JSONObject(String(error.networkResponse.data))
                    // optString returns an empty string for a missing key, so a JSON body without
                    // "message" or "exception" still logs without throwing. Nothing is logged if
                    // getInstance returns null.
                    Utility.getInstance()?.logApiCrash(url, jsonObjectError.optString("message"),jsonObjectError.optString("exception"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }finally {
                    response?.onError(errorInfo)
                }
            } else {
                try {
                    errorInfo.message = error?.message ?: throw NullPointerException()
                    errorInfo.messageDetail = error?.localizedMessage
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // Unlike the other handlers, this one falls back to the connection-error code
                    // and the unable-to-connect message when the error or its message is null.
                    errorInfo.errorCode = ErrorInfo.ERROR_TYPE_CONNECTION_ERROR
                    errorInfo.message = context.getString(R.string.msg_unable_to_connect_server)
                }
                response?.onError(errorInfo)

            }
        }

        /**
         * Serves listeners for OrderEntity lists. It tests ClientError before NoConnectionError,
         * but the two are separate types, so the order does not change which branch runs.
         */
        fun handelGeneralErrorsForOrderEntityArrayList(context: Context, url: String = "", response: ResponseListener<ArrayList<OrderEntity>>?, error: VolleyError?) {
            val errorInfo = ErrorInfo()
            if (error is TimeoutError) {
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_CONNECTION_ERROR
                errorInfo.message = context.getString(R.string.msg_unable_to_connect_server)
                response?.onError(errorInfo)
            } else if (error is ClientError) {
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_SERVER_ERROR
                errorInfo.message = context.getString(R.string.msg_unable_to_connect_server)
                try {
                    val jsonObjectError = JSONObject(String(error.networkResponse.data))
                    Utility.getInstance()?.logApiCrash(url, jsonObjectError.optString("message"),jsonObjectError.optString("exception"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }finally {
                    response?.onError(errorInfo)
                }
            } else if (error is NoConnectionError) {
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_CONNECTION_ERROR
                errorInfo.message = context.getString(R.string.msg_unable_to_connect_server)
                response?.onError(errorInfo)
            } else {
                try {
                    errorInfo.message = error?.message ?: throw NullPointerException()
                    errorInfo.messageDetail = error?.localizedMessage
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The catch block only logs. Because the throw happens before the assignment,
                    // message keeps ErrorInfo's default and messageDetail is never set for a null
                    // error.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // Runs whether or not the try block threw, so the listener is always told.
                response?.onError(errorInfo)

            }
        }

        /**
         * Serves single-customer listeners. It behaves the same as handelGeneralErrors: a null
         * error or message becomes the support-team string with an empty messageDetail, and the
         * exception is recorded in Crashlytics.
         */
        fun handelGeneralErrorsForCustomerEntity(context: Context, response: ResponseListener<CustomerEntity>?, error: VolleyError?) {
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
                try {
                    errorInfo.message = error?.message ?: throw NullPointerException()
                    errorInfo.messageDetail = error?.localizedMessage
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                    errorInfo.message = context.getString(R.string.msg_server_problem_contact_support_team)
                    errorInfo.messageDetail = ""
                }
                response?.onError(errorInfo)
            }
        }

        /**
         * Serves Order list listeners. It uses the same ClientError parsing and url logging as the
         * other list handlers, but a null message uses the elvis fallback instead of a caught
         * exception.
         */
        fun handelGeneralErrorsForOrdersList(context: Context, url: String = "", response: ResponseListener<ArrayList<Order>>?, error: VolleyError?) {
            val errorInfo = ErrorInfo()
            if (error is TimeoutError) {
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_CONNECTION_ERROR
                errorInfo.message = context.getString(R.string.msg_unable_to_connect_server)
                response?.onError(errorInfo)
            } else if (error is ClientError) {
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_SERVER_ERROR
                errorInfo.message = context.getString(R.string.msg_unable_to_connect_server)
                try {
                    val jsonObjectError = JSONObject(String(error.networkResponse.data))
                    // Neither field is checked before logging, so empty strings from optString are
                    // passed on as they are.
                    Utility.getInstance()?.logApiCrash(url,jsonObjectError.optString("message"),jsonObjectError.optString("exception"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }finally {
                    response?.onError(errorInfo)
                }
            } else if (error is NoConnectionError) {
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_CONNECTION_ERROR
                errorInfo.message = context.getString(R.string.msg_unable_to_connect_server)
                response?.onError(errorInfo)
            } else {
                // A null error or message gives the support-team message.
                errorInfo.message = error?.message ?: context.getString(R.string.msg_server_problem_contact_support_team)
                // Stays null when error is null, even though message gets the fallback text.
                errorInfo.messageDetail = error?.localizedMessage
                response?.onError(errorInfo)
            }
        }

        /**
         * Serves OrderEntity listeners for the add-order call. Its logic matches
         * handelGeneralErrorsForAddOrder apart from the listener type.
         */
        fun handelGeneralErrorsForAddOrderWithOrderEntity(context: Context, response: ResponseListener<OrderEntity>?, error: VolleyError?) {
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
                // A null error or message gives the support-team message.
                errorInfo.message = error?.message ?: context.getString(R.string.msg_server_problem_contact_support_team)
                errorInfo.messageDetail = error?.localizedMessage
                response?.onError(errorInfo)
            }
        }

        /**
         * Serves customer-list listeners without a url. With no ClientError branch, a ClientError
         * falls into the generic branch and its Volley message is passed on. A null error or
         * message becomes the support-team string.
         */
        fun handelGeneralErrorsForCustomerEntityArrayList(context: Context, response: ResponseListener<ArrayList<CustomerEntity>>?, error: VolleyError?) {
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
                try {
                    errorInfo.message = error?.message ?: throw NullPointerException()
                    errorInfo.messageDetail = error?.localizedMessage
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // The empty messageDetail replaces the null that error?.localizedMessage would
                    // have given.
                    errorInfo.message = context.getString(R.string.msg_server_problem_contact_support_team)
                    errorInfo.messageDetail = ""
                }
                response?.onError(errorInfo)
            }
        }
    }
}
