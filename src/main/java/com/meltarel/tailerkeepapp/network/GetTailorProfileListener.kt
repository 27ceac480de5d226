/*
 * Parses a tailor-profile reply. On a "success" status Gson maps the data object onto a Tailor,
 * matching JSON keys to field names, and hands it to the listener; otherwise the reply's message
 * goes out in a server-type ErrorInfo.
 */
package com.meltarel.tailerkeepapp.network

import com.android.volley.Response
import com.google.gson.Gson
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.Tailor
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONObject

class GetTailorProfileListener(val listener: ResponseListener<Tailor>?) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        Utility.d(Api.TAG, ">>>>>>>> getTailorProfile -> success :: $response ")

        val status = response.optString("status")
        val message = response.optString("message")

        // Case-sensitive comparison: only the exact text "success" counts.
        if(status.equals("success")){

            val tailorJSONObject = response.optJSONObject("data")
            val gson = Gson()
            val tailorObject: Tailor = gson.fromJson(tailorJSONObject.toString(), Tailor::class.java)
            listener?.onSuccess(tailorObject)

        }else{
            val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)
            errorInfo.message = message
            listener?.onError(errorInfo)

        }
    }

}
