/*
 * Handles the JSON reply to an orders-summary request. On a "success" status it turns the nested
 * data.orders.data array into Order objects and reformats their dates. It then stores the matching
 * customers, the next page URL and the overall bill in static fields on Order, and only after that
 * passes the list to the ResponseListener. Any other status becomes a server-type ErrorInfo
 * carrying the reply's message. The cache, URL and total live on Order rather than on this object,
 * so they are shared with the other order listeners and each reply overwrites them.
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

class GetOrdersSummaryListener(val listener: ResponseListener<ArrayList<Order>>?) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        Utility.d(Api.TAG, ">>>>>>> getOrdersSummary -> success:: $response")
        val status = response.optString("status")
        val message = response.optString("message")

        // The status check is case-sensitive, so a reply with "Success" takes the error branch.
        if(status.equals("success")){
            // Starts empty, so a successful reply without data.orders.data still reports success
            // with zero orders.
            var orderList: ArrayList<Order> = ArrayList()
            var customerList: ArrayList<Customer>
            if(response.has("data")) {
                if (response.optJSONObject("data")?.has("orders")!!) {
                    if (response.optJSONObject("data")?.optJSONObject("orders")?.has("data")!!) {

                        val orderListJSONArray =
                            response.optJSONObject("data")?.optJSONObject("orders")?.optJSONArray("data")
                        val customerListJSONArray = response.optJSONObject("data")?.optJSONArray("customers")
                        val orderArrayListType = object : TypeToken<ArrayList<Order>>() {}.type
                        val customersArrayListType = object : TypeToken<ArrayList<Customer>>() {}.type
                        val gson = Gson()
                        orderList = gson.fromJson(orderListJSONArray.toString(), orderArrayListType)
                        // When data has no customers array, toString on null gives the text
                        // "null", Gson returns null for that text, and the elvis fallback yields
                        // an empty list.
                        customerList = gson.fromJson(
                            customerListJSONArray.toString(),
                            customersArrayListType
                        ) ?: ArrayList()

                        for (order in orderList) {
                            order.invertDateFormatToDayMonthYear()
                        }
                        // cache the customers of these orders by id
                        for (customer in customerList) {
                            // Keyed by customer id, so a later customer with the same id replaces
                            // the earlier entry.
                            Order.customersHashMap.put(customer.id, customer)
                        }

                        // optString turns a JSON null into the text "null", so that text, compared
                        // without regard to case, means there is no further page and the URL is
                        // cleared.
                        val next_page_url = response.optJSONObject("data")?.optString("next_page_url")
                        if (next_page_url == null || next_page_url.equals(
                                "null",
                                true
                            )
                        ) {
                            Order.next_page_url = null
                        } else {
                            Order.next_page_url = next_page_url
                        }

                        // total_bill defaults to 0 when the key is absent.
                        val overallTotalBill = response.optJSONObject("data").optLong("total_bill",0)
                        Order.overall_total_bill = overallTotalBill

                    }
                }
            }
            // Runs after the static fields above are set, so the callback can already read the
            // cache, URL and total.
            listener?.onSuccess(orderList)
        }else{
            val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)
            errorInfo.message = message
            listener?.onError(errorInfo)
        }
    }
}
