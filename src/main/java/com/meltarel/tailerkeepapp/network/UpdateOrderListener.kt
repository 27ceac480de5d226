/*
 * Turns the reply to an order update into a callback: a success status passes the server message
 * to onSuccess, and anything else becomes a server-error ErrorInfo passed to onError.
 */
package com.meltarel.tailerkeepapp.network

import com.android.volley.Response
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONObject

internal class UpdateOrderListener(val response: ResponseListener<String>?) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        Utility.d(Api.TAG, ">>>>>>> updateOrder -> success:: " + response + " ")
        val status = response.optString("status")
        val message = response.optString("message")

        // This comparison is case-sensitive, unlike the other update listeners, so a status of
        // "Success" takes the error branch.
        if (status == "success") {
            this@UpdateOrderListener.response?.onSuccess(message)
        } else {
            val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)
            // An invalid-token failure carries only its code and no message text, while every
            // other failure carries the server message.
            if (message.contains("token Invalid", true)) {
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_INVALID_TOKEN
            } else {
                errorInfo.message = message
            }

            this@UpdateOrderListener.response?.onError(errorInfo)
        }
    }
}
