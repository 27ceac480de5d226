/*
 * Converts the download-orders reply into OrderEntity objects, reading the array at data.orders
 * rather than at data itself. It builds its Gson the same way as the customer download and passes
 * all orders in one callback. Any non-success status becomes a server-error ErrorInfo carrying the
 * server's message.
 */
package com.meltarel.tailerkeepapp.network

import com.android.volley.Response
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.serializers.DateTimeDeserializer
import com.meltarel.tailerkeepapp.serializers.DateTimeSerializer
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONObject
import java.util.Date

internal class DownloadOrdersResponseListener(private val response: ResponseListener<ArrayList<OrderEntity>>?) : Response.Listener<JSONObject> {

    override fun onResponse(json: JSONObject) {
        Utility.d(Api.TAG, ">>>>>>> downloadOrders -> success:: $json ")
        val status = json.optString("status")
        val message = json.optString("message")
        var arrayList: ArrayList<OrderEntity> = ArrayList()
        if (status.equals("success", ignoreCase = true)) {
            if (json.has("data")) {
                // data must be a JSON object here, because optJSONObject returns null for anything
                // else and the chained call then throws a NullPointerException.
                val jsonArray = json.optJSONObject("data").optJSONArray("orders")
                val ordersListType = object : TypeToken<ArrayList<OrderEntity>>() {}.type
                // The Date adapters route date fields through the project's DateTimeSerializer and
                // DateTimeDeserializer instead of Gson's default parsing.
                val gson = GsonBuilder()
                        .registerTypeAdapter(Date::class.java, DateTimeSerializer())
                        .registerTypeAdapter(Date::class.java, DateTimeDeserializer())
                        .create()
                arrayList = gson.fromJson(jsonArray.toString(), ordersListType)
            }
            // A missing data key yields an empty list.
            response?.onSuccess(arrayList)
        } else {
            val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)
            errorInfo.message = message
            response?.onError(errorInfo)
        }
    }
}
