/*
 * Reports the reply to a password update: success in any letter case sends the message to
 * onSuccess, and anything else wraps it in a generic server-error ErrorInfo.
 */
package com.meltarel.tailerkeepapp.network

import com.android.volley.Response
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONObject

internal class UpdatePasswordListener(val response: ResponseListener<String>?) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        Utility.d(Api.TAG, ">>>>> performUpdatePassword -> success:: " + response + " ")
        // optString yields an empty string when status is absent, which falls into the error
        // branch.
        val status = response.optString("status")
        val message = response.optString("message")

        if (status.equals("success", true)) {
            this@UpdatePasswordListener.response?.onSuccess(message)

        } else {
            val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)
            errorInfo.message = message
            this@UpdatePasswordListener.response?.onError(errorInfo)
        }
    }
}
