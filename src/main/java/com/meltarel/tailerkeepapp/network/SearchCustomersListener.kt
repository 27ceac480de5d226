/*
 * Parses a customer-search reply into CustomerEntity rows. On success it records the next page URL
 * in the static Customer.next_page_url, maps data.data with Gson, and passes an empty list when
 * there is nothing to map. On failure, a message equal to the invalid-token constant is tagged
 * with the invalid-token code, so callers can tell it apart from other server errors.
 */
package com.meltarel.tailerkeepapp.network

import com.android.volley.Response
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.Customer
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONObject

class SearchCustomersListener(val listener: ResponseListener<ArrayList<CustomerEntity>>?) :
    Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {

        Utility.d(Api.TAG, ">>>>>>> getCustomers -> success: $response")

        val status = response.optString("status")
        val message = response.optString("message")

        if (status.equals("success", true)) {

            var customerList: ArrayList<CustomerEntity> = arrayListOf()
            // optString gives an empty string for a missing or empty value, so a data field that
            // is empty text skips parsing and the list stays empty.
            if(response.has("data") && !response.optString("data").isNullOrEmpty()){

                val next_page_url = response.optJSONObject("data")?.optString("next_page_url")
                // The text "null", which optString returns for a JSON null, means there is no
                // further page.
                if(next_page_url == null || next_page_url.equals("null",true)){
                    Customer.next_page_url = null
                }else{
                    Customer.next_page_url = next_page_url
                }

                if(response.optJSONObject("data").has("data")){

                    val customerJAList = response.optJSONObject("data").optJSONArray("data")
                    val arrayListType = object : TypeToken<ArrayList<CustomerEntity>>() {}.type
                    val gson = Gson()
                    // The JSON is mapped straight onto database entities, so its key names must
                    // match CustomerEntity fields.
                    customerList = gson.fromJson(customerJAList.toString(), arrayListType)

                }

            }
            listener?.onSuccess(customerList)

        } else {
            val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)
            // Exact match ignoring case, unlike the substring tests used for registration errors.
            if (message.equals(
                    Constants.SERVER_RESPONSE_MESSAGE_INVALID_TOKEN,
                    true
                )
            ) {
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_INVALID_TOKEN
                errorInfo.message = message
            }else{
                errorInfo.message = message
            }

            listener?.onError(errorInfo)
        }
    }
}
