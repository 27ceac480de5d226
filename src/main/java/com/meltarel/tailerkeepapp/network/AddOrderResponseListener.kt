/*
 * Turns the add-order reply into an OrderEntity for the caller, or into an ErrorInfo on failure.
 * Volley calls onResponse with the parsed body. A case-insensitive "success" status leads to
 * onSuccess, and any other status leads to onError.
 */
package com.meltarel.tailerkeepapp.network

import com.android.volley.Response
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONObject

internal class AddOrderResponseListener(private val response: ResponseListener<OrderEntity>?) : Response.Listener<JSONObject> {

    override fun onResponse(json: JSONObject) {
        Utility.d(Api.TAG, ">>>>>>> addOrder -> success:: $json")
        val status = json.optString("status")
        val message = json.optString("message")
        if (status.equals("success", ignoreCase = true)) {
            val order = OrderEntity()
            // Without a data object the entity is still passed on with its default ids; an id key
            // missing inside data reads as 0.
            if (json.optJSONObject("data") != null) {
                val order_id = json.optJSONObject("data").optInt("order_id", 0)
                val customer_id = json.optJSONObject("data").optInt("customer_id", 0)
                order.order_id = order_id
                order.customer_id = customer_id
            }
            response?.onSuccess(order)
        } else {
            val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)
            // This is a substring match, so any message containing "token Invalid" in any case
            // counts; that branch sets only the code and leaves message unset.
            if (message.contains("token Invalid", ignoreCase = true))
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_INVALID_TOKEN
            else
                errorInfo.message = message
            response?.onError(errorInfo)
        }
    }
}
