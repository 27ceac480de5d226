/*
 * Converts the download-customers reply, whose data is a flat array, into CustomerEntity objects
 * for the caller. Unlike the paged customer list, it writes no shared state and passes every
 * customer in a single callback.
 */
package com.meltarel.tailerkeepapp.network

import com.android.volley.Response
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.serializers.DateTimeDeserializer
import com.meltarel.tailerkeepapp.serializers.DateTimeSerializer
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONObject
import java.util.Date

internal class DownloadCustomersResponseListener(private val response: ResponseListener<ArrayList<CustomerEntity>>?) : Response.Listener<JSONObject> {

    override fun onResponse(json: JSONObject) {
        Utility.d(Api.TAG, ">>>>>>> downloadCustomers -> success:: $json ")
        val status = json.optString("status")
        val message = json.optString("message")
        // Without a "data" key the caller still gets an empty list. Any other status reaches
        // onError with the server's message.
        var arrayList: ArrayList<CustomerEntity> = ArrayList()
        if (status.equals("success", ignoreCase = true)) {
            if (json.has("data")) {
                val jsonArray = json.optJSONArray("data")
                val customersListType = object : TypeToken<ArrayList<CustomerEntity>>() {}.type
                // A fresh Gson is built for each response with the project's Date serializer and
                // deserializer registered, so date fields in each customer go through them instead
                // of Gson's default date handling.
                val gson = GsonBuilder()
                        .registerTypeAdapter(Date::class.java, DateTimeSerializer())
                        .registerTypeAdapter(Date::class.java, DateTimeDeserializer())
                        .create()
                // toString turns the org.json array back into text so that Gson can read it with
                // the list type token.
                arrayList = gson.fromJson(jsonArray.toString(), customersListType)
            }
            response?.onSuccess(arrayList)
        } else {
            val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)
            errorInfo.message = message
            response?.onError(errorInfo)
        }
    }
}
