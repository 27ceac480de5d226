/*
 * Completes a customer registration. On success, with the status matched without regard to case,
 * it writes the server-assigned numbers from the data object back into the same CustomerEntity
 * that was sent and returns that entity. On failure it sorts the server message into an error code
 * the caller can act on.
 */
package com.meltarel.tailerkeepapp.network

import com.android.volley.Response
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONObject

class RegisterCustomerListener(
    val customerEntity: CustomerEntity,
    val listener: ResponseListener<CustomerEntity>?
) :
    Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        Utility.d(Api.TAG, ">>>>> registerCustomer -> success:: $response")
        val status = response.optString("status")
        val message = response.optString("message")

        if(status.equals("success",true)){
            if(response.optJSONObject("data") != null){
                val dataJO = response.optJSONObject("data")
                // customer_id falls back to 0 when the key is missing.
                customerEntity.customer_id = dataJO.optInt("customer_id",0)
                // The has() checks keep the entity's existing numbers whenever the server omits
                // them.
                if(dataJO.has("customer_no"))
                    customerEntity.customer_no = dataJO.optInt("customer_no")

                if(dataJO.has("user_defined_customer_no"))
                    customerEntity.user_defined_customer_no = dataJO.optInt("user_defined_customer_no")
            }
            listener?.onSuccess(customerEntity)

        }else{
            val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)
            errorInfo.message = message

            // Classification rests on message text matched case-insensitively. For example,
            // "Customer no already exists" gets the already-exist code plus the server's
            // available_no, which is 0 if data or the key is missing.
            if(message.contains("customer no", true) && message.contains("already exist",true)){
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_SERVER_CUSTOMER_NO_ALREADY_EXIST
                errorInfo.availableNo = response.optJSONObject("data")?.optInt("available_no",0) ?: 0

            }else if(message.contains("token Invalid", true)){
                // Any other message keeps the generic server error code set in the constructor.
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_INVALID_TOKEN
            }

            listener?.onError(errorInfo)
        }


    }
}
