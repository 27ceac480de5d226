/*
 * Relays the phone-number availability reply. The server message goes to onSuccess on a
 * case-insensitive "success" status; otherwise it is wrapped in a server-error ErrorInfo and sent
 * to onError.
 */
package com.meltarel.tailerkeepapp.network

import com.android.volley.Response
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONObject

internal class CheckPhoneNoAvailabilityResponseListener(private val response: ResponseListener<String>?) : Response.Listener<JSONObject> {

    override fun onResponse(json: JSONObject?) {
        Utility.d(Api.TAG, ">>>>>> checkPhoneNoAvailbility -> success :: $json")
        val status = json?.optString("status")
        // A null body throws here before either callback runs, so the listener receives nothing
        // for that response.
        val message = json?.optString("message") ?: throw NullPointerException()
        if (status.equals("success", ignoreCase = true)) {
            response?.onSuccess(message)
        } else {
            val errorInfo = ErrorInfo()
            errorInfo.errorCode = ErrorInfo.ERROR_TYPE_SERVER_ERROR
            errorInfo.message = message
            response?.onError(errorInfo)
        }
    }
}
