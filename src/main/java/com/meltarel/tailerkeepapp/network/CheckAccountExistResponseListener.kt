/*
 * Relays the account-exists reply as text. A case-insensitive "success" status passes the server
 * message to onSuccess; any other status, including a missing one read as empty text, wraps that
 * message in a server-error ErrorInfo.
 */
package com.meltarel.tailerkeepapp.network

import com.android.volley.Response
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONObject

internal class CheckAccountExistResponseListener(private val response: ResponseListener<String>?) : Response.Listener<JSONObject> {

    override fun onResponse(json: JSONObject) {
        Utility.d(Api.TAG, ">>>>>>>>> checkAccountExist -> success:: $json")
        val status = json.optString("status")
        val message = json.optString("message")
        if (status.equals("success", ignoreCase = true)) {
            // The message text itself is the result; no data field is read.
            response?.onSuccess(message)
        } else {
            val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)
            errorInfo.message = message
            response?.onError(errorInfo)
        }
    }
}
