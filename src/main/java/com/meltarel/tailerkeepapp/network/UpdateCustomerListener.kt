/*
 * Handles the JSON reply to a customer update. When the status equals success in any letter case,
 * any returned customer_id is written into the given entity and the entity goes to onSuccess.
 * Otherwise the message text is classified into an ErrorInfo and passed to onError. A null
 * callback means nothing is reported beyond the debug log.
 */
package com.meltarel.tailerkeepapp.network

import com.android.volley.Response
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONObject

internal class UpdateCustomerListener(val customer: CustomerEntity, val response: ResponseListener<CustomerEntity>?) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        Utility.d(Api.TAG, ">>>>>>> updateCustomer -> success: " + response)
        val status = response.optString("status")
        val message = response.optString("message")

        if (status.equals("success", true)) {
            val data = response.optJSONObject("data")
            if (data != null) {
                if (data.has("customer_id")) {
                    // The id is overwritten only when the key is present; a value that cannot be
                    // read as a number becomes 0 through the fallback.
                    customer.customer_id = data.optInt("customer_id", 0)
                }
            }

            this@UpdateCustomerListener.response?.onSuccess(customer)

        } else {
            val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)
            errorInfo.message = message
            // Matching is a case-insensitive substring test, so a message like "Customer No 12
            // already exists" is classed as a duplicate number; available_no falls back to 0 when
            // data or the field is missing.
            if (message.contains("customer no", true) && message.contains("already exist", true)) {
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_SERVER_CUSTOMER_NO_ALREADY_EXIST
                errorInfo.availableNo = response.optJSONObject("data")?.optInt("available_no", 0) ?: 0

            } else if (message.contains("token Invalid", true)) {
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_INVALID_TOKEN
            }

            this@UpdateCustomerListener.response?.onError(errorInfo)
        }
    }
}
