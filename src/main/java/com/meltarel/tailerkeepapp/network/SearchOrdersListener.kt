/*
 * Parses an order-search reply of the same shape as the orders summary. data.orders.data becomes
 * Order objects with reformatted dates, data.customers fills the shared Order.customersHashMap,
 * and the paging URL is written to Order.next_page_url before the list goes to the listener.
 * Unlike the summary handlers, it reads next_page_url from inside the orders object and leaves the
 * overall total untouched. Non-success statuses produce a server-type ErrorInfo with the reply's
 * message.
 */
package com.meltarel.tailerkeepapp.network

import com.android.volley.Response
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.Customer
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.Order
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONObject

class SearchOrdersListener(val listener: ResponseListener<ArrayList<Order>>?) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        Utility.d(Api.TAG, ">>>>>>> searchOrders -> success:: $response")

        val status = response.optString("status")
        val message = response.optString("message")

        if(status.equals("success")){

            var orderList: ArrayList<Order> = ArrayList()
            var customerList: ArrayList<Customer>
            if (response.has("data")) {
                // The == true test treats a missing data object the same as one without orders.
                if (response.optJSONObject("data")?.has("orders") == true) {
                    if (response.optJSONObject("data")?.optJSONObject("orders")?.has("data")!!) {

                        val orderListJSONArray =
                            response.optJSONObject("data")?.optJSONObject("orders")?.optJSONArray("data")
                        val customerListJSONArray = response.optJSONObject("data")?.optJSONArray("customers")


                        val orderArrayListType = object : TypeToken<ArrayList<Order>>() {}.type
                        val customersArrayListType = object : TypeToken<ArrayList<Customer>>() {}.type
                        val gson = Gson()

                        orderList = gson.fromJson(orderListJSONArray.toString(), orderArrayListType)
                        // An absent customers array serialises to "null", Gson returns null for
                        // it, and the fallback gives an empty list.
                        customerList = gson.fromJson(
                            customerListJSONArray.toString(),
                            customersArrayListType
                        ) ?: ArrayList()

                        for (order in orderList) {
                            order.invertDateFormatToDayMonthYear()
                        }
                        // cache the customers of these orders by id
                        for (customer in customerList) {
                            // A customer whose id is already cached is replaced by this reply's
                            // copy.
                            Order.customersHashMap.put(customer.id, customer)
                        }

                        // Falls back to an empty string when orders has no such key. Only the text
                        // "null" clears the URL; any other value, the empty string included, is
                        // stored.
                        val next_page_url = response.optJSONObject("data")?.optJSONObject("orders")?.optString("next_page_url")?:""

                        if (next_page_url.equals(
                                "null",
                                true
                            )
                        ) {
                            Order.next_page_url = null
                        } else {
                            Order.next_page_url = next_page_url
                        }


                    }
                }
            }
            // Called after the cache and URL are updated, so the callback sees them.
            listener?.onSuccess(orderList)

        }else{
            val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)
            errorInfo.message = message

            listener?.onError(errorInfo)

        }

    }
}
