/*
 * Parses one page of the customer list into CustomerEntity objects and records where the next page
 * lives. The customers sit in data.data and the next-page link in data.next_page_url. The link is
 * stored on Customer as shared state, where the code that requests the following page can read it.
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

internal class CustomersListResponseListener(private val response: ResponseListener<ArrayList<CustomerEntity>>?) : Response.Listener<JSONObject> {

    override fun onResponse(json: JSONObject) {
        Utility.d(Api.TAG, ">>>>>>> customersList -> success: $json")
        val status = json.optString("status")
        val message = json.optString("message")
        var arrayList: ArrayList<CustomerEntity> = ArrayList()
        if (status.equals("success", ignoreCase = true)) {
            if (json.has("data")) {
                val nextPageUrl = json.optJSONObject("data")?.optString("next_page_url")
                // optString gives the text "null" for a JSON null, so both that and a data value
                // that is not an object leave next_page_url null, which marks the last page.
                if (nextPageUrl != null && !nextPageUrl.equals("null", ignoreCase = true))
                    Customer.next_page_url = nextPageUrl
                else
                    Customer.next_page_url = null

                //Fetch Customers
                if(json.optJSONObject("data")?.has("data") == true) {
                    val jsonArray = json.optJSONObject("data").optJSONArray("data")
                    val customersListType = object : TypeToken<ArrayList<CustomerEntity>>() {}.type
                    arrayList = Gson().fromJson(jsonArray.toString(), customersListType)
                }
            }
            // If the data key is absent, next_page_url is left unchanged and the caller gets an
            // empty list.
            response?.onSuccess(arrayList)
        } else {
            val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)
            errorInfo.message = message
            // Here the whole message must equal the constant, ignoring case, unlike the substring
            // check in the add-order listener; the message is kept in either case.
            if (message.equals(Constants.SERVER_RESPONSE_MESSAGE_INVALID_TOKEN, ignoreCase = true)) {
                errorInfo.errorCode = ErrorInfo.ERROR_TYPE_INVALID_TOKEN
            }
            response?.onError(errorInfo)
        }
    }
}
